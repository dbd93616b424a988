// Stand-in for the booking/push server: what the server keeps in memory, and its data files.
package com.ixvadex.coopetaxi.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ServerState {

    /** A retail user or a corporate account: whoever a token or a session belongs to. */
    static class Caller {
        final String type;      // RETAIL or CORPORATE
        final String id;        // phone number or account name
        String name;
        String email;
        String phone;           // null for a corporate account until a booking names one
        String password;        // the last code sent by SMS, or the account's password
        String pushToken;
        final List<JsonObject> addressBook = new ArrayList<>();

        Caller(String type, String id) {
            this.type = type;
            this.id = id;
        }
    }

    static class Booking {
        final Caller owner;
        final JsonObject json;  // the FullBooking as the app reads it
        final long confirmedAt;
        final boolean asap;
        String surveyId;
        Integer rating;         // the survey's answer; 0 when skipped

        Booking(Caller owner, JsonObject json, long confirmedAt, boolean asap) {
            this.owner = owner;
            this.json = json;
            this.confirmedAt = confirmedAt;
            this.asap = asap;
        }

        String jobId() {
            return json.get("jobId").getAsString();
        }

        int status() {
            return json.get("status").getAsInt();
        }
    }

    final JsonArray addresses = load("addresses.json").getAsJsonArray();
    final JsonArray airports = load("airports.json").getAsJsonArray();
    final JsonArray airlines = load("airlines.json").getAsJsonArray();
    final JsonArray services = load("services.json").getAsJsonArray();
    final JsonArray paymentTypes = load("payment-types.json").getAsJsonArray();
    final JsonArray drivers = load("drivers.json").getAsJsonArray();
    final JsonObject tariffs = load("tariffs.json").getAsJsonObject();

    final Map<String, Caller> users = new HashMap<>();          // by phone
    final Map<String, Caller> corporates = new HashMap<>();     // by account
    final Map<String, Caller> tokens = new HashMap<>();
    final Map<String, Caller> sessions = new HashMap<>();
    final Map<String, Caller> requestIds = new HashMap<>();
    final Map<String, Booking> bookings = new LinkedHashMap<>();  // by job id, oldest first
    final Map<String, JsonObject> pushMessages = new LinkedHashMap<>();
    final Map<String, String> pushConfirmed = new HashMap<>();
    final Map<String, JsonObject> pushRegistrations = new HashMap<>();  // jarvis push server, by registration id

    private final SecureRandom random = new SecureRandom();
    private int counter;

    ServerState() {
        for (JsonElement e : load("corporate-accounts.json").getAsJsonArray()) {
            JsonObject account = e.getAsJsonObject();
            Caller caller = new Caller("CORPORATE", account.get("account").getAsString());
            caller.password = account.get("password").getAsString();
            caller.name = account.get("name").getAsString();
            caller.email = account.get("email").getAsString();
            corporates.put(caller.id, caller);
        }
    }

    synchronized int next() {
        return ++counter;
    }

    String newToken() {
        return UUID.randomUUID().toString();
    }

    /** A new 6-digit code, "sent by SMS": printed on stdout. */
    String sendPassword(Caller user) {
        user.password = String.format("%06d", random.nextInt(1000000));
        System.out.println("[stub server] SMS to " + user.phone + ": your Coopetaxi code is " + user.password);
        return user.password;
    }

    static JsonElement load(String name) {
        InputStream in = ServerState.class.getClassLoader().getResourceAsStream("stubserver/" + name);
        if (in == null) {
            throw new IllegalStateException("stub server data file missing from the class path: stubserver/" + name);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
