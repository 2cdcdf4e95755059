package jclass.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Component;

/**
 * Tells which browser, Java version and operating system the code runs in.
 */
public class JCEnvironment {

	/**
	 * Returned when the browser (or operating system) is not known.
	 * Browser codes: 1 no browser (an application), 2 JDK appletviewer, 3 Netscape Navigator,
	 * 4 MS Internet Explorer. OS codes: 1 Windows, 2 Mac OS, 3 any other (Unix).
	 */
	public static final int BROWSER_UNKNOWN = 0;

	/**
	 * Returns the applet that holds the component, or null.
	 */
	public static Applet getApplet(Component c) {
		// The component itself counts, so an Applet passed in is returned.
		for (Component p = c; p != null; p = p.getParent())
			if (p instanceof Applet)
				return (Applet) p;
		return null;
	}

	/**
	 * Returns the browser code for the applet that holds the component; a component outside any
	 * running applet is in no browser.
	 */
	public static int getBrowser(Component c) {
		Applet applet = getApplet(c);
		AppletContext context = null;
		try {
			if (applet != null)
				context = applet.getAppletContext();
		} catch (NullPointerException e) {
			// An applet with no stub is not running in a browser.
		}
		// No applet, or an applet without a context, is treated as an application.
		if (context == null)
			return 1;

		String browser = System.getProperty("browser");
		String vendor = System.getProperty("java.vendor");
		// Checked in this order: Netscape, then a Microsoft VM, then the JDK appletviewer's own
		// context class.
		if (browser != null && browser.toLowerCase().indexOf("netscape") >= 0)
			return 3;
		if (vendor != null && vendor.indexOf("Microsoft") >= 0)
			return 4;
		if (context.getClass().getName().startsWith("sun.applet."))
			return 2;
		return BROWSER_UNKNOWN;
	}

	/**
	 * Returns the Java version as a number: 102 for 1.0.2, 110 for 1.1, 120 for 1.2 and so on;
	 * from Java 9 on, ten times the major version (170 for 17).
	 */
	public static int getJavaVersion() {
		String v = System.getProperty("java.version", "");
		int[] n = new int[3];
		int k = 0;
		// Reads up to three dot-separated numbers and stops at the first other character.
		for (int i = 0; i < v.length() && k < 3; i++) {
			char ch = v.charAt(i);
			if (Character.isDigit(ch))
				n[k] = n[k] * 10 + (ch - '0');
			else if (ch == '.')
				k++;
			else
				break;
		}
		// "1.8.0_292" stops at '_' with 1, 8, 0 and gives 180; "17.0.2" gives 170; an empty
		// property gives 0.
		if (n[0] != 1)
			return n[0] * 10;
		// Only the 1.0 line counts its micro version (1.0.2 is 102).
		return 100 + n[1] * 10 + (n[1] == 0 ? n[2] : 0);
	}

	/**
	 * Returns the operating system code (see BROWSER_UNKNOWN for the codes).
	 */
	public static int getOS() {
		String os = System.getProperty("os.name", "").toLowerCase();
		// Compared in lower case, so "Windows 10" and "Mac OS X" both match.
		if (os.startsWith("windows"))
			return 1;
		if (os.startsWith("mac"))
			return 2;
		return 3;
	}
}
