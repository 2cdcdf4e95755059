/*
 * A window that shows a JCPropertyEditor for one object, with a Close button below it. setValue
 * builds and shows the contents. The Close button and the window's close box both hide the frame
 * and do not dispose it.
 */
package jclass.chart;

import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclass.beans.JCPropertyEditor;

public class PropertyFrame extends Frame implements ActionListener {
	Button close;

	public PropertyFrame()
	{
		super();
	}
	public PropertyFrame(String title)
	{
		super(title);
	}
	/**
	 * Each call replaces the editor and Close panel, then packs and shows the frame.
	 */
	public void setValue(Object o)
	{
			removeAll();
			JCPropertyEditor pe = new JCPropertyEditor();
			pe.setValue(o);
			add("Center", pe);
			close = new Button("Close");
			close.addActionListener(this);
			Container p = new Panel();
			p.add(close);
			add("South", p);
			pack();
			show();
	}
	public boolean handleEvent(Event e)
	{
		if (e.id == Event.WINDOW_DESTROY)
			hide();
		return super.handleEvent(e);
	}
	public void actionPerformed(ActionEvent e)
	{
		// close is replaced on each setValue, so only the latest button matches here.
		if (e.getSource() == close) {
			hide();
		}
	}
}
