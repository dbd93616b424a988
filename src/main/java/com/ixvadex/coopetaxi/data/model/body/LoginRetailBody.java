package com.ixvadex.coopetaxi.data.model.body;

/**
 * Retail log-in: the phone number and the 6-digit password sent by SMS.
 */
public class LoginRetailBody {

    private String phoneNumber;
    private String password;

    public LoginRetailBody() {
    }

    public LoginRetailBody(String phoneNumber, String password) {
        this.phoneNumber = phoneNumber;
        this.password = password;
    }
}
