package com.ixvadex.coopetaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.coopetaxi.data.model.Address;

/**
 * One stop of a listed booking: its address and, for an airport pick-up, the arrival details.
 * Parcelled with its FullBooking.
 */
public class Stop implements Parcelable {
    private Address address;
    private ArrivalDetails arrivalDetails;

    public Stop() {
    }

    public Stop(Address address, ArrivalDetails arrivalDetails) {
        this.address = address;
        this.arrivalDetails = arrivalDetails;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public ArrivalDetails getArrivalDetails() {
        return arrivalDetails;
    }

    public void setArrivalDetails(ArrivalDetails arrivalDetails) {
        this.arrivalDetails = arrivalDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.arrivalDetails, flags);
    }

    protected Stop(Parcel in) {
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.arrivalDetails = in.readParcelable(ArrivalDetails.class.getClassLoader());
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
