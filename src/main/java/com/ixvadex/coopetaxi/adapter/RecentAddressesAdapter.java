package com.ixvadex.coopetaxi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.Address;

import java.util.ArrayList;

/**
 * Recent addresses as radio rows, at most one checked. A tap checks the row and tells the callback,
 * which unchecks its own choices; setSelected(-1) clears the list when one of those is chosen.
 */
public class RecentAddressesAdapter extends RecyclerView.Adapter<RecentAddressesAdapter.ViewHolder> {

    private final RecentAdapterCallback callback;
    private final ArrayList<Address> addresses;
    private int selected = -1;

    /**
     * addressType is taken as ChooseAddressActivity passes it; the rows look the same for every
     * type.
     */
    public RecentAddressesAdapter(RecentAdapterCallback callback, ArrayList<Address> addresses, int addressType) {
        this.callback = callback;
        this.addresses = addresses;
    }

    /**
     * The checked address, or null when none is checked.
     */
    public Address getSelected() {
        return selected == -1 ? null : addresses.get(selected);
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.radioButton.setText(addresses.get(position).getCaption());
        holder.radioButton.setChecked(position == selected);
        holder.radioButton.setOnClickListener(v -> {
            setSelected(holder.getAdapterPosition());
            callback.onSelected();
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public interface RecentAdapterCallback {
        void onSelected();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radioButton;

        ViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.recent_address_radio_button);
        }
    }
}
