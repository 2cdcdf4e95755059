/*
 * Pairs a numeric value with a ChartText used as its text, typically an axis annotation. The
 * axis-based constructors build that text either from the axis's label generator or by formatting
 * the value, then call setParent to attach it to the axis's chart area and copy the axis font.
 * Around each setup call on the label, its updateParent flag is cleared and then set again.
 */
package jclass.chart;

import jclass.bwt.JCSerializable;
import jclass.util.JCString;

public class JCValueLabel  implements JCSerializable
{
    double	        value;                         // value of this label
    ChartText           label = new ChartText();       // string and position of this label

    public ChartText getChartText() {
        return label;
    }

    public double getValue() {
	return value;
    }

    /**
     * Only the number changes; the label text is left as it was, so the two can disagree
     * afterward.
     */
    public void setValue(double value) {
	if (this.value == value)
	    return;

	this.value = value;
    }

    public String getText(){
        return label.getText();
    }

    public void setText(String text){
        label.setText(text, true);
    }

    public JCValueLabel() {
        value = 0.0;
    }

    public JCValueLabel(double v, String str, boolean adjustSize) {
        value = v;
        label = new ChartText(null, str, adjustSize);
    }

    /**
     * The label already exists from the field initializer, so its updateParent flag is cleared
     * only for this first setText.
     */
    public JCValueLabel(double v, String str) {
        value = v;
        label.updateParent = false;
        label.setText(str, true);
        label.updateParent = true;
    }

    /**
     * Attaches to the chart area only when the label has no parent yet, so a generator-supplied
     * label keeps its own; the font is copied every time.
     */
    void setParent(JCAxis axis) {
        if (label.parent == null){
            label.setParent(axis.chartArea);
        }

        label.updateParent = false;
        label.setFont(axis.getFont());
        label.updateParent = true;
    }

    /**
     * A null axis is allowed: the value is formatted to significantDigits with no parent, rotation
     * or font.
     */
    JCValueLabel(JCAxis axis, double value, int significantDigits) {
        this.value = value;
        JCChartArea chartArea = (axis == null) ? null : axis.chartArea;
        if (axis != null && axis.labelGenerator != null){
            setGeneratedLabel(chartArea, value, significantDigits, axis.labelGenerator);
        } else {
            String valueStr = JCChartUtil.format(value, significantDigits);
            label = new ChartText(chartArea, valueStr, false);

            label.updateParent = false;
            if (axis != null){
                label.setRotation(axis.annotationRotation);
            }
            label.updateParent = true;
        }
        if (axis != null){
            setParent(axis);
        }
    }

    /**
     * Log-axis form: i is the exponent, so i = 3 stores 1000.0, while a label generator receives
     * 3.0, not 1000.0.
     */
    JCValueLabel(JCAxis axis, int i, int significantDigits) {
        value = JCChartUtil.pow10(i);
        JCChartArea chartArea = (axis == null) ? null : axis.chartArea;
        if (axis != null && axis.labelGenerator != null){
            setGeneratedLabel(chartArea, i, significantDigits, axis.labelGenerator);
        } else {
            String labelStr = JCChartUtil.logFormat(i);
            label = new ChartText(chartArea, labelStr, false);

            label.updateParent = false;
            if (axis != null){
	        label.setRotation(axis.annotationRotation);
            }
            label.updateParent = true;
        }
        if (axis != null){
            setParent(axis);
        }
    }

    /**
     * With a null generator the label is left as it was.
     */
    private void setGeneratedLabel(ChartCanvas chartArea, double value, int significantDigits, JCLabelGenerator labelGenerator){
        if (labelGenerator == null){
            return;
        }

        Object labelObj = labelGenerator.makeLabel(value, significantDigits);

        if (labelObj instanceof JCString){
            label = new ChartText(chartArea, (JCString)labelObj);
        } else if (labelObj instanceof ChartText){
            label = (ChartText)labelObj;
            label.setParent(chartArea);
        } else {
            // Object is neither ChartText nor JCString, so use its string
            // form and wrap it in a new ChartText
            String jcStr = null;
            if(labelObj instanceof String){
                jcStr = (String)labelObj;
            }else{
                jcStr = labelObj.toString();
            }

            // A String or any other object's toString() is wrapped with size adjustment on.
            label = new ChartText(chartArea, jcStr, true);
        }
    }

    public String toString(){
        if (label.realContents == null){
            return("");
        } else {
            return(label.realContents.getString());
        }
    }
}
