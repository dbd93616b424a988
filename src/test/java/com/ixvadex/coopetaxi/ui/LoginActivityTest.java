/*
 * Robolectric tests of LoginActivity's form for individuals. An empty form must flag each
 * mandatory field and must neither open a dialog nor start an activity. An invalid phone sent to
 * the test server must show the server's message in a snackbar and leave the user on the screen.
 */
package com.ixvadex.coopetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void emptyIndividualFormShowsMandatoryErrorsAndSendsNothing() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        activity.findViewById(R.id.login_button).performClick();
        // Idling runs any posted work, so a dialog or started activity, had one been posted, would
        // be seen by the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.nameTextInputLayout.getError());
        assertNotNull(activity.phoneTextInputLayout.getError());
        assertNotNull(activity.emailTextInputLayout.getError());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void invalidPhoneShowsTheServerMessageAndStays() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.nameEditText.setText("Ana Silva");
        activity.phoneEditText.setText("12345");
        activity.emailEditText.setText("ana@example.ao");

        // The server answers asynchronously, so instead of idling once, the test waits for the
        // snackbar text.
        activity.findViewById(R.id.login_button).performClick();

        waitUntil(() -> snackbarText(activity) != null);
        assertEquals("Phone number is not valid", snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
