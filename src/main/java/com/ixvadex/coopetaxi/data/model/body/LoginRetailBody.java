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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
