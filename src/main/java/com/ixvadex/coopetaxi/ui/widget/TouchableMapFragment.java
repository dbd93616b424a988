package com.ixvadex.coopetaxi.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment whose view is wrapped in a TouchableWrapper, so touches on the map can be reported.
 */
public class TouchableMapFragment extends SupportMapFragment {

    private TouchableWrapper touchableWrapper;

    public static TouchableMapFragment newInstance() {
        return new TouchableMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        touchableWrapper = new TouchableWrapper(inflater.getContext());
        touchableWrapper.addView(mapView);
        return touchableWrapper;
    }

    /**
     * Only valid once the view is created.
     */
    public void setTouchListener(TouchableWrapper.OnTouchListener onTouchListener) {
        touchableWrapper.setTouchListener(onTouchListener);
    }
}
