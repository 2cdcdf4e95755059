package jclass.util;

/**
 * Compares two sort keys for JCqsort.
 */
public interface JCSortInterface {
	/** Returns a negative number, zero or a positive number as key1 sorts before, with or after key2. */
	int compare(Object key1, Object key2);
}
