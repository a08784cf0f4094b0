/*
 * Turns the classic service's broadcasts into listener callbacks for a ClassicConnectClient. On
 * connect it caches the client's current device in the shared BTProfile as SPP before telling
 * listeners. Disconnect, Bluetooth-disabled and incoming-data broadcasts go straight to each
 * listener in list order.
 */
package com.zennotec.conn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.common.DeviceModel;
import com.zennotec.conn.common.Response;
import com.zennotec.conn.impl.LeCompatConnectListener;
import com.zennotec.conn.impl.Protocol;

import java.util.List;

class ClassicEventReceiver extends BroadcastReceiver{
    final ClassicConnectClient client;

    ClassicEventReceiver(ClassicConnectClient client){
        this.client=client;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action= intent.getAction();
        if("com.ds.bluetooth.ACTION_CLASSIC_CONNECTED".equals(action)){
            BTLog.w("SPPBluetoothConnectClient", "classicReceiver->onReceive---"+client.device);
            // The cached device is the one connect3 stored on the client, not one read from the
            // broadcast. With no stored device the cache step is skipped, but listeners are still
            // told.
            if(client.device!=null){
                DeviceModel dm=new DeviceModel();
                dm.mAddress=client.device.getAddress();
                dm.mName=client.device.getName();
                dm.mProtocol= Protocol.SPP;
                BTProfile.getInstance(client.context).cacheDevice(dm);
            }
            if(client.listeners!=null){
                for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                    listener.onDeviceConnected();
                }
            }
        }else if("com.ds.bluetooth.ACTION_CLASSIC_DISCONNECTED".equals(action)){
            Response rsp= (Response) intent.getParcelableExtra("com.ds.bluetooth.EXTRA_RESPONSE");
            if(client.listeners!=null){
                for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                    listener.onDeviceDisconnected(rsp);
                }
            }
        }else if("com.ds.bluetooth.ACTION_CLASSIC_DISABLE_BT".equals(action)){
            if(client.listeners!=null){
                for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                    // Sends 0 as the first argument and always true as the second, unlike the BLE
                    // receiver, which sends 1 and a value based on the reboot state.
                    listener.onDeviceDisableBT(0, true);
                }
            }
        }else if("com.ds.bluetooth.ACTION_DATA_AVAILABLE".equals(action)){
            // Raw bytes go to onDataTransfer with no characteristic UUID, unlike BLE data.
            byte[] recBytes=intent.getByteArrayExtra("com.ds.bluetooth.EXTRA_BYTE_ARRAY");
            if(client.listeners!=null){
                for(LeCompatConnectListener listener : (List<LeCompatConnectListener>) client.listeners){
                    listener.onDataTransfer(recBytes);
                }
            }
        }
    }
}
