package evmenex;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Main brain of application providing calculation of all operations.
 */
public class GeometricAlgorithms {

    ConvexHull hull2D, hull3D, hullDelaunayTriangulation;

    polygon MyPolygon;
    
    circle MyCircle;

    ArrayList<Point> Input2DPointsList;

    /**
     * Shared by every operation and only ever appended to, so one instance should run a single
     * operation; a second call would mix in the points of the first.
     */
    ArrayList<point> Input3DpointsList = new ArrayList<point>();

    ArrayList<line> LinesOfSceleton;

    ArrayList<line> LinesOfPolygon;

    ArrayList<triangle> TrianglesOfSurface;

    ArrayList<GO> outputListOfGO;

    /**
     *
     * GeometricAlgorithms c'tor. Takes ArrayList of Points as a parameter.
     *
     * @param inpList An input ArrayList of Points to be used in calculations
     */
    public GeometricAlgorithms(ArrayList<Point> inpList) {
        // The list is stored, not copied, so later changes by the caller show up in the next
        // calculation.
        Input2DPointsList = inpList;
    }

    /**
     *
     * Empty GeometricAlgorithms c'tor setting 2D points input list to null.
     */
    public GeometricAlgorithms() {
    }    
    
    public ArrayList<GO> getPolygon() {
        
        // Rebuilds the 3D list in a fixed winding order before the polygon is built from it.
        PolygonTriangulationPreprocessing(Input2DPointsList);
        
        MyPolygon = new polygon(Input3DpointsList);
        
        LinesOfPolygon = MyPolygon.getLines();
          
        outputListOfGO  = ListOfGOprocessing(LinesOfPolygon);
        
        return outputListOfGO;
        
    }
    
    public ArrayList<GO> getTrapezoidalPolygon() {
        
        PolygonTriangulationPreprocessing(Input2DPointsList);
        
        MyPolygon = new polygon(Input3DpointsList);
        
        LinesOfPolygon = MyPolygon.getTrapezoidation();
          
        outputListOfGO  = ListOfGOprocessing(LinesOfPolygon);
        
        return outputListOfGO;
        
    }
    
    public ArrayList<GO> getSmallestCircleOfSetOfPoints() {
        
        ArrayList<circle> outputCircles = new ArrayList<>();
              
        SmallestCirclePreprocessing(Input2DPointsList);
        
        // The result is a single circle, wrapped in a list so it goes through the same GO
        // conversion as the other outputs.
        outputCircles.add(BasicGeometry.FindSmallestCircleOfSetOfPoints(Input3DpointsList));
        
        outputListOfGO  = ListOfGOprocessing(outputCircles);
                
        return outputListOfGO;
        
    }    

    /**
     *
     * Method returning the currently stored sceleton lines; no 3D convex hull
     * is computed here.
     *
     * 3D Convex hull algorithm is not able to provide output as GO, because
     * it would not be possible to draw 3D convex hull to 2D screen.
     *
     * @return ArrayList of stored sceleton lines
     */
    public ArrayList<line> getConvexHullOfSetOf3DPoints() {
        
        // Holds whatever the last 2D hull call stored; null if none has run yet.
        return LinesOfSceleton;
    }

    /**
     *
     * Method returning 2D convex hull of 2D input points by calling 3D convex
     * hull algorithm with preprocessing and postprocessing.
     *
     * @return ArrayList of all lines being part of 2D Convex Hull sceleton
     */
    public ArrayList<GO> getConvexHullOfSetOf2DPoints() {

        ConvexHull2DPreprocessing(Input2DPointsList);
        
        hull2D = new ConvexHull(Input3DpointsList);

        // The hull of the two lifted copies is a prism; its sceleton edges that join the z = -1
        // and z = +1 planes lie over the 2D hull vertices.
        LinesOfSceleton = ConvexHull2DPostprocessing(hull2D.getConvexHullSceleton());
        
        outputListOfGO  = ListOfGOprocessing(LinesOfSceleton);
                        
        return outputListOfGO;
        
    }

