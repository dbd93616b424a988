/*
 * Wraps a list of Authentication entries in a mutable holder. The list is stored and returned by
 * reference without copying.
 */
package com.ixvadex.coopetaxi.data.model.body;

import java.util.ArrayList;

public class LoginCorporateBody {

    private ArrayList<Authentication> authentication;

    public LoginCorporateBody() {
    }

    public LoginCorporateBody(ArrayList<Authentication> authentication) {
        this.authentication = authentication;
    }

    public ArrayList<Authentication> getAuthentication() {
        return authentication;
    }

    public void setAuthentication(ArrayList<Authentication> authentication) {
        this.authentication = authentication;
    }
}
