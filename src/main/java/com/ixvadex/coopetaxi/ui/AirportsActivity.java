/*
 * Lists the airports fetched from the API and lets the user pick one. onCreate sets up the list
 * and its tap handling, then loadAirports asks the server on a new thread and handles the answer
 * on the main thread, replacing the loading view with the list. Tapping a row starts
 * ArrivalDetailsActivity for a result. A RESULT_OK from it is passed up to this screen's caller
 * and ends this screen.
 */
package com.ixvadex.coopetaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.adapter.AddressListAdapter;
import com.ixvadex.coopetaxi.adapter.RecyclerItemClickListener;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.response.AddressesResponse;
import com.ixvadex.coopetaxi.ui.widget.DividerItemDecoration;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The server's airports. A picked airport goes on to ArrivalDetailsActivity, whose result (the
 * airport under "key_address_airport" and the arrival details) is handed back unchanged.
 */
public class AirportsActivity extends BaseActivity {

    /**
     * onActivityResult matches this code to recognise the arrival-details answer.
     */
    private static final int ARRIVAL_DETAILS_REQUEST = 1;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    private AddressListAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, AirportsActivity.class);
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airports, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.airports_title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.recycler_separator)));
        // The lambda reads adapter at tap time. Rows exist only after onNext has set adapter, so
        // position always indexes the list that is shown.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                (view, position) -> startActivityForResult(
                        ArrivalDetailsActivity.newIntent(this, adapter.getItem(position)),
                        ARRIVAL_DETAILS_REQUEST)));

        loadAirports();
    }

    private void loadAirports() {
        // The spinner stays until onNext shows the content or onError shows the message. A retry
        // runs this whole method again.
        loadingWrapper.showLoadingView();
        loadingWrapper.getLoadingView().setLoading(true);

        // The request runs on a new thread, and its callbacks run on the main thread because they
        // touch views.
        Subscription sub = apiService.getAirports()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressesResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        // On failure the loading view shows the message with a retry action that
                        // calls loadAirports again.
                        loadingWrapper.getLoadingView().set(false, e.getMessage(), v -> loadAirports());
                    }

                    @Override
                    public void onRefreshToken() {
                        // Called after the access token is refreshed, so the request is sent again
                        // from the start.
                        loadAirports();
                    }

                    @Override
                    public void onNext(AddressesResponse addressesResponse) {
                        loadingWrapper.showContentView();
                        ArrayList<Address> airports = addressesResponse.getAddresses();
                        // A null list from the server becomes an empty one, so the adapter always
                        // receives a list.
                        adapter = new AddressListAdapter(airports != null ? airports : new ArrayList<>());
                        recyclerView.setAdapter(adapter);
                    }
                });
        addRxSubscription(sub);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other case, such as backing out of the details screen, leaves this screen open on
        // the list.
        if (requestCode == ARRIVAL_DETAILS_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
