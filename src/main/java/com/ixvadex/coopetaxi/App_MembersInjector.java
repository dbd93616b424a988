/*
 * Fills the okHttpClient field of App from a provider. injectMembers rejects a null instance. The
 * static injectOkHttpClient sets the same field without that check.
 */
package com.ixvadex.coopetaxi;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public App_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<App> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new App_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(App instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from the provider, so whether every App gets the same client
    // depends on how the provider is scoped.
    instance.okHttpClient = okHttpClientProvider.get();
  }

  public static void injectOkHttpClient(App instance, Provider<OkHttpClient> okHttpClientProvider) {
    instance.okHttpClient = okHttpClientProvider.get();
  }
}
