/*
 * Gathers customer and operation identifiers, a pickup StopAngola, a Service and free-text
 * instructions into one mutable holder. Apart from the Gson annotation on the pickup stop, it has
 * no logic.
 */
package com.ixvadex.coopetaxi.data.model.body;

import com.google.gson.annotations.SerializedName;
import com.ixvadex.coopetaxi.data.model.Service;

public class CalculateDelayBody {

    private String customerType;
    private String operationType;
    private String usedJobId;
    private String requestId;
    /**
     * The annotation pins the JSON key to "pickupStop", so renaming the Java field later will not
     * change the serialized name.
     */
    @SerializedName("pickupStop")
    private StopAngola pickupStop;
    private Service service;
    private String instructions;

    public CalculateDelayBody() {
    }

    /**
     * Arguments are stored exactly as passed, with no null checks or copies. Four leading String
     * parameters sit next to each other, so passing them in the wrong order still compiles.
     */
    public CalculateDelayBody(String customerType, String operationType, String usedJobId, String requestId, StopAngola pickupStop, Service service, String instructions) {
        this.customerType = customerType;
        this.operationType = operationType;
        this.usedJobId = usedJobId;
        this.requestId = requestId;
        this.pickupStop = pickupStop;
        this.service = service;
        this.instructions = instructions;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getUsedJobId() {
        return usedJobId;
    }

    public void setUsedJobId(String usedJobId) {
        this.usedJobId = usedJobId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public StopAngola getPickupStop() {
        return pickupStop;
    }

    public void setPickupStop(StopAngola pickupStop) {
        this.pickupStop = pickupStop;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }
}
