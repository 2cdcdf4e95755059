package jclass.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.util.Hashtable;

/**
 * Builds an image from rows of characters, one character per pixel, each character standing
 * for a registered color. The image comes from a MemoryImageSource, so it can be made before
 * the component has a peer.
 */
public class JCImageCreator {

	Component comp;
	int width, height;
	Hashtable colors = new Hashtable();
	String[] rows;

	public JCImageCreator(Component comp, int width, int height) {
		this.comp = comp;
		this.width = width;
		this.height = height;
	}

	/**
	 * Registers the color drawn for the character ch.
	 */
	public void setColor(char ch, Color c) {
		// A later color for the same character replaces the earlier one.
		colors.put(new Character(ch), c);
	}

	/**
	 * Sets the pixel rows, top row first.
	 */
	public void setPixels(String[] rows) {
		// The array is kept, not copied, so changes to it show in the next create.
		this.rows = rows;
	}

	/**
	 * Creates the image. Characters with no registered color, and pixels that the rows do not
	 * reach, are transparent.
	 */
	public Image create() {
		// Unset pixels stay 0, transparent in the default RGB color model.
		int[] pixels = new int[width * height];
		for (int y = 0; rows != null && y < height && y < rows.length; y++) {
			String row = rows[y];
			// Characters past width, and rows past height, are cut off; a null row would throw.
			for (int x = 0; x < width && x < row.length(); x++) {
				Color c = (Color) colors.get(new Character(row.charAt(x)));
				if (c != null)
					pixels[y * width + x] = c.getRGB();
			}
		}
		return comp.createImage(new MemoryImageSource(width, height, pixels, 0, width));
	}
}
