/*
 * Builds the version string from the constants on the first call and caches it; main prints it.
 */
package jclass.integrations.VisualJava.chart;

public class JCVersion
{
    public final static int major = 1;
    public final static int minor = 0;
    public final static int release = 0;
    public final static boolean transitional = true;  
   
    static String vStr = null;

    public static final String getVersionString()
    {
        if (vStr == null)
        {
            StringBuffer s = new StringBuffer("VJChart ");
           
            s.append(major);
            s.append(".");
            s.append(minor);
            s.append(".");
            s.append(release);
            // With these constants the result is VJChart 1.0.0T; the T suffix appears only when
            // transitional is true.
            if (transitional)
                s.append("T");
            
            vStr = s.toString();
        }
        
        return vStr;
    }

    public static final void main(String args[])
    {
        System.out.println(getVersionString());
    }
}
