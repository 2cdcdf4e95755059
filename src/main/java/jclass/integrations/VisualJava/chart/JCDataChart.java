/*
 * Chart component whose first data view reads from a single VJChartDataSource created in the
 * constructor. Data options such as interpretation, rows versus columns, generated X values and
 * Y-first order are forwarded to that source. setChartType rebuilds data view 0 whenever the type
 * needs a different interpretation, setOrientation turns a bit mask into inversion and axis
 * reversal, and the time base methods act on the first X and Y axes of the chart area.
 */
package jclass.integrations.VisualJava.chart;

import com.sun.jpropub.vj.vjcomp.vjtypes.VJTable;

import java.util.Date;

import jclass.chart.ChartDataView;
import jclass.chart.JCChartComponent;
import jclass.chart.JCChartStyle;

public class JCDataChart extends JCChartComponent {
   public static final int ARRAY = 0;
   public static final int GENERAL = 1;

   private VJChartDataSource vjds;
   /**
    * Bit mask read by setOrientation; starts at 0, which means not inverted and no axis reversed.
    */
   int orientation;

   /* constructor */
   public JCDataChart() {
      super();
      vjds = new VJChartDataSource();
      getDataView(0).setDataSource(vjds);
   }

  /* method to add observers */
   public void setData(VJTable table) {
      // The view is registered as observer before the table is set, so it is told of the new data.
      vjds.addObserver(getDataView(0));
      vjds.setData(table);
   }

   public int getDataInterpretation() {
      return vjds.getDataInterpretation();
   }

   public void setDataInterpretation(int interpretation) {
      vjds.setDataInterpretation(interpretation);
   }

   public boolean getDataInRows() {
      return vjds.getDataInRows();
   }

   public void setDataInRows(boolean inRows) {
      // The view is detached and its point labels cleared before the source changes orientation,
      // then the source is attached again so the view reloads from it.
      vjds.deleteObserver(getDataView(0));
      getDataView(0).setDataSource(null);
      getDataView(0).setPointLabels(null);
      vjds.setDataInRows(inRows);
      getDataView(0).setDataSource(vjds);
   }

   public boolean getAutoX() {
      return vjds.getAutoX();
   }

   public void setAutoX(boolean auto) {
      vjds.setAutoX(auto);
   }


   public boolean getYFirst() {
      return vjds.getYFirst();
   }

   public void setYFirst(boolean yFirst) {
      vjds.setYFirst(yFirst);
   }

   public void setChartType(int type) {
      switch(type) {
         // array chart types
         case PLOT:
         case SCATTER_PLOT:
         case BAR:
         case STACKING_BAR:
         case PIE:
            // PLOT, SCATTER_PLOT, BAR, STACKING_BAR and PIE need the ARRAY interpretation, every
            // other type GENERAL; the changes are batched and released together at the end.
            setIsBatched(true);

            // Only when the interpretation changes is view 0 replaced with a fresh one, the style
            // defaults reset and the source reattached; switching between two array types just
            // sets the type.
            if (getDataInterpretation() != ARRAY) {
               vjds.deleteObserver(getDataView(0));

               removeDataView(0);
               addDataView(0);

               setDataInterpretation(ARRAY);
               JCChartStyle.resetDefaults();
               getDataView(0).setDataSource(vjds);
            }

            getDataView(0).setChartType(type);
            setIsBatched(false);

            break;

         // general chart types
         default:
            setIsBatched(true);
            if (getDataInterpretation() != GENERAL) {
               vjds.deleteObserver(getDataView(0));

               removeDataView(0);
               addDataView(0);

               JCChartStyle.resetDefaults();
               setDataInterpretation(GENERAL);
               getDataView(0).setDataSource(vjds);
            }

            getDataView(0).setChartType(type);
            setIsBatched(false);

            break;
      }
   }
   public int getChartType() {
      return getDataView(0).getChartType();
   }

   public void setOrientation(int orient) {
      // Setting the current value again does nothing.
      if (orient == orientation) {
         return;
      } else {
         orientation = orient;
      }

      ChartDataView v = getDataView(0);

      // bit 0x01 inverts the chart; bits 0x02 and 0x04 reverse its axes
      boolean inv = (orientation & 0x01) == 0x01;
      boolean rightHorz   = (orientation & 0x04) == 0x04;
      boolean topVert = (orientation & 0x02) == 0x02;

      setIsBatched(true);

      v.setIsInverted(inv);
      if ((v.getChartType() != BAR) && (v.getChartType() != STACKING_BAR)) {
      }

      // For orient 5 (0x01 plus 0x04) the view is inverted, rightHorz is true and topVert false,
      // so the X axis is reversed and the Y axis is not; with orient 4 and no inversion the Y axis
      // would be reversed instead.
      if (inv) {
         v.getXAxis().setIsReversed(rightHorz);
         v.getYAxis().setIsReversed(topVert);
      } else {
         v.getYAxis().setIsReversed(rightHorz);
         v.getXAxis().setIsReversed(topVert);
      }

      setIsBatched(false);

   }

   public int getOrientation() {
      return orientation;
   }

   public Date getX1AxisTimeBase() {
      // Index 0 is the first X axis of the chart area; the Y accessors below use the first Y axis
      // the same way.
      return getChartArea().getXAxis()[0].getTimeBase();
   }
   public void setX1AxisTimeBase(Date date) {
      getChartArea().getXAxis()[0].setTimeBase(date);
   }

   public Date getY1AxisTimeBase() {
      return getChartArea().getYAxis()[0].getTimeBase();
   }
   public void setY1AxisTimeBase(Date date) {
      getChartArea().getYAxis()[0].setTimeBase(date);
   }

}
