/*
 * Groups a price into four PriceSub parts (net, tax total, gross and discount) plus a details
 * string and a list of detail lines, and parcels it for Android. Each PriceSub is written as a
 * nested Parcelable and read back with PriceSub's class loader, followed by the string and then
 * the list. Writing and reading share one fixed field order.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Price implements Parcelable {
    private PriceSub net;
    private PriceSub taxTotal;
    private PriceSub gross;
    private PriceSub discount;
    private String details;
    private ArrayList<String> priceDetails;

    public Price() {
    }

    /**
     * Keeps the given list object itself, so later changes the caller makes to that list show up
     * here too.
     */
    public Price(PriceSub net, PriceSub taxTotal, PriceSub gross, PriceSub discount, String details, ArrayList<String> priceDetails) {
        this.net = net;
        this.taxTotal = taxTotal;
        this.gross = gross;
        this.discount = discount;
        this.details = details;
        this.priceDetails = priceDetails;
    }

    public PriceSub getNet() {
        return net;
    }

    public void setNet(PriceSub net) {
        this.net = net;
    }

    public PriceSub getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(PriceSub taxTotal) {
        this.taxTotal = taxTotal;
    }

    public PriceSub getGross() {
        return gross;
    }

    public void setGross(PriceSub gross) {
        this.gross = gross;
    }

    public PriceSub getDiscount() {
        return discount;
    }

    public void setDiscount(PriceSub discount) {
        this.discount = discount;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public ArrayList<String> getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(ArrayList<String> priceDetails) {
        this.priceDetails = priceDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four nested writes in a fixed order; a null part is stored as a null marker and comes
        // back as null.
        dest.writeParcelable(this.net, flags);
        dest.writeParcelable(this.taxTotal, flags);
        dest.writeParcelable(this.gross, flags);
        dest.writeParcelable(this.discount, flags);
        dest.writeString(this.details);
        // Written as a length followed by each string; createStringArrayList in the constructor
        // builds a new ArrayList from it, and a null list returns as null.
        dest.writeStringList(this.priceDetails);
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    protected Price(Parcel in) {
        // The same class loader is used for all four parts, and it resolves the PriceSub class
        // name stored by writeParcelable.
        this.net = in.readParcelable(PriceSub.class.getClassLoader());
        this.taxTotal = in.readParcelable(PriceSub.class.getClassLoader());
        this.gross = in.readParcelable(PriceSub.class.getClassLoader());
        this.discount = in.readParcelable(PriceSub.class.getClassLoader());
        this.details = in.readString();
        this.priceDetails = in.createStringArrayList();
    }
}
