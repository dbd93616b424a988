package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

/**
 * Journey time in minutes through the stops asked about.
 */
public class JourneyTimeResponse extends ApiResponse {
}
