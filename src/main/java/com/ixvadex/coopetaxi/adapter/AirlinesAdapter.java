/*
 * Inflates one item_airline row per airline, binds its name and sends a row tap to the listener
 * given at construction.
 */
package com.ixvadex.coopetaxi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.Airline;

import java.util.ArrayList;

/**
 * Airlines found by a search, one name per row. A tap hands the airline to the listener. A null
 * list (no search done yet) shows no rows.
 */
public class AirlinesAdapter extends RecyclerView.Adapter<AirlinesAdapter.ViewHolder> {

    /**
     * Held by reference, so a caller that changes this list must notify the adapter before rows
     * update.
     */
    private final ArrayList<Airline> airlines;
    private final OnAirlineClickListener listener;

    public AirlinesAdapter(ArrayList<Airline> airlines, OnAirlineClickListener listener) {
        this.airlines = airlines;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_airline, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click lambda keeps the airline bound at this moment. The next bind of the
        // same holder replaces both the text and the listener.
        final Airline airline = airlines.get(position);
        holder.name.setText(airline.getName());
        // Set on every bind because holders are recycled, so a reused row never reports the
        // airline it showed before. listener must be non-null, or a tap throws a
        // NullPointerException.
        holder.itemView.setOnClickListener(v -> listener.onAirlineClick(airline));
    }

    @Override
    public int getItemCount() {
        return airlines == null ? 0 : airlines.size();
    }

    public interface OnAirlineClickListener {
        void onAirlineClick(Airline airline);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.airline_name);
        }
    }
}
