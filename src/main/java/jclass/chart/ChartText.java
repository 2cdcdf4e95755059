package jclass.chart;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

import jclass.bwt.JCSerializable;
import jclass.util.JCString;
import jclass.util.JCUtilConverter;

/**
 * A ChartText is the representation of a string of text on a chart.  It is a component itself in the containment heirarchy of a chart.
 * @see JCChartLabel
 */
public class ChartText extends ChartRegion implements JCSerializable {

	/**
	 * Alignment starts as CENTER; rotation starts at 0, which is DEG_0.
	 */
	int		adjust		= CENTER, 
			rotation;	// one of the DEG_ constants, default is DEG_0
	String 	text;
	/**
	 * When true and a parent is set, the text is parsed into realContents.
	 */
	boolean jcstring 	= false;
	JCString realContents;

	/**
	 * Holds the cached, rotated rendering of the text. Being transient, it is not serialized and
	 * must be rebuilt by recalc.
	 */
	transient 
	Image	buffer;

	// Aligns the text of the ChartText
	public final static int		LEFT 		= 0,
								CENTER 		= 1,
								RIGHT 		= 2;
	// Rotates the text of the ChartText
	public final static int		DEG_0 		= 0,
								DEG_90 		= 1,
								DEG_180 	= 2,
								DEG_270 	= 3;

	/**
	 * Creates a ChartText with the default settings.
	 */
	public ChartText() {}

	/**
	 * Draws nothing while hidden or without a parent. Unrotated text is painted directly. Rotated
	 * text comes only from the cached buffer, so it appears only after recalc has built the
	 * buffer.
	 */
	public void draw(Graphics g) {
		if (!isShowing) return;
		if (parent==null) return;
		super.draw(g);

		// If it is not rotated, we can go ahead and draw the text directly.
		if (rotation == DEG_0) {
			// The text area is inset by the border width on every side. For example, a 100x20
			// region with a 2-pixel border gives a 96x16 area at (left+2, top+2).
			int brdr = (borderStyle == null ? 0 : borderStyle.width);
			super.draw(g);
			Rectangle r = new Rectangle(getLeft() + brdr, getTop() + brdr, getWidth() - 2 * brdr, getHeight() - 2 * brdr);

			g.setColor(this.getForeground());
			g.setFont(this.getFont());
			// Any adjust other than LEFT or RIGHT draws centred. Errors from JCString drawing are
			// printed and swallowed, so the rest of the chart still paints.
			if (realContents != null) {
				try {
					switch (adjust) {
					case LEFT:
						realContents.draw(parent, g, r,LEFT);
						break;
					case RIGHT:
						realContents.draw(parent, g, r,RIGHT);
						break;
					default:
						realContents.draw(parent, g, r,CENTER);
						break;
					}
				}
				catch (Exception exp) {
					exp.printStackTrace(System.out);
				}
			} else {
				// Calculate the size of the text.
				Toolkit tk = Toolkit.getDefaultToolkit();
				FontMetrics m = tk.getFontMetrics(this.getFont());

				// Plain text always starts at the left edge of the area, whatever adjust is set
				// to.
				if (text != null)
					g.drawString(text, r.x, r.y + m.getAscent());
			}
		}

		// If it is rotated, draw the cached image if there is one.
		else {
			// With no buffer yet, only what super.draw painted is shown.
			if (buffer != null) {
				g.drawImage(buffer, this.getLeft(), this.getTop(), parent);
			}
		}
	}

	/**
	 * Sets the rotation for this ChartText.
	 */
	public synchronized void setRotation(int rot) {
		// Setting the current value returns without marking the text changed. Values outside
		// DEG_0..DEG_270 throw. The new rotation is seen only after recalc rebuilds the buffer.
		if (rot == rotation) return;

		switch(rot) {
		case DEG_0:
		case DEG_90:
		case DEG_180:
		case DEG_270:
			rotation = rot;
			setChanged(true);
			break;
		default:
			throw new IllegalArgumentException("Invalid value for Rotation in ChartText.  Must be one of DEG_90, DEG_180, DEG_270 or DEG_0");
		}
	}

	/**
	 * Returns the rotation of this ChartText. 
	 */
	public int getRotation() { return rotation; }

	/**
	 * Returns any adjustment for the placement of the text.
	 */
	public int getAdjust() { return adjust; }

	/**
	 * Sets the placement of the text in the drawing area.
	 */
	public synchronized void setAdjust(int adj) {
		// Setting the current value is a no-op. Anything other than LEFT, CENTER or RIGHT throws.
		if (adj == adjust) return;
		switch(adj) {
		case LEFT:
		case CENTER:
		case RIGHT:
			adjust = adj;
			setChanged(true);
			break;
		default:
			throw new IllegalArgumentException("Invalid Adjust in ChartText.  Must be one of LEFT, CENTER or RIGHT");
		}
	}

	/**
	 * Returns the text in this ChartText.  This will be a mixed 
	 * representation of the text and the encoding - the user is responsible
	 * for parsing the text properly to detect encoding.
	 * @see JCString
	 */
	public String getText() { return text; }

	/**
	 * Sets the text in this ChartText.
	*/
	public synchronized void setText(String txt) {
		// The text is treated as a plain String, not JCString.
		setText(txt, false);
	}

	JCString getRealContents() {
		return realContents;
	}

