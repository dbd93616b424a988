/*
 * Holds a name and phone and parcels them in a fixed order through CREATOR.
 */
package com.ixvadex.coopetaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The person a booking is for: name and phone. Parcelled with its FullBooking.
 */
public class Contact implements Parcelable {
    private String name;
    /**
     * No getter reads the phone; it only travels through the constructor and the parcel.
     */
    private String phone;

    public Contact() {
    }

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
    }

    /**
     * FullContact calls this through super(in) and then reads its e-mail, so this must consume
     * exactly the two strings written above.
     */
    protected Contact(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
    }

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
