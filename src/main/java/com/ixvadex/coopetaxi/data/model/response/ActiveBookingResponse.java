package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

/**
 * The user's active bookings in short form.
 */
public class ActiveBookingResponse extends ApiResponse {
}
