/*
 * Fills the six dependency fields of a BookingsActivity from the providers it is built with.
 * `create` and the constructor only store the providers. Each `injectMembers` call then asks every
 * provider for a value and assigns it directly to the activity's matching field, so each injection
 * gets whatever the providers yield at that moment.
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

public final class BookingsActivity_MembersInjector implements MembersInjector<BookingsActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  public BookingsActivity_MembersInjector(
      Provider<ApiService> apiServiceProvider, 
      Provider<PrefUtils> prefUtilsProvider, 
      Provider<AppErrorConverter> appErrorConverterProvider, 
      Provider<Preference<String>> accessTokenProvider, 
      Provider<DataStore> dataStoreProvider, 
      Provider<Tracker> trackerProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails only when `injectMembers` calls `get()` on it.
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

  /**
   * Static factory that just forwards all six providers to the constructor, in the same order.
   */
  public static MembersInjector<BookingsActivity> create(
      Provider<ApiService> apiServiceProvider, 
      Provider<PrefUtils> prefUtilsProvider, 
      Provider<AppErrorConverter> appErrorConverterProvider, 
      Provider<Preference<String>> accessTokenProvider, 
      Provider<DataStore> dataStoreProvider, 
      Provider<Tracker> trackerProvider) {
    return new BookingsActivity_MembersInjector(apiServiceProvider, prefUtilsProvider, appErrorConverterProvider, accessTokenProvider, dataStoreProvider, trackerProvider);
  }

  @Override
  public void injectMembers(BookingsActivity instance) {
    // A null instance is rejected before any provider is consulted, so no dependency is created
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's `get()` is called once per injection, in this order. If one throws, the
    // fields assigned before it stay set and the later ones keep their previous values.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
