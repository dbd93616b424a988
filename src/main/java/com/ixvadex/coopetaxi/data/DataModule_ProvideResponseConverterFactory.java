/*
 * Supplies the ApiResponse body converter. Each time get runs, it passes the Retrofit instance
 * from its provider to DataModule.provideResponseConverter.
 */
package com.ixvadex.coopetaxi.data;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DataModule_ProvideResponseConverterFactory implements Factory<Converter<ResponseBody, ApiResponse>> {
  private final DataModule module;
  /**
   * This provider is read only inside get, so Retrofit is not requested until a converter is first
   * asked for.
   */
  private final Provider<Retrofit> retrofitProvider;
  
  public DataModule_ProvideResponseConverterFactory(DataModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Converter<ResponseBody, ApiResponse> get() {  
    // A null converter triggers a NullPointerException with the message below instead of being
    // returned.
    return Preconditions.checkNotNull(
        module.provideResponseConverter(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<Converter<ResponseBody, ApiResponse>> create(DataModule module, Provider<Retrofit> retrofitProvider) {  
    return new DataModule_ProvideResponseConverterFactory(module, retrofitProvider);
  }
}
