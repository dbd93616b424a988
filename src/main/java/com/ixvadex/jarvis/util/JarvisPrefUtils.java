package com.ixvadex.jarvis.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class JarvisPrefUtils {

	public static final int REGISTRATION_PLATFORM = 1;
	public static final int PUSH_ENABLED = 1;

	public static final String KEY_APP_ID = "app_id";
	public static final String KEY_SENDER_ID = "sender_id";
	public static final String KEY_GCM_TOKEN_SENT = "sent_token_to_server";
	public static final String KEY_REGISTRATION_TOKEN = "gcm_registration_token";
	public static final String KEY_PUSH_ID = "push_id";
	public static final String KEY_APP_SECRET = "app_secret";
	public static final String KEY_MESSENGER = "messenger";
	public static final String KEY_GCM_REGISTRATION_COMPLETE = "gcm_registration_complete";
	public static final String KEY_VERSION_CODE = "version_code";
	public static final String KEY_BASE_URL = "base_url";


	/**
	 * Sets the boolean that tracks whether or not the server has the token for this device.
	 *
	 * @param context                   application context
	 * @param hasToken True if the server has the token for this device, false otherwise.
	 */
	public static void setGcmTokenSent(Context context, boolean hasToken) {

		// apply() updates the in-memory values at once and writes to disk asynchronously.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		sharedPreferences.edit().putBoolean(KEY_GCM_TOKEN_SENT, hasToken).apply();
	}

	/**
	 * Returns true if the server has the device's registration ID.
	 *
	 * @param context                   application context
	 */
	public static boolean isGcmTokenSent(Context context) {

		// Returns false when nothing has been stored yet.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_GCM_TOKEN_SENT, false);
	}

	/**
	 * Stores the push id for this user and sets the token has been sent flag.
	 *
	 * @param context                   application context
	 */
	public static void setPushId(Context context, String pushId, int versionCode) {

		// These are three separate applies, and each is visible in memory immediately. Storing the
		// version code stops enable() from re-registering until the app's version code changes.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		sharedPreferences.edit().putString(KEY_PUSH_ID, pushId).apply();
		sharedPreferences.edit().putBoolean(KEY_GCM_TOKEN_SENT, true).apply();
		// To update the push id when updating the app
		sharedPreferences.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
	}

	/**
	 * Stores the version code, to check later whether it changed.
	 *
	 * @param context                   application context
	 * @param versionCode the version code to store
	 */
	public static void setVersionCode(Context context, int versionCode) {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		sharedPreferences.edit().putInt(KEY_VERSION_CODE, versionCode).apply();
	}

	/**
	 * Returns the push id for this user as it was stored when it was registered against the server.
	 *
	 * @param context                   application context
	 */
	public static String getPushId(Context context) {

		// Returns null until a push id has been stored.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PUSH_ID, null);
	}

	/**
	 * Returns the stored version code, or 1 if none is stored.
	 *
	 * @param context                   application context
	 */
	public static int getVersionCode(Context context) {

		// The default is 1. An app at version 1 with nothing stored therefore doesn't look
		// updated, and only the token-sent flag triggers registration.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_VERSION_CODE, 1);
	}

}
