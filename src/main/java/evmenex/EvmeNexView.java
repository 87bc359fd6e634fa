/*
 * Main window that gathers clicked points and shows the results of geometric operations on them.
 * Each click on the panel appends its point to the static EvmeNexApp.listOfInputPoints and
 * repaints the panel. Each tool-bar action runs one operation of a fresh GeometricAlgorithms over
 * that list, appends a copy of the result to EvmeNexApp.listOfObjects as a new group, and
 * repaints. Clear empties both static lists together.
 */
package evmenex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ActionMap;
import javax.swing.JToolBar;

import org.jdesktop.application.Action;
import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The application's main frame: a white panel that takes clicked points, and a tool bar with one
 * button per operation and one to clear the panel.
 */
public class EvmeNexView extends FrameView {

    private final myJPanel panel = new myJPanel();

    public EvmeNexView(SingleFrameApplication app) {
        super(app);

        panel.setBackground(Color.WHITE);
        panel.setPreferredSize(new Dimension(640, 480));
        panel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Points are kept in click order, which is the order the polygon operations join
                // them in.
                EvmeNexApp.listOfInputPoints.add(e.getPoint());
                panel.repaint();
            }
        });
        setComponent(panel);

        ActionMap actions = app.getContext().getActionMap(this);
        JToolBar toolBar = new JToolBar();
        // Each name must equal one of the @Action method names below, because the action map is
        // built from those methods; the order of this array is the order of the buttons.
        for (String name : new String[] {"convexHull", "delaunayTriangulation", "voronoiDiagram",
                "polygon", "polygonTriangulation", "trapezoidalDecomposition", "smallestCircle", "clear"}) {
            toolBar.add(actions.get(name));
        }
        setToolBar(toolBar);
    }

    /**
     * Every operation gets a new GeometricAlgorithms, which runs one operation only.
     */
    private GeometricAlgorithms algorithms() {
        // The shared list is passed when the action runs, so the operation sees every point
        // clicked so far.
        return new GeometricAlgorithms(EvmeNexApp.listOfInputPoints);
    }

    private void addResult(ArrayList<? extends GO> result) {
        // The copy into an ArrayList<GO> lets a result typed as a list of a GO subtype, such as
        // the Voronoi lines, be stored as one group; earlier groups are kept.
        EvmeNexApp.listOfObjects.add(new ArrayList<GO>(result));
        panel.repaint();
    }

    @Action
    public void convexHull() {
        addResult(algorithms().getConvexHullOfSetOf2DPoints());
    }

    @Action
    public void delaunayTriangulation() {
        addResult(algorithms().getDelaunayTriangulationOfSetOf2DPoints());
    }

    @Action
    public void voronoiDiagram() {
        addResult(algorithms().getVoronoiDiagramOfSetOf2DPoints());
    }

    @Action
    public void polygon() {
        addResult(algorithms().getPolygon());
    }

    @Action
    public void polygonTriangulation() {
        addResult(algorithms().getPolygonTriangulation());
    }

    @Action
    public void trapezoidalDecomposition() {
        addResult(algorithms().getTrapezoidalPolygon());
    }

    @Action
    public void smallestCircle() {
        addResult(algorithms().getSmallestCircleOfSetOfPoints());
    }

    @Action
    public void clear() {
        // Points and results are cleared together, so no stored result outlives the points it came
        // from.
        EvmeNexApp.listOfInputPoints.clear();
        EvmeNexApp.listOfObjects.clear();
        panel.repaint();
    }
}
