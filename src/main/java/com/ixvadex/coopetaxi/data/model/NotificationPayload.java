/*
 * Holds the five text fields of a push notification (full text, job id, alert, message type and
 * push message id) and copies them to and from an Android Parcel. Every field is a string, written
 * in declaration order and read back in that same order. Adding a field means changing both
 * writeToParcel and the Parcel constructor at the same position.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationPayload implements Parcelable {
    private String fullText;
    private String jobId;
    private String alert;
    private String messageType;
    private String pushMessageId;

    public NotificationPayload() {
    }

    /**
     * Stores the arguments as given; any of them may be null.
     */
    public NotificationPayload(String fullText, String jobId, String alert, String messageType, String pushMessageId) {
        this.fullText = fullText;
        this.jobId = jobId;
        this.alert = alert;
        this.messageType = messageType;
        this.pushMessageId = pushMessageId;
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getPushMessageId() {
        return pushMessageId;
    }

    public void setPushMessageId(String pushMessageId) {
        this.pushMessageId = pushMessageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must mirror the read order in the Parcel constructor; writeString also
        // carries null, which readString returns as null.
        dest.writeString(this.fullText);
        dest.writeString(this.jobId);
        dest.writeString(this.alert);
        dest.writeString(this.messageType);
        dest.writeString(this.pushMessageId);
    }

    /**
     * The Parcel framework finds this field by name; newArray supplies typed arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<NotificationPayload> CREATOR = new Parcelable.Creator<NotificationPayload>() {
        @Override
        public NotificationPayload createFromParcel(Parcel source) {
            return new NotificationPayload(source);
        }

        @Override
        public NotificationPayload[] newArray(int size) {
            return new NotificationPayload[size];
        }
    };

    protected NotificationPayload(Parcel in) {
        this.fullText = in.readString();
        this.jobId = in.readString();
        this.alert = in.readString();
        this.messageType = in.readString();
        this.pushMessageId = in.readString();
    }
}
