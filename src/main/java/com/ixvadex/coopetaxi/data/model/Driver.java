/*
 * Holds a driver's name, phone, car registration and manufacturer, and copies the four strings to
 * and from a Parcel in one fixed order through CREATOR.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The driver assigned to a booking and the car. Parcelled with its FullBooking.
 */
public class Driver implements Parcelable {
    private String name;
    private String phone;
    private String carRegNumber;
    private String vehicleManufacturer;

    /**
     * The class has no setters; its fields are assigned only in the Parcel constructor, so an
     * instance built here keeps all four null.
     */
    public Driver() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCarRegNumber() {
        return carRegNumber;
    }

    public String getVehicleManufacturer() {
        return vehicleManufacturer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name, phone, registration, manufacturer: the Parcel constructor must read them back in
        // this same order.
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.carRegNumber);
        dest.writeString(this.vehicleManufacturer);
    }

    protected Driver(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.carRegNumber = in.readString();
        this.vehicleManufacturer = in.readString();
    }

    public static final Parcelable.Creator<Driver> CREATOR = new Parcelable.Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {
            return new Driver(source);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
