package jclass.chart;

import java.awt.Color;

import jclass.bwt.JCSerializable;

/**
 *  This is the parent class for style objects.
 */
public class JCStyle implements JCSerializable {

    JCChartStyle parent;

    /**
     * Forwards to the owner of the owning JCChartStyle and, when that is a chart area, to its
     * chart's legend, which draws the series styles too. It does nothing while either link is
     * null, such as during construction.
     */
    void setChanged(boolean changed) {
        if (parent != null && parent.parent != null) {
            parent.parent.setChanged(changed);
            if (parent.parent instanceof JCChartArea) {
                JCChart chart = ((JCChartArea)parent.parent).chart;
                if (chart != null && chart.legend != null)
                    chart.legend.setChanged(changed);
            }
        }
    }

    /**
     * getDefaultColor hands these out in this order and wraps around at the end.
     */
    static Color defaultColors[] = {
       Color.black, Color.cyan,   Color.orange, Color.blue,
       Color.pink,  Color.green,  Color.magenta, Color.yellow,
       Color.red
    };
}
