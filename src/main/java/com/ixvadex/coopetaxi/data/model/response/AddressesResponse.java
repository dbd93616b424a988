package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.Address;

import java.util.ArrayList;

/**
 * An address list (search, recent addresses, airports). Null when never set, so check before
 * iterating.
 */
public class AddressesResponse extends ApiResponse {

    private ArrayList<Address> addresses;

    public ArrayList<Address> getAddresses() {
        return addresses;
    }
}
