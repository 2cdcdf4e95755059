/*
 * Describes the JCChartComponent bean with a flat property list in which data views, view settings
 * such as Depth, Elevation and Rotation, the first X and Y axis settings, and header, footer and
 * legend settings each appear as top-level properties, several with a named editor class. The
 * constructor passes GeneralBeanInfo the property, event and listener tables. getBeanDescriptor
 * pairs the bean with JCPropertyEditor as its customizer, and getIcon reuses the JCChart icon
 * files. Bean and customizer classes are loaded once and cached in static fields.
 */
package jclass.chart;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;

import jclass.beans.GeneralBeanInfo;

public class
JCChartComponentBeanInfo
extends GeneralBeanInfo
{
	/**
	 * Rows are property name and editor class name pairs; an empty editor entry names none. Many
	 * settings have an IsDefault partner, such as X1AxisMin with X1AxisMinIsDefault. The X1 and Y1
	 * blocks list the same settings in the same order.
	 */
	static final String[][] names = {
			{ "About", "" },
			{ "IsBatched", "" },
			{ "AllowUserChanges", "" },
			{ "Foreground", "" },
			{ "Background", "" },
			{ "Font", "" },
			{ "TopMargin", "" },
			{ "LeftMargin", "" },
			{ "RightMargin", "" },
			{ "BottomMargin", "" },
			{ "DataView1", "" },
			{ "DataView1ChartType", "jclass.chart.ChartTypeEditor" },
			{ "DataView2", "" },
			{ "DataView2ChartType", "jclass.chart.ChartTypeEditor" },
			{ "DataViewIsInverted", "" },
			{ "AxisBoundingBox", "" },
			{ "FastAction", "" },
			{ "Depth", "" },
			{ "Elevation", "" },
			{ "Rotation", "" },
			{ "X1AxisIsLogarithmic", "" },
			{ "X1AxisIsReversed", "" },
			{ "X1AxisIsShowing", "" },
			{ "X1AxisAnnotationRotation", "jclass.chart.AnnotationRotationEditor" },
			{ "X1AxisPlacement", "jclass.chart.PlacementEditor" },
			{ "X1AxisAnnotationMethod", "jclass.chart.AnnotationMethodEditor" },
			{ "X1AxisPrecision", "" },
			{ "X1AxisPrecisionIsDefault", "" },
			{ "X1AxisNumSpacing", "" },
			{ "X1AxisNumSpacingIsDefault", "" },
			{ "X1AxisTickSpacing", "" },
			{ "X1AxisTickSpacingIsDefault", "" },
			{ "X1AxisGridSpacing", "" },
			{ "X1AxisGridSpacingIsDefault", "" },
			{ "X1AxisGridIsShowing", "" },
			{ "X1AxisTimeUnit", "jclass.chart.CompTimeUnitEditor" },
			{ "X1AxisTimeFormat", "" }, 
            { "X1AxisTimeFormatIsDefault", "" },
			{ "X1AxisMin", "" },
			{ "X1AxisMinIsDefault", "" },
			{ "X1AxisMax", "" },
			{ "X1AxisMaxIsDefault", "" },
			{ "X1AxisOrigin", "" },
			{ "X1AxisOriginIsDefault", "" },
			{ "X1AxisOriginPlacement", "jclass.chart.OriginPlacementEditor" },
			{ "X1AxisTitleText", "" },
			{ "X1AxisTitleIsShowing", "" },
			{ "Y1AxisIsLogarithmic", "" },
			{ "Y1AxisIsReversed", "" },
			{ "Y1AxisIsShowing", "" },
			{ "Y1AxisAnnotationRotation", "jclass.chart.AnnotationRotationEditor" },
			{ "Y1AxisPlacement", "jclass.chart.PlacementEditor" },
			{ "Y1AxisAnnotationMethod", "jclass.chart.AnnotationMethodEditor" },
			{ "Y1AxisPrecision", "" },
			{ "Y1AxisPrecisionIsDefault", "" },
			{ "Y1AxisNumSpacing", "" },
			{ "Y1AxisNumSpacingIsDefault", "" },
			{ "Y1AxisTickSpacing", "" },
			{ "Y1AxisTickSpacingIsDefault", "" },
			{ "Y1AxisGridSpacing", "" },
			{ "Y1AxisGridSpacingIsDefault", "" },
			{ "Y1AxisGridIsShowing", "" },
			{ "Y1AxisTimeUnit", "jclass.chart.CompTimeUnitEditor" },
			{ "Y1AxisTimeFormat", "" }, 
            { "Y1AxisTimeFormatIsDefault", "" },
			{ "Y1AxisMin", "" },
			{ "Y1AxisMinIsDefault", "" },
			{ "Y1AxisMax", "" },
			{ "Y1AxisMaxIsDefault", "" },
			{ "Y1AxisOrigin", "" },
			{ "Y1AxisOriginIsDefault", "" },
			{ "Y1AxisOriginPlacement", "jclass.chart.OriginPlacementEditor" },
			{ "Y1AxisTitleText", "" },
			{ "Y1AxisTitleIsShowing", "" },
			{ "HeaderText", "" },
			{ "HeaderIsShowing", "" },
			{ "FooterText", "" },
			{ "FooterIsShowing", "" },
			{ "LegendIsShowing", "" },
			{ "LegendAnchor", "jclass.chart.AnchorEditor" },
			{ "LegendOrientation", "jclass.chart.OrientationEditor" },
	};
        
	/**
	 * One event set, given as its name, the listener interface, and the add and remove method
	 * names.
	 */
	static final String[][] events = {
			{ "chart", "JCChartListener", "addChartListener", "removeChartListener"},
	};
        
	/**
	 * The listener methods, matching the two that JCChartListener declares.
	 */
	static final String[][] listeners = {
			{ "changeChart", "paintChart" },
	};
	/**
	 * These fields are declared before beanClass and have no initializer, so they are still null
	 * when the lazy loads below fill them during class initialization.
	 */
	static Class jcChartComponentClass;
	static Class jcPropertyEditorClass;
	/**
	 * A missing class fails here, while the class initializes, with NoClassDefFoundError from
	 * loadClass. Because that is an Error, it propagates without being wrapped in
	 * ExceptionInInitializerError.
	 */
	private static final Class beanClass = (jcChartComponentClass != null) ? jcChartComponentClass : (jcChartComponentClass = loadClass("jclass.chart.JCChartComponent"));
	private static final Class customizerClass = (jcPropertyEditorClass != null) ? jcPropertyEditorClass : (jcPropertyEditorClass = loadClass("jclass.beans.JCPropertyEditor"));



	public 
	JCChartComponentBeanInfo()
	{
		super("jclass.chart.JCChartComponent", names, events, listeners);
		// This is set only after super returns, so the superclass constructor runs with the
		// inherited value.
		useSuperBeanInfo = false;
	}

	public BeanDescriptor 
	getBeanDescriptor()
	{
		// Builds a fresh descriptor on each call from the cached class objects.
		return new BeanDescriptor(beanClass, customizerClass);
	}

	@SuppressWarnings("fallthrough")
	public Image 
	getIcon(int iconKind)
	{
		// Uses the same icon files as JCChartBeanInfo: color and mono share one image per size,
		// and any other kind yields null.
		switch (iconKind) {
		case BeanInfo.ICON_COLOR_16x16:
		case BeanInfo.ICON_MONO_16x16:
			return (loadImage("JCChartIcon16.gif"));
		case BeanInfo.ICON_COLOR_32x32:
		case BeanInfo.ICON_MONO_32x32:
			return (loadImage("JCChartIcon32.gif"));
		default:
			return null;
		}
	}

	static Class 
	loadClass(String className)
	{
		try {
			// Class.forName resolves the name through the calling class's loader, which here is
			// this class's loader.
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}

	}
}
