import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class main extends MIDlet implements CommandListener {
    private Image image;
    private Form form;
    private Command exitCommand;
    private TextField textField;

    /**
     * The main constructor.
     */
    public main() {
        initialize();
    }

    /**
     * Called when a command action occurred.
     * @param command the command causing the action
     * @param displayable the display containing the command
     */
    public void commandAction(Command command, Displayable displayable) {
        // Reference comparison works because each getter creates its component once and then
        // returns the same cached instance.
        if (displayable == form && command == exitCommand) {
            exitMIDlet();
        }
    }

    /**
     * Initialize the MIDlet flow
     */
    private void initialize() {
        // The screen is set here during construction, so startApp leaves the display unchanged.
        getDisplay().setCurrent(get_form1());
    }

    /**
     * This method should return an instance of the display.
     */
    public Display getDisplay () {
        return Display.getDisplay(this);
    }

    /**
     * This method should exit the midlet.
     */
    public void exitMIDlet() {
        getDisplay().setCurrent(null);
        // notifyDestroyed does not call destroyApp itself, so cleanup must run explicitly before
        // it.
        destroyApp(true);
        this.notifyDestroyed();
    }

    /**
     * This method returns instance for image component.
     * @return instance for image component
     */
    public Image get_image1() {
        // If loading fails, image stays null and null is returned. The next call then tries
        // loading again.
        if (image == null) {
            try { 
                image = Image.createImage("/images/img1.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return image;
    }

    /**
     * This method returns instance for form component.
     * @return instance for form component
     */
    public Form get_form1() {
        if (form == null) {
            // Built only once, so the exit command and listener are never added twice.
            form = new Form(null, new Item[]{
                get_textField1()
            });
            form.addCommand(get_exitCommand1());
            // Without this listener, commandAction never receives the exit command.
            form.setCommandListener(this);
        }
        return form;
    }

    /**
     * This method returns instance for exitCommand component.
     * @return instance for exitCommand component
     */
    public Command get_exitCommand1() {
        if (exitCommand == null) {
            exitCommand = new Command("Exit", Command.EXIT, 1);
        }
        return exitCommand;
    }

    /**
     * This method returns instance for textField component.
     * @return instance for textField component
     */
    public TextField get_textField1() {
        if (textField == null) {
            // Starts empty, holds at most 120 characters, and TextField.ANY accepts any input.
            textField = new TextField("textField1", null, 120, TextField.ANY);
        }
        return textField;
    }

    /**
     * Called when the MIDlet becomes active.
     */
    public void startApp() {
    }

    /**
     * Called to signal the MIDlet to enter the Paused state.
     */
    public void pauseApp() {
    }

    /**
     * Called to signal the MIDlet to terminate.
     * @param unconditional whether the MIDlet must clean up and release all resources
     */
    public void destroyApp(boolean unconditional) {
    }
}
