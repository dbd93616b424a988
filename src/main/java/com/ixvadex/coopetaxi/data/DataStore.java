/*
 * Holds mutable in-memory state as plain fields with getters and setters: the current service,
 * payment types, the booking list, a latitude/longitude pair, a user-type list, a favorite type
 * and an adding-favorite flag. Setters store the given references as they are, so later changes
 * made through a shared list are visible to every holder of this object.
 */
package com.ixvadex.coopetaxi.data;

import com.ixvadex.coopetaxi.data.model.FullBooking;
import com.ixvadex.coopetaxi.data.model.FullService;
import com.ixvadex.coopetaxi.data.model.PaymentType;

import java.util.ArrayList;

public class DataStore {
    private FullService service;
    private ArrayList<PaymentType> paymentTypes;
    private ArrayList<FullBooking> bookings;
    /**
     * Both coordinates stay 0.0 until they are set.
     */
    private double latitude;
    private double longitude;
    private ArrayList<String> userTypeSingletonArray;
    private String favoriteType;
    private boolean addingFavorite;

    public FullService getService() {
        return service;
    }

    public void setService(FullService service) {
        this.service = service;
    }

    public ArrayList<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public void setPaymentTypes(ArrayList<PaymentType> paymentTypes) {
        this.paymentTypes = paymentTypes;
    }

    /**
     * Linear search that returns the first entry whose name equals the argument, or null if none
     * matches. setPaymentTypes must have been called first, or paymentTypes is null and the loop
     * throws; each entry's getName must also be non-null.
     */
    public PaymentType getPaymentTypeByName(String name) {
        for (int i = 0, size = paymentTypes.size(); i < size; i++) {
            PaymentType aux = paymentTypes.get(i);
            if (aux.getName().equals(name)) return aux;
        }
        return null;
    }

    public ArrayList<FullBooking> getBookings() {
        return bookings;
    }

    public void setBookings(ArrayList<FullBooking> bookings) {
        this.bookings = bookings;
    }

    /**
     * The position must be in 0..size-1 of the list given to setBookings, or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public void setBookingAt(int position, FullBooking booking) {
        bookings.set(position, booking);
    }

    public FullBooking getBookingAt(int position) {
        return bookings.get(position);
    }

    /**
     * Removing shifts later bookings down by one; for example, after removing index 1, the booking
     * at 3 moves to 2.
     */
    public void removeBookingAt(int position) {
        bookings.remove(position);
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public ArrayList<String> getUserTypeSingletonArray() {
        return userTypeSingletonArray;
    }

    public void setUserTypeSingletonArray(ArrayList<String> userTypeSingletonArray) {
        this.userTypeSingletonArray = userTypeSingletonArray;
    }

    public String getFavoriteType() {
        return favoriteType;
    }

    public void setFavoriteType(String favoriteType) {
        this.favoriteType = favoriteType;
    }

    public boolean isAddingFavorite() {
        return addingFavorite;
    }

    public void setAddingFavorite(boolean addingFavorite) {
        this.addingFavorite = addingFavorite;
    }
}
