package jclass.chart;

import java.util.Observable;
import java.util.Vector;

import jclass.bwt.JCSerializable;

/**
 * ChartDataModel is an alternate way to add data to JCChart. The steps are:
 *						
 * <ol>
 * <li>Create a JCChart. - <code>JCChart chart = new JCChart();</code>
 * <li>Create a model that extends from this class - <code>MyModel model = new MyModel();</code>
 * <li>Add the model to your JCChart:
 *  <ul>						
 *     	<li><code>dataview = chart.getDataView(0);</code>				
 *	<li><code>dataview.setDataSource(model);</code>
 *  </ul>					
 * </ol>
 */
public abstract class ChartDataModel extends Observable implements EditableChartable, JCSerializable {

    /**
     The setDataItem method is used to set data values in the
     data model.
     The data model must be editable if this method is used
     to edit data.

     @param row 	The row for the data value (starts at 0).
     @param col 	The column for the data value (starts at 0).
     @param value The value to be set. It should be an object
     whose class is a subclass of Number. 
     @return 	   boolean True if value was set successfully,
     false otherwise.
     @see EditableChartable
    **/
    public abstract boolean setDataItem(int  row  ,
			       int  col  ,
			       Object value );


    /**
      Returns the data interpretation, which may be YX or XY.
      @return	int	YX, XY
    */
    public abstract int getDataInterpretation();
    
    /**
      The getDataItem method is used to get data values from the
      data model.

      @param row 	int The row for the data value (starts at 0).
      @param col 	int The column for the data value (starts at 0).
      @return 		Object The value requested.
     */
    public abstract Object getDataItem(int row,
			       int col);


    /**
      The getRow method is used to get a Vector (or other data structure)
      of values corresponding to the row number specified from the data model.

      @param row 	int The row number (starts at 0).
      @return 		Vector Vector containing the row values.
     */
    public abstract Vector getRow(int row);


    /**
      The getNumRows method is used to get the number of rows of data in
      the data model.
      The assumption here is that there are the same number of columns for
      each row.
      @return 		int The number of data rows.
     */
    public abstract int getNumRows();

    /**
      The getPointLabels method is used to get the labels for
      the data points in the data model.
      @return 	    String[] Labels for the data points in the data model.
     */
    public abstract String[] getPointLabels() ;

    /**
      The getSeriesName method is used to get the name associated
      with a data series in the data model.
      @return 	    String  The name of the data series.

     */
    public abstract String getSeriesName(int series);

    /**
     * Returns the label for the series at the given index. It is declared separately from
     * getSeriesName, so the two may return different text.
     */
    public abstract String getSeriesLabel(int index);

    /**
     * Returns the name of this data model as a whole, as distinct from the per-series names above.
     */
    public abstract String getName();
}
