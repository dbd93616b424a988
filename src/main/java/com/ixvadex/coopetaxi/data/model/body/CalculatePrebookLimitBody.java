package com.ixvadex.coopetaxi.data.model.body;

/**
 * Asks which pick-up times nearest to date the server accepts for a later booking.
 */
public class CalculatePrebookLimitBody {

    private String customerType;
    private String requestId;
    private String date;

    public CalculatePrebookLimitBody() {
    }

    public CalculatePrebookLimitBody(String customerType, String requestId, String date) {
        this.customerType = customerType;
        this.requestId = requestId;
        this.date = date;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
