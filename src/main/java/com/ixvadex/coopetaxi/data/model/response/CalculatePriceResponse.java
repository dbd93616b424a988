/*
 * Response to a price calculation that carries two prices and two discounts side by side. Each
 * value is kept exactly as received and is never combined with another here. Each field may be
 * null if it was not set.
 */
package com.ixvadex.coopetaxi.data.model.response;

import com.ixvadex.coopetaxi.data.api.ApiResponse;
import com.ixvadex.coopetaxi.data.model.Discount;
import com.ixvadex.coopetaxi.data.model.Price;

public class CalculatePriceResponse extends ApiResponse {

    private Price price;
    /**
     * Second price, held alongside price and exposed through its own accessors.
     */
    private Price extPrice;
    private Discount discount;
    /**
     * Second discount, held alongside discount and exposed through its own accessors.
     */
    private Discount extDiscount;

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Price getExtPrice() {
        return extPrice;
    }

    public void setExtPrice(Price extPrice) {
        this.extPrice = extPrice;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public Discount getExtDiscount() {
        return extDiscount;
    }

    public void setExtDiscount(Discount extDiscount) {
        this.extDiscount = extDiscount;
    }
}
