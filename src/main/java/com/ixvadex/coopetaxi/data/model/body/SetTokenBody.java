/*
 * Pairs a customer-type string with a token string in a plain mutable holder.
 */
package com.ixvadex.coopetaxi.data.model.body;

public class SetTokenBody {

    private String customerType;
    private String token;

    public SetTokenBody() {
    }

    public SetTokenBody(String customerType, String token) {
        this.customerType = customerType;
        this.token = token;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
