/*
 * Holds one location (id, caption, coordinates and the two strings source and data) and moves it
 * between components by writing all six fields to a Parcel and reading them back in the same order
 * through CREATOR. convertToFavShort copies the same values into a FavoriteAddressShort.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.coopetaxi.data.model.body.FavoriteAddressShort;

/**
 * An address as the server lists it (recent, search, airports, stops). It travels between screens
 * as a Parcelable.
 */
public class Address implements Parcelable {
    private String addressId;
    private String caption;
    private double latitude;
    private double longitude;
    private String source;
    /**
     * source and data have setters but no getters; they leave the object only through
     * convertToFavShort and the parcel.
     */
    private String data;

    /**
     * Leaves every string null and both coordinates 0.0 until the setters fill them.
     */
    public Address() {
    }

    public Address(String addressId, String caption, double latitude, double longitude, String source, String data) {
        this.addressId = addressId;
        this.caption = caption;
        this.latitude = latitude;
        this.longitude = longitude;
        this.source = source;
        this.data = data;
    }

    /**
     * The caption is used as the favourite name too; callers overwrite name, caption and source
     * as they need.
     */
    public FavoriteAddressShort convertToFavShort() {
        return new FavoriteAddressShort(addressId, caption, latitude, longitude, source, caption, data);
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

    public void setSource(String source) {
        this.source = source;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; swapping two
        // lines on one side only hands, for example, the caption to addressId.
        dest.writeString(this.addressId);
        dest.writeString(this.caption);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.source);
        dest.writeString(this.data);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them: two strings, two doubles,
     * two strings.
     */
    protected Address(Parcel in) {
        this.addressId = in.readString();
        this.caption = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.source = in.readString();
        this.data = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild an Address, for example from readParcelable
     * in Stop.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
