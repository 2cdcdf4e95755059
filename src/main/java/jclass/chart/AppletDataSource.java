package jclass.chart;

import java.applet.Applet;
import java.io.IOException;
import java.io.StringBufferInputStream;

/**
 * The <code>AppletDataSource</code> class
 * loads ChartDataView data from the DATA parameter of an applet.
 * <P>
 * @see		ChartDataSource
 */

public class AppletDataSource extends InputStreamDataSource
{

public AppletDataSource(Applet applet) throws IOException {
    super (open(applet));
}

/**
 * The whole data set comes from the applet's DATA parameter; without it an IOException is thrown
 * rather than returning empty data.
 */
private static StringBufferInputStream open(Applet applet) throws IOException {
	String data = applet.getParameter("DATA");
       	if ( data == null )
	    throw new IOException("No DATA tag");
// Echoes the raw parameter to standard output.
System.out.println("Parsing data from:"+data);
    	return new StringBufferInputStream(data);
    }
}
