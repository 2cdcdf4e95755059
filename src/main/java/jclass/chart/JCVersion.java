/*
 * Builds the product version string from the constants once and caches it in vStr; with
 * transitional true it reads "JClass Chart 1.0.5T". main prints it.
 */
package jclass.chart;

public class JCVersion {

	public static final int major		=  1;
	public static final int minor		=  0;
	public static final int release		=  5;
	public static final boolean transitional = true;

	static String vStr = null;

        public static final String getVersionString() {
	    if (vStr == null) {
		vStr = "JClass Chart " + major + "." + minor + "." + release + (transitional?"T":"");
	    }
	    return vStr;
	}

	public static final void main(String args[]) {
            System.out.println(getVersionString());
	}
}
