/*
 * Base for chart renderers. A factory picks the subclass that matches a data view's chart type.
 * The constructor caches the view, its chart area and the type. recalc counts the showing series.
 * The pick and edit hooks do nothing unless overridden. When the change flag ends up cleared, the
 * clear is passed on to the data view.
 */
package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

import jclass.bwt.JCSerializable;

//
// Abstract class for drawing chart
//

abstract
class ChartDraw extends TrackChange implements Drawable, JCSerializable {
    int chartType = -1;
    ChartDataView dataObject;
    JCChartArea chartArea; // Quick reference to chartArea back pointer
    
    //
    // number of data series currently showing
    //
    int numActiveDataSeries;
    public static final int BASE_MARGIN = 10;

    /**
     * Radar and filled radar share one renderer, as do plot and scatter plot; any other type
     * throws IllegalArgumentException, so this never returns null.
     */
    public static ChartDraw makeDrawObject(ChartDataView d) {
	ChartDraw drawObj = null;
	switch (d.getChartType()) {
	case JCChart.POLAR: drawObj = new PolarChartDraw(d); break;
	case JCChart.RADAR:
	case JCChart.FILLED_RADAR: drawObj = new RadarChartDraw(d); break;
	case JCChart.STACKING_BAR: drawObj = new SBarChartDraw(d); break;
	case JCChart.AREA: drawObj = new AreaChartDraw(d); break;
	case JCChart.HILO: drawObj = new HiloChartDraw(d); break;
	case JCChart.CANDLE: drawObj = new CandleChartDraw(d); break;
	case JCChart.BAR: drawObj = new BarChartDraw(d); break;
	case JCChart.PLOT: 
	case JCChart.SCATTER_PLOT: drawObj = new PlotChartDraw(d); break;
	case JCChart.PIE: drawObj = new PieChartDraw(d); break;
	default: throw new IllegalArgumentException("Illegal chart type specified in ChartDraw");
	}
	return drawObj;
    }

    public ChartDraw(ChartDataView d) {
	dataObject = d;
	chartArea = d.chart.chartArea; // Quick access to chartArea info

	// chartType is copied once here, so it does not follow later type changes on the view.
	if (dataObject != null) {
	    chartType = dataObject.getChartType();
	}
    }
    
    public abstract void draw(Graphics g);
    
    public void recalc() {
	// The count is reset first, so a null or empty series array leaves zero.
	numActiveDataSeries = 0;
	ChartDataViewSeries series[] = dataObject.getSeries();
	if (series == null || series.length == 0) {
		return;
	}
	for (int i = 0; i < series.length; i++) {
		if (series[i].getIsShowing()) {
			numActiveDataSeries++;
		}
	}
    }

    JCDataIndex pick(Point pos, int mode) {
	return null;
    }

    void startEdit(JCDataIndex selection) {
    }

    void showEdit(JCDataIndex selection, int x, int y) {
    }

    int endEdit(JCDataIndex selection, int x, int y) {
	return -1;
    }
    
    Point unpick(int pt, int series) {
	return null;
    }

    /**
     * Only clearing is forwarded: once the flag is false the data view is cleared with
     * setChanged(false, false), while setting true leaves the view untouched.
     */
    public void setChanged(boolean newChange) {
	super.setChanged(newChange);
	if (!super.changed && dataObject != null) {
	    dataObject.setChanged(false, false);
	}
    }

    public void setChanged(boolean newChange, boolean set) {
	if (set) {
	    setChanged(newChange);
	} else {
	    // With set false the field is written directly, skipping super.setChanged, yet a false
	    // value still clears the data view.
	    super.changed = newChange;
	    if (!super.changed && dataObject != null) {
		dataObject.setChanged(false, false);
	    }
	}
    }
}
