package com.ixvadex.coopetaxi.data.model;

/**
 * The user's profile as the server keeps it: name and e-mail.
 */
public class Profile {
    private String name;
    private String email;

    public Profile() {
    }

    public Profile(String name, String email) {
        this.name = name;
        this.email = email;
    }
}
