package jclass.chart;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

/**
 * 	The RotateFilter class is used to produce
 *	a rotated version of the source produced by a specified
 *	ImageProducer subclass. It can rotate through 90, 180 and	
 *	270 degree angles
 */
public class RotateFilter extends ImageFilter {

	private byte[][] byte_bits;
	private int[][] int_bits;
	private boolean use_byte;
	private int newWidth;
	private int newHeight;
	private boolean got_part = false;
	private ColorModel model;
	private int angle;

	public static final int DEG_90 = 1;
	public static final int DEG_180 = 2;
	public static final int DEG_270 = 3;

	public RotateFilter(int m) {
		switch (m) {
			case	DEG_90: 
			case	DEG_180: 
			case	DEG_270: 
				angle = m;
			break;
			default: throw new IllegalArgumentException("RotateFilter needs one of DEG_90, DEG_180 or DEG_270");
		}
	}

	public void imageComplete(int status) {
	// now send off a setpixels for each line in the rotated image
		for (int i = 0; i < newHeight; i++) {
			if (use_byte) {
				super.setPixels(0, i, newWidth, 1, model, byte_bits[i], 0, newWidth);
			} else {
				super.setPixels(0, i, newWidth, 1, model, int_bits[i], 0, newWidth);
			}
		}
		super.imageComplete(status);
	}

	/**
	 * Buffers need the pixel size from setColorModel and the size from setDimensions. Only the
	 * second of these calls allocates.
	 */
	private void allocateArray() {
		if (got_part) {
			if (use_byte) {
				byte_bits = new byte[newHeight][newWidth];
			} else {
				int_bits = new int[newHeight][newWidth];
			}
		}
		got_part = true;
	}

	public void setColorModel(ColorModel m) {
	// if it's 8,7,6,5,4 bit model, create 8 bit model array
	// else create 24 bit model 
		if (m.getPixelSize() <= 8) {
			use_byte = true;
		} else {
			use_byte = false;
		}
		allocateArray();
		model = m;
		super.setColorModel(m);
	}

	public void setDimensions(int w, int h) {
	// set new width/height correctly (swap the dims if it's 90 or 270)
		switch (angle) {
			case DEG_90: 
			case DEG_270: 
				// 90 and 270 degrees swap the sides: a 4 wide, 3 tall source becomes 3 wide, 4
				// tall.
				newWidth = h;
				newHeight = w;
			break;
			case DEG_180: 
				newWidth = w;
				newHeight = h;
			break;
		}
		allocateArray();
		super.setDimensions(newWidth,newHeight);
	}

	public void setHints(int h) {
		super.setHints(h);
	}

	/**
	 * Each call is taken as one source row starting at column 0. x, h, m and the scan size are not
	 * used.
	 */
	public void setPixels(int x, int y, int w, int h, ColorModel m, byte[] b, int off, int scansize) {
	// copy the pixels relative to the angle of rotation
		switch (angle) {
			case DEG_90: 
				// Source pixel (i, y) goes to row i, column newWidth - y - 1. In a 4x3 source,
				// (0,0) lands at row 0, column 2.
				for (int i = 0; i < w; i++)
					byte_bits[i][newWidth - y - 1] = b[i + off];
			break;
			case DEG_180: 
				for (int i = 0; i < w; i++)
					byte_bits[newHeight - y - 1][newWidth - i - 1] = b[i + off];
			break;
			case DEG_270: 
				for (int i = 0; i < w; i++)
					byte_bits[newHeight - i - 1][y] = b[i + off];
			break;
		}
	}

	public void setPixels(int x, int y, int w, int h, ColorModel m, int[] b, int off, int scansize) {
	// copy the pixels relative to the angle of rotation
		switch (angle) {
			case DEG_90: 
				for (int i = 0; i < w; i++)
					int_bits[i][newWidth - y - 1] = b[i + off];
			break;
			case DEG_180: 
				for (int i = 0; i < w; i++)
					int_bits[newHeight - y - 1][newWidth - i - 1] = b[i + off];
			break;
			case DEG_270: 
				for (int i = 0; i < w; i++)
					int_bits[newHeight - i - 1][y] = b[i + off];
			break;
		}
	}


	/**
	 * Properties from the source are not passed on.
	 */
	public void setProperties(Hashtable props) {
	}

}
