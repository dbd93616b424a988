package com.ixvadex.jarvis.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.ixvadex.jarvis.util.JarvisPrefUtils;

import java.io.IOException;

import retrofit2.Response;

/**
 * Gets the instance id token, registers it at the push server and stores the push id it answers.
 * JarvisGcmListenerService.enable() passes the project's ids and a Messenger for the push id; a
 * token refresh passes nothing and registers again with the ids stored by the last registration.
 */
public class GcmRegistrationIntentService extends IntentService {

	private static final String TAG = "GcmRegIntentService";

	public GcmRegistrationIntentService() {

		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Bundle extras = intent.getExtras();
		if (extras != null && extras.containsKey(JarvisPrefUtils.KEY_APP_ID)) {
			preferences.edit()
					.putString(JarvisPrefUtils.KEY_APP_ID, extras.getString(JarvisPrefUtils.KEY_APP_ID))
					.putString(JarvisPrefUtils.KEY_SENDER_ID, extras.getString(JarvisPrefUtils.KEY_SENDER_ID))
					.putString(JarvisPrefUtils.KEY_APP_SECRET, extras.getString(JarvisPrefUtils.KEY_APP_SECRET))
					.apply();
		}
		String appId = preferences.getString(JarvisPrefUtils.KEY_APP_ID, null);
		if (appId == null) return; // never registered, so nothing to refresh
		int versionCode = extras != null && extras.containsKey(JarvisPrefUtils.KEY_VERSION_CODE)
				? extras.getInt(JarvisPrefUtils.KEY_VERSION_CODE) : JarvisPrefUtils.getVersionCode(this);

		try {
			String token = InstanceID.getInstance(this).getToken(
					preferences.getString(JarvisPrefUtils.KEY_SENDER_ID, null),
					GoogleCloudMessaging.INSTANCE_ID_SCOPE,
					null);

			Response<RegistrationResponse> response = PushApi.newInstance(this)
					.register(appId, preferences.getString(JarvisPrefUtils.KEY_APP_SECRET, null), token,
							JarvisPrefUtils.REGISTRATION_PLATFORM, JarvisPrefUtils.PUSH_ENABLED)
					.execute();
			if (!response.isSuccessful() || response.body() == null) {
				throw new IOException("Push registration failed: HTTP " + response.code());
			}
			String pushId = response.body().getRegistrationId();
			JarvisPrefUtils.setPushId(this, pushId, versionCode);

			Messenger messenger = intent.getParcelableExtra(JarvisPrefUtils.KEY_MESSENGER);
			if (messenger != null) {
				Message message = Message.obtain();
				Bundle data = new Bundle();
				data.putString(JarvisPrefUtils.KEY_PUSH_ID, pushId);
				message.setData(data);
				messenger.send(message);
			}
		} catch (Exception e) {
			Log.d(TAG, "Failed to complete push registration", e);
			// enable() registers again next time
			JarvisPrefUtils.setGcmTokenSent(this, false);
		}
	}
}
