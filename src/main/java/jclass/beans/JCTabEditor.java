package jclass.beans;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import jclass.bwt.JCContainer;

/**
 * A property editor that is its own editing component. Subclasses lay out their controls in
 * this container and tell the listeners of a change through support.
 */
public class JCTabEditor extends JCContainer implements PropertyEditor {

	/** The value being edited. */
	protected Object target;

	/**
	 * Events carry this editor as their source.
	 */
	protected PropertyChangeSupport support = new PropertyChangeSupport(this);

	public JCTabEditor() {
	}

	public void setValue(Object value) {
		target = value;
	}

	public Object getValue() {
		return target;
	}

	public boolean isPaintable() {
		return false;
	}

	public void paintValue(Graphics g, Rectangle box) {
	}

	public String getJavaInitializationString() {
		// The value cannot be written as Java code.
		return "null";
	}

	/** The value has no text form. */
	public String getAsText() {
		return null;
	}

	public void setAsText(String text) throws IllegalArgumentException {
		// Always throws, with the text as the message, because the value has no text form.
		throw new IllegalArgumentException(text);
	}

	public String[] getTags() {
		return null;
	}

	public Component getCustomEditor() {
		// The editor is itself the editing component, so only one view of it can be shown at a
		// time.
		return this;
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		support.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		support.removePropertyChangeListener(l);
	}
}
