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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
