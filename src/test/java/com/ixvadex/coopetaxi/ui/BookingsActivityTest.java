/*
 * Tests the bookings list and the booking details screen against the server. It covers opening and
 * cancelling a booking, the driver info dialog, rating a ride, the cancel charge rules, and
 * keeping stored bookings when the server is down. Static helpers log in, book taxis through the
 * app's ApiService and OrderBodiesConstructor, and open BookingsActivity once its adapter holds an
 * expected count. Booking statuses are set on the server with setBookingStatus, mostly before the
 * list loads. One test changes a status afterwards to cover a booking whose stored copy is out of
 * date.
 */
package com.ixvadex.coopetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.data.constructors.OrderBodiesConstructor;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.PaymentType;
import com.ixvadex.coopetaxi.data.model.Price;
import com.ixvadex.coopetaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.coopetaxi.data.model.body.LoginRetailBody;
import com.ixvadex.coopetaxi.data.model.body.NewProfileBody;
import com.ixvadex.coopetaxi.data.model.body.SearchAddressByStringBody;
import com.ixvadex.coopetaxi.stubs.server.StubServer;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BookingsActivityTest extends AppTestCase {

    static final String PHONE = "923111222";

    /** Signs up through the app's API, stores the log-in as ConfirmActivity does; SplashActivity loads DataStore. */
    static SplashActivity logIn(StubServer server) {
        // LoginActivity is only created, not started or shown, so that its injected apiService,
        // accessToken and prefUtils can be reached.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
        login.apiService.registerRetailUser(new NewProfileBody(PHONE, "Ana Silva", "ana@example.ao")).toBlocking().first();
        String password = server.lastPassword(PHONE);
        login.accessToken.set(login.apiService.loginRetail(new LoginRetailBody(PHONE, password)).toBlocking().first().getToken());
        login.prefUtils.getOTP().set(password);
        login.prefUtils.getPhoneNumber().set(PHONE);
        // The returned splash is later handed to book() for its injected apiService, dataStore and
        // prefUtils.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /** Books a taxi now from an address found by text, as OrderActivity does: its number. */
    static String book(BaseActivity a) {
        ApiService api = a.apiService;
        // Each booking gets a fresh requestId, which both the price body and the confirm body
        // carry. It uses the first payment type for the user's types and the first address found
        // for "Rua".
        String requestId = api.startBookingCreation().toBlocking().first().getRequestId();
        PaymentType cash = api.getDataPaymentTypes(new CustomerTypesBody(a.dataStore.getUserTypeSingletonArray()))
                .toBlocking().first().getPaymentTypes().get(0);
        Address pickup = api.searchAddressesByString(new SearchAddressByStringBody("Rua", "1")).toBlocking().first().getAddresses().get(0);
        View view = a.findViewById(android.R.id.content);
        // The price comes back from the server and is passed unchanged into confirmBooking. Both
        // body constructors take the activity's content root as their view.
        Price price = api.calculatePrice(OrderBodiesConstructor.getCalculatePriceBody(a, view, a.dataStore, a.prefUtils, requestId,
                pickup, null, null, true, cash, null, a.getString(R.string.pickup_date_time), null)).toBlocking().first().getPrice();
        return api.confirmBooking(OrderBodiesConstructor.getConfirmBookingBody(a, view, a.dataStore, a.prefUtils, requestId,
                null, null, null, pickup, null, null, true, cash, price, null, null)).toBlocking().first().getNumber();
    }

    static BookingsActivity openBookings(int count) {
        BookingsActivity bookings = Robolectric.setupActivity(BookingsActivity.class);
        // Waits for exactly count rows, so a list still holding old or partial data does not pass.
        waitUntil(() -> bookings.recyclerView.getAdapter() != null && bookings.recyclerView.getAdapter().getItemCount() == count);
        return bookings;
    }

    /**
     * Measures and lays out the list at 480x800 so its children exist. getChildAt then returns the
     * visible row at position, which matches the adapter position only while the list is scrolled
     * to the top.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position);
    }

    static AlertDialog shownDialog() {
        // Dialogs open after asynchronous work, so this waits until the newest dialog is a support
        // AlertDialog that is showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void bookingOpenedAndCancelledInDetailsLeavesTheList() {
        SplashActivity splash = logIn(server);
        String first = book(splash), second = book(splash);
        BookingsActivity bookings = openBookings(2);

        // Row 0 is expected to be the first booking made.
        row(bookings.recyclerView, 0).performClick();
        Intent opened = shadowOf(bookings).getNextStartedActivity();
        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class, opened).setup().get();
        assertEquals("#" + first, details.getSupportActionBar().getTitle());
        details.cancelButton.performClick();
        AlertDialog charge = shownDialog();
        // A booking whose status was never set is expected to be offered a free cancel.
        assertTrue(message(charge).startsWith(details.getString(R.string.free_cancel)));
        charge.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(details::isFinishing);
        // After the cancel, the server lists only the second booking as active.
        assertEquals(Collections.singletonList(second), server.activeBookingNumbers(PHONE));

        // Passing the details result back must drop the cancelled row. The count is checked with
        // no wait, so the list updates from the result itself.
        shadowOf(bookings).receiveResult(opened, BookingsActivity.RESULT_OK, shadowOf(details).getResultIntent());
        assertEquals(1, bookings.recyclerView.getAdapter().getItemCount());
        assertEquals("#" + second, ((TextView) row(bookings.recyclerView, 0).findViewById(R.id.booking_number)).getText().toString());
    }

    @Test
    public void driverInfoDetailsOpensThatBooking() {
        SplashActivity splash = logIn(server);
        book(splash);
        String driven = book(splash);
        server.setBookingStatus(driven, 20);
        BookingsActivity bookings = openBookings(2);

        // Only the booking set to status 20 shows a driver button. Row 0 is the booking with no
        // status set.
        assertEquals(View.GONE, row(bookings.recyclerView, 0).findViewById(R.id.driver_button).getVisibility());
        row(bookings.recyclerView, 1).findViewById(R.id.driver_button).performClick();
        AlertDialog driver = shownDialog();
        // The dialog must name the driver of the stored booking at position 1.
        assertTrue(message(driver).contains(bookings.dataStore.getBookingAt(1).getDriver().getName()));
        // The dialog's positive button starts BookingDetailsActivity for that same booking.
        driver.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BookingDetailsActivity details = Robolectric.buildActivity(BookingDetailsActivity.class,
                shadowOf(bookings).getNextStartedActivity()).setup().get();
        assertEquals("#" + driven, details.getSupportActionBar().getTitle());
    }

    @Test
    public void driverOfCompletedBookingRatedThroughSurvey() {
        SplashActivity splash = logIn(server);
        String done = book(splash);
        // The rate button is used on a booking set to status 50.
        server.setBookingStatus(done, 50);
        BookingsActivity bookings = openBookings(1);

        row(bookings.recyclerView, 0).findViewById(R.id.rate_button).performClick();
        AlertDialog rate = shownDialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(4);
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The survey is sent asynchronously. The Snackbar confirms it, and the server must record
        // rating 4 under that booking's number.
        waitUntil(() -> bookings.getString(R.string.survey_sent).equals(snackbarText(bookings)));
        assertEquals(Integer.valueOf(4), server.surveyRating(done));
    }

    @Test
    public void cancelChargedClosedWhenAlreadyCancelledAndNoneAfterDriverAssigned() {
        SplashActivity splash = logIn(server);
        // The three bookings appear in the list in booking order, at positions 0, 1 and 2.
        String assigned = book(splash), cancelled = book(splash), arrived = book(splash);
        server.setBookingStatus(assigned, 20);
        server.setBookingStatus(arrived, 30);
        BookingsActivity bookings = openBookings(3);
        // Set after the list has loaded, so the stored booking at position 1 keeps its earlier
        // state while the server holds status 60.
        server.setBookingStatus(cancelled, 60);

        BookingDetailsActivity charged = details(bookings, 0);
        assertEquals(View.VISIBLE, charged.cancelButton.getVisibility());
        charged.cancelButton.performClick();
        // The charge message joins the cancel_charge text, the amount with its currency, a blank
        // line, and cancel_message.
        assertEquals(charged.getString(R.string.cancel_charge) + "500.00 Kz.\n\n" + charged.getString(R.string.cancel_message),
                message(shownDialog()));

        BookingDetailsActivity gone = details(bookings, 1);
        gone.cancelButton.performClick();
        waitUntil(gone::isFinishing);
        // Cancelling the booking that the server already holds at status 60 finishes details, with
        // DEFAULT as the booking result.
        assertEquals(BookingDetailsActivity.DEFAULT,
                shadowOf(gone).getResultIntent().getIntExtra(BookingDetailsActivity.KEY_BOOKING_RESULT, -1));

        // The booking set to status 30 shows no cancel button.
        assertEquals(View.GONE, details(bookings, 2).cancelButton.getVisibility());
    }

    @Test
    public void storedBookingsStayShownWithRetryWhenTheServerFails() throws IOException {
        SplashActivity splash = logIn(server);
        book(splash);
        openBookings(1);
        // The server stops after one successful load, so only the bookings stored from that load
        // remain.
        server.shutdown();

        // A new BookingsActivity fails to refresh. It must show the network error with a retry
        // action, while the list stays visible with the stored booking.
        BookingsActivity bookings = Robolectric.setupActivity(BookingsActivity.class);
        waitUntil(() -> snackbarText(bookings) != null);
        assertEquals(bookings.getString(R.string.error_network), snackbarText(bookings));
        assertEquals(bookings.getString(R.string.retry),
                ((TextView) bookings.findViewById(android.support.design.R.id.snackbar_action)).getText().toString());
        assertTrue(bookings.recyclerView.isShown());
        assertEquals(1, bookings.recyclerView.getAdapter().getItemCount());
    }

    /**
     * Opens details straight from the stored booking at position, without clicking a row.
     */
    private static BookingDetailsActivity details(BookingsActivity bookings, int position) {
        return Robolectric.buildActivity(BookingDetailsActivity.class,
                BookingDetailsActivity.newIntent(bookings, bookings.dataStore.getBookingAt(position))).setup().get();
    }
}
