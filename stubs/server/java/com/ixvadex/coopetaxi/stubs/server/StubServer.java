// Stand-in for the booking/push server: starts it, points the app at it, and lets tests look inside.
package com.ixvadex.coopetaxi.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

import com.ixvadex.coopetaxi.stubs.server.ServerState.Booking;
import com.ixvadex.coopetaxi.stubs.server.ServerState.Caller;

/**
 * The booking server under url() (ApiContract paths) and jarvis's push server (/api/push/v1/...)
 * on one port. PUSH_PORT is the port of jarvis's push_base_url, so the push paths are reached
 * only when the server runs there.
 */
public class StubServer {

    public static final int PUSH_PORT = 8089;
    public static final String API_URL_PROPERTY = "coopetaxi.api.url";

    /** MockWebServer logs every request; kept quiet so that the codes "sent by SMS" stand out. */
    private static final Logger MOCK_WEB_SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        MOCK_WEB_SERVER_LOG.setLevel(Level.WARNING);
    }

    private final ServerState state = new ServerState();
    private final ServerDispatcher dispatcher = new ServerDispatcher(state);
    private final MockWebServer server = new MockWebServer();

    public void start(int port) throws IOException {
        server.setDispatcher(dispatcher);
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The app's base URL, e.g. http://127.0.0.1:8089/booking/ */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + ServerDispatcher.BASE_PATH;
    }

    /** The last 6-digit code "sent by SMS" to a phone number, or null. */
    public String lastPassword(String phone) {
        synchronized (state) {
            Caller user = state.users.get(phone.replace(" ", ""));
            return user == null ? null : user.password;
        }
    }

    /** Forgets every token and corporate session: the next call of a logged-in app gets CALLER_UNDEFINED. */
    public void forgetSessions() {
        synchronized (state) {
            state.tokens.clear();
            state.sessions.clear();
        }
    }

    /** Moves a booking (by its number) to a BookingStatus value; from 20 on it has a driver. */
    public void setBookingStatus(String number, int status) {
        synchronized (state) {
            for (Booking booking : state.bookings.values()) {
                if (number.equals(booking.json.get("number").getAsString())) dispatcher.setStatus(booking, status);
            }
        }
    }

    /** A completed past booking of a caller (phone or corporate account) through addresses of addresses.json: its recent addresses. */
    public void addCompletedBooking(String caller, String... addressIds) {
        synchronized (state) {
            Caller owner = state.users.containsKey(caller) ? state.users.get(caller) : state.corporates.get(caller);
            JsonArray stops = new JsonArray();
            for (String id : addressIds) {
                for (JsonElement address : state.addresses) {
                    if (id.equals(address.getAsJsonObject().get("addressId").getAsString())) {
                        JsonObject stop = new JsonObject();
                        stop.add("address", address.deepCopy());
                        stops.add(stop);
                    }
                }
            }
            int n = state.bookings.size() + 1;
            JsonObject booking = new JsonObject();
            booking.addProperty("number", String.valueOf(100000 + n));
            booking.addProperty("jobId", "JOB-" + n);
            booking.addProperty("status", ServerDispatcher.COMPLETED);
            booking.add("stops", stops);
            booking.add("driver", null);
            state.bookings.put("JOB-" + n, new Booking(owner, booking, System.currentTimeMillis(), true));
        }
    }

    /** The numbers of a caller's bookings not yet completed or cancelled (caller: phone or corporate account). */
    public List<String> activeBookingNumbers(String caller) {
        List<String> numbers = new ArrayList<>();
        synchronized (state) {
            for (Booking booking : state.bookings.values()) {
                if (booking.owner.id.equals(caller) && booking.status() < ServerDispatcher.COMPLETED) {
                    numbers.add(booking.json.get("number").getAsString());
                }
            }
        }
        return numbers;
    }

    /** The rate of a booking's answered survey (by its number; 0 when skipped), or null. */
    public Integer surveyRating(String number) {
        synchronized (state) {
            for (Booking booking : state.bookings.values()) {
                if (number.equals(booking.json.get("number").getAsString())) return booking.rating;
            }
            return null;
        }
    }

    /** The last push message (NotificationPayload fields: pushMessageId, jobId, alert, fullText, messageType), or null. */
    public JsonObject lastPushMessage() {
        synchronized (state) {
            JsonObject last = null;
            for (JsonObject message : state.pushMessages.values()) last = message;
            return last == null ? null : last.deepCopy();
        }
    }

    public boolean isPushConfirmed(String pushMessageId) {
        synchronized (state) {
            return state.pushConfirmed.containsKey(pushMessageId);
        }
    }

    /** The push token a caller (phone or corporate account) sent through push/token, or null. */
    public String pushToken(String caller) {
        synchronized (state) {
            Caller c = state.users.containsKey(caller) ? state.users.get(caller) : state.corporates.get(caller);
            return c == null ? null : c.pushToken;
        }
    }

    /** jarvis's push registration of a device token (registration_id, token, platform_id, push_enabled, channels), or null. */
    public JsonObject pushRegistration(String token) {
        synchronized (state) {
            for (JsonObject registration : state.pushRegistrations.values()) {
                if (token.equals(registration.get("token").getAsString())) return registration.deepCopy();
            }
            return null;
        }
    }

    /** Runs the server on its own: port as the first argument, else PUSH_PORT. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : PUSH_PORT);
        System.out.println("[stub server] booking server at " + server.url()
                + " (start the app with -D" + API_URL_PROPERTY + "=" + server.url() + "), push server at http://127.0.0.1:" + server.server.getPort() + "/");
        System.out.println("[stub server] corporate accounts: sonangol / 246810, bancobai / 135790; codes sent by SMS are printed here");
        Thread.currentThread().join();
    }
}
