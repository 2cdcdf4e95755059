/*
 * Builds, through its static factories, the reader that fits a Chartable's data, loads it, and
 * then answers a ChartDataView's requests for series values and applies data-change notices.
 * Subclasses keep the loaded values and supply the per-value and per-row updates; the column
 * updates here are built from those.
 */
package jclass.chart;

import java.util.Vector;

import jclass.bwt.JCSerializable;

// This class and its subclasses interpret a Chartable's data for a data view.

abstract class DataInterpretation implements JCSerializable {
	ChartDataView 	view;

	/**
	 * Picks the subclass from the source's interpretation code, 0 for array and 1 for general,
	 * then loads it with loadData; any other code throws RuntimeException.
	 */
	static DataInterpretation getData(ChartDataView view, Chartable dataSource) {
		DataInterpretation	data;

		switch(dataSource.getDataInterpretation()) {
		case 0:
			data = new ArrayDataInterpretation(view);
			break;
		case 1:
			data = new GeneralDataInterpretation(view);
			break;
		default:
			throw new RuntimeException("Unknown Chartable data interpretation");
		}
		
		data.loadData(dataSource);
		return data;
	}

	/**
	 * Makes the same choice as getData, but loads with loadDirectData for a view that reads
	 * straight from its source.
	 */
	static DataInterpretation getDirectData(DirectChartDataView view, Chartable dataSource) {
		DataInterpretation	data;

		switch(dataSource.getDataInterpretation()) {
		case 0:
			data = new ArrayDataInterpretation(view);
			break;
		case 1:
			data = new GeneralDataInterpretation(view);
			break;
		default:
			throw new RuntimeException("Unknown Chartable data interpretation");
		}

		data.loadDirectData(dataSource);
		return data;
	}

	DataInterpretation(ChartDataView view) {
		this.view = view;
	}

	abstract void loadData(Chartable source);
	abstract void loadDirectData(Chartable source);

	abstract boolean editPoint(int series, int point, double newvalue);

	abstract void changeValue(int s, int i);
	abstract void addValue(int s, int i);
	abstract void removeValue(int s, int i);

	abstract void changeRow(int s, int i);
	abstract void addRow(int s, int i);
	abstract void removeRow(int s, int i);

	/**
	 * Applies the per-value update once for each row the data source reports, passing the row
	 * index as the series; the s argument is not used.
	 */
	void changeColumn(int s, int i) {
		int n = view.dataSource.getNumRows();
		for (int j = 0; j < n; j++)
			changeValue(j, i);
	}
	void addColumn(int s, int i) {
		int n = view.dataSource.getNumRows();
		for (int j = 0; j < n; j++)
			addValue(j, i);
	}
	void removeColumn(int s, int i) {
		int n = view.dataSource.getNumRows();
		for (int j = 0; j < n; j++)
			removeValue(j, i);
	}

	/**
	 * An index of -1 replaces every point label from the source; otherwise only label i is copied
	 * and the view is marked changed.
	 */
	void changePointLabel(int s, int i) {
		String[] labels  = view.dataSource.getPointLabels();
		if (i == -1) { 
			view.setPointLabels(labels); 
			return; 
		}
		view.pointLabels.setElementAt(i,labels[i]);
		view.setChanged( true );
	}

	abstract void changeSeriesName(int s, int i);
	abstract void changeSeriesLabel(int s, int i);
	abstract void reset(int s, int i);

	double[] getX(int series) { return view.toDoubleArray(getXVector(series)); }
	double[] getY(int series) { return view.toDoubleArray(getYVector(series)); }

	abstract Vector getXVector(int series);
	abstract Vector getYVector(int series);

	abstract double getX(int series, int index);
	abstract double getY(int series, int index);
}
