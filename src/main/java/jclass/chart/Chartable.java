package jclass.chart;

import java.util.Vector;

/**
 * The interface a data source implements so that a ChartDataView can read
 * its data.
 * <p>
 * With ARRAY data (0), row 0 holds the X values shared by all series and row
 * k+1 holds the Y values of series k.  With GENERAL data (1), series s uses
 * row 2s for its X values and row 2s+1 for its Y values.
 *
 * @see ChartDataView#setDataSource
 * @see EditableChartable
 */
public interface Chartable {

    /**
     * Returns the data interpretation: 0 for ARRAY, 1 for GENERAL.
     */
    public int getDataInterpretation();

    /**
     * Returns the data value at the given row and column, as a Number.
     */
    public Object getDataItem(int row, int col);

    /**
     * Returns the values of a row, as a Vector of Numbers.
     */
    public Vector getRow(int row);

    /**
     * Returns the number of rows.
     */
    public int getNumRows();

    /**
     * Returns the labels of the data points, or null if there are none.
     */
    public String[] getPointLabels();

    /**
     * Returns the name of a series, or null.
     */
    public String getSeriesName(int series);

    /**
     * Returns the label of a series, or null.
     */
    public String getSeriesLabel(int series);

    /**
     * Returns the name of the data as a whole, or null.
     */
    public String getName();
}
