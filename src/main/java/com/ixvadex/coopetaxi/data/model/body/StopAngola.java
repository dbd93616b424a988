package com.ixvadex.coopetaxi.data.model.body;

import com.ixvadex.coopetaxi.data.model.Address;

/**
 * A stop as the price, delay and confirm requests send it: the address and, for an airport
 * pick-up, the airline, origin and arrival time. arrivalDetails may be null.
 */
public class StopAngola {

    private Address address;
    private ArrivalDetailsAngola arrivalDetails;

    public StopAngola() {
    }

    public StopAngola(Address address, ArrivalDetailsAngola arrivalDetails) {
        this.address = address;
        this.arrivalDetails = arrivalDetails;
    }
}
