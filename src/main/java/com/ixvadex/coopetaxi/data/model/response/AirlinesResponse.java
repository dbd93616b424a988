package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.Airline;

import java.util.ArrayList;

/**
 * Airlines matching a search. Null when never set.
 */
public class AirlinesResponse extends ApiResponse {

    private ArrayList<Airline> airlines;

    public ArrayList<Airline> getAirlines() {
        return airlines;
    }
}
