/*
 * Extends the user payment type with a description, a default flag and three credit-card flags,
 * and moves the whole object through an Android Parcel. The parent's data is written and read
 * first, then the description string and four booleans, each packed as one byte. The Parcel
 * constructor reads back in the exact write order, so the two methods must change together.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.coopetaxi.data.model.body.UserPaymentType;

public class PaymentType extends UserPaymentType {
    private String description;
    private boolean defaultType;
    private boolean creditCardsAvailable;
    private boolean cvcRequiredForNewCreditCards;
    private boolean cvcRequiredForExistingCreditCards;

    public PaymentType() {
    }

    /**
     * Passes customer type, name and code to the parent and keeps the remaining values unchecked.
     */
    public PaymentType(String customerType, String name, String code,
                       String description, boolean defaultType,
                       boolean creditCardsAvailable, boolean cvcRequiredForNewCreditCards,
                       boolean cvcRequiredForExistingCreditCards) {
        super(customerType, name, code);
        this.description = description;
        this.defaultType = defaultType;
        this.creditCardsAvailable = creditCardsAvailable;
        this.cvcRequiredForNewCreditCards = cvcRequiredForNewCreditCards;
        this.cvcRequiredForExistingCreditCards = cvcRequiredForExistingCreditCards;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDefaultType() {
        return defaultType;
    }

    public void setDefaultType(boolean defaultType) {
        this.defaultType = defaultType;
    }

    public boolean isCreditCardsAvailable() {
        return creditCardsAvailable;
    }

    public void setCreditCardsAvailable(boolean creditCardsAvailable) {
        this.creditCardsAvailable = creditCardsAvailable;
    }

    public boolean isCvcRequiredForNewCreditCards() {
        return cvcRequiredForNewCreditCards;
    }

    public void setCvcRequiredForNewCreditCards(boolean cvcRequiredForNewCreditCards) {
        this.cvcRequiredForNewCreditCards = cvcRequiredForNewCreditCards;
    }

    public boolean isCvcRequiredForExistingCreditCards() {
        return cvcRequiredForExistingCreditCards;
    }

    public void setCvcRequiredForExistingCreditCards(boolean cvcRequiredForExistingCreditCards) {
        this.cvcRequiredForExistingCreditCards = cvcRequiredForExistingCreditCards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields come first; the Parcel constructor calls super(in) before its own reads so
        // it stays aligned with this layout.
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
        // Each boolean becomes one byte, 1 for true and 0 for false; on reading, any nonzero byte
        // counts as true, so a flag set to true comes back true after the round trip.
        dest.writeByte(this.defaultType ? (byte) 1 : (byte) 0);
        dest.writeByte(this.creditCardsAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cvcRequiredForNewCreditCards ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cvcRequiredForExistingCreditCards ? (byte) 1 : (byte) 0);
    }

    /**
     * The Android Parcel framework finds this public static field by name to rebuild PaymentType
     * instances and arrays.
     */
    public static final Parcelable.Creator<PaymentType> CREATOR = new Parcelable.Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel source) {
            return new PaymentType(source);
        }

        @Override
        public PaymentType[] newArray(int size) {
            return new PaymentType[size];
        }
    };

    /**
     * Reads in the same order writeToParcel wrote: the parent, the description, then defaultType,
     * creditCardsAvailable, the new-card CVC flag and the existing-card CVC flag.
     */
    protected PaymentType(Parcel in) {
        super(in);
        this.description = in.readString();
        this.defaultType = in.readByte() != 0;
        this.creditCardsAvailable = in.readByte() != 0;
        this.cvcRequiredForNewCreditCards = in.readByte() != 0;
        this.cvcRequiredForExistingCreditCards = in.readByte() != 0;
    }
}
