/*
 * Response body that carries the full details of one booking as a FullBooking.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.FullBooking;

public class BookingDetailsResponse extends ApiResponse {

    private FullBooking booking;

    public FullBooking getBooking() {
        return booking;
    }

    public void setBooking(FullBooking booking) {
        this.booking = booking;
    }
}
