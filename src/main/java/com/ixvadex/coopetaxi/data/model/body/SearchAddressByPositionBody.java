package com.ixvadex.coopetaxi.data.model.body;

/**
 * Searches addresses within radius metres of a point, at most limit of them. All values are
 * decimal strings.
 */
public class SearchAddressByPositionBody {

    private String latitude;
    private String longitude;
    private String radius;
    private String limit;

    public SearchAddressByPositionBody() {
    }

    public SearchAddressByPositionBody(String latitude, String longitude, String radius, String limit) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.limit = limit;
    }
}
