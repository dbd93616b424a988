/*
 * Lets the user choose an address by moving a map, and returns it to the caller as an Address
 * under KEY_ADDRESS_DATA. Startup runs as a chain: the fine-location permission check, then the
 * GPS settings check, then a single location fix, and only then is the map fragment added. Once
 * the map is ready, it centers on fixed default coordinates. Each time the map is released after a
 * touch, a lookup is scheduled one second later. That lookup takes the nearest address to the
 * camera center and shows it in the label. Tapping the pick button returns the shown address. If
 * there is none, the user is asked to type a caption, and a new address is created through the API
 * before returning. The search screen, the nearby-address list and the favorites screen are other
 * ways to set the address, or to return directly.
 */
package com.ixvadex.coopetaxi.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.body.BookBody;
import com.ixvadex.coopetaxi.data.model.body.FavoriteAddressShort;
import com.ixvadex.coopetaxi.data.model.body.SearchAddressByPositionBody;
import com.ixvadex.coopetaxi.data.model.response.AddressResponse;
import com.ixvadex.coopetaxi.data.model.response.AddressesResponse;
import com.ixvadex.coopetaxi.data.model.response.FavoriteAddress;
import com.ixvadex.coopetaxi.listener.MapStateListener;
import com.ixvadex.coopetaxi.ui.widget.TouchableMapFragment;
import com.ixvadex.coopetaxi.util.DialogUtils;
import com.ixvadex.coopetaxi.util.GpsSettingsUtils;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity for picking a location on the map.
 */
