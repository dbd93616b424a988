package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.Booking;

import java.util.ArrayList;

/**
 * The user's active bookings in short form. Null when never set.
 */
public class ActiveBookingResponse extends ApiResponse {

    private ArrayList<Booking> bookings;

    public ArrayList<Booking> getBookings() {
        return bookings;
    }

    public void setBookings(ArrayList<Booking> bookings) {
        this.bookings = bookings;
    }
}
