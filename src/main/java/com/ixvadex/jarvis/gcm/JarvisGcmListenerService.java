/*
 * Abstract GCM listener that also starts push registration for an activity. enable first checks
 * Play Services: a resolvable problem shows the platform dialog, an unresolvable one finishes the
 * activity, and either way nothing more happens. When services are available, registration runs
 * only if the subclass's version code differs from the stored one or the token is not marked as
 * sent. The registration service gets the subclass's app id, sender id, secret and version code
 * plus a Messenger for mHandler, which passes the returned push id to onPushRegistered.
 */
package com.ixvadex.jarvis.gcm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GcmListenerService;
import com.ixvadex.jarvis.util.JarvisPrefUtils;

public abstract class JarvisGcmListenerService extends GcmListenerService {

	protected static final String TAG = "JarvisGcmListenerSvc";

	/**
	 * Request code for the error dialog; its result reaches the activity's onActivityResult with
	 * this code.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	/**
	 * Used to receive messages from the {@link GcmRegistrationIntentService}.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			Bundle data = msg.getData();
			// If the message carries no push id, getString yields null and onPushRegistered
			// receives null.
			String id = data.getString(JarvisPrefUtils.KEY_PUSH_ID);
			onPushRegistered(id);
		}
	};

	private boolean checkPlayServices(Activity activity) {

		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i(TAG, "This device is not supported.");
				activity.finish();
			}
			return false;
		}
		return true;
	}

	public final void enable(Activity activity) {

		if (checkPlayServices(activity)) {

			// The stored value defaults to 1, so a subclass returning 3 on a fresh install
			// triggers registration here even before the sent flag is checked.
			boolean updateVersion = getVersionCode() != JarvisPrefUtils.getVersionCode(activity);
			boolean hasPushRegistration = JarvisPrefUtils.isGcmTokenSent(activity);

			if (updateVersion || !hasPushRegistration) {
				Intent intent = new Intent(activity, GcmRegistrationIntentService.class);
				intent.putExtra(JarvisPrefUtils.KEY_APP_ID, getAppId());
				intent.putExtra(JarvisPrefUtils.KEY_SENDER_ID, getSenderId());
				intent.putExtra(JarvisPrefUtils.KEY_APP_SECRET, getAppSecret());
				intent.putExtra(JarvisPrefUtils.KEY_VERSION_CODE, getVersionCode());
				intent.putExtra(JarvisPrefUtils.KEY_MESSENGER, new Messenger(mHandler));
				activity.startService(intent);
			}
		}

	}

	public abstract void onPushRegistered(String id);

	public abstract String getAppId();

	public abstract String getSenderId();

	public abstract String getAppSecret();

	public abstract int getVersionCode();
}