public class PickAddressFromMapActivity extends BaseActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        GpsSettingsUtils.Callback,
        BaseActivity.Callback,
        BaseActivity.AddressListCallback {
    /**
     * Request code for the search screen; an OK result carries an Address under "key_address".
     */
    public static final int SEARCH_ADDRESS_REQUEST = 5;
    /**
     * Request code whose OK result is passed straight through as this activity's own result.
     */
    public static final int CHOOSE_ADDRESS_REQUEST = 10;
    /**
     * Result extra key under which afterAddressPick returns the chosen Address.
     */
    public static final String KEY_ADDRESS_DATA = "key_address_data";
    public static final int ADDRESS_MAP_REQUEST = 0;
    /**
     * Intent extra written by newIntent and read by setupUI.
     */
    private static final String KEY_ADDRESS_TYPE = "key_address_type";
    //region constants
    private static final int FETCH_ADDRESS_INTERVAL = 1000;
    /**
     * Zoom level used together with the default coordinates by centerToAllowed once the map is
     * ready.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 10.5f;
    private static final double DEFAULT_LATITUDE = -8.8763;
    private static final double DEFAULT_LONGITUDE = 13.2939;
    /**
     * Operation codes for fetchAddressAtCenter: 0 asks for one address to label the center, 1 asks
     * for up to five to offer in a list dialog.
     */
    private static final int FETCH_SINGLE_ADDRESS = 0;
    private static final int FETCH_ADDRESS_LIST = 1;
    /**
     * Permission request code matched in onRequestPermissionsResult.
     */
    public static final int LOCATION_REQUEST = 0;
    /**
     * Update intervals in milliseconds given to the location request: 5000 normally, never faster
     * than 2000.
     */
    private static final long LOCATION_UPDATE_INTERVAL = 5000;
    private static final long LOCATION_UPDATE_INTERVAL_FAST = 2000;
    /**
     * Static, so its value is shared by every instance of this activity. Only stopLocationUpdates
     * and onLocationSettingsDenied write it.
     */
    private static boolean locationFound = false;
    /**
     * Stays null until startLocationUpdates runs. onDestroy tests it with Boolean.TRUE.equals, so
     * null counts as not requesting updates.
     */
    protected Boolean mRequestingLocationUpdates;
    //endregion
    //region views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.address_title)
    TextView addressTypeTitle;
    @BindView(R.id.pick_address)
    TextView addressTextView;
    @BindView(R.id.progress_bar)
    ProgressBar fetchProgress;
    @BindView(R.id.center_image)
    ImageView centerImage;
    //endregion
    private int addressType;
    /**
     * Camera target used for lookups and for the coordinates saved on pick. It is updated on map
     * release, when centering, and after a search result.
     */
    private LatLng center;
    /**
     * Shared dialog field. fetchAddressAtCenter and onAddressPick(String) overwrite it, and their
     * subscribers dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * The currently chosen address. While it is null, onPickAddress asks the user to type a
     * caption instead of returning.
     */
    private Address address;
    /**
     * Latest location fix. It stays null until getLastLocation or the first update supplies one.
     */
    private Location location;
    private TouchableMapFragment mapFragment;
    private GoogleMap map;
    /**
     * Both fetch fields are created in onMapReady, so they are null before the map exists. That is
     * why onPause and onDestroy check them.
     */
    private Handler fetchAddressHandler;
    private Runnable fetchAddressRunnable;
    private GpsSettingsUtils gpsSettingsUtils;
    protected LocationRequest mLocationRequest;

    /**
     * The address type travels as an Intent extra and is read back in setupUI; the caller receives
     * the result through setResult.
     */
    public static Intent newIntent(Context context, int addressType) {
        Intent intent = new Intent(context, PickAddressFromMapActivity.class);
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
        setContentView(R.layout.activity_pick_address_from_map, true, true, R.layout.toolbar_default);
        // Binding must come before setupUI, which writes to addressTypeTitle.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupUI();
        // Starts the permission, GPS and fix chain; the map itself is only created once a fix
        // arrives.
        getLocationPermissions();
    }


    private void setupUI() {
        // A missing extra means pick-up. Other values leave the title untouched.
        addressType = getIntent().getIntExtra(KEY_ADDRESS_TYPE, TYPE_PICKUP_ADDRESS);
        switch (addressType) {
            case TYPE_PICKUP_ADDRESS:
                addressTypeTitle.setText(R.string.pick_up_address);
                break;
            case TYPE_DROPOFF_ADDRESS:
                addressTypeTitle.setText(R.string.drop_off_address);
                break;
            // A favorite request is stored and titled as a pick-up, so later code only ever sees
            // the pick-up or drop-off types here.
            case TYPE_FAVORITE_ADDRESS:
                // treated as a pick-up address
                addressType = TYPE_PICKUP_ADDRESS;
                addressTypeTitle.setText(R.string.pick_up_address);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending lookup so it does not run while paused. It is not re-posted on resume;
        // the next release or centering schedules it again.
        if (fetchAddressHandler != null && fetchAddressRunnable != null) {
            fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fetchAddressHandler != null && fetchAddressRunnable != null) {
            fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
        }
        // Left before the first fix: the updates and the client are released here.
        if (Boolean.TRUE.equals(mRequestingLocationUpdates)) {
            LocationServices.FusedLocationApi.removeLocationUpdates(gpsSettingsUtils.getGoogleApiClient(), this);
            gpsSettingsUtils.getGoogleApiClient().disconnect();
        }
    }

    /**
     * Called from stopLocationUpdates after a fix; getMapAsync later calls onMapReady with the
     * loaded map.
     */
    private void setupMap() {
        mapFragment = TouchableMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Enabling the location layer needs the fine-location permission, which the chain leading
        // here has already granted.
        map.setMyLocationEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // Replaces the loading view that startGps showed.
        loadingWrapper.showContentView();
        setupMapListener();
        // The handler must exist before centerToAllowed, which posts the first lookup to it.
        setupFetchAddressHandler();
        centerToAllowed();
    }

    //region map listener

    private void setupMapListener() {
        // A touch cancels any pending lookup and hides the spinner. A release records the camera
        // target and restarts the one-second wait. So repeated drags lead to a single lookup after
        // the last release.
        new MapStateListener(map, mapFragment, this) {
            @Override
            public void onMapTouched() {
                fetchProgress.setVisibility(View.INVISIBLE);
                fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
            }

            @Override
            public void onMapReleased() {
                fetchProgress.setVisibility(View.VISIBLE);
                center = map.getCameraPosition().target;
                triggerFetchAddressHandler();
            }

            @Override
            public void onMapUnsettled() {
                // empty
            }

            @Override
            public void onMapSettled() {
                // empty
            }
        };
    }
    //endregion

    //region handler

    private void setupFetchAddressHandler() {
        fetchAddressHandler = new Handler();
        // Every delayed lookup fetches a single address for the label; the list mode is only
        // reached by tapping the center image.
        fetchAddressRunnable = () -> fetchAddressAtCenter(FETCH_SINGLE_ADDRESS);
    }
    //endregion

    //region location

    protected void createLocationRequest() {
        // High accuracy with a 5000 ms interval and a 2000 ms fastest interval.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(LOCATION_UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(LOCATION_UPDATE_INTERVAL_FAST);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Shows a spinner until the map is ready or an error message replaces it. The request must be
     * built before init, which takes it. The settings check then answers through
     * onLocationSettingsSatisfied or onLocationSettingsDenied.
     */
    private void startGps() {
        loadingWrapper.showLoadingView();
        loadingWrapper.getLoadingView().setLoading(true);
        createLocationRequest();
        gpsSettingsUtils = new GpsSettingsUtils(getActivity());
        gpsSettingsUtils.setGpsCallback(this);
        gpsSettingsUtils.init(mLocationRequest);
        gpsSettingsUtils.checkLocationSettings();
    }

    @Override
    public void onLocationSettingsSatisfied() {
        if (location == null) {
            // A last known location is kept as a fallback. The map still waits for a real update,
            // because only stopLocationUpdates calls setupMap.
            location = LocationServices.FusedLocationApi.getLastLocation(gpsSettingsUtils.getGoogleApiClient());
        }
        startLocationUpdates();
    }

    @Override
    public void onLocationSettingsDenied() {
        locationFound = false;
        // Leaves a GPS-disabled message whose click restarts the chain from the permission check.
        loadingWrapper.getLoadingView().set(false, getString(R.string.gps_disabled), v -> getLocationPermissions());
    }

    private void startLocationUpdates() {
        // The flag is set before requesting, so onDestroy can release the updates if the activity
        // is closed before a fix arrives.
        mRequestingLocationUpdates = true;
        LocationServices.FusedLocationApi.requestLocationUpdates(gpsSettingsUtils.getGoogleApiClient(), mLocationRequest, this);
    }

    /**
     * Makes location tracking one-shot: the first fix builds the map, then updates are removed and
     * the client disconnected. Clearing the flag keeps onDestroy from removing them a second time.
     */
    protected void stopLocationUpdates() {
        locationFound = location != null;
        if (locationFound) {
            center = new LatLng(location.getLatitude(), location.getLongitude());
            setupMap();
        }
        mRequestingLocationUpdates = false;
        LocationServices.FusedLocationApi.removeLocationUpdates(gpsSettingsUtils.getGoogleApiClient(), this);
        gpsSettingsUtils.getGoogleApiClient().disconnect();
    }

    /**
     * Needs a non-null location and map. A true argument animates to zoom 13; false keeps the
     * current zoom. Either way a lookup is scheduled.
     */
    private void centerToMyLocation(boolean zoom) {
        center = new LatLng(location.getLatitude(), location.getLongitude());
        if (zoom) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 13));
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLng(center));
        }
        triggerFetchAddressHandler();
    }

    /**
     * Uses the fixed default coordinates at zoom 10.5, not the fix that was just obtained.
     */
    private void centerToAllowed() {
        center = new LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, DEFAULT_ZOOM_LEVEL));
        triggerFetchAddressHandler();
    }

    private void triggerFetchAddressHandler() {
        // Removing before posting keeps at most one lookup pending. For example, calls at 0 ms and
        // 600 ms give a single lookup at 1600 ms.
        fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
        fetchAddressHandler.postDelayed(fetchAddressRunnable, FETCH_ADDRESS_INTERVAL);
    }

    public void getLocationPermissions() {
        // request the permission if needed and then get the gps settings
        if (hasNeededPermissionsForLocation()) {
            startGps();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, LOCATION_REQUEST);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, LOCATION_REQUEST);
        }
    }

    private boolean hasNeededPermissionsForLocation() {
        int accessFinePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return accessFinePermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_REQUEST:
                // An empty result array, as when the request is interrupted, is handled as a
                // denial and shows the retry message.
                if ((grantResults.length > 0) &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // permissions were granted so get gps settings
                    startGps();
                } else {
                    loadingWrapper.getLoadingView().set(false, getString(R.string.gps_disabled), v -> getLocationPermissions());
                }
                break;
        }
    }
    //endregion

    //region listeners

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Null updates are ignored. The first non-null one ends tracking and builds the map.
        if (newLocation != null) {
            location = newLocation;
            stopLocationUpdates();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
    //endregion

    //region activity result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SEARCH_ADDRESS_REQUEST:
                // An OK search result returns early, skipping super and the GPS settings handler.
                // A caption typed as a string leaves the map and icon unchanged. A result with
                // coordinates moves the camera there without scheduling a lookup, so the searched
                // address stays chosen.
                if (resultCode == RESULT_OK) {
                    address = data.getParcelableExtra("key_address");
                    addressTextView.setText(address.getCaption());

                    if (!data.getBooleanExtra("key_is_address_from_string", false)) {
                        centerToSearchedLocation(address.getLatitude(), address.getLongitude());
                        centerImage.setImageResource(R.mipmap.main_location_selected);
                        fetchProgress.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                break;

            case CHOOSE_ADDRESS_REQUEST:
                if (resultCode == RESULT_OK) {
                    // A chosen favorite is handed back to the caller unchanged and this screen
                    // closes.
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results reach the GPS settings helper, which handles the
        // outcome of the settings resolution it started.
        gpsSettingsUtils.handleActivityResult(requestCode, resultCode, data);
    }

    private void fetchAddressAtCenter(int operation) {
        // Reset so the single mode passes no dialog to the subscriber; only the list mode creates
        // one.
        progressDialog=null;
        String limit;
        switch (operation) {
            case FETCH_SINGLE_ADDRESS:
                // Clearing the address first means a pick tapped while the lookup runs sees no
                // address and asks the user to type one.
                address = null;
                limit = "1";
                fetchProgress.setVisibility(View.VISIBLE);
                break;

            case FETCH_ADDRESS_LIST:
                limit = "5";
                progressDialog = DialogUtils.showLoadingDialog(this);
                break;

            // Unknown operations return before any request is made.
            default:
                return;
        }
        // Searches within radius "1000" around the center, with every value sent as a string. Work
        // runs on a new thread and results are delivered on the main thread.
        Subscription sub = apiService.searchAddressesByPosition(
                new SearchAddressByPositionBody(Double.toString(center.latitude), Double.toString(center.longitude), "1000", limit))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressesResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        switch (operation) {
                            case FETCH_SINGLE_ADDRESS:
                                fetchProgress.setVisibility(View.INVISIBLE);
                                break;

                            case FETCH_ADDRESS_LIST:
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                break;
                        }
                        addressTextView.setText(R.string.invalid_address);
                        Snackbar.make(addressTextView, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // After the token is refreshed, the same operation is issued again from
                        // the current center.
                        fetchAddressAtCenter(operation);
                    }

                    @Override
                    public void onNext(AddressesResponse addressesResponse) {
                        ArrayList<Address> addresses = addressesResponse.getAddresses();
                        switch (operation) {
                            case FETCH_SINGLE_ADDRESS:
                                fetchProgress.setVisibility(View.INVISIBLE);
                                address = null;
                                //noinspection ConstantConditions
                                if (addresses != null && addresses.size() != 0) {
                                    address = addresses.get(0);
                                }
                                if (address != null && address.getAddressId() != null) {
                                    String addressStr= address.getCaption();
                                    if(!addressStr.equals("")) {
                                        addressTextView.setText(addressStr);
                                        centerImage.setImageResource(R.mipmap.main_location_selected);
                                    }else {
                                        addressTextView.setText(R.string.invalid_address);
                                        address = null;
                                        centerImage.setImageResource(R.mipmap.main_location);
                                    }
                                } else {
                                    addressTextView.setText(R.string.invalid_address);
                                    address = null;
                                    centerImage.setImageResource(R.mipmap.main_location);
                                }
                                break;

                            case FETCH_ADDRESS_LIST:
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // A null or empty list shows nothing, with the dialog already
                                // dismissed. The list is not re-checked after filtering, so it can
                                // reach the dialog empty.
                                if (addresses != null && addresses.size() != 0) {
                                    // filter addresses with invalid addressId
                                    for (int i = 0; i < addresses.size(); i++) {
                                        //noinspection ConstantConditions
                                        if (TextUtils.isEmpty(addresses.get(i).getAddressId())) {
                                            // Stepping i back re-checks the entry that shifted
                                            // into this index. For example, ids [a, "", "", b]
                                            // become [a, b].
                                            addresses.remove(i);
                                            i--;
                                        }
                                    }
                                    // The user's choice comes back through onAddressPick(Address).
                                    displayAddressListDialog(PickAddressFromMapActivity.this, PickAddressFromMapActivity.this, addresses);
                                }
                                break;
                        }
                    }
                });
        addRxSubscription(sub);
    }


    //endregion

    @OnClick(R.id.pick_address_button)
    public void onPickAddress() {
        // The center is stored before either branch, so it is saved even when the user then
        // cancels the typing dialog.
        dataStore.setLatitude(center.latitude);
        dataStore.setLongitude(center.longitude);
        if (address == null) {
            // The typed caption is sent to createNewAddress at the current center.
            displayAddressAddDialog(new BaseActivity.Callback() {
                @Override
                public void onAddressPick(String address) {
                    // From here address is non-null, so a later tap goes straight to
                    // afterAddressPick; a dismissed dialog leaves it null and asks again.
                    PickAddressFromMapActivity.this.address = new Address();
                    createNewAddress(address, center.latitude, center.longitude);
                }

                @Override
                public void onDateTimePick(String dateTime) {
                    // empty
                }
            }, addressType);
        } else {
            afterAddressPick();
        }
    }

    /**
     * Posts a new address with the user type, the favorite type, these coordinates, the first
     * default source and the caption. On success it rebuilds an Address from the response and
     * returns it. It uses its own local dialog, not the shared field.
     */
    private void createNewAddress(String addressStr, double latitude, double longitude) {

        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);
        Subscription sub = apiService.addAddress(
                new BookBody(prefUtils.getUserType().get(),
                       new FavoriteAddressShort(
                                    null,
                                    dataStore.getFavoriteType(),
                                    latitude,longitude,
                                FavoriteAddressShort.SOURCE_TYPES_DEFAULT.get(0),
                                    addressStr,
                                    null)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        progressDialog.dismiss();
                        Snackbar.make(addressTextView, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // The retry reuses the original caption and coordinates, not the current
                        // center.
                        createNewAddress(addressStr, latitude, longitude);
                    }

                    @Override
                    public void onNext(AddressResponse addressResponse) {
                        FavoriteAddress favResponse= addressResponse.getAddress();
                        address= new Address(
                                favResponse.getAddressId(),
                                favResponse.getCaption(),
                                favResponse.getLatitude(),
                                favResponse.getLongitude(),
                                favResponse.getSource(),
                                favResponse.getData()
                        );

                        progressDialog.dismiss();
                        afterAddressPick();
                    }
                });

        addRxSubscription(sub);
    }



    @OnClick(R.id.cancel_button)
    public void onCancel() {
        finish();
    }

    @OnClick(R.id.locate_fab)
    public void onCenterToMyLocation() {
        // Does nothing until a fix exists.
        if (location != null) {
            centerToMyLocation(false);
        }
    }

    @Override
    public void onAddressPick(String address) {
        this.address.setCaption(address);
        progressDialog = DialogUtils.showLoadingDialog(this);
        Subscription sub = apiService.addAddress(
                new BookBody(prefUtils.getUserType().get(),
                        new FavoriteAddressShort(
                                null,
                                dataStore.getFavoriteType(),
                                center.latitude,center.longitude,
                                FavoriteAddressShort.SOURCE_TYPES_DEFAULT.get(0),
                                address,
                                null)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        PickAddressFromMapActivity.this.progressDialog.dismiss();
                        Snackbar.make(addressTextView, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // A retry re-runs the whole method, including showing a new dialog.
                        onAddressPick(address);
                    }

                    @Override
                    public void onNext(AddressResponse addressResponse) {
                        PickAddressFromMapActivity.this.address= new Address();
                        FavoriteAddress favResponse= addressResponse.getAddress();
                        PickAddressFromMapActivity.this.address.setAddressId(favResponse.getAddressId());
                        PickAddressFromMapActivity.this.address.setCaption(favResponse.getCaption());
                        PickAddressFromMapActivity.this.address.setSource(favResponse.getSource());
                        PickAddressFromMapActivity.this.address.setData(favResponse.getData());
                        PickAddressFromMapActivity.this.address.setLatitude(favResponse.getLatitude());
                        PickAddressFromMapActivity.this.address.setLongitude(favResponse.getLongitude());
                        PickAddressFromMapActivity.this.progressDialog.dismiss();
                        afterAddressPick();
                    }
                });
        addRxSubscription(sub);
    }

    private void afterAddressPick() {
        Intent intent = new Intent();
        // Whatever address is current at this point is returned as the result.
        intent.putExtra(KEY_ADDRESS_DATA, address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDateTimePick(String dateTime) {
        // empty
    }

    @Override
    public void onBackPressed() {
        // Sets an explicit canceled result with no data before the default back handling closes
        // the screen.
        setResult(RESULT_CANCELED, null);
        super.onBackPressed();
    }

    @OnClick(R.id.center_image)
    public void onCenterClicked() {
        // Only reacts once a valid address is shown; it then offers up to five nearby addresses.
        if (address != null && address.getAddressId() != null) {
            fetchAddressAtCenter(FETCH_ADDRESS_LIST);
        }
    }

    @OnClick(R.id.cardview)
    public void onCardViewClick() {
    }

    @Override
    public void onAddressPick(Address address) {
        // Called from the nearby-address list. It replaces the address and the label but leaves
        // the map and center where they are.
        this.address = address;
        addressTextView.setText(address.getCaption());
    }

    /**
     * Moves the camera only; no lookup is scheduled here, so the searched address is not replaced
     * by the nearest one.
     */
    private void centerToSearchedLocation(double latitude,double longitude) {
        center = new LatLng(latitude, longitude);
        map.animateCamera(CameraUpdateFactory.newLatLng(center));
    }
}
