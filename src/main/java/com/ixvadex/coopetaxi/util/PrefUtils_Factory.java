/*
 * Dagger factory that constructs a new PrefUtils from the provided RxSharedPreferences on every
 * get call.
 */
package com.ixvadex.coopetaxi.util;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefUtils_Factory implements Factory<PrefUtils> {
  private final Provider<RxSharedPreferences> preferencesProvider;

  public PrefUtils_Factory(Provider<RxSharedPreferences> preferencesProvider) {  
    // This check runs only when Java assertions are enabled; otherwise a null provider fails only
    // later, in get.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PrefUtils get() {  
    return new PrefUtils(preferencesProvider.get());
  }

  public static Factory<PrefUtils> create(Provider<RxSharedPreferences> preferencesProvider) {
    return new PrefUtils_Factory(preferencesProvider);
  }
}
