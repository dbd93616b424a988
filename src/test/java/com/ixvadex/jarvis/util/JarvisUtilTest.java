/*
 * Runs jarvis's CameraHelper, JsonUtils and UserInputUtils from a JarvisActivity under
 * Robolectric. The camera tests follow the helper from the permission request, through an optional
 * rationale dialog, to the capture Intent and the callback with the photo's Uri and File; a
 * provider registered on the MediaStore authority before each test answers the media store call
 * and keeps the path it was given. The other tests store, read back and delete an object cached by
 * its class, and check field validators and the errors they set. JUnit builds the fields again for
 * each test, so every test gets a fresh activity and empty photo slots.
 */
package com.ixvadex.jarvis.util;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvadex.coopetaxi.R;
import com.ixvadex.jarvis.app.JarvisActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** CameraHelper, JsonUtils and UserInputUtils as a screen of an app using jarvis calls them. */
@RunWith(RobolectricTestRunner.class)
public class JarvisUtilTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final JarvisActivity activity = Robolectric.setupActivity(JarvisActivity.class);
    /**
     * Filled by the camera callback, the Uri first and the File second; both stay null while no
     * photo is reported.
     */
    private final Object[] photo = new Object[2];

    /** The device's media scanner, which Android (targetSdk below 30) asks for a content Uri of the camera's file. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Static because Robolectric makes the provider instance; holds the arg of the last call,
         * which the camera test opens as the photo's File.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle out = new Bundle();
            // Every call answers with this one content Uri, which the camera test expects as the
            // capture Intent's EXTRA_OUTPUT.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUpMediaScanner() {
        // Runs before each test, so calls to the media store's authority reach MediaScanner in
        // every test.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    private CameraHelper camera() {
        // The asserts and handle calls below use these same codes, 7 and 8.
        return new CameraHelper.Builder(activity).permissionsRequestCode(7).cameraRequestCode(8)
                .callback((uri, file) -> { photo[0] = uri; photo[1] = file; }).build();
    }

    @Test
    public void cameraAsksPermissionsOpensTheCameraOnItsFileAndReportsThePhoto() {
        CameraHelper camera = camera();
        // With no permission granted yet, launch() asks for both permissions instead of opening
        // the camera.
        camera.launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        assertArrayEquals(new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);

        // Both granted: the capture Intent starts, its output pointing at the file whose path
        // MediaScanner received.
        camera.handleRequestPermissionsResult(7, asked.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(8, started.requestCode);
        assertEquals(Uri.parse("content://media/external/images/media/1"), started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File file = new File(MediaScanner.scanned);
        // The file is made on disk before the camera starts.
        assertTrue(file.isFile());

        // RESULT_OK with null data still reports a photo: the file Uri of that file, not the
        // content Uri given to the camera.
        camera.handleActivityResult(8, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(file), photo[0]);
        assertEquals(file, photo[1]);
    }

    @Test
    public void cameraOpensOnlyWithEveryPermissionAndReportsOnlyATakenPhoto() {
        CameraHelper camera = camera();
        // One denial is enough to keep the camera closed.
        camera.handleRequestPermissionsResult(7, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Refused before: the explanation comes first, and its button asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        camera.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click left on the main looper before the request is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Already granted: the camera opens at once; a cancelled capture reports nothing.
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        camera.launch();
        assertEquals(8, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        camera.handleActivityResult(8, Activity.RESULT_CANCELED, null);
        assertNull(photo[0]);
    }

    /**
     * A List<Integer> field checks that a generic field comes back with its element type, since
     * back.ids must equal a list of Integers.
     */
    static class Cache {
        String name;
        List<Integer> ids;
    }

    @Test
    public void storedObjectIsReadBackUntilDeleted() throws IOException {
        Cache cache = new Cache();
        cache.name = "Luanda";
        cache.ids = Arrays.asList(1, 2);
        JsonUtils.storeObject(app, cache);

        Cache back = JsonUtils.getCachedObject(app, Cache.class);
        assertEquals("Luanda", back.name);
        assertEquals(Arrays.asList(1, 2), back.ids);
        // deleteObject reports true on removal, after which a read throws FileNotFoundException,
        // so the object lives in a file.
        assertTrue(JsonUtils.deleteObject(app, Cache.class));
        assertThrows(FileNotFoundException.class, () -> JsonUtils.getCachedObject(app, Cache.class));
    }

    @Test
    public void mandatoryFieldsAreAllMarkedAndTheErrorClearsOnTyping() {
        UserInputUtils checks = new UserInputUtils(activity);
        // Empty, spaces only and filled: the spaces-only phone counts as empty too.
        TextInputLayout name = layout(""), phone = layout("  "), email = layout("ana@example.ao");
        // Only name is set up here, the field whose error is then cleared by typing.
        checks.setupMandatory(name);

        // All three are checked, not just up to the first failure: name and phone both get the
        // error, email none.
        assertFalse(checks.validateMandatory(name, phone, email));
        assertEquals(activity.getString(R.string.error_mandatory_field), name.getError().toString());
        assertEquals(activity.getString(R.string.error_mandatory_field), phone.getError().toString());
        assertNull(email.getError());

        name.getEditText().setText("Ana");
        assertNull(name.getError());
        assertTrue(checks.validateMandatory(name, email));
    }

    private TextInputLayout layout(String text) {
        // The EditText is added as a child so getEditText() returns it.
        TextInputLayout layout = new TextInputLayout(activity);
        EditText editText = new EditText(activity);
        editText.setText(text);
        layout.addView(editText);
        return layout;
    }

    @Test
    public void fieldChecksAcceptOnlyValidInput() {
        UserInputUtils checks = new UserInputUtils(activity);
        EditText text = new EditText(activity), other = new EditText(activity);

        text.setText("ana@example");
        assertFalse(checks.validateEmail(text, true));
        assertEquals(activity.getString(R.string.error_invalid_email), text.getError().toString());
        text.setText("ana@example.ao");
        assertTrue(checks.validateEmail(text, false));

        text.setText("12345");
        // Five characters against a minimum of 6 fail, and the error message is formatted with
        // that 6.
        assertFalse(checks.validateMinLength(text, 6, true));
        assertEquals(String.format(activity.getString(R.string.error_field_min_length), 6), text.getError().toString());
        other.setText("12346");
        // "12345" and "12346" differ, and the error lands on the second field, not the first.
        assertFalse(checks.validateMatchingPasswords(text, other, true));
        assertEquals(activity.getString(R.string.error_passwords_dont_match), other.getError().toString());

        CheckBox terms = new CheckBox(activity);
        assertFalse(checks.validateAgreeTerms(terms, true));
        terms.setChecked(true);
        // Checking the box alone clears the error the failed check set.
        assertNull(terms.getError());
        assertTrue(checks.validateAgreeTerms(terms, true));
    }
}
