package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

/**
 * Whether a service is available to the user.
 */
public class ServiceAvailabilityResponse extends ApiResponse {
}
