/*
 * Carries a phone number, name and e-mail as a request body; all three are set once in the
 * constructor.
 */
package com.ixvadex.coopetaxi.data.model.body;

/**
 * Registers a retail user.
 */
public class NewProfileBody {

    private String phoneNumber;
    private String name;
    private String email;

    public NewProfileBody() {
    }

    public NewProfileBody(String phoneNumber, String name, String email) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.email = email;
    }
}
