/*
 * Drives the real view end to end. It launches the application, clicks five points into the panel
 * and runs the convex hull action. It then checks the stored result and one drawn pixel, clears,
 * and checks that pixel again. All Swing work after startup runs on the event dispatch thread.
 */
package evmenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.Test;

/**
 * Runs the real application window; it needs a display (xvfb-run).
 */
public class EvmeNexViewTest {

    @Test
    public void clicksAddPointsOperationsAddResultsAndClearEmptiesBoth() throws Exception {
        Application.launch(EvmeNexApp.class, new String[0]);
        // An empty task queued after launch returns only after the startup work queued before it
        // on the event thread has run, so the main view exists on the next lines.
        SwingUtilities.invokeAndWait(() -> { });
        EvmeNexApp app = EvmeNexApp.getApplication();
        JComponent panel = app.getMainView().getComponent();
        ActionMap actions = app.getContext().getActionMap(app.getMainView());

        SwingUtilities.invokeAndWait(() -> {
            for (Point p : new Point[] {new Point(50, 60), new Point(300, 80), new Point(280, 300),
                    new Point(70, 260), new Point(160, 170)}) {
                // dispatchEvent hands each click straight to the panel's mouse listener, so every
                // point is in the list before the size check.
                panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED,
                        System.currentTimeMillis(), 0, p.x, p.y, 1, false));
            }
            assertEquals(5, EvmeNexApp.listOfInputPoints.size());
            assertEquals(new Point(50, 60), EvmeNexApp.listOfInputPoints.get(0));

            actions.get("convexHull").actionPerformed(new ActionEvent(panel, 0, "convexHull"));
            assertEquals(1, EvmeNexApp.listOfObjects.size());
            // (160, 170) lies inside the quadrilateral of the other four points, so the hull has
            // four edges.
            assertEquals(4, EvmeNexApp.listOfObjects.get(0).size());
            BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
            // As Swing hands it to the panel: drawing in the panel's foreground colour.
            Graphics graphics = image.getGraphics();
            graphics.setColor(panel.getForeground());
            panel.paint(graphics);
            // (175, 70) lies on the hull edge from (50, 60) to (300, 80): x is halfway along that
            // edge, so y is 60 + 20 / 2 = 70.
            assertEquals(panel.getForeground().getRGB(), image.getRGB(175, 70));

            actions.get("clear").actionPerformed(new ActionEvent(panel, 0, "clear"));
            assertTrue(EvmeNexApp.listOfInputPoints.isEmpty());
            assertTrue(EvmeNexApp.listOfObjects.isEmpty());
            // Painting again over the same image leaves nothing of the hull.
            panel.paint(graphics);
            assertEquals(Color.WHITE.getRGB(), image.getRGB(175, 70));
        });
    }
}
