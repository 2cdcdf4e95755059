package jclass.image;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The GifConverter class writes an Image to a stream in the GIF image 
 * format.
 *
 * To use GifConverter, create it to an Image (by calling the
 * getSource method) and to an OutputStream, then call the
 * convert method.
 *
 * <PRE>
 * Image          image  = myImage;
 * OutputStream   output = getOutputSource();
 *
 * GifConverter conv = new GifConverter (image, output);
 * conv.convert(); // starts the conversion
 * </PRE>
 *
 */
public class GifConverter implements ImageConsumer
{
    private ImageProducer source;  // The stream we're reading from
    private OutputStream destination; // The stream we're writing to;
    // The colors used in the image, each entry is a Color object.
    private Vector colors = new Vector();
    
    /**
     * The actual pixels of the image, each array element contains 
     * an index into the colors.
     */
    private int[] imagePixels;
    // The dimensions of the image
    private int imageWidth, imageHeight;
	

    // The Variables used to store the GIF file itself.
    private byte[] buffer = new byte[256];
    private Thread myThread;
    // Set once the producer has finished delivering the image; error holds why it was not written.
    private volatile boolean done;
    private IOException error;

    /**
     * Constructs the converter from an ImageProducer to an OutputStream.
     * @param imgSource The ImageProducer that generates the image
     * @param outStream The OutputStream to write the pixels to
     */
    public GifConverter(ImageProducer imgSource, OutputStream outStream)
    {
    	source = imgSource;
	setDestination(outStream);
    }

    /**
     * Constructs the converter from an Image to an OutputStream
     * @param img The Image to process.
     * @param outStream The OutputStream to write GIF data to.
     */
    public GifConverter(Image img, OutputStream outStream)
    {
	this(img.getSource(), outStream);
    }
    
    public void setSource(Image img)
    {
	source = img.getSource();
    }
    
    public void setDestination(OutputStream os)
    {
	destination = os;
    }
    
    public Thread getThread()
    {
	return(myThread);
    }
    
    /**
     * Causes the converter to begin the conversion process from Image to
     * GIF.
     */
    public synchronized void convert() throws IOException
    {
	done = false;
	error = null;
	source.startProduction(this);
	if (error != null)
	    throw error;
    }

    /**
     * Causes the converter to begin the conversion process from Image to
     * GIF synchronously.  This call will do the conversion and return when
     * it is done.
     */
    public synchronized void convertSynchronous() throws IOException
    {
	convert();
	try {
	    do {
		Thread.sleep(10);
	    } while (!done);
	} catch (InterruptedException ie) { }
	if (error != null)
	    throw error;
    }

    /**
     * Write a byte the the output stream.
     */
    private void putByte(byte b) throws IOException
    {
	destination.write(b);
    }
	
    /**
     * Write an short (16 bit) to the output stream, writing the most
     * significant byte last, little endian.
     */
    private void putWord(short w) throws IOException
    {
	putByte( (byte) (w & 0xFF) );
	putByte( (byte) ((w >> 8) & 0xFF) );
    }
	
    /**
     * Write a String to the output stream.
     */
    private void putString(String s) throws IOException
    {
	char[] ca = s.toCharArray();
	int i;
	for (i = 0; i < ca.length; ++i) {
	    putByte((byte) ca[i]);
	}
    }
	
    private byte[] bitBuffer = new byte[255];  // The buffer for the GIF file and the bit currently being written
    private int currentBit;
    /**
     * Output the low-order 'bits' bits in 'code' to the file.
     */
    private void putBits(int code, int bits) throws IOException
    {
	int index = currentBit / 8;
	int offset = currentBit % 8;
	int i;
	for (i = 0; i < bits; ++i) {
	    bitBuffer[index] |= (byte) ((code & 1) << offset);
	    code >>= 1;
	    ++offset;
	    ++currentBit;
	    // 2040 bits fill the 255-byte block; flushing one bit early keeps the bit just written in
	    // the flushed block.
	    if (currentBit == 2040) {
		// This is the last spot in the buffer, so flush it.
		--currentBit;
		flushBits();
		index = currentBit / 8;
		offset = currentBit % 8;
	    } else if (offset == 8) {
		++index;
		offset = 0;
	    }
	}
    }
	
