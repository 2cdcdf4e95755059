package jclass.chart;

/**
 * This represents a data index to an element in the chart
 */
public class JCDataIndex {
    Object obj;
    ChartDataView dataView;
    ChartDataViewSeries series;
    int seriesIndex = -1;
    int point = -1;
    /**
     * Starts at the largest int so that any measured pixel distance compares as closer.
     */
    int distance = java.lang.Integer.MAX_VALUE;

    /**
     * Constructor. Creates a new instance of JCDataIndex
    */
    public JCDataIndex(int point, ChartDataViewSeries ser) {
        this.point = point;
        this.series = ser;
        if (ser != null) {
            // The index is looked up from the series' parent view; a null series leaves index -1
            // and no data view.
            this.seriesIndex = ser.parent.getSeriesIndex(ser);
            this.dataView = ser.parent;
        }
    }

    /**
      * Constructor. Creates a new instance of JCDataIndex
     */
     public JCDataIndex(ChartDataView dataView, ChartDataViewSeries series, int seriesIndex, int point) {
        this.dataView = dataView;
        this.point = point;
        this.series = series;
        this.seriesIndex = seriesIndex;
    }

    /**
     * This constructor leaves dataView null, so equals matches it only with other indexes that
     * also have no data view.
     */
    JCDataIndex(int point, ChartDataViewSeries ser, int seriesIndex) {
        this.point = point;
        this.series = ser;
        this.seriesIndex = seriesIndex;
    }

    /**
      * Returns the DataView the datapoint belongs to.
     */
     public ChartDataView getDataView() {
        return dataView;
    }

    /**
      * Returns the ChartDataViewSeries where the datapoint belongs to.
     */
     public ChartDataViewSeries getSeries() {
        return series;
    }

    /**
      * Returns the ChartDataViewSeries index where the datapoint belongs to.
     */
     public int getSeriesIndex() {
        return seriesIndex;
    }

    /**
      * Returns the point number.
     */
     public int getPoint() {
        return point;
    }

    /**
      * Returns the distance in pixels to the closest point.
     */
     public int getDistance() {
        return distance;
    }

    /**
      * Returns the Object that this index refers to.
     */
     public Object getObject() {
        return obj;
    }

    /**
      * Compare for equality of data view, series index and point.
     */
     public boolean equals(Object obj) {
        // Views are compared by reference and the series object is ignored; hashCode matches.
        if (obj == null)
            return false;
        else if (obj instanceof JCDataIndex) {
            JCDataIndex other = (JCDataIndex)obj;
            return (dataView == other.dataView && seriesIndex == other.seriesIndex && point == other.point);
        }
        return false;
    }

    public int hashCode() {
        return (System.identityHashCode(dataView) * 31 + seriesIndex) * 31 + point;
    }
}