    public ArrayList<GO> getDelaunayTriangulationOfSetOf2DPoints() {

        // PREPROCESSING PHASE
        double value = DelaunayTriangulationPreprocessing(Input2DPointsList);

        //COMPUTING PHASE
        int disting = 0;
        // The extra int argument selects a different ConvexHull constructor; a surface is read
        // from it afterwards.
        hullDelaunayTriangulation = new ConvexHull(Input3DpointsList, disting);

        //POSTPROCESSING PHASE
        TrianglesOfSurface = DelaunayTriangulationPostprocessing(
                hullDelaunayTriangulation.getConvexHullSurface(), value);
        
        outputListOfGO   = ListOfGOprocessing(TrianglesOfSurface);

        return outputListOfGO;

    }
    
    /**
     *
     * Method returning the Voronoi diagram of 2D input points as the dual of their Delaunay
     * triangulation: a line between the semiCenters of every two triangles sharing an edge, and
     * for every edge of the hull a line from its triangle's semiCenter, perpendicular to the edge,
     * pointing away from the triangle's third corner and long enough to leave the panel.
     *
     * @return ArrayList of all lines of the Voronoi diagram
     */
    public ArrayList<line> getVoronoiDiagramOfSetOf2DPoints() {

        getDelaunayTriangulationOfSetOf2DPoints();

        ArrayList<point[]> corners = new ArrayList<point[]>();
        for (triangle t : TrianglesOfSurface) {
            corners.add(new point[] {new point(t.getX1(), t.getY1(), 0),
                new point(t.getX2(), t.getY2(), 0), new point(t.getX3(), t.getY3(), 0)});
        }

        LinesOfSceleton = new ArrayList<line>();
        for (int i = 0; i < corners.size(); i++) {
            point semiCenter = TrianglesOfSurface.get(i).semiCenter;
            for (int e = 0; e < 3; e++) {
                point a = corners.get(i)[e];
                point b = corners.get(i)[(e + 1) % 3];
                point c = corners.get(i)[(e + 2) % 3];
                int neighbour = -1;
                for (int j = 0; j < corners.size(); j++) {
                    if (j != i && HasCorner(corners.get(j), a) && HasCorner(corners.get(j), b)) {
                        neighbour = j;
                    }
                }
                if (neighbour > i) {
                    // Each shared edge is met from both triangles; only the first adds the line.
                    LinesOfSceleton.add(new line(semiCenter, TrianglesOfSurface.get(neighbour).semiCenter));
                } else if (neighbour < 0) {
                    double dx = a.getY() - b.getY();
                    double dy = b.getX() - a.getX();
                    if (dx * (c.getX() - a.getX()) + dy * (c.getY() - a.getY()) > 0) {
                        dx = -dx;
                        dy = -dy;
                    }
                    double scale = 10000 / Math.sqrt(dx * dx + dy * dy);
                    LinesOfSceleton.add(new line(semiCenter, new point(semiCenter.getX() + scale * dx,
                            semiCenter.getY() + scale * dy, 0)));
                }
            }
        }
        return LinesOfSceleton;

    }

    private static boolean HasCorner(point[] corners, point p) {
        for (point corner : corners) {
            if (corner.getX() == p.getX() && corner.getY() == p.getY()) {
                return true;
            }
        }
        return false;
    }
    
    public ArrayList<GO> getPolygonTriangulation() {
        
        PolygonTriangulationPreprocessing(Input2DPointsList);
        
        MyPolygon = new polygon(Input3DpointsList);
        
        TrianglesOfSurface = MyPolygon.getTriangulation();
        
        outputListOfGO = ListOfGOprocessing(TrianglesOfSurface);
        
        return outputListOfGO;
    }
    
    private void ConvexHull3DPreprocessing(ArrayList<point> inpList) {
    }

    private void ConvexHull3DPostprocessing(ArrayList<point> inpList) {
    }

    private void ConvexHull2DPreprocessing(ArrayList<Point> inpList) {
        
        Iterator<Point> i = inpList.iterator();
        while (i.hasNext()) {
            Point temp = i.next();
            // Each 2D point is lifted to two copies, one at z = 1 and one at z = -1, so the 3D
            // hull is never flat.
            point pU = new point(temp.x, temp.y, 1);  //upper plane + 1
            point pL = new point(temp.x, temp.y, -1); //lower plane - 1
            
            Input3DpointsList.add(pU);
            Input3DpointsList.add(pL);
        }
    }

