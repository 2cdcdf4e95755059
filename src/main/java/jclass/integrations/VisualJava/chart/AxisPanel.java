/*
 * Edits the labelling, title and grid settings of one chart axis. The constructor builds a
 * labelling group, holding the method choice with start date and time unit fields, and a second
 * group with the title field and grid checkbox. Control events write straight into the chart held
 * by CustPanel, and setAxis reads the chart's current values back into the controls. setChart must
 * run before setAxis or any event, since every accessor calls methods on getChart(); setAxis also
 * sets the xaxis flag that routes each accessor to the X1 or Y1 chart properties.
 */
package jclass.integrations.VisualJava.chart;

import com.sun.jpropub.vj.vjcomp.i18nutil.VJMessageCatalog;

import java.awt.Panel;
import java.util.Date;
import java.util.ResourceBundle;

import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCCheckbox;
import jclass.bwt.JCCheckboxGroup;
import jclass.bwt.JCComboBox;
import jclass.bwt.JCGridLayout;
import jclass.bwt.JCGroupBox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCLabel;
import jclass.bwt.JCTextField;
import jclass.chart.JCChartComponent;

class AxisPanel extends CustPanel implements JCActionListener, JCItemListener {

    /**
     * Stays null when the message bundle cannot be loaded, since any exception from getBundle is
     * swallowed; that null is then what VJMessageCatalog.getMessage receives for every lookup.
     */
    private static ResourceBundle res = null;
    private static final String package_name = "jclass.integrations.VisualJava.chart";

    static {
	try {
	    res = ResourceBundle.getBundle(package_name + ".VJChartDesignTimeMsgs");  
	} catch (Exception e) {
	    // do nothing if there is no resource bundle.
	}
    }

    // data	
    JCCheckbox gridOn;
    JCTextField title;
    // labels
    JCCheckboxGroup labels;
    JCTextField date;
    JCLabel startL;
    JCComboBox unit;
    JCLabel unitL;

    /**
     * Set only by setAxis, not by the constructor; until then it is false, so the accessors would
     * target the Y1 axis.
     */
    boolean xaxis; // true if this panel edits the x axis

    // time units, seconds through years
    static final long[] timeUnit_values = {
	JCChartComponent.SECONDS,
	JCChartComponent.MINUTES,
	JCChartComponent.HOURS,
	JCChartComponent.DAYS,
	JCChartComponent.WEEKS,
	JCChartComponent.MONTHS,
	JCChartComponent.YEARS
    };
    /**
     * Per instance, filled in the constructor at the index unitToIndex gives for each unit, so it
     * stays parallel to timeUnit_values; the unit combo box is built from it and its selected
     * index is used to read timeUnit_values back.
     */
    String[] timeUnit_strings = new String[timeUnit_values.length];



