package jclass.chart;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The <code>URLDataSource</code> class
 * loads ChartDataView data from a URL.
 * <P>
 * @see		InputStreamDataSource
 */

public class URLDataSource extends InputStreamDataSource
{

/**
 * A malformed url throws MalformedURLException, which is itself an IOException.
 */
public URLDataSource(String url) throws IOException {
    load(new URL(url));
}

/**
 * The file is taken relative to the base URL, for example an applet's
 * document or code base.
 */
public URLDataSource(URL base, String file) throws IOException {
    load(new URL(base, file));
}

private void load(URL url) throws IOException {
    InputStream in = url.openStream();
    // The stream is closed even when parsing fails, and the IOException still reaches the caller.
    try {
	ctor(in);
    } finally {
	in.close();
    }
}
}
