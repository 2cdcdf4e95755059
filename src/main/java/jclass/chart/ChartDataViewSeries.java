package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * ChartDataViewSeries holds the x and y values of one data series
 * belonging to a ChartDataView.
 */

public class ChartDataViewSeries implements JCSerializable {
    ChartDataView parent = null;
    private double[] xvalues = null;
    private double[] yvalues = null;
    int firstPoint;
    DerivedInt lastPoint = new DerivedInt(0, true);
    String name;
    String label;
    int drawingOrder = -1;
    boolean isShowing = true;
    boolean isShowingInLegend = true;
    boolean isIncluded = true;
    /**
     * Shared by all series and bumped only in init, so names run on across instances: the first
     * gets "DataViewSeries #1", the next "#2".
     */
    static int dataViewSeriesNum = 0;
    
    /**
     * Same setup as the package constructor, but this one also assigns a generated name.
     */
    void init(double[] x, double[] y, ChartDataView p) {
	parent = p;
	xvalues = x;
	yvalues = y;
	if (y == null) {
	    // if y == null set firstPoint and lastPoint to Integer.MAX_VALUE
	     // to mark the series as having no points
	     firstPoint = Integer.MAX_VALUE;
	     // Both ends are past any real index, so no point falls between them.
	     lastPoint.value = Integer.MAX_VALUE;
	     lastPoint.isDefault = true;
	} else {
	    firstPoint = 0;
	    // Derived from the current arrays and kept default, so getLastPoint keeps following the
	    // array lengths.
	    lastPoint.value = maxIndex();
	    lastPoint.isDefault = true;
	}
	name = new StringBuffer().append("DataViewSeries #").append(++dataViewSeriesNum).toString();
    }

    public ChartDataViewSeries() {
        parent = null;
        xvalues = null;
        yvalues = null;
    }

    ChartDataViewSeries(double[] x, double[] y, ChartDataView p){
        parent = p;
        xvalues = x;
        yvalues = y;
        if(y==null){
            /* if y==null set firstPoint and lastPoint to Integer.MAX_VALUE
             * to mark the series as having no points
             */
            firstPoint = Integer.MAX_VALUE;
            lastPoint.value = Integer.MAX_VALUE;
            lastPoint.isDefault = true;
        } else {
            firstPoint = 0;
            lastPoint.value = maxIndex();
            lastPoint.isDefault = true;
        }
    }

    public void editPoint(int pt, double val) {
        // The parent decides whether the edit is taken; yvalues is written only when it agrees. A
        // null parent throws here.
        if(parent.editPoint(this,pt,val)) {
            yvalues[pt] = val;
            parent.setChanged(true);
        }
    }

    /**
     * The index for the left-most point in the set of data points.
     * -The default is zero.
     */
    
    public int getFirstPoint() { return firstPoint;}


    /**
     * Sets the index for the left-most point in the set of data points.
     * -The default is zero.
     */
    
    public synchronized void setFirstPoint(int newPoint) {
        // Valid range is 0..maxIndex(). Because maxIndex() is never below 0, 0 is accepted even
        // for a series with no points.
        if (newPoint<0 || newPoint > maxIndex()) {
            throw new IllegalArgumentException("FirstPoint value does not address a point in the"
                + " data series");    
        }
        
        if (firstPoint == newPoint) {return;}
        firstPoint = newPoint;
        if(parent!=null) { parent.setChanged(true); }
    }
    
    public int getLastPoint() {
    	if (lastPoint.isDefault && getY() != null) {
            // Recomputed on every call from the current arrays, so it follows later length
            // changes. Example: x has 5 values and y has 3, giving 2. Empty arrays give -1. With
            // no y values the stored no-points marker is returned.
            return Math.min(getY().length, getX().length)-1;
        }
        return lastPoint.value;
    }

    public boolean getLastPointIsDefault() {
        return lastPoint.isDefault;
    }
    /* Sets the value of the last point used and redraws the graph.
     */
    public synchronized void setLastPoint(int newPoint) {
        if (newPoint<0 || newPoint>maxIndex()) {
            throw new IllegalArgumentException("LastPoint value does not address a point in the"
                + " data series");
        	}
        // An explicit setting of the stored value still ends the default.
        if (lastPoint.value == newPoint && !lastPoint.isDefault) { return; }
        lastPoint.value = newPoint;
        lastPoint.isDefault = false;
        if (parent != null) {
        	parent.setChanged(true);
        }
    } 
    public synchronized void setLastPointIsDefault(boolean def) {
        lastPoint.isDefault = def;
    }
    
    public String getName() {
        return name;
    }

    /* Sets the name of this data set and redraws the graph.
     * Properties name, label and style are not related to one 
     * another. Therefore, it can have values for all
     * three at the same time. 
     */
    
    public synchronized void setName(String newName){
        // Reference comparison: an equal string held in a different object still counts as a
        // change.
        if (name == newName) {
	    return;
	}
        name = newName;
        if (parent != null) {
	    parent.setChanged(true);
	}
    }
    
    /* Returns the ChartStyle of this series from the parent ChartDataView. */
    public JCChartStyle getStyle() {
	if(parent == null)
	    return null;
	int index = parent.getSeriesIndex(this);
	// A series that the parent does not list has no style.
	if(index < 0)
	    return null;
	return parent.getChartStyle(index);
    }

    /* Sets the ChartStyle of this series in the parent ChartDataView. */
    public synchronized void setStyle(jclass.chart.JCChartStyle newStyle) {
	if(parent == null)
	    return;
	int this_index = parent.getSeriesIndex(this);
	parent.setChartStyle(this_index, newStyle);
    }
    public int getDrawingOrder() {
        return drawingOrder;
    }
    
