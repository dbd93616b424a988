package com.ixvadex.coopetaxi.data.model.body;

import java.util.ArrayList;

/**
 * Asks for the services available to the given customer types for the given operation types
 * (OperationTypes.OPERATION_TYPES).
 */
public class ServicesAvailableBody {

    private ArrayList<String> customerTypes;
    private ArrayList<String> operationTypes;

    public ServicesAvailableBody() {
    }

    public ServicesAvailableBody(ArrayList<String> customerTypes, ArrayList<String> operationTypes) {
        this.customerTypes = customerTypes;
        this.operationTypes = operationTypes;
    }
}
