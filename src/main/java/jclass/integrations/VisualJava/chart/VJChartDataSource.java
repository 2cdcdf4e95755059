package jclass.integrations.VisualJava.chart;

import com.sun.jpropub.vj.vjcomp.vjtypes.VJTable;

import java.util.Observable;
import java.util.Vector;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.Chartable;

/**
 * Chartable over a VJTable. Each line of the table (a row, or a column when the data is in
 * columns) is one row of the Chartable; the titles of the lines name the series and the titles
 * across them label the points.
 * <p>
 * ARRAY: the first line holds the x values (the last one when y comes first), or x runs 1..n
 * when it is generated. GENERAL: the lines come in x, y pairs (y, x when y comes first); x is
 * never generated.
 * <p>
 * Every change of the table or of a setting tells the observers with a RESET update, so the
 * data view reloads everything.
 */
public class VJChartDataSource extends Observable implements Chartable {

    private VJTable table;
    /**
     * Defaults: ARRAY data in rows, x read from the table, x before y.
     */
    private int dataInterpretation = JCDataChart.ARRAY;
    private boolean dataInRows = true;
    private boolean autoX = false;
    private boolean yFirst = false;

    public VJChartDataSource() {
    }

    public void setData(VJTable table) {
	this.table = table;
	// Every setter notifies, even when the value is unchanged.
	changed();
    }

    public int getDataInterpretation() {
	return dataInterpretation;
    }

    public void setDataInterpretation(int interpretation) {
	dataInterpretation = interpretation;
	changed();
    }

    public boolean getDataInRows() {
	return dataInRows;
    }

    public void setDataInRows(boolean inRows) {
	dataInRows = inRows;
	changed();
    }

    public boolean getAutoX() {
	return autoX;
    }

    public void setAutoX(boolean auto) {
	autoX = auto;
	changed();
    }

    public boolean getYFirst() {
	return yFirst;
    }

    public void setYFirst(boolean yFirst) {
	this.yFirst = yFirst;
	changed();
    }

    private void changed() {
	setChanged();
	notifyObservers(new ChartDataModelUpdate(ChartDataModelUpdate.RESET, 0, 0));
    }

    //
    // table access in the current layout
    //

    private int numLines() {
	// With no table there are no lines or points, so nothing reads the table.
	if (table == null)
	    return 0;
	return dataInRows ? table.getNumRows() : table.getNumColumns();
    }

    private int numPoints() {
	if (table == null)
	    return 0;
	return dataInRows ? table.getNumColumns() : table.getNumRows();
    }

    private boolean generatedX() {
	return autoX && (dataInterpretation == JCDataChart.ARRAY);
    }

    /**
     * The table line read for a Chartable row; -1 is the generated x row.
     */
    private int lineOf(int row) {
	if (dataInterpretation == JCDataChart.GENERAL)
	    return yFirst ? (row ^ 1) : row;
	// Generated x: row 0 maps to -1 and row k maps to line k-1.
	if (generatedX())
	    return row - 1;
	// With y first, x is the last line: row 0 reads it and row k reads line k-1.
	if (yFirst)
	    return (row == 0) ? numLines() - 1 : row - 1;
	return row;
    }

    private String lineTitle(int line) {
	// Also covers -1, the generated x row, which has no title.
	if ((line < 0) || (line >= numLines()))
	    return null;
	return dataInRows ? table.getRowTitle(line) : table.getColumnTitle(line);
    }

    /**
     * A cell that holds no number is a hole (Double.MAX_VALUE, the data view's default).
     */
    private static Double toNumber(Object cell) {
	if (cell instanceof Number)
	    return new Double(((Number) cell).doubleValue());
	try {
	    // A null cell throws inside the try and also becomes a hole; the text "NaN" parses to NaN,
	    // not to a hole.
	    return Double.valueOf(cell.toString().trim());
	} catch (Exception e) {
	    return new Double(Double.MAX_VALUE);
	}
    }

    //
    // Chartable interface implementation
    //

    public Object getDataItem(int row, int column) {
	int line = lineOf(row);
	// Generated x runs 1..n: column 0 gives 1.
	if (line == -1)
	    return new Double(column + 1);
	// The table is indexed by row and then column, so a column layout swaps the arguments.
	return toNumber(dataInRows ? table.getValue(line, column) : table.getValue(column, line));
    }

    public Vector getRow(int row) {
	Vector v = new Vector();
	for (int i = 0; i < numPoints(); i++)
	    v.addElement(getDataItem(row, i));
	return v;
    }

    public int getNumRows() {
	// One extra row for the generated x values.
	return generatedX() ? numLines() + 1 : numLines();
    }

    /**
     * Null when no point has a title.
     */
    public String[] getPointLabels() {
	String[] labels = new String[numPoints()];
	boolean any = false;
	for (int i = 0; i < labels.length; i++) {
	    labels[i] = dataInRows ? table.getColumnTitle(i) : table.getRowTitle(i);
	    any |= (labels[i] != null);
	    // Missing titles become "", so a returned array never holds null.
	    if (labels[i] == null)
		labels[i] = "";
	}
	return any ? labels : null;
    }

    /**
     * The title of the series' y line, or null.
     */
    public String getSeriesName(int series) {
	// Series s has its y row at 2s+1 in GENERAL and at s+1 in ARRAY; lineOf then maps the row to a
	// table line.
	int yRow = (dataInterpretation == JCDataChart.GENERAL) ? 2 * series + 1 : series + 1;
	return lineTitle(lineOf(yRow));
    }

    public String getSeriesLabel(int series) {
	return getSeriesName(series);
    }

    public String getName() {
	return null;
    }
}
