package jclass.bwt;

import java.awt.Image;
import java.beans.BeanInfo;

import jclass.beans.GeneralBeanInfo;

/**
 * A BeanInfo class for jclass.bwt.JCScrolledWindow
 */

public class JCScrolledWindowBeanInfo extends jclass.beans.GeneralBeanInfo {

    /**
     * Each row pairs a property name with its editor class name; an empty editor string gives no
     * custom editor class for scrollbarOffset.
     */
    static final String names[][] = {
	{"scrollbarDisplay", 	"jclass.bwt.ScrollbarDisplayEditor"},
	{"scrollbarOffset",	""}
	
    };
    /**
     * Excludes the layout property, which is set from omit_props after the superclass constructor
     * runs.
     */
    static final String omit_properties[] = {"layout"};


    public JCScrolledWindowBeanInfo() {
        super ("jclass.bwt.JCScrolledWindow", names);
        omit_props = omit_properties;
    }



    /**
     * Returns an image object containing an icon that can be used to
     * represent this component
     */
    public Image getIcon(int type) {
        // Color and mono requests share one image per size; any other icon type returns null.
        if (type == BeanInfo.ICON_COLOR_16x16 || type == BeanInfo.ICON_MONO_16x16)
                return loadImage("JCScrolledWindow_1616.gif");
        else if (type == BeanInfo.ICON_COLOR_32x32 || type == BeanInfo.ICON_MONO_32x32)
                return loadImage("JCScrolledWindow_3232.gif");
        else
                return null;
    }
}
