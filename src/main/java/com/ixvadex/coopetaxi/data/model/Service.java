/*
 * Holds a service's customer type, id, caption and description and parcels the four strings in a
 * fixed order through CREATOR; Booking and FullBooking nest it through writeParcelable.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A taxi service: its id, caption and description for a customer type. FullService extends it
 * and parcels these fields first.
 */
public class Service implements Parcelable {
    /**
     * Only description has a getter; customerType, id and caption are set by the constructor and
     * otherwise only carried through the parcel.
     */
    private String customerType;
    private String id;
    private String caption;
    private String description;

    public Service() {
    }

    public Service(String customerType, String id, String caption, String description) {
        this.customerType = customerType;
        this.id = id;
        this.caption = caption;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is customerType, id, caption, description, and the Parcel constructor
        // reads them back in that order.
        dest.writeString(this.customerType);
        dest.writeString(this.id);
        dest.writeString(this.caption);
        dest.writeString(this.description);
    }

    /**
     * A subclass calling super(in) relies on this reading exactly these four strings, so its own
     * fields follow right after them.
     */
    protected Service(Parcel in) {
        this.customerType = in.readString();
        this.id = in.readString();
        this.caption = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
}
