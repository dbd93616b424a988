/*
 * Response that carries an integer delay together with an optional service object.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.FullService;

public class DelayResponse extends ApiResponse {

    /**
     * A primitive int, so it reads as 0 when never set, which cannot be told apart from a real
     * zero.
     */
    private int delay;
    private FullService offerService;

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public FullService getOfferService() {
        return offerService;
    }

    public void setOfferService(FullService offerService) {
        this.offerService = offerService;
    }

}
