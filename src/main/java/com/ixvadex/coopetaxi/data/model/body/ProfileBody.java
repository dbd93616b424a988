/*
 * Wraps one Profile so it is sent as a nested profile object.
 */
package com.ixvadex.coopetaxi.data.model.body;

import com.ixvadex.coopetaxi.data.model.Profile;

/**
 * Changes the user's profile.
 */
public class ProfileBody {

    private Profile profile;

    public ProfileBody() {
    }

    public ProfileBody(Profile profile) {
        this.profile = profile;
    }
}
