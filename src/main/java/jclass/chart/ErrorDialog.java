/*
 * Shows error messages in one shared window, made on the first raise and reused after that; the
 * message is parsed as a JCString, and any action event, such as the OK button, hides the window.
 */
package jclass.chart;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;

import jclass.bwt.JCLabel;
import jclass.util.JCString;

class ErrorDialog extends Frame {
	static ErrorDialog dialog;
	JCLabel text;
	Button ok;

	ErrorDialog() {
		super("JClass Chart Error");
		setLayout(new BorderLayout());
		add("Center", text = new JCLabel());
		Container con = new Panel();
		add("South", con);
		con.setLayout(new FlowLayout());
		con.add(ok = new Button("OK"));
	}

	static void raise(String msg) {
		if (dialog == null) dialog = new ErrorDialog();
		dialog.text.setLabel(JCString.parse(dialog, msg));
		dialog.pack();
		dialog.show();
		dialog.toFront();
	}

	public boolean action(Event evt, Object arg) {
		hide();
		return true;
	}

}
