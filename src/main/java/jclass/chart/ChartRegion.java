/*
 * Base rectangle for pieces of a chart canvas. Position and size are DerivedInt values whose
 * default flag lets reshape overwrite them, while explicit setters fix them. Font and colors fall
 * back to the parent canvas when unset, and the border style is created on first use. draw fills a
 * locally set background and then paints any border. A change flag set to true is pushed up to the
 * parent canvas.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import jclass.bwt.JCSerializable;

/**
 * This is the super class of many pieces of the canvas.
 */

public class ChartRegion extends TrackChange implements Drawable, JCSerializable {
    /**
     * isDefault true means reshape may replace the value; setLeft, setTop, setWidth or setHeight
     * fix the value and clear the flag.
     */
    DerivedInt left = new DerivedInt(0, true);
    DerivedInt top = new DerivedInt(0, true);
    DerivedInt width = new DerivedInt(0, true);
    DerivedInt height = new DerivedInt(0, true);
    private Font font;
    String name;

    /**
     * Stays null until a border getter or setter runs; while null, draw paints no border.
     */
    JCBorderStyle borderStyle;
    private Color foreground;
    private Color background;

    ChartCanvas parent = null;
    boolean isShowing = true;
    /**
     * When false, setChanged(true) is not forwarded to the parent canvas.
     */
    boolean updateParent = true;

    public ChartRegion() {
    }

    public ChartRegion(ChartCanvas parent) {
	setParent(parent);
    }

    public synchronized void setParent(ChartCanvas newParent) {
	parent = newParent;
	if(parent == null) return;
    }

    /* Font and colors fall back to the parent canvas when not set here;
     * without a parent, null is returned.
     */
    public Font getFont() {
	if(font == null) {
	    if(parent == null) { return null; }
	    return parent.getFont();
	} else { return font; }
    }

    public synchronized void setFont(Font newFont) {
	// A null or identical font is ignored, so this setter cannot hand the font back to the parent;
	// the color setters behave the same way.
	if (newFont != null && newFont != font) {
	    font = newFont;
	    setChanged(true);
	}
    }
    /* property for ChartRegion object*/
    public String getName() { 
	return name; }

    public synchronized void setName(String newName) {
	name = newName; }

    public Color getForeground() {
	if(foreground == null) {
	    if(parent == null) { return null; }
	    return parent.getForeground();
	} else { 
	    return foreground; }
    }

    public synchronized void setForeground(Color newColor) {
	if(newColor != null && newColor != foreground) {
	    foreground = newColor; 
	    setChanged(true);
	}
    }
    
    public Color getBackground() {
	if(background == null) {
	    if(parent == null) { 
		return null; }
	    return parent.getBackground();
	} else { return background; }
    }

    public synchronized void setBackground(Color newColor) {
	if(newColor != null && newColor != background) {
	    background = newColor; setChanged(true);
	}
    }

    public boolean getIsShowing() { 
	return isShowing; 
    }

    /**
     * Specifies whether legends or a canvas is displayed in the chart.
     */
    public synchronized void setIsShowing(boolean newBool) {
	if(isShowing == newBool) return;
	isShowing = newBool; setChanged(true);
    }


    /* reshaping function */

    public void recalc(){}
    
    /**
     * Only values still marked default are replaced. Example: after setWidth(200), reshape(0, 0,
     * 300, 100) leaves width at 200 while left, top and height become 0, 0 and 100.
     */
    public void reshape(int x, int y, int w, int h){
	if(left.isDefault) left.value = x;
	if(top.isDefault) top.value = y;
	if(width.isDefault) width.value = w;
	if(height.isDefault) height.value = h;
    }

    public void move(int x, int y) {
	// move and resize pass the stored values for the other pair, which reshape then applies under
	// the same default rule.
	reshape(x, y, width.value, height.value); } 

    public void resize(int w, int h) {
	reshape(left.value, top.value, w, h); } 


