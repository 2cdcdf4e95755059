package jclass.bwt;

import jclass.beans.EnumEditor;

public class OrientationEditor extends EnumEditor {
    // Orientation names and values, paired by index; each name is a BWTEnum constant.
    static final String[] orientation_strings = {"HORIZONTAL", "VERTICAL"};
    static final int[] orientation_values = {BWTEnum.HORIZONTAL, BWTEnum.VERTICAL};

    public OrientationEditor() {
	// Both arrays must keep the same length and order, or names and values fall out of step.
	super(orientation_strings,
	      orientation_values,
	      "jclass.bwt.BWTEnum.");
    }
}
