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

    public void setType(String type) {
        this.type = type;
    }

    public PriceSub getCharge() {
        return charge;
    }

    public void setCharge(PriceSub charge) {
        this.charge = charge;
    }
}
