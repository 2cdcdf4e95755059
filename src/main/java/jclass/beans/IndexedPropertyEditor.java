package jclass.beans;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.Array;

/**
 * Property editor for an array property. Its editor lists the elements; the chosen element is
 * edited in a text field if it is a String, otherwise through the element type's editor or,
 * where it has none, in a PropertyFrame. A change is stored into the array and the listeners are told.
 */
public class IndexedPropertyEditor extends PropertyEditorSupport
	implements ItemListener, ActionListener, PropertyChangeListener {

	Panel panel;
	List list;
	Component element;
	PropertyEditor editor;
	/**
	 * -1 while no element is shown.
	 */
	int index = -1;

	public IndexedPropertyEditor() {
	}

	public void setValue(Object value) {
		super.setValue(value);
		// The panel exists only after getCustomEditor. Before that, only the value is stored.
		if (panel != null)
			fill();
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public Component getCustomEditor() {
		if (panel == null) {
			panel = new Panel(new BorderLayout());
			list = new List(4);
			list.addItemListener(this);
			panel.add("West", list);
			fill();
		}
		return panel;
	}

	String label(int i) {
		return i + ": " + Array.get(getValue(), i);
	}

	/** Lists the elements and shows the first one. */
	void fill() {
		list.removeAll();
		Object a = getValue();
		// A null or non-array value shows an empty list and no element.
		int n = (a == null || !a.getClass().isArray()) ? 0 : Array.getLength(a);
		for (int i=0; i < n; i++)
			list.add(label(i));
		show(n > 0 ? 0 : -1);
	}

	/** Shows element i (none if i < 0) in an editor of its own. */
	void show(int i) {
		// The old element and its listener are removed first, so the old editor's later changes
		// cannot be written to the new index.
		if (element != null)
			panel.remove(element);
		if (editor != null)
			editor.removePropertyChangeListener(this);
		element = null;
		editor = null;
		index = i;
		if (i >= 0) {
			// The element type comes from the array's runtime class, e.g. String[] gives String.
			Class type = getValue().getClass().getComponentType();
			Object o = Array.get(getValue(), i);
			if (type == String.class) {
				TextField tf = new TextField((String) o, 20);
				tf.addActionListener(this);
				element = tf;
			} else if ((editor = PropertyEditorManager.findEditor(type)) == null || !editor.supportsCustomEditor()) {
				// An element with no editor of its own is edited in its own window.
				editor = null;
				element = JCPropertyEditor.editButton(label(i), o);
			} else {
				editor.setValue(o);
				editor.addPropertyChangeListener(this);
				element = editor.getCustomEditor();
			}
			// A text field or button keeps its height; an editor takes the room left.
			panel.add(editor == null ? "North" : "Center", element);
			list.select(i);
		}
		// Lay out again from the top, as the element's editor changes the size.
		Component top = panel;
		// Walk up to the outermost container. A Window is packed to the new size; anything else is
		// only validated.
		while (top.getParent() != null)
			top = top.getParent();
		if (top instanceof Window)
			((Window) top).pack();
		else
			top.validate();
	}

	/** Stores a new element value into the array. */
	void set(Object o) {
		// The element is stored in place, in the same array object the editor holds. The label is
		// updated before listeners are told.
		Array.set(getValue(), index, o);
		list.replaceItem(label(index), index);
		list.select(index);
		firePropertyChange();
	}

	public void itemStateChanged(ItemEvent e) {
		// A deselection leaves -1, which is ignored, so the shown element stays.
		if (list.getSelectedIndex() >= 0)
			show(list.getSelectedIndex());
	}

	public void actionPerformed(ActionEvent e) {
		set(((TextField) e.getSource()).getText());
	}

	public void propertyChange(PropertyChangeEvent e) {
		set(editor.getValue());
	}
}
