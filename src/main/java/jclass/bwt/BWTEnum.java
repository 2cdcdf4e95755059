package jclass.bwt;

/**
 * Named values of the bwt properties; the property editors write these names into Java code.
 */
public class BWTEnum {

    // orientation
    public static final int HORIZONTAL = 0;
    /**
     * Values are distinct within a group but overlap between groups, e.g. HORIZONTAL and
     * DISPLAY_NONE are both 0. A property's editor must use only its own group's names.
     */
    public static final int VERTICAL = 1;

    // when a scrolled window shows its scrollbars
    public static final int DISPLAY_NONE = 0;
    public static final int DISPLAY_AS_NEEDED = 1;
    public static final int DISPLAY_ALWAYS = 2;

    // tab side: positions are counted clockwise from the top-left corner, so top is 1
    // and bottom is 5
    public static final int TOP = 1;
    public static final int BOTTOM = 5;

    // tab shape
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_SLANTED = 1;

    // where the tabs take their colours from: the tab manager or the tab's page
    public static final int COLOR_INHERIT = 0;
    public static final int COLOR_PAGE = 1;
}
