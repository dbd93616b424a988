/*
 * Shows the active bookings already kept in DataStore straight away, then asks the server and
 * replaces them with its answer. DataStore holds the single list: the adapter shows it, the
 * booking, driver and rate clicks read from it by position, and a cancellation removes from it.
 * selected records which position was opened, so onActivityResult knows what to remove. Driver
 * ratings go out through sendSurvey behind a progress dialog.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.adapter.BookingsAdapter;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.FullBooking;
import com.ixvadex.coopetaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.coopetaxi.data.model.body.SurveyBody;
import com.ixvadex.coopetaxi.data.model.response.FullActiveBookingResponse;
import com.ixvadex.coopetaxi.ui.widget.DividerItemDecoration;
import com.ixvadex.coopetaxi.util.DialogUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's active bookings, from DataStore at once and then from the server. A booking opens
 * BookingDetailsActivity; one cancelled there leaves the list. The driver of a booking is shown
 * through displayDriverInfo, and the driver of a completed booking can be rated (a survey).
 */
public class BookingsActivity extends BaseActivity implements BookingsAdapter.BookingsCallback {

    private static final int BOOKING_DETAILS_REQUEST = 1;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_view) TextView emptyView;

    private BookingsAdapter adapter;
    /**
     * Position of the booking open in BookingDetailsActivity, removed when it comes back cancelled.
     */
    private int selected = -1;

    public static Intent newIntent(Context context) {
        return new Intent(context, BookingsActivity.class);
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookings, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.bookings_title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.recycler_separator)));

        // With a cached list the content shows at once and loadBookings keeps it on screen.
        // Without one, adapter stays null and loadBookings shows the loading view.
        if (dataStore.getBookings() != null) showBookings();
        loadBookings();
    }

    /**
     * The adapter shows DataStore's own list, so removeBookingAt changes both.
     */
    private void showBookings() {
        loadingWrapper.showContentView();
        // Each call builds a new adapter, so a new server list replaces the whole display instead
        // of being merged into it.
        adapter = new BookingsAdapter(this, dataStore.getBookings(), this);
        recyclerView.setAdapter(adapter);
        updateEmptyView();
    }

    private void updateEmptyView() {
        // This reads DataStore instead of the adapter, so it stays correct after removeBookingAt.
        emptyView.setVisibility(dataStore.getBookings().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadBookings() {
        // Bookings already kept in DataStore stay on screen while the server's list loads.
        if (adapter == null) {
            loadingWrapper.showLoadingView();
            loadingWrapper.getLoadingView().setLoading(true);
        }

        // Bookings are requested for the user types in getUserTypeSingletonArray.
        Subscription sub = apiService.getFullActiveBooking(new CustomerTypesBody(dataStore.getUserTypeSingletonArray()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<FullActiveBookingResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        // With no adapter nothing is on screen, so the loading view carries the
                        // error and the retry. Otherwise the cached list stays visible and a
                        // Snackbar offers the retry.
                        if (adapter == null)
                            loadingWrapper.getLoadingView().set(false, e.getMessage(), v -> loadBookings());
                        else
                            Snackbar.make(recyclerView, e.getMessage(), Snackbar.LENGTH_LONG)
                                    .setAction(R.string.retry, v -> loadBookings())
                                    .show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // After a token refresh the same request is sent again.
                        loadBookings();
                    }

                    @Override
                    public void onNext(FullActiveBookingResponse activeBookingResponse) {
                        ArrayList<FullBooking> bookings = activeBookingResponse.getBookings();
                        // A null list is stored as an empty one, so showBookings and
                        // updateEmptyView can call isEmpty without meeting null.
                        dataStore.setBookings(bookings != null ? bookings : new ArrayList<>());
                        showBookings();
                    }
                });
        addRxSubscription(sub);
    }

    private void openBooking(int position) {
        // Stored before the details screen starts, so its answer can be matched to this position.
        selected = position;
        startActivityForResult(BookingDetailsActivity.newIntent(this, dataStore.getBookingAt(position)),
                BOOKING_DETAILS_REQUEST);
    }

    @Override
    public void onBookingClick(int position) {
        openBooking(position);
    }

    @Override
    public void onDriverClick(int position) {
        // Details opens the booking whose driver is shown.
        displayDriverInfo((driver, shown) -> openBooking(shown),
                dataStore.getBookingAt(position).getDriver(), position);
    }

    @Override
    public void onRateClick(int position) {
        // The job id goes to displayRateDialog, whose callback gives back the survey id and the
        // star count that sendSurvey posts.
        displayRateDialog(dataStore.getBookingAt(position).getJobId(),
                (surveyId, stars) -> sendSurvey(surveyId, stars));
    }

    private void sendSurvey(final String surveyId, final int stars) {
        // The dialog is also handed to ApiSubscriber, and it is dismissed here in both onError and
        // onNext.
        final ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        Subscription sub = apiService.sendSurvey(new SurveyBody(surveyId, stars, false))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        progressDialog.dismiss();
                        Snackbar.make(recyclerView, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // After a token refresh the same survey id and stars are sent again
                        // through a new call.
                        sendSurvey(surveyId, stars);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        progressDialog.dismiss();
                        Snackbar.make(recyclerView, R.string.survey_sent, Snackbar.LENGTH_LONG).show();
                    }
                });
        addRxSubscription(sub);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BookingDetailsActivity answers RESULT_OK with KEY_BOOKING_RESULT only when the booking
        // was cancelled.
        if (requestCode == BOOKING_DETAILS_REQUEST && resultCode == RESULT_OK && data != null
                && data.hasExtra(BookingDetailsActivity.KEY_BOOKING_RESULT) && selected != -1) {
            // Example: with three bookings and selected at 1, the second booking leaves DataStore,
            // the adapter is told that position 1 went, and the row that was at 2 moves up.
            dataStore.removeBookingAt(selected);
            adapter.notifyItemRemoved(selected);
            // Reset so that a later result with no new openBooking removes nothing.
            selected = -1;
            updateEmptyView();
        }
        // super runs in every case, after the removal.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
