/*
 * Dagger module that supplies the Application given to its constructor as a singleton and pulls in
 * DataModule's bindings for the component.
 */
package com.ixvadex.coopetaxi;

import android.app.Application;

import com.ixvadex.coopetaxi.data.DataModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        includes = {
                DataModule.class
        }
)
public class AppModule {

    private final Application application;

    public AppModule(App app) {
        application = app;
    }

    @Provides @Singleton Application provideApplication() {
        return application;
    }
}
