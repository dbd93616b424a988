package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

/**
 * A confirmed booking: the number shown to the user.
 */
public class ConfirmBookingResponse extends ApiResponse {

    private String number;

    public String getNumber() {
        return number;
    }
}
