/*
 * Response that wraps one Profile. The no-argument constructor leaves profile null until
 * setProfile is called.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.Profile;

public class ProfileResponse extends ApiResponse {

    private Profile profile;

    public ProfileResponse(Profile profile) {
        this.profile = profile;
    }

    public ProfileResponse() {
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
