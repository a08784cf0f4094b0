/*
 * Stand-in for com.hoho.android.usbserial.driver.UsbSerialDriver of mik3y's usb-serial-for-android
 * (old 0.1.x API, not on Maven Central). Only the members xx.fjnuit.communicate.Connection calls.
 * A driver wraps one USB serial port (here: a PL2303 keyboard cable). Tests subclass it with a fake
 * port; the default implementation talks to nothing (open fails, read returns no bytes).
 */
package com.hoho.android.usbserial.driver;

import java.io.IOException;

public abstract class UsbSerialDriver {

    public abstract void open() throws IOException;

    public abstract void close() throws IOException;

    /** Reads into dest, waiting up to timeoutMillis; returns the number of bytes read. */
    public abstract int read(byte[] dest, int timeoutMillis) throws IOException;

    /** Writes src, waiting up to timeoutMillis; returns the number of bytes written. */
    public abstract int write(byte[] src, int timeoutMillis) throws IOException;

    public abstract void setParameters(int baudRate, int dataBits, int stopBits, int parity)
            throws IOException;
}
