/*
 * Stand-in for the piano keyboard's Bluetooth (SPP) / USB serial (PL2303) module, for Robolectric.
 * It speaks the keyboard's one-byte protocol: each command byte the app writes is answered as the
 * hardware does (E9->F0, E1->F1, E2->F2, E4->F4, E6->F6, E7->F7, 6F->6F, 59->D9, 5C->DC, DA->the
 * 7-byte serial number); any other byte (LED hints) is only recorded. press(note)/release(note)
 * send key bytes: bit 7 = press, low 7 bits = MIDI note - 20.
 *
 * Bluetooth: install() puts it in BluetoothClassicService.socketFactory; the RFCOMM socket is
 * Robolectric's shadow socket, whose pipes carry the bytes. USB serial: usbDriver() is a
 * UsbSerialDriver over the same keyboard.
 */
package fxyy.fjnuit.stubs;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.zennotec.conn.classic.BluetoothClassicService;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FakePianoKeyboard extends BluetoothClassicService.SocketFactory {

    public static final byte[] SERIAL = {0x46, 0x58, 0x59, 0x59, 0x00, 0x12, 0x34};
    private static final Map<Integer, Integer> ANSWERS = new HashMap<Integer, Integer>();
    static {
        int[][] pairs = {{0xE9, 0xF0}, {0xE1, 0xF1}, {0xE2, 0xF2}, {0xE4, 0xF4}, {0xE6, 0xF6},
                {0xE7, 0xF7}, {0x6F, 0x6F}, {0x59, 0xD9}, {0x5C, 0xDC}};
        for (int[] p : pairs) {
            ANSWERS.put(p[0], p[1]);
        }
    }

    /** Commands (hex) this keyboard leaves unanswered, as a faulty module would. */
    public final List<String> mute = Collections.synchronizedList(new ArrayList<String>());
    /** Every byte the app sent, as two upper-case hex digits. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    private final LinkedBlockingQueue<byte[]> toBluetooth = new LinkedBlockingQueue<byte[]>();
    private volatile boolean open = true;
    /** The socket of the current link; the threads of an earlier link stop. */
    private volatile BluetoothSocket link;
    private final LinkedBlockingQueue<Byte> usbOut = new LinkedBlockingQueue<Byte>();

    public FakePianoKeyboard install() {
        BluetoothClassicService.socketFactory = this;
        return this;
    }

    @Override
    public BluetoothSocket create(BluetoothDevice device) throws IOException {
        // A fresh Robolectric socket per link (the shadow device hands out one shared socket).
        final BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        final OutputStream toApp = shadow.getInputStreamFeeder();
        final InputStream fromApp = shadow.getOutputStreamSink();
        toBluetooth.clear();
        link = socket;
        // One thread writes everything the keyboard sends, for as long as this is its link: a pipe
        // breaks once the thread that wrote to it last has ended, so it outlives close() and the
        // app's end of the link stays quiet.
        Thread writer = new Thread("FakePianoKeyboard-out") {
            @Override
            public void run() {
                try {
                    while (link == socket) {
                        byte[] data = toBluetooth.poll(50, TimeUnit.MILLISECONDS);
                        if (data != null) {
                            toApp.write(data);
                            toApp.flush();
                        }
                    }
                } catch (Exception e) {
                    // link gone
                }
            }
        };
        writer.setDaemon(true);
        writer.start();
        Thread responder = new Thread("FakePianoKeyboard") {
            @Override
            public void run() {
                while (open && link == socket) {
                    try {
                        int b = fromApp.read();
                        if (b < 0) {
                            return;
                        }
                        onCommand(b);
                    } catch (IOException e) {
                        // A pipe whose last writer thread ended reports "Write end dead" until the
                        // app writes again: wait and read on.
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                }
            }
        };
        responder.setDaemon(true);
        responder.start();
        return socket;
    }

    private void onCommand(int b) {
        String hex = String.format("%02X", b);
        received.add(hex);
        if (mute.contains(hex)) {
            return;
        } else if (b == 0xDA) {
            send(SERIAL);
        } else if (ANSWERS.containsKey(b)) {
            send(new byte[]{(byte) (int) ANSWERS.get(b)});
        }
    }

    public void press(int note) {
        send(new byte[]{(byte) ((note - 20) | 0x80)});
    }

    public void release(int note) {
        send(new byte[]{(byte) (note - 20)});
    }

    public void send(byte[] data) {
        for (byte b : data) {
            usbOut.add(b);
        }
        toBluetooth.add(data);
    }

    /** Switches the keyboard off: the Bluetooth link drops. */
    public void powerOff() {
        link = null;
    }

    public void close() {
        open = false;
        if (BluetoothClassicService.socketFactory == this) {
            BluetoothClassicService.socketFactory = new BluetoothClassicService.SocketFactory();
        }
    }

    /** The keyboard behind a USB serial cable. */
    public UsbSerialDriver usbDriver() {
        return new UsbSerialDriver() {
            @Override
            public void open() {
                usbOut.clear();
            }

            @Override
            public void close() {
            }

            @Override
            public int read(byte[] dest, int timeoutMillis) throws IOException {
                try {
                    Byte first = usbOut.poll(timeoutMillis, TimeUnit.MILLISECONDS);
                    if (first == null) {
                        return 0;
                    }
                    int n = 0;
                    dest[n++] = first;
                    Byte next;
                    while (n < dest.length && (next = usbOut.poll()) != null) {
                        dest[n++] = next;
                    }
                    return n;
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }

            @Override
            public int write(byte[] src, int timeoutMillis) {
                for (byte b : src) {
                    onCommand(b & 0xFF);
                }
                return src.length;
            }

            @Override
            public void setParameters(int baudRate, int dataBits, int stopBits, int parity) {
            }
        };
    }
}
