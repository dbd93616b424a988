/*
 * Tests the settings screen: the push switch, the language choice that error messages follow, and
 * log-out. logIn() registers a retail user with the test server through the activity's ApiService.
 * It logs that user in with the code the server sent, then stores name, phone, code and token in
 * the preferences the app reads. The log-out test checks the cleared preferences, that the server
 * rejects the old token, and that a later log-out renews a forgotten session first.
 */
package com.ixvadex.coopetaxi.ui;

import static com.ixvadex.coopetaxi.ui.SplashActivityTest.nextScreen;
import static com.ixvadex.coopetaxi.ui.SplashActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v7.widget.SwitchCompat;
import android.widget.RadioGroup;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.coopetaxi.data.model.body.LoginRetailBody;
import com.ixvadex.coopetaxi.data.model.body.NewProfileBody;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends AppTestCase {

    private static final String PHONE = "923456789";

    /** Signs a user up on the server through the app's API and stores the log-in as ConfirmActivity does. */
    private String logIn(SettingsActivity settings) {
        // Registration makes the server issue a password for the phone, which lastPassword then
        // reads back.
        settings.apiService.registerRetailUser(new NewProfileBody(PHONE, "Ana", "ana@mail.ao")).toBlocking().first();
        String code = server.lastPassword(PHONE);
        String token = settings.apiService.loginRetail(new LoginRetailBody(PHONE, code)).toBlocking().first().getToken();
        prefs().getUsername().set("Ana");
        prefs().getPhoneNumber().set(PHONE);
        prefs().getOTP().set(code);
        settings.accessToken.set(token);
        return token;
    }

    @Test
    public void pushSwitchAndErrorLanguage() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        logIn(settings);
        SwitchCompat push = settings.findViewById(R.id.push_switch);
        // Push starts enabled and Portuguese starts selected before any change is made.
        assertTrue(push.isChecked());
        assertEquals(R.id.language_portuguese, ((RadioGroup) settings.findViewById(R.id.language_radio_group)).getCheckedRadioButtonId());

        push.performClick();
        // Switching push off takes effect in the stored preference at once.
        assertFalse(prefs().isPushEnabled().get());

        // A failing call (forgotten session, log-in again with a wrong code) now speaks English
        settings.findViewById(R.id.language_english).performClick();
        server.forgetSessions();
        // With the session forgotten and a wrong code stored, the log-out click fails, and the
        // snackbar shows the failure in the newly chosen English.
        prefs().getOTP().set("000000");
        settings.findViewById(R.id.logout_button).performClick();
        waitUntil(() -> snackbarText(settings) != null);
        assertEquals("Invalid password", snackbarText(settings));
    }

    @Test
    public void logoutEndsServerSessionClearsCredentialsAndCustomerTypeAndOpensLogin() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        // The customer type is set to CORPORATE before log-in so the reset to RETAIL below is
        // observable.
        prefs().getUserType().set("CORPORATE");
        String token = logIn(settings);

        settings.findViewById(R.id.logout_button).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(settings));
        // Log-out empties the token, code, phone and name, each to the empty string rather than
        // removing it.
        assertEquals("", settings.accessToken.get());
        assertEquals("", prefs().getOTP().get());
        assertEquals("", prefs().getPhoneNumber().get());
        assertEquals("", prefs().getUsername().get());
        assertEquals("RETAIL", prefs().getUserType().get());

        // The old token is put back to show that the server no longer accepts it: the call throws,
        // and the converter maps the exception to CALLER_UNDEFINED.
        settings.accessToken.set(token);
        try {
            settings.apiService.logout(new CustomerTypesBody()).toBlocking().first();
            fail("the server still knows the token");
        } catch (RuntimeException e) {
            assertEquals("CALLER_UNDEFINED", settings.appErrorConverter.convert(e).getCode());
        }

        // The individual who logs in next has a forgotten session renewed as an individual
        prefs().getPhoneNumber().set(PHONE);
        // With the correct code stored again, log-out on a session the server has dropped first
        // logs in again, then opens the login screen.
        prefs().getOTP().set(server.lastPassword(PHONE));
        settings.findViewById(R.id.logout_button).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(settings));
    }
}
