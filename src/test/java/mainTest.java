/*
 * Tests the main MIDlet by launching it headless in MicroEmulator before each test and then
 * checking its form, text field, commands, lifecycle and image through the MIDlet's getters. The
 * start method boots the emulator and fetches the running MIDlet from MIDletBridge. The current
 * method waits for a screen to appear, and press routes a command through the emulator's display
 * access, so the MIDlet's own command handling runs.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator, as its application manager does, before each test.
 */
public class mainTest {
    private main midlet;

    @Before
    public void start() throws Exception {
        // Set before the emulator starts so that AWT code runs without a screen.
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "main"});
        midlet = (main) MIDletBridge.getCurrentMIDlet();
        assertSame(midlet.get_form1(), current());
    }

    /** Waits a little for the emulator's thread to show a screen. */
    private Displayable current() throws InterruptedException {
        Display display = midlet.getDisplay();
        // Polls at most 50 times at 100 ms, about five seconds, and yields null if nothing is
        // shown by then.
        for (int i = 0; i < 50 && display.getCurrent() == null; i++) {
            Thread.sleep(100);
        }
        return display.getCurrent();
    }

    /** Hands a command to the MIDlet as the emulator does when its key is pressed. */
    private void press(Command command, Displayable displayable) {
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(command, displayable);
    }

    @Test
    public void startShowsFormWithEmptyTextFieldAndExit() throws Exception {
        Form form = (Form) current();
        assertEquals(1, form.size());
        TextField field = (TextField) form.get(0);
        assertSame(midlet.get_textField1(), field);
        assertEquals("textField1", field.getLabel());
        assertEquals("", field.getString());
        assertEquals(120, field.getMaxSize());
        assertEquals(TextField.ANY, field.getConstraints());
        assertEquals(Command.EXIT, midlet.get_exitCommand1().getCommandType());
        assertEquals("Exit", midlet.get_exitCommand1().getLabel());
    }

    @Test
    public void textEnteredInShownFieldIsReadBack() throws Exception {
        TextField field = (TextField) ((Form) current()).get(0);
        field.setString("hello");
        assertEquals("hello", midlet.get_textField1().getString());
        try {
            // Builds 121 'x' characters, one more than the maximum size of 120 asserted above, so
            // setString must throw and the earlier "hello" must remain.
            field.setString(new String(new char[121]).replace('\0', 'x'));
            fail("121 characters accepted");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("hello", midlet.get_textField1().getString());
    }

    @Test
    public void exitOnFormDestroysMidlet() throws Exception {
        press(midlet.get_exitCommand1(), midlet.get_form1());
        // Once Exit has destroyed the MIDlet, the bridge holds no context for it.
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }

    @Test
    public void otherCommandOrScreenKeepsMidletRunning() throws Exception {
        // A non-exit command on form1 must not end the MIDlet.
        press(new Command("Other", Command.SCREEN, 1), midlet.get_form1());
        Form other = new Form("other");
        other.setCommandListener(midlet);
        // Exit coming from a different form must not end it either, because the outcome depends on
        // the screen as well as the command.
        press(midlet.get_exitCommand1(), other);
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        assertSame(midlet.get_form1(), current());
    }

    @Test
    public void pauseAndResumeKeepFormAndText() throws Exception {
        midlet.get_textField1().setString("kept");
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        // Pausing and then starting again through the emulator's access, as the application
        // manager does, must not rebuild the form or clear its text.
        access.pauseApp();
        access.startApp();
        assertSame(midlet.get_form1(), current());
        assertEquals("kept", midlet.get_textField1().getString());
    }

    @Test
    public void imageIsLoadedOnceFromResources() {
        Image image = midlet.get_image1();
        assertEquals(16, image.getWidth());
        assertEquals(16, image.getHeight());
        // A second call must return the very same object, so the image is not loaded again.
        assertSame(image, midlet.get_image1());
    }
}
