/*
 * Holds one amount (double value, currency and display text) and parcels the three fields in a
 * fixed order through CREATOR.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One amount of a price: the value, its currency and the text the server formatted for display.
 */
public class PriceSub implements Parcelable {
    private double value;
    /**
     * No getter reads the currency; it is kept so the parcel and the server data carry it
     * unchanged.
     */
    private String currency;
    private String formattedValue;

    public PriceSub() {
    }

    public double getValue() {
        return value;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The double goes first, then the two strings; the Parcel constructor must read them in
        // this order.
        dest.writeDouble(this.value);
        dest.writeString(this.currency);
        dest.writeString(this.formattedValue);
    }

    protected PriceSub(Parcel in) {
        this.value = in.readDouble();
        this.currency = in.readString();
        this.formattedValue = in.readString();
    }

    public static final Parcelable.Creator<PriceSub> CREATOR = new Parcelable.Creator<PriceSub>() {
        @Override
        public PriceSub createFromParcel(Parcel source) {
            return new PriceSub(source);
        }

        @Override
        public PriceSub[] newArray(int size) {
            return new PriceSub[size];
        }
    };
}
