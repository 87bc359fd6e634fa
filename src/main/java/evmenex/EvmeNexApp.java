package evmenex;

import java.awt.Point;
import java.awt.Window;
import java.util.ArrayList;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class EvmeNexApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        // The view receives the application instance at startup.
        show(new EvmeNexView(this));
    }

    /**
     * This method is to initialize the specified window by injecting resources.
     * Windows shown in our application come fully initialized from the GUI
     * builder, so this additional configuration is not needed.
     */
    @Override
    protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of EvmeNexApp
     */
    public static EvmeNexApp getApplication() {
        return Application.getInstance(EvmeNexApp.class);
    }

    /**
     * Static and shared; the panels read it directly when painting, so changes show at the next
     * repaint.
     */
    protected static ArrayList<Point> listOfInputPoints = new ArrayList<Point>();

    /**
     * Each inner list is one operation result; all of them are painted together.
     */
    protected static ArrayList<ArrayList<GO>> listOfObjects = new ArrayList<ArrayList<GO>>();

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(EvmeNexApp.class, args);
        

    }
}
