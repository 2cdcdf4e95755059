package jclass.chart;

/**
 * A slice value and its series index, as sorted for the pie.
 */
class PieSortPoint {
    int index;
    double y;
}
