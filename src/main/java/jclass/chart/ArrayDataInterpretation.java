/*
 * Maps a row-oriented Chartable onto a chart data view: row 0 holds the X values shared by every
 * series, and each later row holds one series' Y values. Load and reset methods rebuild the view's
 * series while batching is switched on, then restore the caller's batching flag. The change, add
 * and remove callbacks take source row numbers, where row 0 is X and row n is series n-1.
 * editPoint, getY and getYVector take view series numbers and add one to reach the source row.
 */
package jclass.chart;

import java.util.Vector;

import jclass.bwt.JCSerializable;

class ArrayDataInterpretation extends DataInterpretation implements JCSerializable  {

	ArrayDataInterpretation(ChartDataView v)	{ super(v); }

	//---------------------------------------------------------------------------
	// data management methods
	//---------------------------------------------------------------------------

	void loadData(Chartable s) {
		// With fewer than two rows there is no series, so X and the series are cleared.
		int	rows = s.getNumRows();

		if (rows < 2) {
			boolean	batched = super.view.getIsBatched();

			// Batching stays on for the whole update; the previous flag is restored rather than
			// turned off.
			super.view.setIsBatched(true);
			super.view.setX(null);
			super.view.setSeries(null);
			super.view.setIsBatched(batched);
			return;
		}

		ChartDataViewSeries[] newSeries = new ChartDataViewSeries[rows - 1];
		super.view.getSeries();
		boolean	  batched = super.view.getIsBatched();
		
		super.view.setIsBatched(true);
		super.view.setSeries(null);
		super.view.setX(super.view.toDoubleArray(s.getRow(0)));

		for (int i = 1; i < rows; i++) {
			// Each later row becomes one series, and its drawing order is its position among the
			// series.
			ChartDataViewSeries	series = new ChartDataViewSeries(null, view.toDoubleArray(s.getRow(i)), view);

			newSeries[i - 1] = series;
			series.setDrawingOrder(i - 1);
		}

		super.view.setSeries(newSeries);
		super.view.changed = true;
		super.view.setIsBatched(batched);
	}

	void loadDirectData(Chartable s) {
		int						rows = s.getNumRows();
		ChartDataViewSeries[] 	newSeries; 
		boolean	  				batched;

		// Unlike loadData, too few rows leaves the view unchanged.
		if (rows < 2) {
			return;
		}

		newSeries = new ChartDataViewSeries[rows - 1];
		batched = super.view.getIsBatched();
		super.view.setIsBatched(true);
		super.view.setSeries(null);

		for (int i = 1; i < rows; i++) {
			// These series hold no copied arrays; each gets only the data view.
			ChartDataViewSeries	series = new DirectChartDataViewSeries((DirectChartDataView)view);

			newSeries[i - 1] = series;
			series.setDrawingOrder(i - 1);
		}

		super.view.setSeries(newSeries);
		super.view.changed = true;
		super.view.setIsBatched(batched);
	}

	//---------------------------------------------------------------------------
	// data editing methods
	//---------------------------------------------------------------------------

	boolean editPoint(int series, int point, double val) {
		// Requires a data source that implements EditableChartable; series + 1 turns the view
		// series number into a source row.
		return ((EditableChartable)view.dataSource).setDataItem(series + 1, point, Double.valueOf(val) );
	}

	void changeValue(int series, int point) {
		// series here is a source row: 0 updates the shared X array, and any other value updates
		// series series-1 in place.
		double				val = ((Number)view.dataSource.getDataItem(series, point)).doubleValue();

		if(series == 0)	 {
			super.view.getX()[point] = val;
		} 
		else {
			super.view.getSeries(series - 1).getY()[point] = val;
		}
	}

	void addValue(int series, int point) {
		double []oldA = (series == 0) ? super.view.getX() : super.view.getSeries()[series - 1].getY();
		// Inserts the source value at point into a copy that is one element longer. Example:
		// [1,2,3] with point 1 becomes [1,v,2,3].
		double []newA = new double[oldA.length + 1];
		
		if (point != 0) {
			System.arraycopy(oldA, 0, newA, 0, point);
		}

		newA[point] = ((Number)super.view.dataSource.getDataItem(series, point)).doubleValue();
		if (point != newA.length - 1) {
			System.arraycopy(oldA, point, newA, point + 1, newA.length - point - 1);
		}

		if (series == 0) {
			super.view.setX(newA);
		} 
		else {
			super.view.getSeries()[series - 1].setY(newA);
		}
	}

