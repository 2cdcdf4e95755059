/*
 * Passes the converter's color policy strings, matching values and enum-name prefix to the enum
 * editor.
 */
package jclass.bwt;

import jclass.beans.EnumEditor;

public class TabManagerColorPolicyEditor extends EnumEditor {
    public TabManagerColorPolicyEditor() {
	super(TabManagerConverter.color_strings, 
	      TabManagerConverter.color_values,
	      "jclass.bwt.BWTEnum.");
    }
}
