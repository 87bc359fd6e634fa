/*
 * An immutable 3D coordinate that serves as the vertex for lines, circles and the algorithms; it
 * paints only x and y.
 */
package evmenex;

import java.awt.Graphics;

public class point extends GO {
    
    private double x, y, z;
    
    public point(double _x, double _y, double _z)
    {
        setX(_x);
        setY(_y);
        setZ(_z);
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

    private void setX(double _x) {
        x = _x;
    }
    
    private void setY(double _y) {
        y = _y;
    }
    
    private void setZ(double _z) {
        z = _z;
    }    

    @Override
    public void PaintMe(Graphics g) {
        int width = 4;
        
        int height = 4;

        int x1 = (int) Math.round(x);
        int y1 = (int) Math.round(y);

        // The dot's top-left corner is (x, y) while the stroke is centered there: for (10, 20) the
        // dot spans 10..14, the stroke (8, 18) to (12, 22).
        g.fillOval(x1, y1, width, height);
        // A short diagonal stroke across the point; drawLine takes both end coordinates.
        g.drawLine(x1 - width/2, y1 - height/2, x1 + width/2, y1 + height/2);

    }    
    
}
