/*
 * Builds a USB-MIDI keyboard device, registers it with Robolectric's UsbManager shadow and lets
 * Connection.clickStart open it. Note packets are injected as incoming bulk data on Connection's
 * mUsbDeviceConn. They must reach the panel with times counted from the start of the take. The
 * same connection carries the LED messages that MidiLedCtrl writes; the test reads them from the
 * outgoing stream, including the switch-off that follows five seconds of main-looper time.
 */
package xx.fjnuit.communicate;

import static fxyy.fjnuit.Activity.KeyboardRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import fxyy.fjnuit.Activity.KeyboardRig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xx.fjnuit.Core.General_Panel;

/** A USB-MIDI keyboard: its note packets reach the panel and MidiLedCtrl lights its keys. */
@RunWith(RobolectricTestRunner.class)
public class UsbMidiTest {

    /** A USB-MIDI keyboard: audio class, MIDI-streaming subclass, bulk IN 0x81 and OUT 0x02. */
    public static UsbDevice midiKeyboard() {
        UsbInterface midi = new UsbInterface(1, 0, "MIDI", 1, 3, 0);
        // 0x81 has the IN direction bit set and 0x02 is OUT. Type 2 is bulk, with 64-byte packets.
        midi.setEndpoints(new UsbEndpoint[]{new UsbEndpoint(0x81, 2, 64, 0), new UsbEndpoint(0x02, 2, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "cfg", 0, 100);
        config.setInterfaces(new UsbInterface[]{midi});
        // The last argument to build supplies the serial reader, which answers "1" for any
        // package.
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0499, 0x1054, 0, 0, 0, "Yamaha", "Piano", "1.0",
                new UsbConfiguration[]{config}, "1", false, false, false, false, false).build(
                new android.hardware.usb.IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
    }

    /**
     * Lets callers outside this package reach the device connection Connection opened, so they can
     * inject data or read what it wrote.
     */
    public static android.hardware.usb.UsbDeviceConnection connectionOf(Connection c) {
        return c.mUsbDeviceConn;
    }

    /** One 64-byte bulk packet holding a single USB-MIDI event. */
    static byte[] packet(int cable, int status, int note, int velocity) {
        // Only the first four bytes carry the event and the other 60 stay zero. The first byte is
        // the USB-MIDI header, whose low nibble is the code index: 9 for note-on, 8 for note-off.
        byte[] p = new byte[64];
        p[0] = (byte) cable;
        p[1] = (byte) status;
        p[2] = (byte) note;
        p[3] = (byte) velocity;
        return p;
    }

    @Test
    public void notePacketsReachPanelAndLedsLight() throws Exception {
        KeyboardRig.clearLinks();
        Application app = RuntimeEnvironment.getApplication();
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // Passing true grants permission, so Connection can open the device without asking for it.
        shadowOf(usb).addOrUpdateUsbDevice(midiKeyboard(), true);
        final List<String> played = Collections.synchronizedList(new ArrayList<String>());
        final List<Integer> times = Collections.synchronizedList(new ArrayList<Integer>());
        General_Panel panel = (note, time, action) -> {
            times.add(time);
            played.add(note + ":" + action);
        };
        Connection conn = new Connection(app, new Handler(Looper.getMainLooper()), panel, 4, 120);

        assertTrue(conn.clickStart());
        shadowOf(conn.mUsbDeviceConn).writeIncomingData(packet(0x09, 0x90, 60, 100));
        waitFor(() -> played.size() == 1);
        shadowOf(conn.mUsbDeviceConn).writeIncomingData(packet(0x08, 0x80, 60, 0));
        waitFor(() -> played.size() == 2);
        assertEquals("[60:1, 60:2]", played.toString());
        // the take's first note is timed from its start, not from 1970
        assertTrue(times.toString(), times.get(0) >= 0 && times.get(0) < 1000);

        InputStream leds = shadowOf(conn.mUsbDeviceConn).getOutgoingDataStream();
        // Keeps the LED lit for 5000 ms. The first write is 12 bytes, three 4-byte packets with
        // code index 11 (control change) on channels 1 (0xB0) and 2 (0xB1).
        assertTrue(MidiLedCtrl.getInstance().LightLedCtrl(60, true, 5000L));
        byte[] sent = new byte[12];
        assertEquals(12, leds.read(sent));
        // both colours off, then red on
        assertArrayEquals(new byte[]{11, (byte) 0xB0, 103, 60, 11, (byte) 0xB1, 103, 60, 11, (byte) 0xB1, 102, 60}, sent);
        // Advancing the main looper by 5 s runs the delayed switch-off, which sends one more
        // 4-byte packet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        byte[] off = new byte[4];
        assertEquals(4, leds.read(off));
        assertArrayEquals(new byte[]{11, (byte) 0xB1, 103, 60}, off);
        conn.destrory();
        // Resets the MidiLedCtrl singleton so later tests do not write to this closed connection.
        MidiLedCtrl.getInstance().set(null, null);
    }
}
