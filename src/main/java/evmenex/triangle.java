/*
 * Stores three corners and the edges A→B, B→C and C→A, and at construction computes the centroid
 * and semiCenter, where the lines through the midpoints of the first two edges, turned
 * perpendicular in the xy plane, meet. PointInside uses the centroid as a known interior point for
 * a side-of-line test on each edge. PaintMe draws the outline from the rounded x and y values and
 * ignores z.
 */
package evmenex;

import java.awt.Graphics;

public class triangle extends GO{
    
    private point[] nodes;
    private line[] edges;
    public point  center;
    public point  semiCenter;

/**
 * Nothing is initialised here, so the getters, PaintMe and PointInside throw NullPointerException
 * on such an object.
 */
public triangle(){};

public triangle(point A, point B, point C)
{
    nodes = new point[3];
    edges = new line[3];
    edges[0] = new line(A, B);
    edges[1] = new line(B, C);
    edges[2] = new line(C, A);
    // setCenter reads nodes and setSemiCenter reads edges, so both arrays must be filled before
    // those two calls.
    setNodes(A, B, C);
    setCenter();
    setSemiCenter();
}

private void setNodes(point A, point B, point C)
{
    this.nodes[0]=A;
    this.nodes[1]=B;
    this.nodes[2]=C;
}

private void setCenter()
{
   // For example, (0,0,0), (3,0,0) and (0,3,0) give the centroid (1,1,0).
   this.center  = new point((nodes[0].getX()+nodes[1].getX()+nodes[2].getX())/3,(nodes[0].getY()+nodes[1].getY()+nodes[2].getY())/3,(nodes[0].getZ()+nodes[1].getZ()+nodes[2].getZ())/3);
}

private void setSemiCenter()
{
    point p1;
    point p2;
    line l1;
    line l2;
    double a;
    double b;
    double c;

    double[] intersection;


    //výpočet pro první hranu: přímka kolmá na hranu procházející jejím středem

    p1=this.edges[0].center;
    
    // The direction (vx, vy) becomes (vy, −vx), whose dot product with it is vx·vy − vy·vx = 0.
    // For example, (1,0) becomes (0,−1). The z component is copied unchanged.
    a = this.edges[0].vector[1];
    b = -this.edges[0].vector[0];
    c = this.edges[0].vector[2];
    
    p2 = new point(p1.getX()+100*a, p1.getY()+100*b, p1.getZ()+100*c);

    l1 = new line(p1, p2);

    // výpočet pro druhou hranu

    p1=this.edges[1].center;
    
    a = this.edges[1].vector[1];
    b = -this.edges[1].vector[0];
    c = this.edges[1].vector[2];
    
    p2 = new point(p1.getX()+a, p1.getY()+b, p1.getZ()+c);

    l2 = new line(p1, p2);
    
    // určení průniku na základě pomocných přímek
    intersection = BasicGeometry.FindIntersectionPoint(l1, l2, 0);
    // Only the three coordinates of the intersection result are used.
    double x=intersection[0];
    double y=intersection[1];
    double z=intersection[2];
    this.semiCenter = new point(x, y, z);
    

}

public double getX1()
{
    return nodes[0].getX();
}
public double getY1()
{
    return nodes[0].getY();
}
public double getZ1()
{
    return nodes[0].getZ();
}
public double getX2()
{
    return nodes[1].getX();
}
public double getY2()
{
    return nodes[1].getY();
}
public double getZ2()
{
    return nodes[1].getZ();
}
public double getX3()
{
    return nodes[2].getX();
}
public double getY3()
{
    return nodes[2].getY();
}
public double getZ3()
{
    return nodes[2].getZ();
}
@Override
public void PaintMe(Graphics g)
{

    int x1 =(int) Math.round(nodes[0].getX());
    int y1 =(int) Math.round(nodes[0].getY());
    int x2 =(int) Math.round(nodes[1].getX());
    int y2 =(int) Math.round(nodes[1].getY());
    int x3 =(int) Math.round(nodes[2].getX());
    int y3 =(int) Math.round(nodes[2].getY());
    g.drawLine(x1, y1, x2, y2);
    g.drawLine(x2, y2, x3, y3);
    g.drawLine(x3, y3, x1, y1);
    
}
  /**
   * For each edge, the value −a·x − b·y is compared with the edge's constant q, once for the
   * centroid and once for p. A non-negative product of the two differences means both lie on the
   * same side. Points on an edge give a zero product and count as inside, and only x and y are
   * used.
   */
  public boolean PointInside(point p)
    {
        boolean control ;
        double control1=0;
        double q;
        double temp;
        double checkValue;
        for (int i=0;i<3;i++)
        {
            double[] genEq = edges[i].getGeneralEquation();
                      
             q=genEq[2];
             temp=-genEq[0]*center.getX()-genEq[1]*center.getY();
             checkValue = (-genEq[0]*p.getX()-genEq[1]*p.getY());
             if ((temp-q)*(checkValue-q)>=0) control1=control1+1;

         //pokud je součin nezáporný, leží bod na stejné straně hrany jako těžiště
        }

        if (control1==3) //bod leží na vnitřní straně všech tří hran
        control=true;
        else
        control = false;
        
        return control;
        
    }


}
