// Stand-in for Google Play services location: checks the requests against the LocationManager's providers; the fix offered is the system location settings screen.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    SettingsApi() {
    }

    /**
     * High accuracy needs the GPS provider; any other priority the GPS or the network provider.
     * SUCCESS when enabled, RESOLUTION_REQUIRED when present but off, SETTINGS_CHANGE_UNAVAILABLE
     * when the device has no such provider.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
            LocationSettingsRequest request) {
        LocationManager locationManager =
                (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        int code = LocationSettingsStatusCodes.SUCCESS;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            String[] providers = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? new String[]{LocationManager.GPS_PROVIDER}
                    : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            int requestCode = LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
            for (String provider : providers) {
                if (locationManager.getAllProviders().contains(provider)) {
                    if (locationManager.isProviderEnabled(provider)) {
                        requestCode = LocationSettingsStatusCodes.SUCCESS;
                        break;
                    }
                    requestCode = LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
                }
            }
            if (requestCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE
                    || code == LocationSettingsStatusCodes.SUCCESS) {
                code = requestCode;
            }
        }
        Intent resolution = code == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                ? new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS) : null;
        return new PendingResult<>(new LocationSettingsResult(new Status(code, resolution)));
    }
}
