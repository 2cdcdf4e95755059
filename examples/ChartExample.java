// Example: shows a JCChart of the chart type named on the command line, with its data read from a file.
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jclass.chart.ChartDataView;
import jclass.chart.FileDataSource;
import jclass.chart.JCChart;

public class ChartExample {
	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: ChartExample CHART_TYPE data-file   (CHART_TYPE: PLOT, BAR, PIE, ...)");
			System.exit(2);
		}
		// The type name is upper-cased and read by reflection as a static int field of JCChart, so
		// "pie" selects JCChart.PIE; an unknown name throws NoSuchFieldException out of main.
		JCChart chart = new JCChart(JCChart.class.getField(args[0].toUpperCase()).getInt(null));
		ChartDataView view = chart.getDataView(0);
		view.setDataSource(new FileDataSource(args[1]));
		// Set after the data source, so the header reads the view's name once the file is
		// attached.
		chart.getHeader().setText(view.getName());
		chart.getHeader().setIsShowing(true);
		chart.getFooter().setText(args[0].toUpperCase() + " chart of " + args[1]);
		chart.getFooter().setIsShowing(true);
		chart.getLegend().setIsShowing(true);

		Frame frame = new Frame("JCChart " + args[0]);
		frame.add("Center", chart);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window exits the JVM, since the AWT event thread otherwise keeps it
				// running.
				System.exit(0);
			}
		});
		frame.setSize(560, 420);
		frame.setVisible(true);
	}
}
