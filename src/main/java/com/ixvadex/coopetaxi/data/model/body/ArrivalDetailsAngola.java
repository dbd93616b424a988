/*
 * Carries a slimmer arrival record, a nested Airline plus origin and time strings, and can be
 * derived from an ArrivalDetails. Like ArrivalDetails, it is a Parcelable whose write and read
 * sequences must stay in step.
 */
package com.ixvadex.coopetaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.coopetaxi.data.model.Airline;

public class ArrivalDetailsAngola implements Parcelable {

    private Airline airline;
    private String arrivalFrom;
    private String arrivalTime;

    public ArrivalDetailsAngola() {
    }

    public ArrivalDetailsAngola(Airline airline, String arrivalFrom, String arrivalTime) {
        this.airline = airline;
        this.arrivalFrom = arrivalFrom;
        this.arrivalTime = arrivalTime;
    }

    /**
     * Copies only origin and time from arrivalDetails. Its arrived flag, delay, number and meeting
     * point are dropped, and the airline comes from the separate argument. A null arrivalDetails
     * throws NullPointerException on the first getter call.
     */
    public ArrivalDetailsAngola(ArrivalDetails arrivalDetails, Airline airline) {
        this.airline = airline;
        this.arrivalFrom = arrivalDetails.getArrivalFrom();
        this.arrivalTime = arrivalDetails.getArrivalTime();
    }

    public Airline getAirline() {
        return airline;
    }

    public void setAirline(Airline airline) {
        this.airline = airline;
    }

    public String getArrivalFrom() {
        return arrivalFrom;
    }

    public void setArrivalFrom(String arrivalFrom) {
        this.arrivalFrom = arrivalFrom;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class along with its contents, so the reader
        // can rebuild the right type; a null airline is written as a null marker.
        dest.writeParcelable(this.airline, flags);
        dest.writeString(this.arrivalFrom);
        dest.writeString(this.arrivalTime);
    }

    protected ArrivalDetailsAngola(Parcel in) {
        // Airline's class loader is passed so the nested class can be resolved when the parcel is
        // read back.
        this.airline = in.readParcelable(Airline.class.getClassLoader());
        this.arrivalFrom = in.readString();
        this.arrivalTime = in.readString();
    }

    public static final Parcelable.Creator<ArrivalDetailsAngola> CREATOR = new Parcelable.Creator<ArrivalDetailsAngola>() {
        @Override
        public ArrivalDetailsAngola createFromParcel(Parcel source) {
            return new ArrivalDetailsAngola(source);
        }

        @Override
        public ArrivalDetailsAngola[] newArray(int size) {
            return new ArrivalDetailsAngola[size];
        }
    };
}
