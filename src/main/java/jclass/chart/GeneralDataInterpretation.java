package jclass.chart;

import java.util.Vector;

import jclass.bwt.JCSerializable;

/**
 * This class knows about the GENERAL data interpretation.
 */
class GeneralDataInterpretation
    extends DataInterpretation	implements JCSerializable
{

    /**
     * The view is passed to the superclass, which supplies the view used by every method here.
     */
    GeneralDataInterpretation(ChartDataView view) {
	super(view);
    }
    
    /**
     * This is used to load in the data from a normal data source (
     * Chartable type).
     */
    void loadData(Chartable cs) {
	ChartDataViewSeries[] series = null;
	ChartDataViewSeries   s = null;
	
	int rows = cs.getNumRows();
	if (rows < 2)
	    return;

	// An odd row count leaves the last row unused; for example, 5 rows give 2 series.
	series = new ChartDataViewSeries[rows/2];
	// Batching is switched on so that clearing and replacing the series happen as one update, then
	// it goes back to its earlier state.
	boolean batched = view.getIsBatched();
	view.setIsBatched(true);
	view.setSeries(null);
	view.setX(null);

	// Each pair of rows (x, y) becomes one series.
	for (int i = 0, j = 0;	i+1 < rows;	i+=2, j++) {
	    s = new ChartDataViewSeries(view.toDoubleArray(cs.getRow(i)),
					view.toDoubleArray(cs.getRow(i+1)),
					view);
	    series[j] = s;
	    s.setDrawingOrder(j);
	}
	view.setSeries(series);
	view.changed = true;
	view.setIsBatched(batched);
    }



    /**
     * This is used to load in the data from a DIRECT data source (
     * Chartable type).  It assumes that the sequence is x1, y1, ...
     * xn, yn and creates one series for each pair of rows.  The series
     * that are generated are all direct, so they have no stored data,
     * just defer to the underlying DataSource.
     */
    void loadDirectData(Chartable cs) {
	ChartDataViewSeries   s = null;
	
	int rows = cs.getNumRows();
	if (rows < 2)
	    return;

	// One direct series per pair of rows, in place of the series loaded before.
	view.setSeries(null);
	for (int i = 0;	i+1 < rows;	i+=2) {
	    s = new DirectChartDataViewSeries((DirectChartDataView)view);
	    view.addSeries(s);
	}
	view.setChanged(true);
    }


    /**
     * The point belongs to series s, and its y values sit in source row 2s+1, so s=3 writes row 7.
     */
    boolean editPoint(int s, int p, double new_val) {
	if (((EditableChartable)view.dataSource).setDataItem((s*2)+1, p, new Double(new_val)))
	    return true;
	return false;
    }

    /**
     * Here s is a source row, not a series: even rows are x and odd rows are y of series s/2.
     */
    void changeValue(int s, int p) {

	double newVal = ((Number)view.dataSource.getDataItem(s, p)).doubleValue();
	ChartDataViewSeries series = view.getSeries(s/2);
	    
	if ((s % 2) == 0) {
	    double xs[] = series.getX();
	    xs[p] = newVal;
	}
	else {
	    double ys[] = series.getY();
	    ys[p] = newVal;
	}
    }

    void addValue(int s, int p) {

	ChartDataViewSeries series = view.getSeries()[s/2];
	double new_vals[];
	double old_vals[];

	if ((s % 2) == 0) {
	    old_vals = series.getX();
	}
	else {
	    old_vals = series.getY();
	}

	// The new array is one longer, with the source value placed at p and the old values from p
	// onward shifted right by one.
	new_vals = new double[old_vals.length + 1];

	if (p != 0) System.arraycopy(old_vals, 0, new_vals, 0, p);
	Number newVal = (Number)view.dataSource.getDataItem(s, p);
	new_vals[p] = newVal.doubleValue();
	// When p is the last index, nothing is left to shift.
	if (p != (new_vals.length - 1))
	    System.arraycopy(old_vals, p, new_vals, p + 1, new_vals.length - p - 1);

	if ((s % 2) == 0) {
	    series.setX(new_vals);
	}
	else
	    series.setY(new_vals);
    }

    void removeValue(int s, int p) {

	ChartDataViewSeries series = view.getSeries()[s/2];
	double new_vals[];
	double old_vals[];

	if ((s % 2) == 0) {
	    old_vals = series.getX();
	}
	else {
	    old_vals = series.getY();
	}

	// The value at p is dropped; p must lie within the old array, or arraycopy throws.
	new_vals = new double[old_vals.length - 1];

	System.arraycopy(old_vals, 0, new_vals, 0, p);
	System.arraycopy(old_vals, p + 1, new_vals, p, new_vals.length - p);
	
	if ((s % 2) == 0)
	    series.setX(new_vals);
	else
	    series.setY(new_vals);
    }

    void changeRow(int s, int p) {
	int realSeries = s/2;
	ChartDataViewSeries series = view.getSeries(realSeries);
	double[] newVals = view.toDoubleArray(view.dataSource.getRow(s));
	if ((s % 2) == 0)
	    series.setX(newVals);
	else
	    series.setY(newVals);
    }

    /**
     * The row s is taken as the x row, and s+1 is read as its y row.
     */
    void addRow(int s, int p) {
	ChartDataViewSeries cds =
	    new ChartDataViewSeries(view.toDoubleArray(view.dataSource.getRow(s)),
				    view.toDoubleArray(view.dataSource.getRow(s+1)),
				    view);
	view.addSeries(cds);
    }

    void removeRow(int s, int p) {
	view.removeSeries(s / 2);
    }

    void changeColumn(int s, int p) {
	super.changeColumn(s, p);
    }

    void addColumn(int s, int p) {
	super.addColumn(s, p);
    }

    void removeColumn(int s, int p) {
	super.removeColumn(s, p);
    }

    void changePointLabel(int s, int p) {
	super.changePointLabel(s, p);
    }
    
    void changeSeriesName(int s, int p) {
	view.getSeries(s).setName(view.dataSource.getSeriesName(s));
    }

    void changeSeriesLabel(int s, int p) {
	view.getSeries(s).setLabel(view.dataSource.getSeriesLabel(s));
    }
    /**
     * We need to resync everything here.
     */

    void reset(int s, int p) {
	loadData(view.dataSource);
	String[] pointLabels;
	pointLabels = view.dataSource.getPointLabels();
	// A null label array from the source keeps the current point labels.
	if (pointLabels != null) {
	    view.pointLabels.removeAllElements();
	    for (int i = 0; i < pointLabels.length; i++) {
		view.pointLabels.addElement(pointLabels[i]);
	    }
	}
	for (int i = 0; i < view.getNumSeries(); i++) {
	    ChartDataViewSeries cds = view.getSeries(i);
	    cds.name  = view.dataSource.getSeriesName(i);
	    cds.label = view.dataSource.getSeriesLabel(i);
	}
	view.name = view.dataSource.getName();
    }
    
    Vector getXVector(int series) {

	return view.dataSource.getRow(series*2);
    }

    Vector getYVector(int series) {

	return view.dataSource.getRow((series*2)+1);
    }
    
    /**
     * Series s reads x from row 2s and y from row 2s+1; anything that is not a Number becomes a
     * RuntimeException.
     */
    double getX(int s, int p) {
	Object value = view.dataSource.getDataItem(2*s, p);
	try {
	    return ((Number) value).doubleValue();
	}
	catch(Exception i) {
	    throw new RuntimeException("Chartable returned bad data object");
	}
    }

    double getY(int s, int p) {
	Object value = view.dataSource.getDataItem(2*s+1, p);
	try {
	    return ((Number) value).doubleValue();
	}
	catch(Exception i) {
	    throw new RuntimeException("Chartable returned bad data object");
	}
    }
}
