package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

/**
 * Where the driver of a booking is now.
 */
public class DriverPositionResponse extends ApiResponse {
}
