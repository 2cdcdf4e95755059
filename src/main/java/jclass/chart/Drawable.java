package jclass.chart;

import java.awt.Graphics;

/**
 * Something that draws itself on the chart.
 */
interface Drawable {
    /**
     * Each implementation paints itself into the given graphics.
     */
    public void draw(Graphics g);
}
