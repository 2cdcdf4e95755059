package jclass.chart;

/**
 * The fraction (0 to 1) of the pie a slice takes, and its series index.
 */
class PiePercent {
    double pct;
    int index;
}
