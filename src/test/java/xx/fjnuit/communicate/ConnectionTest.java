/*
 * Drives Connection against a FakePianoKeyboard from KeyboardRig and records what reaches a
 * General_Panel as "note:action" strings. The Bluetooth tests remember and auto-connect the
 * keyboard before building a Connection. The start helper then waits until the consumer thread is
 * blocked, so that no press is cleared from the queue. Keys are handled on other threads, so every
 * check goes through waitFor. Each test destroys its Connection, and tearDown releases the
 * keyboard.
 */
package xx.fjnuit.communicate;

import static fxyy.fjnuit.Activity.KeyboardRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.ds.service.BTAutoConnService;

import fxyy.fjnuit.Activity.KeyboardRig;
import fxyy.fjnuit.stubs.FakePianoKeyboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xx.fjnuit.Core.General_Panel;
import xx.fjnuit.Core.exam_Panel;

/** Key presses on the keyboard reach the screens through Connection. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    Application app;
    FakePianoKeyboard keyboard;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Synchronized because panel callbacks add from worker threads while the test thread reads the
     * list.
     */
    final List<String> played = Collections.synchronizedList(new ArrayList<String>());
    /** A screen's General_Panel: records note:action (1 press, 2 release). */
    General_Panel panel = new General_Panel() {
        @Override
        public void play(int note, int time, int action) {
            played.add(note + ":" + action);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        keyboard = KeyboardRig.keyboard(app);
    }

    @After
    public void tearDown() {
        KeyboardRig.release(keyboard);
    }

    /** Starts a take over Bluetooth and waits until its consumer, which first clears the queue, waits for keys. */
    static void start(Connection c) throws Exception {
        c.clickStart();
        // Reads the private mConsumer thread by reflection. Waiting until it is WAITING matters
        // because the consumer clears the queue first, and a key sent earlier would be lost.
        Thread consumer = org.robolectric.util.ReflectionHelpers.getField(c, "mConsumer");
        waitFor(() -> consumer.getState() == Thread.State.WAITING);
    }

    @Test
    public void keysReachPanelOverBluetoothAndUsbSerial() throws Exception {
        KeyboardRig.remember(app);
        KeyboardRig.autoConnect(app);
        Connection bt = new Connection(app, handler, panel, 4, 120);
        start(bt);
        keyboard.press(60);
        keyboard.release(60);
        waitFor(() -> played.size() == 2);
        assertEquals("[60:1, 60:2]", played.toString());
        bt.destrory();

        // Bluetooth auto-connect mode is switched off before the USB half, which starts the
        // Connection from an Activity with the keyboard's USB driver.
        BTAutoConnService.accessMode = false;
        played.clear();
        keyboard.received.clear();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Connection usb = new Connection(screen, handler, panel, 4, 120);
        assertEquals(true, usb.start(keyboard.usbDriver()));
        // Starting over USB sends two messages to the keyboard, E1 then E2, before any key is
        // read.
        assertEquals("[E1, E2]", keyboard.received.toString());
        keyboard.press(72);
        waitFor(() -> played.size() == 1);
        assertEquals("[72:1]", played.toString());
        usb.onPause();
    }

    @Test
    public void keysReachTheNextScreenAfterTheKeyboardReconnects() throws Exception {
        KeyboardRig.remember(app);
        BTAutoConnService service = KeyboardRig.autoConnect(app);
        // This first screen's panel records only "left", so any "left" in played would show keys
        // still reaching the destroyed screen.
        Connection left = new Connection(app, handler, (General_Panel) (note, time, action) -> played.add("left"), 4, 120);
        left.clickStart();
        // the keyboard goes off during the practice, and the screen is left
        keyboard.powerOff();
        // Power-off has to clear accessMode before the old Connection is destroyed and the finder
        // is restarted.
        waitFor(() -> !BTAutoConnService.accessMode);
        left.destrory();
        service.startupFinder();
        KeyboardRig.found(app);
        waitFor(() -> BTAutoConnService.accessMode);
        Connection next = new Connection(app, handler, panel, 4, 120);
        start(next);
        // Waiting after each press checks that every press reaches the new panel exactly once.
        for (int i = 1; i <= 3; i++) {
            keyboard.press(60);
            final int n = i;
            waitFor(() -> played.size() == n);
        }
        assertEquals("[60:1, 60:1, 60:1]", played.toString());
        next.destrory();
    }

    @Test
    public void examCollectsKeysAsMidiEvents() throws Exception {
        KeyboardRig.remember(app);
        KeyboardRig.autoConnect(app);
        Connection exam = new Connection(app, handler, (exam_Panel) null, 4, 120, 120);
        start(exam);
        keyboard.press(60);
        keyboard.release(60);
        waitFor(() -> exam.getMidiStreamSize() == 2);
        exam.clickStop();
        // Entries 0 to 2 come before the two key events at 3 and 4. Each event entry ends in
        // status, note and velocity, and the delta bytes come before them.
        assertEquals(5, exam.dataBytes.size());
        byte[] on = exam.dataBytes.get(3), off = exam.dataBytes.get(4);
        assertArrayEquals(new byte[]{(byte) 0x90, 60, 50}, java.util.Arrays.copyOfRange(on, on.length - 3, on.length));
        assertArrayEquals(new byte[]{(byte) 0x80, 60, 0}, java.util.Arrays.copyOfRange(off, off.length - 3, off.length));
        exam.destrory();
    }

    @Test
    public void gameKeysSetUiGameState() throws Exception {
        KeyboardRig.remember(app);
        KeyboardRig.autoConnect(app);
        Connection game = new Connection(app);
        UIGame.isGameNote = true;
        UIGame.countTotal = 0;
        start(game);
        keyboard.press(60);
        // countTotal is written before gamenoteScore on the consumer thread, so once the score
        // reads 1 the count can be checked safely.
        waitFor(() -> UIGame.gamenoteScore == 1); // set after the count, on the consumer's thread
        assertEquals(1, UIGame.countTotal);
        keyboard.release(61);
        keyboard.press(20);
        waitFor(() -> UIGame.gamenoteScore == 89);
        assertEquals(2, UIGame.countTotal);
        game.destrory();
        UIGame.isGameNote = false;
    }

    @Test
    public void tickLengthFollowsTheScoresTicks() {
        // 480 ticks a quarter at 120 a minute: 500 ms / 480; then 960 ticks: 500 ms / 960
        Connection exam = new Connection(app, handler, (exam_Panel) null, 4, 120, 480);
        assertEquals(1.041667f, exam.tickPertime, 1e-6f);
        // Arguments are tempo, beats and ticks per quarter; doubling the ticks halves tickPertime.
        exam.updataTick(120, 4, 960);
        assertEquals(0.520834f, exam.tickPertime, 1e-6f);
    }

    @Test
    public void intToByteWritesVariableLengthDeltas() {
        Connection c = new Connection(app, handler, panel, 4, 120);
        // Worked case: 200 = 1×128 + 72 gives 0x81 then 0x48, with the top bit set on every byte
        // but the last. 16384 = 1×16384 + 0×128 + 0 gives three bytes. For 0 the test expects the
        // two bytes 0x80 0x00.
        assertArrayEquals(new byte[]{(byte) 0x80, 0x00}, c.intToByte(0));
        assertArrayEquals(new byte[]{(byte) 0x81, 0x48}, c.intToByte(200));
        assertArrayEquals(new byte[]{(byte) 0x81, (byte) 0x80, 0x00}, c.intToByte(16384));
    }
}
