package jclass.bwt;

import java.awt.Image;
import java.beans.BeanInfo;

import jclass.beans.GeneralBeanInfo;

/**
 * A BeanInfo class for jclass.bwt.JCSeparator
 */

public class JCSeparatorBeanInfo extends jclass.beans.GeneralBeanInfo {

    /**
     * Pairs the orientation property with the editor class named beside it.
     */
    static final String names[][] = {
	{"orientation", 	"jclass.bwt.OrientationEditor"}
    };


    /**
     * Passes the bean class name as a string together with the property-editor table.
     */
    public JCSeparatorBeanInfo() {
        super ("jclass.bwt.JCSeparator", names);
    }



    /**
     * Returns an image object containing an icon that can be used to
     * represent this component
     */
    public Image getIcon(int type) {
        // Color and mono requests share one image per size; other types return null.
        if (type == BeanInfo.ICON_COLOR_16x16 || type == BeanInfo.ICON_MONO_16x16)
                return loadImage("JCSeparator_1616.gif");
        else if (type == BeanInfo.ICON_COLOR_32x32 || type == BeanInfo.ICON_MONO_32x32)
                return loadImage("JCSeparator_3232.gif");
        else
                return null;
    }
}
