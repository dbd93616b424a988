/*
 * Receives push messages and turns them into user notifications. When a message holds a payload
 * and push is enabled, two independent API calls run: one confirms receipt by message id, and one
 * fetches the booking for the job id. The booking fetch then shows a notification that opens
 * BookingDetailsActivity. enable() checks Google Play services and starts the token registration
 * service whenever the stored push version code differs from VERSION_CODE. Dependencies are
 * injected either by the Application constructor or at the start of each onMessageReceived call.
 */
package com.ixvadex.coopetaxi.gcm;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GcmListenerService;
import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.AccessToken;
import com.ixvadex.coopetaxi.data.AppErrorConverter;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.data.api.ApiSubscriber;
import com.ixvadex.coopetaxi.data.model.AppError;
import com.ixvadex.coopetaxi.data.model.FullBooking;
import com.ixvadex.coopetaxi.data.model.NotificationBody;
import com.ixvadex.coopetaxi.data.model.NotificationPayload;
import com.ixvadex.coopetaxi.data.model.body.ConfirmPushBody;
import com.ixvadex.coopetaxi.data.model.body.CustomerInfo;
import com.ixvadex.coopetaxi.data.model.response.BookingDetailsResponse;
import com.ixvadex.coopetaxi.ui.BookingDetailsActivity;
import com.ixvadex.coopetaxi.util.PrefUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GcmService extends GcmListenerService {

    /**
     * Bundle key under which onMessageReceived looks for the parcelable NotificationBody.
     */
    public static final String KEY_NOTIFICATION_BODY = "key_notification_body";

    /**
     * enable() starts registration whenever the stored push version code is not equal to this
     * value.
     */
    private static final int VERSION_CODE = 1;
    @Inject
    ApiService apiService;
    @Inject
    PrefUtils prefUtils;
    /**
     * Passed to each ApiSubscriber together with the API service and preferences.
     */
    @Inject
    @AccessToken
    Preference<String> accessToken;
    /**
     * Request code handed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Inject
    AppErrorConverter appErrorConverter;

    /**
     * With this constructor the injected fields stay null until onMessageReceived injects them.
     */
    public GcmService() {
    }

    /**
     * Injects at once, so enable() must be called on an instance built this way, since it reads
     * prefUtils before any message arrives.
     */
    public GcmService(Application application) {
        Injector.obtain(application, AppComponent.class).inject(this);
    }

    public final void enable(Activity activity) {
        // Checks Play services first; the version-code preference is read only when that check
        // passes.
        if (checkPlayServices(activity) && prefUtils.getPushVersionCode().get() != VERSION_CODE) {
            Intent intent = new Intent(activity, TaxiGcmRegistrationIntentService.class);
            activity.startService(intent);
        }
    }

    /**
     * Returns true only when Play services reports SUCCESS. A user-resolvable error shows a
     * dialog; any other error logs and finishes the activity. Both cases return false.
     */
    private boolean checkPlayServices(Activity activity) {
        boolean result = false;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                Timber.i("This device is not supported.");
                activity.finish();
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Injection runs on every message because the system-created instance has no other point where
     * fields are filled.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
        NotificationBody body = data.getParcelable(KEY_NOTIFICATION_BODY);
        // Messages are dropped when the bundle has no body or push is turned off in preferences.
        if (body != null && prefUtils.isPushEnabled().get()) {
            // Both follow-up requests get this message's own payload, so a later message can't
            // replace it while they run.
            NotificationPayload payload = body.getPayload();
            if (payload != null) {
                // Both calls start at once and neither waits for the other, so the notification
                // can appear before receipt is confirmed.
                confirmNotificationReceived(payload);
                getBookingDetails(payload);
            }
        }
    }

    private void confirmNotificationReceived(NotificationPayload payload) {
        // Runs on a new thread and delivers on the main thread; a success result is ignored.
        apiService.confirmPushMessage(new ConfirmPushBody(payload.getPushMessageId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    // Failures are swallowed, so a confirmation that fails is neither retried nor
                    // reported.
                    @Override
                    public void onError(AppError e) {

                    }

                    // After a token refresh the same confirmation is sent again with the same
                    // payload.
                    @Override
                    public void onRefreshToken() {
                        confirmNotificationReceived(payload);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                    }
                });
    }

    private void getBookingDetails(NotificationPayload payload) {
        // Looks the booking up by the payload's job id and the stored user type.
        apiService.getBookingDetails(new CustomerInfo(payload.getJobId(), prefUtils.getUserType().get()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BookingDetailsResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    // On failure no notification is shown for this message.
                    @Override
                    public void onError(AppError e) {

                    }

                    @Override
                    public void onRefreshToken() {
                        getBookingDetails(payload);
                    }

                    // The notification uses the payload's alert as its title and its full text as
                    // its body.
                    @Override
                    public void onNext(BookingDetailsResponse bookingDetailsResponse) {
                        showNotification(payload.getAlert(), payload.getFullText(), bookingDetailsResponse.getBooking());
                    }
                });
    }



    /**
     * Shows nothing if the title or text is empty. Push-enabled is checked again because it may
     * have been switched off while the request ran.
     */
    private void showNotification(String title, String text, FullBooking booking) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text) && prefUtils.isPushEnabled().get()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Truncates the millisecond clock to 32 bits, and the result may be negative. For
            // example, 1,000,000,000,000 ms becomes -727,379,968. This value is both the
            // PendingIntent request code and the notification id, so separate messages do not
            // overwrite each other unless two arrive in the same millisecond.
            int when = (int) System.currentTimeMillis();
            Intent intent = BookingDetailsActivity.newIntent(this, booking);
            // If BookingDetailsActivity is already in the task, the activities above it are
            // cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT only matters for a pending intent with the same request code,
            // which here means the same when value.
            PendingIntent pIntent = PendingIntent.getActivity(this, when, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentIntent(pIntent);
            builder.setTicker(text);

            Notification n = builder.build();
            // Requests a green LED that is on for 300 ms and off for 1000 ms.
            n.defaults |= Notification.DEFAULT_LIGHTS;
            n.ledARGB = Color.GREEN;
            n.ledOnMS = 300;
            n.ledOffMS = 1000;
            n.flags |= Notification.FLAG_SHOW_LIGHTS;
            // Removes the notification once the user taps it.
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(when, n);
        }
    }

}
