/*
 * Drives jarvis push registration from an app's side. enable() on an activity queues
 * GcmRegistrationIntentService, and register() takes that queued Intent, runs the service by hand
 * and reads the registration id the push server recorded for the device's instance-id token. The
 * test then checks that a second enable() starts nothing, and that starting
 * JarvisInstanceIDListenerService registers again under a new token. Each register() call needs a
 * service start queued before it, or its first assert fails.
 */
package com.ixvadex.jarvis.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;
import com.ixvadex.coopetaxi.AppTestCase;
import com.ixvadex.jarvis.app.JarvisActivity;
import com.ixvadex.jarvis.util.JarvisPrefUtils;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** jarvis's push registration as an app using the library calls it (the push server is the stand-in on 8089). */
public class JarvisPushTest extends AppTestCase {

    /** What a library caller writes: its project's ids, and what to do with the push id. */
    static class AppPushService extends JarvisGcmListenerService {
        /**
         * Null until onPushRegistered runs, then the id the library reports.
         */
        String registered;

        @Override public void onMessageReceived(String from, android.os.Bundle data) { }
        @Override public void onPushRegistered(String id) { registered = id; }
        @Override public String getAppId() { return "coopetaxi"; }
        @Override public String getSenderId() { return "SENDER"; }
        @Override public String getAppSecret() { return "secret"; }
        /**
         * The 3 is what the prefs are expected to hold after registration.
         */
        @Override public int getVersionCode() { return 3; }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private String register() throws IOException {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread; idling the main looper then
        // runs anything it posted there before the asserts.
        Robolectric.buildIntentService(GcmRegistrationIntentService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        String token = InstanceID.getInstance(app).getToken("SENDER", "GCM", null);
        return server.pushRegistration(token).get("registration_id").getAsString();
    }

    @Test
    public void enableRegistersThePushIdAndATokenRefreshRegistersAgain() throws IOException {
        AppPushService service = new AppPushService();
        service.enable(Robolectric.setupActivity(JarvisActivity.class));

        String pushId = register();
        assertEquals(pushId, service.registered);
        assertEquals(pushId, JarvisPrefUtils.getPushId(app));
        assertEquals(3, JarvisPrefUtils.getVersionCode(app));

        // Registered and up to date: enable() starts nothing more.
        service.enable(Robolectric.setupActivity(JarvisActivity.class));
        // register() took the one started service, so an empty queue means this enable() started
        // none.
        assertEquals(null, shadowOf(app).peekNextStartedService());

        // A refreshed token is registered with the ids stored by enable().
        app.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildService(JarvisInstanceIDListenerService.class).create().startCommand(0, 1);
        String refreshed = register();
        assertNotEquals(pushId, refreshed);
        assertEquals(refreshed, JarvisPrefUtils.getPushId(app));
    }
}
