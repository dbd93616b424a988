/*
 * Copies six dependencies from Dagger providers into the fields of a BaseActivity: the API
 * service, preference helper, error converter, access-token preference, data store and analytics
 * tracker. The constructor, or create, stores one Provider per dependency. injectMembers then
 * calls get() on each one and assigns the result to the matching field, so the instance receives
 * whatever each provider yields at that moment. The static inject methods each do the same for a
 * single field, using a provider passed in the call rather than a stored one.
 */
package com.ixvadex.coopetaxi.ui;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.analytics.Tracker;
import com.ixvadex.coopetaxi.data.AppErrorConverter;
import com.ixvadex.coopetaxi.data.DataStore;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  /**
   * The access token is held as a string preference object, not a plain string, so the field
   * receives the preference wrapper from this provider.
   */
  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  public BaseActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider) {  
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later, with a NullPointerException on get() inside injectMembers.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert prefUtilsProvider != null;
    this.prefUtilsProvider = prefUtilsProvider;
    assert appErrorConverterProvider != null;
    this.appErrorConverterProvider = appErrorConverterProvider;
    assert accessTokenProvider != null;
    this.accessTokenProvider = accessTokenProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider) {
    return new BaseActivity_MembersInjector(
        apiServiceProvider,
        prefUtilsProvider,
        appErrorConverterProvider,
        accessTokenProvider,
        dataStoreProvider,
        trackerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null instance is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do not check instance for null. With a null
   * instance, the provider's get() still runs first, and the field assignment then throws a
   * NullPointerException.
   */
  public static void injectApiService(BaseActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPrefUtils(BaseActivity instance, Provider<PrefUtils> prefUtilsProvider) {
    instance.prefUtils = prefUtilsProvider.get();
  }

  public static void injectAppErrorConverter(BaseActivity instance, Provider<AppErrorConverter> appErrorConverterProvider) {
    instance.appErrorConverter = appErrorConverterProvider.get();
  }

  public static void injectAccessToken(BaseActivity instance, Provider<Preference<String>> accessTokenProvider) {
    instance.accessToken = accessTokenProvider.get();
  }

  public static void injectDataStore(BaseActivity instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectTracker(BaseActivity instance, Provider<Tracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }
}
