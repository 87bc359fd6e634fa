/*
 * Builds a closed polygon from an ordered point list as a ring of edges, then marks each vertex as
 * convex or not from the turn between the two edges meeting there. Triangulation rebuilds the
 * edges from the stored points and returns an empty list if BasicGeometry.FindIntersectionPoint
 * reports any pair of edges crossing. Otherwise it clips ears until three edges remain, and each
 * step recomputes convexity on the shrinking list, so setConvexPoints overwrites the shared
 * ConvexPoints and ConvexPointsMeassure arrays each time. Trapezoidation adds a horizontal segment
 * from each point that BasicGeometry.getPointsByY returns, running to the nearest edge crossing on
 * each side with an odd crossing count.
 */
package evmenex;

import java.awt.Graphics;
import java.util.ArrayList;

public class polygon extends GO{

    /**
     * The input points are kept so getTriangulation can build a fresh edge list, because
     * triangulation shrinks the list it is given.
     */
    private ArrayList<point> Inp3DpointsList;
    private ArrayList<triangle> TrianglesOfSurface;
    private ArrayList<line> LinesOfPolygon;
    private ArrayList<line> LinesOfTrapezoidalPolygon;
    public point center;
    /**
     * Entry i belongs to the vertex where edge i ends and edge i+1 starts, and the last entry
     * belongs to the first point, where the closing edge meets edge 0. The array is sized once to
     * the full edge count, so after ears are clipped only the leading entries are rewritten.
     */
    public boolean[] ConvexPoints;
    /**
     * Each entry is the sine of the turn angle times the summed lengths of the two edges, except
     * the last entry, which is the bare sine.
     */
    public double[] ConvexPointsMeassure;

    /**
     * The order is required: the edges must exist before the arrays can be sized, and the arrays
     * before setConvexPoints fills them.
     */
    public polygon(ArrayList<point> inpList)
    {
        Inp3DpointsList = inpList;
        LinesOfPolygon = CreatePolygon(Inp3DpointsList);
        ConvexPoints = new boolean[LinesOfPolygon.size()];
        ConvexPointsMeassure = new double[LinesOfPolygon.size()];
        setConvexPoints(LinesOfPolygon);
    }

  
    /**
     * n points give n edges, each joining a point to the next, plus a closing edge from the last
     * point to the first, e.g. 4 points give 0-1, 1-2, 2-3, 3-0. An empty list makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    private ArrayList<line> CreatePolygon(ArrayList<point> inpList)
    {
        ArrayList<line> Polygonslines = new ArrayList<line>();
        for (int i=0;i<inpList.size()-1;i++)
        {
            Polygonslines.add(new line(inpList.get(i), inpList.get(i+1))) ;
        }
        Polygonslines.add(new line(inpList.get(inpList.size()-1),inpList.get(0))) ;

        return Polygonslines;
    }
    

    public ArrayList<line> getLines()
    {
        return LinesOfPolygon;
    }

    /**
     * Each pair of edges is tested in both orders with tolerance 0.01, and a crossing flag of 1 in
     * slot 3 of the result stops the work and returns the empty list.
     */
    public ArrayList<triangle> getTriangulation()
    {
        ArrayList<line> TempPolygon = CreatePolygon(Inp3DpointsList);
        ArrayList<triangle> temp = new ArrayList<triangle>();
        for (int i=0;i<TempPolygon.size();i++)
        {
            for (int j=0;j<TempPolygon.size();j++)
            {
            if (j!=i)
            {
                if (BasicGeometry.FindIntersectionPoint(TempPolygon.get(i), TempPolygon.get(j),0.01)[3]==1)
                {
                    return temp;
                }
            }
            }
        }

        // The result is also stored in TrianglesOfSurface, and TempPolygon is left shrunk to its
        // last three edges.
        TrianglesOfSurface = TriangulatePolygon(TempPolygon);
        return TrianglesOfSurface;
    }



