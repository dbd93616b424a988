/*
 * Shares a list of operation type names whose only entry is CREATE.
 */
package com.ixvadex.coopetaxi.data.model;

import java.util.ArrayList;
import java.util.Collections;

public interface OperationTypes {
    ArrayList<String> OPERATION_TYPES = new ArrayList<>(Collections.singletonList(
            "CREATE"
    ));
}
