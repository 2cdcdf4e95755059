/*
 * Property editor for time units that maps between the names and long codes in ChartConverter's
 * timeUnit tables, matched by array index.
 */
package jclass.chart;

import java.beans.PropertyEditorSupport;

import jclass.util.JCUtilConverter;

/**
 * Property Editor to select a time unit.
 */
public class TimeUnitEditor extends PropertyEditorSupport
{
    public TimeUnitEditor() {}

    String[] strings = ChartConverter.timeUnit_strings;
    long[] values = ChartConverter.timeUnit_values;

    public void setAsText( String str ) throws IllegalArgumentException {
	// -999 is passed to toEnum as the fallback value for this conversion.
	long val = JCUtilConverter.toEnum( str, null, strings, values, -999L );
	setValue( new Long(val) );
    }

    public String getAsText() {
	if( getValue() == null )
	    return "";
	long val = ((Number)getValue()).longValue();
	// Returns the name at the first index whose code matches; the i < strings.length test keeps a
	// longer values array from reading past strings.
	for( int i=0; i < values.length; i++ )
	    if( val == values[i] && i < strings.length )
		return strings[i];
	return "No value";
    }

    public String[] getTags() {
	return strings;
    }

    public String getJavaInitializationString() {
	if( getValue() == null )
	    return "NULL";
	return "JCAxis." + getAsText();
    }
}
