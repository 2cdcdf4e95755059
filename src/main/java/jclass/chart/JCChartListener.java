/*
 * Two chart callbacks: changeChart gets an event, paintChart the chart.
 */
package jclass.chart;

import jclass.bwt.JCEventListener;

public interface JCChartListener 
extends JCEventListener 
{
    public void changeChart(JCChartEvent evt);
    public void paintChart(JCChart chart);
}
