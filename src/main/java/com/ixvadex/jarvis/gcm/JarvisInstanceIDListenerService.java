/*
 * Starts the registration service on every token refresh, but with no extras, unlike the request
 * built in JarvisGcmListenerService.enable.
 */
package com.ixvadex.jarvis.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class JarvisInstanceIDListenerService extends InstanceIDListenerService {

	private static final String TAG = "JarvisInstanceIDLS";

	@Override
	public void onTokenRefresh() {
		Intent intent = new Intent(this, GcmRegistrationIntentService.class);
		startService(intent);
	}
}
