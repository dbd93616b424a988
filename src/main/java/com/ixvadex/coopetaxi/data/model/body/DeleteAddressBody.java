package com.ixvadex.coopetaxi.data.model.body;

/**
 * Deletes one favourite address of the given customer type.
 */
public class DeleteAddressBody {

    private String customerType;
    private String addressId;

    public DeleteAddressBody() {
    }

    public DeleteAddressBody(String customerType, String addressId) {
        this.customerType = customerType;
        this.addressId = addressId;
    }
}
