package com.ixvadex.coopetaxi.listener;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.ixvadex.coopetaxi.ui.widget.TouchableWrapper;
import com.ixvadex.coopetaxi.ui.widget.TouchableMapFragment;

/**
 * Reports touches on the map (through the fragment's TouchableWrapper) and whether its camera is
 * moving. The camera counts as settled when it has not moved for SETTLE_DELAY ms while untouched.
 * Must be created once the map is ready, since it sets the fragment's touch listener.
 */
public abstract class MapStateListener {

    private static final long SETTLE_DELAY = 500;

    private final Handler handler;
    private final Runnable settle = () -> {
        settled = true;
        onMapSettled();
    };
    private boolean touched = false;
    private boolean settled = true;

    public MapStateListener(GoogleMap map, TouchableMapFragment mapFragment, Activity activity) {
        handler = new Handler(activity.getMainLooper());
        map.setOnCameraChangeListener(position -> {
            handler.removeCallbacks(settle);
            if (settled) {
                settled = false;
                onMapUnsettled();
            }
            if (!touched) {
                handler.postDelayed(settle, SETTLE_DELAY);
            }
        });
        mapFragment.setTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onTouch() {
                touched = true;
                handler.removeCallbacks(settle);
                onMapTouched();
            }

            @Override
            public void onRelease() {
                touched = false;
                onMapReleased();
                if (!settled) {
                    handler.postDelayed(settle, SETTLE_DELAY);
                }
            }
        });
    }

    public abstract void onMapTouched();

    public abstract void onMapReleased();

    public abstract void onMapUnsettled();

    public abstract void onMapSettled();
}
