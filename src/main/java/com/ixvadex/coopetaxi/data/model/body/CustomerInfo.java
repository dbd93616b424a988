package com.ixvadex.coopetaxi.data.model.body;

/**
 * Names one booking (its job id) for the given customer type.
 */
public class CustomerInfo {

    private String jobId;
    private String customerType;

    public CustomerInfo() {
    }

    public CustomerInfo(String jobId, String customerType) {
        this.jobId = jobId;
        this.customerType = customerType;
    }
}