    /**
     * Specifies the drawing order of a data series.
     */
    public synchronized void setDrawingOrder(int newOrder) {
        if (drawingOrder == newOrder) {return;}
        drawingOrder = newOrder;
        if (parent != null) parent.setChanged(true);
    }

    public boolean getIsShowing()
    {return isShowing;}
    
    /**
     * Specifies whether a data series will be shown on the JCChart plot area.
     * -The default is true.
     */
    public synchronized void setIsShowing(boolean show) {
        // no need to recalculate anything if there's no change
        if (show == isShowing) {return;}
        isShowing = show;
        if (parent != null) parent.setChanged(true);
    }


    /*  should the data be shown in the legend? Default is true. */
    public boolean getIsShowingInLegend() 
        { return isShowingInLegend; }

    /**
     * Specifies whether a data series will be shown in the legend.
     * -The default is true.
     */
    public synchronized void setIsShowingInLegend(boolean show) {
        // no need to recalculate anything if there's no change
        if (show == isShowingInLegend) return;
        isShowingInLegend = show;
        if (parent != null) parent.setChanged(true);
    }

    public boolean getIsIncluded() {return isIncluded;}
    
    /**
     * Specifies whether a data series will be used in calculating the 
     * maximum and minimum values, which affect the selection of axes' 
     * end points.
     * -The default is true.
     */
    public synchronized void setIsIncluded(boolean include) {
        // no need to recalculate anything if there's no change
        if (include == isIncluded) return;
        isIncluded = include;
        if (parent != null) parent.setChanged(true);
    }
    public synchronized void setLabel(String s) {
	if (s == label) 
	    return;
	label = s;
	if (parent != null)
	   parent.setChanged(true);
    }
    public String getLabel() {
	if( label == null ) {
	    // Return a default label instead
	    label = new String("Series " + (drawingOrder+1));
	}
	return label;
    }


    public String toString() {
	String n = getName();
	if (n == null) {
	    return "Unnamed DataViewSeries";
	}
	return n;
    }
  
    
    /* Internal methods to the class */    
    /* Returns the number of x values available to this series */
    int maxXIndex(){
        // Returns a count, not an index. With no own x values it falls back to the parent's shared
        // x array, or to 0.
        int dataLength = 0;
        if(parent==null){
            dataLength = 0;
        } else if(parent.getX()==null){
            dataLength = 0;
        } else {
            dataLength = parent.getX().length;
        }
        if(xvalues==null){
            return dataLength;
        }        
        return xvalues.length;
    }

    int maxYIndex(){
        if(yvalues==null) return 0;
        return yvalues.length;
    }

    /* Returns the last index valid in both the x and the y values (at least 0) */    
    int maxIndex(){
        // Last index valid in both arrays. Example: 5 x values and 3 y values give min 3, so index
        // 2. No data gives 0.
        int maxAllowed = Math.min(maxXIndex(),maxYIndex());
        return Math.max(0,maxAllowed-1);
    }

    void getXMinMax(MinMax dlimits) {
        if(dlimits==null) return;
        // parent.holeValue is read in every case, so this needs a parent even when the series has
        // its own x values.
        dlimits.setMinMax((xvalues==null)? parent.getX():xvalues,
        parent.holeValue);
    }
    /**
     * Only ever lowers f.step to the smallest non-zero gap between neighbouring x values. Example:
     * x = {0, 2, 3} gives 1.
     */
    void calcStep(JCAxis f) {
        double xarray[] = (xvalues==null) ? parent.getX(): xvalues;
        if ( xarray == null || 
            xarray.length == 0) {
            return;
        }
        double temp_step;
        for (int i=1; i<xarray.length; i++) {;
            temp_step = xarray[i] - xarray[i-1];
            if (temp_step < 0) {
                temp_step = -temp_step;
            }
            if (temp_step < f.step && temp_step != 0.0) {
                f.step = temp_step;
            }
        }
        // Still MAX_VALUE means no non-zero gap was found, for instance with one value or all
        // equal, and the step falls back to 1.0. The early return above leaves f.step untouched.
        if (f.step == Double.MAX_VALUE) {
	    f.step = 1.0;
	}
    }


    void getYMinMax(MinMax dlimits){
        if(dlimits==null)
            return;
        dlimits.setMinMax(yvalues,parent.holeValue);
    }

    public double getX(int pt) {
    if(xvalues==null) {
        return parent.getX()[pt];
        }
    return xvalues[pt];
    }

    public double getY(int pt) {
	return yvalues[pt];
    }
    
    double[] getX(){
        return (xvalues==null) ? parent.getX() : xvalues;
    }
    double[] getY(){
        return yvalues;
    }
    
    void setX(double[] newX){
        xvalues = newX;
    }
    void setY(double[] newY){
        yvalues = newY;
    }
    
    /*  These methods return the index of the value nearest to the
     *  given value in the x or y values.
     */
    public int getX(double r) {
        return getPoint(r,getX());
    }
    
    public int getY(double r) {
        return getPoint(r,yvalues);
    }

    /**
     * Returns the index closest to value. On a tie the first index wins: {1, 3} with value 2 gives
     * 0. A null or empty array gives 0.
     */
    int getPoint(double value, double[] array) {
        if(array == null) {
            return 0;
        }
        int pt = 0;
        double distance = Double.MAX_VALUE;
        for (int i=0; i<array.length; i++) {
            double x = Math.abs(array[i] - value);
            if (x < distance) {
                distance = x;
                pt = i;
            }
        }
        return(pt);
    }
}
