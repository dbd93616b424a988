/*
 * Supplies the access-token Preference. On every get call it passes the RxSharedPreferences from
 * its provider to DataModule.provideAccessToken.
 */
package com.ixvadex.coopetaxi.data;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccessTokenFactory implements Factory<Preference<String>> {
  private final DataModule module;
  private final Provider<RxSharedPreferences> preferencesProvider;
  
  public DataModule_ProvideAccessTokenFactory(DataModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    // These assertions check the arguments only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<String> get() {  
    // If the module method returns null, a NullPointerException with this message is thrown
    // instead of the null reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideAccessToken(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference<String>> create(DataModule module, Provider<RxSharedPreferences> preferencesProvider) {  
    return new DataModule_ProvideAccessTokenFactory(module, preferencesProvider);
  }
}
