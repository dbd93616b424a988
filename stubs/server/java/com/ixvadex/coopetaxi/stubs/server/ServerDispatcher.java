// Stand-in for the booking/push server: computes every answer from the request and ServerState.
package com.ixvadex.coopetaxi.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import com.ixvadex.coopetaxi.stubs.server.ServerState.Booking;
import com.ixvadex.coopetaxi.stubs.server.ServerState.Caller;

class ServerDispatcher extends Dispatcher {

    /** The path of ApiContract.BASE_URL: the app's pages are relative to it. */
    static final String BASE_PATH = "/booking/";
    static final String PUSH_PATH = "/api/push/v1/";
    /** The app's R.string.date_format + " " + R.string.time_format. */
    static final String DATE_FORMAT = "dd/MM/yyyy HH:mm";

    static final int NEW = 10, DRIVER_ASSIGNED = 20, DRIVER_ARRIVED = 30, ON_BOARD = 40, COMPLETED = 50, CANCELLED = 60;

    /** A non-OK answer: its status and English message. */
    static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final ServerState state;

    ServerDispatcher(ServerState state) {
        this.state = state;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.contains("?")) path = path.substring(0, path.indexOf('?'));
        synchronized (state) {
            if (path.startsWith(PUSH_PATH)) {
                return push(path.substring(PUSH_PATH.length()), form(request.getBody().readUtf8()));
            }
            if (!path.startsWith(BASE_PATH)) return new MockResponse().setResponseCode(404);
            String page = path.substring(BASE_PATH.length());
            String text = request.getBody().readUtf8();
            try {
                JsonObject body = text.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
                MockResponse anonymous = anonymous(page, body);
                if (anonymous != null) return anonymous;
                Caller caller = caller(request);
                if (caller == null) throw new Fail("CALLER_UNDEFINED", "Caller is undefined");
                JsonObject answer = page(page, body, caller, request);
                return answer == null ? new MockResponse().setResponseCode(404) : json(answer);
            } catch (Fail fail) {
                return json(error(fail.status, fail.getMessage()));
            } catch (RuntimeException e) {
                System.out.println("[stub server] " + page + ": invalid request " + text + ": " + e);
                return json(error("INVALID_REQUEST", "Request is not valid"));
            }
        }
    }

    // ----------------------------------------------------------
    // Sign-up and log-in: the pages that need no token or session

    private MockResponse anonymous(String page, JsonObject body) {
        switch (page) {
            case "registration/new": {
                String name = str(body, "name");
                if (name == null || name.trim().isEmpty()) throw new Fail("FIELDS_VALIDATION_FAILED", "Name is not valid");
                String phone = phone(str(body, "phoneNumber"));
                String email = str(body, "email");
                checkEmail(email);
                if (state.users.containsKey(phone)) throw new Fail("USER_ALREADY_EXISTS", "User already exists");
                Caller user = new Caller("RETAIL", phone);
                user.phone = phone;
                user.name = name.trim();
                user.email = email.trim();
                state.users.put(phone, user);
                state.sendPassword(user);
                return json(ok());
            }
            case "registration/password": {
                state.sendPassword(user(str(body, "phoneNumber")));
                return json(ok());
            }
            case "login/retail": {
                Caller user = user(str(body, "phoneNumber"));
                if (!user.password.equals(str(body, "password"))) throw new Fail("INVALID_PASSWORD", "Invalid password");
                String token = state.newToken();
                state.tokens.put(token, user);
                JsonObject answer = ok();
                answer.addProperty("token", token);
                return json(answer);
            }
            case "login/corporate": {
                Map<String, String> fields = new HashMap<>();
                for (JsonElement e : arr(body, "authentication")) {
                    fields.put(str(e.getAsJsonObject(), "type"), str(e.getAsJsonObject(), "value"));
                }
                Caller account = state.corporates.get(fields.get("ACCOUNT"));
                if (account == null || !account.password.equals(fields.get("PASSWORD"))) {
                    throw new Fail("INVALID_CORPORATE_REQUEST", "Account name or password is not valid");
                }
                String session = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
                state.sessions.put(session, account);
                JsonObject answer = ok();
                answer.add("loginFields", null);
                return json(answer).addHeader("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
            }
            default:
                return null;
        }
    }

    /** The retail token (header "token") or else the corporate session (header or cookie JSESSIONID). */
    private Caller caller(RecordedRequest request) {
        String token = request.getHeader("token");
        if (token != null && state.tokens.containsKey(token)) return state.tokens.get(token);
        return state.sessions.get(session(request));
    }

    private static String session(RecordedRequest request) {
        String session = request.getHeader("JSESSIONID");
        if (session != null && !session.isEmpty()) return session;
        String cookies = request.getHeader("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                if (cookie.trim().startsWith("JSESSIONID=")) return cookie.trim().substring("JSESSIONID=".length());
            }
        }
        return null;
    }

    // ----------------------------------------------------------
    // The pages of a known caller

    private JsonObject page(String page, JsonObject body, Caller caller, RecordedRequest request) {
        JsonObject answer = ok();
        switch (page) {
            case "login/logout":
                state.tokens.remove(request.getHeader("token"), caller);
                state.sessions.remove(session(request), caller);
                return answer;

            case "profile/details/save": {
                JsonObject profile = obj(body, "profile");
                String name = str(profile, "name");
                if (name == null || name.trim().isEmpty()) throw new Fail("FIELDS_VALIDATION_FAILED", "Name is not valid");
                checkEmail(str(profile, "email"));
                caller.name = name.trim();
                caller.email = str(profile, "email").trim();
                return answer;
            }

            case "data/services/load":
                answer.add("services", ofTypes(state.services, types(body, caller)));
                return answer;
            case "data/paymentTypes":
                answer.add("paymentTypes", ofTypes(state.paymentTypes, types(body, caller)));
                return answer;
            case "data/airlines": {
                JsonArray airlines = new JsonArray();
                String query = plain(str(body, "searchString"));
                for (JsonElement e : state.airlines) {
                    JsonObject airline = e.getAsJsonObject();
                    if (plain(str(airline, "name")).contains(query) || plain(str(airline, "code")).contains(query)) {
                        airlines.add(airline);
                    }
                }
                answer.add("airlines", limit(airlines, str(body, "limit")));
                return answer;
            }

            case "addresses/search/position": {
                double latitude, longitude;
                try {
                    latitude = Double.parseDouble(str(body, "latitude"));
                    longitude = Double.parseDouble(str(body, "longitude"));
                } catch (NumberFormatException | NullPointerException e) {
                    throw new Fail("INVALID_COORDINATES", "Coordinates are not valid");
                }
                checkCoordinates(latitude, longitude, false);
                String radius = str(body, "radius");
                double maxKm = radius == null || radius.isEmpty() ? 1 : Double.parseDouble(radius) / 1000;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject address : knownAddresses(caller)) {
                    if (km(latitude, longitude, address) <= maxKm) found.add(address);
                }
                found.sort((a, b) -> Double.compare(km(latitude, longitude, a), km(latitude, longitude, b)));
                JsonArray addresses = new JsonArray();
                found.forEach(addresses::add);
                answer.add("addresses", limit(addresses, str(body, "limit")));
                return answer;
            }
            case "addresses/search/query": {
                String query = plain(str(body, "searchString")).trim();
                JsonArray addresses = new JsonArray();
                for (JsonObject address : knownAddresses(caller)) {
                    if (!query.isEmpty() && (plain(str(address, "caption")).contains(query) || plain(str(address, "data")).contains(query))) {
                        addresses.add(address);
                    }
                }
                answer.add("addresses", limit(addresses, str(body, "limit")));
                return answer;
            }
            case "addresses/airports":
                answer.add("addresses", state.airports);
                return answer;

            case "addresses/book/add": {
                JsonObject address = bookEntry(caller, obj(body, "favouriteAddress"), null);
                address.addProperty("addressId", "BOOK-" + state.next());
                address.addProperty("customerType", caller.type);
                address.add("note", null);
                address.addProperty("global", false);
                caller.addressBook.add(address);
                answer.add("address", address);
                return answer;
            }
            case "addresses/book/edit": {
                JsonObject changed = obj(body, "favouriteAddress");
                JsonObject address = bookEntry(caller, str(changed, "addressId"));
                bookEntry(caller, changed, address);
                answer.add("address", address);
                return answer;
            }
            case "addresses/book/delete":
                caller.addressBook.remove(bookEntry(caller, str(body, "addressId")));
                return answer;
            case "addresses/book/load/favourites": {
                JsonArray addresses = new JsonArray();
                caller.addressBook.forEach(addresses::add);
                answer.add("addresses", addresses);
                answer.add("deleted", null);
                answer.addProperty("lastUpdateDate", format(System.currentTimeMillis()));
                return answer;
            }
            case "addresses/book/load/recent": {
                // The addresses of the caller's bookings, newest first, each once.
                JsonArray addresses = new JsonArray();
                Set<String> seen = new HashSet<>();
                List<Booking> bookings = bookings(caller);
                for (int i = bookings.size() - 1; i >= 0; i--) {
                    for (JsonElement stop : arr(bookings.get(i).json, "stops")) {
                        JsonObject address = obj(stop.getAsJsonObject(), "address");
                        String key = str(address, "addressId") + "|" + str(address, "caption");
                        if (seen.add(key)) addresses.add(address);
                    }
                }
                answer.add("addresses", limit(addresses, str(body, "limit")));
                return answer;
            }

            case "data/bookingStarted": {
                String requestId = "REQ-" + state.next();
                state.requestIds.put(requestId, caller);
                answer.addProperty("requestId", requestId);
                return answer;
            }
            case "calculate/price": {
                checkRequestId(body, caller);
                JsonObject price = price(body, caller, str(body, "promocode"));
                answer.add("price", price.get("price"));
                answer.add("extPrice", null);
                answer.add("discount", price.get("discount"));
                answer.add("extDiscount", null);
                return answer;
            }
            case "calculate/delay":
                checkRequestId(body, caller);
                answer.addProperty("delay", delay(obj(body, "pickupStop")));
                answer.add("offerService", null);
                return answer;
            case "calculate/arrivalDelay": {
                checkRequestId(body, caller);
                JsonObject pickup = obj(body, "pickupStop");
                JsonObject arrival = obj(pickup, "arrivalDetails");
                if (arrival == null) throw new Fail("INVALID_REQUEST", "Arrival details are missing");
                long untilLanding = (parseDate(str(arrival, "arrivalTime"), "Arrival time is not valid") - System.currentTimeMillis()) / 60000;
                answer.addProperty("delay", Math.max(delay(pickup), untilLanding));
                return answer;
            }
            case "job/book":
                answer.addProperty("number", confirm(body, caller));
                return answer;

            case "booking/load/active/full": {
                JsonArray bookings = new JsonArray();
                for (Booking booking : bookings(caller)) {
                    // A completed booking stays active until its survey is sent: the app rates its driver from there.
                    if (booking.status() < COMPLETED || booking.status() == COMPLETED && booking.rating == null) bookings.add(booking.json);
                }
                answer.add("bookings", bookings);
                return answer;
            }
            case "booking/load/details":
                answer.add("booking", booking(body, caller).json);
                return answer;
            case "booking/cancel/charge":
            case "booking/cancel": {
                Booking booking = booking(body, caller);
                if (booking.status() == CANCELLED) throw new Fail("BOOKING_ALREADY_CANCELLED", "Booking is already cancelled");
                if (booking.status() > DRIVER_ASSIGNED) throw new Fail("BOOKING_NOT_CANCELLABLE", "Booking can not be cancelled");
                // Free while no driver is on the way, for a prebooking or in the first minutes of an
                // immediate booking; else the cancel charge.
                boolean free = booking.status() == NEW && (!booking.asap
                        || System.currentTimeMillis() - booking.confirmedAt < state.tariffs.get("freeCancelMinutes").getAsLong() * 60000);
                answer.addProperty("type", free ? "FREE" : "CHARGE");
                answer.add("charge", money(free ? 0 : state.tariffs.get("cancelCharge").getAsDouble()));
                if (page.equals("booking/cancel")) setStatus(booking, CANCELLED);
                return answer;
            }

            case "push/token": {
                String token = str(body, "token");
                if (token == null || token.isEmpty()) throw new Fail("INVALID_REQUEST", "Push token is missing");
                caller.pushToken = token;
                return answer;
            }
            case "push/confirm": {
                String id = str(body, "pushMessageId");
                JsonObject message = id == null ? null : state.pushMessages.get(id);
                if (message == null || bookingOf(caller, str(message, "jobId")) == null) {
                    throw new Fail("INVALID_PUSH_MESSAGE_ID", "Push message id is not valid");
                }
                state.pushConfirmed.put(id, caller.id);
                return answer;
            }

            case "survey/load": {
                Booking booking = booking(body, caller);
                if (booking.status() != COMPLETED || booking.rating != null) {
                    throw new Fail("DATA_NOT_FOUND", "No survey for this booking");
                }
                booking.surveyId = "SUR-" + booking.jobId();
                JsonObject survey = new JsonObject();
                survey.addProperty("id", booking.surveyId);
                answer.add("survey", survey);
                return answer;
            }
            case "survey/confirm": {
                String id = str(body, "surveyId");
                Booking booking = null;
                for (Booking b : bookings(caller)) if (id != null && id.equals(b.surveyId)) booking = b;
                if (booking == null) throw new Fail("DATA_NOT_FOUND", "Survey not found");
                if (booking.rating != null) throw new Fail("INVALID_REQUEST", "Survey is already answered");
                boolean skipped = body.has("skipped") && body.get("skipped").getAsBoolean();
                int rate = body.has("rate") ? body.get("rate").getAsInt() : 0;
                if (!skipped && (rate < 1 || rate > 5)) throw new Fail("FIELDS_VALIDATION_FAILED", "Rate is not valid");
                booking.rating = skipped ? 0 : rate;
                return answer;
            }

            default:
                return null;
        }
    }

    // ----------------------------------------------------------
    // Bookings

    private void checkRequestId(JsonObject body, Caller caller) {
        if (state.requestIds.get(str(body, "requestId")) != caller) {
            throw new Fail("INCORRECT_REQUEST_IDENTIFIER", "Request identifier is not valid");
        }
    }

    /** {"price": Price, "discount": Discount|null} for the route, service, payment type, date and promo code. */
    private JsonObject price(JsonObject body, Caller caller, String promocode) {
        JsonArray stops = arr(body, "stops");
        if (stops.size() == 0) throw new Fail("INVALID_REQUEST", "Pick-up address is missing");
        for (JsonElement stop : stops) {
            JsonObject address = obj(stop.getAsJsonObject(), "address");
            checkCoordinates(address.get("latitude").getAsDouble(), address.get("longitude").getAsDouble(), true);
        }
        String paymentCode = str(obj(body, "paymentType"), "code");
        boolean known = false;
        for (JsonElement e : ofTypes(state.paymentTypes, types(caller))) {
            known |= str(e.getAsJsonObject(), "code").equals(paymentCode);
        }
        if (!known) throw new Fail("INVALID_REQUEST", "Payment type is not valid");
        boolean asap = !body.has("asap") || body.get("asap").getAsBoolean();
        if (!asap) checkPrebookDate(str(body, "date"));

        JsonObject tariff = state.tariffs.getAsJsonObject("services").getAsJsonObject(serviceId(body, caller));
        double km = routeKm(stops);
        double fare = Math.max(tariff.get("minimum").getAsDouble(),
                Math.round((tariff.get("base").getAsDouble() + tariff.get("perKm").getAsDouble() * km) / 10) * 10.0);
        JsonObject discount = null;
        double off = 0;
        if (promocode != null && !promocode.trim().isEmpty()) {
            // Promo codes are for individual customers only.
            JsonElement percent = state.tariffs.getAsJsonObject("promoCodes").get(promocode.trim().toUpperCase(Locale.US));
            if (percent == null || !caller.type.equals("RETAIL")) throw new Fail("INVALID_REQUEST", "Promo code is not valid");
            off = Math.round(fare * percent.getAsDouble() / 100);
            discount = new JsonObject();
            discount.addProperty("description", promocode.trim().toUpperCase(Locale.US) + " -" + percent.getAsInt() + "%");
            discount.add("value", money(off));
        }
        double net = fare - off;
        double tax = Math.round(net * state.tariffs.get("taxPercent").getAsDouble()) / 100.0;

        JsonObject price = new JsonObject();
        price.add("net", money(net));
        price.add("taxTotal", money(tax));
        price.add("gross", money(net + tax));
        price.add("discount", money(off));
        price.addProperty("details", String.format(Locale.US, "%.1f km", km));
        JsonArray details = new JsonArray();
        details.add(String.format(Locale.US, "Distance: %.1f km", km));
        details.add("Base fare: " + str(money(tariff.get("base").getAsDouble()), "formattedValue"));
        details.add("Per km: " + str(money(tariff.get("perKm").getAsDouble()), "formattedValue"));
        if (off > 0) details.add("Discount: " + str(money(off), "formattedValue"));
        price.add("priceDetails", details);
        JsonObject result = new JsonObject();
        result.add("price", price);
        result.add("discount", discount);
        return result;
    }

    /** Confirms the booking of a started request: its number. */
    private String confirm(JsonObject body, Caller caller) {
        checkRequestId(body, caller);
        JsonObject price = price(body, caller, str(body, "promoCode")).getAsJsonObject("price");
        JsonObject sent = obj(body, "price");
        if (sent == null || obj(sent, "net") == null
                || obj(sent, "net").get("value").getAsDouble() != price.getAsJsonObject("net").get("value").getAsDouble()) {
            throw new Fail("PRICE_HAS_CHANGED", "Price has changed");
        }
        JsonObject contact = obj(body, "contact");
        String phone = contact == null || str(contact, "phone") == null ? "" : str(contact, "phone").replace(" ", "");
        if (!phone.matches("\\+?\\d{9,15}")) throw new Fail("FIELDS_VALIDATION_FAILED", "Phone number is not valid");
        String email = str(contact, "email");
        if (email != null && !email.trim().isEmpty()) checkEmail(email);
        if ("CREDIT_CARD".equals(str(obj(body, "paymentType"), "code"))) {
            throw new Fail("CREDIT_CARD_PAYMENT_FAILED", "No credit card is registered for this account");
        }

        int n = state.bookings.size() + 1;
        long now = System.currentTimeMillis();
        boolean asap = !body.has("asap") || body.get("asap").getAsBoolean();
        JsonObject booking = new JsonObject();
        booking.addProperty("requestId", str(body, "requestId"));
        booking.addProperty("number", String.valueOf(100000 + n));
        booking.addProperty("asap", asap);
        booking.addProperty("date", asap ? format(now) : str(body, "date"));
        booking.add("price", price);
        booking.addProperty("jobId", "JOB-" + n);
        booking.addProperty("status", NEW);
        booking.add("service", service(body, caller));
        JsonObject bookingContact = new JsonObject();
        bookingContact.addProperty("name", str(contact, "name"));
        bookingContact.addProperty("phone", phone);
        booking.add("contact", bookingContact);
        JsonArray stops = new JsonArray();
        for (JsonElement e : arr(body, "stops")) {
            JsonObject stop = new JsonObject();
            stop.add("address", obj(e.getAsJsonObject(), "address"));
            JsonObject arrival = obj(e.getAsJsonObject(), "arrivalDetails");
            if (arrival != null) {
                JsonObject details = new JsonObject();
                details.addProperty("arrived", false);
                details.addProperty("pickupTimeDelay", 0);
                details.addProperty("arrivalTime", str(arrival, "arrivalTime"));
                JsonObject airline = obj(arrival, "airline");
                details.addProperty("arrivalNumber", airline == null ? null : str(airline, "code"));
                details.addProperty("arrivalFrom", str(arrival, "arrivalFrom"));
                details.add("meetingPoint", null);
                arrival = details;
            }
            stop.add("arrivalDetails", arrival);
            stops.add(stop);
        }
        booking.add("stops", stops);
        booking.add("driver", null);
        state.requestIds.remove(str(body, "requestId"));
        Booking saved = new Booking(caller, booking, now, asap);
        state.bookings.put(saved.jobId(), saved);
        pushMessage(saved, "Booking " + str(booking, "number") + " is confirmed");
        return str(booking, "number");
    }

    /** Moves a booking on: a driver is assigned from DRIVER_ASSIGNED on, and its owner gets a push message. */
    void setStatus(Booking booking, int status) {
        booking.json.addProperty("status", status);
        if (status >= DRIVER_ASSIGNED && status != CANCELLED && booking.json.get("driver").isJsonNull()) {
            int n = Integer.parseInt(str(booking.json, "number"));
            booking.json.add("driver", state.drivers.get(n % state.drivers.size()));
        }
        String number = str(booking.json, "number");
        switch (status) {
            case DRIVER_ASSIGNED:
                pushMessage(booking, "Driver " + str(booking.json.getAsJsonObject("driver"), "name") + " is on the way to booking " + number);
                break;
            case DRIVER_ARRIVED:
                pushMessage(booking, "Your driver has arrived for booking " + number);
                break;
            case ON_BOARD:
                pushMessage(booking, "Booking " + number + " is on its way");
                break;
            case COMPLETED:
                pushMessage(booking, "Booking " + number + " is completed");
                break;
            case CANCELLED:
                pushMessage(booking, "Booking " + number + " is cancelled");
                break;
        }
    }

    private void pushMessage(Booking booking, String text) {
        JsonObject message = new JsonObject();
        String id = "PUSH-" + state.next();
        message.addProperty("pushMessageId", id);
        message.addProperty("jobId", booking.jobId());
        message.addProperty("alert", "Coopetaxi");
        message.addProperty("fullText", text);
        message.addProperty("messageType", "BOOKING_STATUS");
        state.pushMessages.put(id, message);
        System.out.println("[stub server] push to " + booking.owner.id + " (token " + booking.owner.pushToken + "): " + text);
    }

    /** Minutes for a taxi to reach the pick-up from the centre of the service area, plus 3 to set off. */
    private long delay(JsonObject pickupStop) {
        JsonObject address = obj(pickupStop, "address");
        if (address == null) throw new Fail("INVALID_REQUEST", "Pick-up address is missing");
        double lat = address.get("latitude").getAsDouble(), lng = address.get("longitude").getAsDouble();
        checkCoordinates(lat, lng, true);
        JsonObject area = state.tariffs.getAsJsonObject("serviceArea");
        double km = km(lat, lng, area);
        return 3 + Math.round(km / state.tariffs.get("averageSpeedKmh").getAsDouble() * 60);
    }

    private void checkPrebookDate(String date) {
        long at = parseDate(date, "Date is not valid");
        long now = System.currentTimeMillis();
        if (at < now + state.tariffs.get("prebookMinMinutes").getAsLong() * 60000) {
            throw new Fail("TOO_EARLY_FOR_PREBOOK", "Pick-up time is too early for a prebooking; the earliest is " + format(now + state.tariffs.get("prebookMinMinutes").getAsLong() * 60000));
        }
        if (at > now + state.tariffs.get("prebookMaxDays").getAsLong() * 86400000) {
            throw new Fail("TOO_LATE_FOR_PREBOOK", "Pick-up time is too late for a prebooking");
        }
    }

    private String serviceId(JsonObject body, Caller caller) {
        JsonObject service = obj(body, "service");
        String id = service == null ? null : str(service, "id");
        if (id == null || !state.tariffs.getAsJsonObject("services").has(id)) {
            id = str(ofTypes(state.services, types(caller)).get(0).getAsJsonObject(), "id");
        }
        return id;
    }

    /** The booking's service as Service (customerType, id, caption, description). */
    private JsonObject service(JsonObject body, Caller caller) {
        String id = serviceId(body, caller);
        for (JsonElement e : state.services) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                JsonObject service = new JsonObject();
                for (String key : new String[]{"customerType", "id", "caption", "description"}) {
                    service.add(key, e.getAsJsonObject().get(key));
                }
                return service;
            }
        }
        return null;
    }

    private List<Booking> bookings(Caller caller) {
        List<Booking> list = new ArrayList<>();
        for (Booking booking : state.bookings.values()) if (booking.owner == caller) list.add(booking);
        return list;
    }

    private Booking bookingOf(Caller caller, String jobId) {
        Booking booking = jobId == null ? null : state.bookings.get(jobId);
        return booking != null && booking.owner == caller ? booking : null;
    }

    private Booking booking(JsonObject body, Caller caller) {
        Booking booking = bookingOf(caller, str(body, "jobId"));
        if (booking == null) throw new Fail("DATA_NOT_FOUND", "Booking not found");
        return booking;
    }

    // ----------------------------------------------------------
    // Addresses

    /** The data files' addresses and airports, and the caller's address book (as the app names them: caption = favouriteName). */
    private List<JsonObject> knownAddresses(Caller caller) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.addresses) all.add(e.getAsJsonObject());
        for (JsonElement e : state.airports) all.add(e.getAsJsonObject());
        for (JsonObject entry : caller.addressBook) {
            JsonObject address = new JsonObject();
            address.add("addressId", entry.get("addressId"));
            address.add("caption", entry.get("favouriteName"));
            address.add("latitude", entry.get("latitude"));
            address.add("longitude", entry.get("longitude"));
            address.add("source", entry.get("source"));
            address.add("data", entry.get("data"));
            all.add(address);
        }
        return all;
    }

    private JsonObject bookEntry(Caller caller, String addressId) {
        for (JsonObject entry : caller.addressBook) {
            if (str(entry, "addressId").equals(addressId)) return entry;
        }
        throw new Fail("DATA_NOT_FOUND", "Address not found");
    }

    /** Fills an address book entry (a new one when entry is null) from a FavoriteAddressShort. */
    private JsonObject bookEntry(Caller caller, JsonObject sent, JsonObject entry) {
        if (sent == null) throw new Fail("INVALID_REQUEST", "Address is missing");
        String name = str(sent, "favouriteName");
        if (name == null || name.trim().isEmpty()) throw new Fail("FIELDS_VALIDATION_FAILED", "Name is not valid");
        for (JsonObject other : caller.addressBook) {
            if (other != entry && name.trim().equalsIgnoreCase(str(other, "favouriteName"))) {
                throw new Fail("ADDRESS_ALREADY_EXISTS", "Address already exists");
            }
        }
        double latitude = sent.get("latitude").getAsDouble(), longitude = sent.get("longitude").getAsDouble();
        checkCoordinates(latitude, longitude, false);
        if (entry == null) entry = new JsonObject();
        // A point named outside the favourite flow comes without a caption (no favourite type): its name is its caption.
        entry.addProperty("caption", empty(str(sent, "caption")) ? name.trim() : str(sent, "caption"));
        entry.addProperty("favouriteName", name.trim());
        entry.addProperty("latitude", latitude);
        entry.addProperty("longitude", longitude);
        entry.addProperty("source", str(sent, "source"));
        entry.addProperty("data", str(sent, "data"));
        entry.addProperty("lastUsedTs", format(System.currentTimeMillis()));
        return entry;
    }

    private void checkCoordinates(double latitude, double longitude, boolean inServiceArea) {
        if (Double.isNaN(latitude) || Double.isNaN(longitude) || Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            throw new Fail("INVALID_COORDINATES", "Coordinates are not valid");
        }
        JsonObject area = state.tariffs.getAsJsonObject("serviceArea");
        if (inServiceArea && km(latitude, longitude, area) > area.get("radiusKm").getAsDouble()) {
            throw new Fail("INVALID_COORDINATES", "Coordinates are outside the service area");
        }
    }

    private static double routeKm(JsonArray stops) {
        double km = 0;
        for (int i = 1; i < stops.size(); i++) {
            JsonObject from = obj(stops.get(i - 1).getAsJsonObject(), "address");
            km += km(from.get("latitude").getAsDouble(), from.get("longitude").getAsDouble(), obj(stops.get(i).getAsJsonObject(), "address"));
        }
        return km;
    }

    /** Haversine distance in km from a point to an object with latitude and longitude. */
    static double km(double lat, double lng, JsonObject to) {
        double lat2 = to.get("latitude").getAsDouble(), lng2 = to.get("longitude").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ----------------------------------------------------------
    // jarvis's push server: form posts

    private MockResponse push(String page, Map<String, String> form) {
        switch (page) {
            case "register": {
                String token = form.get("token");
                if (empty(form.get("project_key")) || empty(form.get("project_secret")) || empty(token)) {
                    return new MockResponse().setResponseCode(400).setBody("{\"error\":\"project_key, project_secret and token are required\"}");
                }
                JsonObject registration = null;
                for (JsonObject r : state.pushRegistrations.values()) if (token.equals(str(r, "token"))) registration = r;
                if (registration == null) {
                    registration = new JsonObject();
                    registration.addProperty("registration_id", "REG-" + state.next());
                    registration.add("channels", new JsonArray());
                    state.pushRegistrations.put(str(registration, "registration_id"), registration);
                }
                registration.addProperty("token", token);
                registration.addProperty("platform_id", form.get("platform_id"));
                registration.addProperty("push_enabled", form.get("push_enabled"));
                JsonObject answer = new JsonObject();
                answer.add("registration_id", registration.get("registration_id"));
                return json(answer);
            }
            case "update": {
                JsonObject registration = state.pushRegistrations.get(form.get("registration_id"));
                if (registration == null) return new MockResponse().setResponseCode(404).setBody("{\"error\":\"unknown registration_id\"}");
                registration.addProperty("push_enabled", form.get("push_enabled"));
                JsonArray channels = new JsonArray();
                String sent = form.get("channels");
                if (sent != null) for (String channel : sent.split(",")) if (!channel.trim().isEmpty()) channels.add(channel.trim());
                registration.add("channels", channels);
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(channels.toString());
            }
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    // ----------------------------------------------------------
    // Helpers

    private Caller user(String phoneNumber) {
        Caller user = state.users.get(phone(phoneNumber));
        if (user == null) throw new Fail("USER_NOT_FOUND", "User not found");
        return user;
    }

    /** A phone number without spaces: 9 to 15 digits, optionally after "+". */
    private static String phone(String phone) {
        String number = phone == null ? "" : phone.replace(" ", "");
        if (!number.matches("\\+?\\d{9,15}")) throw new Fail("FIELDS_VALIDATION_FAILED", "Phone number is not valid");
        return number;
    }

    private static void checkEmail(String email) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail("FIELDS_VALIDATION_FAILED", "Email is not valid");
        }
    }

    private static List<String> types(Caller caller) {
        List<String> types = new ArrayList<>();
        types.add(caller.type);
        return types;
    }

    /** The body's customerTypes, else the caller's type. */
    private static List<String> types(JsonObject body, Caller caller) {
        if (!body.has("customerTypes") || body.get("customerTypes").isJsonNull()) return types(caller);
        List<String> types = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("customerTypes")) types.add(e.getAsString());
        return types;
    }

    private static JsonArray ofTypes(JsonArray items, List<String> types) {
        JsonArray result = new JsonArray();
        for (JsonElement e : items) if (types.contains(str(e.getAsJsonObject(), "customerType"))) result.add(e);
        return result;
    }

    /** The first limit items; a missing, empty or non-positive limit keeps them all. */
    private static JsonArray limit(JsonArray items, String limit) {
        int max = limit == null || limit.trim().isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limit.trim());
        if (max <= 0 || items.size() <= max) return items;
        JsonArray result = new JsonArray();
        for (int i = 0; i < max; i++) result.add(items.get(i));
        return result;
    }

    /** Lower case, without accents, for text search. */
    private static String plain(String text) {
        if (text == null) return "";
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private JsonObject money(double value) {
        JsonObject money = new JsonObject();
        money.addProperty("value", value);
        money.addProperty("currency", state.tariffs.get("currency").getAsString());
        money.addProperty("formattedValue", String.format(Locale.US, "%.2f %s", value, state.tariffs.get("currencySymbol").getAsString()));
        return money;
    }

    static String format(long time) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(time));
    }

    private static long parseDate(String date, String message) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            format.setLenient(false);
            return format.parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new Fail("INVALID_REQUEST", message);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsJsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonObject error(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        return answer;
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}