    public synchronized void setTop(int newTop) {
	// Setting the value already stored returns before isDefault is cleared, so setTop(0) on a
	// fresh region leaves top default, and reshape still overwrites it.
	if (top.value == newTop) {
	    return;
	}
	top.value = newTop;
	top.isDefault = false;
	setChanged(true);
    }
    public int getTop() {
	return top.value;
    }
    public synchronized void setTopIsDefault(boolean def) {
	if (top.isDefault == def) {
	    return;
	}
	// Turning the default back on keeps the stored value until the next reshape replaces it.
	top.isDefault = def;
	setChanged(true);
    }
    public boolean getTopIsDefault() {
	return top.isDefault;
    }
    public synchronized void setLeft(int newLeft) {
	if (left.value == newLeft) {
	    return;
	}
	left.value = newLeft;
	left.isDefault = false;
	setChanged(true);
    }
    public int getLeft() {
	return left.value;
    }
    public synchronized void setLeftIsDefault(boolean def) {
	if (left.isDefault == def) {
	    return;
	}
	left.isDefault = def;
	setChanged(true);
    }
    public boolean getLeftIsDefault() {
	return left.isDefault;
    }
    public synchronized void setWidth(int newWidth) {
	if (width.value == newWidth) {
	    return;
	}
	width.value = newWidth;
	width.isDefault = false;
	setChanged(true);
    }
    public int getWidth() {
	return width.value;
    }
    public synchronized void setWidthIsDefault(boolean def) {
	if (width.isDefault == def) {
	    return;
	}
	width.isDefault = def;
	setChanged(true);
    }
    public boolean getWidthIsDefault() {
	return width.isDefault;
    }
    public synchronized void setHeight(int newHeight) {
	if (height.value == newHeight) {
	    return;
	}
	height.value = newHeight;
	height.isDefault = false;
	setChanged(true);
    }
    public int getHeight() {
	return height.value;
    }
    public synchronized void setHeightIsDefault(boolean def) {
	if (height.isDefault == def) {
	    return;
	}
	height.isDefault = def;
	setChanged(true);
    }
    public boolean getHeightIsDefault() {
	return height.isDefault;
    }


    /**
     * Specifies the type of border around a legend, axes, drawing area or canvas.
     */
    public synchronized void setBorderType(int newType) {		
	if (borderStyle == null) borderStyle = new JCBorderStyle(this);
	borderStyle.setType(newType);
    }
    public int getBorderType() {
	if (borderStyle == null) borderStyle = new JCBorderStyle(this);
	return borderStyle.getType();
    }

    /**
     * Specifies the width of the border around a legend, axes, drawing area or canvas.
     */
    public synchronized void setBorderWidth(int newWidth) {		
	if (borderStyle == null) borderStyle = new JCBorderStyle(this);
	borderStyle.setWidth(newWidth);
    }
    public int getBorderWidth() {
	if (borderStyle == null) borderStyle = new JCBorderStyle(this);
	return borderStyle.getWidth();
    }

    /* The draw method */
    public void draw(Graphics g) {
	// A hidden region paints nothing, not even its border.
	if (!isShowing) {
	    return;
	}
	    
	// Only a background set on this region is filled. The border, however, gets getBackground and
	// getForeground, which may come from the parent.
	if(background != null) {
	    // Colors are compared by reference, so an equal but distinct Color object still leads to
	    // setColor.
	    if(g.getColor()!=background)
		g.setColor(background);           
	    g.fillRect(left.value,top.value,width.value,height.value);
	}
	//
	// if no border is visible, we are done
	//
	if (borderStyle == null) {
	    return;
	}

	borderStyle.draw(g,left.value,top.value,width.value,height.value,getBackground(),getForeground());
    }

    /** Overrides setChanged() to also setChanged() on the parent canvas
     */
    public void setChanged(boolean newChange) {
	// Returning on no change means the parent is told only when the flag goes from false to true;
	// clearing is never forwarded.
	if (newChange == getChanged()) {
	    return;
	}
	super.setChanged(newChange);
        if(newChange && parent != null && updateParent) {
            parent.setChanged(newChange);
        }
    }
}
