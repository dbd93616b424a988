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
}
