package jclass.chart;

import java.awt.Point;

import jclass.bwt.JCSerializable;

/**
 * A class which controls the appearance of a pie chart.
 *
 */
public class JCPieChartFormat implements JCSerializable {

    /**
     * The label for the "Other" slice.
     */
    private String otherLabel;
    /**
     * The style for the "Other" slice.
     */
    private JCChartStyle otherStyle = new JCChartStyle();
    /**
     * The method used to combine slices.
     */
    int thresholdMethod;
    /**
     * The slice cutoff value.
     */
    double thresholdValue = 10.0;
    /**
     * The ordering of the slices.
     */
    int sortOrder;
    /**
     * Minimum number of slices.
     */
    int minSlices = 5;
    /**
     * A list of all the exploded slices.
     */
    Point[] explodeList;
    /**
     * The absolute distance to explode the exploded pie slices
     */
    int explodeOffset = 10;

    /**
     * The object notified when this format changes.
     * A null parent means there is no parent.
     */
    Changeable parent;

    /**
     * Use this method to eliminate a slice if it is less than
     * <code>ThresholdValue</code> percent of the total.
     */
    public static final int SLICE_CUTOFF = 0;
    /**
     * Use this method to eliminate a slice if it is less than
     * <code>ThresholdValue</code> percent of the plot area.
     */
    public static final int PIE_PERCENTILE = 1;

    /**
     * Sort the slices in the order given in the DataView.
     */
    public static final int DATA_ORDER = 0;
    /**
     * Sort the slices in Ascending order
     */
    public static final int ASCENDING_ORDER = 1;
    /**
     * Sort the slices in Descending order
     */
    public static final int DESCENDING_ORDER = 2;

    /**
     * Identifies the "other" slice.
     */
    public static final int OTHER_SLICE = -10;

    /**
     * Default Constructor.
     */
    public JCPieChartFormat() {
    }

    /**
     * Constructor for the JCPieChartFormat
     * @param parent Changeable object that is the parent of this object.
     */
    public JCPieChartFormat(Changeable parent) {
        // Every setter calls setChanged(true) on this parent when it stores a new value. With no
        // parent, changes are stored silently.
        this.parent = parent;
    }

    /**
     *  The method used to combine slices.
     *
     * Use SLICE_CUTOFF to eliminate a slice if it is less than
     * <code>ThresholdValue</code> percent of the total.
     *
     * Use PIE_PERCENTILE to eliminate a slice if it is less than
     * <code>ThresholdValue</code> percent of the plot area.
     *
     * @see #setThresholdValue
     * @return the technique used to eliminate slices by lumping them into
     * the "other" slice.
     */
    public int getThresholdMethod() {
        // Starts at 0, which is SLICE_CUTOFF.
        return thresholdMethod;
    }

    /**
     * Sets the method used to combine slices.
     *
     */
    public synchronized void setThresholdMethod(int thresholdMethod) {
        // An unchanged value returns here, so it is neither validated nor reported to the parent.
        if (thresholdMethod != this.thresholdMethod) {
            switch (thresholdMethod) {
            case PIE_PERCENTILE:
            case SLICE_CUTOFF:
                this.thresholdMethod = thresholdMethod;
                if (parent != null) {
                    parent.setChanged(true);
                }
                return;
            default:
                throw new IllegalArgumentException("Invalid value for ThresholdMethod in JCPieChartFormat.  Must be one of SLICE_CUTOFF or PIE_PERCENTILE");
            }
        }
    }

    /**
     * The percentage value that the values in a slice must be above in order to display the
     * slice separately from the "other" slice.
     *
     * @return the slice cutoff value.
     * @see #setThresholdMethod
     *
     */
    public double getThresholdValue() {
        return thresholdValue;
    }

    /**
     * Set the slice cutoff value
     *
     * @exception IllegalArgumentException
     *     The value must be 0 <= value <= 100.  Anything that is out of this
     *     range will cause this exception to be thrown.
     */
    public synchronized void setThresholdValue(double thresholdValue) {
        // An equal value returns before the range check. The bounds are inclusive, so both 0.0 and
        // 100.0 are accepted.
        if (thresholdValue != this.thresholdValue) {
            if ((thresholdValue < 0.0) || (thresholdValue > 100.0)) {
                throw new IllegalArgumentException("ThresholdValue must be between 0.0 and 100.0");
            } else {
                this.thresholdValue = thresholdValue;
                if (parent != null) {
                    parent.setChanged(true);
                }
            }
        }
    }

