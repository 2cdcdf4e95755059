package jclass.chart;

/**
 * Slice data of one pie.
 */
class PieData {
    PieSortPoint[] sortPoints;
    /** One per series, plus the other slice in the last slot. */
    PiePercent[] percents;
    boolean[] exploded;
    /** True when all the slices of the pie are zero. */
    boolean zero_pie;
    int num_slices_pie;
    int other_slice;
    /** 1 if the pie has an other slice, 0 otherwise. */
    int other_flag;
    int lastDrawnSlice;
}
