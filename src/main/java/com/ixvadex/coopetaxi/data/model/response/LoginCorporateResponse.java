/*
 * Response type holding a single private loginFields string.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

public class LoginCorporateResponse extends ApiResponse {

    private String loginFields;

}
