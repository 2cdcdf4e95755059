/*
 * Checks JCConverter's text readers, each taking a string and a default. The first test shows null
 * or unreadable text giving back the default, the very same instance for objects. The second shows
 * the accepted forms for enums, numbers, booleans, colours, fonts and comma lists.
 */
package jclass.util;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;

import org.junit.Test;

public class JCConverterTest {

	JCConverter conv = new JCConverter();

	@Test
	public void nullOrBadTextGivesDefault() {
		Font f = new Font("Dialog", Font.PLAIN, 10);
		Date d = new Date(0);
		assertEquals(5, conv.toInt(null, 5));
		assertEquals(5, conv.toInt("five", 5));
		assertEquals(1.5, conv.toDouble("1,5", 1.5), 0);
		assertTrue(conv.toBoolean("maybe", true));
		assertSame(Color.blue, conv.toColor("bluish", Color.blue));
		// Two dash-separated parts fall back to the default, while three parts such as 0-128-255
		// are read as red, green and blue.
		assertSame(Color.blue, conv.toColor("1-2", Color.blue));
		assertSame(f, conv.toFont("Serif-HEAVY-12", f));
		assertSame(d, conv.toDate("not a date", d));
		assertEquals(-999L, JCUtilConverter.toEnum("FORTNIGHTS", null, new String[] {"DAYS"}, new long[] {86400000L}, -999L));
	}

	@Test
	public void readsTextForms() {
		String[] anchors = {"NORTH", "NORTHEAST"};
		// Names match after trimming and ignoring case, so " northEast " picks the second name and
		// its value 17.
		assertEquals(17, conv.toEnum(" northEast ", "legend anchor", anchors, new int[] {16, 17}, 0));
		assertEquals(31536000000L, conv.toEnum("years", "time unit", new String[] {"YEARS"}, new long[] {31536000000L}, 0L));
		assertEquals(7, conv.toInt(" 7 ", 0));
		assertFalse(conv.toBoolean("FALSE", true));
		assertEquals(Color.red, conv.toColor("Red", null));
		assertEquals(new Color(0x10, 0x20, 0x30), conv.toColor("#102030", null));
		assertEquals(new Color(0, 128, 255), conv.toColor("0-128-255", null));
		Font f = conv.toFont("Serif-BOLDITALIC-14", null);
		assertEquals(Font.BOLD | Font.ITALIC, f.getStyle());
		assertEquals(14, f.getSize());
		// A font given only a name keeps the default font's size, 11 here.
		assertEquals(11, conv.toFont("Serif", new Font("Dialog", Font.BOLD, 11)).getSize());
		// Items are split on commas and trimmed, and an empty item stays as an empty string.
		assertArrayEquals(new String[] {"1", "Low", "", "High"}, JCConverter.toStringList("1, Low,, High"));
	}
}
