/*
 * Holds four route options, three flags and a minute count, with a Parcelable form and a named
 * default. writeToParcel and the Parcel constructor must keep the same byte, byte, byte, int
 * order.
 */
package com.ixvadex.coopetaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteInfo implements Parcelable {

    private boolean waitAndReturn;
    private boolean destinationUnknown;
    private boolean asDirected;
    /**
     * Nothing links the minute count to asDirected; a non-zero value can sit alongside asDirected
     * false.
     */
    private int asDirectedMinutes;

    /**
     * Each call returns a fresh instance, so callers may mutate the result safely. Its values are
     * false, true, false, 0, meaning only destinationUnknown is on, whereas the no-argument
     * constructor leaves all three flags false.
     */
    public static RouteInfo getDefault() {
        return new RouteInfo(false, true, false, 0);
    }

    public RouteInfo() {
    }

    public RouteInfo(boolean waitAndReturn, boolean destinationUnknown, boolean asDirected, int asDirectedMinutes) {
        this.waitAndReturn = waitAndReturn;
        this.destinationUnknown = destinationUnknown;
        this.asDirected = asDirected;
        this.asDirectedMinutes = asDirectedMinutes;
    }

    public boolean isWaitAndReturn() {
        return waitAndReturn;
    }

    public void setWaitAndReturn(boolean waitAndReturn) {
        this.waitAndReturn = waitAndReturn;
    }

    public boolean isDestinationUnknown() {
        return destinationUnknown;
    }

    public void setDestinationUnknown(boolean destinationUnknown) {
        this.destinationUnknown = destinationUnknown;
    }

    public boolean isAsDirected() {
        return asDirected;
    }

    public void setAsDirected(boolean asDirected) {
        this.asDirected = asDirected;
    }

    public int getAsDirectedMinutes() {
        return asDirectedMinutes;
    }

    public void setAsDirectedMinutes(int asDirectedMinutes) {
        this.asDirectedMinutes = asDirectedMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag takes one byte, 1 or 0, written before the int minutes.
        dest.writeByte(this.waitAndReturn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.destinationUnknown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.asDirected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.asDirectedMinutes);
    }

    protected RouteInfo(Parcel in) {
        // Reads follow the same order as the writes. A non-zero byte means true, and reordering
        // these lines would shift every later value into the wrong field.
        this.waitAndReturn = in.readByte() != 0;
        this.destinationUnknown = in.readByte() != 0;
        this.asDirected = in.readByte() != 0;
        this.asDirectedMinutes = in.readInt();
    }

    public static final Parcelable.Creator<RouteInfo> CREATOR = new Parcelable.Creator<RouteInfo>() {
        @Override
        public RouteInfo createFromParcel(Parcel source) {
            return new RouteInfo(source);
        }

        @Override
        public RouteInfo[] newArray(int size) {
            return new RouteInfo[size];
        }
    };
}
