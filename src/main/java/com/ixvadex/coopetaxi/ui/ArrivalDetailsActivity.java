/*
 * Collects flight arrival details for an airport handed in through newIntent: an airline picked
 * from a search dialog, plus date, time and origin text. Opening the dialog adds a text watcher
 * that sends each edit to apiService.getAirlines and rebuilds the list from the response; tapping
 * a row fills the text and marks the airline valid. onOk accepts only when the mandatory fields
 * are filled and validAirline is set. It then returns an ArrivalDetailsAngola and the airport as
 * extras with RESULT_OK, while onCancel returns RESULT_CANCELED.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.adapter.AirlinesAdapter;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.Airline;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.ArrivalDetailsAngola;
import com.ixvadex.coopetaxi.data.model.body.SearchAddressByStringBody;
import com.ixvadex.coopetaxi.data.model.response.AirlinesResponse;
import com.ixvadex.coopetaxi.util.DialogUtils;
import com.ixvadex.jarvis.util.UserInputUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArrivalDetailsActivity extends BaseActivity {

    @BindView(R.id.airline) TextInputEditText airline;
    @BindView(R.id.date) TextInputEditText date;
    @BindView(R.id.time) TextInputEditText time;
    @BindView(R.id.from_input) TextInputLayout fromLayout;
    @BindView(R.id.from) TextInputEditText from;

    /**
     * KEY_AIRPORT is private, so callers start this screen through newIntent; the two public keys
     * let the caller read the result.
     */
    private static final String KEY_AIRPORT = "key_airport";
    public static final String KEY_ARRIVAL_DETAILS = "key_arrival_details";
    public static final String KEY_ADDRESS_AIRPORT = "key_address_airport";

    private EditText dialogAirlineEditText;

    private UserInputUtils uiUtils;

    /**
     * airlines stays null until the first search response arrives, and each later response
     * replaces it wholesale.
     */
    private ArrayList<Airline> airlines;

    private RecyclerView recyclerView;
    private AirlinesAdapter adapter;
    private Airline selectedAirline;
    private boolean validAirline = false;

    private Address airport;

    public static Intent newIntent(Context context, Address airport) {
        Intent intent = new Intent(context, ArrivalDetailsActivity.class);
        intent.putExtra(KEY_AIRPORT, airport);
        return intent;
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrival_details, false, true, R.layout.toolbar_default);
        // Binding must come before setupUI, which sets listeners on the bound airline, date and
        // time fields.
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        // airport is null if the intent lacks the extra; it is only echoed back in the result.
        airport = getIntent().getParcelableExtra(KEY_AIRPORT);
        uiUtils = new UserInputUtils(this);

        airline.setOnClickListener(v -> onAirlineClick());
        setDateTimePickers(date, time);
    }

    private void onAirlineClick() {
        // Passing a throwaway FrameLayout with attach set to false gives the inflated view layout
        // params without adding it anywhere.
        View v = getLayoutInflater().inflate(R.layout.dialog_search_airline, new FrameLayout(this), false);
        dialogAirlineEditText = (EditText) v.findViewById(R.id.airline);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.choose_airline))
                .setView(v)
                .setPositiveButton(R.string.select, (di, i) -> {
                    // The airline field takes whatever text the dialog holds, even typed text
                    // never picked from the list; onOk still rejects that case through
                    // validAirline.
                    airline.setText(dialogAirlineEditText.getText().toString());
                })
                .show();

        // Any edit invalidates the picked airline and searches again
        dialogAirlineEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires when a row tap calls setText. That clears validAirline and
                // starts a new search before the tap handler sets it back to true.
                validAirline = false;
                onAirlineTextChanged(dialogAirlineEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setupRecyclerView();
    }

    private void onAirlineTextChanged(String newStr) {
        // Every edit shows its own loading dialog and sends its own request; each subscription is
        // registered with addRxSubscription, and whichever response arrives last sets the list.
        ProgressDialog dialog = DialogUtils.showLoadingDialog(this);

        Subscription sub = apiService.getAirlines(new SearchAddressByStringBody(newStr, ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AirlinesResponse>(this, apiService, appErrorConverter, prefUtils, dialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        dialog.dismiss();
                        Snackbar.make(fromLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // Reruns the same search with the same text.
                        onAirlineTextChanged(newStr);
                    }

                    @Override
                    public void onNext(AirlinesResponse airlinesResponse) {
                        dialog.dismiss();

                        airlines = airlinesResponse.getAirlines();
                        setupRecyclerView();
                    }
                });
        addRxSubscription(sub);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AirlinesAdapter(airlines, airline -> {
            // setText comes first because it triggers the watcher that sets validAirline to false;
            // assigning selectedAirline and validAirline after it keeps the pick valid.
            dialogAirlineEditText.setText(airline.getName());
            selectedAirline = airline;
            validAirline = true;
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.ok) public void onOk() {
        // The airline field is left out of the mandatory check because only a list pick, tracked
        // by validAirline, counts as valid.
        if (uiUtils.validateMandatory(true, date, time, from)) {
            if (!validAirline) {
                Snackbar.make(airline, R.string.please_pick_valid_airline, Snackbar.LENGTH_LONG).show();
            } else {
                Intent data = new Intent();
                // Date and time text are joined with one space, so date text D and time text T
                // give "D T".
                String dateTime = date.getText().toString() + " " + time.getText().toString();
                data.putExtra(KEY_ARRIVAL_DETAILS, new ArrivalDetailsAngola(
                        selectedAirline, from.getText().toString(), dateTime));
                data.putExtra(KEY_ADDRESS_AIRPORT, airport);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @OnClick(R.id.cancel) public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
