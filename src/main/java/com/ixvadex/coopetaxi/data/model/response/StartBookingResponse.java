/*
 * Response returning the identifier of a started booking request.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixvadex.coopetaxi.data.api.ApiResponse;

public class StartBookingResponse extends ApiResponse {

    /**
     * Ties the field to the JSON key "requestId", so renaming the Java field does not change the
     * key Gson reads or writes.
     */
    @SerializedName("requestId")
    private String requestId;

    public StartBookingResponse(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Leaves requestId null.
     */
    public StartBookingResponse() {
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
