/*
 * Exercises the app's push handling against the server that AppTestCase starts. It covers token
 * registration after log-in and after a token refresh, and it turns the server's recorded push
 * messages into notifications. The tests sign up and log in through GcmService's injected API,
 * build a booking with raw JSON posts, and read the message the server records when the booking's
 * status changes. Messages reach GcmService either as a start intent or through a direct
 * onMessageReceived call. The shadow NotificationManager shows what was posted.
 */
package com.ixvadex.coopetaxi.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.FullBooking;
import com.ixvadex.coopetaxi.data.model.NotificationBody;
import com.ixvadex.coopetaxi.data.model.NotificationPayload;
import com.ixvadex.coopetaxi.data.model.body.LoginRetailBody;
import com.ixvadex.coopetaxi.data.model.body.NewProfileBody;
import com.ixvadex.coopetaxi.ui.BookingDetailsActivity;
import com.ixvadex.coopetaxi.ui.ConfirmActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.philio.pinentry.PinEntryView;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTestCase {

    private static final String PHONE = "923456780";

    private final Application app = RuntimeEnvironment.getApplication();
    private GcmService gcm;
    private String number;

    @Before
    public void injectApp() {
        // After AppTestCase has pointed the app at the server.
        gcm = new GcmService(app);
    }

    /** Runs the registration service the app started, as Android would. */
    private void runRegistration() {
        // Robolectric records started services but does not run them. This takes the next one,
        // checks that it is the registration service, and runs its onHandleIntent with that same
        // intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TaxiGcmRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(TaxiGcmRegistrationIntentService.class, started).create().handleIntent();
    }

    @Test
    public void logInRegistersTheTokenAndATokenRefreshRegistersAgain() throws IOException {
        // Signing up makes the server hold a one-time password for PHONE, which is then typed into
        // the pin view.
        gcm.apiService.registerRetailUser(new NewProfileBody(PHONE, "Ana", "ana@example.ao")).toBlocking().first();
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, ConfirmActivity.newIntent(app, PHONE)).setup().get();
        ((PinEntryView) confirm.findViewById(R.id.pin_view)).setText(server.lastPassword(PHONE));
        confirm.findViewById(R.id.confirm).performClick();
        // The confirm click works asynchronously, so this waits until it has started a service.
        waitUntil(() -> shadowOf(app).peekNextStartedService() != null);

        runRegistration();
        // Asks InstanceID for the token with the same arguments, so it can be compared with the
        // token the server stored for PHONE.
        String token = InstanceID.getInstance(app).getToken("SENDER_ID", "GCM", null);
        waitUntil(() -> token.equals(server.pushToken(PHONE)));
        assertTrue(GcmPubSub.getInstance(app).getTopics().contains("/topics/global"));

        // A refresh means a new token: the listener hands it to the registration service again.
        app.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE).edit().clear().commit();
        // Clearing InstanceID's stored preferences first makes the next getToken return a
        // different token. Starting the listener service then queues a new registration.
        Robolectric.buildService(TaxiInstanceIDListenerService.class).create().startCommand(0, 1);
        runRegistration();
        String refreshed = InstanceID.getInstance(app).getToken("SENDER_ID", "GCM", null);
        assertNotEquals(token, refreshed);
        waitUntil(() -> refreshed.equals(server.pushToken(PHONE)));
    }

    /** Logs in through the app's API, books a taxi and moves it on: the push message the server records. */
    private NotificationPayload bookingMessage() throws IOException {
        // Repeats the sign-up, then logs in directly. The returned token goes into accessToken and
        // is sent as the token header by post().
        gcm.apiService.registerRetailUser(new NewProfileBody(PHONE, "Ana", "ana@example.ao")).toBlocking().first();
        String token = gcm.apiService.loginRetail(new LoginRetailBody(PHONE, server.lastPassword(PHONE))).toBlocking().first().getToken();
        gcm.accessToken.set(token);
        // The requestId from bookingStarted links the price calculation to the booking. route is a
        // JSON fragment spliced into both request bodies.
        String requestId = post(token, "data/bookingStarted", "{}").get("requestId").getAsString();
        String route = "\"requestId\":\"" + requestId + "\",\"paymentType\":{\"code\":\"CASH\"},"
                + "\"stops\":[{\"address\":{\"latitude\":-8.8383,\"longitude\":13.2344}}]";
        JsonObject price = post(token, "calculate/price", "{" + route + "}").getAsJsonObject("price");
        number = post(token, "job/book", "{" + route + ",\"price\":" + price + ",\"contact\":{\"phone\":\"" + PHONE + "\"}}")
                .get("number").getAsString();
        // Changing the booking's status makes the server record a push message, which lastMessage
        // reads.
        server.setBookingStatus(number, 20);
        return lastMessage();
    }

    /**
     * Copies the recorded JSON fields into a NotificationPayload in constructor order. A missing
     * field fails with a NullPointerException on getAsString.
     */
    private NotificationPayload lastMessage() {
        JsonObject m = server.lastPushMessage();
        return new NotificationPayload(m.get("fullText").getAsString(), m.get("jobId").getAsString(),
                m.get("alert").getAsString(), m.get("messageType").getAsString(), m.get("pushMessageId").getAsString());
    }

    private JsonObject post(String token, String page, String json) throws IOException {
        Request request = new Request.Builder().url(server.url() + page).header("token", token)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    private void receive(NotificationPayload payload) {
        Intent message = new Intent(app, GcmService.class);
        // With a null payload the intent carries no body extra, which covers the no-body case.
        if (payload != null) message.putExtra(GcmService.KEY_NOTIFICATION_BODY, new NotificationBody(payload));
        Robolectric.buildService(GcmService.class, message).create().startCommand(0, 1);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void receivedMessageIsConfirmedAndItsNotificationOpensTheBooking() throws IOException {
        NotificationPayload payload = bookingMessage();

        receive(payload);
        waitUntil(() -> !notifications().isEmpty());

        // Receiving a message confirms it to the server by its pushMessageId. The notification's
        // content intent must open BookingDetailsActivity with the same booking under key_booking.
        assertTrue(server.isPushConfirmed(payload.getPushMessageId()));
        Notification n = notifications().get(0);
        assertEquals(payload.getFullText(), shadowOf(n).getContentText().toString());
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(BookingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(payload.getJobId(), ((FullBooking) opened.getParcelableExtra("key_booking")).getJobId());
    }

    @Test
    public void twoMessagesInQuickSuccessionEachShowTheirOwnText() throws IOException {
        NotificationPayload first = bookingMessage();
        server.setBookingStatus(number, 30);
        NotificationPayload second = lastMessage();
        // Calls onMessageReceived twice on one service instance without waiting in between, so the
        // two messages are handled together. The set comparison ignores the order in which the
        // notifications are posted.
        GcmService service = Robolectric.buildService(GcmService.class).create().get();
        for (NotificationPayload payload : new NotificationPayload[]{first, second}) {
            Bundle data = new Bundle();
            data.putParcelable(GcmService.KEY_NOTIFICATION_BODY, new NotificationBody(payload));
            service.onMessageReceived("", data);
        }
        waitUntil(() -> notifications().size() == 2);

        Set<String> texts = new HashSet<>();
        for (Notification n : notifications()) texts.add(shadowOf(n).getContentText().toString());
        assertEquals(new HashSet<>(Arrays.asList(first.getFullText(), second.getFullText())), texts);
        assertTrue(server.isPushConfirmed(first.getPushMessageId()) && server.isPushConfirmed(second.getPushMessageId()));
    }

    @Test
    public void nothingIsShownWithPushTurnedOffOrWithoutABody() throws IOException {
        NotificationPayload off = bookingMessage();
        // With push turned off, the message must be dropped and left unconfirmed. Turning push
        // back on before receive(null) isolates the missing-body case.
        gcm.prefUtils.isPushEnabled().set(false);
        receive(off);
        gcm.prefUtils.isPushEnabled().set(true);
        receive(null);

        // A message sent afterwards is shown, alone.
        server.setBookingStatus(number, 30);
        NotificationPayload on = lastMessage();
        receive(on);
        waitUntil(() -> !notifications().isEmpty());
        // Exactly one notification shows that neither the disabled message nor the empty message
        // posted anything.
        assertEquals(1, notifications().size());
        assertEquals(on.getFullText(), shadowOf(notifications().get(0)).getContentText().toString());
        assertFalse(server.isPushConfirmed(off.getPushMessageId()));
    }
}
