/*
 * Checks each GeometricAlgorithms operation on small hand-built point sets, built the same way the
 * window builds them from clicked points. Helpers build the object from flat coordinate pairs,
 * find a segment or a long ray among the returned lines, and add up triangle areas. This lets the
 * tests check shapes without depending on output order. Fixed shapes such as RECTANGLE and NOTCH
 * give results that can be worked out by hand.
 */
package evmenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Point;
import java.util.ArrayList;

import org.junit.Test;

/**
 * Every operation through new GeometricAlgorithms(points), as the window calls it.
 */
public class GeometricAlgorithmsTest {

    /**
     * Reads xy as x, y pairs in order; an odd count would fail at xy[i + 1].
     */
    static GeometricAlgorithms on(int... xy) {
        ArrayList<Point> points = new ArrayList<Point>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new Point(xy[i], xy[i + 1]));
        }
        return new GeometricAlgorithms(points);
    }

    static final int[] RECTANGLE = {100, 100, 300, 100, 300, 300, 100, 300};
    /**
     * NOTCH is RECTANGLE with (200, 150) inserted between (300, 300) and (100, 300). That cuts a
     * notch of area 200 * 150 / 2 = 15000, leaving 25000 of the rectangle's 40000.
     */
    static final int[] NOTCH = {100, 100, 300, 100, 300, 300, 200, 150, 100, 300};

    /** Whether a line joins the two points, in either direction. */
    static boolean hasLine(ArrayList<? extends GO> lines, double x1, double y1, double x2, double y2) {
        for (GO o : lines) {
            // Every element is cast to line, so only lists of segments may be passed.
            line l = (line) o;
            if ((l.getX1() == x1 && l.getY1() == y1 && l.getX2() == x2 && l.getY2() == y2)
                    || (l.getX1() == x2 && l.getY1() == y2 && l.getX2() == x1 && l.getY2() == y1)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a line from (x, y) runs in the direction (dx, dy) far beyond the panel. */
    static boolean hasRay(ArrayList<line> lines, double x, double y, double dx, double dy) {
        for (line l : lines) {
            double lx = l.getX2() - x;
            double ly = l.getY2() - y;
            // A ray matches only when it starts exactly at (x, y) and is longer than 5000. It must
            // also point forward, so the dot product is positive. It must be parallel to (dx, dy),
            // so the cross product stays below a tolerance scaled by both lengths.
            if (l.getX1() == x && l.getY1() == y && l.length > 5000 && lx * dx + ly * dy > 0
                    && Math.abs(lx * dy - ly * dx) < 1e-6 * l.length * Math.hypot(dx, dy)) {
                return true;
            }
        }
        return false;
    }

    static double area(ArrayList<GO> triangles) {
        double sum = 0;
        for (GO o : triangles) {
            triangle t = (triangle) o;
            // Half the absolute cross product of two edge vectors gives each triangle's area,
            // whatever its winding.
            sum += Math.abs((t.getX2() - t.getX1()) * (t.getY3() - t.getY1())
                    - (t.getX3() - t.getX1()) * (t.getY2() - t.getY1())) / 2;
        }
        return sum;
    }

    @Test
    public void convexHullKeepsVerticalEdgesAndStartsFromPointsInARow() {
        ArrayList<GO> square = on(100, 100, 300, 100, 300, 300, 100, 300, 200, 200).getConvexHullOfSetOf2DPoints();
        assertEquals(4, square.size());
        assertTrue(hasLine(square, 300, 100, 300, 300));
        assertTrue(hasLine(square, 100, 300, 100, 100));

        ArrayList<GO> hull = on(189, 280, 417, 436, 516, 67, 516, 256).getConvexHullOfSetOf2DPoints();
        assertEquals(4, hull.size());
        assertTrue(hasLine(hull, 516, 67, 516, 256));

        // (100, 100), (200, 100) and (300, 100) lie in a row; (200, 100) falls inside the hull of
        // the other four points, so four edges remain.
        ArrayList<GO> row = on(100, 100, 200, 100, 300, 100, 250, 300, 150, 50).getConvexHullOfSetOf2DPoints();
        assertEquals(4, row.size());
        assertTrue(hasLine(row, 300, 100, 250, 300));
    }

    @Test
    public void tooFewPointsThrowInsteadOfEndingTheProgram() {
        try {
            on(10, 10).getConvexHullOfSetOf2DPoints();
            fail("convex hull of one point");
        } catch (IllegalArgumentException e) {
            // Only the digit in each message is checked, not its wording.
            assertTrue(e.getMessage().contains("2"));
        }
        try {
            on(10, 10, 50, 60).getConvexHullOfSetOf2DPoints();
            fail("convex hull of two points");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("4"));
        }
        try {
            on(10, 10, 50, 60).getDelaunayTriangulationOfSetOf2DPoints();
            fail("Delaunay triangulation of two points");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("3"));
        }
    }

    @Test
    public void polygonEdgesJoinThePointsInClickOrderAndTheirEquationsHoldAtBothEnds() {
        ArrayList<GO> edges = on(NOTCH).getPolygon();
        assertEquals(5, edges.size());
        assertTrue(hasLine(edges, 300, 300, 200, 150));
        for (GO o : edges) {
            line l = (line) o;
            double[] e = l.getGeneralEquation();
            assertEquals(0, e[0] * l.getX1() + e[1] * l.getY1() + e[2], 1e-9);
            assertEquals(0, e[0] * l.getX2() + e[1] * l.getY2() + e[2], 1e-9);
        }
    }

    @Test
    public void polygonTriangulationCoversPolygonsWithHorizontalAndVerticalEdges() {
        ArrayList<GO> rectangle = on(RECTANGLE).getPolygonTriangulation();
        assertEquals(2, rectangle.size());
        assertEquals(40000, area(rectangle), 1e-9);

        ArrayList<GO> notch = on(NOTCH).getPolygonTriangulation();
        assertEquals(3, notch.size());
        assertEquals(25000, area(notch), 1e-9);
    }

    @Test
    public void trapezoidalDecompositionReachesVerticalEdges() {
        GeometricAlgorithms algorithms = on(NOTCH);
        ArrayList<GO> notch = algorithms.getTrapezoidalPolygon();
        // Five polygon edges plus two horizontal segments from the reflex vertex (200, 150) to the
        // vertical edges at x = 100 and x = 300.
        assertEquals(7, notch.size());
        // The added segments are returned but are not appended to the polygon's own edge list.
        assertEquals(5, algorithms.MyPolygon.getLines().size());
        assertTrue(hasLine(notch, 200, 150, 100, 150));
        assertTrue(hasLine(notch, 200, 150, 300, 150));

        // Added segments may only lie on the rectangle's own horizontal edges.
        ArrayList<GO> rectangle = on(RECTANGLE).getTrapezoidalPolygon();
        // The first four entries are the rectangle's edges; only the rest are added segments.
        for (GO o : rectangle.subList(4, rectangle.size())) {
            line l = (line) o;
            assertTrue(l.getY1() == l.getY2() && (l.getY1() == 100 || l.getY1() == 300));
        }

        // From (315, 197) the horizontal segment runs right to the vertical edge at x = 418.
        assertTrue(hasLine(on(315, 197, 418, 106, 418, 244, 183, 392).getTrapezoidalPolygon(), 315, 197, 418, 197));
    }

    @Test
    public void smallestCircleOfPointsUsesVerticalBisectorsCorrectly() {
        circle c = (circle) on(105, 366, 528, 357, 166, 322, 115, 158, 195, 279, 320, 194, 353, 335, 56, 357, 155, 135)
                .getSmallestCircleOfSetOfPoints().get(0);
        assertEquals(239.1, c.getR(), 1);
    }

    @Test
    public void voronoiDiagramIsTheDualOfTheDelaunayTriangulation() {
        ArrayList<line> triangle = on(100, 100, 300, 120, 200, 300).getVoronoiDiagramOfSetOf2DPoints();
        assertEquals(3, triangle.size());
        // Each ray is perpendicular to one triangle edge and points away from the opposite vertex:
        // (20, -200) is perpendicular to the edge from (100, 100) to (300, 120).
        assertTrue(hasRay(triangle, 193, 178, 20, -200));
        assertTrue(hasRay(triangle, 193, 178, 180, 100));
        assertTrue(hasRay(triangle, 193, 178, -200, 100));

        // The inner point (200, 180) gets a closed cell with four Voronoi vertices and four edges,
        // and each pair of adjacent corners adds one outward ray, giving eight lines. The
        // circumcentre of (100, 100), (300, 100) and (200, 180) is (200, 77.5), which is expected
        // here as (200, 78).
        ArrayList<line> square = on(100, 100, 300, 100, 300, 300, 100, 300, 200, 180).getVoronoiDiagramOfSetOf2DPoints();
        assertEquals(8, square.size());
        assertTrue(hasLine(square, 200, 78, 298, 200));
        assertTrue(hasLine(square, 200, 78, 102, 200));
        assertTrue(hasLine(square, 298, 200, 200, 282));
        assertTrue(hasLine(square, 102, 200, 200, 282));
        assertTrue(hasRay(square, 200, 78, 0, -1));
        assertTrue(hasRay(square, 298, 200, 1, 0));
        assertTrue(hasRay(square, 102, 200, -1, 0));
        assertTrue(hasRay(square, 200, 282, 0, 1));
    }
}
