/*
 * A data view whose name and point labels are read from its data source on every call, so the
 * setters for them do nothing. It observes an Observable source and marks itself changed on each
 * notice.
 */
package jclass.chart;

import java.util.Observable;

public class DirectChartDataView extends ChartDataView {


	DirectChartDataView(JCChart parent) {
		super(parent);
	}

	/**
	* Creates an empty DirectChartDataView. Its names, point labels and
	* values are read directly from the data source and cannot be set here.
	*/

	public DirectChartDataView() { }

	public void update(Observable o, Object arg) {

		setChanged(true);
	}

	public String getName() { 
		return dataSource.getName();
	}

	public void setName() { }

	public synchronized void setDataSource(Chartable source) {
		dataSource = source;
		dataInterpretation = DataInterpretation.getData(this, source);
		if (dataSource instanceof Observable ) {
			((Observable)dataSource).addObserver(this);
		}
		// This interpretation, loaded with loadDirectData, replaces the one built above.
		dataInterpretation = DataInterpretation.getDirectData(this, source);
		setChanged(true);
	}

	public String getPointLabel(int index) {
		return dataSource.getPointLabels()[index];
	}

	public synchronized void setPointLabel(int index, String label) {
	}

	public String[] getPointLabels() {
		return dataSource.getPointLabels();
	}

	public synchronized void setPointLabels(String[] labels) {
	}

	public ChartDataViewSeries addSeries(int index) {

		ChartDataViewSeries ser = null;

		// The index is clamped to 0..size, so 7 with three series appends at 3; it also becomes
		// the series' drawing order.
		if (index < 0) index = 0;
		if (index > series.size()) index = series.size();

		ser = new DirectChartDataViewSeries(this);
		ser.setDrawingOrder(index);
		series.insertElementAt(ser, index);
		setChanged(true);
		return ser;
	}
}
