/*
 * Gives the app's activities a common base: each subclass fills the injected fields through
 * inject(), which onCreate calls right after the framework setup, and the analytics and API code
 * rely on those fields being set. Each resume reports a screen view to analytics under a name
 * derived from the class name. A set of dialog helpers collects input (a typed address, a date and
 * time from pickers, an address from a list, a driver's details, a driver rating fetched through
 * the API) and hands the result to the small callback interfaces declared at the end. Rx
 * subscriptions registered through addRxSubscription are gathered in one composite that is
 * unsubscribed when the activity is destroyed.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.adapter.AddressListAdapter;
import com.ixvadex.coopetaxi.adapter.RecyclerItemClickListener;
import com.ixvadex.coopetaxi.data.AccessToken;
import com.ixvadex.coopetaxi.data.AppErrorConverter;
import com.ixvadex.coopetaxi.data.DataStore;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.Driver;
import com.ixvadex.coopetaxi.data.model.body.CustomerInfo;
import com.ixvadex.coopetaxi.data.model.response.SurveyResponse;
import com.ixvadex.coopetaxi.ui.widget.DividerItemDecoration;
import com.ixvadex.coopetaxi.util.DialogUtils;
import com.ixvadex.coopetaxi.util.PrefUtils;
import com.ixvadex.jarvis.app.JarvisActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Abstract because each subclass must supply inject(); screen tracking, subscription cleanup and
 * the dialog helpers come from here.
 */
public abstract class BaseActivity extends JarvisActivity {
    /**
     * Address dialog kinds for displayAddressAddDialog; each one picks the dialog title, and the
     * favorite kind also changes the hint.
     */
    public static final int TYPE_PICKUP_ADDRESS = 0;
    public static final int TYPE_DROPOFF_ADDRESS = 1;
    public static final int TYPE_FAVORITE_ADDRESS = 2;
    /**
     * Picker kinds for createDateTimeClickListener; they reuse the values 0 and 1 of the address
     * kinds, so the two sets must not be mixed.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_TIME = 1;

    /**
     * Used in onResume; like the other injected fields it stays null until the subclass's inject()
     * has run.
     */
    @Inject Tracker tracker;
    /**
     * Created lazily by addRxSubscription, so it stays null for activities that never register
     * one, which is why onDestroy checks it first.
     */
    protected CompositeSubscription rxSubscriptions;

