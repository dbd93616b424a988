/*
 * When the instance ID token is refreshed, this starts TaxiGcmRegistrationIntentService with an
 * explicit intent that carries no extras, leaving the re-registration work to that service.
 */
package com.ixvadex.coopetaxi.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class TaxiInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, TaxiGcmRegistrationIntentService.class);
        startService(intent);
    }
}