    private ArrayList<line> ConvexHull2DPostprocessing(ArrayList<line> inpList) {
        ArrayList<line> crossingLines = new ArrayList<line>();
        for (line l: inpList) {
            // Keeps only edges whose ends lie on opposite planes.
            if (((l.getZ1() < 0) && (l.getZ2() > 0)) || ((l.getZ2() < 0) 
                    && (l.getZ1() > 0))) {
                // The edge between the two copies of one point is dropped.
                if (l.getX1() != l.getX2() || l.getY1() != l.getY2()) { //skip edges between both copies of one point
                    crossingLines.add(l);
                }
            }
        }
        return crossingLines;
    }

    private double DelaunayTriangulationPreprocessing(ArrayList<Point> inpList) {
        double control = 0;
        Iterator<Point> i = inpList.iterator();
        while (i.hasNext()) {
            Point temp = i.next();
            
            // Lifting to the paraboloid z = x*x + y*y; for example (3, 4) becomes (3, 4, 25).
            point p = new point(temp.x,
                    temp.y,
                    temp.x * temp.x + temp.y * temp.y);
                     
            Input3DpointsList.add(p);
            
            // control tracks the largest lifted z; it stays 0 for an empty list or a single point
            // at the origin.
            if (p.getZ() > control) {
                control = p.getZ();
            }

        }
        // An apex far above every lifted point; hull faces touching it are removed again in
        // postprocessing.
        Input3DpointsList.add(new point(0.0, 0.0, 1000.0 * control));
        // The threshold is one above the highest real point, so only faces with an apex vertex
        // exceed it.
        return control + 1;

    }

    private ArrayList<triangle> DelaunayTriangulationPostprocessing(
            ArrayList<triangle> inpList, double referenceDistance) {
        ArrayList<triangle> crossingTriangles = new ArrayList<triangle>();
        for (triangle t: inpList) {
            // A triangle with any vertex above the threshold is discarded; only triangles made
            // purely of input points remain.
            if ((t.getZ1() > referenceDistance) 
                    || (t.getZ2() > referenceDistance)
                    || (t.getZ3() > referenceDistance)) {
            } else {
                crossingTriangles.add(t);
            }
        }

        return crossingTriangles;
    }

    private void PolygonTriangulationPreprocessing(ArrayList<Point> inpList) {

        int size = inpList.size();
        ArrayList<point> tempList = new ArrayList<point>();
        // Three copies of the points in a row, so index size + i - 1 and size + i + 1 give
        // neighbours with wraparound; with i = 0 and size 5, index 4 is the previous vertex.
        point[] pointArray = new point[3 * size];
        
        for (int i = 0; i < inpList.size(); i++) {
            Point temp = inpList.get(i);
            point p = new point(temp.x, temp.y, 0.0);
            tempList.add(p);
            pointArray[i] = p;
            pointArray[size + i] = p;
            pointArray[2 * size + i] = p;
        }
        
        // The first point by y is the start vertex; equal points would make indexOf return the
        // first match.
        point initPoint = BasicGeometry.getSetOfPointsByY(tempList)[0];
        int initIndex = tempList.indexOf(initPoint);
            
        line l1 = new line(initPoint, pointArray[size + initIndex - 1]);
        line l2 = new line(initPoint, pointArray[size + initIndex + 1]);
            
        // Compares the x components of the unit vectors to both neighbours to choose the winding;
        // one order keeps the input list, the other reverses it.
        if (l1.vector[0] > l2.vector[0]) {
            Input3DpointsList = tempList;
        } else {
            
            // Reversing keeps the first point in place and walks the rest backwards, e.g. A B C D
            // becomes A D C B.
            Input3DpointsList.add(tempList.get(0));
                
            for (int i = 1; i < tempList.size(); i++) {
                    Input3DpointsList.add(tempList.get(tempList.size()-i));
            }
        }
    }
    
    private void SmallestCirclePreprocessing(ArrayList<Point> inpList) {
        
        Iterator<Point> i = inpList.iterator();
        while (i.hasNext()) {
            Point temp = i.next();
            point p = new point(temp.x, temp.y, 0.0);
            Input3DpointsList.add(p);
        }
    }    
    
    private ArrayList<GO> ListOfGOprocessing(ArrayList<? extends GO> list) {       
       
       ArrayList<GO> ListOfGO = new ArrayList<>();

      for(GO object: list) {
        ListOfGO.add(object);        
      }
       
       return ListOfGO;
    }    
    
    
}
