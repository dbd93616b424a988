package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.PriceSub;

/**
 * Cancel charge of a booking: type FREE, or a charged cancel with the amount in charge.
 */
public class CancelBookResponse extends ApiResponse {

    private String type;
    private PriceSub charge;

    public String getType() {
        return type;
    }

    public PriceSub getCharge() {
        return charge;
    }
}
