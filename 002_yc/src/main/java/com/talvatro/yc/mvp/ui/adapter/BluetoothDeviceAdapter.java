/*
 * Shows one row per Bluetooth device in its list, each a bare TextView built in code with the
 * device's name. One flag enables or disables all the rows together. The flag is applied in every
 * bind, so changing it needs a full rebind.
 */
package com.talvatro.yc.mvp.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth card readers found: one row each, with its connect button.
 */
public class BluetoothDeviceAdapter extends RecyclerView.Adapter<BluetoothDeviceAdapter.DeviceViewHolder> {
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private boolean itemsEnabled = true;

    /** Lets the rows be tapped, or not while one connects. */
    public void setItemsEnabled(boolean enabled) {
        itemsEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView connect = new TextView(parent.getContext());
        return new DeviceViewHolder(connect);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        // A device without a name gives null, which TextView shows as empty text.
        holder.connect.setText(devices.get(position).getName());
        holder.connect.setEnabled(itemsEnabled);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final TextView connect;

        DeviceViewHolder(View itemView) {
            super(itemView);
            // The holder's whole view is the TextView made in onCreateViewHolder, so the cast
            // holds.
            connect = (TextView) itemView;
        }
    }
}
