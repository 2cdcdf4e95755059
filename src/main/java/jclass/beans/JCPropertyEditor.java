package jclass.beans;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import jclass.chart.PropertyFrame;

/**
 * A panel that edits the properties of an object, one row per property its BeanInfo gives:
 * a text field for plain values, a choice for tagged values, or the editor's own component
 * where the editor has one. A change is written back through the property's setter, the
 * object is repainted if it is a Component, and this editor's listeners are told.
 * It serves both as a property editor (for a property whose value is an object) and as a
 * bean customizer; the target and its listeners' support are JCTabEditor's.
 */
public class JCPropertyEditor extends JCTabEditor implements Customizer {

	public JCPropertyEditor() {
		setLayout(new GridBagLayout());
	}

	/**
	 * Called for each property editor created for the target's properties, before the editor is
	 * given its value, so that subclasses can set it up.
	 */
	protected void handleCustomEditor(PropertyEditor editor, PropertyDescriptor desc) {
	}

	public void setObject(Object bean) {
		// The Customizer entry point; it does the same as setValue.
		setValue(bean);
	}

	/** Sets the object to edit and builds a row for each of its properties that has an editor. */
	public void setValue(Object value) {
		target = value;
		// The rows of the previous object go first. A null object or a failed introspection leaves
		// the panel empty.
		removeAll();
		if (target == null)
			return;
		PropertyDescriptor[] pds;
		try {
			pds = Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors();
		} catch (Exception e) {
			return;
		}
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new java.awt.Insets(2, 4, 2, 4);
		for (int i=0; i < pds.length; i++) {
			PropertyDescriptor pd = pds[i];
			// This skips hidden and write-only properties, and indexed properties without plain
			// accessors, whose property type is null.
			if (pd.isHidden() || pd.getReadMethod() == null || pd.getPropertyType() == null)
				continue;
			PropertyEditor editor = null;
			try {
				// The descriptor's editor class is tried first. If it cannot be created, the
				// editor registered for the type is used instead.
				if (pd.getPropertyEditorClass() != null)
					editor = (PropertyEditor) pd.getPropertyEditorClass().newInstance();
			} catch (Exception e) {}
			if (editor == null)
				editor = PropertyEditorManager.findEditor(pd.getPropertyType());
			if (editor == null)
				continue;
			handleCustomEditor(editor, pd);
			try {
				// A getter that throws drops the row.
				editor.setValue(pd.getReadMethod().invoke(target, new Object[0]));
			} catch (Exception e) {
				continue;
			}
			Row row = new Row(editor, pd);
			Component c;
			// This tests the exact class, so a subclass of JCPropertyEditor is embedded through
			// getCustomEditor instead of getting a button.
			if (editor.getClass() == JCPropertyEditor.class) {
				// An object-valued property is edited in its own window.
				c = editButton(pd.getDisplayName(), editor.getValue());
			} else if (editor.supportsCustomEditor() && editor.getCustomEditor() != null) {
				c = editor.getCustomEditor();
			} else if (editor.getTags() != null) {
				Choice ch = new Choice();
				String[] tags = editor.getTags();
				for (int j=0; j < tags.length; j++)
					ch.addItem(tags[j]);
				// A value without a tag leaves the choice on its first item.
				if (editor.getAsText() != null)
					ch.select(editor.getAsText());
				ch.addItemListener(row);
				// A read-only property is shown but cannot be changed.
				ch.setEnabled(pd.getWriteMethod() != null);
				c = ch;
			} else {
				String text = editor.getAsText();
				TextField tf = new TextField(text == null ? "" : text, 20);
				tf.addActionListener(row);
				tf.setEditable(pd.getWriteMethod() != null);
				c = tf;
			}
			// Added after setValue above, so filling in the starting value writes nothing back to
			// the target.
			editor.addPropertyChangeListener(row);
			gc.gridx = 0;
			add(new Label(pd.getDisplayName()), gc);
			gc.gridx = 1;
			add(c, gc);
		}
		validate();
	}

	/** A button that edits the object in a PropertyFrame of its own. */
	static Button editButton(final String title, final Object object) {
		Button b = new Button("Edit...");
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Each click opens another frame on the same object.
				new PropertyFrame(title).setValue(object);
			}
		});
		return b;
	}

	/** Listens to one property's field or choice and to its editor. */
	class Row implements ActionListener, ItemListener, PropertyChangeListener {
		PropertyEditor editor;
		PropertyDescriptor desc;

		Row(PropertyEditor editor, PropertyDescriptor desc) {
			this.editor = editor;
			this.desc = desc;
		}

		// Enter in the text field; unparsable text puts back the editor's text.
		public void actionPerformed(ActionEvent e) {
			TextField tf = (TextField) e.getSource();
			try {
				editor.setAsText(tf.getText());
			} catch (IllegalArgumentException ex) {
				// Unparsable text puts back the editor's current text.
				tf.setText(editor.getAsText());
			}
		}

		public void itemStateChanged(ItemEvent e) {
			editor.setAsText(((Choice) e.getSource()).getSelectedItem());
		}

		// The editor's value changed: write it to the target.
		public void propertyChange(PropertyChangeEvent e) {
			Object value = editor.getValue();
			try {
				// A failing setter is ignored. The repaint and the event still happen.
				if (desc.getWriteMethod() != null)
					desc.getWriteMethod().invoke(target, new Object[] { value });
			} catch (Exception ex) {}
			if (target instanceof Component)
				((Component) target).repaint();
			// The old value is null so the event always fires, even when the value is equal to the
			// previous one.
			support.firePropertyChange(desc.getName(), null, value);
		}
	}
}