    /**
     * Pushes out any data remaining in the bit buffer.
     */
    private void flushBits() throws IOException
    {
	int i;
	// Rounds up to whole bytes, e.g. 12 bits give 2 bytes; the count becomes the sub-block length
	// prefix.
	int numBytes = 1 + (currentBit / 8);
	putByte((byte) numBytes);
	for (i = 0; i < numBytes; ++i) {
	    putByte(bitBuffer[i]);
	    bitBuffer[i] = 0;
	}
	currentBit = 0;
    }

    private void produceGIF() throws IOException
    {
	// The table holds at most 256 entries.
	if (colors.size() > 256) {
	    throw new IndexOutOfBoundsException("Too many colors in GIF!");
	}
		
	int initialCodeSize;
	// Three-bit tables are skipped, so 5 to 8 colors use a 16-entry table, and 65 or more use 256.
	if (colors.size() <= 2) {
	    initialCodeSize = 2; // LZW codes are at least 2 bits wide in a GIF
	} else if (colors.size() <= 4) {
	    initialCodeSize = 2;
	} else if (colors.size() <= 16) {
	    initialCodeSize = 4;
	} else if (colors.size() <= 32) {
	    initialCodeSize = 5;
	} else if (colors.size() <= 64) {
	    initialCodeSize = 6;
	} else {
	    initialCodeSize = 8;
	}
		
	// Unused table slots are padded with black so the table size is a power of two, as the size
	// field requires.
	int numColors = 1 << initialCodeSize;
	int i;
	byte[] reds = new byte[numColors];
	byte[] greens = new byte[numColors];
	byte[] blues = new byte[numColors];
	for (i = 0; i < numColors; ++i) {
	    if (i < colors.size()) {
		Color c = (Color) colors.elementAt(i);
		reds[i] = (byte) c.getRed();
		greens[i] = (byte) c.getGreen();
		blues[i] = (byte) c.getBlue();
	    } else {
		reds[i] = 0;
		greens[i] = 0;
		blues[i] = 0;
	    }
	}
		
	byte flags = 0;
	byte hasGlobalColorTable = (byte) 0x80; // Global color table
	byte colorResolution      = (byte) 0x70; // use 00 to specify 4-bit prescision.
	// The low three bits give the table size as 2^(n+1), e.g. initialCodeSize 4 writes 3 for 16
	// entries.
	byte size                 = (byte) (initialCodeSize - 1); // Size of Global Color Table - note that '00' means 2.
		
	putString("GIF87a");
	putWord( (short) imageWidth);
	putWord( (short) imageHeight);
		
	flags = (byte) (flags | size);
	flags = (byte) (flags | colorResolution);
	flags = (byte) (flags | hasGlobalColorTable);
	putByte(flags);
		
	// Background color index.
	putByte((byte) 0x00);
		
	// The aspect ratio of the pixels; a zero here means
	// no aspect ratio information is given.
	putByte((byte) 0x00);
		
	// Now, write out the color table
	for (i = 0; i < numColors; ++i) {
	    putByte(reds[i]);
	    putByte(greens[i]);
	    putByte(blues[i]);
	}
		
	// TODO: put in the extension blocks here.  

	// Write the image descriptor for the single frame
	putByte((byte) 0x2C);
	putWord((short) 0); // left coordinate
	putWord((short) 0); // top coordinate
	putWord((short) imageWidth);  // image width
	putWord((short) imageHeight); // image height
	putByte((byte) 0); // no local color table, not interlaced, not sorted.

	// Write the initial LZW code size
	putByte((byte) initialCodeSize);
		
	// Write the image data
	compressData(initialCodeSize);

	// Write the end of the image data, this is a single
	// byte of 0's followed by the trailer.
	putByte((byte) 0x00);
	// 0x3B is the GIF trailer that closes the file.
	putByte((byte) 0x3B);
	for (i = 0; i < 9; ++i) {
	    putByte((byte) 0x00);
	}
	destination.flush();
	System.out.println("Done produceGIF");
    }

