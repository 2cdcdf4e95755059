/*
 * Compares PieSortPoints by slice value for a JCSortInterface sort, smallest first.
 */
package jclass.chart;

import jclass.util.JCSortInterface;

/**
 * Orders PieSortPoints by value, smallest first.
 */
class PieSortAscending implements JCSortInterface {

    public int compare(Object key1, Object key2) {
	double y1 = ((PieSortPoint) key1).y, y2 = ((PieSortPoint) key2).y;
	// Equal values and any NaN compare as 0.
	return (y1 < y2) ? -1 : ((y1 > y2) ? 1 : 0);
    }
}