    /**
     * Each call starts again from LinesOfPolygon, so horizontal segments from earlier calls are
     * not carried over.
     */
    public ArrayList<line> getTrapezoidation()
    {
        ArrayList<line> horizontalLines = getHorizontalLines(LinesOfPolygon, BasicGeometry.getPointsByY(LinesOfPolygon));
        // A copy, so the horizontal lines are not appended to LinesOfPolygon itself.
        LinesOfTrapezoidalPolygon = new ArrayList<line>(LinesOfPolygon);
        for (line horizontal : horizontalLines) {
            LinesOfTrapezoidalPolygon.add(horizontal);
        }

        return LinesOfTrapezoidalPolygon;
    }

    /**
     * An edge's direction angle in [0, 2π) is found from the acos of its x component, reflected to
     * 2π minus that value when the y component is negative. For example, (0,-1) gives 2π − π/2 =
     * 3π/2. The sign of the sine of the difference between two edge angles gives the turn
     * direction, and it holds across the wrap: φ1 = 3π/2 and φ2 = 0 give a sine of 1, a left turn.
     */
    private void setConvexPoints(ArrayList<line> listToDetermineConvexity)
    {
        double sum=0;
        for (int i=0;i<listToDetermineConvexity.size()-1;i++)
        {
            //nejprve se uloží správný úhel daného vektoru
            double phi1;
            if (Math.asin(listToDetermineConvexity.get(i).vector[1])<0)
            {
                phi1 = 2*Math.PI - Math.acos(listToDetermineConvexity.get(i).vector[0]);
            }
            else
            {
                phi1 = Math.acos(listToDetermineConvexity.get(i).vector[0]);
            }
            //poté se uloží správný úhel dalšího vektoru v řadě
            double phi2;
            if (Math.asin(listToDetermineConvexity.get(i+1).vector[1])<0)
            {
                phi2 = 2*Math.PI - Math.acos(listToDetermineConvexity.get(i+1).vector[0]);
            }
            else
            {
                phi2 = Math.acos(listToDetermineConvexity.get(i+1).vector[0]);
            }
            //rozdíl těchto úhlů
            double controlPhi = phi2-phi1;
            //míra bodu ze sinu rozdílu úhlů obou vektorů a součtu jejich délek
            ConvexPointsMeassure[i] = (Math.sin(controlPhi)*(listToDetermineConvexity.get(i+1).length+listToDetermineConvexity.get(i).length));
            sum+=ConvexPointsMeassure[i];
            //kladný sinus rozdílu úhlů značí konvexní bod
            if(Math.sin(controlPhi)>0)
            {
                ConvexPoints[i]=true;
            }
            else
                ConvexPoints[i]=false;
        }
        //totéž pro poslední a první vektor
        //nejprve se uloží správný úhel daného vektoru
        double phi1;
            if (Math.asin(listToDetermineConvexity.get(listToDetermineConvexity.size()-1).vector[1])<0)
            {
                phi1 = 2*Math.PI - Math.acos(listToDetermineConvexity.get(listToDetermineConvexity.size()-1).vector[0]);
            }
            else
            {
                phi1 = Math.acos(listToDetermineConvexity.get(listToDetermineConvexity.size()-1).vector[0]);
            }
            //poté se uloží správný úhel dalšího vektoru v řadě
            double phi2;
            if (Math.asin(listToDetermineConvexity.get(0).vector[1])<0)
            {
                phi2 = 2*Math.PI - Math.acos(listToDetermineConvexity.get(0).vector[0]);
            }
            else
            {
                phi2 = Math.acos(listToDetermineConvexity.get(0).vector[0]);
            }
             //rozdíl těchto úhlů
            double controlPhi = phi2-phi1;
              //míra posledního bodu je jen sinus rozdílu úhlů
              ConvexPointsMeassure[listToDetermineConvexity.size()-1] = (Math.sin(controlPhi));
              sum+=ConvexPointsMeassure[listToDetermineConvexity.size()-1]*(listToDetermineConvexity.get(0).length+listToDetermineConvexity.get(listToDetermineConvexity.size()-1).length);
              sum=0;
              // The vertex between the closing edge and edge 0, which is the first point, uses the
              // same positive-sine rule.
              if(Math.sin(controlPhi)>0)
            {
                ConvexPoints[listToDetermineConvexity.size()-1]=true;
            }
            else
                ConvexPoints[listToDetermineConvexity.size()-1]=false;
            
            if (sum<0)
            {
                for (int i=0;i<listToDetermineConvexity.size();i++)
                {
                    ConvexPoints[i]= !ConvexPoints[i];
                }
            }
    }
    


  
    //vkládaným parametrem je list hran polygonu. přes return se vrací trojúhelníková síť
    private ArrayList<triangle> TriangulatePolygon(ArrayList<line> polygon1)
    {
        // The edge list is changed in place, and each pass clips ears until three edges are left.
        // The final triangle takes the start points of those three edges, and a list of fewer than
        // three edges makes get(2) throw.
        ArrayList<triangle> triangles = new ArrayList<triangle>();
        
        while (polygon1.size()>3)
        {
            triangles = ReducePolygonFromOneEar(polygon1, triangles);
        }
        point p1 = new point(polygon1.get(0).getX1(), polygon1.get(0).getY1(), polygon1.get(0).getZ1());
        point p2 = new point(polygon1.get(1).getX1(), polygon1.get(1).getY1(), polygon1.get(1).getZ1());
        point p3 = new point(polygon1.get(2).getX1(), polygon1.get(2).getY1(), polygon1.get(2).getZ1());
        triangles.add(new triangle(p1, p2, p3));

        return triangles;
    }

