/*
 * Response carrying two prebook time limits, nearest earlier and nearest later, both kept as raw
 * strings.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

public class PrebookLimitResponse extends ApiResponse {

    /**
     * Neither value is parsed or checked here, and either may be null.
     */
    private String nearestEarlier, nearestLater;

    public String getNearestEarlier() {
        return nearestEarlier;
    }

    public void setNearestEarlier(String nearestEarlier) {
        this.nearestEarlier = nearestEarlier;
    }

    public String getNearestLater() {
        return nearestLater;
    }

    public void setNearestLater(String nearestLater) {
        this.nearestLater = nearestLater;
    }

}
