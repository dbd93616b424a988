/*
 * Bundles everything a price calculation carries: customer and operation identifiers, service,
 * payment type, timing, an ordered list of StopAngola, route options, instructions and three
 * optional discount strings. It is a plain mutable holder with no validation, so any consistency
 * between fields, such as asap versus date, is left to the code that fills it.
 */
package com.ixvadex.coopetaxi.data.model.body;

import com.ixvadex.coopetaxi.data.model.Service;

import java.util.ArrayList;

public class CalculatePriceBody {

    private String customerType;
    private String operationType;
    private String usedJobId;
    private String requestId;
    private Service service;
    /**
     * A UserPaymentType carries a customer type, name and code, whose known values are the TYPE_*
     * and CODE_* constants on that class.
     */
    private UserPaymentType paymentType;
    /**
     * The class does not tie asap to date; either can be set regardless of the other.
     */
    private boolean asap;
    private String date;
    /**
     * The list is kept by reference. Changes the caller makes to it after construction or setStops
     * show up here, and getStops hands out the same instance.
     */
    private ArrayList<StopAngola> stops;
    /**
     * RouteInfo.getDefault() produces destinationUnknown true with every other option off and zero
     * minutes, which differs from RouteInfo's no-argument constructor.
     */
    private RouteInfo routeInfo;
    private String instructions;
    private String voucher;
    private String loyaltyCard;
    /**
     * This field has no SerializedName, so under Gson its key is the field name "promocode",
     * unlike ConfirmBookingBody, which maps the same field to "promoCode".
     */
    private String promocode;

    public CalculatePriceBody() {
    }

    /**
     * There are fourteen positional parameters. The four leading Strings and the trailing
     * instructions, voucher, loyaltyCard and promocode are all String, so swapping any two of them
     * compiles without complaint.
     */
    public CalculatePriceBody(String customerType, String operationType, String usedJobId, String requestId, Service service, UserPaymentType paymentType, boolean asap, String date, ArrayList<StopAngola> stops, RouteInfo routeInfo, String instructions, String voucher, String loyaltyCard, String promocode) {
        this.customerType = customerType;
        this.operationType = operationType;
        this.usedJobId = usedJobId;
        this.requestId = requestId;
        this.service = service;
        this.paymentType = paymentType;
        this.asap = asap;
        this.date = date;
        this.stops = stops;
        this.routeInfo = routeInfo;
        this.instructions = instructions;
        this.voucher = voucher;
        this.loyaltyCard = loyaltyCard;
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

    public UserPaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(UserPaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isAsap() {
        return asap;
    }

    public void setAsap(boolean asap) {
        this.asap = asap;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getLoyaltyCard() {
        return loyaltyCard;
    }

    public void setLoyaltyCard(String loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }
}
