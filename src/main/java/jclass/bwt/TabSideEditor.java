/*
 * Passes the converter's tab side strings, values and enum-name prefix to the enum editor.
 */
package jclass.bwt;

import jclass.beans.EnumEditor;

public class TabSideEditor extends EnumEditor {
    public TabSideEditor() {
	super(TabManagerConverter.side_strings,
	      TabManagerConverter.side_values,
	      "jclass.bwt.BWTEnum.");
    }
}
