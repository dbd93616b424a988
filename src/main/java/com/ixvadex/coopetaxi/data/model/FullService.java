/*
 * Carries a service offer that extends the parent Service with tariff text, a passenger count,
 * three booleans and nested RouteSettings, and moves it through an Android Parcel. writeToParcel
 * and the Parcel constructor form a pair: the parent's state goes first, then this class's fields
 * in one fixed order, and reading must follow that order exactly. Booleans travel as single bytes
 * and the route settings as a nested Parcelable.
 */
package com.ixvadex.coopetaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FullService extends Service {
    private String tariffDescription;
    private String shortTariffDescription;
    private int passengerCount;
    private boolean offerService;
    private RouteSettings routeSettings;
    private boolean delivery;
    private boolean displayPriceForActiveBookings;

    public FullService() {
    }

    /**
     * Hands the first four values to the parent and stores the rest as given, with no validation,
     * so null text or null route settings are kept.
     */
    public FullService(String customerType, String id, String caption, String description,
                       String tariffDescription, String shortTariffDescription, int passengerCount,
                       boolean offerService, RouteSettings routeSettings,
                       boolean delivery, boolean displayPriceForActiveBookings) {
        super(customerType, id, caption, description);
        this.tariffDescription = tariffDescription;
        this.shortTariffDescription = shortTariffDescription;
        this.passengerCount = passengerCount;
        this.offerService = offerService;
        this.routeSettings = routeSettings;
        this.delivery = delivery;
        this.displayPriceForActiveBookings = displayPriceForActiveBookings;
    }

    public String getTariffDescription() {
        return tariffDescription;
    }

    public void setTariffDescription(String tariffDescription) {
        this.tariffDescription = tariffDescription;
    }

    public String getShortTariffDescription() {
        return shortTariffDescription;
    }

    public void setShortTariffDescription(String shortTariffDescription) {
        this.shortTariffDescription = shortTariffDescription;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public boolean isOfferService() {
        return offerService;
    }

    public void setOfferService(boolean offerService) {
        this.offerService = offerService;
    }

    public RouteSettings getRouteSettings() {
        return routeSettings;
    }

    public void setRouteSettings(RouteSettings routeSettings) {
        this.routeSettings = routeSettings;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public boolean isDisplayPriceForActiveBookings() {
        return displayPriceForActiveBookings;
    }

    public void setDisplayPriceForActiveBookings(boolean displayPriceForActiveBookings) {
        this.displayPriceForActiveBookings = displayPriceForActiveBookings;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields first, and the Parcel constructor below calls super(in)
        // first for the same reason; any reordering shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tariffDescription);
        dest.writeString(this.shortTariffDescription);
        dest.writeInt(this.passengerCount);
        // Each boolean is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.offerService ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name so readParcelable can rebuild the nested object;
        // a null value is written as a marker and read back as null.
        dest.writeParcelable(this.routeSettings, flags);
        dest.writeByte(this.delivery ? (byte) 1 : (byte) 0);
        dest.writeByte(this.displayPriceForActiveBookings ? (byte) 1 : (byte) 0);
    }

    /**
     * Android finds this public static field by name when rebuilding a FullService or an array of
     * them from a Parcel.
     */
    public static final Parcelable.Creator<FullService> CREATOR = new Parcelable.Creator<FullService>() {
        @Override
        public FullService createFromParcel(Parcel source) {
            return new FullService(source);
        }

        @Override
        public FullService[] newArray(int size) {
            return new FullService[size];
        }
    };

    protected FullService(Parcel in) {
        super(in);
        this.tariffDescription = in.readString();
        this.shortTariffDescription = in.readString();
        this.passengerCount = in.readInt();
        this.offerService = in.readByte() != 0;
        // RouteSettings' class loader is passed so the class name stored by writeParcelable can be
        // resolved while reading.
        this.routeSettings = in.readParcelable(RouteSettings.class.getClassLoader());
        this.delivery = in.readByte() != 0;
        this.displayPriceForActiveBookings = in.readByte() != 0;
    }
}
