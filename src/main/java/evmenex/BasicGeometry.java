/*
 * Static plane-geometry helpers with no shared state. FindIntersectionPoint intersects two lines
 * from their general-equation arrays, choosing a formula by which coefficients are zero, and flags
 * whether the point lies within both segments. Two selection sorts order points by descending Y.
 * FindSmallestCircleOfSetOfPoints first tries the circle on the farthest pair of points, then
 * circles built from every point triple, testing containment through PointInCircle.
 */
package evmenex;

import java.util.ArrayList;

public class BasicGeometry {
    /**
     * Result slots 0 and 1 hold x and y rounded to whole numbers; slot 3 becomes 1.0 when the
     * point passes the segment tests, otherwise it stays 0.0.
     */
    public static double[] FindIntersectionPoint (line l1, line l2, double epsilon){
        //vypocet prieseciku dvoch 2D priamok
        //ideme pocitat ako prieseciky dvoch priamok
        double x = 0.0;
        double y = 0.0;
        double[] intersectionPoint = new double[4];
        intersectionPoint[3] = 0.0;
        //najskor uvazujem ze sa usecky pretinaju
        //v pripade ze niektora z usecek je kolmy na Y = 0
        if (l1.getGeneralEquation()[1] != 0
                && l2.getGeneralEquation()[1] != 0
                && (l1.getGeneralEquation()[0] != 0
                || l1.getGeneralEquation()[0] != 0))
        {
            // Here coefficient 0 acts as slope and coefficient 2 as intercept: equating a1*x + c1
            // with a2*x + c2 gives x, e.g. a1 = 1, c1 = 0, a2 = -1, c2 = 4 yields x = 2, y = 2.
            x = (l1.getGeneralEquation()[2] - l2.getGeneralEquation()[2]) / (l2.getGeneralEquation()[0] - l1.getGeneralEquation()[0]);
            y = l2.getGeneralEquation()[0] * x + l2.getGeneralEquation()[2];
        }
        else{
            // ak je l1 kolma na Y = 0
            if (l1.getGeneralEquation()[1] == 0)
            {
                // With coefficient 1 zero the line is x = -c/a, and y then comes from the other
                // line's general form.
                x = -l1.getGeneralEquation()[2] / l1.getGeneralEquation()[0];
                y = (- l2.getGeneralEquation()[0] * x - l2.getGeneralEquation()[2]) / l2.getGeneralEquation()[1];
            }
            //ak je l2 kolma na Y = 0
            if (l2.getGeneralEquation()[1] == 0)
            {
                // These checks are separate ifs, so when several apply the later block overwrites
                // x and y.
                x = -l2.getGeneralEquation()[2] / l2.getGeneralEquation()[0];
                y = (- l1.getGeneralEquation()[0] * x - l1.getGeneralEquation()[2]) / l1.getGeneralEquation()[1];
            }
            // ak je l1 rovnobezna s X = 0
            if (l1.getGeneralEquation()[0] == 0)
            {
                y = l1.getGeneralEquation()[2];
                x = (- l2.getGeneralEquation()[1] * y - l2.getGeneralEquation()[2]) / l2.getGeneralEquation()[0];

                // Each segment's endpoint range, narrowed by epsilon like the final test, must hold
                // the point, in either endpoint order; only here is the point returned early with
                // the flag set.
                if (((l2.getX1() >= x+epsilon && l2.getX2() <= x-epsilon) || (l2.getX2() >= x+epsilon && l2.getX1() <= x-epsilon)) &&
                        ((l1.getX1() >= x+epsilon && l1.getX2() <= x-epsilon) || (l1.getX2() >= x+epsilon && l1.getX1() <= x-epsilon)) &&
                        ((l2.getY1() >= y+epsilon && l2.getY2() < y-epsilon) || (l2.getY2() >= y+epsilon && l2.getY1() < y-epsilon))){ //priesecnik lezi na oboch useckach
                    intersectionPoint[0] = Math.round(x);
                    intersectionPoint[1] = Math.round(y);
                    intersectionPoint[3] = 1.0;

                    return intersectionPoint;
                }
            }
            //ak je l2 rovnobezna s X = 0
            if (l2.getGeneralEquation()[0] == 0)
            {
                y = l2.getGeneralEquation()[2];
                x = (- l1.getGeneralEquation()[1] * y - l1.getGeneralEquation()[2]) / l1.getGeneralEquation()[0];
            }
        }
        // Only the returned values are rounded; the test below still uses the unrounded y, so y =
        // 2.4 is returned as 2.0 but tested as 2.4.
        intersectionPoint[0] = Math.round(x);
        intersectionPoint[1] = Math.round(y);
        // Each segment's Y range, in either endpoint order, must hold y with more than epsilon to
        // spare. With epsilon 0.5 and y = 3, endpoints at Y 5 and 1 pass (5 > 3.5, 1 < 2.5), but
        // endpoints at 3.2 and 1 do not. A segment whose endpoints share one Y never sets the
        // flag.
        if ((l1.getY1() > y+epsilon && l1.getY2() < y-epsilon) || (l1.getY2() > y+epsilon && l1.getY1() < y-epsilon)) //obe usecky musia prechadzat cez y
        {
            if ((l2.getY1() > y+epsilon && l2.getY2() < y-epsilon) || (l2.getY2() > y+epsilon && l2.getY1() < y-epsilon))
            {
                intersectionPoint[3] = 1.0;
            }
        }
        return intersectionPoint;

    }
    /**
     * Selection sort on each line's first node: each pass finds the largest Y in the unsorted tail
     * and swaps it to the front, so Ys 1, 5, 3 become 5, 3, 1. Among equal Ys, the first one in
     * the tail wins.
     */
    public static point[] getPointsByY (ArrayList<line> inpLines){
        point p = null;
        int index = 0;
        point[] PolygonPoints = new point[inpLines.size()];

        for (int i = 0; i < inpLines.size(); i++){
            // The array stores the line's own node object, so callers share it.
            PolygonPoints[i] = inpLines.get(i).nodes[0];

        }
        for (int i = 0; i < PolygonPoints.length; i++){
            double limit = - Double.MAX_VALUE;
            for (int j = i; j < PolygonPoints.length; j++){
                if (PolygonPoints[j].getY() > limit){
                    limit = PolygonPoints[j].getY();
                    index = j;
                }
            }
            p = PolygonPoints[i];
            PolygonPoints[i] = PolygonPoints[index];
            PolygonPoints[index] = p;
        }
        return PolygonPoints;
    }
    /**
     * Same descending-Y selection sort, run on a new array holding the list's points; the list
     * itself keeps its order.
     */
    public static point[] getSetOfPointsByY (ArrayList<point> inpPoints){
        point[] PolygonPoints = new point[inpPoints.size()];

        point p = null;
        int index = 0;
        for (int i = 0; i < inpPoints.size(); i++){
            PolygonPoints[i] = inpPoints.get(i);
        }

        for (int i = 0; i < PolygonPoints.length; i++){
            double limit = - Double.MAX_VALUE;

            for (int j = i; j < PolygonPoints.length; j++){
                if (PolygonPoints[j].getY() > limit){
                    limit = PolygonPoints[j].getY();
                    index = j;
                }
            }
            p = PolygonPoints[i];
            PolygonPoints[i] = PolygonPoints[index];
            PolygonPoints[index] = p;
        }
        return PolygonPoints;
    }
    /**
     * If the circle on the farthest pair holds every point, it is returned. Otherwise each
     * triangle's semiCenter serves as a center, with the length of the line from the first vertex
     * to it as the radius, and the smallest-area circle holding every point wins. Containment
     * checks x and y only.
     */
    public static circle FindSmallestCircleOfSetOfPoints (ArrayList<point> inpPoints){
        circle smallestCircle = null;
        triangle trigon = null;
        point p1 = null;
        point p2 = null;
        point p3 = null;

        int control = 0;
        double distance = 0.0;
        double norm = 0.0;
        double x1 = 0.0;
        double y1 = 0.0;
        double z1 = 0.0;
        double x2 = 0.0;
        double y2 = 0.0;
        double z2 = 0.0;
        double r = 0.0;
        double Surface = Double.MAX_VALUE;
        line l = null;

        for (int i = 0; i < inpPoints.size(); i++){
            x1 = inpPoints.get(i).getX();
            y1 = inpPoints.get(i).getY();
            z1 = inpPoints.get(i).getZ();
            for (int j = 0; j < inpPoints.size(); j++){
                x2 = inpPoints.get(j).getX();
                y2 = inpPoints.get(j).getY();
                z2 = inpPoints.get(j).getZ();
                // The pair search uses 3D distance, including z, unlike the containment tests.
                norm = Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2) + (z1-z2)*(z1-z2));
                if (norm > distance){
                    distance = norm;
                    p1 = inpPoints.get(i);
                    p2 = inpPoints.get(j);
                }
            }
        }
        l = new line(p1, p2);
        r = l.length / 2.0;
        smallestCircle = new circle(l.center,r);
        control = 0;
        for (int i = 0; i < inpPoints.size(); i++){
            if (!PointInCircle(inpPoints.get(i), l.center, r)){
                control++;
            }
        }
        if (control == 0){
            return smallestCircle;
        }
        else{
            // Every ordered triple of distinct indices is tried, so each set of three points is
            // tested six times, once per vertex order.
            for (int i = 0; i < inpPoints.size(); i++){
                p1 = inpPoints.get(i);
                for (int j = 0; j < inpPoints.size(); j++){
                    p2 = inpPoints.get(j);
                    for (int k = 0; k < inpPoints.size(); k++){
                        if (!(i == j || j == k || i == k)){
                            p3 = inpPoints.get(k);
                            trigon = new triangle(p1, p2, p3);
                            l = new line(p1, trigon.semiCenter);
                            // Lets through candidates whose area is no larger than the best so
                            // far; larger ones skip the containment scan.
                            if (!(Surface < Math.PI*l.length*l.length)){
                                control = 0;
                                for (int m = 0; m < inpPoints.size(); m++){
                                    if (!PointInCircle(inpPoints.get(m), trigon.semiCenter, l.length)){
                                        control++;
                                    }
                                }
                                if (control == 0){
                                    Surface = Math.PI*l.length*l.length;
                                    smallestCircle = new circle(trigon.semiCenter, l.length);
                                }
                            }
                        }
                    }
                }
            }
            // When no triangle circle holds every point, the farthest-pair circle built above is
            // returned.
            return smallestCircle;
        }
    }
    /**
     * Ignores z and widens r by 0.01 before a strict test, so a point 2.005 from the center lies
     * inside a radius-2 circle: 2.005² ≈ 4.020 < 2.01² ≈ 4.040.
     */
    private static boolean PointInCircle (point p, point center, double r){
        double epsilon = 0.01;
        double x = p.getX();
        double y = p.getY();
        double Sx = center.getX();
        double Sy = center.getY();
        r = r + epsilon;
        if ((x-Sx)*(x-Sx) + (y-Sy)*(y-Sy) < r*r){
            return true;
        }
        else return false;

    }
}
