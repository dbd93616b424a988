/*
 * Takes a photo with the system camera app into a file under app-specific external storage and
 * hands the file back. launch checks camera and storage-write permissions; if both are granted it
 * prepares the file and fires the capture intent, otherwise it shows a rationale dialog or
 * requests them directly. The host activity must forward its permission and activity results to
 * handleRequestPermissionsResult and handleActivityResult, because the helper learns of grants and
 * finished captures only through those calls. Directory, file name and file default lazily in
 * prepareFile and are kept in fields.
 */
package com.ixvadex.jarvis.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.ixvadex.jarvis.R;

import java.io.File;
import java.io.IOException;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * A simple object for checking if a permission has been granted, asking for it if not and launching the camera after
 * taking a photo will notify the caller back with the file
 */
public class CameraHelper {

	private static final String[] PERMISSIONS = new String[]{CAMERA, WRITE_EXTERNAL_STORAGE};

	private int permissionsRequestCode = 1337000;
	private int cameraRequestCode = 1337001;

	private String fileName;
	private String directoryName;
	private File imageFile;
	private File directory;
	private Uri imageUri;

	private Activity activity;

	public interface Callback {

		void onPhotoTaken(Uri uri, File file);
	}

	private Callback callback;

	private CameraHelper(Builder builder) {

		activity = builder.activity;
		// Builder ints default to 0, so request codes not set on the Builder become 0 here,
		// replacing the field initializers.
		permissionsRequestCode = builder.permissionsRequestCode;
		cameraRequestCode = builder.cameraRequestCode;
		directoryName = builder.directoryName;
		directory = builder.directory;
		fileName = builder.fileName;
		imageFile = builder.imageFile;
		imageUri = builder.imageUri;
		callback = builder.callback;
	}

	private void checkPermissions() {

		// Both permissions must be granted before the camera launches; one grant alone falls
		// through to the rationale or request branches.
		if (ContextCompat.checkSelfPermission(activity, CAMERA) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			launchCamera();
			return;
		} else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, CAMERA) ||
				ActivityCompat.shouldShowRequestPermissionRationale(activity, WRITE_EXTERNAL_STORAGE)) {
			showPermissionsExplanation();
		} else {
			// Reached when no rationale is due, such as on the first request; the answer comes
			// back through handleRequestPermissionsResult.
			ActivityCompat.requestPermissions(activity, PERMISSIONS, permissionsRequestCode);
		}
	}

	private void showPermissionsExplanation() {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.permissions));
		builder.setMessage(activity.getString(R.string.camera_permissions_explanation));
		// A null listener means cancelling just dismisses the dialog and nothing is requested.
		builder.setNegativeButton(activity.getString(R.string.cancel), null);
		builder.setPositiveButton(activity.getString(R.string.grant_permissions), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				ActivityCompat.requestPermissions(activity, PERMISSIONS, permissionsRequestCode);
			}
		});
		builder.create().show();

	}

	public void handleRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		// An empty result array, as when the request is interrupted, is ignored; any denial stops,
		// e.g. {GRANTED, DENIED} returns without launching.
		if (requestCode == permissionsRequestCode && grantResults.length > 0) {
			for (int result: grantResults) {
				if (result == PackageManager.PERMISSION_DENIED) return;
			}
			launchCamera();
		}
	}

	private boolean prepareFile() {

		boolean fileCreated = false;

		// Defaults are written into the fields, so a second launch on the same helper reuses the
		// same directory, name and file.
		if (directoryName == null) directoryName = "camera";
		if (directory == null) directory = new File(activity.getExternalFilesDir(null), directoryName);

		if (directory.exists() || directory.mkdirs()) {

			// Name is the current time in milliseconds plus ".jpg", fixed at the first launch.
			if (fileName == null) fileName = System.currentTimeMillis() + ".jpg";

			if (imageFile == null) imageFile = new File(directory, fileName);

			if (!imageFile.exists()) {

				try {
					// An IOException is swallowed and leaves fileCreated false, which makes
					// launchCamera show the snackbar.
					fileCreated = imageFile.createNewFile();
				} catch (IOException e) {
				}

			} else {
				// An existing file counts as ready, so the camera writes over it.
				fileCreated = true;
			}

		}

		return fileCreated;
	}

	private void launchCamera() {

		if (prepareFile()) {

			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			imageUri = Uri.fromFile(imageFile);

			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			cameraIntent.putExtra("return-data", true);
			// The capture result returns through the activity's onActivityResult with
			// cameraRequestCode.
			activity.startActivityForResult(cameraIntent, cameraRequestCode);
		} else {
			Snackbar.make(activity.findViewById(android.R.id.content), R.string.could_not_create_file, Snackbar.LENGTH_LONG).show();
		}

	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled capture gives no callback, and the file made in prepareFile is left on disk.
		if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
			// Reports the uri and file fixed in launchCamera, not anything read from the result
			// intent.
			if (callback != null) callback.onPhotoTaken(imageUri, imageFile);
		}
	}

	public void launch() {

		checkPermissions();
	}

	/**
	 * Only the activity is needed; the copy constructor also carries any file, name and uri the
	 * source helper already resolved, so a copy writes to the same file unless those are
	 * overridden.
	 */
	public static final class Builder {

		private int permissionsRequestCode;
		private int cameraRequestCode;
		private String directoryName;
		private File directory;
		private String fileName;
		private File imageFile;
		private Uri imageUri;

		private Activity activity;
		private Callback callback;

		public Builder(Activity activity) {

			this.activity = activity;
		}

		public Builder(CameraHelper copy) {

			this.activity = copy.activity;
			this.permissionsRequestCode = copy.permissionsRequestCode;
			this.cameraRequestCode = copy.cameraRequestCode;
			this.directoryName = copy.directoryName;
			this.directory = copy.directory;
			this.fileName = copy.fileName;
			this.imageFile = copy.imageFile;
			this.imageUri = copy.imageUri;
			this.callback = copy.callback;
		}

		public Builder permissionsRequestCode(int val) {

			permissionsRequestCode = val;
			return this;
		}

		public Builder cameraRequestCode(int val) {

			cameraRequestCode = val;
			return this;
		}

		public Builder directoryName(String val) {

			directoryName = val;
			return this;
		}

		public Builder directory(File val) {

			directory = val;
			return this;
		}

		public Builder fileName(String val) {

			fileName = val;
			return this;
		}

		public Builder imageFile(File val) {

			imageFile = val;
			return this;
		}

		public Builder imageUri(Uri val) {

			imageUri = val;
			return this;
		}

		public Builder callback(CameraHelper.Callback val) {

			callback = val;
			return this;
		}

		public CameraHelper build() {

			return new CameraHelper(this);
		}
	}
}
