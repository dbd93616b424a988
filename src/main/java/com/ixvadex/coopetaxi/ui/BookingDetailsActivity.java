/*
 * Shows one booking passed in through the launching Intent and lets the user cancel it. onCreate
 * reads the parcelable booking, then either fills the views or blanks them when the booking is
 * absent. Cancelling takes two server calls in a row. onCancel asks for the cancellation charge
 * and displayCancelDialog shows it; only a Yes answer reaches cancel, which sends the actual
 * cancellation and, on success, finishes with RESULT_OK. Both calls run off the main thread,
 * deliver their results on the main thread, and are registered with addRxSubscription.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.BookingStatus;
import com.ixvadex.coopetaxi.data.model.FullBooking;
import com.ixvadex.coopetaxi.data.model.body.Contact;
import com.ixvadex.coopetaxi.data.model.body.CustomerInfo;
import com.ixvadex.coopetaxi.data.model.body.Stop;
import com.ixvadex.coopetaxi.data.model.response.CancelBookResponse;
import com.ixvadex.coopetaxi.util.DialogUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookingDetailsActivity extends BaseActivity {

	private static final String KEY_BOOKING = "key_booking";
	public static final String KEY_BOOKING_RESULT = "key_booking_result";
	/**
	 * Result values placed under KEY_BOOKING_RESULT when the screen finishes; every finishing path
	 * shown here passes DEFAULT.
	 */
	public static final int FREE_CANCEL = 0, DEFAULT = 1;

	@BindView(R.id.active_username) TextView username;
	@BindView(R.id.active_pickup_address) TextView pickup;
	@BindView(R.id.active_dropoff_address) TextView dropoff;
	@BindView(R.id.active_date) TextView date;
	@BindView(R.id.active_service) TextView service;
	@BindView(R.id.active_price) TextView price;
	@BindView(R.id.active_status) TextView status;
	@BindView(R.id.cancel_button) Button cancelButton;

	private FullBooking booking;

	public static Intent newIntent(Context context, FullBooking
			booking) {
		Intent intent = new Intent(context, BookingDetailsActivity.class);
		intent.putExtra(KEY_BOOKING, booking);
		return intent;
	}

	@Override protected void inject() {
		Injector.obtain(getApplication(), AppComponent.class).inject(this);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booking_details, false, true, R.layout.toolbar_default);
		ButterKnife.bind(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The extra is null when the activity is started without the booking extra. setupNull then
		// shows empty fields and hides the cancel button, so the onCancel path, which dereferences
		// booking, cannot be clicked.
		booking = getIntent().getParcelableExtra(KEY_BOOKING);

		if (booking != null) setupUI();
		else setupNull();
	}

	private void setupUI() {
		getSupportActionBar().setTitle("#" + booking.getNumber());
		Contact user = booking.getContact();
		username.setText(user.getName());
		ArrayList<Stop> stops = booking.getStops();
		// The first stop is taken as the pickup and the second, if present, as the drop-off. An
		// empty stop list throws here, and a booking with a single stop shows the tell-driver text
		// instead of a drop-off address.
		pickup.setText(stops.get(0).getAddress().getCaption());
		if (stops.size() > 1) dropoff.setText(stops.get(1).getAddress().getCaption());
		else dropoff.setText(R.string.tell_driver_value);
		date.setText(reformatDateForDisplay(booking.getDate()));
		service.setText(booking.getService().getDescription());
		price.setText(booking.getPrice().getNet().getFormattedValue());
		int statusValue = booking.getStatus();
		status.setText(BookingStatus.getStatusMessage(getActivity(), statusValue));
		// Cancel is offered only up to and including DRIVER_ASSIGNED.
		if (statusValue <= BookingStatus.DRIVER_ASSIGNED) {
			cancelButton.setEnabled(true);
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			cancelButton.setEnabled(false);
			cancelButton.setVisibility(View.GONE);
		}
	}

	private void setupNull() {
		getSupportActionBar().setTitle("#");
		username.setText("");
		pickup.setText("");
		dropoff.setText("");
		date.setText("");
		service.setText("");
		price.setText("");
		status.setText("");

		cancelButton.setEnabled(false);
		cancelButton.setVisibility(View.GONE);
	}

	@SuppressWarnings("unused") //BUTTERKNIFE
	@OnClick(R.id.cancel_button) public void onCancel() {
		// A loading dialog is shown before the request and handed to ApiSubscriber; each callback
		// below dismisses it itself.
		final ProgressDialog progressDialog = DialogUtils.showLoadingDialog(BookingDetailsActivity.this);

		Subscription sub = apiService.getCancelCharge(new CustomerInfo(booking.getJobId(), prefUtils.getUserType().get()))
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiSubscriber<CancelBookResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
					@Override public void onError(AppError e) {
						progressDialog.dismiss();
						// An already-cancelled booking is handled like a completed cancellation:
						// the screen closes and reports its result instead of showing an error.
						if(e.getCode().equals("BOOKING_ALREADY_CANCELLED")) finishAfterCancelBooking(DEFAULT);
						else Snackbar.make(username, e.getMessage(), Snackbar.LENGTH_LONG).show();
					}

					// When ApiSubscriber calls onRefreshToken, the whole charge request is run
					// again from the start, with a new loading dialog and a new subscription.
					@Override public void onRefreshToken() {
						BookingDetailsActivity.this.onCancel();
					}

					@Override public void onNext(CancelBookResponse cancelBookResponse) {
						progressDialog.dismiss();
						// A response of type "FREE" shows the free-cancel text. Any other type
						// appends the formatted charge to the cancel-charge text before the dialog
						// is shown.
						if (cancelBookResponse.getType().equals("FREE"))
							displayCancelDialog(getString(R.string.free_cancel));
						else
							displayCancelDialog(getString(R.string.cancel_charge) + cancelBookResponse.getCharge().getFormattedValue());
					}
				});
		addRxSubscription(sub);
	}

	private void displayCancelDialog(String cancelCharge) {
		// The message is the charge text, followed by a full stop, a blank line and the standard
		// cancel message. Yes leads to onConfirmCancel; No has no listener, so it only closes the
		// dialog.
		new AlertDialog.Builder(this)
				.setTitle(R.string.cancel_title)
				.setMessage(cancelCharge + ".\n\n" + getString(R.string.cancel_message))
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								onConfirmCancel(dialog, which);
							}
						})
				.setNegativeButton(R.string.no, null).create().show();
	}

	@SuppressWarnings("UnusedParameters")
	final void onConfirmCancel(DialogInterface dialog, int which) {
		// The dialog and button arguments are ignored; any positive click goes straight to the
		// cancellation request.
		cancel();
	}

	private void cancel() {
		final ProgressDialog progressDialog = DialogUtils.showLoadingDialog(BookingDetailsActivity.this);

		Subscription sub =
				apiService.cancelBooking(new CustomerInfo(booking.getJobId(), prefUtils.getUserType().get()))
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new ApiSubscriber<CancelBookResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
							@Override public void onError(AppError e) {
								progressDialog.dismiss();
								if(e.getCode().equals("BOOKING_ALREADY_CANCELLED")) finishAfterCancelBooking(DEFAULT);
								else Snackbar.make(username, e.getMessage(), Snackbar.LENGTH_LONG).show();
							}

							@Override public void onRefreshToken() {
								// The retry repeats only the cancellation request, not the charge
								// lookup or the confirmation dialog.
								BookingDetailsActivity.this.cancel();
							}

							@Override public void onNext(CancelBookResponse cancelBookResponse) {
								progressDialog.dismiss();
								// A successful cancellation always closes the screen with DEFAULT
								// as the result value.
								finishAfterCancelBooking(DEFAULT);
							}
						});
		addRxSubscription(sub);
	}

	/**
	 * Sends RESULT_OK, with the given value under KEY_BOOKING_RESULT, to the activity that started
	 * this one for a result, then closes this screen.
	 */
	private void finishAfterCancelBooking(int result) {
		Intent intent = new Intent();
		intent.putExtra(KEY_BOOKING_RESULT, result);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
