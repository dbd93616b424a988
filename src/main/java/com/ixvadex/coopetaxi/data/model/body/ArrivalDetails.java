/*
 * Holds arrival information for a pickup and lets Android pass it between components as a
 * Parcelable: whether the arrival has happened, an integer pickup delay, and four free-form
 * strings for time, number, origin and meeting point. Parcelling is symmetric. writeToParcel
 * writes the six fields in a fixed order, the protected Parcel constructor reads them back in that
 * same order, and CREATOR is how the framework reaches that constructor.
 */
package com.ixvadex.coopetaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

public class ArrivalDetails implements Parcelable {

    private boolean arrived;
    /**
     * The class fixes no unit or range for the delay; the no-argument constructor leaves it at 0.
     */
    private int pickupTimeDelay;
    private String arrivalTime;
    private String arrivalNumber;
    private String arrivalFrom;
    private String meetingPoint;

    public ArrivalDetails() {
    }

    public ArrivalDetails(boolean arrived, int pickupTimeDelay, String arrivalTime, String arrivalNumber, String arrivalFrom, String meetingPoint) {
        this.arrived = arrived;
        this.pickupTimeDelay = pickupTimeDelay;
        this.arrivalTime = arrivalTime;
        this.arrivalNumber = arrivalNumber;
        this.arrivalFrom = arrivalFrom;
        this.meetingPoint = meetingPoint;
    }


    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getArrivalNumber() {
        return arrivalNumber;
    }

    public void setArrivalNumber(String arrivalNumber) {
        this.arrivalNumber = arrivalNumber;
    }

    public String getArrivalFrom() {
        return arrivalFrom;
    }

    public void setArrivalFrom(String arrivalFrom) {
        this.arrivalFrom = arrivalFrom;
    }

    public String getMeetingPoint() {
        return meetingPoint;
    }

    public void setMeetingPoint(String meetingPoint) {
        this.meetingPoint = meetingPoint;
    }

    public int getPickupTimeDelay() {
        return pickupTimeDelay;
    }

    public void setPickupTimeDelay(int pickupTimeDelay) {
        this.pickupTimeDelay = pickupTimeDelay;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.arrived ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pickupTimeDelay);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.arrivalNumber);
        dest.writeString(this.arrivalFrom);
        dest.writeString(this.meetingPoint);
    }

    protected ArrivalDetails(Parcel in) {
        // Reads must mirror writeToParcel field by field. Any non-zero byte counts as true.
        // Swapping two of the string reads would still run, but would silently put each value in
        // the other's field.
        this.arrived = in.readByte() != 0;
        this.pickupTimeDelay = in.readInt();
        this.arrivalTime = in.readString();
        this.arrivalNumber = in.readString();
        this.arrivalFrom = in.readString();
        this.meetingPoint = in.readString();
    }

    /**
     * Android looks up this static field by its exact name when unparcelling, so renaming or
     * removing it breaks reconstruction.
     */
    public static final Parcelable.Creator<ArrivalDetails> CREATOR = new Parcelable.Creator<ArrivalDetails>() {
        @Override
        public ArrivalDetails createFromParcel(Parcel source) {
            return new ArrivalDetails(source);
        }

        @Override
        public ArrivalDetails[] newArray(int size) {
            return new ArrivalDetails[size];
        }
    };
}
