/*
 * Holds a device row's child views so getView can skip repeated findViewById lookups.
 */
package com.ds;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView deviceState;
	TextView deviceName;
	TextView deviceRssi;
	TextView deviceAddress;
	TextView deviceId;
	TextView deviceDistance;
}
