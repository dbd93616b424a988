/*
 * Response carrying a list of favourite addresses, one deleted address and a last-update value.
 * Note that deleted is an Address, not a FavoriteAddress.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.Address;

import java.util.ArrayList;

public class FavoriteAddressResponse extends ApiResponse {

    private ArrayList<FavoriteAddress> addresses;
    private Address deleted;
    /**
     * Kept as an unparsed string.
     */
    private String lastUpdateDate;

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public ArrayList<FavoriteAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<FavoriteAddress> addresses) {
        this.addresses = addresses;
    }

    public Address getDeleted() {
        return deleted;
    }

    public void setDeleted(Address deleted) {
        this.deleted = deleted;
    }
}
