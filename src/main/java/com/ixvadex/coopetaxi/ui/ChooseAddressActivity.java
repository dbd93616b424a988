/*
 * Lets the user choose a pick-up, drop-off or favorite address and hands it back to the calling
 * activity as a result. `onCreate` shapes the screen for the requested address type and loads the
 * recent addresses into a list. The user can instead take an address from the map, search,
 * airports or the "tell driver" option; the first three open other activities, whose replies
 * arrive in `onActivityResult`. `pickAddress` keeps the radio buttons, the recent-list selection
 * and the `source` field in step, and `returnResult` reads `source` to build the reply. When the
 * data store reports that a favorite is being added, saving first asks for a name and posts the
 * address to the API.
 */
package com.ixvadex.coopetaxi.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.adapter.RecentAddressesAdapter;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.AddressesBody;
import com.ixvadex.coopetaxi.data.model.body.ArrivalDetailsAngola;
import com.ixvadex.coopetaxi.data.model.body.BookBody;
import com.ixvadex.coopetaxi.data.model.body.FavoriteAddressShort;
import com.ixvadex.coopetaxi.data.model.response.AddressResponse;
import com.ixvadex.coopetaxi.data.model.response.AddressesResponse;
import com.ixvadex.coopetaxi.data.model.response.FavoriteAddress;
import com.ixvadex.coopetaxi.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseAddressActivity extends BaseActivity implements RecentAddressesAdapter.RecentAdapterCallback {

    /**
     * Request codes that `onActivityResult` uses, together with
     * `PickAddressFromMapActivity.ADDRESS_MAP_REQUEST`, to tell which child activity replied.
     */
    public static final int SEARCH_ADDRESS_REQUEST = 5;
    public static final int ADDRESS_AIRPORTS_REQUEST = 6;
    /**
     * `KEY_ADDRESS_DATA` is read from the map picker's reply and is also the key under which this
     * activity returns its chosen address.
     */
    public static final String KEY_ADDRESS_DATA = "key_address_data";
    public static final String KEY_ARRIVAL_DETAILS = "key_arrival_details";
    public static final String KEY_FAVORITE_ADDRESS = "key_favorite_address";

    /**
     * `source` holds one of these values, or -1 when nothing is chosen. `SOURCE_MAP` and
     * `SOURCE_TELL_DRIVER` also serve as indices into `nonRecyclerButtons`; the airports radio
     * sits at list index 2, which is why the code uses a literal 2 for it.
     */
    private static final int SOURCE_MAP = 0;
    private static final int SOURCE_TELL_DRIVER = 1;
    private static final int SOURCE_RECENT = 2;
    private static final int SOURCE_AIRPORTS = 3;

    /**
     * `setupUI` reads a starting Address under this key, but `newIntent` sets only the type, so
     * when started through `newIntent` the `addressData` field starts as null.
     */
    private static final String KEY_ADDRESS_FROM_MAP = "key_address_from_map";
    private static final String KEY_ADDRESS_TYPE = "key_address_type";

    /**
     * `addressType` should be one of the TYPE_* values switched on in `setupUI`; it is also passed
     * on to the map picker, the search screen and the recent-address adapter.
     */
    public static Intent newIntent(Context context, int addressType) {
        Intent intent = new Intent(context, ChooseAddressActivity.class);
        intent.putExtra(KEY_ADDRESS_TYPE, addressType);
        return intent;
    }

    @BindView(R.id.recent_addresses_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.select_address_map_header)
    TextView selectFromMapHeader;
    @BindView(R.id.airports_header)
    TextView airportsHeader;
    @BindView(R.id.airports_button)
    CardView airportsSection;
    @BindView(R.id.tell_driver_header)
    TextView tellDriverHeader;
    @BindView(R.id.tell_driver_button)
    CardView tellDriverSection;
    @BindView(R.id.recent_header)
    TextView recentHeader;
    @BindView(R.id.save_button)
    Button saveButton;
    /**
     * List order follows the id order given here: map, then tell-driver, then airports.
     */
    @BindViews({R.id.address_from_map_radio_button, R.id.tell_driver_radio_button, R.id.airports_radio_button})
    List<RadioButton> nonRecyclerButtons;

    /**
     * The adapter stays null until a recent-address load returns at least one entry, which is why
     * `pickAddress` checks it before use.
     */
    private RecentAddressesAdapter adapter;
    /**
     * The address that will be returned. It is set by the map, search or airports replies; for a
     * recent pick it is taken from the adapter when the user saves.
     */
    private Address addressData;
    private int addressType;
    /**
     * Starts at -1. `returnResult` then takes its default branch and returns `addressData` as it
     * is.
     */
    private int source = -1;
    /**
     * Filled only from the airports reply, and sent back only when `source` is `SOURCE_AIRPORTS`.
     */
    private ArrivalDetailsAngola arrivalDetails;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address, true, true, R.layout.toolbar_default);
        // Binding must come before `setupUI`, which writes to the bound views right away.
        ButterKnife.bind(this);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choose_address, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setupUI() {
        Intent intent = getIntent();

        addressData = intent.getParcelableExtra(KEY_ADDRESS_FROM_MAP);
        // A missing type falls back to the pick-up layout.
        addressType = intent.getIntExtra(KEY_ADDRESS_TYPE, TYPE_PICKUP_ADDRESS);

        // An address type that matches no case leaves every section as the layout declares it, but
        // the recent list still loads.
        switch (addressType) {
            case TYPE_PICKUP_ADDRESS:
                //noinspection ConstantConditions
                getSupportActionBar().setTitle(R.string.pick_up_address);
                address.setText(R.string.select_pickup_address_from_map);
                selectFromMapHeader.setText(R.string.select_pickup);
                airportsHeader.setVisibility(View.VISIBLE);
                airportsSection.setVisibility(View.VISIBLE);
                tellDriverHeader.setVisibility(View.GONE);
                tellDriverSection.setVisibility(View.GONE);
                break;
            case TYPE_DROPOFF_ADDRESS:
                //noinspection ConstantConditions
                getSupportActionBar().setTitle(R.string.drop_off_destination);
                address.setText(R.string.select_destination_address_from_map);
                selectFromMapHeader.setText(R.string.select_destination);
                airportsHeader.setVisibility(View.GONE);
                airportsSection.setVisibility(View.GONE);
                tellDriverHeader.setVisibility(View.VISIBLE);
                tellDriverSection.setVisibility(View.VISIBLE);
                break;
            // The favorite type reuses the pick-up titles and hints, hides both the airports and
            // tell-driver sections, and relabels the save button.
            case TYPE_FAVORITE_ADDRESS:
                //noinspection ConstantConditions
                getSupportActionBar().setTitle(R.string.pick_up_address);
                address.setText(R.string.select_pickup_address_from_map);
                selectFromMapHeader.setText(R.string.select_pickup);
                airportsHeader.setVisibility(View.GONE);
                airportsSection.setVisibility(View.GONE);
                saveButton.setText(R.string.add_to_favorites);
                tellDriverHeader.setVisibility(View.GONE);
                tellDriverSection.setVisibility(View.GONE);
                break;
        }

        // The layout manager is set here, before any adapter; the adapter is attached only in
        // `onNext`.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupRecentAddresses();
    }

    private void setupRecentAddresses() {

        // The loading view stays up until `onNext` or `onError` switches back to the content view.
        loadingWrapper.showLoadingView();

        // The request runs on a new thread, and its callbacks are delivered on the main thread so
        // they can update views directly.
        Subscription sub = apiService.getRecentAddresses(new AddressesBody(dataStore.getUserTypeSingletonArray(),
                "P", 10))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressesResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        loadingWrapper.showContentView();
                        // On failure the list area is shown empty, its header is hidden and the
                        // error message appears in a Snackbar.
                        recentHeader.setVisibility(View.GONE); // shouldn't show in this case
                        //noinspection ConstantConditions
                        Snackbar.make(recyclerView, e.getMessage(), Snackbar.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // Reruns the whole load: the loading view appears again and a new
                        // subscription is registered alongside the old one.
                        setupRecentAddresses();
                    }

                    @Override
                    public void onNext(AddressesResponse addressesResponse) {
                        loadingWrapper.showContentView();
                        ArrayList<Address> addresses = addressesResponse.getAddresses();

                        // A null or empty list hides the header and leaves `adapter` null, so a
                        // recent address can never become the source.
                        if (addresses == null || addresses.size() == 0) {
                            recentHeader.setVisibility(View.GONE);
                        } else {
                            adapter = new RecentAddressesAdapter(ChooseAddressActivity.this,
                                    addresses, addressType);
                            recyclerView.setAdapter(adapter);
                        }
                    }
                });
        // Registered through `addRxSubscription` together with the activity's other subscriptions.
        addRxSubscription(sub);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and the toolbar Up button both play the same enter-from-left and exit-to-right
        // transition.
        overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_exit_to_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_exit_to_right);
                break;
            case R.id.search_action:
                // The search screen's reply comes back under `SEARCH_ADDRESS_REQUEST`.
                startActivityForResult(SearchAddressActivity.newIntent(this, addressType),
                        ChooseAddressActivity.SEARCH_ADDRESS_REQUEST);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Builds the reply from `source`. For example, with `SOURCE_TELL_DRIVER` the `addressData`
     * field is cleared, so the null check below creates a new Address whose caption is the
     * `tell_driver_value` string. `SOURCE_MAP` and -1 fall to the default branch and return
     * `addressData` as the map or search reply left it. Returns true on every path.
     */
    private boolean returnResult() {
        Intent intent = new Intent();
        String addressStr = "";
        switch (source) {
            case SOURCE_AIRPORTS:
                // Arrival details go in alongside the airport address that the airports reply
                // already stored in `addressData`.
                intent.putExtra(KEY_ARRIVAL_DETAILS, arrivalDetails);
                break;
            case SOURCE_TELL_DRIVER:
                addressStr = getString(R.string.tell_driver_value);
                addressData = null;
                break;
            case SOURCE_RECENT:
                // `adapter` is non-null here, because `SOURCE_RECENT` is set only by `onSelected`,
                // which the adapter calls.
                addressData = adapter.getSelected();
                break;
            default:
                break;
        }
        if (addressData == null) {
            // With no address chosen at all, the reply still carries a new Address, whose caption
            // is `addressStr`.
            addressData = new Address();
            addressData.setCaption(addressStr);
        }
        // The flag stays set until the favorite is saved, so a save after a dismissed dialog
        // asks for the name again.
        if (dataStore.isAddingFavorite()) {
            // Only the address-name callback is used. The activity stays open while the dialog
            // runs and finishes only once `addNewFavoriteAddress` succeeds.
            displayAddressAddDialog(new Callback() {
                @Override
                public void onAddressPick(String address) {
                    addNewFavoriteAddress(address);
                }

                @Override
                public void onDateTimePick(String dateTime) {
                }
            }, TYPE_FAVORITE_ADDRESS);
        } else {
            // Arrival details are already in the intent when the source is airports; the address
            // always goes under `KEY_ADDRESS_DATA`.
            intent.putExtra(KEY_ADDRESS_DATA, addressData);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_exit_to_right);
        }
        return true;
    }

    /**
     * Converts `addressData` to the short favorite form and posts it. The form gets the given
     * name, the data store's favorite type as its caption (replacing the address caption) and the
     * first default source. On success the reply carries the saved FavoriteAddress under
     * `KEY_FAVORITE_ADDRESS`, not `KEY_ADDRESS_DATA`.
     */
    private void addNewFavoriteAddress(final String favoriteName) {
        // The same dialog is handed to ApiSubscriber and is dismissed here in both `onError` and
        // `onNext`.
        final ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);
        FavoriteAddressShort favAddressTemp = addressData.convertToFavShort();
        favAddressTemp.setFavouriteName(favoriteName);
        favAddressTemp.setCaption(dataStore.getFavoriteType());
        favAddressTemp.setSource(FavoriteAddressShort.SOURCE_TYPES_DEFAULT.get(0));

        Subscription sub = apiService.addAddress(new BookBody(prefUtils.getUserType().get(), favAddressTemp))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        progressDialog.dismiss();
                        //noinspection ConstantConditions
                        Snackbar.make(recyclerView, e.getMessage(), Snackbar.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // Retries with the same name; the retry call shows its own loading dialog.
                        addNewFavoriteAddress(favoriteName);
                    }

                    @Override
                    public void onNext(final AddressResponse addressResponse) {
                        // Only the saved favorite goes back to the caller; the picked
                        // `addressData` is not included in this reply.
                        FavoriteAddress favResponse = addressResponse.getAddress();

                        dataStore.setAddingFavorite(false);
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra(KEY_FAVORITE_ADDRESS, favResponse);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_exit_to_right);
                    }
                });
        addRxSubscription(sub);
    }

    @OnClick(R.id.choose_address_from_map_button)
    public void onChooseFromMap() {
        // The map picker receives the address type; its reply is handled under
        // `ADDRESS_MAP_REQUEST`.
        startActivityForResult(PickAddressFromMapActivity.newIntent(this, addressType),
                PickAddressFromMapActivity.ADDRESS_MAP_REQUEST);
    }

    @OnClick(R.id.address_from_map_radio_button)
    public void onChooseFromMapRadio() {
        // Radio buttons just reuse the card and button flows. Their checked state is reconciled
        // later by `pickAddress`, or reset on cancel in `onActivityResult`.
        onChooseFromMap();
    }

    @OnClick(R.id.tell_driver_button)
    public void onTellDriver() {
        // Tell-driver needs no other screen: it becomes the source at once and is returned when
        // the user saves.
        pickAddress(SOURCE_TELL_DRIVER);
    }

    @OnClick(R.id.tell_driver_radio_button)
    public void onTellDriverRadio() {
        onTellDriver();
    }

    @OnClick(R.id.airports_button)
    public void onAirports() {
        startActivityForResult(AirportsActivity.newIntent(this),
                ADDRESS_AIRPORTS_REQUEST);
    }

    @OnClick(R.id.airports_radio_button)
    public void onAirportsRadio() {
        onAirports();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The map and airports replies only update `source` and the radios, and wait for a save. A
        // search reply that is not from a typed string returns the address immediately.
        switch (requestCode) {
            case PickAddressFromMapActivity.ADDRESS_MAP_REQUEST:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Bundle bundle = data.getExtras();
                        // The map reply must carry an Address under `KEY_ADDRESS_DATA`, whose
                        // caption is then shown in the address row.
                        addressData = (Address) bundle.get(KEY_ADDRESS_DATA);
                        address.setText(addressData.getCaption());
                        pickAddress(SOURCE_MAP);
                        break;
                    case Activity.RESULT_CANCELED:
                        // Tapping the radio may have checked it before the map opened. On cancel
                        // it is unchecked again, unless the map was already the chosen source, so
                        // an earlier choice stays visible.
                        if (source != SOURCE_MAP) {
                            nonRecyclerButtons.get(SOURCE_MAP).setChecked(false);
                        }
                        break;
                }
                break;
            case SEARCH_ADDRESS_REQUEST:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // When `key_is_address_from_string` is true, only `addressData` changes;
                        // `source` and the radios stay as they were. Otherwise `pickAddress(-1)`
                        // clears all choices, and `returnResult`'s default branch returns this
                        // address at once.
                        addressData = data.getParcelableExtra("key_address");
                        if (!data.getBooleanExtra("key_is_address_from_string",
                                false)) {
                            pickAddress(-1);
                            returnResult();
                        }
                        // A successful search returns here and skips `super.onActivityResult`;
                        // other search results break out of the switch and reach it.
                        return;
                }
                break;
            case ADDRESS_AIRPORTS_REQUEST:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        addressData = data.getParcelableExtra("key_address_airport");
                        arrivalDetails = data.getParcelableExtra(KEY_ARRIVAL_DETAILS);
                        address.setText(addressData.getCaption());
                        pickAddress(SOURCE_AIRPORTS);
                        break;
                    case Activity.RESULT_CANCELED:
                        // Same reset as for the map, applied to the airports radio at list index
                        // 2.
                        if (source != SOURCE_AIRPORTS) {
                            nonRecyclerButtons.get(2).setChecked(false);
                        }
                        break;
                }
                break;
        }
        // Reached by every request code except a successful search.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks at most one radio and records the new `source`. Every branch except `SOURCE_RECENT`
     * also clears the recent-list selection. For example, choosing airports checks list index 2,
     * unchecks indices 0 and 1, and calls `setSelected(-1)` on the adapter.
     */
    private void pickAddress(int source) {
        switch (source) {
            case SOURCE_MAP:
                nonRecyclerButtons.get(SOURCE_MAP).setChecked(true);
                nonRecyclerButtons.get(SOURCE_TELL_DRIVER).setChecked(false);
                nonRecyclerButtons.get(2).setChecked(false);
                if (adapter != null) {
                    adapter.setSelected(-1);
                }
                this.source = SOURCE_MAP;
                break;
            case SOURCE_TELL_DRIVER:
                nonRecyclerButtons.get(SOURCE_MAP).setChecked(false);
                nonRecyclerButtons.get(SOURCE_TELL_DRIVER).setChecked(true);
                nonRecyclerButtons.get(2).setChecked(false);
                if (adapter != null) {
                    adapter.setSelected(-1);
                }
                this.source = SOURCE_TELL_DRIVER;
                break;
            // The adapter selection is left alone because the adapter itself reported it through
            // `onSelected`.
            case SOURCE_RECENT:
                nonRecyclerButtons.get(SOURCE_MAP).setChecked(false);
                nonRecyclerButtons.get(SOURCE_TELL_DRIVER).setChecked(false);
                nonRecyclerButtons.get(2).setChecked(false);
                this.source = SOURCE_RECENT;
                break;
            case SOURCE_AIRPORTS:
                nonRecyclerButtons.get(SOURCE_MAP).setChecked(false);
                nonRecyclerButtons.get(SOURCE_TELL_DRIVER).setChecked(false);
                nonRecyclerButtons.get(2).setChecked(true);
                if (adapter != null) {
                    adapter.setSelected(-1);
                }
                this.source = SOURCE_AIRPORTS;
                break;
            default:
                // Reached with -1 from a search reply: every radio and the list selection are
                // cleared, and `source` goes back to -1.
                nonRecyclerButtons.get(SOURCE_MAP).setChecked(false);
                nonRecyclerButtons.get(SOURCE_TELL_DRIVER).setChecked(false);
                nonRecyclerButtons.get(2).setChecked(false);
                if (adapter != null) {
                    adapter.setSelected(-1);
                }
                this.source = -1;
                break;
        }
    }

    @Override
    public void onSelected() {
        pickAddress(SOURCE_RECENT);
    }

    @OnClick(R.id.save_button)
    public void onSave() {
        returnResult();
    }
}
