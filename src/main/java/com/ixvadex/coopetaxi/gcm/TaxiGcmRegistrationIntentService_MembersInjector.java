/*
 * Fills the prefUtils and apiService fields of a TaxiGcmRegistrationIntentService from two
 * Providers kept since construction. injectMembers asks both providers on every call, so whether
 * the service gets shared or fresh objects depends on how those providers were built. The two
 * static helpers each set a single field from a provider passed in and skip the null check.
 */
package com.ixvadex.coopetaxi.gcm;

import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaxiGcmRegistrationIntentService_MembersInjector
    implements MembersInjector<TaxiGcmRegistrationIntentService> {
  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TaxiGcmRegistrationIntentService_MembersInjector(
      Provider<PrefUtils> prefUtilsProvider, Provider<ApiService> apiServiceProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails at its first get.
    assert prefUtilsProvider != null;
    this.prefUtilsProvider = prefUtilsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<TaxiGcmRegistrationIntentService> create(
      Provider<PrefUtils> prefUtilsProvider, Provider<ApiService> apiServiceProvider) {
    return new TaxiGcmRegistrationIntentService_MembersInjector(
        prefUtilsProvider, apiServiceProvider);
  }

  @Override
  public void injectMembers(TaxiGcmRegistrationIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefUtils = prefUtilsProvider.get();
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPrefUtils(
      TaxiGcmRegistrationIntentService instance, Provider<PrefUtils> prefUtilsProvider) {
    instance.prefUtils = prefUtilsProvider.get();
  }

  public static void injectApiService(
      TaxiGcmRegistrationIntentService instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
