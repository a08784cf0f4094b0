/*
 * Handles each BLE scan result for a LeDeviceFinder. It passes the raw result to the finder's
 * listener, if one is set, and records non-empty device names by address in the finder's profile.
 */
package com.zennotec.conn;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

class LeScanResultHandler implements BluetoothAdapter.LeScanCallback{
    final LeDeviceFinder finder;

    LeScanResultHandler(LeDeviceFinder finder){
        this.finder=finder;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        if(finder.listener != null){
            finder.listener.onLeDeviceFound(device, rssi, scanRecord);
        }
        // Devices whose name is null or empty are not passed to the profile.
        if(!TextUtils.isEmpty(device.getName())){
            if(finder.profile != null){
                finder.profile.cacheDeviceName(device.getAddress(), device.getName());
            }
        }
    }
}
