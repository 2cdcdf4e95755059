package jclass.chart;

/**
 * Title attached to a JCAxis; placement values are location codes, and which codes are valid
 * depends on axis orientation.
 */
public class JCAxisTitle extends ChartText {
    /**
     * Starts at 16, a horizontal-axis placement, and is marked as default.
     */
    DerivedInt placement = new DerivedInt(16, true);
    JCAxis parentAxis;

    // internal
    void setParentAxis(JCAxis a) {
	parentAxis = a;
    }

    /**
     * Constructs a JCAxisTitle.
     * By default, the empty axis title will be set invisible.
     */
    public JCAxisTitle() {
       	isShowing = false;
    }

    /**
     * Constructs a JCAxisTitle with initial htmlText string.
     * @param htmlText htmlText string of the axis title
     */
    public JCAxisTitle(String htmlText) {
	setText(htmlText, false);
    }

    /**
     * Constructs a JCAxisTitle.
     * @param htmlText htmlText string of the axis title
     * @param isSetFonts indicate whether user wants to set the font by parsing
     *  the htmlText string.
     */
    public JCAxisTitle(String htmlText, boolean isSetFonts) {
       	setText(htmlText, isSetFonts);
    }

    /**
     * Specify this axis Title's Placement.  For vertical parent axes,
     * valid Placement Locations are 1, 2, 17, 18, 33 and 34.
     * For horizontal parent axes, the valid Placement Locations are
     * 16 and 32.
     * The default value is 16.
     */
    public synchronized void setPlacement(int loc) {
	if (loc == placement.value) {
	    return;
	}
	switch (loc) {
	case 1:		// for vertical axes
	case 2:
	case 17:
	case 18:
	case 33:
	case 34:
	    // Orientation is checked only once a parent axis is attached; with no parent, any listed
	    // code is accepted.
	    if (parentAxis != null && !parentAxis.isVertical) {
		throw new
		    IllegalArgumentException("Invalid title Placement for horizontal axis in JCAxisTitle");
	    }
	    placement.value = loc;
	    placement.isDefault = false;
	    setChanged(true);
	    break;
	case 16:		// for horizontal axes
	case 32:
	    if (parentAxis != null && parentAxis.isVertical) {
		throw new
		    IllegalArgumentException("Invalid title Placement for vertical axis in JCAxisTitle");
	    }
	    placement.value = loc;
	    placement.isDefault = false;
	    setChanged(true);
	    break;
	default:
	    throw new
		IllegalArgumentException("Invalid title Placement in JCAxisTitle");
	}
    }

    /**
     * Get the title location for this axis.
     */
    public int getPlacement() {
	return placement.value;
    }

    /**
     * Set whether the Placement of this axis is set to the default location.
     * By default, the <i>PlacementIsDefault</i> is true, which means
     * the Placement of the title will be set based on the title's rotation
     * and the attached axis Location value.
     * If you set a Placement value, <i>placementIsDefault</i>
     * will automatically be set to false.
     * If you need to change the Placement location of the title and still
     * want to base the new Placement value on rotation and axis location,
     * set <i>PlacementIsDefault</i> to true before changing the Placement
     * location.
     * @param isDefault true sets Placement Location to be defaulted.
     */
    public void setPlacementIsDefault(boolean isDefault) {
	if (placement.isDefault == isDefault) {
	    return;
	}
	// Only the flag changes here; the value itself is recomputed later by fixPlacement.
	placement.isDefault = isDefault;	// never returns error.
	setChanged(true);
    }

    /**
     * Get whether the Placement is the default as set by PlacementIsDefault().
     */
    public boolean getPlacementIsDefault() {
	return placement.isDefault;
    }

    /**
     * Make sure the placement is OK if it is default or illegal
     * vertical/horizontal direction
     * This should never fail no matter what goofy placement values are in
     * the axis title.
     */
    void fixPlacement(JCAxis axis) {
	if (axis == null) {
	    return;
	}
	if (placement.isDefault) {
	    // With rotation 0, or on a vertical axis, the title goes in a corner code that follows
	    // this axis's anchor and the other axis's anchor.
	    if (parentAxis.isVertical || rotation == 0) {
		if (parentAxis.otherAxis != null && 
		    parentAxis.otherAxis.getAnnotationAnchor() == 16) {
		    if (parentAxis.getAnnotationAnchor() == 1) {
			placement.value = 33;
		    } else {
			placement.value = 34;
		    }

		} else if (parentAxis.getAnnotationAnchor() == 1) {
		    placement.value = 17;
		} else {
		    placement.value = 18;
		}
	    } else {
		placement.value = axis.getAnnotationAnchor();
	    }
	}
	// Any code invalid for the orientation is replaced by the axis's annotation anchor, so a bad
	// value never survives layout.
	if (axis.isVertical) {
	    switch (placement.value) {
	    case 1:
	    case 2:
	    case 17:
	    case 18:
	    case 33:
	    case 34:
		break;
	    default:
		placement.value = axis.getAnnotationAnchor();
		break;
	    }
	} else {
	    switch (placement.value) {
	    case 16:
	    case 32:
		break;
	    default:
		placement.value = axis.getAnnotationAnchor();
		break;
	    }
	}
    }

    /**
     * Layout the axis title when parent layout() is called.
     */
    void layout() {
    if (!isShowing) {
        return;
    }
	// On a vertical axis the title sits before or after it in x; the codes from 17 up shift it
	// into the axis extents above or below.
	if (parentAxis.isVertical) {
	    int y = parentAxis.getTop() +
				(parentAxis.getHeight() - getHeight()) / 2;
	    int beforeX = parentAxis.getLeft();
	    int afterX = parentAxis.getLeft() + parentAxis.getWidth() - getWidth();
	    Extents ext = parentAxis.getExtents();
	    switch (placement.value) {
	    case 1:
		move(afterX, y);
		break;
	    case 2:
		move(beforeX, y);
		break;
	    case 17:
		move(afterX, parentAxis.getTop() - ext.minor);
		break;
	    case 18:
		move(beforeX, parentAxis.getTop() - ext.minor);
		break;
	    case 33:
		move(afterX, parentAxis.getTop() + parentAxis.getHeight() + ext.major - getHeight() - 1);
		break;
	    case 34:
		move(beforeX, parentAxis.getTop() + parentAxis.getHeight() + ext.major - getHeight() - 1);
		break;
	    default:
		break;
	    }
	} else {
	    // On a horizontal axis the title is centered in x; code 16 puts it at the top and 32 at
	    // the bottom of the axis area.
	    int x = parentAxis.getLeft() +
				(parentAxis.getWidth() - getWidth()) / 2;
	    switch (placement.value) {
	    case 16:
		move(x, parentAxis.getTop());
		break;
	    case 32:
		move(x, parentAxis.getTop() + parentAxis.getHeight() - getHeight());
		break;
	    default:
		break;
	    }
	}
    }
}
