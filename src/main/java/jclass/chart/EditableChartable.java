package jclass.chart;

/**
 * A Chartable whose values can be changed, for example by editing a point
 * on the chart.
 */
public interface EditableChartable extends Chartable {

    /**
     * Sets the data value at the given row and column.
     * @return true if the value was accepted, false otherwise.
     */
    public boolean setDataItem(int row, int col, Object value);
}
