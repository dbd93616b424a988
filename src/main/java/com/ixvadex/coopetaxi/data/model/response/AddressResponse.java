/*
 * Response body that carries a single saved favourite address, read and written through its getter
 * and setter.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;

public class AddressResponse extends ApiResponse {

    private FavoriteAddress address;

    public FavoriteAddress getAddress() {
        return address;
    }

    public void setAddress(FavoriteAddress address) {
        this.address = address;
    }

}
