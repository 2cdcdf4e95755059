package jclass.beans;

import java.beans.PropertyEditorSupport;

/**
 * Property editor for an int property that takes one of a set of named values. tags[i] names
 * values[i]; the values need not be in index order. The Java initialization string is the
 * prefix followed by the tag, naming the constant.
 */
public class EnumEditor extends PropertyEditorSupport {

	String[] tags;
	int[] values;
	String javaPrefix;

	public EnumEditor(String[] tags, int[] values, String javaPrefix) {
		this.tags = tags;
		this.values = values;
		this.javaPrefix = javaPrefix;
	}

	/** The tag of the current value, or null if the value has none. */
	public String getAsText() {
		if (!(getValue() instanceof Number))
			return null;
		int val = ((Number)getValue()).intValue();
		// Stops at the shorter of the two arrays. The first matching value wins, so a value listed
		// twice always shows its first tag.
		for (int i=0; i < values.length && i < tags.length; i++)
			if (values[i] == val)
				return tags[i];
		return null;
	}

	/** Sets the value named by the tag; case is ignored. */
	public void setAsText(String text) throws IllegalArgumentException {
		for (int i=0; i < tags.length && i < values.length; i++)
			if (tags[i].equalsIgnoreCase(text)) {
				setValue(Integer.valueOf(values[i]));
				return;
			}
		// Text matching no tag leaves the value unchanged.
		throw new IllegalArgumentException(text);
	}

	public String[] getTags() {
		return tags;
	}

	public String getJavaInitializationString() {
		String tag = getAsText();
		// A value without a tag is written as String.valueOf of it, e.g. 7 gives "7". Prefix
		// "BWTEnum." with tag "VERTICAL" gives "BWTEnum.VERTICAL".
		return tag == null ? String.valueOf(getValue()) : javaPrefix + tag;
	}
}
