/*
 * Pairs a customer-type string with a FavoriteAddressShort in a plain mutable holder with no
 * validation.
 */
package com.ixvadex.coopetaxi.data.model.body;

public class BookBody {

    /**
     * This is a free string. CustomerTypesBody defines RETAIL and CORPORATE constants of the same
     * kind, but nothing here restricts the value.
     */
    private String customerType;
    private FavoriteAddressShort favouriteAddress;

    public BookBody() {
    }

    public BookBody(String customerType, FavoriteAddressShort favouriteAddress) {
        this.customerType = customerType;
        this.favouriteAddress = favouriteAddress;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public FavoriteAddressShort getFavouriteAddress() {
        return favouriteAddress;
    }

    public void setFavouriteAddress(FavoriteAddressShort favouriteAddress) {
        this.favouriteAddress = favouriteAddress;
    }
}
