/*
 * One bar's data x and y, its pixel front rectangle and optional 3D side and top faces.
 */
package jclass.chart;

import java.awt.Point;
import java.awt.Rectangle;

public class BarPoint
{
  public double x, y;
  public Rectangle front;
  public Point[] side;
  public Point[] top;
}