	void removeValue(int series, int point) {
		double []oldA = (series == 0) ? super.view.getX() : super.view.getSeries()[series - 1].getY();
		// Example: [1,2,3] with point 1 becomes [1,3].
		double []newA = new double[oldA.length - 1];
	
		System.arraycopy(oldA, 0, newA, 0, point);
		System.arraycopy(oldA, point + 1, newA, point, newA.length - point);

		if(series == 0) {
			super.view.setX(newA);
		} 
		else {
			super.view.getSeries()[series - 1].setY(newA);
		}
	}

	void changeRow(int series, int point) {
		if (series == 0) {
			super.view.setX(super.view.toDoubleArray(super.view.dataSource.getRow(0)));
		} 
		else {
			ChartDataViewSeries	allSeries[] = super.view.getSeries();

			// The rebuilt series keeps the old series' label and name.
			ChartDataViewSeries	newSeries = new ChartDataViewSeries(null, 
											view.toDoubleArray(super.view.dataSource.getRow(series)), 
											super.view);

			newSeries.label = allSeries[series - 1].label;
			newSeries.name = allSeries[series - 1].name;
			allSeries[series - 1] = newSeries;
			super.view.setSeries(allSeries);
		}
	}

	void addRow(int series, int point) {
		// Row 0 is X, so adding it creates no series; any other row is passed to addSeries.
		if (series == 0) {
			return;
		}

		ChartDataViewSeries	newSeries = new ChartDataViewSeries(null, 
										view.toDoubleArray(super.view.dataSource.getRow(series)), 
										super.view);

		super.view.addSeries(newSeries);
	}

	void removeRow(int series, int point) {
		if (series == 0) {
			return;
		}

		super.view.removeSeries(series - 1);
	}

	void changeColumn(int series, int point) {
		super.changeColumn(series, point); 
	}

	void addColumn(int series, int point) {
		super.addColumn(series, point); 
	}

	void removeColumn(int series, int point) {
		super.removeColumn(series, point); 
	}

	void changePointLabel(int series, int point) {
		super.changePointLabel(series, point);
	}

	void changeSeriesName(int series, int point) {
		if (series == 0) {
			return;
		}
	
		super.view.getSeries(series - 1).setName(super.view.dataSource.getSeriesName(series - 1));
	}

	void changeSeriesLabel(int series, int point) {
		if (series == 0) {
			return;
		}
	
		super.view.getSeries(series - 1).setLabel(super.view.dataSource.getSeriesLabel(series - 1));
	}

	void reset(int series, int point) {
		// A full reload, then point labels (only if the source supplies any), series names, series
		// labels and the view name are copied from the source.
		loadData(super.view.dataSource);

		String pointLabels[] = super.view.dataSource.getPointLabels();

		if (pointLabels != null)	{
			super.view.pointLabels.removeAllElements();
			for (int i = 0; i < pointLabels.length; i++) {
				super.view.pointLabels.addElement(pointLabels[i]);
			}
		}

		for (int i = 0; i < super.view.getNumSeries(); i++) {
			ChartDataViewSeries	sr = super.view.getSeries(i);
			
			sr.name = super.view.dataSource.getSeriesName(i);
			sr.label = super.view.dataSource.getSeriesLabel(i);
		}

		super.view.name = super.view.dataSource.getName();
	}

	//---------------------------------------------------------------------------
	// data access methods
	//---------------------------------------------------------------------------

	Vector getXVector(int series) {
		// All series share row 0, so the series argument is ignored.
		return super.view.dataSource.getRow(0);
	}

	Vector getYVector(int series) {
		return super.view.dataSource.getRow(series + 1);
	}

	double getX(int seriesIndex, int index) {
		// A value that is not a Number, including null, becomes a RuntimeException.
		Object	value = super.view.dataSource.getDataItem(0, index);

		try {
			return ((Number)value).doubleValue();
		} 
		catch (Exception e) { 
			throw new RuntimeException("Chartable returned bad data object");
		}
	}

	double getY(int seriesIndex, int index) {
		// seriesIndex + 1 skips the X row.
		Object	value = super.view.dataSource.getDataItem(seriesIndex + 1, index);

		try {
			return ((Number)value).doubleValue();
		} 
		catch (Exception e) { 
			throw new RuntimeException("Chartable returned bad data object");
		}
	}
}
