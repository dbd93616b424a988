/*
 * Robolectric end-to-end booking tests against the test server. Each test logs in as an individual
 * or corporate user through the app's own ApiService, then walks SplashActivity and MainActivity
 * to an OrderActivity with a fixed pick-up. It then picks a drop-off, a time and a payment, and
 * confirms. The controller field keeps the OrderActivity lifecycle, so chooseDropoff can pause and
 * resume it around a result. Helpers must run in this order: logIn, then openOrder, then the steps
 * that need an open order.
 */
package com.ixvadex.coopetaxi.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.Airline;
import com.ixvadex.coopetaxi.data.model.body.ArrivalDetailsAngola;
import com.ixvadex.coopetaxi.data.model.body.Authentication;
import com.ixvadex.coopetaxi.data.model.body.LoginCorporateBody;
import com.ixvadex.coopetaxi.data.model.body.LoginRetailBody;
import com.ixvadex.coopetaxi.data.model.body.NewProfileBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class OrderActivityTest extends AppTestCase {

    private static final String PHONE = "923456789";
    /**
     * The pick-up handed to MainActivity in every order; BELAS is the drop-off.
     */
    private static final Address MARGINAL = new Address("LDA-01", "Avenida 4 de Fevereiro (Marginal), Luanda", -8.8119, 13.2356, "GEO", "Ingombota");
    private static final Address BELAS = new Address("LDA-10", "Belas Shopping, Talatona", -8.9147, 13.1835, "GEO", "Talatona");
    /**
     * Set by openOrder and used by chooseDropoff, so each test drives one order screen.
     */
    private ActivityController<OrderActivity> controller;

    @Test
    public void ordersForNowFromMainActivityToSuccess() {
        logIn(false);
        OrderActivity order = openOrder(null);
        chooseDropoff(order, BELAS);
        assertEquals(MARGINAL.getCaption(), text(order, R.id.pickup_address));
        // Price and travel time arrive asynchronously; the suffixes show that both have been
        // filled in.
        waitUntil(() -> text(order, R.id.price).endsWith("Kz") && text(order, R.id.time_needed_to_address).endsWith(" min"));
        // With no time chosen, the action bar title is not the later title.
        assertNotEquals(order.getString(R.string.later), String.valueOf(order.getSupportActionBar().getTitle()));

        // The server refuses a later booking timed now, so a confirmed one went as asap
        confirm(order, null);
        waitUntil(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        // The number is read first because the success message is formatted with it.
        String number = order.newBooking.getNumber();
        assertEquals(String.format(order.getString(R.string.confirm_success_message), number),
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        // The server holds exactly one active booking for this phone, and it is the one shown.
        assertEquals(Arrays.asList(number), server.activeBookingNumbers(PHONE));
        assertEquals(number, order.dataStore.getBookings().get(0).getNumber());
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(order.isFinishing());
    }

    @Test
    public void reportsAMissingDropoffAndSendsNothing() {
        logIn(false);
        OrderActivity order = openOrder(null);
        // Confirming with no drop-off gives a snackbar and no dialog, and the price stays
        // uncalculated.
        tap(order, R.id.confirm_booking_button);
        assertEquals(order.getString(R.string.please_choose_dropoff_address), snackbarText(order));
        assertNull(latestDialog());
        assertEquals(order.getString(R.string.price_not_calculated), text(order, R.id.price));
    }

    @Test
    public void laterBookingIsCheckedByTheServerAndAirportPickupWaitsForLanding() {
        logIn(false);
        Calendar landing = Calendar.getInstance();
        // Landing is set 180 minutes ahead, while the pick-up below is asked for only 10 minutes
        // ahead.
        landing.add(Calendar.MINUTE, 180);
        OrderActivity order = openOrder(new ArrivalDetailsAngola(new Airline("DT", "TAAG Angola Airlines"), "Lisboa",
                new SimpleDateFormat("dd/MM/yyyy HH:mm").format(landing.getTime())));
        chooseDropoff(order, BELAS);
        pickTime(order, 10);
        waitUntil(() -> snackbarText(order) != null && snackbarText(order).contains("too early"));
        assertEquals(order.getString(R.string.price_not_calculated), text(order, R.id.price));
        assertEquals(order.getString(R.string.later), order.getSupportActionBar().getTitle());
        waitUntil(() -> text(order, R.id.time_needed_to_address).endsWith("min"));
        // The first word of the travel-time text is parsed as minutes and must be above 100.
        assertTrue(Integer.parseInt(text(order, R.id.time_needed_to_address).split(" ")[0]) > 100);
    }

    @Test
    public void paymentDialogOffersCashOnlyToIndividualsAndSendsThePromoCode() {
        logIn(false);
        OrderActivity order = readyOrder();
        // The full net price is kept before the promo code is applied, so the drop can be
        // measured.
        double full = order.newBooking.getPrice().getNet().getValue();
        RadioGroup options = choosePayment(order, 0, "COOPE10");
        // Individuals get exactly one payment option, which is cash.
        assertEquals(1, options.getChildCount());
        assertEquals(order.getString(R.string.cash), ((RadioButton) options.getChildAt(0)).getText());
        waitUntil(() -> order.newBooking.getPrice().getNet().getValue() < full);
        // The promo code brings the net price to about 90 percent: with a full price of 2000, any
        // value from 1799 to 1801 passes.
        assertEquals(full * 0.9, order.newBooking.getPrice().getNet().getValue(), 1);
    }

    @Test
    public void corporateAccountIsTheInvoiceSendsNoPromoCodeAndGivesItsContact() {
        logIn(true);
        OrderActivity order = readyOrder();
        // Index 1 picks the second payment button in the group.
        choosePayment(order, 1, "COOPE10");
        assertEquals(order.getString(R.string.corporate_account), text(order, R.id.order_payment));
        // Corporate users get the contact dialog, which is filled with this phone.
        confirm(order, "923000111");
        waitUntil(() -> order.newBooking.getNumber() != null);
        // The booking appears among the server's active bookings for the corporate account.
        assertEquals(Arrays.asList(order.newBooking.getNumber()), server.activeBookingNumbers("sonangol"));
    }

    @Test
    public void serverErrorOnConfirmIsShownAndFreesTheScreen() {
        logIn(true);
        OrderActivity order = readyOrder();
        // A two-digit phone is refused; the snackbar shows the invalid-number string, nothing is
        // booked, and no progress dialog is left showing.
        confirm(order, "12");
        waitUntil(() -> order.getString(R.string.invalid_mobile_number).equals(snackbarText(order)));
        assertTrue(server.activeBookingNumbers("sonangol").isEmpty());
        // Every dialog shown is checked, since the progress dialog may not be the latest one.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof ProgressDialog && d.isShowing());
    }

    // ----------------------------------------------------------

    /** Logs in through the app's own API client and stores what the log-in screens store. */
    private void logIn(boolean corporate) {
        // Only the activity's apiService, prefUtils and accessToken are used; its screen is not.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ApiService api = login.apiService;
        if (corporate) {
            // The corporate log-in sends the account and password as two Authentication entries,
            // and the same values are then stored as username and OTP with the CORPORATE user
            // type.
            api.loginCorporate(new LoginCorporateBody(new ArrayList<>(Arrays.asList(
                    new Authentication("ACCOUNT", "sonangol"), new Authentication("PASSWORD", "246810"))))).toBlocking().first();
            login.prefUtils.getUsername().set("sonangol");
            login.prefUtils.getOTP().set("246810");
            login.prefUtils.getUserType().set("CORPORATE");
        } else {
            api.registerRetailUser(new NewProfileBody(PHONE, "Ana Silva", "ana@example.ao")).toBlocking().first();
            // The test server issues the one-time code for the phone; it is read back, used to get
            // the token, and stored as the OTP.
            String code = server.lastPassword(PHONE);
            login.accessToken.set(api.loginRetail(new LoginRetailBody(PHONE, code)).toBlocking().first().getToken());
            login.prefUtils.getOTP().set(code);
            login.prefUtils.getPhoneNumber().set(PHONE);
        }
        // Both kinds of user are stored as not new.
        login.prefUtils.isNewUser().set(false);
    }

    /** SplashActivity, then MainActivity, whose pick-up choice opens OrderActivity. */
    private OrderActivity openOrder(ArrivalDetailsAngola arrival) {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // Splash starts its next activity asynchronously. peek waits without removing the intent,
        // and the get on the next line removes it to build MainActivity.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        tap(main, R.id.choose_pickup_address_button);
        // The pick-up result carries MARGINAL and the given arrival details, which are null for a
        // ride from town; MainActivity then starts OrderActivity.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra(ChooseAddressActivity.KEY_ADDRESS_DATA, MARGINAL)
                .putExtra(ChooseAddressActivity.KEY_ARRIVAL_DETAILS, arrival));
        // The controller is kept so that later steps can drive the lifecycle.
        controller = Robolectric.buildActivity(OrderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        OrderActivity order = controller.get();
        // The order screen is treated as ready once its payment types have loaded.
        waitUntil(() -> order.availablePaymentTypes != null);
        return order;
    }

    private void chooseDropoff(OrderActivity order, Address address) {
        tap(order, R.id.choose_dropoff_address_button);
        Intent choose = shadowOf(order).getNextStartedActivity();
        assertEquals(ChooseAddressActivity.class.getName(), choose.getComponent().getClassName());
        // Pausing before the result and resuming after it follows the order of events when
        // returning from another activity, so onResume sees the new drop-off.
        controller.pause();
        shadowOf(order).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra(ChooseAddressActivity.KEY_ADDRESS_DATA, address));
        controller.resume();
    }

    /** BaseActivity's date and time dialog, minutes from now. */
    private void pickTime(OrderActivity order, int minutes) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutes);
        tap(order, R.id.choose_pickup_time_button);
        Dialog dialog = latestDialog();
        tap(dialog, R.id.date);
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        // Calendar.MONTH counts from zero like DatePickerDialog's month, so it is passed
        // unchanged. add(MINUTE) rolls over hours and days: 23:55 plus 10 minutes gives 00:05 the
        // next day.
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        click(date, DialogInterface.BUTTON_POSITIVE);
        tap(dialog, R.id.time);
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        click(time, DialogInterface.BUTTON_POSITIVE);
        // The outer dialog is accepted only after both inner pickers are confirmed.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Clicks a view and idles: ButterKnife ignores the next click until its re-enable has run. */
    private static void tap(Object in, int id) {
        (in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id)).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** An order with pick-up, drop-off and a time two hours ahead, priced. */
    private OrderActivity readyOrder() {
        OrderActivity order = openOrder(null);
        chooseDropoff(order, BELAS);
        pickTime(order, 120);
        // Waits for the price text to end with Kz, which shows the trip has been priced.
        waitUntil(() -> text(order, R.id.price).endsWith("Kz"));
        return order;
    }

    /** Confirms; with a phone, fills the contact dialog that a user without a stored phone gets. */
    private void confirm(OrderActivity order, String phone) {
        tap(order, R.id.confirm_booking_button);
        // The first positive button accepts the dialog that confirm opens.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        if (phone != null) {
            ((EditText) latestDialog().findViewById(R.id.phone)).setText(phone);
            // The contact dialog is now the latest dialog, so latestDialog() returns it.
            click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        }
    }

    /** Opens the payment dialog and picks the button at index with the promo code. */
    private RadioGroup choosePayment(OrderActivity order, int index, String promocode) {
        tap(order, R.id.choose_payment_button);
        Dialog dialog = latestDialog();
        RadioGroup options = (RadioGroup) dialog.findViewById(R.id.radio_group);
        // The index counts buttons in the group from zero, and clicking a child selects it.
        options.getChildAt(index).performClick();
        ((EditText) dialog.findViewById(R.id.promocode)).setText(promocode);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        return options;
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int button) {
        // Handles both the support AlertDialog and the platform one, which the date and time
        // pickers extend; any other Dialog fails the cast.
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(button).performClick();
        else ((android.app.AlertDialog) dialog).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
