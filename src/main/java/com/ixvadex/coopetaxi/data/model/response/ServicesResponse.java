/*
 * Response that carries a list of FullService entries. The list is null if never set.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.FullService;

import java.util.ArrayList;

public class ServicesResponse extends ApiResponse {

    private ArrayList<FullService> services;

    public ArrayList<FullService> getServices() {
        return services;
    }

    public void setServices(ArrayList<FullService> services) {
        this.services = services;
    }
}
