package jclass.chart;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.io.IOException;

import jclass.beans.JCTabEditor;
import jclass.bwt.BWTEnum;
import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCCheckbox;
import jclass.bwt.JCCheckboxGroup;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCLabel;
import jclass.bwt.JCTextField;

/**
 * Tab editor offering a choice of file, URL or no data source.
 */
public class DataSourceEditor extends JCTabEditor implements JCItemListener, JCActionListener {
	JCCheckbox			boxes[];
	JCCheckboxGroup		gr;
	JCTextField			tf;
	JCLabel				lb;
	
	public DataSourceEditor() {
		setLayout(new GridLayout(1,2));

		gr = new JCCheckboxGroup("Data Source Type");
		gr.setOrientation(BWTEnum.VERTICAL);
		gr.setRadioBehavior(true);

		// Three radio choices; the group starts on "No Data Source".
		boxes = new JCCheckbox[3];
		boxes[0] = new JCCheckbox("File Data Source");
		boxes[1] = new JCCheckbox("URL Data Source");
		boxes[2] = new JCCheckbox("No Data Source");

		gr.add(boxes[0]); gr.add(boxes[1]); gr.add(boxes[2]);
		add(gr);

		gr.setCurrent(boxes[2]);
		gr.addItemListener(this);

		Container	con = new Panel();
		con.setLayout(new FlowLayout());

		lb = new JCLabel("No Data Source");
		tf = new JCTextField();

		con.add(lb);
		con.add(tf);
		add(con);

		tf.addActionListener(this);
	}

	public void itemStateChanged(JCItemEvent e) {
		// Only the box turned on counts. It says what the text field is for; No Data Source
		// sets the value to null at once.
		if (e.getStateChange() != JCItemEvent.SELECTED) return;

		Object source = e.getSource();
		if (source == boxes[0]) lb.setLabel("File Name");
		else if (source == boxes[1]) lb.setLabel("URL");
		else {
			lb.setLabel("No Data Source");
			Object old = target;
			setValue(null);
			support.firePropertyChange(null, old, null);
		}
	}

	public void actionPerformed(JCActionEvent e) {
		// Enter makes the typed text a file or URL data source. A name that can't be read
		// leaves the value as it was.
		Object old = target;
		try {
			switch (gr.getValue()) {
			case 0: setValue(new FileDataSource(tf.getText())); break;
			case 1: setValue(new URLDataSource(tf.getText())); break;
			default: return;
			}
		} catch (IOException ex) {
			return;
		}
		support.firePropertyChange(null, old, target);
	}

	/**
	 * Always returns "null", whatever is selected.
	 */
	public String getJavaInitializationString() { return "null"; }
}
