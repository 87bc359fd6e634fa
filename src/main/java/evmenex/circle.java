/*
 * Holds a circle as a center copied from a point plus a radius, and draws it as an outline on a
 * Graphics.
 */
package evmenex;

import java.awt.Graphics;

public class circle extends GO {
    
    private double x, y, z, R;
        
    private point center;
    
    public circle(point p, double _R)
    {
        setX(p.getX());
        setY(p.getY());
        setZ(p.getZ());
        setR(_R);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getR() {
        return R;
    }
    
    private void setX(double _x) {
        x = _x;
    }

    private void setY(double _y) {
        y = _y;
    }

    private void setZ(double _z) {
        z = _z;
    }

    private void setR(double _R) {
        R = _R;
    }      

    @Override
    public void PaintMe(Graphics g) {
        // drawOval takes a bounding box, so radius and center are rounded first: center (10.4,
        // 20.6) with R 5.5 gives r 6 and box (4, 15, 12, 12), and z is ignored.
        int r = (int) Math.round(R);
        int x1 = (int) Math.round(x);
        int y1 = (int) Math.round(y);
        g.drawOval(x1 - r, y1 - r, 2 * r, 2 * r);
    }
    
}
