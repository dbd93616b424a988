/*
 * Extends Booking with job id, status code, Service, Contact, list of Stop and Driver.
 * writeToParcel first lets Booking write its own fields, then appends these six; the Parcel
 * constructor mirrors this through super(in), so both sides must change together. Nested objects
 * go through their own CREATORs, and the status is one of the BookingStatus values.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.coopetaxi.data.model.body.Contact;
import com.ixvadex.coopetaxi.data.model.body.Stop;

import java.util.ArrayList;

/**
 * A booking as the server lists it: Booking's fields plus the job id, status, service, contact,
 * stops (pick-up first) and the driver, null until one is assigned. Parcelled as the Booking
 * fields followed by these.
 */
public class FullBooking extends Booking {
    private String jobId;
    private int status;
    private Service service;
    private Contact contact;
    private ArrayList<Stop> stops;
    private Driver driver;

    public FullBooking() {
    }

    public String getJobId() {
        return jobId;
    }

    public int getStatus() {
        return status;
    }

    public Service getService() {
        return service;
    }

    public Contact getContact() {
        return contact;
    }

    public ArrayList<Stop> getStops() {
        return stops;
    }

    public Driver getDriver() {
        return driver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booking's fields must come first because the Parcel constructor calls super(in) before
        // reading anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.jobId);
        dest.writeInt(this.status);
        dest.writeParcelable(this.service, flags);
        dest.writeParcelable(this.contact, flags);
        // The stops are written as a count followed by each Stop without its class name; a null
        // list is written as -1 and read back as null.
        dest.writeTypedList(this.stops);
        // Stays null until a driver is assigned; writeParcelable writes a null marker, so
        // readParcelable returns null again.
        dest.writeParcelable(this.driver, flags);
    }

    /**
     * Hides Booking.CREATOR, so readParcelable, which finds CREATOR on the written class, rebuilds
     * a FullBooking with all its fields.
     */
    public static final Parcelable.Creator<FullBooking> CREATOR = new Parcelable.Creator<FullBooking>() {
        @Override
        public FullBooking createFromParcel(Parcel source) {
            return new FullBooking(source);
        }

        @Override
        public FullBooking[] newArray(int size) {
            return new FullBooking[size];
        }
    };

    protected FullBooking(Parcel in) {
        super(in);
        this.jobId = in.readString();
        this.status = in.readInt();
        this.service = in.readParcelable(Service.class.getClassLoader());
        this.contact = in.readParcelable(Contact.class.getClassLoader());
        // Uses Stop.CREATOR directly because writeTypedList did not store the class name.
        this.stops = in.createTypedArrayList(Stop.CREATOR);
        this.driver = in.readParcelable(Driver.class.getClassLoader());
    }
}
