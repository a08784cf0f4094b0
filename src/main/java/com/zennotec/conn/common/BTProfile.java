/*
 * Keeps app settings and a cache of known Bluetooth devices in two private SharedPreferences
 * stores, and guesses a connection protocol for a device. The constructor loads every device entry
 * whose key looks like a MAC address into the in-memory devices map. cacheDevice, cacheDeviceName
 * and cachePrioprity then update that map and write the entry back as JSON, so the map and the
 * device store stay in step. lookup picks the cached device with the highest priority. One
 * instance is shared through getInstance.
 */
package com.zennotec.conn.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.zennotec.conn.impl.Protocol;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * profile数据管理类
 */
public class BTProfile {
    private final static String TAG = "BTProfile";

    private final static String cmdKey = "KEY_CMD";

    private final String externalDir = Environment.getExternalStorageDirectory().getPath()  ;

    private SharedPreferences prefs; //应用信息保存
    private SharedPreferences devicePrefs; // 总设备文件记录
    /**
     * Maps an address string to its DeviceModel; filled by loadCachedDevices and cacheDevice, and
     * emptied by clear.
     */
    private Map devices;

    private final String prefName = "app_pref"; //应用信息文件
    private final String devicePrefName = "device_pref"; // 设备文件名称

    // single
    private static BTProfile instance = null;

    /**
     * Creates the single instance lazily on the first call; the Context passed on later calls is
     * ignored.
     */
    public static BTProfile getInstance(Context context) {
        if(instance == null) {
            instance = new BTProfile(context);
        }
        return instance;
    }

    private BTProfile(Context context) {
        this.prefs = context.getSharedPreferences(prefName , Context.MODE_PRIVATE);
        this.devicePrefs = context.getSharedPreferences(devicePrefName, Context.MODE_PRIVATE);
        // Must run after devicePrefs is assigned, since loadCachedDevices reads from it.
        this.devices = loadCachedDevices();
    }

    public SharedPreferences getShared() {
        return prefs;
    }

    public SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    /**
     * 向文件中保存信息
     *
     * @param key
     * @param value
     * @return
     */
    public boolean save(String key, Object value) {
        // Null is rejected and returns false. Types other than Integer, String and Boolean are
        // stored as their toString text, so a Long 5L is saved as the string "5" and must be read
        // back with getString.
        if (value == null) {
            BTLog.e(TAG, "saved value is null?");
            return false;
        } else if (value instanceof Integer) {
            // apply writes to disk asynchronously, so true means the change was queued, not that
            // it was persisted.
            getEditor().putInt(key, (Integer) value).apply();// async
        } else if (value instanceof String) {
            getEditor().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            getEditor().putBoolean(key, (Boolean) value).apply();
        } else {
            getEditor().putString(key, value.toString()).apply();
        }
        return true;
    }

    public void changeConnState(boolean connState) {
        if (prefs != null) {
            prefs.edit().putBoolean("state", connState).apply();
        }
    }

    /**
     * Matched with exact, case-sensitive equals in adviseProtocol: "BT05" selects BLE, while
     * "bt05" does not match and falls through to the address check.
     */
    protected List BLE_SSID_LIST = Arrays.asList(new String[]{"bsk80X","bskBT801","BT801","BT05"});// 蓝牙串口通讯协议

    /**
     * 设备协议预判.
     */
    public int adviseProtocol(DeviceModel device) {
        // The checks run in order. The name "fxyy", ignoring case, gives SPP. A name in
        // BLE_SSID_LIST gives BLE. Otherwise a non-empty address decides: SPP if it starts with
        // "98:d3", BLE for any other address. With no usable name or address the result is UNKNOW.
        // For example, a null name with address "98:D3:11:22:33:44" returns SPP.
        String deviceName = device.mName;
        String address = device.mAddress;
        int protocol = Protocol.SPP;
        boolean validFirst = !TextUtils.isEmpty(deviceName) && "fxyy".equalsIgnoreCase(deviceName); protocol = Protocol.SPP;
        if (validFirst) {
            return protocol;
        }else  {
            boolean validSecond = !TextUtils.isEmpty(deviceName) && BLE_SSID_LIST.indexOf(deviceName) != -1;
            if (validSecond) {
                protocol = Protocol.BLE;
                return protocol;
            }else {
                boolean valid = !TextUtils.isEmpty(address);
                if (valid) {
                    BTLog.w(TAG, "无法识别的 设备 要使用 mac 地址进行预判");
                    // Lowercasing makes "98:D3:..." and "98:d3:..." both match the prefix.
                    boolean legacyProtocol = address.toLowerCase(Locale.getDefault()).startsWith("98:d3");
                    if (legacyProtocol) {
                        protocol = Protocol.SPP;
                        return  protocol;
                    }else {

                        protocol = Protocol.BLE;
                        return  protocol;
                    }

                }else
                    protocol = Protocol.UNKNOW;
                    return protocol;
            }
        }

    }

