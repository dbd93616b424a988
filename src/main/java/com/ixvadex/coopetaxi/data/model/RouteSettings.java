/*
 * Holds which route options a service allows (as-directed, destination unknown, wait-and-return)
 * and a minimum as-directed duration in minutes, and parcels them for Android. The three booleans
 * are written as bytes and the minutes as an int, then read back in the same order. FullService
 * embeds an instance through writeParcelable, so this layout sits nested inside a FullService
 * parcel.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteSettings implements Parcelable {
    private boolean asDirectedAvailable;
    private boolean destinationUnknownAvailable;
    private boolean waitAndReturnAvailable;
    /**
     * Stored as a plain int with no range check, so zero or negative values are kept and parcelled
     * as given.
     */
    private int minAsDirectedMinutes;

    public RouteSettings() {
    }

    public RouteSettings(boolean asDirectedAvailable, boolean destinationUnknownAvailable,
                         boolean waitAndReturnAvailable, int minAsDirectedMinutes) {
        this.asDirectedAvailable = asDirectedAvailable;
        this.destinationUnknownAvailable = destinationUnknownAvailable;
        this.waitAndReturnAvailable = waitAndReturnAvailable;
        this.minAsDirectedMinutes = minAsDirectedMinutes;
    }

    public boolean isAsDirectedAvailable() {
        return asDirectedAvailable;
    }

    public void setAsDirectedAvailable(boolean asDirectedAvailable) {
        this.asDirectedAvailable = asDirectedAvailable;
    }

    public boolean isDestinationUnknownAvailable() {
        return destinationUnknownAvailable;
    }

    public void setDestinationUnknownAvailable(boolean destinationUnknownAvailable) {
        this.destinationUnknownAvailable = destinationUnknownAvailable;
    }

    public boolean isWaitAndReturnAvailable() {
        return waitAndReturnAvailable;
    }

    public void setWaitAndReturnAvailable(boolean waitAndReturnAvailable) {
        this.waitAndReturnAvailable = waitAndReturnAvailable;
    }

    public int getMinAsDirectedMinutes() {
        return minAsDirectedMinutes;
    }

    public void setMinAsDirectedMinutes(int minAsDirectedMinutes) {
        this.minAsDirectedMinutes = minAsDirectedMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, three flags then the int, must match the reads in the Parcel
        // constructor; swapping two flags here would silently exchange their values.
        dest.writeByte(this.asDirectedAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.destinationUnknownAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.waitAndReturnAvailable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.minAsDirectedMinutes);
    }

    /**
     * FullService's readParcelable reaches this field to rebuild the nested settings.
     */
    public static final Parcelable.Creator<RouteSettings> CREATOR = new Parcelable.Creator<RouteSettings>() {
        @Override
        public RouteSettings createFromParcel(Parcel source) {
            return new RouteSettings(source);
        }

        @Override
        public RouteSettings[] newArray(int size) {
            return new RouteSettings[size];
        }
    };

    protected RouteSettings(Parcel in) {
        this.asDirectedAvailable = in.readByte() != 0;
        this.destinationUnknownAvailable = in.readByte() != 0;
        this.waitAndReturnAvailable = in.readByte() != 0;
        // Read last, after the three flag bytes, matching its position in writeToParcel.
        this.minAsDirectedMinutes = in.readInt();
    }
}
