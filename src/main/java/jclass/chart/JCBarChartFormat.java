package jclass.chart;

import jclass.bwt.JCSerializable;

public class JCBarChartFormat implements JCSerializable {
    /**
     * Percent of the space given to each cluster; setters keep it within 0 to 100.
     */
    int clusterWidth = 80;
    /**
     * Percent overlap of bars, kept within -100 to 100 by the setter.
     */
    int clusterOverlap;
    boolean is100Percent = false;
    /**
     * May be null when built with the no-argument constructor; every setter checks for this before
     * notifying.
     */
    Changeable parent = null;

    public JCBarChartFormat() {
    }

    public JCBarChartFormat(Changeable parent) {
	this.parent = parent;
    }

    /**
     * Get the Cluster Width
     * expressed as percent of space allocated to the cluster.
     * @return percent cluster width.
     */
    public int getClusterWidth() {
	return clusterWidth;
    }


    /**
     * Set the Cluster Width.
     * The width of the cluster
     * expressed as percent of space allocated to the cluster.
     * @param w percent cluster width.
     */
    public synchronized void setClusterWidth(int w) {
	if (w == clusterWidth) {
	    return;
	}
        // Out-of-range values throw and leave the old value in place.
        if (w >= 0 && w <= 100) {
	    clusterWidth = w;
	    if (parent != null) {
		parent.setChanged(true);
	    }
        } else {
	    throw new IllegalArgumentException("ClusterWidth must be between 0 and 100");
	}
    }

    /**
     * Get the Cluster Overlap
     * expressed as percent of the number of bars per cluster.
     * @return percent cluster overlap.
     */
    public int getClusterOverlap() {
	return clusterOverlap;
    }


    /**
     * Set the Cluster Overlap,
     * a percentage between -100 and 100.
     * @param p percent cluster overlap.
     */
    public synchronized void setClusterOverlap(int p) {
	if (p == clusterOverlap) {
	    return;
	}
        if (p >= -100 && p <= 100) {
	    clusterOverlap = p;
	    if (parent != null) {
		parent.setChanged(true);
	    }
        } else {
	    throw new IllegalArgumentException("ClusterOverlap must be between -100 and 100");
	}
    }

    /**
     * Is the Bar Chart displayed as a 100 Percent Chart?
     * @return true or false
     */
    public boolean get100Percent() {
	return is100Percent;
    }


    /**
     * Set the bar chart to be displayed as a 100 Percent Bar Chart.
     * @param b true or false
     */
    public synchronized void set100Percent(boolean b) {
	if (is100Percent == b) {		// no change?
	    return;
	}
	is100Percent = b;
	if (parent != null) {
	    parent.setChanged(true);
	}
    }

}
