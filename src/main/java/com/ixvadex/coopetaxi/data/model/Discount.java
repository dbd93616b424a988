package com.ixvadex.coopetaxi.data.model;

/**
 * A discount applied to a price quote: what it is and how much it takes off. The app reads none
 * of it; it keeps it so the quote goes back whole when the booking is confirmed.
 */
public class Discount {
    private String description;
    private PriceSub value;
}
