/*
 * An injected singleton that exposes each stored app setting as a typed RxSharedPreferences
 * Preference. Each getter pairs one key constant with a default; callers read, write or observe
 * the value through the returned Preference. Defaults are an empty string for text values, true
 * for the new-user and push-enabled flags, -1 for the push version code,
 * TranslationUtils.PORTUGUESE for the language and "RETAIL" for the user type.
 */
package com.ixvadex.coopetaxi.util;

import android.annotation.SuppressLint;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@SuppressLint("CommitPrefEdits")
@Singleton
public final class PrefUtils {

    /**
     * These strings are the stored key names; renaming one makes previously saved values
     * unreachable.
     */
    public final static String PREF_PUSH_ID = "pref_push_id";
    public final static String PREF_USER_NAME = "pref_name";
    public final static String PREF_PHONE_NUMBER = "pref_phone_number";
    public final static String PREF_OTP = "pref_otp";
    public final static String PREF_NEW_USER = "pref_new_user";
    public final static String PREF_EMAIL = "pref_email";
    public final static String PREF_PUSH_ENABLED = "pref_push_enabled";
    public final static String PREF_PUSH_VERSION_CODE = "pref_push_version_code";
    public final static String PREF_LANGUAGE = "pref_language";
    public final static String PREF_USER_TYPE = "pref_user_type";
    public final static String PREF_COOKIE_JAR = "pref_cookie_jar";

    private final RxSharedPreferences sharedPreferences;

    @Inject
    public PrefUtils(RxSharedPreferences preferences) {
        this.sharedPreferences = preferences;
    }

    public Preference<String> getPushId() {
        return sharedPreferences.getString(PREF_PUSH_ID, "");
    }

    public Preference<String> getUsername() {
        return sharedPreferences.getString(PREF_USER_NAME, "");
    }

    public Preference<String> getPhoneNumber() {
        return sharedPreferences.getString(PREF_PHONE_NUMBER, "");
    }

    public Preference<String> getOTP() {
        return sharedPreferences.getString(PREF_OTP, "");
    }

    public Preference<Boolean> isNewUser() {
        // Defaults to true, so a fresh install counts as a new user until false is stored.
        return sharedPreferences.getBoolean(PREF_NEW_USER, true);
    }

    public Preference<String> getEmail() {
        return sharedPreferences.getString(PREF_EMAIL, "");
    }

    public Preference<Boolean> isPushEnabled() {
        return sharedPreferences.getBoolean(PREF_PUSH_ENABLED, true);
    }

    public Preference<Integer> getPushVersionCode() {
        // -1 is returned until a push version code has been stored.
        return sharedPreferences.getInteger(PREF_PUSH_VERSION_CODE, -1);
    }

    public Preference<Integer> getLanguage() {
        // Stores one of the TranslationUtils language ids, which translateErrorMessage accepts as
        // its language argument; the default is PORTUGUESE, value 1.
        return sharedPreferences.getInteger(PREF_LANGUAGE, TranslationUtils.PORTUGUESE);
    }

    public Preference<String> getUserType() {
        return sharedPreferences.getString(PREF_USER_TYPE, "RETAIL");
    }

    public Preference<String> getCookieJar() {
        return sharedPreferences.getString(PREF_COOKIE_JAR, "");
    }

}
