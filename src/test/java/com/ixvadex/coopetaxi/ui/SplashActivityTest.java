/*
 * Tests the splash screen, the tutorial and the corporate log-in. prefs() wraps the app's default
 * shared preferences, so the tests write and read the same stored values the activities use.
 * storeCorporateLogIn() sets up a stored corporate log-in, and submitCorporateForm() fills the
 * corporate form. The tests check which screen the splash screen opens next, the loading message
 * and its retry, the three tutorial pages, and that a corporate session cookie is reused rather
 * than replaced.
 */
package com.ixvadex.coopetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTestCase {

    static PrefUtils prefs() {
        // A new PrefUtils is built on each call over the same default preferences, so values read
        // here match what the activities stored.
        return new PrefUtils(RxSharedPreferences.create(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())));
    }

    static String nextScreen(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A corporate log-in as LoginActivity stores it (accounts: corporate-accounts.json). */
    private static void storeCorporateLogIn(String password) {
        prefs().getUserType().set("CORPORATE");
        prefs().getUsername().set("sonangol");
        prefs().getOTP().set(password);
    }

    private static LoginActivity submitCorporateForm(String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Spinner position 1 selects the corporate form; idling lets the form change before its
        // fields are filled.
        login.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        login.corpNameEditText.setText("sonangol");
        login.corpPassEditText.setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void freshInstallOpensLogin() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        assertEquals(LoginActivity.class.getName(), nextScreen(splash));
        // With nothing stored the splash screen opens login and finishes itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInLoadsDataStoreThenTutorialForNewUserElseMain() {
        // "246810" is a password the test server accepts for this account; the failure test below
        // uses "000000".
        storeCorporateLogIn("246810");

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(TutorialActivity.class.getName(), nextScreen(splash));
        // A successful load fills the data store with the user type, the service and the bookings.
        assertEquals("[CORPORATE]", splash.dataStore.getUserTypeSingletonArray().toString());
        assertNotNull(splash.dataStore.getService());
        assertNotNull(splash.dataStore.getBookings());

        // With the user no longer new, a second splash screen goes to MainActivity instead of the
        // tutorial.
        prefs().isNewUser().set(false);
        assertEquals(MainActivity.class.getName(), nextScreen(Robolectric.setupActivity(SplashActivity.class)));
    }

    @Test
    public void failedLoadShowsMessageAndRetry() {
        storeCorporateLogIn("000000");

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TextView message = splash.findViewById(R.id.loading_view_message);
        waitUntil(() -> message.getText().length() > 0);
        assertEquals("Account name or password is not valid", message.getText().toString());
        // A failed load shows the server's message and opens nothing.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        prefs().getOTP().set("246810");
        // The retry button reads the preferences again, so the corrected password stored just
        // before it succeeds.
        splash.findViewById(R.id.loading_view_button).performClick();
        assertEquals(TutorialActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void tutorialShowsThreePagesThenMainAndUserIsNoLongerNew() {
        TutorialActivity tutorial = Robolectric.setupActivity(TutorialActivity.class);
        int[] texts = {R.string.tutorial_explanation_1, R.string.tutorial_explanation_2, R.string.tutorial_explanation_3};
        int[] images = {R.mipmap.help_one, R.mipmap.help_two, R.mipmap.help_three};

        for (int page = 0; page < 3; page++) {
            assertEquals(page, tutorial.viewPager.getCurrentItem());
            android.view.View help = tutorial.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView();
            assertEquals(tutorial.getString(texts[page]), ((TextView) help.findViewById(R.id.help_text)).getText().toString());
            assertEquals(images[page], shadowOf(((ImageView) help.findViewById(R.id.help_image)).getDrawable()).getCreatedFromResId());
            // No screen opens while pages remain; only the click on the third page leads to
            // MainActivity.
            assertNull(shadowOf(tutorial).peekNextStartedActivity());
            tutorial.nextButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(MainActivity.class.getName(), nextScreen(tutorial));
        // Finishing the tutorial clears the new-user flag.
        assertFalse(prefs().isNewUser().get());
    }

    @Test
    public void corporateLogInReachesMainThroughSplashAndItsSessionIsAccepted() {
        LoginActivity login = submitCorporateForm("246810");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent splashIntent = shadowOf(login).getNextStartedActivity();
        String session = prefs().getCookieJar().get();
        // The corporate log-in stores a non-empty session in the cookie jar preference.
        assertFalse(session.isEmpty());

        prefs().isNewUser().set(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        // The splash's calls were accepted with this session: no new log-in replaced it
        assertEquals(session, prefs().getCookieJar().get());
    }

    @Test
    public void corporateLogInWithWrongPasswordShowsServerMessage() {
        LoginActivity login = submitCorporateForm("999999");
        waitUntil(() -> snackbarText(login) != null);

        assertEquals("Account name or password is not valid", snackbarText(login));
        assertNull(shadowOf(login).peekNextStartedActivity());
        // A rejected corporate log-in stores no password.
        assertEquals("", prefs().getOTP().get());
    }
}
