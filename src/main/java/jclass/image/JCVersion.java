/*
 * Builds the version text from major, minor and release on the first request ("JClass Image 1.0.0"
 * with these values) and caches it in vStr for later calls; main prints it.
 */
package jclass.image;

public class JCVersion
{
    // version number. <major>.<minor>.<release>[<qualifier>]
    public static final int major = 1;
    public static final int minor = 0;
    public static final int release = 0;

    public static final boolean transitional = false;
	
    static String vStr = null;

    public static final String getVersionString ()
    {
	if (vStr == null) {
	    vStr = "JClass Image " + major + "." + minor + "." + release;
	}
	return vStr;
    }

    /**
     * Prints the current version on standard output
     */
    public static final void main (String[] args)
    {
	System.out.println (getVersionString());
    }
}
