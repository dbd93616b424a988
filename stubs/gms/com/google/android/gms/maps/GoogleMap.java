// Stand-in for Google Play services maps: keeps a camera position and draws a plain panning grid (no tiles); a drag moves the camera.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

    private static final float DEFAULT_ZOOM = 2f;
    private static final double MAX_LATITUDE = 85;

    private final PlainMapView view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), DEFAULT_ZOOM);
    private OnCameraChangeListener onCameraChangeListener;

    GoogleMap(Context context) {
        view = new PlainMapView(context);
    }

    View getView() {
        return view;
    }

    /**
     * The plain view draws no location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Moves at once, without animation.
     */
    public void animateCamera(CameraUpdate update) {
        // Any zoom in the update is taken as given, while Google Maps clamps the zoom to the map's
        // minimum and maximum zoom levels.
        moveTo(update.applyTo(cameraPosition));
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    private void moveTo(CameraPosition position) {
        cameraPosition = position;
        view.invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(position);
        }
    }

    /**
     * Degrees per pixel at the current zoom: the world is 256 dp wide at zoom 0 (plate carree).
     */
    private double degreesPerPixel() {
        double worldPixels = 256 * view.getResources().getDisplayMetrics().density
                * Math.pow(2, cameraPosition.zoom);
        return 360 / worldPixels;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private class PlainMapView extends View {

        private final Paint gridPaint = new Paint();
        private float lastX;
        private float lastY;

        PlainMapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(236, 232, 222));
            gridPaint.setColor(Color.rgb(200, 196, 186));
            gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only a one-finger drag pans here, and it never zooms; Google Maps by default also
            // zooms on a pinch or a double tap, flings and rotates.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    double degrees = degreesPerPixel();
                    LatLng target = cameraPosition.target;
                    // A pixel of drag moves the latitude by the same number of degrees as the
                    // longitude. In Google Maps' Mercator projection, a pixel spans fewer degrees
                    // of latitude the farther the camera is from the equator.
                    double latitude = target.latitude + (event.getY() - lastY) * degrees;
                    latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
                    double longitude = target.longitude - (event.getX() - lastX) * degrees;
                    longitude = ((longitude + 180) % 360 + 360) % 360 - 180;
                    lastX = event.getX();
                    lastY = event.getY();
                    moveTo(new CameraPosition(new LatLng(latitude, longitude), cameraPosition.zoom));
                    return true;
                default:
                    return true;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            double degrees = degreesPerPixel();
            float step = 64 * getResources().getDisplayMetrics().density;
            LatLng target = cameraPosition.target;
            float x0 = getWidth() / 2f - (float) (((target.longitude / degrees) % step + step) % step);
            float y0 = getHeight() / 2f + (float) (((target.latitude / degrees) % step + step) % step);
            for (float x = x0 % step; x < getWidth(); x += step) {
                canvas.drawLine(x, 0, x, getHeight(), gridPaint);
            }
            for (float y = y0 % step; y < getHeight(); y += step) {
                canvas.drawLine(0, y, getWidth(), y, gridPaint);
            }
        }
    }
}
