/*
 * Builds and holds the app's object graph. A Builder collects three modules, initialize wires one
 * provider per binding, and each inject method hands an existing object to the members injector
 * for its type. Every Provider field is wrapped with DoubleCheck, which defers creating each value
 * until the first get() and then returns that same instance for the life of the component. As a
 * result, one component shares a single HTTP cache, OkHttpClient pair, Retrofit, ApiService,
 * preferences, DataStore and Tracker across all injected targets. The constructor is private, so a
 * component can only come from builder().build().
 */
package com.ixvadex.coopetaxi;

import android.app.Application;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.ixvadex.coopetaxi.data.AppErrorConverter;
import com.ixvadex.coopetaxi.data.AppErrorConverter_Factory;
import com.ixvadex.coopetaxi.data.DataModule;
import com.ixvadex.coopetaxi.data.DataModule_ProvideAccessTokenFactory;
import com.ixvadex.coopetaxi.data.DataModule_ProvideDataStoreFactory;
import com.ixvadex.coopetaxi.data.DataModule_ProvideOkHttpCacheFactory;
import com.ixvadex.coopetaxi.data.DataModule_ProvideOkHttpClientFactory;
import com.ixvadex.coopetaxi.data.DataModule_ProvideRxSharedPreferencesFactory;
import com.ixvadex.coopetaxi.data.DataModule_ProvidesSharedPreferencesFactory;
import com.ixvadex.coopetaxi.data.DataModule_ProvidesTrackerFactory;
import com.ixvadex.coopetaxi.data.DataStore;
import com.ixvadex.coopetaxi.data.api.ApiCookieManager;
import com.ixvadex.coopetaxi.data.api.ApiModule;
import com.ixvadex.coopetaxi.data.api.ApiModule_ProvideApiClientFactory;
import com.ixvadex.coopetaxi.data.api.ApiModule_ProvideApiServiceFactory;
import com.ixvadex.coopetaxi.data.api.ApiModule_ProvideBaseUrlFactory;
import com.ixvadex.coopetaxi.data.api.ApiModule_ProvideCookieManagerFactory;
import com.ixvadex.coopetaxi.data.api.ApiModule_ProvideGsonFactory;
import com.ixvadex.coopetaxi.data.api.ApiModule_ProvideRetrofitFactory;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.gcm.GcmService;
import com.ixvadex.coopetaxi.gcm.GcmService_MembersInjector;
import com.ixvadex.coopetaxi.gcm.TaxiGcmRegistrationIntentService;
import com.ixvadex.coopetaxi.gcm.TaxiGcmRegistrationIntentService_MembersInjector;
import com.ixvadex.coopetaxi.ui.AboutActivity;
import com.ixvadex.coopetaxi.ui.AboutActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.AirportsActivity;
import com.ixvadex.coopetaxi.ui.AirportsActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.ArrivalDetailsActivity;
import com.ixvadex.coopetaxi.ui.ArrivalDetailsActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.BaseActivity;
import com.ixvadex.coopetaxi.ui.BaseActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.BaseFragment;
import com.ixvadex.coopetaxi.ui.BaseFragment_MembersInjector;
import com.ixvadex.coopetaxi.ui.BookingDetailsActivity;
import com.ixvadex.coopetaxi.ui.BookingDetailsActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.BookingsActivity;
import com.ixvadex.coopetaxi.ui.BookingsActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.ChooseAddressActivity;
import com.ixvadex.coopetaxi.ui.ChooseAddressActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.ConfirmActivity;
import com.ixvadex.coopetaxi.ui.ConfirmActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.FavoriteDetailsActivity;
import com.ixvadex.coopetaxi.ui.FavoriteDetailsActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.FavoritesActivity;
import com.ixvadex.coopetaxi.ui.FavoritesActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.HelpFragment;
import com.ixvadex.coopetaxi.ui.HelpFragment_MembersInjector;
import com.ixvadex.coopetaxi.ui.LoginActivity;
import com.ixvadex.coopetaxi.ui.LoginActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.MainActivity;
import com.ixvadex.coopetaxi.ui.MainActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.OrderActivity;
import com.ixvadex.coopetaxi.ui.OrderActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.PickAddressFromMapActivity;
import com.ixvadex.coopetaxi.ui.PickAddressFromMapActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.SearchAddressActivity;
import com.ixvadex.coopetaxi.ui.SearchAddressActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.SettingsActivity;
import com.ixvadex.coopetaxi.ui.SettingsActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.SettingsFragment;
import com.ixvadex.coopetaxi.ui.SettingsFragment_MembersInjector;
import com.ixvadex.coopetaxi.ui.SplashActivity;
import com.ixvadex.coopetaxi.ui.SplashActivity_MembersInjector;
import com.ixvadex.coopetaxi.ui.TutorialActivity;
import com.ixvadex.coopetaxi.ui.TutorialActivity_MembersInjector;
import com.ixvadex.coopetaxi.util.PrefUtils;
import com.ixvadex.coopetaxi.util.PrefUtils_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Supplies the Application from AppModule. The HTTP cache, shared preferences, error converter
   * and tracker providers all take it as input.
   */
  private Provider<Application> provideApplicationProvider;
  private Provider<Cache> provideOkHttpCacheProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  /**
   * Injects App with the base OkHttpClient from provideOkHttpClientProvider, not with the API
   * client that is built on top of that client.
   */
  private MembersInjector<App> appMembersInjector;
  private Provider<HttpUrl> provideBaseUrlProvider;
  private Provider<SharedPreferences> providesSharedPreferencesProvider;
  private Provider<RxSharedPreferences> provideRxSharedPreferencesProvider;
  /**
   * Access-token preference, derived from RxSharedPreferences. The API client, every activity,
   * SettingsFragment and GcmService all receive it.
   */
  private Provider<Preference<String>> provideAccessTokenProvider;
  private Provider<ApiCookieManager> provideCookieManagerProvider;
  /**
   * A second OkHttpClient binding, separate from provideOkHttpClientProvider. Within this
   * component, only the Retrofit provider consumes it.
   */
  private Provider<OkHttpClient> provideApiClientProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ApiService> provideApiServiceProvider;
  private Provider<PrefUtils> prefUtilsProvider;
  private Provider<AppErrorConverter> appErrorConverterProvider;
  private Provider<DataStore> provideDataStoreProvider;
  private Provider<Tracker> providesTrackerProvider;
  /**
   * Activity injectors. Each one is fed the same six providers, so all activities in one component
   * share the same instances.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<ConfirmActivity> confirmActivityMembersInjector;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<AboutActivity> aboutActivityMembersInjector;
  private MembersInjector<PickAddressFromMapActivity> pickAddressFromMapActivityMembersInjector;
  private MembersInjector<BookingsActivity> bookingsActivityMembersInjector;
  private MembersInjector<TutorialActivity> tutorialActivityMembersInjector;
  private MembersInjector<OrderActivity> orderActivityMembersInjector;
  private MembersInjector<ChooseAddressActivity> chooseAddressActivityMembersInjector;
  private MembersInjector<BookingDetailsActivity> bookingDetailsActivityMembersInjector;
  private MembersInjector<SearchAddressActivity> searchAddressActivityMembersInjector;
  private MembersInjector<AirportsActivity> airportsActivityMembersInjector;
  private MembersInjector<ArrivalDetailsActivity> arrivalDetailsActivityMembersInjector;
  private MembersInjector<FavoritesActivity> favoritesActivityMembersInjector;
  private MembersInjector<FavoriteDetailsActivity> favoriteDetailsActivityMembersInjector;
  /**
   * Fragment and GCM service injectors take smaller subsets of the same providers; initialize
   * shows which subset each one gets.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<HelpFragment> helpFragmentMembersInjector;
  private MembersInjector<TaxiGcmRegistrationIntentService>
      taxiGcmRegistrationIntentServiceMembersInjector;
  private MembersInjector<GcmService> gcmServiceMembersInjector;

  /**
   * Called only from Builder.build, which has already checked or defaulted every module. The
   * assert runs only when JVM assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each Builder that is built yields an independent component with its own cached instances, so
   * two components would hold two caches, two clients and so on.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns fields in dependency order, because each create call receives provider fields that
   * were set above it. Moving an assignment above a field it reads would pass that field while it
   * is still null. For example, Application feeds the cache, the cache feeds the base client, and
   * that client plus the token, preferences and cookie manager feeds the API client. The API
   * client, base URL and Gson then feed Retrofit, and Retrofit feeds ApiService.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // Needs the Application, so it must follow provideApplicationProvider.
    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            DataModule_ProvideOkHttpCacheFactory.create(
                builder.dataModule, provideApplicationProvider));
    // This base client is used both by App's injector and as input to provideApiClientProvider.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideOkHttpClientFactory.create(
                builder.dataModule, provideOkHttpCacheProvider));
    // Not wrapped in DoubleCheck, because a members injector is reused on each inject call rather
    // than being a cached value.
    this.appMembersInjector = App_MembersInjector.create(provideOkHttpClientProvider);
    // The base URL depends only on ApiModule, so its position here is free as long as it stays
    // above the Retrofit provider.
    this.provideBaseUrlProvider =
        DoubleCheck.provider(ApiModule_ProvideBaseUrlFactory.create(builder.apiModule));
    // SharedPreferences come from the Application. The RxSharedPreferences wrapper below, and
    // through it the token, cookie manager and PrefUtils, all share this one instance.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            DataModule_ProvidesSharedPreferencesFactory.create(
                builder.dataModule, provideApplicationProvider));
    this.provideRxSharedPreferencesProvider =
        DoubleCheck.provider(
            DataModule_ProvideRxSharedPreferencesFactory.create(
                builder.dataModule, providesSharedPreferencesProvider));
    // The token and the cookie manager both read from the same cached RxSharedPreferences, so they
    // see the same stored data.
    this.provideAccessTokenProvider =
        DoubleCheck.provider(
            DataModule_ProvideAccessTokenFactory.create(
                builder.dataModule, provideRxSharedPreferencesProvider));
    this.provideCookieManagerProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCookieManagerFactory.create(
                builder.apiModule, provideRxSharedPreferencesProvider));
    // Four dependencies are passed in the order the factory's create expects: base client, token,
    // RxSharedPreferences, cookie manager. All four must already be assigned above.
    this.provideApiClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiClientFactory.create(
                builder.apiModule,
                provideOkHttpClientProvider,
                provideAccessTokenProvider,
                provideRxSharedPreferencesProvider,
                provideCookieManagerProvider));
    // Gson has no inputs besides ApiModule and is only consumed by Retrofit here.
    this.provideGsonProvider =
        DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));
    // Combines the base URL, the API client and Gson. Because Retrofit is cached, ApiService is
    // built from one Retrofit instance.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule,
                provideBaseUrlProvider,
                provideApiClientProvider,
                provideGsonProvider));
    // Every injector except App's receives this ApiService, so all screens and services in a
    // component share it.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(builder.apiModule, provideRetrofitProvider));
    // PrefUtils and AppErrorConverter use constructor factories rather than module methods, so
    // they take no module argument.
    this.prefUtilsProvider =
        DoubleCheck.provider(PrefUtils_Factory.create(provideRxSharedPreferencesProvider));
    this.appErrorConverterProvider =
        DoubleCheck.provider(AppErrorConverter_Factory.create(provideApplicationProvider));
    // DataStore depends on no other binding, only on DataModule.
    this.provideDataStoreProvider =
        DoubleCheck.provider(DataModule_ProvideDataStoreFactory.create(builder.dataModule));
    // Tracker comes from the Application and is cached, so every activity gets the same Tracker.
    this.providesTrackerProvider =
        DoubleCheck.provider(
            DataModule_ProvidesTrackerFactory.create(
                builder.dataModule, provideApplicationProvider));
    // The argument order must match this injector's create signature. Each activity injector below
    // repeats the same six-provider list in the same order.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.confirmActivityMembersInjector =
        ConfirmActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.aboutActivityMembersInjector =
        AboutActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.pickAddressFromMapActivityMembersInjector =
        PickAddressFromMapActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.bookingsActivityMembersInjector =
        BookingsActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.tutorialActivityMembersInjector =
        TutorialActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.orderActivityMembersInjector =
        OrderActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.chooseAddressActivityMembersInjector =
        ChooseAddressActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.bookingDetailsActivityMembersInjector =
        BookingDetailsActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.searchAddressActivityMembersInjector =
        SearchAddressActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.airportsActivityMembersInjector =
        AirportsActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.arrivalDetailsActivityMembersInjector =
        ArrivalDetailsActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.favoritesActivityMembersInjector =
        FavoritesActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    this.favoriteDetailsActivityMembersInjector =
        FavoriteDetailsActivity_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider,
            providesTrackerProvider);
    // BaseFragment and HelpFragment get only ApiService, PrefUtils and AppErrorConverter, with no
    // token, DataStore or Tracker.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider);
    // SettingsFragment adds the token and DataStore to the fragment set but still gets no Tracker.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider,
            provideDataStoreProvider);
    this.helpFragmentMembersInjector =
        HelpFragment_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider);
    // Passes PrefUtils first and ApiService second, the reverse of the order every other injector
    // here uses.
    this.taxiGcmRegistrationIntentServiceMembersInjector =
        TaxiGcmRegistrationIntentService_MembersInjector.create(
            prefUtilsProvider, provideApiServiceProvider);
    // GcmService gets the first four activity dependencies, without DataStore or Tracker.
    this.gcmServiceMembersInjector =
        GcmService_MembersInjector.create(
            provideApiServiceProvider,
            prefUtilsProvider,
            appErrorConverterProvider,
            provideAccessTokenProvider);
  }

  /**
   * Returns the same Application on every call because its provider is DoubleCheck-cached.
   */
  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  /**
   * Sets App's injected members on an App object that already exists; the component never
   * constructs App itself.
   */
  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  /**
   * Java picks among these overloads by the argument's static type. An activity held in a
   * BaseActivity reference therefore lands here and gets only what BaseActivity's injector sets,
   * even if its own class has a dedicated overload.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Each overload below only delegates to its injector, which sets fields in place on the passed
   * object and returns nothing.
   */
  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ConfirmActivity activity) {
    confirmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AboutActivity activity) {
    aboutActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PickAddressFromMapActivity activity) {
    pickAddressFromMapActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookingsActivity activity) {
    bookingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TutorialActivity activity) {
    tutorialActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderActivity activity) {
    orderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChooseAddressActivity activity) {
    chooseAddressActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BookingDetailsActivity activity) {
    bookingDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchAddressActivity activity) {
    searchAddressActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AirportsActivity activity) {
    airportsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ArrivalDetailsActivity activity) {
    arrivalDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FavoritesActivity activity) {
    favoritesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FavoriteDetailsActivity activity) {
    favoriteDetailsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The same static-type rule applies: a SettingsFragment or HelpFragment passed as BaseFragment
   * gets only the BaseFragment injector's three dependencies.
   */
  @Override
  public void inject(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HelpFragment fragment) {
    helpFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The service must be injected before it uses PrefUtils or ApiService, since neither is set
   * until this call.
   */
  @Override
  public void inject(TaxiGcmRegistrationIntentService service) {
    taxiGcmRegistrationIntentServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(GcmService service) {
    gcmServiceMembersInjector.injectMembers(service);
  }

  /**
   * Collects modules before building. Only AppModule has no default, because it is the source of
   * the Application binding.
   */
  public static final class Builder {
    private DataModule dataModule;
    private ApiModule apiModule;
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if appModule was never set, while DataModule and ApiModule fall
     * back to no-argument instances. For example, builder().appModule(m).build() yields a
     * component with a new DataModule and a new ApiModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws on null, so a null module fails here rather than later in
     * build. Calling the setter again replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional: a module set here replaces the default DataModule that build would otherwise
     * create.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Optional: a module set here replaces the default ApiModule that build would otherwise
     * create.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
