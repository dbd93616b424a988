/*
 * Dagger module that binds the app-wide data layer as singletons: an analytics tracker, default
 * SharedPreferences wrapped for Rx, a snake_case Gson, an OkHttp client backed by a disk cache, a
 * converter for ApiResponse bodies, the stored access token and one shared DataStore. The
 * providers form chains: SharedPreferences feeds RxSharedPreferences, which feeds the access
 * token, and the Cache feeds the OkHttpClient.
 */
package com.ixvadex.coopetaxi.data;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.api.ApiModule;
import com.ixvadex.coopetaxi.data.api.ApiResponse;

import dagger.Module;
import dagger.Provides;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

@Module(includes = ApiModule.class)
public class DataModule {

    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes; the cache evicts entries once its directory grows past
     * this size.
     */
    static final int DISK_CACHE_SIZE = 20 * 1024 * 1024; // 20MB

    @Provides
    @Singleton
    Tracker providesTracker(Application application) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        return analytics.newTracker(R.xml.app_tracker);
    }

    @Provides
    @Singleton
    SharedPreferences providesSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    RxSharedPreferences provideRxSharedPreferences(SharedPreferences prefs) {
        return RxSharedPreferences.create(prefs);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Maps Java field names such as errorMessage to JSON keys such as error_message.
        GsonBuilder gsonBuilder = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    @Provides
    @Singleton
    Cache provideOkHttpCache(Application application) {
        return new Cache(application.getCacheDir(), DISK_CACHE_SIZE);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .cache(cache);
        return builder.build();
    }

    @Provides
    @Singleton
    Converter<ResponseBody, ApiResponse> provideResponseConverter(Retrofit retrofit) {
        // Asks Retrofit for the same body converter it uses for responses, so ApiResponse is
        // decoded by Retrofit's configured converter factories; the empty annotation array means
        // no method annotations affect which converter is chosen.
        return retrofit.responseBodyConverter(ApiResponse.class, new Annotation[0]);
    }

    @Provides
    @Singleton
    @AccessToken
    Preference<String> provideAccessToken(RxSharedPreferences preferences) {
        // Backed by the access_token key in the default preferences, so the token persists across
        // restarts until it is overwritten.
        return preferences.getString("access_token", "");
    }

    @Provides
    @Singleton
    DataStore provideDataStore(){
        return new DataStore();
    }
}
