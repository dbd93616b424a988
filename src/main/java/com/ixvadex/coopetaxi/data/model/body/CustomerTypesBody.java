/*
 * Holds a list of customer-type strings and provides the RETAIL and CORPORATE values plus a helper
 * that builds a one-element list.
 */
package com.ixvadex.coopetaxi.data.model.body;

import java.util.ArrayList;
import java.util.Collections;

public class CustomerTypesBody {

    public static final String CUSTOMER_TYPE_RETAIL = "RETAIL";
    public static final String CUSTOMER_TYPE_CORPORATE = "CORPORATE";

    /**
     * Collections.singletonList is immutable, so it is copied into an ArrayList to give callers a
     * list they can modify. For example, passing "RETAIL" yields a mutable ["RETAIL"], and null
     * yields [null].
     */
    public static ArrayList<String> getSingletonArrayForType(String customerType) {
        return new ArrayList<>(Collections.singletonList(customerType));
    }

    private ArrayList<String> customerTypes;

    public CustomerTypesBody() {
    }

    public CustomerTypesBody(ArrayList<String> customerTypes) {
        this.customerTypes = customerTypes;
    }

    public ArrayList<String> getCustomerTypes() {
        return customerTypes;
    }

    public void setCustomerTypes(ArrayList<String> customerTypes) {
        this.customerTypes = customerTypes;
    }
}
