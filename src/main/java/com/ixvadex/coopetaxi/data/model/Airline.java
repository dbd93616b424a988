/*
 * Carries an airline's code and name across a Parcel, written and read in the same order through
 * CREATOR.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An airline from the airline search. It is nested in ArrivalDetailsAngola, hence Parcelable.
 */
public class Airline implements Parcelable {
    private String code;
    private String name;

    /**
     * Leaves code and name null; the class has no setters.
     */
    public Airline() {
    }

    public Airline(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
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
        // Code goes first and name second; the Parcel constructor reads them back in that order.
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected Airline(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Airline> CREATOR = new Parcelable.Creator<Airline>() {
        @Override
        public Airline createFromParcel(Parcel source) {
            return new Airline(source);
        }

        @Override
        public Airline[] newArray(int size) {
            return new Airline[size];
        }
    };
}
