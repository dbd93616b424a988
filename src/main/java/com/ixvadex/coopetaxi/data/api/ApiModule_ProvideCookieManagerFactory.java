/*
 * Dagger factory for the API cookie manager. get() fetches the shared preferences from its
 * provider, calls ApiModule.provideCookieManager and rejects a null result with a
 * NullPointerException. Nothing is cached here, so each call returns a new manager.
 */
package com.ixvadex.coopetaxi.data.api;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideCookieManagerFactory implements Factory<ApiCookieManager> {
  private final ApiModule module;

  private final Provider<RxSharedPreferences> sharedPreferencesProvider;

  public ApiModule_ProvideCookieManagerFactory(
      ApiModule module, Provider<RxSharedPreferences> sharedPreferencesProvider) {
    // These asserts run only with JVM assertions enabled.
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ApiCookieManager get() {
    return Preconditions.checkNotNull(
        module.provideCookieManager(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiCookieManager> create(
      ApiModule module, Provider<RxSharedPreferences> sharedPreferencesProvider) {
    return new ApiModule_ProvideCookieManagerFactory(module, sharedPreferencesProvider);
  }
}
