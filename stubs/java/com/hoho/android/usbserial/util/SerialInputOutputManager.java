/*
 * Stand-in for com.hoho.android.usbserial.util.SerialInputOutputManager of mik3y's
 * usb-serial-for-android (old 0.1.x API, not on Maven Central), with the members Connection uses:
 * a Runnable that reads the driver in a loop and hands each non-empty read to the Listener, until
 * stop() is called or a read fails (then onRunError).
 */
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialDriver;

import java.io.IOException;

public class SerialInputOutputManager implements Runnable {

    private static final int READ_WAIT_MILLIS = 200;
    private static final int BUFSIZ = 4096;

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialDriver mDriver;
    private final Listener mListener;
    private volatile boolean mRunning;

    public SerialInputOutputManager(UsbSerialDriver driver, Listener listener) {
        mDriver = driver;
        mListener = listener;
    }

    public void stop() {
        mRunning = false;
    }

    @Override
    public void run() {
        mRunning = true;
        byte[] buffer = new byte[BUFSIZ];
        try {
            while (mRunning) {
                int len = mDriver.read(buffer, READ_WAIT_MILLIS);
                if (len > 0 && mRunning) {
                    byte[] data = new byte[len];
                    System.arraycopy(buffer, 0, data, 0, len);
                    mListener.onNewData(data);
                }
            }
        } catch (IOException e) {
            mListener.onRunError(e);
        } finally {
            mRunning = false;
        }
    }
}
