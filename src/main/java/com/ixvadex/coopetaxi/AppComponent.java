/*
 * Declares the app-wide Dagger singleton component, built from AppModule, that exposes the
 * Application and fills @Inject fields of the app, its activities, fragments and GCM services.
 * Initializer builds it from the generated DaggerAppComponent by handing an AppModule wrapping the
 * App instance to the builder. Each injected class then passes itself to the matching inject
 * overload.
 */
package com.ixvadex.coopetaxi;

import android.app.Application;

import com.ixvadex.coopetaxi.gcm.GcmService;
import com.ixvadex.coopetaxi.gcm.TaxiGcmRegistrationIntentService;
import com.ixvadex.coopetaxi.ui.AboutActivity;
import com.ixvadex.coopetaxi.ui.AirportsActivity;
import com.ixvadex.coopetaxi.ui.ArrivalDetailsActivity;
import com.ixvadex.coopetaxi.ui.BaseActivity;
import com.ixvadex.coopetaxi.ui.BaseFragment;
import com.ixvadex.coopetaxi.ui.BookingDetailsActivity;
import com.ixvadex.coopetaxi.ui.BookingsActivity;
import com.ixvadex.coopetaxi.ui.ChooseAddressActivity;
import com.ixvadex.coopetaxi.ui.ConfirmActivity;
import com.ixvadex.coopetaxi.ui.FavoriteDetailsActivity;
import com.ixvadex.coopetaxi.ui.FavoritesActivity;
import com.ixvadex.coopetaxi.ui.HelpFragment;
import com.ixvadex.coopetaxi.ui.LoginActivity;
import com.ixvadex.coopetaxi.ui.MainActivity;
import com.ixvadex.coopetaxi.ui.OrderActivity;
import com.ixvadex.coopetaxi.ui.PickAddressFromMapActivity;
import com.ixvadex.coopetaxi.ui.SearchAddressActivity;
import com.ixvadex.coopetaxi.ui.SettingsActivity;
import com.ixvadex.coopetaxi.ui.SettingsFragment;
import com.ixvadex.coopetaxi.ui.SplashActivity;
import com.ixvadex.coopetaxi.ui.TutorialActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                AppModule.class
        }
)
public interface AppComponent {

    // Provision method that returns the Application bound in AppModule.
    Application application();

    void inject(App app);

    // Member injection is resolved by the argument's static type, so each concrete screen needs
    // its own overload for its declared @Inject fields to be filled.
    void inject(SplashActivity activity);
    void inject(TutorialActivity activity);
    void inject(MainActivity activity);
    void inject(AboutActivity activity);
    void inject(AirportsActivity activity);
    void inject(BookingDetailsActivity activity);
    void inject(BookingsActivity activity);
    void inject(FavoriteDetailsActivity activity);
    void inject(FavoritesActivity activity);
    void inject(LoginActivity activity);
    void inject(OrderActivity activity);
    void inject(SettingsActivity activity);
    void inject(ChooseAddressActivity activity);
    void inject(SearchAddressActivity activity);
    void inject(PickAddressFromMapActivity activity);
    void inject(ConfirmActivity activity);
    void inject(ArrivalDetailsActivity activity);

    // These base overloads fill only fields declared on the base type and its supertypes, not
    // those of a subclass passed as a base reference.
    void inject(BaseActivity activity);
    void inject(BaseFragment fragment);

    void inject(HelpFragment fragment);
    void inject(SettingsFragment fragment);

    void inject(GcmService service);
    void inject(TaxiGcmRegistrationIntentService service);

    final class Initializer {

        /**
         * Each call creates a new component with its own singletons, so callers should build it
         * once and reuse that instance.
         */
        public static AppComponent init(App app) {
            return DaggerAppComponent.builder()
                    .appModule(new AppModule(app))
                    .build();
        }
    }
}
