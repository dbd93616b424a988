/*
 * Covers sign-up and confirmation for an individual user against the test server. submitLogin()
 * fills the login form and returns the intent for ConfirmActivity. confirm() starts that activity
 * with a code, and startedBy() and waitForText() wait for results that arrive asynchronously. The
 * tests cover a right and a wrong code, re-registering the same phone, the resend countdown, and
 * the splash screen renewing a session the server has forgotten.
 */
package com.ixvadex.coopetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SignUpTest extends AppTestCase {

    static final String PHONE = "923456789";

    /** Sends the individual form and returns the intent of the screen it opens. */
    static Intent submitLogin(String name) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.nameEditText.setText(name);
        login.phoneEditText.setText(PHONE);
        login.emailEditText.setText("ana@example.ao");
        login.findViewById(R.id.login_button).performClick();
        Intent next = startedBy(login);
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static ConfirmActivity confirm(Intent intent, String code) {
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
        // The code goes straight into the pin view and the confirm button is clicked, so a wrong
        // code can be sent as easily as the right one.
        confirm.pinView.setText(code);
        confirm.findViewById(R.id.confirm).performClick();
        return confirm;
    }

    static Intent startedBy(Activity activity) {
        // peekNextStartedActivity leaves the intent in place while waiting, and
        // getNextStartedActivity then takes it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void waitForText(Activity activity, int id, String text) {
        // The text is read again on each check, because the view is updated asynchronously.
        waitUntil(() -> text.equals(((TextView) activity.findViewById(id)).getText().toString()));
    }

    /** Confirms the code the server sent and checks that the splash screen follows. */
    private ConfirmActivity confirmSentCode(Intent confirmIntent) {
        ConfirmActivity confirm = confirm(confirmIntent, server.lastPassword(PHONE));
        assertEquals(SplashActivity.class.getName(), startedBy(confirm).getComponent().getClassName());
        return confirm;
    }

    @Test
    public void newUserConfirmsTheSmsCodeAndReachesSplash() {
        ConfirmActivity confirm = confirmSentCode(submitLogin("Ana Silva"));

        assertEquals(PHONE, confirm.prefUtils.getPhoneNumber().get());
        assertEquals(server.lastPassword(PHONE), confirm.prefUtils.getOTP().get());
        // A right code stores the phone and code and leaves a non-empty token.
        assertFalse(confirm.accessToken.get().isEmpty());
    }

    @Test
    public void wrongCodeShowsTheErrorAndStays() {
        ConfirmActivity confirm = confirm(submitLogin("Ana Silva"),
                "000000".equals(server.lastPassword(PHONE)) ? "111111" : "000000");

        waitUntil(() -> snackbarText(confirm) != null);
        assertEquals("Invalid password", snackbarText(confirm));
        // A wrong code opens no other screen and stores no token.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertTrue(confirm.accessToken.get().isEmpty());
    }

    @Test
    public void registeredPhoneGetsANewCode() {
        submitLogin("Ana Silva");
        String firstCode = server.lastPassword(PHONE);

        Intent confirmIntent = submitLogin("Ana Maria Silva");
        // The second submission for the same phone replaces the server's code with a different
        // one, and confirming that new code still reaches the splash screen.
        assertNotEquals(firstCode, server.lastPassword(PHONE));

        confirmSentCode(confirmIntent);
    }

    @Test
    public void resendIsOfferedOnlyAfterTheCountdown() {
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, submitLogin("Ana Silva")).setup().get();
        String firstCode = server.lastPassword(PHONE);

        // At 59 seconds resend is still off and one second later it is on, which pins the
        // countdown to 60 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(confirm.resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(confirm.resend.isEnabled());
        assertEquals(confirm.getString(R.string.resend_pin), confirm.resend.getText().toString());

        confirm.resend.performClick();
        // A click disables resend again at once; the sms_sent snackbar and the new server code
        // follow asynchronously.
        assertFalse(confirm.resend.isEnabled());
        waitUntil(() -> confirm.getString(R.string.sms_sent).equals(snackbarText(confirm)));
        assertNotEquals(firstCode, server.lastPassword(PHONE));
    }

    @Test
    public void forgottenSessionLogsInAgainByItself() {
        String oldToken = confirmSentCode(submitLogin("Ana Silva")).accessToken.get();
        // The server drops all sessions, so the stored token is rejected and the splash screen
        // must log in again with the stored phone and code.
        server.forgetSessions();

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        assertEquals(TutorialActivity.class.getName(), startedBy(splash).getComponent().getClassName());
        // The renewal replaces the stored token with a new one.
        assertNotEquals(oldToken, splash.accessToken.get());
    }

    @Test
    public void forgottenSessionWithoutStoredCredentialsShowsTheError() {
        // Only a stale token is stored, with no phone or code, so no renewal is possible and the
        // server's message stays on screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("access_token", "forgotten").commit();

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        waitForText(splash, R.id.loading_view_message, "Caller is undefined");
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
