package jclass.chart;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import jclass.beans.JCPropertyEditor;

/**
 * A BeanBox property editor that displays the screen in a custom editor.
 * It accepts the GUI interaction to allow setting the axis based on the
 * name of the axes within this ChartArea.
 */
public class ChartDataViewEditor extends JCPropertyEditor {


    /**
     * Gives an AxisSelector the axes of the owning chart area, picked by the property name, YAxis
     * or XAxis. Other editors and other property names are left untouched.
     */
    protected void handleCustomEditor(PropertyEditor editor, 
						PropertyDescriptor descriptor) {
        if (target == null) {
            return;
        }

	// Get the y-axes and x-axis from the JCChartArea
	// and send them the AxisSelector (PropertyEditor).

        try {
	    // Any exception here or below is swallowed by the empty catch, and the editor then gets no
	    // axes.
	    JCChartArea area =
		 ((ChartDataView)target).chart.chartArea;
	    if (area == null) {
	        return;
	    }

	    // Is this propertyEditor an AxisSelector?
	    if (editor instanceof AxisSelector) {

	        // Pass the axis selection to the editor.
	        if (descriptor.getName().equals("YAxis")) {
	            ((AxisSelector)editor).setAxes(area.yaxes);
	        } else 
                if (descriptor.getName().equals("XAxis")) {
	            ((AxisSelector)editor).setAxes(area.xaxes);
	        }
            }
        } catch (Exception e) {
	}
        
    }
}
