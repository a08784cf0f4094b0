/*
 * Backs a Bluetooth device list with an in-memory list of DeviceModel entries and binds each one
 * to a row layout. addDevice either appends a device or, if an equal entry already exists, copies
 * the fresh RSSI onto that entry. getView reuses rows through a ViewHolder kept in the view tag.
 * It fills in a missing name from the BTProfile name cache and writes it back into the model.
 */
package com.ds;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotec.conn.common.BTLog;
import com.zennotec.conn.common.BTProfile;
import com.zennotec.conn.common.DeviceModel;

import fxyy.fjnuit.Activity.R;

import java.util.ArrayList;
import java.util.Locale;

public class LeDeviceListAdapter extends BaseAdapter {
	private ArrayList<DeviceModel> mLeDevices;
	private LayoutInflater mInflator;
	BTProfile mBtProfile;
	
    @SuppressWarnings("deprecation")
	public LeDeviceListAdapter(Context context) {
    	mBtProfile = BTProfile.getInstance(context);
        mLeDevices = new ArrayList<DeviceModel>();
        mInflator = LayoutInflater.from(context);
    }
    
    /**
     * The uppercased prefix is discarded and the method always returns false, so addDevice accepts
     * every address. An address shorter than 8 characters makes substring throw.
     */
    private boolean filterDevice(String address) {
    	address.substring(0, 8).toUpperCase(Locale.getDefault());
    	
		return false;
	}

    @SuppressWarnings("deprecation")
	public void addDevice(DeviceModel device) {
    	if (!filterDevice(device.mAddress)) {
    		// contains and indexOf rely on DeviceModel.equals to decide whether an entry is the
    		// same device.
    		if (!mLeDevices.contains(device)) {
    			mLeDevices.add(device);
			}else {
				int index = mLeDevices.indexOf(device);
				DeviceModel model = mLeDevices.get(index);
				// Integer.MAX_VALUE marks an update with no RSSI reading, so the stored value is
				// kept in that case.
				if (device.mRssi != Integer.MAX_VALUE) {
					model.mRssi = device.mRssi;
				}
				// RSSI is expected to be zero or negative dBm, so a positive stored value is only
				// logged.
				if (model.mRssi > 0) {
					BTLog.w("rssi is illegal");
				}
				// Only the update branch calls notifyDataSetChanged here.
				notifyDataSetChanged();
			}
    	}
    }

    public DeviceModel getDevice(int position) {
        return mLeDevices.get(position);
    }
    
    public int lookup(DeviceModel dm) {
    	return mLeDevices.indexOf(dm); 
    }

    public void clear() {
        mLeDevices.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLeDevices.size();
    }

    @Override
    public DeviceModel getItem(int i) {
        return mLeDevices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the list position, so it changes when entries are cleared or reordered.
        return i;
    }

    @SuppressWarnings("deprecation")
	@Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A null view means no recycled row exists, so the layout is inflated and its child views
        // are cached once in the tag.
        if (view == null) {
            view = mInflator.inflate(R.layout.bt_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.deviceState = (ImageView)view.findViewById(R.id.imageView1);
            viewHolder.deviceAddress = (TextView)view.findViewById(R.id.textView3);
            viewHolder.deviceName = (TextView)view.findViewById(R.id.textView2);
            viewHolder.deviceRssi = (TextView)view.findViewById(R.id.textView4);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        DeviceModel device = mLeDevices.get(i);
        String deviceName = device.mName;
        // Copying the cached name into the model means later binds of this row skip the BTProfile
        // lookup.
        if(TextUtils.isEmpty(deviceName) && mBtProfile!=null){
        	device.mName = mBtProfile.getCacheDeviceName(device.mAddress);
        	viewHolder.deviceName.setText(device.mName);
        }else{
        	viewHolder.deviceName.setText(deviceName);
        }
        // The RSSI text is shown only from API 18 (JELLY_BEAN_MR2) up and hidden below that.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
        	viewHolder.deviceRssi.setText(String.valueOf(device.mRssi));
        }else{
            viewHolder.deviceRssi.setVisibility(View.INVISIBLE);
        }
        viewHolder.deviceAddress.setText(device.mAddress);
        // The state icon stays in the layout when not connected, because INVISIBLE keeps its
        // space.
        viewHolder.deviceState.setVisibility(device.mConnected ? View.VISIBLE : View.INVISIBLE);

        return view;
    }

}
