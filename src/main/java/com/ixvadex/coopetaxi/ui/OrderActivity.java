/*
 * Runs the taxi ordering screen, from opening a booking request to confirming it. On creation it
 * chains three server calls: start a booking to get a request id, read the intent extras into that
 * booking, and load payment types; only then does setupUI show the form. Whenever the pickup,
 * drop-off, time or payment changes, getPrice sends a price request, and its callbacks then ask
 * for the pickup delay through getDelay. Confirming goes through a yes/no dialog and an optional
 * contact dialog, then a fresh price, the confirm call, a reload of active bookings and a success
 * dialog that closes the screen. The Address, Price and PaymentType fields, the shared
 * progressDialog and newBooking carry state between these asynchronous steps.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.constructors.OrderBodiesConstructor;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.Booking;
import com.ixvadex.coopetaxi.data.model.FullBooking;
import com.ixvadex.coopetaxi.data.model.PaymentType;
import com.ixvadex.coopetaxi.data.model.Price;
import com.ixvadex.coopetaxi.data.model.body.ArrivalDetailsAngola;
import com.ixvadex.coopetaxi.data.model.body.CalculatePriceBody;
import com.ixvadex.coopetaxi.data.model.body.ConfirmBookingBody;
import com.ixvadex.coopetaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.coopetaxi.data.model.response.CalculatePriceResponse;
import com.ixvadex.coopetaxi.data.model.response.ConfirmBookingResponse;
import com.ixvadex.coopetaxi.data.model.response.DelayArrivalResponse;
import com.ixvadex.coopetaxi.data.model.response.DelayResponse;
import com.ixvadex.coopetaxi.data.model.response.FullActiveBookingResponse;
import com.ixvadex.coopetaxi.data.model.response.PaymentsResponse;
import com.ixvadex.coopetaxi.data.model.response.StartBookingResponse;
import com.ixvadex.coopetaxi.util.DialogUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderActivity extends BaseActivity
        implements BaseActivity.Callback {

    /**
     * Extra keys written by newIntent and read back in getIntentData; KEY_ARRIVAL_DETAILS is also
     * read from the pickup address result in onActivityResult.
     */
    public static final String KEY_ASAP = "key_asap";
    public static final String KEY_PICKUP_ADDRESS = "key_pickup_address";
    public static final String KEY_ARRIVAL_DETAILS = "key_arrival_details";
    public static final String KEY_TIME = "key_time";

    @BindView(R.id.pickup_address) TextView pickupAddress;
    @BindView(R.id.dropoff_address) TextView dropoffAddress;
    @BindView(R.id.order_date_time) TextView time;
    @BindView(R.id.order_payment) TextView payment;
    @BindView(R.id.time_needed_to_address) TextView timeNeededToPickup;
    @BindView(R.id.price) TextView price;

    /**
     * asap starts from the intent and turns false once the user picks a time; it is kept in step
     * with newBooking's own flag.
     */
    private boolean asap;
    private Address pickupAddressValue;
    private Address dropoffAddressValue;
    private ArrivalDetailsAngola arrivalDetails;
    private String promocode;
    private Price priceValue;
    /**
     * These stay empty unless the contact dialog is confirmed, and they are always passed to the
     * confirm request body.
     */
    private String corporateName = "";
    private String corporatePhone = "";
    private String corporateEmail = "";
    /**
     * Filled by loadPaymentTypes; the payment dialog uses each position in this list as the id of
     * its radio button.
     */
    ArrayList<PaymentType> availablePaymentTypes;
    PaymentType paymentType;
    Booking newBooking;
    /**
     * Shared by getPrice, confirmBooking and loadActiveBooking; each one that shows a new loading
     * dialog overwrites it, and each subscriber receives whatever dialog the field holds when that
     * subscriber is created.
     */
    ProgressDialog progressDialog;
    /**
     * Request codes for ChooseAddressActivity; onActivityResult switches on them, so the two
     * values must differ.
     */
    public static final int PICKUP_ADDRESS_REQUEST = 0;
    public static final int DROPOFF_ADDRESS_REQUEST = 1;

    @Override protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    /**
     * time may be null or empty, and then setupUI leaves the placeholder text, which blocks
     * pricing and confirming until a time is picked.
     */
    public static Intent newIntent(Context context, boolean asap, Address pickupAddress, String time, ArrivalDetailsAngola arrivalDetails) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra(KEY_ASAP, asap);
        intent.putExtra(KEY_PICKUP_ADDRESS, pickupAddress);
        intent.putExtra(KEY_TIME, time);
        intent.putExtra(KEY_ARRIVAL_DETAILS, arrivalDetails);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Starts the chain startBookingCreation, then getIntentData, loadPaymentTypes and setupUI;
        // the form stays behind the loading view until that chain succeeds.
        createNewBooking();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_loading, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Null until the options menu has been prepared; getPrice and getDelay show and hide it to
     * signal a price or delay request in flight.
     */
    private MenuItem toolbarProgress;

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        toolbarProgress = menu.findItem(R.id.toolbar_loading_menu);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * An error shows its message in the loading view, and tapping it reruns this step;
     * onRefreshToken reissues the same request.
     */
    final void createNewBooking() {
        loadingWrapper.getLoadingView().setLoading(true);
        Subscription sub = apiService.startBookingCreation()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<StartBookingResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                @Override public void onError(AppError e) {
                    loadingWrapper.getLoadingView().set(false, e.getMessage(), v -> createNewBooking());
                }

                @Override public void onRefreshToken() {
                    createNewBooking();
                }

                @Override public void onNext(StartBookingResponse startBookingResponse) {
                    // newBooking is created only here, so onResume skips pricing until a request
                    // id exists.
                    newBooking = new Booking();
                    newBooking.setRequestId(startBookingResponse.getRequestId());
                    getIntentData();
                    loadPaymentTypes();
                }
            });
        addRxSubscription(sub);
    }

    /**
     * Must run after newBooking exists, because it writes asap and the date into it; asap defaults
     * to true when the extra is absent.
     */
    final void getIntentData() {
        Intent data = getIntent();
        asap = data.getBooleanExtra(KEY_ASAP, true);
        newBooking.setAsap(asap);
        pickupAddressValue = (Address) data.getExtras().get(KEY_PICKUP_ADDRESS);
        newBooking.setDate(data.getStringExtra(KEY_TIME));
        arrivalDetails = data.getParcelableExtra(KEY_ARRIVAL_DETAILS);
    }

    /**
     * Runs only after the booking has a request id, and it alone calls setupUI, so the form never
     * appears without a payment list.
     */
    final void loadPaymentTypes() {
        loadingWrapper.getLoadingView().setLoading(true);
        Subscription sub = apiService.getDataPaymentTypes(new CustomerTypesBody(dataStore.getUserTypeSingletonArray()))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<PaymentsResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                @Override public void onError(AppError e) {
                    loadingWrapper.getLoadingView().set(false, e.getMessage(), v -> loadPaymentTypes());
                }

                @Override public void onRefreshToken() {
                    loadPaymentTypes();
                }

                @Override public void onNext(PaymentsResponse paymentsResponse) {
                    dataStore.setPaymentTypes(paymentsResponse.getPaymentTypes());
                    availablePaymentTypes = paymentsResponse.getPaymentTypes();
                    // The first type returned becomes the default, so the server's list must hold
                    // at least one entry.
                    paymentType = availablePaymentTypes.get(0);
                    setupUI();
                }
            });
        addRxSubscription(sub);
    }

    /**
     * Android delivers onActivityResult before onResume, so returning from the address picker
     * reprices with the newly chosen address; on the very first resume newBooking is still null
     * and nothing is sent.
     */
    @Override protected void onResume() {
        super.onResume();
        if (newBooking != null) {
            getPrice(false);
        }
    }

    /**
     * Builds the price body from the current fields; a null body or an incomplete form sends
     * nothing. With isConfirmBooking set, it shows a blocking dialog and, on success, goes
     * straight on to confirmBooking(). Either outcome also triggers getDelay.
     */
    private void getPrice(final boolean isConfirmBooking) {
        CalculatePriceBody body = OrderBodiesConstructor.getCalculatePriceBody(
                this, pickupAddress, dataStore,
                prefUtils, newBooking.getRequestId(),
                pickupAddressValue, dropoffAddressValue, arrivalDetails,
                asap, paymentType, newBooking.getDate(),
                time.getText().toString(), promocode
        );

        // checkIfAllDataAvailable also shows a snackbar naming the first missing item, so a
        // background reprice from onResume can show that hint too.
        if (body != null && checkIfAllDataAvailable()) {
            // On success the toolbar spinner is hidden by getDelay's callbacks rather than here,
            // so it stays visible until the delay is known.
            toolbarProgress.setVisible(true);
            if (isConfirmBooking) {
                progressDialog = DialogUtils.showLoadingDialog(this);
            }
            Subscription sub = apiService.calculatePrice(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<CalculatePriceResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override public void onError(AppError e) {
                        toolbarProgress.setVisible(false);
                        Snackbar.make(pickupAddress, e.getMessage(), Snackbar.LENGTH_LONG).show();
                        // Only the label changes; priceValue keeps whatever the last successful
                        // response set.
                        price.setText(R.string.price_not_calculated);
                        getDelay();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override public void onRefreshToken() {
                        getPrice(isConfirmBooking);
                    }

                    @Override public void onNext(CalculatePriceResponse calculatePriceResponse) {
                        // priceValue must be set before confirmBooking() runs, because the confirm
                        // body is built from it.
                        priceValue = calculatePriceResponse.getPrice();
                        newBooking.setPrice(priceValue);
                        price.setText(priceValue.getNet().getFormattedValue());
                        getDelay();
                        if (isConfirmBooking) {
                            progressDialog.dismiss();
                            confirmBooking();
                        }
                    }
                });

            addRxSubscription(sub);
        }
    }

    /**
     * Chooses the endpoint from arrivalDetails: when it is null, calculateDelay is called with no
     * arrival data; otherwise calculateArrivalDelay receives the arrival details. Both show the
     * same formatted text.
     */
    private void getDelay() {
        if (arrivalDetails == null) {
            Subscription sub = apiService.calculateDelay(OrderBodiesConstructor.getCalculateDelayBody(prefUtils.getUserType().get(), dataStore.getService(), newBooking.getRequestId(),
                    pickupAddressValue, null))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<DelayResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                        @Override public void onError(AppError e) {
                            toolbarProgress.setVisible(false);
                            Snackbar.make(pickupAddress, e.getMessage(), Snackbar.LENGTH_LONG).show();
                            timeNeededToPickup.setText(R.string.unknown_time_needed_for_arrival);
                        }

                        @Override public void onRefreshToken() {
                            getDelay();
                        }

                        @Override public void onNext(DelayResponse delayAsapResponse) {
                            // The delay value from the response is inserted into the
                            // time_needed_for_arrival format string.
                            timeNeededToPickup.setText(String.format(getString(R.string.time_needed_for_arrival), delayAsapResponse.getDelay()));
                            toolbarProgress.setVisible(false);
                        }
                    });

            addRxSubscription(sub);
        } else {
            Subscription sub = apiService.calculateArrivalDelay(OrderBodiesConstructor.getCalculateDelayBody(prefUtils.getUserType().get(), dataStore.getService(), newBooking.getRequestId(),
                    pickupAddressValue, arrivalDetails))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<DelayArrivalResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                        @Override public void onError(AppError e) {
                            toolbarProgress.setVisible(false);
                            Snackbar.make(pickupAddress, e.getMessage(), Snackbar.LENGTH_LONG).show();
                            timeNeededToPickup.setText(R.string.unknown_time_needed_for_arrival);
                        }

                        @Override public void onRefreshToken() {
                            getDelay();
                        }

                        @Override public void onNext(DelayArrivalResponse delayResponse) {
                            timeNeededToPickup.setText(String.format(getString(R.string.time_needed_for_arrival), delayResponse.getDelay()));
                            toolbarProgress.setVisible(false);
                        }
                    });

            addRxSubscription(sub);
        }
    }

    /**
     * Needs pickupAddressValue to be non-null, because its caption is read directly.
     * onDateTimePick reuses it to refresh the title and time, and the title is only ever switched
     * to the later form, never back.
     */
    final void setupUI() {
        if (!asap) {
            getSupportActionBar().setTitle(R.string.later);
        }
        pickupAddress.setText(pickupAddressValue.getCaption());
        String date = newBooking.getDate();
        // Both null and empty dates fall back to the placeholder, which checkIfAllDataAvailable
        // treats as a missing time.
        if (date != null && !date.equals("")) {
            time.setText(newBooking.getDate());
        } else {
            time.setText(R.string.pickup_date_time);
        }
        loadingWrapper.showContentView();
    }

    @OnClick(R.id.choose_pickup_address_button)
    public void onChoosePickupAddress() {
        // The request code tells onActivityResult which label and field the returned address
        // belongs to.
        startActivityForResult(ChooseAddressActivity.newIntent(this, TYPE_PICKUP_ADDRESS), PICKUP_ADDRESS_REQUEST);
        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @OnClick(R.id.choose_dropoff_address_button)
    public void onChooseDropoffAddress() {
        startActivityForResult(ChooseAddressActivity.newIntent(this, TYPE_DROPOFF_ADDRESS), DROPOFF_ADDRESS_REQUEST);
        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @OnClick(R.id.choose_pickup_time_button)
    public void onChoosePickupTime() {
        displayDateTimeDialog(this);
    }

    @OnClick(R.id.choose_payment_button)
    public void onChoosePayment() {
        displayChoosePaymentMethod();
    }

    private void displayChoosePaymentMethod() {
        // Builds a radio button only for CASH and INVOICE types; every other code in the list is
        // left out of the dialog.
        final View v = getLayoutInflater().inflate(R.layout.dialog_payment_type, new FrameLayout(this), false);
        final RadioGroup options = (RadioGroup) v.findViewById(R.id.radio_group);
        final TextInputEditText promocodeEditText = (TextInputEditText) v.findViewById(R.id.promocode);
        promocodeEditText.setText(promocode);
        int size = availablePaymentTypes.size();
        for (int i = 0; i < size; i++) {
            PaymentType availableType = availablePaymentTypes.get(i);
            if (availableType.getCode().equals("CASH") || availableType.getCode().equals("INVOICE")) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(availableType.getCode().equals("INVOICE") ? getString(R.string.corporate_account) : getString(R.string.cash));
                // the button id is the index into availablePaymentTypes
                radioButton.setId(i);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(this, null);
                params.setMargins(0, 0, 0, dpToPx(this, 16));
                radioButton.setLayoutParams(params);
                // Types are matched by name, so the current choice comes up already checked.
                if (availablePaymentTypes.get(i).getName().equals(paymentType.getName())) {
                    radioButton.setChecked(true);
                }
                options.addView(radioButton);
            }
        }
        new AlertDialog.Builder(this)
            .setTitle(R.string.payment_method)
            .setView(v)
            .setPositiveButton(R.string.select, (dialog, which) -> {
                int checkedId = options.getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 when nothing is checked; the dialog then
                // closes and payment, promocode and price stay unchanged.
                if (checkedId == -1) {
                    return;
                }
                paymentType = availablePaymentTypes.get(checkedId);
                String paymentStr;
                if (paymentType.getCode().equals("INVOICE")) {
                    paymentStr = getString(R.string.corporate_account);
                } else {
                    paymentStr = getString(R.string.cash);
                }
                payment.setText(paymentStr);
                // CORPORATE users never send a promocode; for everyone else the field text is
                // kept, even when it is empty.
                promocode = prefUtils.getUserType().get().equals("CORPORATE") ? null : promocodeEditText.getText().toString();
                getPrice(false);
            })
            .setNegativeButton(R.string.cancel, null)
            .show();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICKUP_ADDRESS_REQUEST: {
                if (resultCode == RESULT_OK) {
                    pickupAddressValue = (Address) data.getExtras().get("key_address_data");
                    // Overwritten on every pickup result, so an address returned without arrival
                    // details clears the earlier ones, because getParcelableExtra returns null for
                    // a missing key.
                    arrivalDetails = data.getParcelableExtra(KEY_ARRIVAL_DETAILS);
                    // A null address blanks the label rather than restoring the placeholder, so
                    // checkIfAllDataAvailable no longer reports it as missing.
                    pickupAddress.setText(pickupAddressValue != null ? pickupAddressValue.getCaption() : "");
                }
            }
            break;
            case DROPOFF_ADDRESS_REQUEST: {
                if (resultCode == RESULT_OK) {
                    dropoffAddressValue = (Address) data.getExtras().get("key_address_data");
                    dropoffAddress.setText(dropoffAddressValue != null ? dropoffAddressValue.getCaption() : "");
                }
            }
            break;
        }
    }

    /**
     * Addresses come back through onActivityResult, so this callback has nothing to do.
     */
    @Override public void onAddressPick(String address) {
    }

    /**
     * Picking a time switches the booking to a scheduled one, then refreshes the title and time
     * label before repricing.
     */
    @Override public void onDateTimePick(String dateTime) {
        asap = false;
        newBooking.setAsap(asap);
        newBooking.setDate(dateTime);
        setupUI();
        getPrice(false);
    }

    @OnClick(R.id.confirm_booking_button)
    public void onConfirm() {
        if (checkIfAllDataAvailable()) {
            askForConfirmBooking();
        }
    }

    /**
     * Compares each label against its placeholder string in a fixed order (pickup, drop-off, time)
     * and stops at the first match. Example: with a pickup chosen but the drop-off still showing
     * specify_drop_location, it shows the drop-off snackbar and returns false.
     */
    private boolean checkIfAllDataAvailable() {
        boolean result = false;
        if (pickupAddress.getText().toString().equals(getString(R.string.specify_pickup_location))) {
            Snackbar.make(pickupAddress, R.string.please_choose_pickup_address, Snackbar.LENGTH_LONG).show();
        } else if (dropoffAddress.getText().toString().equals(getString(R.string.specify_drop_location))) {
            Snackbar.make(pickupAddress, R.string.please_choose_dropoff_address, Snackbar.LENGTH_LONG).show();
        } else if (time.getText().toString().equals(getString(R.string.pickup_date_time))) {
            Snackbar.make(pickupAddress, R.string.please_choose_time, Snackbar.LENGTH_LONG).show();
        } else {
            result = true;
        }
        return result;
    }

    private void askForConfirmBooking() {
        new AlertDialog.Builder(this)
            .setMessage(getString(R.string.confirm_confirm_booking))
            .setPositiveButton(getString(R.string.yes), (dialog, which) -> confirmBooking(true))
            .setNegativeButton(getString(R.string.no), null)
            .create()
            .show();
    }

    /**
     * On the first pass, an empty stored phone number sends the user to the contact dialog, which
     * comes back with false so the check is skipped. Otherwise the price is fetched again, and
     * confirmation happens in that price callback.
     */
    private void confirmBooking(boolean firstTime) {
        if (firstTime && TextUtils.isEmpty(prefUtils.getPhoneNumber().get())) {
            displayGetUserInfoDialog();
        } else {
            getPrice(true);
        }
    }

    /**
     * Reached only from a successful confirm-mode price, so priceValue is current. On success the
     * booking number is stored before loadActiveBooking, because the success dialog reads that
     * number.
     */
    private void confirmBooking() {
        progressDialog = DialogUtils.showLoadingDialog(this);
        ConfirmBookingBody body = OrderBodiesConstructor.getConfirmBookingBody(
                this, pickupAddress, dataStore,
                prefUtils, newBooking.getRequestId(),
                corporateName, corporatePhone, corporateEmail,
                pickupAddressValue, dropoffAddressValue, arrivalDetails,
                asap, paymentType, priceValue, newBooking.getDate(), promocode
        );
        if (body != null) {
            Subscription sub = apiService.confirmBooking(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ConfirmBookingResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override public void onError(AppError e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Snackbar.make(pickupAddress, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override public void onRefreshToken() {
                        confirmBooking();
                    }

                    @Override public void onNext(ConfirmBookingResponse confirmBookingResponse) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        newBooking.setNumber(confirmBookingResponse.getNumber());
                        loadActiveBooking();
                    }
                });
            addRxSubscription(sub);
        }
    }

    private void displayGetUserInfoDialog() {
        final View v = getLayoutInflater().inflate(R.layout.dialog_need_info, new FrameLayout(this), false);
        final EditText name = (EditText) v.findViewById(R.id.name);
        final EditText phone = (EditText) v.findViewById(R.id.phone);
        final EditText email = (EditText) v.findViewById(R.id.email);
        new AlertDialog.Builder(this)
            .setTitle(R.string.mobile_number)
            .setMessage(R.string.please_enter_phone_message)
            .setView(v)
            .setPositiveButton(R.string.select, (dialog, which) -> {
                // Copied as typed, possibly empty, and then sent as the corporate contact fields
                // of the confirm body.
                corporateName = name.getText().toString();
                corporatePhone = phone.getText().toString();
                corporateEmail = email.getText().toString();
                confirmBooking(false);
            })
            .setNegativeButton(R.string.cancel, null)
            .show();
    }

    /**
     * Refreshes the stored bookings after a confirm. An empty list leaves dataStore untouched,
     * while any successful response leads to the success dialog. An error shows a snackbar that
     * stays until its retry action reruns this call.
     */
    final void loadActiveBooking() {
        progressDialog = DialogUtils.showLoadingDialog(this);
        Subscription sub = apiService.getFullActiveBooking(new CustomerTypesBody(dataStore.getUserTypeSingletonArray()))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<FullActiveBookingResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                @Override public void onError(AppError e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Snackbar.make(pickupAddress, e.getMessage(), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.retry, v -> loadActiveBooking())
                            .show();
                }

                @Override public void onRefreshToken() {
                    loadActiveBooking();
                }

                @Override public void onNext(FullActiveBookingResponse activeBookingResponse) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    ArrayList<FullBooking> bookings = activeBookingResponse.getBookings();
                    if (bookings.size() > 0) {
                        dataStore.setBookings(bookings);
                    }
                    displayConfirmSuccessDialog();

                }
            });
        addRxSubscription(sub);
    }

    /**
     * The message fills in the booking number, and both the OK button and any dismissal finish the
     * activity, so closing the dialog in any way leaves the screen.
     */
    final void displayConfirmSuccessDialog() {
        new AlertDialog.Builder(OrderActivity.this)
            .setTitle(R.string.confirm_success_title)
            .setMessage(String.format(getString(R.string.confirm_success_message), newBooking.getNumber()))
            .setPositiveButton(R.string.ok, (dialog, which) -> finish())
            .setOnDismissListener(dialog -> finish())
            .create()
            .show();
    }
}
