/*
 * Runs the address-picking map screen under Robolectric against the test server and checks lookup,
 * picking, naming and location handling. start() grants or denies the fine-location permission and
 * switches the GPS provider to match, then builds the activity for a drop-off address.
 * startWithFix() adds a GPS fix so the map view appears, and lookUp() reads the address once the
 * lookup settles. Touch events, taps and pick() then drive the screen, and pick() reads the
 * address from the activity's result.
 */
package com.ixvadex.coopetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.Address;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class PickAddressFromMapActivityTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);
    private ActivityController<PickAddressFromMapActivity> controller;
    private PickAddressFromMapActivity activity;

    private void start(boolean granted) {
        ChooseAddressActivityTest.logIn();
        // Passing false both withholds the permission and turns the GPS provider off, so a single
        // flag covers both refusal paths tested below.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, granted);
        controller = Robolectric.buildActivity(PickAddressFromMapActivity.class,
                PickAddressFromMapActivity.newIntent(app, BaseActivity.TYPE_DROPOFF_ADDRESS)).setup();
        activity = controller.get();
        // Setup can post work to the main looper, which runs only when the test idles it; the
        // helpers below rely on that work having run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fix (at the Largo do Kinaxixi) adds the map, which opens on the default point (-8.8763, 13.2939). */
    private View startWithFix() {
        start(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-8.8205);
        fix.setLongitude(13.2439);
        shadowOf(locationManager).simulateLocation(fix);
        ViewGroup container = activity.findViewById(R.id.map_container);
        waitUntil(() -> container.getChildCount() > 0);
        // The first lookup runs at the default point rather than at the fix, and that point yields
        // the invalid-address text.
        assertEquals(app.getString(R.string.invalid_address), lookUp());
        return container.getChildAt(0);
    }

    /** Waits out the lookup's delay and its answer: the address shown. */
    private String lookUp() {
        // Advancing the main looper's clock by 1000 ms lets the delayed lookup run; after that the
        // loop waits for the progress view to leave the VISIBLE state before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitUntil(() -> activity.fetchProgress.getVisibility() != View.VISIBLE);
        return activity.addressTextView.getText().toString();
    }

    /**
     * Down time and event time are the same moment and the meta state is 0; the drag test sends
     * ACTION_DOWN, ACTION_MOVE and ACTION_UP through this helper in that order.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private Address pick() {
        activity.findViewById(R.id.pick_address_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the click alone finished the activity, the address needed no naming; otherwise the
        // latest dialog is the naming one, which is given a caption and confirmed.
        if (!activity.isFinishing()) {
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.address)).setText("Casa da avó");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(activity::isFinishing);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked Address travels back as a parcelable extra under KEY_ADDRESS_DATA in the
        // result intent.
        return shadowOf(activity).getResultIntent().getParcelableExtra(PickAddressFromMapActivity.KEY_ADDRESS_DATA);
    }

    @Test
    public void draggedMapLooksUpTheAddressAtItsCentreOnReleaseAndPicksIt() {
        View map = startWithFix();
        // North-west from the default point, to the Kinaxixi
        touch(map, MotionEvent.ACTION_DOWN, 100, 100);
        // A drag of 52 px right and 57 px down between press and release; the lookup should start
        // only on ACTION_UP.
        touch(map, MotionEvent.ACTION_MOVE, 152, 157);
        touch(map, MotionEvent.ACTION_UP, 152, 157);
        assertEquals("Largo do Kinaxixi, Luanda", lookUp());
        // The address id comes from the test server's data, not from the screen text.
        assertEquals("LDA-07", pick().getAddressId());
    }

    @Test
    public void tapOnCentreListsNearbyAddressesToPickFrom() {
        startWithFix();
        // After the locate button the lookup returns the Kinaxixi address, so the map has moved
        // from the default point to the fix.
        activity.findViewById(R.id.locate_fab).performClick();
        assertEquals("Largo do Kinaxixi, Luanda", lookUp());

        activity.findViewById(R.id.center_image).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Row index 1 is the second nearby address; choosing it also replaces the text in
        // addressTextView.
        View second = tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 1);
        assertEquals("Largo da Independência, Luanda", ((TextView) second).getText().toString());
        assertEquals("Largo da Independência, Luanda", activity.addressTextView.getText().toString());
        assertEquals("LDA-05", pick().getAddressId());
    }

    @Test
    public void pointWithoutAddressIsNamedByTheUserAndSavedToTheServer() {
        startWithFix();
        activity.findViewById(R.id.pick_address_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Address saved = pick();
        assertEquals("Casa da avó", saved.getCaption());
        assertNotNull(saved.getAddressId());
        // The saved latitude equals the default point's latitude, -8.8763, because the map was
        // never moved off it.
        assertEquals(-8.8763, saved.getLatitude(), 1e-9);
    }

    @Test
    public void leavingBeforeTheFirstFixEndsTheLocationUpdates() {
        start(true);
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        controller.pause().stop().destroy();
        // Destroying the activity before any fix arrives must remove every location listener it
        // registered.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void deniedPermissionOrSettingShowsRetry() {
        start(false);
        // The denial is delivered by hand, with the permissions the activity last requested and
        // LOCATION_REQUEST as the request code.
        activity.onRequestPermissionsResult(PickAddressFromMapActivity.LOCATION_REQUEST,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        TextView message = activity.findViewById(R.id.loading_view_message);
        assertEquals(app.getString(R.string.gps_disabled), message.getText().toString());

        // Retried with the permission but the GPS off: the settings screen is offered and refused
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Clearing the message makes the final assert prove that the cancelled settings result set
        // the text again.
        message.setText("");
        activity.findViewById(R.id.loading_view_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // A RESULT_CANCELED from the settings screen stands for the user leaving the GPS off.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.gps_disabled), message.getText().toString());
    }
}
