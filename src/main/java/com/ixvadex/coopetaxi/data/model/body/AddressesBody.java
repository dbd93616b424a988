package com.ixvadex.coopetaxi.data.model.body;

import java.util.ArrayList;

/**
 * Asks for a user's addresses (recent or favourite) of one type, at most limit of them.
 */
public class AddressesBody {

    private ArrayList<String> customerTypes;
    private String type;
    private int limit;

    public AddressesBody() {
    }

    public AddressesBody(ArrayList<String> customerTypes, String type, int limit) {
        this.customerTypes = customerTypes;
        this.type = type;
        this.limit = limit;
    }
}
