/*
 * Parses a whole text stream once, at construction, into rows of Double values that are then
 * served through the Chartable methods. ctor sets up a StreamTokenizer, and init reads the header
 * (style word, optional quoted name, series and data counts, optional T and HOLE). It then hands
 * off to readArrayData or readGeneralData, which fill data, seriesNames and pointLabels. The
 * tokenizer is dropped after parsing, so later calls only read the stored vectors. Hole values are
 * stored as Double.MAX_VALUE.
 */
package jclass.chart;

import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.util.Vector;

import jclass.bwt.JCSerializable;
import jclass.util.JCVector;

/**
 * An InputStreamDataSource parses a text data stream.
 * <p>
 * The data must start with the word ARRAY or GENERAL, optionally followed
 * by a quoted name, the series count and the data count.  An optional
 * T and an optional HOLE value may follow.  Strings are enclosed in
 * single quotes, '#' starts a comment and '+' signs are ignored.  A value
 * may be given as a number or as the word HOLE.
 *
 * @see ChartDataView
 */
public class InputStreamDataSource
    implements Chartable, JCSerializable
{
    /**
     * Exists only while ctor runs; it is set to null once init returns.
     */
    private StreamTokenizer tokenizer;
    /**
     * One Vector of Doubles per row: ARRAY gives numSeries+1 rows with the x values first, and
     * GENERAL gives an x row then a y row for each series.
     */
    private Vector          data = new Vector();
    private int             dataInterpretation;
    private String          name;
    private Vector          seriesNames = new Vector();
    private Vector          pointLabels = new Vector();
    /**
     * Stays 0 unless a HOLE value is declared, and getNextDouble treats 0 as "no hole value".
     */
    private double          holeValue;

    /**
     * Also matches ttype, since StreamTokenizer reports a quoted string with the quote character
     * as its type.
     */
    private final char 	    QUOTE  = '\'';
    
    
    static final int PARSE_ERR_DATA_STYLE = 1;
    static final int PARSE_ERR_HOLE_OR_VALUE = 2;
    static final int PARSE_ERR_POINT_LABEL = 3;
    
    public InputStreamDataSource(InputStream inStream) throws IOException {

	ctor(inStream);

    }

    /**
     * Lets a subclass build the object first and call ctor with its own stream later.
     */
    protected InputStreamDataSource() {}

    protected void ctor(InputStream inStream) throws IOException {

	tokenizer = new StreamTokenizer(inStream);

	tokenizer.commentChar('#');
	tokenizer.quoteChar(QUOTE);
	tokenizer.slashSlashComments(false);
	tokenizer.slashStarComments(false);
	tokenizer.eolIsSignificant(false);
	// Word tokens arrive in lower case, so keywords such as "array", "t" and "hole" are matched in
	// any case; quoted strings keep their case.
	tokenizer.lowerCaseMode(true);
	// StreamTokenizer reads no exponent, so getNextDouble puts one together from the tokens that
	// follow.
	tokenizer.parseNumbers();
	// Pseudo - handle the + sign, right now we just ignore the sign 
	tokenizer.whitespaceChars('+', '+');

	


	init();
	tokenizer = null;
	return;
    }


    /**
     * Reads one value, treating the word HOLE, or a number equal to holeValue, as a hole
     * (Double.MAX_VALUE).
     */
    private double getNextDouble() throws IOException {
	tokenizer.nextToken();
	if ((tokenizer.ttype != tokenizer.TT_NUMBER))
	    if ((tokenizer.ttype == tokenizer.TT_WORD) &&
		tokenizer.sval.equalsIgnoreCase("hole"))
		return Double.MAX_VALUE;
	    else {
		displayErrorMessage(PARSE_ERR_HOLE_OR_VALUE);
		throw new IOException("Error in data file format - " +
				      tokenizer);
	    }

	if ((holeValue != 0.) && (tokenizer.nval == holeValue))
	    return Double.MAX_VALUE;

	double returnValue = tokenizer.nval;
	    
	// Looks one token ahead for an exponent and pushes it back if none is there.
	tokenizer.nextToken();
	if ((tokenizer.ttype == tokenizer.TT_WORD) &&
	    (tokenizer.sval != null) &&
	    ((tokenizer.sval.charAt(0) == 'e') ||
	     (tokenizer.sval.charAt(0) == 'E'))) {
	    
	    // A lone "e" means the exponent is a separate token: "1e-3" splits into 1, e and -3,
	    // giving 0.001, and "2e+3" gives 2000 because '+' is whitespace. "2.5e3" instead arrives
	    // as 2.5 then the word "e3", and the substring gives 2500.
	    if (tokenizer.sval.length() == 1) { 
		tokenizer.nextToken();
		if (tokenizer.ttype == tokenizer.TT_NUMBER) {
		    returnValue *= Math.pow(10., tokenizer.nval);
		}
	    } else {
		// We have the exponent as part of the token.
		returnValue *=
		    Math.pow(10.,
			     Integer.valueOf(tokenizer.sval.substring(1)).intValue()
			     );
	    }
	} else
	    tokenizer.pushBack();
	return returnValue;
    
    }

    private int getNextCount() throws IOException {
	// Counts go through getNextDouble, so any fraction is truncated toward zero.
	int count = (int) getNextDouble();
	if (count < 0)
	    throw new IOException("Error in data file format - " + tokenizer);
	return count;
    }
	
    /**
     * Prints the line number and the offending token to System.err; an unknown code prints
     * nothing.
     */
    private void displayErrorMessage(int errorIndex) {
	boolean printToken = true;
	String errorMessage = "Error reading data: line " + tokenizer.lineno() + ": ";
	switch (errorIndex) {
	    case PARSE_ERR_DATA_STYLE:
		errorMessage += "Data must start with ARRAY or GENERAL and not ";
		break;
	    case PARSE_ERR_HOLE_OR_VALUE:
		errorMessage += "Expect either a hole or numeric value and not ";
		break;
	    case PARSE_ERR_POINT_LABEL:
		errorMessage += "Expect a point label and not ";
		break;
	    default:
		return;
	}
	if (printToken) {
	    if (tokenizer.ttype == QUOTE)
		errorMessage += "" + QUOTE + tokenizer.sval + QUOTE;
	    else if (tokenizer.ttype == tokenizer.TT_WORD) 
		errorMessage += tokenizer.sval;
	    else if (tokenizer.ttype == tokenizer.TT_NUMBER)
		errorMessage += tokenizer.nval;
	    else
		errorMessage += tokenizer.toString();
	        
	}
	System.err.println(errorMessage);
    }


    private synchronized void init() throws IOException {

	// The style word must be the first token, or parsing fails with an IOException.
	if ((tokenizer.nextToken() == tokenizer.TT_WORD) &&
	    ((tokenizer.sval.equals("array")) ||
	     (tokenizer.sval.equals("general")))) {

	    if (tokenizer.sval.equals("array")) 
		dataInterpretation = 0;
	    else
		dataInterpretation = 1;


	} else {
	    displayErrorMessage(PARSE_ERR_DATA_STYLE);
	    throw new IOException("Data must start with ARRAY or GENERAL");
	}

	// The quoted name is optional; pushBack returns the token so the series count can read it.
	if (tokenizer.nextToken() == QUOTE)
	    name = new String(tokenizer.sval);
	else
	    tokenizer.pushBack();

	int numSeries = getNextCount();
	int numData = getNextCount();
	
	boolean tExists = false;

	// T switches both readers to the alternative layout described in each.
	if ((tokenizer.nextToken() == tokenizer.TT_WORD) &&
	     (tokenizer.sval.equals("t"))) {
	    tExists = true;

	} else
	    tokenizer.pushBack();
	    
	// holeValue is still 0 while the HOLE value itself is read, so only the word HOLE makes it a
	// hole.
	if ((tokenizer.nextToken() == tokenizer.TT_WORD) &&
	     (tokenizer.sval.equals("hole")))
	    holeValue = getNextDouble();
        else
	    tokenizer.pushBack();
	    
	switch (dataInterpretation) {
	    case 0: // array
		readArrayData(numSeries, numData, tExists);
		break;
	    case 1: // general
		readGeneralData(numSeries, numData, tExists);
		break;
	}
    }

    /**
     * Fills numSeries+1 rows, where row 0 holds the shared x values.
     */
    private void readArrayData(int numSeries, int numData, boolean tExists)
	throws IOException
    {
	
	// T layout is point by point: optional quoted series names first, then for each point an
	// optional label followed by numSeries+1 values, collected per column.
	if (tExists) {
		    
	    Vector columns = new Vector();
		
	    // read series names.
	    for (int i = 0;	i < numSeries + 1; i++) {
		// Names stop at the first unquoted token, so fewer than numSeries+1 may be given.
		if (tokenizer.nextToken() == QUOTE)
		    seriesNames.addElement(new String(tokenizer.sval));
		else {
		    tokenizer.pushBack();
		    break;
		}
	    }
	    for (int i = 0; i < numData; i++) {
		if (tokenizer.nextToken() == QUOTE)
		    pointLabels.addElement(new String(tokenizer.sval));
		else {
		    pointLabels.addElement("");
		    tokenizer.pushBack();
		}

		// Read a y value for each series
		for (int j = 0; j < numSeries + 1; j++) {
		    // Column vectors are created while reading the first point only.
		    if (i == 0)
			columns.addElement(new Vector());
		    ((Vector) columns.elementAt(j)).addElement(new Double(getNextDouble()));
		}
	    }

	    // Create a value vector for each series and add it to the
	    // master vector.
	    for (int i = 0; i < numSeries + 1; i++) {
		// With numData 0 no columns exist, so empty rows keep the row count at numSeries+1; for
		// example, 2 series give three empty rows.
		Vector column = (i < columns.size()) ?
		    (Vector) columns.elementAt(i) : new Vector();
		Double[] values = new Double[column.size()];
		column.copyInto(values);
		JCVector sv = new JCVector(values);
		data.addElement(sv);
	    }
	} else {
	    // Read the point labels, if any.
	    for (int i = 0; i < numData; i++) {
		if (tokenizer.nextToken() == QUOTE)
		    pointLabels.addElement(new String(tokenizer.sval));
		else {
		    // Labels are all or nothing: a missing first label means none (pointLabels becomes
		    // null), and a missing later label is an error.
		    if (i != 0) {
			displayErrorMessage(PARSE_ERR_POINT_LABEL);
			throw new IOException("Error in reading point labels - " + tokenizer);
		    }
		    tokenizer.pushBack();
		    pointLabels = null;
		    break;
		}
	    }
	   
	    // Now read the data.
	    for (int i = 0; i < numSeries + 1; i++) {
		// Each row is an optional quoted name followed by numData values.
		if (tokenizer.nextToken() == QUOTE)
		    seriesNames.addElement(new String(tokenizer.sval));
		else {
		    seriesNames.addElement("");
		    tokenizer.pushBack();
		}
		Vector v = new Vector();
		for (int j = 0; j < numData; j++) {
		    Double value = new Double(getNextDouble());
		    v.addElement( value );
		}
		data.addElement(v);
	    }
	}

	// Remember the first series is the independent one
	// User data starts with the 2nd series (first dependent)

	if (seriesNames.size() > 0)
	    seriesNames.removeElementAt(0);

    }

    
    /**
     * Each series becomes two rows, x then y, with its own point count, so series may differ in
     * length; numData only sets how many labels follow the "labels" word.
     */
    private void readGeneralData(int numSeries, int numData, boolean tExists)
	throws IOException
    {

	// Get the point labels information if any
	if ((tokenizer.nextToken() == tokenizer.TT_WORD) &&
	    (tokenizer.sval.equals("labels"))) {
	    for (int i = 0; i < numData; i++) {
		if (tokenizer.nextToken() == QUOTE)
		    pointLabels.addElement(tokenizer.sval);
		else {
		    displayErrorMessage(PARSE_ERR_POINT_LABEL);
		    throw new IOException("Error in reading point labels - " + tokenizer);
		}
	    }
	} else {
	    tokenizer.pushBack();
	    pointLabels = null;
	}
	
	if (tExists) {
	    for (int i = 0; i < numSeries; i++) {
		if (tokenizer.nextToken() == QUOTE)
		    seriesNames.addElement(new String(tokenizer.sval));
		else {
		    // Unnamed GENERAL series get null, whereas ARRAY uses "".
		    seriesNames.addElement(null);
		    tokenizer.pushBack();
		}
	
		int dataPoints = getNextCount();
		Vector xs = new Vector();
		Vector ys = new Vector();
		// T layout interleaves pairs: for 3 points, "1 10 2 20 3 30" gives xs 1,2,3 and ys
		// 10,20,30.
		for (int j = 0; j < dataPoints; j++) {
		    xs.addElement(new Double(getNextDouble()));
		    ys.addElement(new Double(getNextDouble()));
		}
		Double[] xval = new Double[xs.size()];
		xs.copyInto(xval);
		Double[] yval = new Double[ys.size()];
		ys.copyInto(yval);
		
		// Create another vector for the x's
		JCVector xv = new JCVector(xval);
		data.addElement(xv);

		// Create another vector for the y's
		JCVector yv = new JCVector(yval);
		data.addElement(yv);
		   
	    }
	} else {

	    for (int i = 0; i < numSeries; i++) {
		if (tokenizer.nextToken() == QUOTE)
		    seriesNames.addElement(new String(tokenizer.sval));
		else {
		    seriesNames.addElement(null);
		    tokenizer.pushBack();
		}

		int dataPoints = getNextCount();
		
		// Without T, all x values come first (j = 0), then all y values (j = 1).
		for (int j = 0; j < 2; j++) {
		    Vector v = new Vector();
		    for (int k = 0; k < dataPoints; k++) {
			Double value = new Double(getNextDouble());
			v.addElement( value );
		    }
		    data.addElement(v);
		}
	    }
	}

    }

    /**
     * Gets the data interpretation read from the stream
     * (0 for ARRAY, 1 for GENERAL).
     */
    public int getDataInterpretation() {
	return dataInterpretation;
    }


    //
    // Chartable interface implementation
    // 

    public synchronized Object getDataItem(int i, int j) {
	// i is the row and j the point; out-of-range indexes throw from Vector.
	return ((Vector) data.elementAt(i)).elementAt(j);
    }

    public synchronized Vector getRow(int i) {
	// Returns the stored Vector itself, so changes made by the caller change this source.
	return (Vector) data.elementAt(i);
    }
    
    public int getNumRows() {
	return data.size();
    }

    public String[] getPointLabels() {
	String[] temp;
	// null means the stream had no point labels.
	if (pointLabels == null)
	    return null;
	temp = new String[pointLabels.size()];
	pointLabels.copyInto(temp);
	return temp;
    }

    /**
     * Out-of-range indexes give null; for ARRAY, index 0 is the first dependent series because the
     * x row's name was removed.
     */
    public String getSeriesName(int series) {
	String temp;
	try {
	    temp = (String) seriesNames.elementAt(series);
	}
	catch (Exception j) {
	    temp = null;
	}
	return temp;
    }

    /**
     * Returns the same string as getSeriesName.
     */
    public String getSeriesLabel(int series) {
	String temp;
	try {
	    temp = (String) seriesNames.elementAt(series);
	}
	catch (Exception j) {
	    temp = null;
	}
	return temp;
    }

    public String getName() {
	return name;
    }

}
