/*
 * Injects an AirportsActivity. The constructor keeps one Provider per dependency, and
 * injectMembers pulls a value from each and assigns the API service, preferences helper, error
 * converter, access token preference, data store and tracker to the activity's fields. create is
 * only a static shortcut for the constructor, and nothing here caches values, so the providers
 * passed in decide whether instances are shared.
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

public final class AirportsActivity_MembersInjector implements MembersInjector<AirportsActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  public AirportsActivity_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider) {
    // Asserts guard each argument only when assertions are enabled at run time; without them, a
    // null provider surfaces later as a NullPointerException in injectMembers.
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

  public static MembersInjector<AirportsActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider) {
    return new AirportsActivity_MembersInjector(
        apiServiceProvider,
        prefUtilsProvider,
        appErrorConverterProvider,
        accessTokenProvider,
        dataStoreProvider,
        trackerProvider);
  }

  @Override
  public void injectMembers(AirportsActivity instance) {
    // The null check comes first so a missing activity fails fast, before any provider does work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declared order, with one get per provider.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    // The field gets the Preference<String> handle itself rather than a stored token string.
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
