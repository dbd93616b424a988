package com.ixvadex.coopetaxi.data.model.body;

import java.util.ArrayList;

/**
 * Asks how long the journey through the given stops takes.
 */
public class CalculateJourneyTimeBody {

    private String customerType;
    private String requestId;
    private ArrayList<StopAngola> stops;

    public CalculateJourneyTimeBody() {
    }

    public CalculateJourneyTimeBody(String customerType, String requestId, ArrayList<StopAngola> stops) {
        this.customerType = customerType;
        this.requestId = requestId;
        this.stops = stops;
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

    public ArrayList<StopAngola> getStops() {
        return stops;
    }

    public void setStops(ArrayList<StopAngola> stops) {
        this.stops = stops;
    }
}
