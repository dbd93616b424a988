package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

/**
 * Retail log-in: the session token sent with later calls.
 */
public class LoginResponse extends ApiResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
