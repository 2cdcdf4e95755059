package jclass.bwt;

import jclass.beans.EnumEditor;

public class ScrollbarDisplayEditor extends EnumEditor {
    // Scrollbar display names and values, paired by index; each name is a BWTEnum constant.
    // 0 shows no scrollbars.
    static final String[] scrollbar_strings = {"DISPLAY_NONE", "DISPLAY_AS_NEEDED", "DISPLAY_ALWAYS"};
    static final int[] scrollbar_values = {BWTEnum.DISPLAY_NONE, BWTEnum.DISPLAY_AS_NEEDED, BWTEnum.DISPLAY_ALWAYS};

    /**
     * A new display mode needs both its name and its value, at the same index in each array.
     */
    public ScrollbarDisplayEditor() {
	super(scrollbar_strings,
	      scrollbar_values,
	      "jclass.bwt.BWTEnum.");
    }
}
