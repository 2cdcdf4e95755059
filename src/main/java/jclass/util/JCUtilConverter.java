package jclass.util;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Static conversions from text.
 */
public class JCUtilConverter {

	/**
	 * Loads the image named by s: a URL, a name relative to the document base of the applet
	 * holding c, or else a file name. Returns null for null text or an image that can't be read.
	 */
	public static Image toImage(Component c, String s) {
		if (s == null || s.trim().length() == 0)
			return null;
		s = s.trim();
		Toolkit tk = Toolkit.getDefaultToolkit();
		Image img;
		try {
			// An absolute URL is tried first; anything else throws and is read as relative.
			img = tk.getImage(new URL(s));
		} catch (MalformedURLException e) {
			Applet applet = JCEnvironment.getApplet(c);
			URL url = null;
			try {
				// Any exception here, such as one from an applet without a stub, is caught below.
				if (applet != null)
					url = new URL(applet.getDocumentBase(), s);
			} catch (Exception e2) {
				// No document base: s is a file name.
			}
			img = (url != null) ? tk.getImage(url) : tk.getImage(s);
		}
		// Blocks until the image has loaded or failed; an interrupt also gives null.
		return waitForImage(c, img) ? img : null;
	}

	/**
	 * Returns the value at the position of s (compared without case, blanks trimmed) in names,
	 * or def for null or unknown text. A description, if given, names the value in the message
	 * printed for unknown text.
	 */
	public static long toEnum(String s, String description, String[] names, long[] values, long def) {
		if (s == null)
			return def;
		s = s.trim();
		// The shorter of the two arrays bounds the search.
		for (int i = 0; i < names.length && i < values.length; i++)
			if (names[i].equalsIgnoreCase(s))
				return values[i];
		if (description != null)
			System.err.println("Unknown " + description + ": " + s);
		return def;
	}

	/**
	 * Waits until the image is loaded. Returns false if loading failed.
	 */
	public static boolean waitForImage(Component c, Image img) {
		MediaTracker tracker = new MediaTracker(c);
		tracker.addImage(img, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			return false;
		}
		return !tracker.isErrorID(0);
	}
}
