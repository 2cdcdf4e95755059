package jclass.beans;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

/**
 * A BeanInfo built from tables. The bean class is named as a string; each row of the property
 * table is {propertyName, editorClassName}, where "" keeps the default editor. The event table
 * rows are {eventSetName, listenerType, addMethod, removeMethod}, the listener table rows the
 * listener method names of the matching event set. A null table leaves that part to the
 * Introspector.
 * Subclasses set useSuperBeanInfo and omit_props after this constructor has run, so the
 * descriptors are built only when they are asked for.
 */
public class GeneralBeanInfo extends SimpleBeanInfo {

	/** If true, the superclass's properties, events and methods are added to this class's. */
	protected boolean useSuperBeanInfo = true;

	/** Names of properties left out. */
	protected String[] omit_props;

	String beanClassName;
	String[][] names, events, listeners;

	public GeneralBeanInfo(String beanClassName, String[][] names) {
		this(beanClassName, names, null, null);
	}

	public GeneralBeanInfo(String beanClassName, String[][] names,
						   String[][] events, String[][] listeners) {
		this.beanClassName = beanClassName;
		this.names = names;
		this.events = events;
		this.listeners = listeners;
	}

	/** The bean class, loaded by name; null if it cannot be found. */
	Class getBeanClass() {
		try {
			// Loaded through this BeanInfo's own class loader, so the bean class must be visible
			// from it.
			return Class.forName(beanClassName, true, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * A null omit_props omits nothing. Names must match exactly, case included.
	 */
	boolean isOmitted(String name) {
		if (omit_props != null)
			for (int i=0; i < omit_props.length; i++)
				if (omit_props[i].equals(name))
					return true;
		return false;
	}

	/**
	 * One descriptor per row, in row order. A property without a setter is read-only; a row
	 * naming no getter is skipped, and so is an editor class that cannot be found.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		Class c = getBeanClass();
		if (names == null || c == null)
			return null;
		Vector list = new Vector();
		for (int i=0; i < names.length; i++) {
			String name = names[i][0];
			if (isOmitted(name))
				continue;
			PropertyDescriptor pd;
			try {
				// Needs a read and a write method, e.g. getTitle or isTitle together with
				// setTitle.
				pd = new PropertyDescriptor(name, c);
			} catch (IntrospectionException e) {
				try {
					// Retry with the getter alone, e.g. "title" gives getTitle. A null write
					// method makes the property read-only.
					String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
					pd = new PropertyDescriptor(name, c, "get" + cap, null);
				} catch (IntrospectionException e2) {
					continue;
				}
			}
			// A row of one element has no editor column and keeps the default editor.
			String editor = names[i].length > 1 ? names[i][1] : null;
			if (editor != null && editor.length() > 0) {
				try {
					// The editor is loaded through the bean's class loader. If it cannot be found,
					// the default editor stays.
					pd.setPropertyEditorClass(Class.forName(editor, true, c.getClassLoader()));
				} catch (ClassNotFoundException e) {}
			}
			list.addElement(pd);
		}
		PropertyDescriptor[] result = new PropertyDescriptor[list.size()];
		list.copyInto(result);
		return result;
	}

	/**
	 * The event sets of the event table. A listener type without a package is looked for in the
	 * bean's package.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		Class c = getBeanClass();
		if (events == null || c == null)
			return null;
		EventSetDescriptor[] result = new EventSetDescriptor[events.length];
		// The package prefix with its dot, e.g. "jclass.chart.JCChart" gives "jclass.chart.". A
		// name without a dot gives "" because lastIndexOf returns -1.
		String pkg = beanClassName.substring(0, beanClassName.lastIndexOf('.') + 1);
		try {
			for (int i=0; i < events.length; i++) {
				String type = events[i][1];
				if (type.indexOf('.') < 0)
					type = pkg + type;
				// listeners[i] must be the row for events[i]. One failing row makes the whole
				// result null, which leaves every event set to the Introspector.
				result[i] = new EventSetDescriptor(c, events[i][0],
									Class.forName(type, true, c.getClassLoader()),
									listeners[i], events[i][2], events[i][3]);
			}
		} catch (Exception e) {
			return null;
		}
		return result;
	}

	/**
	 * The superclass's BeanInfo, less the omitted properties, if useSuperBeanInfo is set and this
	 * class gives its own properties.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		Class c = getBeanClass();
		// Without its own property table, this class adds no superclass info.
		if (!useSuperBeanInfo || names == null || c == null || c.getSuperclass() == null)
			return null;
		final BeanInfo sup;
		try {
			// Read once here. The anonymous BeanInfo below filters its properties on every call,
			// so a later change to omit_props still takes effect.
			sup = Introspector.getBeanInfo(c.getSuperclass());
		} catch (IntrospectionException e) {
			return null;
		}
		BeanInfo info = new SimpleBeanInfo() {
			public PropertyDescriptor[] getPropertyDescriptors() {
				PropertyDescriptor[] pds = sup.getPropertyDescriptors();
				Vector list = new Vector();
				for (int i=0; pds != null && i < pds.length; i++)
					if (!isOmitted(pds[i].getName()))
						list.addElement(pds[i]);
				PropertyDescriptor[] result = new PropertyDescriptor[list.size()];
				list.copyInto(result);
				return result;
			}
			public EventSetDescriptor[] getEventSetDescriptors() {
				return sup.getEventSetDescriptors();
			}
			public MethodDescriptor[] getMethodDescriptors() {
				return sup.getMethodDescriptors();
			}
		};
		return new BeanInfo[] { info };
	}
}
