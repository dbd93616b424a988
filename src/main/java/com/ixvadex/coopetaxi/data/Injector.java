package com.ixvadex.coopetaxi.data;

import android.content.Context;

import com.ixvadex.coopetaxi.App;

public final class Injector {

    private Injector() {
    }

    /**
     * Hands out the component the App built in onCreate.
     */
    public static <T> T obtain(Context context, Class<T> componentClass) {
        return componentClass.cast(((App) context.getApplicationContext()).getComponent());
    }
}
