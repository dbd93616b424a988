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

    public Driver() {
    }

    public Driver(String name, String phone, String carRegNumber, String vehicleManufacturer) {
        this.name = name;
        this.phone = phone;
        this.carRegNumber = carRegNumber;
        this.vehicleManufacturer = vehicleManufacturer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarRegNumber() {
        return carRegNumber;
    }

    public void setCarRegNumber(String carRegNumber) {
        this.carRegNumber = carRegNumber;
    }

    public String getVehicleManufacturer() {
        return vehicleManufacturer;
    }

    public void setVehicleManufacturer(String vehicleManufacturer) {
        this.vehicleManufacturer = vehicleManufacturer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
