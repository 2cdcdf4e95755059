/*
 * A series that holds no values of its own: each getter finds its position with getSeriesIndex,
 * then reads the name and label from the parent's data source and the values from the parent's
 * data interpretation. Its setters do nothing, and an edit goes through the parent, which marks
 * itself changed only when the edit is accepted.
 */
package jclass.chart;

/**
 * A series of data whose name, label and values are read directly from
 * the parent view's data source.  They cannot be set through this series.
 */
public class DirectChartDataViewSeries extends ChartDataViewSeries {

	public DirectChartDataViewSeries() {
		super();
		firstPoint = 0;
	}

	DirectChartDataViewSeries(DirectChartDataView parent) {
		super(null, null, parent);
		firstPoint = 0;
	}

	public void editPoint(int point, double value) {
		if (parent.editPoint(this, point, value))
			parent.setChanged( true );
	}

	DirectChartDataView	getParent()			{ 
		return (DirectChartDataView)parent; 
	}

	public String getName() {
		return parent.dataSource.getSeriesName(parent.getSeriesIndex(this));
	}

	public synchronized void setName(String name) { }

	public String getLabel() {
		return parent.dataSource.getSeriesLabel(parent.getSeriesIndex(this));
	}

	public synchronized void setLabel(String label) { }

	/**
	 * Returns the count of x values, not the last index.
	 */
	int maxXIndex() {
		return parent.dataInterpretation.getXVector(parent.getSeriesIndex(this)).size();
	}

	int maxYIndex() {
		return parent.dataInterpretation.getYVector(parent.getSeriesIndex(this)).size();
	}

	/**
	 * Scans the series' x values along with the parent's hole value.
	 */
	void getXMinMax(MinMax mm) {
		mm.setMinMax(parent.dataInterpretation.getX(parent.getSeriesIndex(this)),parent.holeValue);
	}

	void getYMinMax(MinMax mm) {
		mm.setMinMax(parent.dataInterpretation.getY(parent.getSeriesIndex(this)),parent.holeValue);
	}

	public double getX(int i) {
		return parent.dataInterpretation.getX(parent.getSeriesIndex(this),i);
	}

	public double getY(int i) {
		return parent.dataInterpretation.getY(parent.getSeriesIndex(this),i);
	}

	/**
	 * Returns the values as a double array built from the interpretation's vector.
	 */
	double[] getX() {
		return parent.toDoubleArray( parent.dataInterpretation.getXVector(  parent.getSeriesIndex(this) ) );
	}

	double[] getY() {
		return parent.toDoubleArray( parent.dataInterpretation.getYVector(  parent.getSeriesIndex(this) )  );
	}

	void setX(double[] v) { }

	void setY(double[] v) { }
}
