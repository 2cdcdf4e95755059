package jclass.chart;

/**
 * The interface an object implements to make the annotation labels of an
 * axis.
 * @see JCAxis#setLabelGenerator
 */
public interface JCLabelGenerator {

    /**
     * Makes the label for a value of the axis; on a logarithmic axis the
     * value is the exponent of the decade.  The result may be a JCString,
     * a ChartText, a String, or any object whose toString() gives the text.
     *
     * @param value The value to label.
     * @param precision The number of decimal places of the axis.
     */
    public Object makeLabel(double value, int precision);
}
