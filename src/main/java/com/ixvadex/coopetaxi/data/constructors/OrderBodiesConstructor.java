/*
 * Static helpers that turn the order screen's choices into request bodies for price calculation,
 * delay calculation and booking confirmation. The price and confirm builders share getStops and
 * getRouteInfo, so the same inputs give the same stops and destination flag. The delay body
 * carries only the pick-up stop. Every body takes the first entry of OPERATION_TYPES and leaves
 * several fields null.
 */
package com.ixvadex.coopetaxi.data.constructors;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.DataStore;
import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.FullContact;
import com.ixvadex.coopetaxi.data.model.FullService;
import com.ixvadex.coopetaxi.data.model.OperationTypes;
import com.ixvadex.coopetaxi.data.model.PaymentType;
import com.ixvadex.coopetaxi.data.model.Price;
import com.ixvadex.coopetaxi.data.model.body.ArrivalDetailsAngola;
import com.ixvadex.coopetaxi.data.model.body.CalculateDelayBody;
import com.ixvadex.coopetaxi.data.model.body.CalculatePriceBody;
import com.ixvadex.coopetaxi.data.model.body.ConfirmBookingBody;
import com.ixvadex.coopetaxi.data.model.body.RouteInfo;
import com.ixvadex.coopetaxi.data.model.body.StopAngola;
import com.ixvadex.coopetaxi.data.model.body.UserPaymentType;
import com.ixvadex.coopetaxi.util.PrefUtils;

import java.util.ArrayList;

/**
 * Builds the booking request bodies from what OrderActivity holds. The pick-up is the first stop
 * and carries the arrival details; a drop-off without an address id ("tell the driver") adds no
 * stop and marks the destination unknown.
 */
public class OrderBodiesConstructor {

    /**
     * Null, with a snackbar on view, when there is no pick-up address. A time label still on its
     * placeholder sends no date.
     */
    public static CalculatePriceBody getCalculatePriceBody(Context context, View view, DataStore dataStore,
                                                           PrefUtils prefUtils, String requestId,
                                                           Address pickup, Address dropoff,
                                                           ArrivalDetailsAngola arrivalDetails,
                                                           boolean asap, PaymentType paymentType, String date,
                                                           String timeText, String promocode) {
        // Stops are built first, so a missing pick-up returns before preferences or the data store
        // are read.
        ArrayList<StopAngola> stops = getStops(view, pickup, dropoff, arrivalDetails);
        if (stops == null) return null;
        // An exact string match against the placeholder means no time was picked, so any date
        // passed in is dropped. timeText must be non-null, or this throws.
        if (timeText.equals(context.getString(R.string.pickup_date_time))) date = null;
        // The user type comes from the stored preference and the service from the data store.
        // OPERATION_TYPES must hold at least one entry.
        return new CalculatePriceBody(prefUtils.getUserType().get(), OperationTypes.OPERATION_TYPES.get(0),
                null, requestId, dataStore.getService(), getUserPaymentType(paymentType), asap, date,
                stops, getRouteInfo(stops), null, null, null, promocode);
    }

    /**
     * Builds its single stop directly instead of through getStops, so a null pick-up shows no
     * snackbar and goes straight to the StopAngola constructor. The customer type and service come
     * from the caller, not from preferences or the data store.
     */
    public static CalculateDelayBody getCalculateDelayBody(String customerType, FullService service,
                                                           String requestId, Address pickup,
                                                           ArrivalDetailsAngola arrivalDetails) {
        return new CalculateDelayBody(customerType, OperationTypes.OPERATION_TYPES.get(0), null, requestId,
                new StopAngola(pickup, arrivalDetails), service, null);
    }

    /**
     * The contact is what the contact dialog filled, else the stored name, phone number and e-mail.
     * Null, with a snackbar on view, when there is no pick-up address.
     */
    public static ConfirmBookingBody getConfirmBookingBody(Context context, View view, DataStore dataStore,
                                                           PrefUtils prefUtils, String requestId,
                                                           String name, String phone, String email,
                                                           Address pickup, Address dropoff,
                                                           ArrivalDetailsAngola arrivalDetails,
                                                           boolean asap, PaymentType paymentType, Price price,
                                                           String date, String promocode) {
        ArrayList<StopAngola> stops = getStops(view, pickup, dropoff, arrivalDetails);
        if (stops == null) return null;
        // Each field falls back on its own. For example, a typed name with an empty phone sends
        // the typed name and the stored phone number. isEmpty treats null and the empty string
        // alike.
        FullContact contact = new FullContact(
                TextUtils.isEmpty(name) ? prefUtils.getUsername().get() : name,
                TextUtils.isEmpty(phone) ? prefUtils.getPhoneNumber().get() : phone,
                TextUtils.isEmpty(email) ? prefUtils.getEmail().get() : email);
        // Unlike the price body, this one takes the price and passes date unchanged, with no
        // placeholder check.
        return new ConfirmBookingBody(prefUtils.getUserType().get(), OperationTypes.OPERATION_TYPES.get(0),
                null, requestId, dataStore.getService(), asap, getUserPaymentType(paymentType),
                stops, getRouteInfo(stops), contact, price, date, promocode);
    }

    /**
     * Returns null after showing the snackbar, so each caller needs only one check to stop.
     */
    private static ArrayList<StopAngola> getStops(View view, Address pickup, Address dropoff,
                                                  ArrivalDetailsAngola arrivalDetails) {
        if (pickup == null) {
            Snackbar.make(view, R.string.please_choose_pickup_address, Snackbar.LENGTH_LONG).show();
            return null;
        }
        // Capacity 2: the pick-up plus at most one drop-off.
        ArrayList<StopAngola> stops = new ArrayList<>(2);
        stops.add(new StopAngola(pickup, arrivalDetails));
        // Only the pick-up carries arrival details; the drop-off stop gets null.
        if (dropoff != null && dropoff.getAddressId() != null) stops.add(new StopAngola(dropoff, null));
        return stops;
    }

    private static RouteInfo getRouteInfo(ArrayList<StopAngola> stops) {
        RouteInfo routeInfo = RouteInfo.getDefault();
        // With only the pick-up, size 1 sets destination unknown to true; with a drop-off, size 2
        // sets it to false.
        routeInfo.setDestinationUnknown(stops.size() < 2);
        return routeInfo;
    }

    /**
     * Sends only the type's customer type, name and code.
     */
    private static UserPaymentType getUserPaymentType(PaymentType paymentType) {
        // paymentType must be non-null, or this throws a NullPointerException.
        return new UserPaymentType(paymentType.getCustomerType(), paymentType.getName(), paymentType.getCode());
    }
}
