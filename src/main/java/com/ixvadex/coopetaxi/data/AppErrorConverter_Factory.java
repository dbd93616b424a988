/*
 * Builds a new AppErrorConverter on each get call, taking the Application from the provider at
 * that moment rather than at construction.
 */
package com.ixvadex.coopetaxi.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppErrorConverter_Factory implements Factory<AppErrorConverter> {
  private final Provider<Application> applicationProvider;

  public AppErrorConverter_Factory(Provider<Application> applicationProvider) {  
    // The assertion only runs when the JVM has assertions enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppErrorConverter get() {  
    return new AppErrorConverter(applicationProvider.get());
  }

  public static Factory<AppErrorConverter> create(Provider<Application> applicationProvider) {  
    return new AppErrorConverter_Factory(applicationProvider);
  }
}
