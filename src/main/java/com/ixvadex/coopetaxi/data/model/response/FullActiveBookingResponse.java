/*
 * Response that carries the list of active bookings as full FullBooking objects. The list is null
 * if it was never set.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.FullBooking;

import java.util.ArrayList;

public class FullActiveBookingResponse extends ApiResponse {

    private ArrayList<FullBooking> bookings;

    public ArrayList<FullBooking> getBookings() {
        return bookings;
    }

    public void setBookings(ArrayList<FullBooking> bookings) {
        this.bookings = bookings;
    }

}