	/**
	 * Sets the string of text in this ChartText and specify whether 
   	 * the text is encoded using JCString.   JCString is an encoding format for 
	 * text that allows the representation of strings with 
	 * more than one font.
	 * If the isJCStringText parameter is false, the text should be a simple String, see java.lang.String
	 * If the isJCStringText parameter is true, the text should be in JCString format.
	 */
	public synchronized void setText(String txt, boolean isJCStringText) {
		// Drops any parsed contents and makes the text visible again. Without a parent, parsing is
		// left to setParent, and the changed flag is not set here.
		text = txt;
		realContents = null;
		jcstring = isJCStringText;
		isShowing = true;
		if (parent == null)
			return;
		makeRealContents();

		setChanged(true);
	}

	/**
	 * Creates a ChartText with the specified parsed contents.
	 * @param realContents parsed content for this text	 */
	public ChartText( ChartCanvas chart,JCString realContents) { 
		// Text stays null here, so makeRealContents keeps these parsed contents instead of
		// replacing them.
		super(chart);
		this.realContents = realContents;
	}

	/**
	 * Creates a ChartText with the given text on the given canvas.
	 * @param chart the canvas to draw the text on
	 * @param text the text, may be JCString encoded
	 * @param isJCStringText if true, the text string is in JCString encoding, otherwise not
	 */
	public ChartText( ChartCanvas chart, String text, boolean isJCStringText) { 
		// The parent is still null at this point, so parsing and sizing happen in setParent.
		setText(text, isJCStringText);
		setParent( chart );
	}

	// Performs a calculation on the size of the ChartText.
	public void recalc() {
		// Skipped when nothing changed or the parent has no peer yet. The changed flag stays set,
		// so a later call does the work.
		if (!isChanged()) return;
		if (parent != null && !parent.isDisplayable()) return;

		// If no rotation, pre-calculate here.  Otherwise, it will be done when
		// the image is calculated in createContentImage.
		if (rotation == DEG_0) {
			// Size is the content plus the border on both sides. For example, 80x14 text with a
			// 3-pixel border gives 86x20.
			Dimension d = calcSize();
			int b = (borderStyle == null ? 0 : borderStyle.width);
			resize(d.width + 2 * b, d.height + 2 * b);
		} else {
			// The size is taken from the rotated image, so DEG_90 and DEG_270 swap width and
			// height.
			createContentImage();
			Image b = buffer;
			// Without an image the text stays changed, so a later recalc builds it.
			if (b == null) return;
			resize(b.getWidth(parent), b.getHeight(parent));
		} 
		setChanged(false);
	}

	/* 
     * Calculates and caches an image of the text.
     */
	private void createContentImage() {
		// Paints the background, border and text into an offscreen image, then rotates it. On any
		// exception the trace is printed, the image dropped and the text is marked changed.
		try {

			Dimension d = calcSize();
			int b = (borderStyle == null ? 0 : borderStyle.width);

			buffer = parent.createImage(d.width + b * 2, d.height + b * 2);
			Graphics g = buffer.getGraphics();
			g.setColor(this.getBackground());
			g.setFont(this.getFont());

			g.fillRect(0, 0, d.width + b * 2, d.height + b * 2);
			super.draw(g);

			Rectangle r = new Rectangle(b, b, d.width, d.height);

			g.setColor(this.getForeground());
			if (realContents == null) {
				// Calculate the size of the text.
				Toolkit tk = Toolkit.getDefaultToolkit();
				FontMetrics m = tk.getFontMetrics(this.getFont());

				if (text != null)
					g.drawString(text, r.x, r.y + r.height - (d.height - m.getAscent()));
			} else {
				try {
					switch (adjust) {
					case LEFT:
						realContents.draw(parent, g, r,LEFT);
						break;
					case RIGHT:
						realContents.draw(parent, g, r,RIGHT);
						break;
					default:
						realContents.draw(parent, g, r,CENTER);
						break;
					}
				}
				catch (Exception exp) {
					exp.printStackTrace(System.out);
				}
			}
			g.dispose();

			// At rotation 0 the unrotated image is kept as the buffer.
			if (rotation == DEG_0) return;

			// Use a filter to rotate the image.
			RotateFilter filter = new RotateFilter(rotation);
			FilteredImageSource source = new FilteredImageSource(buffer.getSource(), filter);
			Image tBuffer = parent.createImage(source);

			// Wait until the rotated image has been produced.
			JCUtilConverter.waitForImage(parent, tBuffer);

			// Remove the old image, set the image to the buffer.
			buffer.flush();
			buffer = tBuffer;
		} catch (Exception e) {
			e.printStackTrace();
			buffer = null;
			setChanged(true);
		}
	}

	/**
	 * Sets the parent of the ChartText. 
	 */
	public synchronized void setParent(ChartCanvas panel) {
		// The parent must be set before parsing, since JCString.parse needs it. The text is then
		// sized right away.
		super.setParent(panel);
		makeRealContents();

		setChanged(true,false);
		recalc();
	}

	private void makeRealContents() {

		// With null text, any existing realContents are left in place.
		if (text == null) return;
		realContents = null;
		if (jcstring&&parent!=null)
			realContents = JCString.parse(parent,text);

	}

	/**
	 * With no font the size is 0x0. With null text it is zero width and one line of font height.
	 */
	Dimension calcSize() {

		if (realContents == null) {
			if (getFont() == null) return new Dimension(0, 0);
			FontMetrics m = Toolkit.getDefaultToolkit().getFontMetrics(getFont());	
			if (text == null) return new Dimension(0, m.getHeight());
			return new Dimension(m.stringWidth(text), m.getHeight());
		}
		else{
			return  realContents.getSize(parent,getFont());
		}
	}
}
