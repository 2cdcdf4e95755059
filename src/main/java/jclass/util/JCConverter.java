package jclass.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.util.Date;

/**
 * Converts applet parameter text to property values. Each to... method returns its default for
 * null text or text it can't read.
 */
public class JCConverter {

	/**
	 * Parallel with color_values: name i stands for color i.
	 */
	static final String[] color_names = {"black", "blue", "cyan", "darkGray", "gray", "green",
		"lightGray", "magenta", "orange", "pink", "red", "white", "yellow"};
	static final Color[] color_values = {Color.black, Color.blue, Color.cyan, Color.darkGray,
		Color.gray, Color.green, Color.lightGray, Color.magenta, Color.orange, Color.pink,
		Color.red, Color.white, Color.yellow};

	/**
	 * Parallel with style_values, in the same order.
	 */
	static final String[] style_names = {"PLAIN", "BOLD", "ITALIC", "BOLDITALIC"};
	static final int[] style_values = {Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC};

	/**
	 * Returns the applet parameter param for the component called name, or null.
	 */
	public String getParam(Applet applet, Component comp, String name, String param) {
		if (applet == null)
			return null;
		// Rule: the tag "name.param" (e.g. "chart.header.text") wins over the plain tag "param".
		String value = (name == null) ? null : applet.getParameter(name + "." + param);
		// Without a name only the plain tag is read.
		return (value != null) ? value : applet.getParameter(param);
	}

	/**
	 * Splits a comma-separated list, trimming each item; empty items are kept. Null gives null.
	 */
	public static String[] toStringList(String s) {
		if (s == null)
			return null;
		// The limit -1 keeps trailing empty items: "a,,b," gives "a", "", "b", "".
		String[] list = s.split(",", -1);
		for (int i = 0; i < list.length; i++)
			list[i] = list[i].trim();
		return list;
	}

	/** "true" or "false", in any case. */
	public boolean toBoolean(String s, boolean def) {
		if (s == null)
			return def;
		s = s.trim();
		if (s.equalsIgnoreCase("true"))
			return true;
		if (s.equalsIgnoreCase("false"))
			return false;
		return def;
	}

	/**
	 * A color name ("red", "lightGray", in any case), "r-g-b" with three numbers 0-255, or a
	 * number such as "#rrggbb", "0xrrggbb" or a decimal RGB value.
	 */
	public Color toColor(String s, Color def) {
		if (s == null)
			return def;
		s = s.trim();
		for (int i = 0; i < color_names.length; i++)
			if (color_names[i].equalsIgnoreCase(s))
				return color_values[i];
		try {
			int dash = s.indexOf('-');
			// No dash, or only a leading one as in a negative number, goes to Color.decode;
			// "255-128-0" takes the other path.
			if (dash <= 0)
				return Color.decode(s);
			// With a single dash, dash2 is -1, so substring throws and the default is returned.
			// Components outside 0-255 make Color throw and end the same way.
			int dash2 = s.indexOf('-', dash + 1);
			return new Color(Integer.parseInt(s.substring(0, dash).trim()),
							 Integer.parseInt(s.substring(dash + 1, dash2).trim()),
							 Integer.parseInt(s.substring(dash2 + 1).trim()));
		} catch (RuntimeException e) {
			return def;
		}
	}

	/**
	 * "Name-style-size", e.g. "Helvetica-BOLD-12"; style (PLAIN, BOLD, ITALIC, BOLDITALIC) and
	 * size may be left off and then come from the default font (else PLAIN and 12).
	 */
	public Font toFont(String s, Font def) {
		if (s == null)
			return def;
		// More than two dashes, or an empty name, gives the default.
		String[] part = s.trim().split("-", -1);
		if (part.length > 3 || part[0].trim().length() == 0)
			return def;
		int style = (def != null) ? def.getStyle() : Font.PLAIN;
		int size = (def != null) ? def.getSize() : 12;
		if (part.length > 1)
			style = toEnum(part[1], null, style_names, style_values, -1);
		if (part.length > 2)
			size = toInt(part[2], -1);
		if (style < 0 || size <= 0)
			return def;
		return new Font(part[0].trim(), style, size);
	}

	/** A date in the forms java.util.Date reads, e.g. "Jan 1, 1996" or "1/1/96 12:00". */
	public Date toDate(String s, Date def) {
		if (s == null)
			return def;
		try {
			// Date.parse throws IllegalArgumentException for text it can't read.
			return new Date(Date.parse(s.trim()));
		} catch (IllegalArgumentException e) {
			return def;
		}
	}

	public double toDouble(String s, double def) {
		if (s == null)
			return def;
		try {
			return Double.valueOf(s.trim()).doubleValue();
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public int toInt(String s, int def) {
		if (s == null)
			return def;
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * Returns values[i] for the names[i] that matches s without case, or def.
	 * @see JCUtilConverter#toEnum
	 */
	public int toEnum(String s, String description, String[] names, int[] values, int def) {
		// Widened to share the long version. The result is one of values or def, so the cast back
		// to int loses nothing.
		long[] lvalues = new long[values.length];
		for (int i = 0; i < values.length; i++)
			lvalues[i] = values[i];
		return (int) JCUtilConverter.toEnum(s, description, names, lvalues, def);
	}

	public long toEnum(String s, String description, String[] names, long[] values, long def) {
		return JCUtilConverter.toEnum(s, description, names, values, def);
	}

	/**
	 * Loads the image named by s (see JCUtilConverter.toImage).
	 */
	public Image toImage(Component c, String s, Image def) {
		Image img = JCUtilConverter.toImage(c, s);
		return (img != null) ? img : def;
	}
}