    //vkládané parametry jsou list hran a triangulace. polygon se zmenšuje o konvexní body, jejichž ucho
    //neobsahuje žádný jiný vrchol; odříznuté ucho se uloží do trojúhelníkové sítě, která se vrací přes return

    private ArrayList<triangle> ReducePolygonFromOneEar(ArrayList<line> polygon1, ArrayList<triangle> clippedTriangles)
    {
        triangle clippedEar = null;
        // The loop bound is read again on each pass, so it follows the list as clips remove edges.
        // Convexity is recomputed for each i because a clip shifts the later indices.
        for (int i = 0; i<polygon1.size()-1;i++)
        {
            if (polygon1.size()>3)
            {
            setConvexPoints(polygon1);
            if (ConvexPoints[i])
            {
                // The ear spans the start of edge i (p1), the shared vertex (p2) and the end of
                // edge i+1 (p3), and ConvexPoints[i] judges p2.
                point p1 = new point(polygon1.get(i).getX1(), polygon1.get(i).getY1(), polygon1.get(i).getZ1());
                point p2 = new point(polygon1.get(i+1).getX1(), polygon1.get(i+1).getY1(), polygon1.get(i+1).getZ1());
                point p3 = new point(polygon1.get(i+1).getX2(), polygon1.get(i+1).getY2(), polygon1.get(i+1).getZ2());
                line substituingLine = new line(p1,p3);
                clippedEar = new triangle(p1, p2, p3);
                int control = 1;
                for (int j=0;j<polygon1.size();j++)
                {
                    // The start points of edges i, i+1 and i+2 are the ear's own corners, so they
                    // are skipped. Only edge start points are tested, and each vertex is the start
                    // of exactly one edge.
                    if (j!=i&j!=(i+1)&j!=(i+2))
                    {
                   if (clippedEar.PointInside(polygon1.get(j).nodes[0]))
                   {
                       control=0;
                       break;
                   }
                    }
                }
                if (control==1)
                {
                    clippedTriangles.add(clippedEar);
                    // For a square with edges 0..3, clipping at i=0 turns edge 0 into p0–p2 and
                    // removes edge 1, giving [p0–p2, p2–p3, p3–p0].
                    polygon1.set(i,substituingLine);
                    polygon1.remove(i+1);
                }
                    
               
                
            }
            }
        }
        return clippedTriangles;
    }