    private void compressData(int initialCodeSize) throws IOException
    {
	int i;
	byte b;
	System.out.println("starting compressData with " + imagePixels.length + " pixels");
	NewLZWHashtable codeTable = new NewLZWHashtable(12, initialCodeSize);
		
	i = 0;
	// The stream starts with a clear code so decoders begin from the initial table.
	putBits(codeTable.clearCode, codeTable.currentCodeSize);
	ByteString k = new ByteString();
	while (true) {
	    if (i == imagePixels.length) {
		// Flushes the pending prefix; an image with no pixels leaves k empty, which
		// getCodeForString rejects. Once the last code added is 1 << currentCodeSize, a decoder
		// reads the remaining codes one bit wider.
		if (codeTable.numEntries() == (1 << codeTable.currentCodeSize) + 1)
		    ++codeTable.currentCodeSize;
		putBits(codeTable.getCodeForString(k), codeTable.currentCodeSize);
		putBits(codeTable.endOfInformationCode, codeTable.currentCodeSize);
		flushBits();
		System.out.println("done compressData");
		return;
	    }
	    // Pixel values are color indexes below 256, so the byte cast keeps them intact.
	    b = (byte) imagePixels[i++];
	    ByteString kb = new ByteString(k);
	    kb.append(b);
	    int code = codeTable.getCodeForString(kb);
	    // When a new string finds the table full, the known prefix is written and a clear code
	    // follows before the table is rebuilt.
	    if (code == -1 && codeTable.isFull()) {
		// The current code table can't hold any more, so
		// reset it.
		putBits(codeTable.getCodeForString(k), codeTable.currentCodeSize);
		putBits(codeTable.clearCode, codeTable.currentCodeSize);
		codeTable.clear();
		k = new ByteString(b);
	    } else if (code == -1) {
		// Build the next sequence.
		codeTable.addString(kb);
		// Emits the longest known prefix, then restarts matching from the byte that broke the
		// match.
		putBits(codeTable.getCodeForString(k),
			codeTable.currentCodeSize);
		k = new ByteString(b);
	    } else {
		k = kb;
	    }
	}
    }

    public void imageComplete(int status)
    {
	// Records the producer's thread, which getThread returns.
	myThread = Thread.currentThread();
	// Only a completely delivered static image is written out.
	if (status == STATICIMAGEDONE) {
	    try {
		produceGIF();
	    } catch (Exception e) {
		e.printStackTrace();
		error = e instanceof IOException ? (IOException) e : new IOException(e);
	    }
	} else if ((status == IMAGEERROR || status == IMAGEABORTED) && !done) {
	    error = new IOException("The image could not be produced");
	}
	done = true;
    }

    public void setColorModel(ColorModel model)
    {
	myThread = Thread.currentThread();
	// The colors will be set in setPixels
    }

    public void setDimensions(int width, int height)
    {
	myThread = Thread.currentThread();
	imageWidth = width;
	imageHeight = height;
	colors.removeAllElements();
	// Must run before setPixels, which indexes this array by row and column.
	imagePixels = new int[width * height]; // TODO: optimize this.
    } 

    public void setHints(int hintflags)
    {
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model,
			  byte[] pixels, int off, int scansize)
    {
	try {
	    int i, j;
	    for (j = 0; j < h; ++j) {
		for (i = 0; i < w; ++i) {
		    int xx = x + i;
		    int yy = y + j;
		    byte pixel = pixels[(j * scansize) + i + off];
		    Color color = new Color(model.getRed(pixel), 
					    model.getGreen(pixel),	
					    model.getBlue(pixel));
		    // Linear search over the colors seen so far, so each pixel costs time in proportion to
		    // the palette size.
		    int index = colors.indexOf(color);
		    if (index == -1) {
			index = colors.size();
			colors.addElement(color);
		    }
		    
		    imagePixels[(yy * imageWidth)+ xx] = index;
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    
    public void setPixels(int x, int y, int w, int h, ColorModel model,
			  int[] pixels, int off, int scansize)
    {
	int i, j;
	for (j = 0; j < h; ++j) {
	    for (i = 0; i < w; ++i) {
		int xx = x + i;
		int yy = y + j;
		int pixel = pixels[(j * scansize) + i + off];
		Color color = new Color(model.getRed(pixel), 
					model.getGreen(pixel),	
					model.getBlue(pixel));
		int index = colors.indexOf(color);
		if (index == -1) {
		    index = colors.size();
		    colors.addElement(color);
		}
		
		imagePixels[(yy * imageWidth)+ xx] = index;
	    }
	}
    }
   
    public void setProperties(Hashtable props)
    {
    }   
}
