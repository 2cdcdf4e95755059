package jclass.chart;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The <code>FileDataSource</code> class
 * loads ChartDataView data from a file.
 * <P>
 * @see		InputStreamDataSource
 */

public class FileDataSource extends InputStreamDataSource
{

public FileDataSource(String fileName) throws IOException {
    FileInputStream in = new FileInputStream(fileName);
    // The stream is closed even when reading fails, and the IOException still reaches the caller.
    try {
	ctor(in);
    } finally {
	in.close();
    }
}
}
