/*
 * Lets the user look up an address by typed text and hands one back to the activity that launched
 * it. onSearch checks that the field is filled in, then search sends the text to the server and
 * shows the replies in a list. Tapping a row, or pressing the use-text button, ends in
 * returnAddress, which sets RESULT_OK and finishes. The address type passed to newIntent only
 * chooses the toolbar title.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.adapter.AddressListAdapter;
import com.ixvadex.coopetaxi.adapter.RecyclerItemClickListener;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.SearchAddressByStringBody;
import com.ixvadex.coopetaxi.data.model.response.AddressesResponse;
import com.ixvadex.coopetaxi.ui.widget.DividerItemDecoration;
import com.ixvadex.coopetaxi.util.DialogUtils;
import com.ixvadex.jarvis.util.UserInputUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Searches the server's addresses by the typed text. A picked result goes back under
 * "key_address" with "key_is_address_from_string" false; the typed text itself can be used
 * instead, as an Address with only a caption and the flag true.
 */
public class SearchAddressActivity extends BaseActivity {

    /**
     * Extra key for the address type that newIntent stores and onCreate reads for the title.
     */
    private static final String KEY_ADDRESS_TYPE = "key_address_type";
    /**
     * Keys of the two result extras written by returnAddress.
     */
    private static final String KEY_ADDRESS = "key_address";
    private static final String KEY_IS_ADDRESS_FROM_STRING = "key_is_address_from_string";

    @BindView(R.id.search_text) TextInputEditText searchText;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * Replaced by each successful search; the row-click listener reads this field at tap time, so
     * a tap always indexes the latest result list.
     */
    private AddressListAdapter adapter;
    /**
     * Created in onCreate and used by both button handlers to check the search field before
     * acting.
     */
    private UserInputUtils uiUtils;

    /**
     * Builds the launch Intent; the chosen type affects nothing but the toolbar title.
     */
    public static Intent newIntent(Context context, int addressType) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtra(KEY_ADDRESS_TYPE, addressType);
        return intent;
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address, false, true, R.layout.toolbar_default);
        // Must follow setContentView so the lookups find the inflated views; searchText and
        // recyclerView are null until this runs.
        ButterKnife.bind(this);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        uiUtils = new UserInputUtils(this);

        // address types: 0 = pick-up, 1 = destination, 2 = favorite
        switch (getIntent().getIntExtra(KEY_ADDRESS_TYPE, TYPE_PICKUP_ADDRESS)) {
            // A missing extra falls back to the pick-up type; a value matching no case leaves the
            // toolbar title unchanged.
            case TYPE_PICKUP_ADDRESS:
                getSupportActionBar().setTitle(R.string.pick_up_address);
                break;
            case TYPE_DROPOFF_ADDRESS:
                getSupportActionBar().setTitle(R.string.drop_off_address);
                break;
            case TYPE_FAVORITE_ADDRESS:
                getSupportActionBar().setTitle(R.string.favorite_address);
                break;
        }

        // Shows results as a vertical list with a separator drawable between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.recycler_separator)));
        // A tap returns that row's address with fromString false; rows appear only after a search
        // has set the adapter.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                (view, position) -> returnAddress(adapter.getItem(position), false)));
    }

    @OnClick(R.id.search_button)
    public void onSearch() {
        // When validateMandatory returns false, nothing is hidden or sent.
        if (uiUtils.validateMandatory(true, searchText)) {
            hideKeyboard();
            search(searchText.getText().toString());
        }
    }

    /**
     * The request runs on a new thread and its callbacks run on the main thread, where they may
     * touch views; the loading dialog stays up until a callback dismisses it.
     */
    private void search(final String text) {
        final ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        Subscription sub = apiService.searchAddressesByString(new SearchAddressByStringBody(text, ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressesResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        progressDialog.dismiss();
                        // Shows the error's message over the list; any earlier results stay on
                        // screen.
                        Snackbar.make(recyclerView, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // When the subscriber signals a token refresh, the same text is searched
                        // again from the start, with a new loading dialog.
                        search(text);
                    }

                    @Override
                    public void onNext(AddressesResponse addressesResponse) {
                        progressDialog.dismiss();
                        ArrayList<Address> addresses = addressesResponse.getAddresses();
                        // A null list counts as no results, so the adapter and the empty check
                        // below never see null.
                        if (addresses == null) addresses = new ArrayList<>();
                        // Each reply builds a new adapter, replacing whatever the previous search
                        // showed.
                        adapter = new AddressListAdapter(addresses);
                        recyclerView.setAdapter(adapter);
                        // An empty reply still replaces the list with an empty one, so old results
                        // vanish and the message explains why.
                        if (addresses.isEmpty())
                            Snackbar.make(recyclerView, R.string.no_address_found, Snackbar.LENGTH_LONG).show();
                    }
                });
        addRxSubscription(sub);
    }

    @OnClick(R.id.use_text_button)
    public void onUseText() {
        if (uiUtils.validateMandatory(true, searchText)) {
            // Only the caption is set on this Address; the true flag lets the caller tell it apart
            // from a server result.
            Address address = new Address();
            address.setCaption(searchText.getText().toString());
            returnAddress(address, true);
        }
    }

    /**
     * putExtra accepts the Address only because it is Serializable or Parcelable; RESULT_OK is set
     * before finish so the launching activity receives the result.
     */
    private void returnAddress(Address address, boolean fromString) {
        Intent intent = new Intent();
        intent.putExtra(KEY_ADDRESS, address);
        intent.putExtra(KEY_IS_ADDRESS_FROM_STRING, fromString);
        setResult(RESULT_OK, intent);
        finish();
    }
}
