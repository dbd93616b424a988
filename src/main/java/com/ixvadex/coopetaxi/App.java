/*
 * Builds the app's dependency component once in onCreate, injects this object's own fields from
 * it, and keeps the component for getComponent, which returns null until onCreate has run.
 */
package com.ixvadex.coopetaxi;

import android.app.Application;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class App extends Application {

    @Inject OkHttpClient okHttpClient;

    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // init must come first because inject needs the component, and inject is what fills
        // okHttpClient.
        component = AppComponent.Initializer.init(this);
        component.inject(this);
    }

    public AppComponent getComponent() {
        return component;
    }
}
