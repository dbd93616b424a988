package com.ixvadex.coopetaxi.data.model;

/**
 * A discount applied to a price quote: what it is and how much it takes off.
 */
public class Discount {
    private String description;
    private PriceSub value;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PriceSub getValue() {
        return value;
    }

    public void setValue(PriceSub value) {
        this.value = value;
    }
}
