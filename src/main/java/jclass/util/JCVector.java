package jclass.util;

import java.util.Vector;

/**
 * A Vector whose setElementAt(int, Object) takes the index first and grows the vector as needed.
 */
public class JCVector extends Vector {

	public JCVector() {
		super();
	}

	/**
	 * Copies the elements of the array in order; a null array gives an empty vector.
	 */
	public JCVector(Object[] a) {
		// A null array gets Vector's usual capacity of 10.
		super(a == null ? 10 : a.length);
		if (a != null)
			for (int i = 0; i < a.length; i++)
				addElement(a[i]);
	}

	/**
	 * Sets the element at index. An index at or past the end grows the vector first, padding
	 * the new slots with null.
	 */
	public void setElementAt(int index, Object obj) {
		// E.g. size 2 and index 5 grows the size to 6, with slots 2 to 4 null.
		if (index >= size())
			setSize(index + 1);
		// Vector's own method, object first.
		setElementAt(obj, index);
	}

	/**
	 * Appends the object.
	 */
	public void add_2(Object obj) {
		addElement(obj);
	}
}
