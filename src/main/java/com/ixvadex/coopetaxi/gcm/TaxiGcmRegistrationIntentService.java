/*
 * Registers the device for push messages on the IntentService worker thread. It fetches a GCM
 * instance-ID token, sends it to the API with the stored user type, then subscribes the token to
 * every topic in TOPICS. Any exception during the fetch or subscription marks the token as not
 * sent through JarvisPrefUtils.
 */
package com.ixvadex.coopetaxi.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.ixvadex.coopetaxi.AppComponent;
import com.ixvadex.coopetaxi.data.Injector;
import com.ixvadex.coopetaxi.data.api.ApiService;
import com.ixvadex.coopetaxi.data.model.body.SetTokenBody;
import com.ixvadex.coopetaxi.util.PrefUtils;
import com.ixvadex.jarvis.util.JarvisPrefUtils;

import java.io.IOException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class TaxiGcmRegistrationIntentService extends IntentService {

    /**
     * Each name becomes a "/topics/" path in subscribeTopics.
     */
    private static final String[] TOPICS = {"global"};
    @Inject
    ApiService apiService;
    @Inject
    PrefUtils prefUtils;

    public TaxiGcmRegistrationIntentService() {
        super("TaxiGcmRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Fields are filled here because the system creates the service through the no-argument
        // constructor.
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
        String senderId = "SENDER_ID";
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // A blocking network call, which is why it runs inside onHandleIntent on the worker
            // thread.
            String token = instanceID.getToken(
                    senderId,
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE,
                    null);
            Timber.i("GCM Registration Token received");

            // The upload is asynchronous, so topic subscription starts without waiting for it, and
            // a failed upload never reaches the catch block.
            sendRegistrationToServer(token);
            subscribeTopics(token);
        } catch (Exception e) {
            Timber.d(e, "Failed to complete token refresh");
            JarvisPrefUtils.setGcmTokenSent(this, false);
        }
    }

    private void sendRegistrationToServer(String token) throws IOException {
        apiService.setPushNotificationToken(new SetTokenBody(prefUtils.getUserType().get(), token))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    // On success the stored push version code is set to 11100; errors from the
                    // upload are ignored.
                    prefUtils.getPushVersionCode().set(11100);
                }, throwable -> {
                });
    }

    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            // The subscribe call blocks, and a thrown exception ends the loop early and is caught
            // in onHandleIntent.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

}
