// Stands in for the GUI builder's table value com.sun.jpropub.vj.vjcomp.vjtypes.VJTable (runtime not available): a grid of cells with row and column titles.
package com.sun.jpropub.vj.vjcomp.vjtypes;

public class VJTable {

    private Object[][] cells;
    private String[] rowTitles;
    private String[] columnTitles;

    public VJTable(int rows, int columns) {
	cells = new Object[rows][columns];
	rowTitles = new String[rows];
	columnTitles = new String[columns];
    }

    public int getNumRows() {
	return cells.length;
    }

    public int getNumColumns() {
	return columnTitles.length;
    }

    /** The cell's value: a Number, its text, or null when empty. */
    public Object getValue(int row, int column) {
	return cells[row][column];
    }

    public void setValue(int row, int column, Object value) {
	cells[row][column] = value;
    }

    /** Null when the row has no title. */
    public String getRowTitle(int row) {
	return rowTitles[row];
    }

    public void setRowTitle(int row, String title) {
	rowTitles[row] = title;
    }

    /** Null when the column has no title. */
    public String getColumnTitle(int column) {
	return columnTitles[column];
    }

    public void setColumnTitle(int column, String title) {
	columnTitles[column] = title;
    }
}
