package jclass.chart;

/**
 * Transient data of a pie chart data view: the size, position and slice
 * data of each pie.
 */
class PieChartInfo {
    PiePosition[] pos;
    PieData[] data;
    int num_pies;
    /** Size of the pie ellipse in pixels. */
    int width, height;
    /** 1 if any pie has an other slice, 0 otherwise. */
    int other_flag;
}
