/*
 * Describes the JCChart bean to builder tools by handing GeneralBeanInfo three tables: property
 * names with optional editor classes, the chart event set, and its listener methods. The
 * constructor also registers ChartDataViewEditor as the editor for ChartDataView.
 * getBeanDescriptor and getIcon supply the customizer class and the icons. Classes are looked up
 * by name once and cached in static fields.
 */
package jclass.chart;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyEditorManager;

import jclass.beans.GeneralBeanInfo;

public class
JCChartBeanInfo
extends jclass.beans.GeneralBeanInfo
{
    /**
     * Each row pairs a property name with an editor class name; an empty second entry names none.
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
	    { "DataView", "jclass.beans.IndexedPropertyEditor" },
	    { "ChartArea", "jclass.chart.JCChartAreaEditor" },
	    { "Legend", "jclass.beans.JCPropertyEditor" },
	    { "Header", "jclass.beans.JCPropertyEditor" },
	    { "Footer", "jclass.beans.JCPropertyEditor" },
    };

    static final String[][] events = {
	    { "chart", "JCChartListener", "addChartListener", "removeChartListener"},
    };

    static final String[][] listeners = {
	    { "changeChart", "paintChart" },
    };

    /**
     * Loads JCChart on first use and caches it in jcChartClass. That field has no initializer, so
     * the value set here is kept when its later declaration is reached during class
     * initialization.
     */
    private static final Class beanClass = (JCChartBeanInfo.jcChartClass != null) ? JCChartBeanInfo.jcChartClass : (JCChartBeanInfo.jcChartClass = loadClass("jclass.chart.JCChart"));
    private static final Class customizerClass = (JCChartBeanInfo.jcPropertyEditorClass != null) ? JCChartBeanInfo.jcPropertyEditorClass : (JCChartBeanInfo.jcPropertyEditorClass = loadClass("jclass.beans.JCPropertyEditor"));

    public 
    JCChartBeanInfo() 
    {
        super("jclass.chart.JCChart", names, events, listeners);
        useSuperBeanInfo = false;
		Class dataViewClass = (chartDataViewClass != null) ? chartDataViewClass : (chartDataViewClass = loadClass("jclass.chart.ChartDataView"));
		Class dataViewEditorClass = (chartDataViewEditorClass != null) ? chartDataViewEditorClass : (chartDataViewEditorClass = loadClass("jclass.chart.ChartDataViewEditor"));
		// Registration goes through PropertyEditorManager, so it applies to every ChartDataView
		// property application-wide, not just to this bean.
		PropertyEditorManager.registerEditor(dataViewClass, dataViewEditorClass);
    }

    public BeanDescriptor 
    getBeanDescriptor() 
    { 
    	return (new BeanDescriptor(beanClass, customizerClass)); 
    }
	
    @SuppressWarnings("fallthrough")
	public Image 
    getIcon(int iconKind) 
    { 
    	// Color and mono variants share one image per size; any other kind gets null.
    	switch (iconKind) {
	    case BeanInfo.ICON_COLOR_16x16:
	    case BeanInfo.ICON_MONO_16x16:
		return (loadImage("JCChartIcon16.gif"));
	    case BeanInfo.ICON_COLOR_32x32:
	    case BeanInfo.ICON_MONO_32x32:
		return (loadImage("JCChartIcon32.gif"));
	    default:
		return (null);
    	}
    }

    static Class jcChartClass;
	static Class jcPropertyEditorClass;
	static Class chartDataViewClass;
	static Class chartDataViewEditorClass;

	static Class 
	loadClass(String className) 
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