    /**
     * The order in which the slices get displayed.
     *
     * The following values are allowed for this property:
     * <li>DATA_ORDER
     * <li>ASCENDING_ORDER
     * <li>DESCENDING_ORDER
     *
     * The following code will force slices to be displayed from smallest to
     * largest.
     * <p><pre>
     * pieChart.getPieChartFormat().setSortOrder( JCPieChartFormat.ASCENDING_ORDER );
     * </pre></p>
     *
     * @return The sort order used to display slices.
     */
    public int getSortOrder() {
        // Starts at 0, which is DATA_ORDER.
        return sortOrder;
    }

    /**
     * Sets the sort order used to display slices.
     *
     * The following values are allowed for this property:
     * <li>DATA_ORDER
     * <li>ASCENDING_ORDER
     * <li>DESCENDING_ORDER
     */
    public synchronized void setSortOrder(int sortOrder) {
        // Only the three order constants pass. An unchanged value returns before the check and
        // does not notify the parent.
        if (sortOrder != this.sortOrder) {
            switch (sortOrder) {
            case ASCENDING_ORDER:
            case DATA_ORDER:
            case DESCENDING_ORDER:
                this.sortOrder = sortOrder;
                if (parent != null) {
                    parent.setChanged(true);
                }
                return;
            default:
                throw new IllegalArgumentException("Invalid value for SortOrder in JCPieChartFormat.  Must be one of ASCENDING_ORDER, DESCENDING_ORDER or DATA_ORDER");
            }
        }
    }

    /**
     * Get the minimum number of slices.
     * 
     * @return the minimum number of slices to display
     */
    public int getMinSlices() {
        return minSlices;
    }

    /**
     * Minimum number of slices allowed in the pie chart.
     */
    public synchronized void setMinSlices(int minSlices) {
        // Any int is stored, and an equal value skips notification.
        if (this.minSlices == minSlices) {
            return;
        }

        this.minSlices = minSlices;

        if (parent != null){
            parent.setChanged(true);
        }
    }

    /**
     * The label that appears on the "Other" slice of a chart.
     * The default is "Other".
     * <p><pre>
     * JCPieChartFormat fmt = pie.getPieChartFormat();
     * fmt.setOtherLabel("MISC.");
     * </pre></p>
     */
    public String getOtherLabel() {
	// The default is filled in lazily, so after setOtherLabel(null) this getter returns "Other"
	// again.
	if (otherLabel == null) {
            otherLabel = new String( "Other" );
        }
	return otherLabel;
    }

    /**
     * Sets the label to appear on the "Other" slice.
     */
    public synchronized void setOtherLabel(String otherLabel) {
        // When the current label is null this never returns early, so setting null again still
        // notifies the parent.
        if (this.otherLabel != null && this.otherLabel.equals(otherLabel)) {
            return;
        }

        this.otherLabel = otherLabel;
        if (parent != null) {
            parent.setChanged(true);
        }
    }

    /**
     * The JCChartStyle for the slice that combines all slices which
     * fall below the cutoff value.
     */
    public JCChartStyle getOtherStyle() {
        return otherStyle;
    }

    /**
     * Set the JCChartStyle for the slice that combines all slices which
     * fall below the cutoff value. A null style is ignored.
     */
    public synchronized void setOtherStyle(JCChartStyle otherStyle) {
        if (otherStyle == null) {
            return;
        }

        // The given style object is stored as is, not copied.
        this.otherStyle = otherStyle;

        if (parent != null) {
            parent.setChanged(true);
        }
    }

    /**
     * The array of slices to be exploded.
     */
    public Point[] getExplodeList() {
	return explodeList;
    }

    /**
     * Sets the array of slices to be exploded.
     */
    public synchronized void setExplodeList(Point[] explodeList) {
        // The array reference is kept, so later edits to its elements reach this format without a
        // setChanged call. This setter always notifies the parent, even for the same array.
        this.explodeList = explodeList;
        if (parent != null) {
            parent.setChanged(true);
        }
    }

    /**
     * Get the absolute value used to offset exploded pie slices in
     * pixels.
     *
     * @return  absolute value in pixels by which exploded pie slices
     * should be exploded out from the pie.
     */
    public int getExplodeOffset() {
        return explodeOffset;
    }

    /**
     * Absolute value in pixels by which exploded pie slices should be
     * exploded out from the pie.
     * The default is 10.
     */
    public synchronized void setExplodeOffset(int explodeOffset) {
        // Always notifies the parent, even when the offset is unchanged.
        this.explodeOffset = explodeOffset;
        if (parent != null) {
            parent.setChanged(true);
        }
    }

}
