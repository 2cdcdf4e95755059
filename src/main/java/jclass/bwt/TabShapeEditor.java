/*
 * Passes the converter's tab shape strings, values and enum-name prefix to the enum editor.
 */
package jclass.bwt;

import jclass.beans.EnumEditor;

public class TabShapeEditor extends EnumEditor {
    public TabShapeEditor() {
	super(TabManagerConverter.shape_strings, 
	      TabManagerConverter.shape_values,
	      "jclass.bwt.BWTEnum.");
    }
}
