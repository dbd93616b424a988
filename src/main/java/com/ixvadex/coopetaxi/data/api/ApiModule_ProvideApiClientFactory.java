/*
 * Dagger factory that produces the API OkHttpClient: it pulls each dependency from its Provider
 * and passes them to ApiModule.provideApiClient. It holds no client itself, so each get() call
 * builds a new one. Preconditions.checkNotNull turns a null from the module into a
 * NullPointerException that carries the given message.
 */
package com.ixvadex.coopetaxi.data.api;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideApiClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<RxSharedPreferences> sharedPreferencesProvider;

  private final Provider<ApiCookieManager> cookieManagerProvider;

  public ApiModule_ProvideApiClientFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<RxSharedPreferences> sharedPreferencesProvider,
      Provider<ApiCookieManager> cookieManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored anyway and throws a NullPointerException once get() calls it.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert accessTokenProvider != null;
    this.accessTokenProvider = accessTokenProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each provider is asked for its value on every call, in parameter order, before the module
    // method runs.
    return Preconditions.checkNotNull(
        module.provideApiClient(
            clientProvider.get(),
            accessTokenProvider.get(),
            sharedPreferencesProvider.get(),
            cookieManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static Factory<OkHttpClient> create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<RxSharedPreferences> sharedPreferencesProvider,
      Provider<ApiCookieManager> cookieManagerProvider) {
    return new ApiModule_ProvideApiClientFactory(
        module,
        clientProvider,
        accessTokenProvider,
        sharedPreferencesProvider,
        cookieManagerProvider);
  }
}
