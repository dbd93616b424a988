/*
 * Holds one saved address with coordinates, labels and flags, and can rebuild it as an Address or
 * a FavoriteAddressShort. It also implements Parcelable so it can be passed in a Bundle or an
 * Intent. writeToParcel and the Parcel constructor must stay in step, field by field.
 */
package com.ixvadex.coopetaxi.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.coopetaxi.data.model.Address;
import com.ixvadex.coopetaxi.data.model.body.FavoriteAddressShort;

public class FavoriteAddress implements Parcelable {

    /**
     * All eight strings are kept as raw text; lastUsedTs is not parsed here.
     */
    private String addressId, caption, source, data, customerType, favouriteName, note, lastUsedTs;
    private double latitude, longitude;
    /**
     * Defaults to false when never set.
     */
    private boolean global;

    public FavoriteAddress() {
    }

    /**
     * Passes only six fields, and favouriteName is the second argument; caption, customerType,
     * note, lastUsedTs and global are dropped.
     */
    public Address convertToAddress() {
        return new Address(addressId, favouriteName, latitude, longitude, source, data);
    }

    /**
     * Unlike convertToAddress, this passes both caption and favouriteName, in the order shown.
     */
    public FavoriteAddressShort convertToShort() {
        return new FavoriteAddressShort(addressId, caption, latitude, longitude, source, favouriteName, data);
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getFavouriteName() {
        return favouriteName;
    }

    public void setFavouriteName(String favouriteName) {
        this.favouriteName = favouriteName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLastUsedTs() {
        return lastUsedTs;
    }

    public void setLastUsedTs(String lastUsedTs) {
        this.lastUsedTs = lastUsedTs;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format, and the Parcel constructor reads in the same order.
     * Adding, removing or reordering a field on only one side shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressId);
        dest.writeString(this.caption);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.source);
        dest.writeString(this.data);
        dest.writeString(this.customerType);
        dest.writeString(this.favouriteName);
        dest.writeString(this.note);
        dest.writeString(this.lastUsedTs);
        // Parcel has no boolean writer used here, so global is stored as one byte: 1 for true, 0
        // for false.
        dest.writeByte(this.global ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order writeToParcel writes: addressId, caption, latitude, longitude,
     * source, data, customerType, favouriteName, note, lastUsedTs, then global.
     */
    protected FavoriteAddress(Parcel in) {
        this.addressId = in.readString();
        this.caption = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.source = in.readString();
        this.data = in.readString();
        this.customerType = in.readString();
        this.favouriteName = in.readString();
        this.note = in.readString();
        this.lastUsedTs = in.readString();
        // Any nonzero byte reads back as true.
        this.global = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so the framework can rebuild single instances and typed arrays from a
     * parcel.
     */
    public static final Creator<FavoriteAddress> CREATOR = new Creator<FavoriteAddress>() {
        @Override
        public FavoriteAddress createFromParcel(Parcel source) {
            return new FavoriteAddress(source);
        }

        @Override
        public FavoriteAddress[] newArray(int size) {
            return new FavoriteAddress[size];
        }
    };
}
