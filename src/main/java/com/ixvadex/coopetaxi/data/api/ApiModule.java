/*
 * Dagger module that wires the network stack for the booking API: a base URL, a Gson instance, a
 * cookie manager, an OkHttp client that adds auth headers, a Retrofit instance, and the ApiService
 * built from that Retrofit instance. Every @Provides method is @Singleton, so the graph shares one
 * instance of each. Dagger resolves them in dependency order: the client needs the cookie manager,
 * Retrofit needs the URL, the client and Gson, and ApiService needs Retrofit.
 */
package com.ixvadex.coopetaxi.data.api;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvadex.coopetaxi.data.AccessToken;

import dagger.Provides;

import java.net.CookiePolicy;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.TaxiRxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@dagger.Module
public class ApiModule {

    public static final HttpUrl PRODUCTION_API_URL = HttpUrl.parse(ApiContract.BASE_URL);

    @Provides
    @Singleton
    HttpUrl provideBaseUrl() {
        // A JVM system property can point the app at another server; when the property is unset,
        // the production URL is used.
        String url = System.getProperty("coopetaxi.api.url");
        return url == null ? PRODUCTION_API_URL : HttpUrl.parse(url);
    }

    @Provides
    @Singleton
    @Named("Api")
    /*package*/ Gson provideGson() {
        return new GsonBuilder()
                .create();
    }

    @Provides
    @Singleton
    @Named("Api")
    /*package*/ ApiCookieManager provideCookieManager(RxSharedPreferences sharedPreferences) {
        ApiCookieManager cookieManager = new ApiCookieManager(sharedPreferences);
        // ACCEPT_ALL keeps every cookie a response sets, including cookies whose domain differs
        // from the server that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        return cookieManager;
    }

    @Provides
    @Singleton
    @Named("Api")
    /*package*/ OkHttpClient provideApiClient(OkHttpClient client,
                                               @AccessToken final Preference<String> accessToken,
                                               final RxSharedPreferences sharedPreferences,
                                               @Named("Api") ApiCookieManager cookieManager) {
        // newBuilder keeps the injected client's configuration and shares its connection pool, and
        // adds only the cookie jar and the header interceptor for API calls.
        OkHttpClient.Builder builder = client.newBuilder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(chain -> {
                    // The token and session preferences are read on each request, so a new value
                    // takes effect without rebuilding the client.
                    Request originRequest = chain.request();
                    // Every call carries the access token and the stored session id
                    Request request = originRequest.newBuilder()
                            .addHeader("token", accessToken.get())
                            .addHeader("JSESSIONID", sharedPreferences.getString("pref_cookie_jar", "").get())
                            .build();
                    return chain.proceed(request);
                });

        return builder.build();
    }

    private static void logOkHttpMessage(String message) {
        Timber.tag("OkHttp").v(message);
    }

    @Provides
    @Singleton
    /*package*/ Retrofit provideRetrofit(HttpUrl baseUrl,
                                         @Named("Api") OkHttpClient client,
                                         @Named("Api") Gson gson) {
        // The Gson converter maps request bodies and responses to JSON, and the call adapter
        // factory is what lets ApiService methods return rx Observables.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(TaxiRxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    /*package*/ ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
