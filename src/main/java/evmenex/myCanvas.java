/*
 * Paints each point of EvmeNexApp's shared input list as a filled, outlined 5 by 5 dot, reading
 * the list afresh on every repaint.
 */
package evmenex;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;

class myCanvas extends Canvas {

    public ArrayList<Point> listCan = new ArrayList<Point>();

   @Override
    public void paint(Graphics g)
   {
       int width, height;

       width = 5;
       height = 5;

       int l = EvmeNexApp.listOfInputPoints.size();

       if (l > 0) {
           for (int i = 0; i < l; i++) {
               Point point = EvmeNexApp.listOfInputPoints.get(i);
               // The point marks the dot's top-left corner, not its center.
               g.fillOval(point.x, point.y, width, height);
               g.drawOval(point.x, point.y, width, height);
           }
       }
   }
}
