/*
 * Dagger members injector for GcmService that fills its four @Inject fields from providers. It can
 * fill all four at once through injectMembers or one at a time through the static inject methods.
 */
package com.ixvadex.coopetaxi.gcm;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.coopetaxi.data.AppErrorConverter;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmService_MembersInjector implements MembersInjector<GcmService> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<PrefUtils> prefUtilsProvider;
  private final Provider<Preference<String>> accessTokenProvider;
  private final Provider<AppErrorConverter> appErrorConverterProvider;
  /**
   * The parameter order is API service, preferences, error converter, then access token, which is
   * not the field declaration order. The assert checks only run when assertions are enabled.
   */
  public GcmService_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert prefUtilsProvider != null;
    this.prefUtilsProvider = prefUtilsProvider;
    assert appErrorConverterProvider != null;
    this.appErrorConverterProvider = appErrorConverterProvider;
    assert accessTokenProvider != null;
    this.accessTokenProvider = accessTokenProvider;
  }
  /**
   * Takes providers in the same order as the constructor.
   */
  public static MembersInjector<GcmService> create(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider) {
    return new GcmService_MembersInjector(apiServiceProvider, prefUtilsProvider, appErrorConverterProvider, accessTokenProvider);
  }
  /**
   * Calls get() on every provider each time it runs, so whether fields share instances across
   * calls depends on each provider's scope. A null instance throws NullPointerException.
   */
  @Override
  public void injectMembers(GcmService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.apiService = apiServiceProvider.get();
      instance.prefUtils = prefUtilsProvider.get();
      instance.appErrorConverter = appErrorConverterProvider.get();
      instance.accessToken = accessTokenProvider.get();
    }
  }

  /**
   * Each static injector sets only its own field and does no null check on the instance.
   */
  public static void injectApiService(GcmService instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPrefUtils(GcmService instance, Provider<PrefUtils> prefUtilsProvider) {
    instance.prefUtils = prefUtilsProvider.get();
  }

  public static void injectAppErrorConverter(GcmService instance, Provider<AppErrorConverter> appErrorConverterProvider) {
    instance.appErrorConverter = appErrorConverterProvider.get();
  }

  public static void injectAccessToken(GcmService instance, Provider<Preference<String>> accessTokenProvider) {
    instance.accessToken = accessTokenProvider.get();
  }
}
