/*
 * Stacks an orientation picture and two AxisPanels, x over y, each wrapped in its own group box.
 * setChart hands the chart to both axis panels and then calls setAxis(true) and setAxis(false), so
 * each binds to the X1 or Y1 properties and loads its controls; a null chart returns before the
 * axis panels are touched.
 */
package jclass.integrations.VisualJava.chart;

import com.sun.jpropub.vj.vjcomp.i18nutil.VJMessageCatalog;

import java.util.ResourceBundle;

import jclass.bwt.JCGridLayout;
import jclass.bwt.JCGroupBox;
import jclass.bwt.JCLabel;

class FormatPanel extends CustPanel  {

    private static ResourceBundle res = null;
    private static final String package_name = "jclass.integrations.VisualJava.chart";
  
    static {
      try {
        res = ResourceBundle.getBundle(package_name + ".VJChartDesignTimeMsgs");
      } catch (Exception e) {
        // do nothing if there is no resource bundle.
      }
    }

    JCLabel orDisplay;

    AxisPanel xaxis;
    AxisPanel yaxis;

    FormatPanel(VJChartCustomizer cc) {
	super(cc);

	setLayout(new JCGridLayout(7,1));
	orDisplay = new JCLabel();
	add(orDisplay);

	JCGroupBox xgb = new JCGroupBox(VJMessageCatalog.getMessage (res, package_name + ".gbx_x_axis"));
	xgb.setLayout(new JCGridLayout(1,1));
	xaxis = new AxisPanel(cc, true);
	xgb.add(xaxis);
	add(xgb);

	JCGroupBox ygb = new JCGroupBox(VJMessageCatalog.getMessage (res, package_name + ".gbx_y_axis"));
	ygb.setLayout(new JCGridLayout(1,1));
	yaxis = new AxisPanel(cc, false);
	ygb.add(yaxis);
	add(ygb);

	// Shows orientation 1 before any chart is set; the image comes from VJImageMaker for the given
	// value.
	setOrientation(1);
    }

   void setOrientation(int val) {
	orDisplay.setLabel(VJImageMaker.getOrientationImage(this, val));
   }

    public void setChart(JCDataChart c) {
	super.setChart(c);

	if (getChart() == null) {
	    // This could happen during init.
	    return;
	}

	// update xaxis panel and yaxis panel

	xaxis.setChart(getChart());
	yaxis.setChart(getChart());

	xaxis.setAxis(true);
	yaxis.setAxis(false);

    }
}
