/*
 * Binds each booking to an item_booking row: number, the caption of the first stop's address,
 * date, and a status text resolved through the context. Two buttons are shown or hidden from the
 * driver and status. The row and both buttons report to BookingsCallback only a position read at
 * tap time, so the callback looks the booking up by that position.
 */
package com.ixvadex.coopetaxi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.BookingStatus;
import com.ixvadex.coopetaxi.data.model.FullBooking;

import java.util.ArrayList;

/**
 * Active bookings: number, pick-up, date and status. The driver button shows once a driver is
 * assigned, the rate button once the booking is completed. Every tap reports the row position.
 */
public class BookingsAdapter extends RecyclerView.Adapter<BookingsAdapter.ViewHolder> {

    /**
     * Needed only to turn the status code into a localized message.
     */
    private final Context context;
    private final ArrayList<FullBooking> bookings;
    private final BookingsCallback callback;

    public BookingsAdapter(Context context, ArrayList<FullBooking> bookings, BookingsCallback callback) {
        this.context = context;
        this.bookings = bookings;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FullBooking booking = bookings.get(position);
        // The number is prefixed with a hash, so booking 1234 shows as #1234.
        holder.number.setText("#" + booking.getNumber());
        // Assumes every booking has at least one stop with an address. An empty stop list throws
        // IndexOutOfBoundsException here.
        holder.pickup.setText(booking.getStops().get(0).getAddress().getCaption());
        holder.date.setText(booking.getDate());
        holder.status.setText(BookingStatus.getStatusMessage(context, booking.getStatus()));

        boolean hasDriver = booking.getDriver() != null;
        // Both VISIBLE and GONE are set explicitly because holders are recycled. Without the GONE
        // branch, a row reused from a booking that had a driver would keep its buttons.
        holder.driverButton.setVisibility(hasDriver ? View.VISIBLE : View.GONE);
        // Rating needs both a driver and COMPLETED. For example, a completed booking with no
        // driver shows neither button.
        holder.rateButton.setVisibility(hasDriver && booking.getStatus() == BookingStatus.COMPLETED
                ? View.VISIBLE : View.GONE);

        // getAdapterPosition is read at click time rather than captured at bind, so the position
        // stays right after rows move. It can be NO_POSITION (-1) while a row is being removed,
        // and the callback receives that value as is.
        holder.itemView.setOnClickListener(v -> callback.onBookingClick(holder.getAdapterPosition()));
        holder.driverButton.setOnClickListener(v -> callback.onDriverClick(holder.getAdapterPosition()));
        holder.rateButton.setOnClickListener(v -> callback.onRateClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // No null check here, so bookings must be non-null from construction on.
        return bookings.size();
    }

    public interface BookingsCallback {
        void onBookingClick(int position);

        void onDriverClick(int position);

        void onRateClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView pickup;
        final TextView date;
        final TextView status;
        final Button driverButton;
        final Button rateButton;

        ViewHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.booking_number);
            pickup = (TextView) itemView.findViewById(R.id.booking_pickup_address);
            date = (TextView) itemView.findViewById(R.id.booking_date);
            status = (TextView) itemView.findViewById(R.id.booking_status);
            driverButton = (Button) itemView.findViewById(R.id.driver_button);
            rateButton = (Button) itemView.findViewById(R.id.rate_button);
        }
    }
}
