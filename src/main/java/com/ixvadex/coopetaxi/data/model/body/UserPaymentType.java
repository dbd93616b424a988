/*
 * Describes one payment option as a customer type, a name and a code, and defines the known name
 * and code strings along with single-entry default lists. It is Parcelable, writing and reading
 * its three strings in the same order.
 */
package com.ixvadex.coopetaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

public class UserPaymentType implements Parcelable {

    /**
     * The TYPE_* strings pair with the CODE_* strings by position. For example, "Credit Card" goes
     * with "CREDIT_CARD", and nothing in this class converts one into the other.
     */
    public static final String TYPE_CASH = "Cash";
    public static final String TYPE_CREDIT = "Credit Card";
    public static final String TYPE_INVOICE = "Invoice";
    public static final String CODE_CASH = "CASH";
    public static final String CODE_CREDIT = "CREDIT_CARD";
    public static final String CODE_INVOICE = "INVOICE";
    /**
     * Both defaults are shared mutable lists holding only the cash entry; changing their contents
     * affects every user of these constants.
     */
    public static final ArrayList<String> PAYMENT_TYPES_DEFAULT = new ArrayList<>(Collections.singletonList(TYPE_CASH));
    public static final ArrayList<String> PAYMENT_CODES_DEFAULT = new ArrayList<>(Collections.singletonList(CODE_CASH));

    private String customerType;
    private String name;
    private String code;

    /**
     * Parameters follow the field order customerType, name, code. All three are Strings, so
     * passing name and code the wrong way round still compiles.
     */
    public UserPaymentType(String customerType, String name, String code) {
        this.customerType = customerType;
        this.name = name;
        this.code = code;
    }

    public UserPaymentType() {
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order customerType, name, code must match the Parcel constructor below;
        // otherwise values land in the wrong fields on read.
        dest.writeString(this.customerType);
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    protected UserPaymentType(Parcel in) {
        this.customerType = in.readString();
        this.name = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<UserPaymentType> CREATOR = new Parcelable.Creator<UserPaymentType>() {
        @Override
        public UserPaymentType createFromParcel(Parcel source) {
            return new UserPaymentType(source);
        }

        @Override
        public UserPaymentType[] newArray(int size) {
            return new UserPaymentType[size];
        }
    };
}
