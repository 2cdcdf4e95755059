// Stand-in for a GUI builder at design time (not available): reads a chart bean's BeanInfo, makes the customizer it names and shows it beside the bean.
package beanhost;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.Introspector;

import jclass.chart.FileDataSource;
import jclass.chart.JCChart;
import jclass.chart.PropertyFrame;
import jclass.beans.JCPropertyEditor;

public class BeanHost {

	public static void main(String[] args) throws Exception {
		if (args.length < 1 || args.length > 2) {
			System.err.println("usage: BeanHost data-file [bean-class]   (bean-class: jclass.chart.JCChart, jclass.chart.JCChartComponent)");
			System.exit(2);
		}
		// Design time is never switched on, so Beans.isDesignTime() stays false, unlike inside a
		// GUI builder.
		JCChart chart = (JCChart) Beans.instantiate(BeanHost.class.getClassLoader(),
				args.length > 1 ? args[1] : "jclass.chart.JCChart");
		chart.getDataView(0).setDataSource(new FileDataSource(args[0]));
		show(new Frame(chart.getClass().getName()), chart, 20, 20, 520, 420);

		// Both chart beans name jclass.beans.JCPropertyEditor as their customizer: the project's
		// own window for one, PropertyFrame, makes it, sets the bean on it and shows it.
		BeanInfo info = Introspector.getBeanInfo(chart.getClass());
		Class customizer = info.getBeanDescriptor().getCustomizerClass();
		if (customizer != JCPropertyEditor.class)
			throw new IllegalStateException("customizer " + customizer + " is not a JCPropertyEditor");
		PropertyFrame frame = new PropertyFrame("Customizer: " + customizer.getName());
		frame.setLocation(560, 20);
		frame.setValue(chart);
	}

	static void show(Frame f, Component c, int x, int y, int w, int h) {
		f.add("Center", c);
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		f.setSize(w, h);
		f.setLocation(x, y);
		f.setVisible(true);
	}
}
