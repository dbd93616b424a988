/*
 * Supplies RxSharedPreferences by wrapping the SharedPreferences from its provider through
 * DataModule.provideRxSharedPreferences on each get call.
 */
package com.ixvadex.coopetaxi.data;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRxSharedPreferencesFactory implements Factory<RxSharedPreferences> {
  private final DataModule module;
  /**
   * This provider is queried only inside get, so the SharedPreferences is resolved when each
   * request is made, not at construction.
   */
  private final Provider<SharedPreferences> prefsProvider;
  
  public DataModule_ProvideRxSharedPreferencesFactory(DataModule module, Provider<SharedPreferences> prefsProvider) {  
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RxSharedPreferences get() {  
    // A null from the module is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideRxSharedPreferences(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxSharedPreferences> create(DataModule module, Provider<SharedPreferences> prefsProvider) {  
    return new DataModule_ProvideRxSharedPreferencesFactory(module, prefsProvider);
  }
}
