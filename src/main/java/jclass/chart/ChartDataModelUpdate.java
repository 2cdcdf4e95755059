package jclass.chart;

/**
 * A class used to notify the ChartDataView that a change has been made
 * to its DataModel.
 */

public class ChartDataModelUpdate {
    /**
     * Sent by DataModel to the ChartDataView when a single data item
     * (point) has been modified.
     */
    public static final int CHANGE_VALUE = 0;

    /**
     * Sent by DataModel to the ChartDataView when a single data item
     * (point) has been added.
     */
    public static final int ADD_VALUE = 1;

    /**
     * Sent by DataModel to the ChartDataView when a single data item
     * (point) has been removed.
     */
    public static final int REMOVE_VALUE = 2;

    /**
     * Sent by DataModel to the ChartDataView when multiple data items
     * (whole row) has been modified.
     */
    public static final int CHANGE_ROW = 3;

    /**
     * Sent by DataModel to the ChartDataView when multiple data items
     * (whole row) has been added.
     */
    public static final int ADD_ROW = 4;

    /**
     * Sent by DataModel to the ChartDataView when multiple data items
     * (whole row) has been removed.
     */
    public static final int REMOVE_ROW = 5;

    /**
     * Sent by DataModel to the ChartDataView when multiple data items
     * (whole column) have been modified.
     */
    public static final int CHANGE_COLUMN = 6;

    /**
     * Sent by DataModel to the ChartDataView when multiple data items
     * (whole column) have been added.
     */
    public static final int ADD_COLUMN = 7;

    /**
     * Sent by DataModel to the ChartDataView when multiple data items
     * (whole column) have been removed.
     */
    public static final int REMOVE_COLUMN = 8;

    /**
     * Sent by DataModel to the ChartDataview when a point label
     * has been modified.
     */
    public static final int CHANGE_POINT_LABEL = 9;

    /**
     * Sent by DataModel to the ChartDataview when a series label
     * has been modified.
     */
    public static final int CHANGE_SERIES_NAME = 10;

    /**
     * Sent by DataModel to the ChartDataview when a series value label
     * has been modified.
     */
    public static final int CHANGE_SERIES_LABEL = 11;
    
    /**
     * Sent by DataModel to the ChartDataview when DataModel data has been
     * recreated to start from scratch.
     */
    public static final int RESET = 12;

    /**
     * Row and column information for data type updates.
     */
    public int message, row, column;

    /**
     * Create an update.
     */
    public ChartDataModelUpdate(int message, int row, int column) {
	// No range check is made: message is stored even if it matches none of the constants above,
	// and row and column are not checked against the model. The fields stay public and can be
	// changed after construction.
	this.message = message;
	this.row = row;
	this.column = column;
    }
}
