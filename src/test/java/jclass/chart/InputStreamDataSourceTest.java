/*
 * Checks how InputStreamDataSource parses its text format, read here from a byte array. A header
 * names ARRAY or GENERAL, a name, counts and a hole value, and labels and rows of numbers follow.
 * Rows come back from getRow as lists of Doubles.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class InputStreamDataSourceTest {

    /**
     * Hole points read back as Double.MAX_VALUE, whatever hole value the header names.
     */
    static final Double HOLE = Double.MAX_VALUE;

    static InputStreamDataSource parse(String text) throws IOException {
	return new InputStreamDataSource(new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    public void arrayReadsLabelsThenXThenOneRowPerSeries() throws IOException {
	// Header: name Sales, 2 series, 3 points, hole value -1, and text after # is skipped. Row 0 is
	// the shared x, then there is one row per series. The spaced "2 e -1" still reads as 2e-1,
	// which is 0.2.
	InputStreamDataSource d = parse("ARRAY 'Sales' 2 3 HOLE -1  # hole value -1\n"
					+ "'Jan' 'Feb' 'Mar'\n"
					+ "'Month' 1 2 3\n"
					+ "'North' 1.5e3 HOLE -1\n"
					+ "'South' 2 e -1 +4 5E2\n");
	assertEquals(0, d.getDataInterpretation());
	assertEquals("Sales", d.getName());
	assertArrayEquals(new String[] {"Jan", "Feb", "Mar"}, d.getPointLabels());
	assertEquals(Arrays.asList(1.0, 2.0, 3.0), d.getRow(0));
	assertEquals("North", d.getSeriesName(0));
	assertEquals(Arrays.asList(1500.0, HOLE, HOLE), d.getRow(1));
	assertEquals("South", d.getSeriesName(1));
	assertEquals(Arrays.asList(0.2, 4.0, 500.0), d.getRow(2));
    }

    @Test
    public void arrayWithTReadsOneLinePerPoint() throws IOException {
	// With T, each line after the names line is one point: an optional label, then x, then one
	// value per series. The unlabelled last line gets an empty label.
	InputStreamDataSource d = parse("ARRAY 2 3 T\n'x' 'S1' 'S2'\n"
					+ "'a' 1 10 100\n'b' 2 20 200\n3 30 300\n");
	assertArrayEquals(new String[] {"a", "b", ""}, d.getPointLabels());
	assertEquals("S2", d.getSeriesName(1));
	assertEquals(Arrays.asList(1.0, 2.0, 3.0), d.getRow(0));
	assertEquals(Arrays.asList(100.0, 200.0, 300.0), d.getRow(2));
    }

    @Test
    public void generalGivesEachSeriesItsOwnXAndY() throws IOException {
	// Each series gives its own name and point count (A 2, B 3), then an x line and a y line, so 2
	// series make 4 rows.
	InputStreamDataSource d = parse("GENERAL 'G' 2 3 LABELS 'p' 'q' 'r'\n"
					+ "'A' 2\n0.5 1.5\n2.1 HOLE\n"
					+ "'B' 3\n1 2 3\n1.2e1 8.5 6\n");
	// getDataInterpretation is 0 for the ARRAY stream above and 1 for GENERAL.
	assertEquals(1, d.getDataInterpretation());
	assertEquals(4, d.getNumRows());
	assertArrayEquals(new String[] {"p", "q", "r"}, d.getPointLabels());
	assertEquals("B", d.getSeriesName(1));
	assertEquals(Arrays.asList(0.5, 1.5), d.getRow(0));
	assertEquals(Arrays.asList(2.1, HOLE), d.getRow(1));
	assertEquals(Arrays.asList(1.0, 2.0, 3.0), d.getRow(2));
	assertEquals(Arrays.asList(12.0, 8.5, 6.0), d.getRow(3));
    }

    @Test
    public void malformedStreamsAreIOExceptions() {
	String[] bad = {
	    "PLOT 1 2\n",				// not ARRAY or GENERAL
	    "ARRAY 1 2\n1 2\n3 x\n",			// a word where a value belongs
	    "ARRAY 1 3 'a' 'b' 4\n1 2 3\n1 2 3\n",	// point labels must be all or none
	};
	// Each text must already fail in the constructor, so reaching fail means it was accepted.
	for (String text : bad) {
	    try {
		parse(text);
		fail("accepted " + text);
	    } catch (IOException expected) {
	    }
	}
    }
}
