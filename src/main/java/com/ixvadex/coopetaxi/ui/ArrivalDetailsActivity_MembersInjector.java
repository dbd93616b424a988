/*
 * Supplies an ArrivalDetailsActivity with six dependencies: API service, preferences helper, error
 * converter, access token preference, data store and tracker. The constructor stores one Provider
 * for each, and create wraps the constructor. injectMembers fetches one value per provider and
 * writes it into the matching field of the activity.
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

public final class ArrivalDetailsActivity_MembersInjector implements MembersInjector<ArrivalDetailsActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  public ArrivalDetailsActivity_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider) {
    // Each assert holds only with assertions enabled; otherwise a null provider is kept and fails
    // only once injectMembers calls get on it.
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

  public static MembersInjector<ArrivalDetailsActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider) {
    return new ArrivalDetailsActivity_MembersInjector(
        apiServiceProvider,
        prefUtilsProvider,
        appErrorConverterProvider,
        accessTokenProvider,
        dataStoreProvider,
        trackerProvider);
  }

  @Override
  public void injectMembers(ArrivalDetailsActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // apiService, prefUtils, appErrorConverter and accessToken set here are what the activity's
    // airline search passes to its ApiSubscriber, so injection must finish before the dialog's
    // first search.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    // accessToken gets the Preference<String> handle, not a token string.
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
