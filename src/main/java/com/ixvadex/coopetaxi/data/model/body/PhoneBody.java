package com.ixvadex.coopetaxi.data.model.body;

/**
 * Carries one phone number (password request, registration check, phone change).
 */
public class PhoneBody {

    private String phoneNumber;

    public PhoneBody() {
    }

    public PhoneBody(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
