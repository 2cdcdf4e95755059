package jclass.integrations.VisualJava.chart;

import com.sun.jpropub.vj.vjcomp.i18nutil.VJMessageCatalog;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

import jclass.bwt.JCTabManager;

/**
 * Customizer of JCDataChart: the data page and the format page (orientation picture and the two
 * axis pages) in a tab manager. The pages change the chart directly.
 */
public class VJChartCustomizer extends Panel implements Customizer {

    /**
     * Stays null when the bundle cannot be loaded, because the static block swallows the failure.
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

    /**
     * Nothing in this class fires through support; listeners are only stored.
     */
    private PropertyChangeSupport support = new PropertyChangeSupport(this);

    DataPanel dataPanel;
    FormatPanel formatPanel;

    public VJChartCustomizer() {
	setLayout(new BorderLayout());
	// The pages get this customizer now and get no chart until setObject.
	dataPanel = new DataPanel(this);
	formatPanel = new FormatPanel(this);

	JCTabManager tabs = new JCTabManager();
	tabs.addPage(VJMessageCatalog.getMessage(res, package_name + ".tab_data"), dataPanel);
	tabs.addPage(VJMessageCatalog.getMessage(res, package_name + ".tab_format"), formatPanel);
	add("Center", tabs);
    }

    /**
     * Hands the chart to the pages, which load their controls from it, and shows its orientation.
     */
    public void setObject(Object bean) {
	// A bean of any other type throws ClassCastException.
	JCDataChart chart = (JCDataChart) bean;
	dataPanel.setChart(chart);
	formatPanel.setChart(chart);
	// Orientation is set after both pages hold the chart.
	formatPanel.setOrientation(chart.getOrientation());
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
	support.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
	support.removePropertyChangeListener(l);
    }
}
