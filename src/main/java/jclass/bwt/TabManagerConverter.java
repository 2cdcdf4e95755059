package jclass.bwt;

/**
 * Names and values of the tab manager's enumerated properties, paired by index; each name
 * is a BWTEnum constant.
 */
public class TabManagerConverter {

    /**
     * Each strings array pairs by index with the values array after it; both must keep the same
     * length and order.
     */
    public static String[] color_strings = {"COLOR_INHERIT", "COLOR_PAGE"};
    public static int[] color_values = {BWTEnum.COLOR_INHERIT, BWTEnum.COLOR_PAGE};

    public static String[] shape_strings = {"SHAPE_RECTANGLE", "SHAPE_SLANTED"};
    public static int[] shape_values = {BWTEnum.SHAPE_RECTANGLE, BWTEnum.SHAPE_SLANTED};

    public static String[] side_strings = {"TOP", "BOTTOM"};
    public static int[] side_values = {BWTEnum.TOP, BWTEnum.BOTTOM};
}
