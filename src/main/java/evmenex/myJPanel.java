package evmenex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.JPanel;

class myJPanel extends JPanel {

    public ArrayList<Point> listCan = new ArrayList<Point>();

    /**
     *
     * Method changing default background color of JPanel to Color bg.
     *
     * @param bg desired background color of JPanel
     */
    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
    }

    /**
     *
     * Method painting whole myJPanel's contents.
     *
     * @param g Graphics object with myJPanel
     */
    @Override
    public void paint(Graphics g) {
        int width, height;

        // Clears what was drawn before with the white background.
        super.paintComponent(g);

        width = 4;
        height = 4;

        // The 4 by 4 dot is shifted by half its size so it is centred on the point.
        for (Point node : EvmeNexApp.listOfInputPoints) {
            g.fillOval(node.x - width/2, node.y - height/2, width, height);
            g.drawOval(node.x - width/2, node.y - height/2, width, height);
        }

        // Input points are painted first and the results over them, in the order they were added.
        for (ArrayList<GO> outputList : EvmeNexApp.listOfObjects) {
            for (GO object : outputList) {
                object.PaintMe(g);
            }
        }
    }
}
