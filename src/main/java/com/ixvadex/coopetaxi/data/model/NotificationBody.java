/*
 * Wraps one NotificationPayload and parcels it as a single nested Parcelable, so the whole message
 * can be rebuilt from a Parcel through CREATOR.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A received push message as GcmService reads it from the message bundle: it wraps the payload.
 */
public class NotificationBody implements Parcelable {
    private NotificationPayload payload;

    public NotificationBody() {
    }

    public NotificationBody(NotificationPayload payload) {
        this.payload = payload;
    }

    public NotificationPayload getPayload() {
        return payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the payload's class name before its fields, and a null payload is
        // written as a null marker.
        dest.writeParcelable(this.payload, flags);
    }

    protected NotificationBody(Parcel in) {
        // The NotificationPayload class loader lets Android find that class from the stored name;
        // a null payload comes back as null.
        this.payload = in.readParcelable(NotificationPayload.class.getClassLoader());
    }

    public static final Parcelable.Creator<NotificationBody> CREATOR = new Parcelable.Creator<NotificationBody>() {
        @Override
        public NotificationBody createFromParcel(Parcel source) {
            return new NotificationBody(source);
        }

        @Override
        public NotificationBody[] newArray(int size) {
            return new NotificationBody[size];
        }
    };
}
