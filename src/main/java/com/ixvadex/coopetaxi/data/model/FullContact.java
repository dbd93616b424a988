package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.coopetaxi.data.model.body.Contact;

/**
 * The contact sent with a booking confirmation: Contact's name and phone plus the e-mail.
 * Parcelled as the Contact fields followed by the e-mail.
 */
public class FullContact extends Contact {
    private String email;

    public FullContact() {
    }

    public FullContact(String name, String phone, String email) {
        super(name, phone);
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.email);
    }

    public static final Parcelable.Creator<FullContact> CREATOR = new Parcelable.Creator<FullContact>() {
        @Override
        public FullContact createFromParcel(Parcel source) {
            return new FullContact(source);
        }

        @Override
        public FullContact[] newArray(int size) {
            return new FullContact[size];
        }
    };

    protected FullContact(Parcel in) {
        super(in);
        this.email = in.readString();
    }
}
