/*
 * Stand-in for com.hoho.android.usbserial.driver.UsbSerialProber of mik3y's usb-serial-for-android
 * (old 0.1.x API, not on Maven Central). Only probeSingleDevice, the one member Connection calls.
 * No real USB serial chip driver is here: the prober returns the drivers that were registered for
 * a device (a test registers a fake keyboard driver), else an empty list, as the library does for
 * a device it has no driver for.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UsbSerialProber {

    private static final Map<String, UsbSerialDriver> sDrivers = new LinkedHashMap<String, UsbSerialDriver>();

    /** Makes probeSingleDevice answer driver for the device of that name (null removes it). */
    public static void register(String deviceName, UsbSerialDriver driver) {
        if (driver == null) {
            sDrivers.remove(deviceName);
        } else {
            sDrivers.put(deviceName, driver);
        }
    }

    public static List<UsbSerialDriver> probeSingleDevice(UsbManager usbManager, UsbDevice usbDevice) {
        List<UsbSerialDriver> result = new ArrayList<UsbSerialDriver>();
        UsbSerialDriver driver = sDrivers.get(usbDevice.getDeviceName());
        if (driver != null) {
            result.add(driver);
        }
        return result;
    }
}
