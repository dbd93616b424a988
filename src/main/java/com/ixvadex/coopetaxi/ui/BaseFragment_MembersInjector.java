/*
 * Fills the three injected fields of a BaseFragment (API service, preference helper, error
 * converter) from Dagger providers. The constructor, or create, stores one provider per field.
 * injectMembers calls get() on each in turn and assigns the result to the matching field. The
 * static helpers set one field each from a provider supplied in the call, without using the stored
 * providers.
 */
package com.ixvadex.coopetaxi.ui;

import com.ixvadex.coopetaxi.data.AppErrorConverter;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  public BaseFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider) {  
    // These checks apply only when assertions are enabled. Otherwise a null provider is accepted
    // here and only fails with a NullPointerException once injectMembers calls get() on it.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert prefUtilsProvider != null;
    this.prefUtilsProvider = prefUtilsProvider;
    assert appErrorConverterProvider != null;
    this.appErrorConverterProvider = appErrorConverterProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider) {
    return new BaseFragment_MembersInjector(
        apiServiceProvider,
        prefUtilsProvider,
        appErrorConverterProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
  }

  /**
   * These helpers do not check instance for null. With a null instance, the provider's get() still
   * runs first, and the assignment then throws a NullPointerException.
   */
  public static void injectApiService(BaseFragment instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPrefUtils(BaseFragment instance, Provider<PrefUtils> prefUtilsProvider) {
    instance.prefUtils = prefUtilsProvider.get();
  }

  public static void injectAppErrorConverter(BaseFragment instance, Provider<AppErrorConverter> appErrorConverterProvider) {
    instance.appErrorConverter = appErrorConverterProvider.get();
  }
}
