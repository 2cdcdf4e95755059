// Stand-in for the GUI builder that hosts JCDataChart (not available): fills a VJTable from a text file, shows the chart in one Frame and its customizer in another.
package vjhost;

import com.sun.jpropub.vj.vjcomp.vjtypes.VJTable;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jclass.integrations.VisualJava.chart.JCDataChart;
import jclass.integrations.VisualJava.chart.VJChartCustomizer;

public class VJHost {

	/**
	 * The file's first line holds the column titles; each further line a row title, then the row's cells.
	 * Words are split on white space.
	 */
	public static VJTable read(String file) throws IOException {
		List<String[]> lines = new ArrayList<>();
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			for (String s; (s = in.readLine()) != null; )
				if (!s.trim().isEmpty())
					lines.add(s.trim().split("\\s+"));
		}
		String[] titles = lines.get(0);
		VJTable table = new VJTable(lines.size() - 1, titles.length);
		for (int c = 0; c < titles.length; c++)
			table.setColumnTitle(c, titles[c]);
		for (int r = 0; r < table.getNumRows(); r++) {
			String[] words = lines.get(r + 1);
			table.setRowTitle(r, words[0]);
			for (int c = 0; c < titles.length && c + 1 < words.length; c++)
				table.setValue(r, c, words[c + 1]);
		}
		return table;
	}

	public static void main(String[] args) throws IOException {
		JCDataChart chart = new JCDataChart();
		chart.setData(read(args.length > 0 ? args[0] : "stubs/vjhost/table.txt"));
		show(new Frame("JCDataChart"), chart, 100, 50, 500, 400);

		VJChartCustomizer customizer = new VJChartCustomizer();
		customizer.setObject(chart);
		show(new Frame("VJChartCustomizer"), customizer, 620, 50, 0, 0);
	}

	// a size of 0 packs the frame
	static void show(Frame f, java.awt.Component c, int x, int y, int w, int h) {
		f.add(c);
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		if (w == 0)
			f.pack();
		else
			f.setSize(w, h);
		f.setLocation(x, y);
		f.setVisible(true);
	}
}
