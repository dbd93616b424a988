/*
 * Launcher screen. It checks for a stored session, then loads what the main screens need in a
 * fixed chain. onCreate puts the user-type array into DataStore. loadService then fetches the
 * available services, loadActiveBookings fetches the active bookings, and goToNextScreen picks the
 * next screen. Each request shows progress in loadingWrapper, offers a retry on error, and repeats
 * itself after ApiSubscriber refreshes the session.
 */
package com.ixvadex.coopetaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.OperationTypes;
import com.ixvadex.coopetaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.coopetaxi.data.model.body.ServicesAvailableBody;
import com.ixvadex.coopetaxi.data.model.response.FullActiveBookingResponse;
import com.ixvadex.coopetaxi.data.model.response.ServicesResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Launcher. Without a stored session it opens LoginActivity. Otherwise it loads into DataStore the
 * user-type array, the service and the active bookings, then opens TutorialActivity for a new
 * user or MainActivity.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Extra set by newIntent. When true, isLoggedIn succeeds without checking any stored session
     * data.
     */
    private static final String KEY_CORPORATE = "key_corporate";

    public static Intent newIntent(Context context, boolean corporate) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(KEY_CORPORATE, corporate);
        return intent;
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash, true, false, 0);

        // Without a session nothing is requested. The splash finishes so that Back from
        // LoginActivity does not return to it.
        if (!isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // Must come before loadService, because that request body and the later bookings request
        // both read this array from DataStore.
        dataStore.setUserTypeSingletonArray(CustomerTypesBody.getSingletonArrayForType(prefUtils.getUserType().get()));
        loadService();
    }

    /**
     * A retail session is its token. A corporate session has no token (it lives in the JSESSIONID
     * cookie): it is the log-in just made, or the stored corporate credentials with which
     * ApiSubscriber opens a new session.
     */
    private boolean isLoggedIn() {
        if (getIntent().getBooleanExtra(KEY_CORPORATE, false)) return true;
        if (!TextUtils.isEmpty(accessToken.get())) return true;
        // For example, user type CORPORATE with a non-empty OTP counts as logged in even when the
        // token is empty. Any other type with an empty token does not.
        return prefUtils.getUserType().get().equals(CustomerTypesBody.CUSTOMER_TYPE_CORPORATE)
                && !TextUtils.isEmpty(prefUtils.getOTP().get());
    }

    final void loadService() {
        // The loading view is shown only here. A retry of the bookings request just restarts the
        // spinner in the view that is already up.
        loadingWrapper.showLoadingView();
        loadingWrapper.getLoadingView().setLoading(true);
        // The request runs on a new thread. Callbacks come back on the main thread, where they
        // touch loadingWrapper and start activities.
        Subscription sub = apiService.getAvailableServices(new ServicesAvailableBody(dataStore.getUserTypeSingletonArray(), OperationTypes.OPERATION_TYPES))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ServicesResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        // Stops the spinner and shows the message with a retry action, which
                        // reruns the whole service request.
                        loadingWrapper.getLoadingView().set(false, e.getMessage(), v -> loadService());
                    }

                    @Override
                    public void onRefreshToken() {
                        loadService();
                    }

                    @Override
                    public void onNext(ServicesResponse servicesResponse) {
                        // Only the first service is kept, so the returned list must not be empty.
                        dataStore.setService(servicesResponse.getServices().get(0));
                        // Bookings are requested only after the service is stored, which keeps
                        // DataStore filled in order.
                        loadActiveBookings();
                    }
                });
        addRxSubscription(sub);
    }

    final void loadActiveBookings() {
        loadingWrapper.getLoadingView().setLoading(true);
        Subscription sub = apiService.getFullActiveBooking(new CustomerTypesBody(dataStore.getUserTypeSingletonArray()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<FullActiveBookingResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        // A retry here reruns only the bookings request, because the service is
                        // already stored.
                        loadingWrapper.getLoadingView().set(false, e.getMessage(), v -> loadActiveBookings());
                    }

                    @Override
                    public void onRefreshToken() {
                        loadActiveBookings();
                    }

                    @Override
                    public void onNext(FullActiveBookingResponse activeBookingResponse) {
                        dataStore.setBookings(activeBookingResponse.getBookings());
                        goToNextScreen();
                    }
                });
        addRxSubscription(sub);
    }

    private void goToNextScreen() {
        // TutorialActivity clears this flag on its last page, so the tutorial shows until the user
        // finishes it.
        if (prefUtils.isNewUser().get()) {
            startActivity(new Intent(this, TutorialActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing the splash means Back from the next screen does not return to it.
        finish();
    }
}
