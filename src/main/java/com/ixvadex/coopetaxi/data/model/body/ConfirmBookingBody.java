/*
 * Collects the data for confirming a booking: much the same identifiers, service, payment type,
 * stops and route options as the price request, plus a FullContact and a Price. It is a plain
 * mutable holder. The only serialization detail it sets itself is the JSON key for the promo code.
 */
package com.ixvadex.coopetaxi.data.model.body;

import com.google.gson.annotations.SerializedName;
import com.ixvadex.coopetaxi.data.model.FullContact;
import com.ixvadex.coopetaxi.data.model.Price;
import com.ixvadex.coopetaxi.data.model.Service;

import java.util.ArrayList;

public class ConfirmBookingBody {

    private String customerType;
    private String operationType;
    private String usedJobId;
    private String requestId;
    private Service service;
    /**
     * The constructor takes asap before paymentType, the reverse of CalculatePriceBody's order.
     * Because the types differ, a mixed-up call fails to compile rather than misbehaving.
     */
    private boolean asap;
    private UserPaymentType paymentType;
    /**
     * Held by reference like CalculatePriceBody's stops, so sharing one list between both bodies
     * means edits to it affect both.
     */
    private ArrayList<StopAngola> stops;
    private RouteInfo routeInfo;
    private FullContact contact;
    /**
     * Holds a Price object rather than a number.
     */
    private Price price;
    private String date;
    /**
     * Gson writes this field under the key "promoCode", with a capital C, whereas
     * CalculatePriceBody's field of the same name serializes as "promocode".
     */
    @SerializedName("promoCode")
    private String promocode;

    public ConfirmBookingBody() {
    }

    /**
     * All thirteen values are assigned directly, without checks or defensive copies.
     */
    public ConfirmBookingBody(String customerType, String operationType, String usedJobId, String requestId, Service service, boolean asap, UserPaymentType paymentType, ArrayList<StopAngola> stops, RouteInfo routeInfo, FullContact contact, Price price, String date, String promocode) {
        this.customerType = customerType;
        this.operationType = operationType;
        this.usedJobId = usedJobId;
        this.requestId = requestId;
        this.service = service;
        this.asap = asap;
        this.paymentType = paymentType;
        this.stops = stops;
        this.routeInfo = routeInfo;
        this.contact = contact;
        this.price = price;
        this.date = date;
        this.promocode = promocode;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getUsedJobId() {
        return usedJobId;
    }

    public void setUsedJobId(String usedJobId) {
        this.usedJobId = usedJobId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public boolean isAsap() {
        return asap;
    }

    public void setAsap(boolean asap) {
        this.asap = asap;
    }

    public UserPaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(UserPaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public ArrayList<StopAngola> getStops() {
        return stops;
    }

    public void setStops(ArrayList<StopAngola> stops) {
        this.stops = stops;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public FullContact getContact() {
        return contact;
    }

    public void setContact(FullContact contact) {
        this.contact = contact;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }
}
