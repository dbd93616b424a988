package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

/**
 * Waiting time in minutes for an airport pick-up. Stays 0 if never set.
 */
public class DelayArrivalResponse extends ApiResponse {

    private int delay;

    public int getDelay() {
        return delay;
    }
}
