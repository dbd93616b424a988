package com.ixvadex.coopetaxi.data.model;

import android.content.Context;

import com.ixvadex.coopetaxi.R;

/**
 * Booking status values as the server sends them in FullBooking.status, in the order a booking
 * goes through them. Up to DRIVER_ASSIGNED (20) a booking can still be cancelled.
 */
public final class BookingStatus {

    public static final int NEW = 10;
    public static final int DRIVER_ASSIGNED = 20;
    public static final int DRIVER_ARRIVED = 30;
    public static final int ON_BOARD = 40;
    public static final int COMPLETED = 50;
    public static final int CANCELLED = 60;

    private BookingStatus() {
    }

    /**
     * The text shown for a status; a value not listed above shows the unknown-status text.
     */
    public static String getStatusMessage(Context context, int status) {
        int message;
        switch (status) {
            case NEW:
                message = R.string.booking_status_new;
                break;
            case DRIVER_ASSIGNED:
                message = R.string.booking_status_driver_assigned;
                break;
            case DRIVER_ARRIVED:
                message = R.string.booking_status_driver_arrived;
                break;
            case ON_BOARD:
                message = R.string.booking_status_on_board;
                break;
            case COMPLETED:
                message = R.string.booking_status_completed;
                break;
            case CANCELLED:
                message = R.string.booking_status_cancelled;
                break;
            default:
                message = R.string.booking_status_unknown;
        }
        return context.getString(message);
    }
}
