/*
 * Checks whether the device's location settings meet a LocationRequest using Google Play services,
 * and asks the user to change them when they do not. Call order: construct with the host activity,
 * set the callback, call init (which stores the request, builds the settings request and starts
 * connecting the client), then call checkLocationSettings. onResult either reports success or
 * denial to the callback or opens the system resolution dialog; the dialog's outcome only arrives
 * if the activity forwards onActivityResult to handleActivityResult. Client connection events are
 * passed straight through to the same callback.
 */
package com.ixvadex.coopetaxi.util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class GpsSettingsUtils implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<LocationSettingsResult> {
    protected static final String TAG = "GpsSettingsUtils";

    /**
     * Passed to startResolutionForResult and matched in handleActivityResult; the host activity
     * should not use 1 for its own requests.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;

    private Activity activity;
    /**
     * Not null-checked anywhere, so it must be set before init starts the connection.
     */
    private Callback callback;
    protected GoogleApiClient googleApiClient;
    protected LocationRequest locationRequest;
    protected LocationSettingsRequest locationSettingsRequest;

    public GpsSettingsUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * The request is stored first because buildLocationSettingsRequest reads it; connecting starts
     * at once, so the callback should already be set.
     */
    public void init(LocationRequest locationRequest) {
        this.locationRequest = locationRequest;
        buildGoogleApiClient();
        buildLocationSettingsRequest();
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest)
                .setAlwaysShow(true); // this is the key ingredient to force a prompt
        locationSettingsRequest = builder.build();
    }

    /**
     * connect is asynchronous; onConnected or onConnectionFailed is reported later to this object.
     */
    private synchronized void buildGoogleApiClient() {
        Log.i(TAG, "Building GoogleApiClient");
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }

    /**
     * Requires init first, since both the client and the settings request are null until then. The
     * answer is delivered to onResult.
     */
    public void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        googleApiClient,
                        locationSettingsRequest
                );
        result.setResultCallback(this);
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        // Status codes other than these three are ignored, and no callback fires.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i(TAG, "All location settings are satisfied.");
                callback.onLocationSettingsSatisfied();
                break;
            // Neither callback fires here; the answer comes later through handleActivityResult. If
            // sending the intent fails, the failure is only logged and the callback hears nothing.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");

                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult().
                    status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Log.i(TAG, "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                //NO NEED TO SHOW A DIALOG
                callback.onLocationSettingsDenied();
                Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                break;
        }
    }

    /**
     * Other request codes and result codes are ignored, so the activity may forward every result
     * here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "User agreed to make required location settings changes.");
                        callback.onLocationSettingsSatisfied();
                        break;
                    case Activity.RESULT_CANCELED:
                        callback.onLocationSettingsDenied();
                        Log.i(TAG, "User chose not to make required location settings changes.");
                        break;
                }
                break;
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Connection events are forwarded unchanged to the callback.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        callback.onConnected(bundle);
    }

    @Override
    public void onConnectionSuspended(int i) {
        callback.onConnectionSuspended(i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        callback.onConnectionFailed(connectionResult);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setGpsCallback(Callback callback) {
        this.callback = callback;
    }

    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    public interface Callback {
        void onLocationSettingsSatisfied();
        void onLocationSettingsDenied();
        void onConnected(@Nullable Bundle bundle);
        void onConnectionSuspended(int i);
        void onConnectionFailed(@NonNull ConnectionResult connectionResult);
    }

}
