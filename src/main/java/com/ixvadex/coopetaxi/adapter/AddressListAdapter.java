package com.ixvadex.coopetaxi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvadex.coopetaxi.R;
import com.ixvadex.coopetaxi.data.model.Address;

import java.util.ArrayList;

/**
 * One row per address, showing its caption. Clicks are caught by a RecyclerItemClickListener on
 * the RecyclerView. The list is kept by reference, so a caller that changes it notifies the adapter.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private final ArrayList<Address> addresses;

    public AddressListAdapter(ArrayList<Address> addresses) {
        this.addresses = addresses;
    }

    public Address getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.caption.setText(addresses.get(position).getCaption());
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView caption;

        ViewHolder(View itemView) {
            super(itemView);
            caption = (TextView) itemView.findViewById(R.id.address_caption);
        }
    }
}
