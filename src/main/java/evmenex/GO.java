/*
 * Abstract base type whose subclasses implement PaintMe to draw on an AWT Graphics.
 */
package evmenex;

import java.awt.Graphics;

public abstract class GO{
    public abstract void PaintMe(Graphics g);
}