    AxisPanel(VJChartCustomizer cc, boolean isXaxis) {

	super(cc);
	// These entries must be filled before the combo box is created below, which takes its item
	// strings from this array.
	timeUnit_strings[unitToIndex(JCChartComponent.SECONDS)] = VJMessageCatalog.getMessage(res, package_name + ".lbl_seconds");
	timeUnit_strings[unitToIndex(JCChartComponent.MINUTES)] = VJMessageCatalog.getMessage(res, package_name + ".lbl_minutes");
	timeUnit_strings[unitToIndex(JCChartComponent.HOURS)] = VJMessageCatalog.getMessage(res, package_name + ".lbl_hours");
	timeUnit_strings[unitToIndex(JCChartComponent.DAYS)] = VJMessageCatalog.getMessage(res, package_name + ".lbl_days");
	timeUnit_strings[unitToIndex(JCChartComponent.WEEKS)] = VJMessageCatalog.getMessage(res, package_name + ".lbl_weeks");
	timeUnit_strings[unitToIndex(JCChartComponent.MONTHS)] = VJMessageCatalog.getMessage(res, package_name + ".lbl_months");
	timeUnit_strings[unitToIndex(JCChartComponent.YEARS)] = VJMessageCatalog.getMessage(res, package_name + ".lbl_years");

	
	// Create the basic dialog.
	setLayout(new JCGridLayout(2,1));

	//------------------------------------------------------------------
	// Labelling group
	JCGroupBox labelBox = new JCGroupBox(VJMessageCatalog.getMessage(res, package_name + ".gbx_axis_labelling"));
	labelBox.setLayout(new JCGridLayout(1,2));

	// Method for doing labels
	String [] labelStrings = null;
	int[] labelValues = null;

	// The isXaxis argument only picks which labelling choices are offered here; which chart axis
	// the accessors touch is decided later by setAxis.
	if (isXaxis) {
	    // only the x axis offers labels taken from the data
	    labelStrings = new String[3];
	    labelStrings[0] = VJMessageCatalog.getMessage(res, package_name + ".ckb_generated_labels");
	    labelStrings[1] = VJMessageCatalog.getMessage(res, package_name + ".ckb_time_labels");
	    labelStrings[2] = VJMessageCatalog.getMessage(res, package_name + ".ckb_labels_from_data");
	    labelValues = new int[3];
	    labelValues[0] = JCChartComponent.VALUE;
	    labelValues[1] = JCChartComponent.TIME_LABELS;
	    labelValues[2] = JCChartComponent.POINT_LABELS;
	} else {
	    labelStrings = new String[2];
	    labelStrings[0] = VJMessageCatalog.getMessage(res, package_name + ".ckb_generated_labels");
	    labelStrings[1] = VJMessageCatalog.getMessage(res, package_name + ".ckb_time_labels");
	    labelValues = new int[2];
	    labelValues[0] = JCChartComponent.VALUE;
	    labelValues[1] = JCChartComponent.TIME_LABELS;
	}

	// Each checkbox in the group carries the matching entry of labelValues, so the group's value
	// is the chart's annotation method constant.
	labels = JCCheckbox.makeGroup(labelStrings, labelValues, true);
	labels.addItemListener(this);

	labelBox.add(labels);

	// timebase/unit
	Panel labP = new Panel(); // positioning
	labP.setLayout(new JCGridLayout(2,2));
	startL = new JCLabel(VJMessageCatalog.getMessage(res, package_name + ".lbl_start_date"));
	labP.add(startL);
	date = new JCTextField();
	labP.add(date);
	date.addActionListener(this);
	
	unitL = new JCLabel(VJMessageCatalog.getMessage(res, package_name + ".lbl_time_units"));
	labP.add(unitL);
	unit = new JCComboBox(timeUnit_strings, null);
	unit.addItemListener(this);
	labP.add(unit);
	labelBox.add(labP);

	add(labelBox);
	//------------------------------------------------------------------
	// Miscellaneous group
	JCGroupBox miscBox = new JCGroupBox(VJMessageCatalog.getMessage(res, package_name + ".gbx_other"));
	miscBox.setLayout(new JCGridLayout(1,3));

	miscBox.add(new JCLabel(VJMessageCatalog.getMessage(res, package_name + ".lbl_title")));
	title = new JCTextField();

	miscBox.add(title);
	title.addActionListener(this);

	gridOn = new JCCheckbox(VJMessageCatalog.getMessage(res, package_name + ".ckb_grid_lines"));
	miscBox.add(gridOn);
	gridOn.addItemListener(this);

	add(miscBox);
    }

    // label value 2 means time labels
    void setLabelling(int labelValue) {
	// Selects the matching checkbox, refreshes the start date and unit from the chart, and enables
	// the date and unit controls with their labels only when the method is TIME_LABELS; for VALUE
	// or POINT_LABELS they stay visible but disabled.
	labels.setValue(labelValue);
	date.setText(getTimeBase().toString());
	date.enable(labelValue==JCChartComponent.TIME_LABELS);
	startL.enable(labelValue==JCChartComponent.TIME_LABELS);
	unitL.enable(labelValue==JCChartComponent.TIME_LABELS);
	unit.select(unitToIndex(getTimeUnit()));
	unit.enable(labelValue==JCChartComponent.TIME_LABELS);
    }

    /**
     * Text fields report through action events, so a typed title or date is applied only when the
     * field fires its action.
     */
    public void actionPerformed(JCActionEvent e) {
	Object source = e.getSource();
	if (source == title) {
	    // An empty title hides the axis title; see setTitleText.
	    setTitleText(title.getText());
	} else if (source == date) {
	    // Text is parsed with the deprecated Date(String) constructor, which throws
	    // IllegalArgumentException when the text cannot be read as a date; the time base then
	    // stays as it was.
	    try {
		setTimeBase(new Date(date.getText()));
	    } catch (IllegalArgumentException ex) {
	    }
	}
    }

