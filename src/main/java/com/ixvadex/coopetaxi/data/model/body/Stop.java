/*
 * Holds one Address and moves it across a Parcel as a single nested Parcelable; FullBooking reads
 * a list of these through CREATOR.
 */
package com.ixvadex.coopetaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.coopetaxi.data.model.Address;

/**
 * One stop of a listed booking: its address. Parcelled with its FullBooking.
 */
public class Stop implements Parcelable {
    private Address address;

    public Stop() {
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The address is written with its class name, and a null address is written as a null
        // marker.
        dest.writeParcelable(this.address, flags);
    }

    protected Stop(Parcel in) {
        // The Address class loader lets the stored class name resolve; a null address comes back
        // as null.
        this.address = in.readParcelable(Address.class.getClassLoader());
    }

    public static final Parcelable.Creator<Stop> CREATOR = new Parcelable.Creator<Stop>() {
        @Override
        public Stop createFromParcel(Parcel source) {
            return new Stop(source);
        }

        @Override
        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };
}
