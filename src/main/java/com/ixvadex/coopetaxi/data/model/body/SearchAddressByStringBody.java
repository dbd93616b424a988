package com.ixvadex.coopetaxi.data.model.body;

/**
 * Searches addresses (or airlines) by text, at most limit of them; an empty limit means no limit.
 */
public class SearchAddressByStringBody {

    private String searchString;
    private String limit;

    public SearchAddressByStringBody() {
    }

    public SearchAddressByStringBody(String searchString, String limit) {
        this.searchString = searchString;
        this.limit = limit;
    }
}