    private Map loadCachedDevices() {
        // Only keys made of six hex pairs separated by ':' or '-', such as "AA:BB:CC:DD:EE:FF",
        // count as device entries; any other key in the device store is skipped.
        String macPatternStr = "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$";
        Pattern pattern = Pattern.compile(macPatternStr);
        Map deviceJsonMap = devicePrefs.getAll();
        Map cachedDevies = new HashMap();//

        if (deviceJsonMap.size() != 0) {
            Iterator iterator = deviceJsonMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Matcher matcher = pattern.matcher(key);
                if (matcher.find()) {
                    // A value that is not valid JSON still yields a model, holding whatever fields
                    // fromJson set before it failed.
                    DeviceModel model = new DeviceModel().fromJson(deviceJsonMap.get(key).toString());
                    cachedDevies.put(key, model);
                }
            }
        }


        BTLog.i(TAG, "load cached device data:\n");
        // Logs each loaded device at info level; nothing appears unless BTLog is enabled.
        Enumeration deviceKeyIterator = Collections.enumeration(cachedDevies.keySet());
        while (deviceKeyIterator.hasMoreElements()) {
            Object key = deviceKeyIterator.nextElement();
            DeviceModel device = (DeviceModel) cachedDevies.get(key);
            BTLog.i(TAG, device.toString());
        }
        return cachedDevies;
    }

    /**
     * 通过 mac地址 获取缓存的设备协议
     */
    public int getCacheDeviceProtocol(String address) {
        int protocol = Protocol.UNKNOW;
        // An address missing from the map returns UNKNOW; otherwise the protocol stored for it is
        // returned.
        DeviceModel model = (DeviceModel) devices.get(address);
        if (model == null) {
            return protocol;
        }
        protocol = model.mProtocol;
        return protocol;
    }

    public void cacheDeviceName(String address, String name) {
        DeviceModel cachedDevice = (DeviceModel)devices.get(address);
        // Only renames devices already cached; an unknown address or a null name changes nothing.
        // The model in the map is updated in place before its JSON is rewritten.
        if ((cachedDevice != null) && (name != null)) {
            cachedDevice.mName = name;
            devicePrefs.edit().putString(address, cachedDevice.toJson()).apply();
        }
    }

    public String getCacheDeviceName(String address) {
        String name = null;
        DeviceModel model = (DeviceModel) devices.get(address);
        if (model == null) {
            return name;
        }
        else
            name = model.mName;
        return name;
    }

    public void cachePrioprity(String address) {
        DeviceModel cachedDevice = (DeviceModel) devices.get(address);
        if (cachedDevice != null) {
            // Stamps the current time, so the device touched most recently becomes the one lookup
            // returns.
            cachedDevice.mPriority = System.currentTimeMillis();
            devicePrefs.edit().putString(address, cachedDevice.toJson()).apply();
        } else {
            BTLog.e(TAG, "MAC address not exist!");
        }
    }

    public void cacheDevice(DeviceModel device) {
        if (device != null) {
            // An address already cached is left untouched, so a second cacheDevice for it keeps
            // the old name, protocol and priority.
            if (devices.get(device.mAddress) == null) {
                devices.put(device.mAddress, device);
                devicePrefs.edit().putString(device.mAddress, device.toJson()).apply();
            }else {
                BTLog.w(TAG, "cached device already exist");

            }
        } else {
            BTLog.e(TAG, "cached device is null!");
        }
    }

    /**
     * 查找缓存的蓝牙历史 分配优先级，是否可以自动连接
     *
     * @return
     */
    public DeviceModel lookup() {
        DeviceModel model = null;
        // An empty cache gives null. Collections.max with the priority comparator returns the
        // largest mPriority, so priorities 100 and 250 pick the 250 device. On a tie, which device
        // wins depends on map iteration order.
        if(!devices.isEmpty()) {
            Comparator comparator = new DevicePriorityComparator(this);
            model = (DeviceModel) (Collections.max(devices.values(), comparator));
        }
        return model;
    }

    public String getLastestCmd() {
        return prefs.getString(cmdKey, null);
    }

    /**
     * 保存 指令 长度大于0
     */
    public void saveLastestCmd(String cmd) {
        // Both null and the empty string are rejected with IllegalArgumentException.
        if (TextUtils.isEmpty(cmd)) {

            throw new IllegalArgumentException("save cmd must not be null");
        }
        prefs.edit().putString(cmdKey, cmd).apply();
    }

    /**
     * Returns "app:device" entry counts read back after clearing, or -1 for a store that is null.
     * The in-memory devices map is emptied too, so lookup() no longer finds a forgotten device.
     */
    public String clear() {
        int appSize = -1;
        int deviceSize = -1 ;

        if(prefs != null) {
            prefs.edit().clear().apply();
            appSize = prefs.getAll().size();
        }
        if(devicePrefs!= null) {
            devicePrefs.edit().clear().apply();
            devices.clear();
            deviceSize = devicePrefs.getAll().size();
        }

        return appSize + ":" + deviceSize;
    }
}
