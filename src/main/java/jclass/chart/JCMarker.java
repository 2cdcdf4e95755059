package jclass.chart;

import jclass.bwt.JCSerializable;

/** 
	The JCMarker is used to mark axis values beyond the normal tick marks 
@see JCAxis
@see JCChartStyle
*/

public class JCMarker implements JCSerializable {

/**
 * A marker is placed either at this value on its axis or at a point of a series; nothing here
 * checks which is used.
 */
double value;	// value, point at which marker is to be drawn
ChartDataViewSeries series;
int point;
JCAxis axis;
JCChartStyle style;

JCMarker() { }

/** Set the value of the Marker on its axis */
public synchronized void setValue(double value) {
	this.value = value;
}

/** Get the value of the Marker on its axis */
public double getValue() {
	return this.value;
}

/** Get the style of the Marker */
public JCChartStyle getStyle() {
	return this.style;
}


/** 
 *	Set the axis that the Marker will be drawn against.  
 *  @param axis the JCAxis to be used
 */
public synchronized void setAxis(JCAxis axis) {
	this.axis = axis;
}

/** 
 *	Get the JCAxis that the Marker will be drawn against.
 */
public JCAxis getAxis() {
	return this.axis;
}

/**
 * If the marker is attached to a ChartDataViewSeries, the point within 
 * the ChartDataViewSeries can be set (the ordinal number of that point). 
 * Negative values are rejected.
 * @param point An <code>int</code> specifying the point.
 */
public synchronized void setPoint(int point) {
	// Zero is allowed; only negative point indexes are rejected.
	if (point < 0) {
		throw (new IllegalArgumentException(
				"Invalid value for Point in JCMarker"));
	}
	this.point = point;
}

/**
 * Get the point of the Series of the Marker
 */
public int getPoint() {
	return this.point;
}

/** 
 * set the series of the marker.
 * @param series ChartDataViewSeries of the Marker
 */
public synchronized void setSeries(ChartDataViewSeries series) {
	this.series = series;
} 

/**
 * get the series used by the marker
 */
public ChartDataViewSeries getSeries() {
	return this.series;
}

}
