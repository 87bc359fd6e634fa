package evmenex;

import java.awt.Graphics;

public class line extends GO {
    
    public point[] nodes = new point[2];
    
    public point center;
    
    public double[] vector = new double[3];
    
    public double length;
    
    private double[] generalEquation = new double[3];
    
    /**
     *
     * Creates a line between two points.
     * 
     * @param A first point of line
     * @param B second point of line
     */
    public line(point A, point B) {
        setNodes(A, B);
        setVector(A, B);
        setGeneralEquation(A, B);
    }
    
    private void setVector(point p1, point p2) {
        vector[0] = p2.getX() - p1.getX();
        vector[1] = p2.getY() - p1.getY();
        vector[2] = p2.getZ() - p1.getZ();
        // When both points coincide, length is 0 and the vector components become NaN.
        length = Math.sqrt(vector[0]*vector[0] + vector[1]*vector[1] + vector[2]*vector[2]);
        vector[0] = vector[0]/length;
        vector[1] = vector[1]/length;
        vector[2] = vector[2]/length;
        // The midpoint in all three axes, e.g. (0,0,0) and (2,4,6) give (1,2,3).
        center = new point((p2.getX() + p1.getX())/2, (p2.getY() + p1.getY())/2, (p2.getZ() + p1.getZ())/2);
    }    
    
    private void setNodes(point A, point B) {
        nodes[0] = A;
        nodes[1] = B;
    }    
    
    /**
     * Stores the 2D line as y = k*x + q in the form (k, -1, q), e.g. (0,1) and (2,5) give (2, -1,
     * 1), and a vertical line x = p as (1, 0, -p), both as a*x + b*y + c = 0; z is ignored.
     */
    private void setGeneralEquation(point p1, point p2) {
        
        if(p1.getX() - p2.getX() != 0) {
            generalEquation[0] = (p1.getY() - p2.getY())/(p1.getX() - p2.getX());
            generalEquation[1] = -1;
            generalEquation[2] = p2.getY() - p2.getX() * generalEquation[0];
        }
        else {
            generalEquation[0] = 1;
            generalEquation[1] = 0;
            generalEquation[2] = -p1.getX();
        }

    }
    
    public double[] getGeneralEquation() {
        return generalEquation;
    }
    
    public double getX1() {
        return nodes[0].getX();
    }
    
    public double getY1() {
        return nodes[0].getY();
    }
    
    public double getZ1() {
        return nodes[0].getZ();
    }
    
    public double getX2() {
        return nodes[1].getX();
    }
    
    public double getY2() {
        return nodes[1].getY();
    }
    
    public double getZ2() {
        return nodes[1].getZ();
    }    
     
    @Override
    public void PaintMe(Graphics g) {
        // Only x and y are drawn; z is dropped when painting.
        int x1 = (int) Math.round(nodes[0].getX());
        int y1 = (int) Math.round(nodes[0].getY());
        int x2 = (int) Math.round(nodes[1].getX());
        int y2 = (int) Math.round(nodes[1].getY());
        g.drawLine(x1, y1, x2, y2);
    }  
    
}
