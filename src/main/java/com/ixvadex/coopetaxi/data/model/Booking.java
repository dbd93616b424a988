/*
 * Stores a booking's request id, number, asap flag, date and Price, and writes them to a Parcel in
 * a fixed order. FullBooking reuses both writeToParcel and the Parcel constructor through super,
 * so these five fields always form the start of its parcel.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A booking: the request id it was created under, the number the server gave it, now or later
 * (asap, date) and its price. FullBooking extends it and parcels these fields first.
 */
public class Booking implements Parcelable {
    private String requestId;
    private String number;
    /**
     * Has a setter but no getter; it is read back only through the parcel.
     */
    private boolean asap;
    private String date;
    private Price price;

    public Booking() {
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setAsap(boolean asap) {
        this.asap = asap;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.requestId);
        dest.writeString(this.number);
        // Parcel has no boolean write here, so the flag goes out as one byte: 1 for true, 0 for
        // false.
        dest.writeByte(this.asap ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        // A null price is allowed: writeParcelable records a null marker and readParcelable then
        // returns null.
        dest.writeParcelable(this.price, flags);
    }

    /**
     * FullBooking's constructor calls this first, so it must consume exactly the five fields
     * writeToParcel wrote, in the same order.
     */
    protected Booking(Parcel in) {
        this.requestId = in.readString();
        this.number = in.readString();
        this.asap = in.readByte() != 0;
        this.date = in.readString();
        this.price = in.readParcelable(Price.class.getClassLoader());
    }

    public static final Parcelable.Creator<Booking> CREATOR = new Parcelable.Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel source) {
            return new Booking(source);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };
}
