/*
 * Edits data-level settings of a JCDataChart: whether series are read from rows or columns,
 * whether X values are generated, and legend, header and footer text. Checkbox events and text
 * field actions write directly into the chart from getChart(), and setChart loads the chart's
 * current values into the controls. In general mode, entered when the chart's data interpretation
 * is GENERAL, the generate-X checkbox is disabled.
 */
package jclass.integrations.VisualJava.chart;

import com.sun.jpropub.vj.vjcomp.i18nutil.VJMessageCatalog;

import java.awt.Panel;
import java.util.ResourceBundle;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCCheckbox;
import jclass.bwt.JCCheckboxGroup;
import jclass.bwt.JCGridLayout;
import jclass.bwt.JCGroupBox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCLabel;
import jclass.bwt.JCTextField;
import jclass.chart.JCChart;
import jclass.chart.JCChartComponent;

class DataPanel extends CustPanel implements JCItemListener, JCActionListener {

    private static ResourceBundle res = null;
    private static final String package_name = "jclass.integrations.VisualJava.chart";

    static {
      try {
        res = ResourceBundle.getBundle(package_name + ".VJChartDesignTimeMsgs");
      } catch (Exception e) {
        // do nothing if there is no resource bundle.
      }
    }

    /**
     * True while the chart uses the GENERAL data interpretation; it only controls whether autoX is
     * enabled.
     */
    private boolean generalMode = false;

    // Data section
    JCCheckboxGroup dataIn;
    JCCheckbox autoX;

    // Other
    JCCheckbox legend;
    JCTextField header;
    JCTextField footer;

    DataPanel(VJChartCustomizer cc) {

	super(cc);
	setLayout(new JCGridLayout(4,1));
	JCGroupBox orientationBox = new JCGroupBox(VJMessageCatalog.getMessage (res, package_name + ".gbx_data_orientation"));
	orientationBox.setLayout(new JCGridLayout(1,2));

	String [] dataStrings = new String[2];
	dataStrings[0] = VJMessageCatalog.getMessage (res, package_name + ".lbl_rows");
	dataStrings[1] = VJMessageCatalog.getMessage (res, package_name + ".lbl_columns");
	// Value 0 means rows and 1 means columns; itemStateChanged and setChart both rely on this
	// mapping.
	int[] dataValues = {0, 1};
	dataIn = JCCheckbox.makeGroup(dataStrings, dataValues, true);
	dataIn.setTitle(VJMessageCatalog.getMessage (res, package_name + ".lbl_data_is_in"));
	orientationBox.add(dataIn);
	dataIn.addItemListener(this);
	Panel p = new Panel();  // for positioning
	p.setLayout(new JCGridLayout(2,1));
	autoX = new JCCheckbox(VJMessageCatalog.getMessage (res, package_name + ".ckb_generate_x_values"));
	p.add(autoX);
	autoX.addItemListener(this);

	orientationBox.add(p);
	add(orientationBox);

	//--------------------------------------------
	// Other section
	//--------------------------------------------
	JCGroupBox other = new JCGroupBox(VJMessageCatalog.getMessage (res, package_name + ".gbx_other"));
	other.setLayout(new JCGridLayout(3,2));

	other.add(new JCLabel(VJMessageCatalog.getMessage (res, package_name + ".lbl_legend")));
	legend = new JCCheckbox("");
	other.add(legend);
	legend.addItemListener(this);

	header = new JCTextField("");
	other.add(new JCLabel(VJMessageCatalog.getMessage (res, package_name + ".lbl_header_text")));
	other.add(header);
	header.addActionListener(this);

	footer = new JCTextField("");
	other.add(new JCLabel(VJMessageCatalog.getMessage (res, package_name + ".lbl_footer_text")));
	other.add(footer);

	add(other);
	footer.addActionListener(this);

	// Starts outside general mode, so autoX is enabled until a chart says otherwise.
	setGeneralMode(false);
    }

    boolean getGeneralMode() {
	return generalMode;
    }

    void setGeneralMode(boolean general) {
	generalMode = general;

	// Now set the states of the linked objects in the dialog
	autoX.enable(!generalMode);
    }

    public void itemStateChanged(JCItemEvent e) {
	Object source = e.getSource();
	// The chart must already be set; each branch below calls it without a null check.
	JCDataChart c = getChart();

	if (source == legend) {
	    c.setLegendIsShowing(legend.getState() == 1);
	} else if (source == autoX) {
	    c.setAutoX(autoX.getState() == 1);
        } else if (source.getClass().getName().equals("jclass.bwt.JCCheckbox")) {
	    // A radio button from the data group: group value 0 (rows) sets data in rows to true, 1
	    // (columns) sets it to false.
	    if (((JCCheckbox)source).getCheckboxGroup() == dataIn)
	        c.setDataInRows((dataIn.getValue()==0));
	} 
    }

    public void actionPerformed(JCActionEvent e) {
	Object source = e.getSource();
	JCChartComponent c = getChart();
	if (c == null) // no chart set yet
	    return;

	String s = null;
	if (source == header) {
	    s = header.getText();
	    // Empty or null text hides the header; the text is still passed on, so the chart holds
	    // what the field held.
	    c.setHeaderIsShowing(((s == null) || s.equals("")) ? false : true);
	    c.setHeaderText(s);
	} else if (source == footer) {
	    s = footer.getText();
	    c.setFooterIsShowing(((s == null) || s.equals("")) ? false : true);
	    c.setFooterText(s);
	}
    }

    /**
     * Stores the chart through the base class, then reads its state back into every control; the
     * three locals are the same object seen through the JCChart, JCDataChart and JCChartComponent
     * types.
     */
    void setChart(JCDataChart c) {
	super.setChart(c);
	JCChart jc = getChart(); // JCChart stuff
	JCDataChart dc = getChart(); // jdatachart specific
	JCChartComponent cc = getChart(); // JChart common
	jc.getDataView(0);

	autoX.setState(((dc.getAutoX()) ? 1 : 0));
	legend.setState(((cc.getLegendIsShowing()) ? 1 : 0));

	// Inverse of the mapping in itemStateChanged: rows give 0, columns give 1.
	dataIn.setValue(dc.getDataInRows() ? 0 : 1);

	// A GENERAL data interpretation enters general mode and disables the generate-X checkbox.
	setGeneralMode(dc.getDataInterpretation() == JCDataChart.GENERAL);

	header.setText(cc.getHeaderText());
	footer.setText(cc.getFooterText());
    }
}