    @Inject DataStore dataStore;
    @Inject ApiService apiService;
    @Inject AppErrorConverter appErrorConverter;
    @Inject PrefUtils prefUtils;
    /**
     * Handed on to ApiSubscriber in displayRateDialog together with the other injected helpers.
     */
    @Inject @AccessToken Preference<String> accessToken;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so a subclass can use the injected fields only after its own
        // call to super.onCreate returns.
        inject();
    }

    protected abstract void inject();

    protected void addRxSubscription(Subscription subscription) {
        if (rxSubscriptions == null) rxSubscriptions = new CompositeSubscription();
        rxSubscriptions.add(subscription);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancels every request registered through addRxSubscription, so callbacks such as
        // displayRateDialog's onNext do not run against a destroyed activity; in RxJava 1,
        // anything added to an already unsubscribed composite is unsubscribed at once.
        if (rxSubscriptions != null) rxSubscriptions.unsubscribe();
    }

    @Override protected void onResume() {
        super.onResume();

        // Example: RideHistoryActivity becomes RideHistory and is reported as "Ride History".
        tracker.setScreenName(splitCamelCase(getScreenName()));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Subclasses may override this; replace removes every occurrence of "Activity", not only a
     * trailing one.
     */
    protected String getScreenName() {
        return getClass().getSimpleName().replace("Activity", "");
    }

    /**
     * Inserts a space at three kinds of boundary: before the last capital of a run of capitals
     * followed by a lowercase letter ("URLParser" gives "URL Parser"), before any capital that
     * follows a non-capital ("RideHistory" gives "Ride History"), and between a letter and a
     * non-letter ("Step2" gives "Step 2").
     */
    static String splitCamelCase(String s) {
        return s.replaceAll(
                String.format("%s|%s|%s",
                        "(?<=[A-Z])(?=[A-Z][a-z])",
                        "(?<=[^A-Z])(?=[A-Z])",
                        "(?<=[A-Za-z])(?=[^A-Za-z])"
                ),
                " "
        );
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Inflates against a throwaway FrameLayout without attaching, so the root's layout parameters
     * are kept; the typed text goes to callback.onAddressPick only when it is non-empty.
     */
    protected void displayAddressAddDialog(Callback callback, int addressType) {
        View layout = getLayoutInflater().inflate(R.layout.dialog_address, new FrameLayout(this), false);
        EditText address = (EditText) layout.findViewById(R.id.address);

        if (addressType == BaseActivity.TYPE_FAVORITE_ADDRESS)
            address.setHint(R.string.favorite_adress_hint);

        // addressType must be one of the three TYPE_*_ADDRESS values, since no other value gives
        // titleResource a string resource.
        int titleResource = 0;
        switch (addressType) {
            case TYPE_PICKUP_ADDRESS:
                titleResource = R.string.pick_up_address;
                break;
            case TYPE_DROPOFF_ADDRESS:
                titleResource = R.string.drop_off_address;
                break;
            case TYPE_FAVORITE_ADDRESS:
                titleResource = R.string.favorite_address;
                break;
        }
        ((TextView) layout.findViewById(R.id.address_title)).setText(titleResource);


        // Any button press closes an AlertDialog, so on empty input the snackbar appears over the
        // activity's content and the user has to reopen the dialog.
        new AlertDialog.Builder(this)
                .setView(layout)
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        String addressStr = address.getText().toString();
                        if (addressStr.equals("")) {
                            Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                                    R.string.empty_address,
                                    Snackbar.LENGTH_SHORT).show();
                        } else
                            callback.onAddressPick(addressStr);
                    }
                }).setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * The calendar is shared by the click listener and the picker listener, so each pick is kept
     * and seeds the next opening of the picker.
     */
    private View.OnClickListener createDateTimeClickListener(final Calendar calendar, final EditText editText, int type) {
        View.OnClickListener listener = null;
        switch (type) {
            case TYPE_DATE:
                final DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Stores the date part only, leaving the calendar's time fields as they
                        // were.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The field shows the date in the date_format pattern, the same pattern
                        // reformatDateForDisplay expects.
                        editText.setText(new SimpleDateFormat(getString(R.string.date_format)).format(calendar.getTime()));
                    }
                };
                listener = new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Opens on the calendar's current values, so after a pick it shows the
                        // chosen date rather than today.
                        new DatePickerDialog(BaseActivity.this, datePickerListener,
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();

                    }
                };
                break;
            case TYPE_TIME:
                final TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        editText.setText(new SimpleDateFormat(getString(R.string.time_format)).format(calendar.getTime()));
                    }
                };
                listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The final true selects 24-hour mode; the chosen time is written in the
                        // time_format pattern.
                        new TimePickerDialog(BaseActivity.this, timePickerListener,
                                calendar.get(Calendar.HOUR_OF_DAY),
                                calendar.get(Calendar.MINUTE), true).show();
                    }
                };
                break;
        }
        // Stays null for a type other than TYPE_DATE or TYPE_TIME.
        return listener;
    }

    /**
     * Each non-null field gets its own Calendar starting at the current moment, and fields passed
     * as null are skipped.
     */
    protected void setDateTimePickers(EditText dateEditText, EditText timeEditText) {
        if (dateEditText != null) {
            final Calendar calendarDate = Calendar.getInstance();
            dateEditText.setOnClickListener(createDateTimeClickListener(calendarDate, dateEditText, TYPE_DATE));
        }

        if (timeEditText != null) {
            final Calendar calendarTime = Calendar.getInstance();
            timeEditText.setOnClickListener(createDateTimeClickListener(calendarTime, timeEditText, TYPE_TIME));
        }
    }

    /**
     * Both pickers start from now; the dialog hands on one string only when both fields have been
     * filled.
     */
    protected void displayDateTimeDialog(Callback callback) {
        View layout = getLayoutInflater().inflate(R.layout.dialog_datetime, new FrameLayout(this), false);
        EditText date = (EditText) layout.findViewById(R.id.date);
        EditText time = (EditText) layout.findViewById(R.id.time);
        setDateTimePickers(date, time);

        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_date_pickup_title)
                .setView(layout)
                .setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        String dateStr = date.getText().toString();
                        String timeStr = time.getText().toString();

                        // The joined string is date, a single space, then time, which is the
                        // layout reformatDateForDisplay parses.
                        if (dateStr.equals("") || timeStr.equals("")) {
                            Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                                    R.string.invalid_datetime,
                                    Snackbar.LENGTH_SHORT).show();
                        } else
                            callback.onDateTimePick(dateStr + " " + timeStr);
                    }
                }).setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * The context is used for the layout manager and the divider drawable, while inflation and the
     * dialog use this activity.
     */
    protected void displayAddressListDialog(Context context, AddressListCallback callback, ArrayList<Address> addresses) {
        View layout = getLayoutInflater().inflate(R.layout.dialog_addresses_list, new FrameLayout(this), false);
        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(context, R.drawable.recycler_separator)));

        final AddressListAdapter adapter = new AddressListAdapter(addresses);
        recyclerView.setAdapter(adapter);


        // Built before the touch listener is added so the listener can dismiss it; with no
        // buttons, an item tap or the usual back or outside touch are the only ways to close it.
        final Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_address)
                .setView(layout)
                .create();

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View itemView, int position) {
                        // position indexes the adapter built from addresses, so the callback
                        // receives the Address object that was tapped.
                        callback.onAddressPick(adapter.getItem(position));
                        dialog.dismiss();
                    }
                })
        );

        dialog.show();
    }

    /**
     * The driver_details string must take four values in this order: name, phone, registration
     * number and manufacturer; selected is passed unchanged to onDetails.
     */
    protected void displayDriverInfo(final DriverCallback callback, Driver driver, final int selected) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.driver_details_title)
                .setMessage(String.format(getString(R.string.driver_details),
                        driver.getName(),
                        driver.getPhone(),
                        driver.getCarRegNumber(),
                        driver.getVehicleManufacturer()))
                .setPositiveButton(R.string.details, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        callback.onDetails(driver, selected);
                    }
                }).create().show();
    }

    protected String reformatDateForDisplay(String date) {
        // The two patterns differ only in the gap: one space between date and time when parsing,
        // five when formatting, so "D T" comes back as "D     T".
        SimpleDateFormat oldFormat = new SimpleDateFormat(getString(R.string.date_format) + " " + getString(R.string.time_format));
        SimpleDateFormat newFormat = new SimpleDateFormat(getString(R.string.date_format) + "     " + getString(R.string.time_format));

        Date d = null;
        try {
            d = oldFormat.parse(date);
        } catch (ParseException ignored) {
        }

        return newFormat.format(d);
    }

    /**
     * Requests the survey for this booking and prompts the user to rate the driver.
     *
     * @param callback receives the survey id and the chosen rating
     */
    protected void displayRateDialog(final String bookingId, final RatingCallback callback) {
        // Shown before the request starts; each outcome dismisses it before showing anything else.
        final ProgressDialog dialog = DialogUtils.showLoadingDialog(this);
        // The request runs on a new thread and its results arrive on the main thread, where the
        // dialogs and snackbars can be shown.
        Subscription sub = apiService.getSurvey(new CustomerInfo(bookingId, prefUtils.getUserType().get()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<SurveyResponse>(this, apiService, appErrorConverter, prefUtils, dialog, accessToken) {
                    @Override public void onError(AppError error) {
                        dialog.dismiss();
                        Snackbar.make(BaseActivity.this.getWindow().getDecorView().findViewById(android.R.id.content),
                                error.getMessage(),
                                Snackbar.LENGTH_LONG).show();
                    }

                    // Starts the whole flow again with the same arguments, which shows a new
                    // loading dialog and sends a new survey request.
                    @Override public void onRefreshToken() {
                        displayRateDialog(bookingId, callback);
                    }

                    // The rating dialog appears only once the survey has arrived, because the
                    // survey id it reports comes from this response.
                    @Override public void onNext(final SurveyResponse surveyResponse) {
                        dialog.dismiss();

                        View layout =
                                BaseActivity.this.getLayoutInflater().inflate(R.layout.dialog_rate_driver, new FrameLayout(BaseActivity.this.getActivity()), false);
                        AppCompatRatingBar ratingBar = (AppCompatRatingBar) layout.findViewById(R.id.rating_bar);

                        new AlertDialog.Builder(BaseActivity.this.getActivity())
                                .setTitle(R.string.rate_our_driver)
                                .setMessage(R.string.rate_message)
                                .setView(layout)
                                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {
                                        // The int cast drops any fraction, so 3.5 stars is
                                        // reported as 3.
                                        callback.onDriverRated(surveyResponse.getSurvey().getId(), (int) ratingBar.getRating());
                                    }
                                })
                                .show();
                    }
                });
        // Registered so that onDestroy cancels the request if the activity goes away first.
        addRxSubscription(sub);
    }

    /**
     * Scales by the horizontal physical density divided by the baseline 160 dpi.
     */
    protected int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: with xdpi 320 the factor is 2.0, so 16 dp gives 32 px; Math.round keeps the
        // result to the nearest whole pixel.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Shared by the address and date-time dialogs; each dialog calls only its own method, so an
     * implementer may leave the other empty.
     */
    public interface Callback {
        void onAddressPick(String address);

        void onDateTimePick(String dateTime);
    }

    public interface AddressListCallback {
        void onAddressPick(Address address);
    }

    public interface DriverCallback {
        void onDetails(Driver driver, int selected);
    }

    /**
     * stars is the rating bar's value with its fractional part dropped.
     */
    public interface RatingCallback {
        void onDriverRated(String surveyId, int stars);
    }
}
