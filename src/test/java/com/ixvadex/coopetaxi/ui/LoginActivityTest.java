package com.ixvadex.coopetaxi.ui;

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
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.nameTextInputLayout.getError());
        assertNotNull(activity.phoneTextInputLayout.getError());
        assertNotNull(activity.emailTextInputLayout.getError());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