    public void itemStateChanged(JCItemEvent e) {
	Object source = e.getSource();
	if (source == gridOn) {
	    // Checkbox state 1 means checked.
	    setGridIsShowing(gridOn.getState() == 1);
	} else if (source == unit) {
	    // The combo box lists units in timeUnit_values order, so the selected index maps straight
	    // to the unit constant.
	    setTimeUnit(timeUnit_values[unit.getSelectedIndex()]);
	} else if (source.getClass().getName().equals("jclass.bwt.JCCheckbox")) {
	    if (((JCCheckbox)source).getCheckboxGroup() == labels) {
		setAnnotationMethod(labels.getValue());
		// Reads the method back from the chart rather than using the group value, so the enabled
		// state of the time controls reflects what the chart holds.
		setLabelling(getAnnotationMethod());
	    }
	}
    }


    void setAxis(boolean isXaxis) {
	// Must run after setChart: it fixes which axis the panel edits and then loads labelling, grid
	// and title from the chart.
	xaxis = isXaxis;
	setLabelling(getAnnotationMethod());

	// grid
	gridOn.setState((getGridIsShowing()) ? 1 : 0);
	title.setText(getTitleText());
    }

    /**
     * Returns the index of the first table entry at least as large as unit, or -1 when unit
     * exceeds every entry; with the table in ascending order a listed unit maps to its own index,
     * for example MINUTES to 1.
     */
    int unitToIndex(long unit) {
	for (int i=0; i<timeUnit_values.length; i++) {
	    if (timeUnit_values[i] >= unit) {
		return i;
	    }
	}
	return -1;
    }


    /**
     * This and the accessors below pick the X1 or Y1 property of the chart by the xaxis flag.
     */
    private int getAnnotationMethod() {
	if (xaxis) {
	    return getChart().getX1AxisAnnotationMethod();
	} else {
	    return getChart().getY1AxisAnnotationMethod();
	}
    }
    private void setAnnotationMethod(int method) {
	if (xaxis) {
	    getChart().setX1AxisAnnotationMethod(method);
	} else {
	    getChart().setY1AxisAnnotationMethod(method);
	}
    }

    private Date getTimeBase() {
	return (xaxis)?getChart().getX1AxisTimeBase():
	    getChart().getY1AxisTimeBase();
    }
    private void setTimeBase(Date date) {
	if (xaxis) {
	    getChart().setX1AxisTimeBase(date);
	} else {
	    getChart().setY1AxisTimeBase(date);
	}
    }

    private long getTimeUnit() {
	return (xaxis)?getChart().getX1AxisTimeUnit():
	    getChart().getY1AxisTimeUnit();
    }
    private void setTimeUnit(long val) {
	if (xaxis) {
	    // The unit is narrowed from long to int for the chart setter.
	    getChart().setX1AxisTimeUnit((int)val);
	} else {
	    getChart().setY1AxisTimeUnit((int)val);
	}
    }


    private String getTitleText() {
	// Yields an empty string when the title is not showing, so the field appears blank even if the
	// chart keeps older text.
	return (xaxis)?(getChart().getX1AxisTitleIsShowing())?
	    getChart().getX1AxisTitleText():"":
	    (getChart().getY1AxisTitleIsShowing())?
	    getChart().getY1AxisTitleText():"";
    }
    private void setTitleText(String val) {
	if (xaxis) {
	    // A null or empty value clears the text and hides the title; any other value sets it and
	    // shows it.
	    if ((val != null) && !val.equals("")) {
		getChart().setX1AxisTitleText(val);
		getChart().setX1AxisTitleIsShowing(true);
	    } else {
		getChart().setX1AxisTitleText("");
		getChart().setX1AxisTitleIsShowing(false);
	    }
	} else {
	    if ((val != null) && !val.equals("")) {
		getChart().setY1AxisTitleText(val);
		getChart().setY1AxisTitleIsShowing(true);
	    } else {
		getChart().setY1AxisTitleText("");
		getChart().setY1AxisTitleIsShowing(false);
	    }
	}
    }

    private boolean getGridIsShowing() {
	return (xaxis)?getChart().getX1AxisGridIsShowing():
	    getChart().getY1AxisGridIsShowing();
    }

    private  void setGridIsShowing(boolean val) {
	if (xaxis) {
	    getChart().setX1AxisGridIsShowing(val);
	} else {
	    getChart().setY1AxisGridIsShowing(val);
	} 
    }
}
