/*
 * Tests the handshake BTAutoConnService runs with a fake piano keyboard after connecting, reading
 * the commands the fake received and any failure dialog. Each test gets a fresh fake and a
 * remembered device from KeyboardRig, and releases the fake afterwards. The cases cover which
 * commands the last saved command lets the service skip, a keyboard that never answers E2, and a
 * key press that arrives during the handshake.
 */
package fxyy.fjnuit.Activity;

import static fxyy.fjnuit.Activity.KeyboardRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.ds.service.BTAutoConnService;
import com.zennotec.conn.common.BTProfile;

import fxyy.fjnuit.stubs.FakePianoKeyboard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The command queue BTAutoConnService sends after connecting, and how it judges the replies. */
@RunWith(RobolectricTestRunner.class)
public class HandshakeTest {
    Application app;
    FakePianoKeyboard keyboard;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        keyboard = KeyboardRig.keyboard(app);
        KeyboardRig.remember(app);
    }

    @After
    public void tearDown() {
        KeyboardRig.release(keyboard);
    }

    /**
     * Returns the message of the latest dialog, or an empty string if none has been shown, so the
     * waits below can poll it.
     */
    static String failText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : ((TextView) d.findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void queueSkipsStepsTheKeyboardHasDone() throws Exception {
        // Each pair is the last saved command and the commands the keyboard must receive: after E9
        // the queue starts at E1, after E1 at 6F, and after E7 it sends E7 again.
        String[][] cases = {{"E9", "[E1, 6F, E2]"}, {"E1", "[6F, E2]"}, {"E7", "[E7, 6F, E2]"}};
        for (String[] c : cases) {
            // A fresh fake for each case, so its received list holds only that case's commands.
            keyboard.close();
            keyboard = KeyboardRig.keyboard(app);
            BTProfile.getInstance(app).saveLastestCmd(c[0]);
            BTAutoConnService service = KeyboardRig.autoConnect(app);
            assertEquals(c[0], c[1], keyboard.received.toString());
            service.onDestroy();
        }
    }

    @Test
    public void withoutF2TheKeyboardIsLeftAndTheFailureShown() throws Exception {
        keyboard.mute.add("E2");
        // The service is started by hand and the finder run, so the fake is found through
        // discovery rather than autoConnect.
        BTAutoConnService service = Robolectric.buildService(BTAutoConnService.class).create().get();
        service.startupFinder();
        KeyboardRig.found(app);
        // E4 is awaited first, so the check on accessMode follows the point where E4 has gone out.
        waitFor(() -> keyboard.received.contains("E4"));
        assertFalse(BTAutoConnService.accessMode);
        // The handshake's first four commands must still go out in order, E2 included, even though
        // the fake does not answer it.
        assertEquals("[E9, E1, 6F, E2]", keyboard.received.subList(0, 4).toString());
        waitFor(() -> failText().startsWith("未知错误[false:6F]"));
    }

    @Test
    public void keyBytesDuringTheHandshakeListMissingKeys() throws Exception {
        BTAutoConnService service = Robolectric.buildService(BTAutoConnService.class).create().get();
        service.startupFinder();
        KeyboardRig.found(app);
        // The key is pressed only after E2 has been sent, so it falls inside the handshake.
        waitFor(() -> keyboard.received.contains("E2"));
        keyboard.press(60);
        waitFor(() -> failText().startsWith("丢失琴键"));
        // The failure text must contain " 40"; the text itself is the assertion's message.
        assertTrue(failText(), failText().contains(" 40"));
        assertFalse(BTAutoConnService.accessMode);
    }
}