    /**
     * For a non-vertical line, slot 0 of the general equation is used as the slope and slot 2 as
     * the intercept. For a vertical line, marked by slot 1 being 0, x is −slot 2. The result is
     * true only when the crossing's y lies strictly inside both segments' y ranges by more than
     * epsilon, so a horizontal segment never qualifies.
     */
    private boolean FindIntersection(line l1, line l2)
    {
        double x;
        double y;
        boolean control=false;
        double epsilon = 0.0001;
        x=0;
        y=0;
        //pokud primka není svislá --> vytvoří bodový průnik
        if (l1.getGeneralEquation()[1]!=0 & l1.getGeneralEquation()[1]!=0 & (l1.getGeneralEquation()[0]!=0|l1.getGeneralEquation()[0]!=0))
        {
            x = (l1.getGeneralEquation()[2]-l2.getGeneralEquation()[2])/(l2.getGeneralEquation()[0]-l1.getGeneralEquation()[0]);
            y = l2.getGeneralEquation()[0]*x+l2.getGeneralEquation()[2];
        }
        //jinak z rovnice svislé přímky zjistíme x a dosadíme to do rovnice druhé, tak získáme hodnotu y
        else
        {//test dělení nulou
            if (l1.getGeneralEquation()[1]==0)
            {
                x = -l1.getGeneralEquation()[2];
                y = l2.getGeneralEquation()[0]*x+l2.getGeneralEquation()[2];
            }
            if (l2.getGeneralEquation()[1]==0)
            {
                x = -l2.getGeneralEquation()[2];
                y = l1.getGeneralEquation()[0]*x+l1.getGeneralEquation()[2];
            }
        }
  
            double l1y1 = l1.getY1();
            double l1y2 = l1.getY2();
            double l2y1 = l2.getY1();
            double l2y2 = l2.getY2();
            //test falešného průsečíku
            if (l1y1 > y+epsilon & l1y2 < y-epsilon | l1y2 > y+epsilon & l1y1 < y-epsilon)
            {
                if (l2y1 > y+epsilon & l2y2 < y-epsilon | l2y2 > y+epsilon & l2y1 < y-epsilon)
                {
                   control = true;
                }
            }

            return control;
    }


        
    /**
     * For each point, a horizontal line spanning ±Double.MAX_VALUE at its y is crossed with every
     * edge that does not have that point as an endpoint. The endpoint check compares references,
     * so an equal but separate point object is not skipped.
     */
    private ArrayList<line> getHorizontalLines(ArrayList<line> inpLines, point[] inpPoints)
    {
        ArrayList<line> crossingLines = new ArrayList<line>();
        for (int i=0; i<inpPoints.length;i++)
        {
            point p1 =  new point(-Double.MAX_VALUE,inpPoints[i].getY(),0);
            point p2 =  new point(Double.MAX_VALUE,inpPoints[i].getY(),0);
            line horizontalLine = new line(p1, p2);
            int controlR=0;
            int controlL=0;
            double[] crossPoint;
            double centr=inpPoints[i].getX();
            double closestL=-Double.MAX_VALUE;
            double closestR=Double.MAX_VALUE;
            for (int j=0; j<inpLines.size();j++)
            {
                if (inpPoints[i] != inpLines.get(j).nodes[0] & inpPoints[i] != inpLines.get(j).nodes[1])
                {
                    crossPoint = BasicGeometry.FindIntersectionPoint(horizontalLine, inpLines.get(j), 0);
                    if (crossPoint[3]==1)
                    {
                        // A crossing exactly at the point's x is counted on the left.
                        if (crossPoint[0]>centr)
                        {
                            controlR++;
                            if (closestR>crossPoint[0])
                            {
                                closestR=crossPoint[0];
                            }
                        }
                        else
                        {
                            controlL++;
                            if (closestL<crossPoint[0])
                            {
                                closestL=crossPoint[0];
                            }

                        }
                    }
                    
                }
            }
            //lichý počet průsečíků na dané straně značí, že úsečka vede vnitřkem polygonu
            if (controlL!=0|controlR!=0)
            {
                // For a point at x = 2 with crossings at −3, 5 and 8, the left count is 1, so a
                // segment to x = −3 is added, and the right count is 2, so none is added there.
                // The new endpoint has z = 0.
                if (controlL%2 != 0)
                {
                    p1=inpPoints[i];
                    p2 = new point(closestL, inpPoints[i].getY(), 0);
                    crossingLines.add(new line(p1, p2));
                }
                if (controlR%2 != 0)
                {
                    p1=inpPoints[i];
                    p2 = new point(closestR, inpPoints[i].getY(), 0);
                    crossingLines.add(new line(p1, p2));
                }
            }
        }

        return crossingLines;
    }



    /**
     * The method body is empty, so the polygon draws nothing.
     */
    @Override
    public void PaintMe(Graphics g)
    {

    }  

}
