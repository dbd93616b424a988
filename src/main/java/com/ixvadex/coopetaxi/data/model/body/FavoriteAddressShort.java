/*
 * Describes a saved address: identifier, caption, coordinates, source, favourite name and an
 * opaque data string, held in a plain mutable holder without validation. It also supplies a
 * default source list.
 */
package com.ixvadex.coopetaxi.data.model.body;

import java.util.ArrayList;
import java.util.Collections;

public class FavoriteAddressShort {

    /**
     * The reference is final, but the list itself is a shared mutable ArrayList, so an add or
     * remove by any user changes it for every other user of this constant.
     */
    public static final ArrayList<String> SOURCE_TYPES_DEFAULT = new ArrayList<>(Collections.singletonList("MANUAL"));

    private String addressId;
    private String caption;
    /**
     * Latitude and longitude are not range-checked, and with the no-argument constructor both stay
     * 0.0, which is a real coordinate and not a "missing" marker.
     */
    private double latitude;
    private double longitude;
    private String source;
    private String favouriteName;
    /**
     * The class never reads or parses this string; it is only stored and returned.
     */
    private String data;

    public FavoriteAddressShort() {
    }

    public FavoriteAddressShort(String addressId, String caption, double latitude, double longitude, String source, String favouriteName, String data) {
        this.addressId = addressId;
        this.caption = caption;
        this.latitude = latitude;
        this.longitude = longitude;
        this.source = source;
        this.favouriteName = favouriteName;
        this.data = data;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFavouriteName() {
        return favouriteName;
    }

    public void setFavouriteName(String favouriteName) {
        this.favouriteName = favouriteName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
