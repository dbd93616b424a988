package com.ixvadex.coopetaxi.data.model.body;

/**
 * One corporate log-in credential: its type (ACCOUNT or PASSWORD) and value.
 */
public class Authentication {

    private String type;
    private String value;

    public Authentication() {
    }

    public Authentication(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
