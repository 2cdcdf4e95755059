/*
 * Extends JCChart with flat get/set properties, most of which forward one call to the chart area,
 * to element 0 of its X or Y axis arrays, or to the header, footer or legend. Data views are bound
 * by source strings: a string containing "http" gets a URLDataSource and any other string a
 * FileDataSource, and a failure either leaves the view with a null source or drops the view.
 * setDataSources keeps a list of views in step with an array of names, while setDataView1 and
 * setDataView2 manage only the views at indexes 0 and 1. Numeric axis values cross this interface
 * as text, formatted from doubles on read and parsed with Double.valueOf on write. Time units are
 * translated between the small integer codes declared here and millisecond counts.
 */
package jclass.chart;

/**
 * Chart that exposes its data views, 3D settings, first X and Y axes,
 * header, footer and legend as simple get/set properties.
 */

public class JCChartComponent extends JCChart
{
    //rotation
    public static final int ROTATE_NONE                = 0;
    /**
     * Rotation codes a caller can pass to the int rotation setters below, which forward the value
     * without any check here; the codes are 0, 1 and 3, with no 2 among them.
     */
    public static final int ROTATE_90                  = 1;
    public static final int ROTATE_270                 = 3;
    
    //Origin placement
    public static final int AUTOMATIC                  = 0;
    /**
     * Origin placement codes for the X1 and Y1 OriginPlacement properties, forwarded to the axis
     * as given; AUTOMATIC is 0 and the rest are not in declaration order (MIN 1, MAX 2,
     * VALUE_ANCHORED 4, ORIGIN 5).
     */
    public static final int ORIGIN                     = 5;
    public static final int MIN                        = 1;
    public static final int MAX                        = 2;
    public static final int VALUE_ANCHORED             = 4;
    
    //Annotation Method
    public static final int VALUE                      = 0;
    /**
     * Annotation method codes for the AnnotationMethod properties, numbered 0 to 3 starting with
     * VALUE; the setters pass them on without range checks.
     */
    public static final int VALUE_LABELS               = 1;
    public static final int TIME_LABELS                = 2;
    public static final int POINT_LABELS               = 3;

    // Time Unit
    public static final int SECONDS                    = 0;
    /**
     * Time unit codes 0 to 6 used by the TimeUnit properties, which convert them to and from
     * millisecond counts rather than handing the code itself to the axis.
     */
    public static final int MINUTES                    = 1;
    public static final int HOURS                      = 2;
    public static final int DAYS                       = 3;
    public static final int WEEKS                      = 4;
    public static final int MONTHS                     = 5;
    public static final int YEARS                      = 6;   

    /**
     * Lists the seven time unit codes in ascending order, so each element's position equals its
     * code, e.g. element 3 is DAYS.
     */
    static final int[] timeUnit_intvalues = {SECONDS, MINUTES, HOURS, DAYS,
                                             WEEKS, MONTHS, YEARS};
    
    // AnchorIDs for legend
    public static final int NORTHEAST                  = 17;
    /**
     * Legend anchor codes; each corner is the sum of its two sides, e.g. NORTH 16 plus EAST 1
     * gives NORTHEAST 17 and SOUTH 32 plus WEST 2 gives SOUTHWEST 34.
     */
    public static final int NORTH                      = 16;
    public static final int NORTHWEST                  = 18;
    public static final int EAST                       = 1;
    public static final int WEST                       = 2;
    public static final int SOUTHEAST                  = 33;
    public static final int SOUTH                      = 32;
    public static final int SOUTHWEST                  = 34;

    // Orientation for legend
    public static final int HORIZONTAL                 = 0;
    /**
     * Legend orientation codes for setLegendOrientation, which forwards them unchecked.
     */
    public static final int VERTICAL                   = 1;

    /**
     * Last array passed to setDataSources; null until the first call, after which each later call
     * compares against it to find views to remove.
     */
    String[] dataSources;

    /**
     * Last strings given to setDataView1 and setDataView2, kept so the getters can return them;
     * null until set, which the getters turn into an empty string.
     */
    String dataView1;
    String dataView2;

    /**
     * Builds the inherited chart first, then calls addDataView(1), so this runs before any
     * property setter can touch the data views.
     */
    public JCChartComponent()
    {
        super();
        addDataView(1);
    }
    
    //setter getter
    public String[] getDataSources()
    {
        return dataSources;
    }
    
    /**
     * Makes the chart's data views follow the given names: adds a view for each name that has
     * none, then removes views for names in the previous array that are absent now. For example,
     * previous {"a.dat", "b.dat"} and new {"b.dat", "c.dat"} keeps b.dat, appends a view for c.dat
     * and removes the one for a.dat. A null array throws NullPointerException at its length before
     * any view is changed.
     */
    public void setDataSources(String[] _dataSources)
    {
        System.out.println("Data is coming");
        int i=0;
        for(i=0; i<_dataSources.length;i++)
        {
            // Only names for which findDataView returns null get a new view; a name that already
            // has a view keeps it and its current source.
            ChartDataView _dv = findDataView(_dataSources[i]);
            if(_dv == null)
            {
                ChartDataView _newDv= new ChartDataView();
                // The test is a substring match anywhere in the name, so a path such as
                // "logs/http.dat" also takes the URL branch; every other name is treated as a file
                // path.
                if(_dataSources[i].indexOf("http") != -1 )
                {
                    try
                    {
                        System.out.println("Making new URL data source");
                        _newDv.setDataSource(new URLDataSource(_dataSources[i]));
                    }
                    catch(Exception e)
                    {
                        // A failing source constructor prints its stack trace and nulls the view,
                        // so nothing is added for that name and the loop moves on to the next one.
                        e.printStackTrace(System.out);
                        _newDv = null;
                    }
                }
                else
                {
                    try
                    {
                        System.out.println("Making new File data source");
                        _newDv.setDataSource(new FileDataSource(_dataSources[i]));
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace(System.out);
                        _newDv = null;
                    }
                }
                if(_newDv != null)
                {
                    // The view is named after its source string and placed at index data.size(),
                    // after all existing views; the removal step below looks views up by these
                    // same names.
                    _newDv.setName(_dataSources[i]);
                    setDataView(data.size(),_newDv);
                }
            }
        }
        
        //remove dataViews
        if(dataSources == null)
        {
            // On the first call there is nothing to remove, so the array is only remembered;
            // setChanged is not reached on this path.
            dataSources = _dataSources;
        }
        else
        {
            // For each previous name that still has a view, the new array is scanned with equals,
            // and the inner loop stops at the first match.
            for(i=0; i<dataSources.length;i++)
            {
                boolean _found = false;
                // An exception while handling one previous name is caught and ignored, so the
                // remaining names are still processed and the new array is still stored.
                try
                {
                    ChartDataView _dv = findDataView(dataSources[i]);
                    if(_dv != null)
                    {
                        _found = false;
                        for(int j=0; j<_dataSources.length && _found == false;j++)
                        {
                            if(dataSources[i].equals(_dataSources[j]))
                            {
                                _found = true;
                            }
                        }
                        if(_found == false)
                        {
                            // A view whose name is missing from the new array is taken off the
                            // chart area's drawables and out of the data list, and
                            // reorderDataViews runs after each single removal, before the next
                            // name is checked.
                            chartArea.removeDrawable(_dv);
                            data.removeElement(_dv);
                            reorderDataViews();
                        }
                    }
                }
                catch(Exception e)
                { }
            }
            // The old array is replaced only after the removal loop, which reads the old names;
            // setChanged(true) then flags the chart as modified.
            dataSources = _dataSources;
            setChanged( true );
        }
    }
    
    /**
     * Returns the last value given to setDataView1, replacing a null field with an empty string
     * and storing it, so later calls return that same string.
     */
    public String getDataView1() 
    {
        if( dataView1 == null )
        {
            dataView1 = new String("");
        }
        return dataView1;
    }
    
    /**
     * Binds data view 0 to one source string. A view is placed at index 0 first if none exists,
     * giving the later getDataView(0) calls a target. A null or empty string replaces view 0 with
     * a fresh ChartDataView; otherwise the same "http" substring rule as setDataSources picks a
     * URL or a file source.
     */
    public void setDataView1(String _dataView1)
    {
        String _value = _dataView1;
        if(getDataView(0) == null)
        {
            ChartDataView dv = new ChartDataView();
            setDataView(0,dv);
        }
        // Testing null before equals keeps a null argument from throwing; both null and empty
        // leave a new empty view at index 0.
        if(_value == null || _value.equals("") == true)
        {
            removeDataView(0);
            ChartDataView _dv =new ChartDataView();
            setDataView(0,_dv);
        }
        else
        {
            // URL data source if the value contains "http", otherwise file
            if(_value.indexOf("http") != -1 )
            {
                try
                {
                    getDataView(0).setDataSource( new URLDataSource(_value));
                }
                catch(Exception e)
                {
                    // If the source cannot be built, view 0 keeps its place but is given a null
                    // source, and the string is still stored below, so getDataView1 returns it
                    // regardless of the failure.
                    getDataView(0).setDataSource(null);
                }
            }
            else
            {
                try
                {
                    getDataView(0).setDataSource( new FileDataSource(_value));
                }
                catch(Exception e)
                {
                    getDataView(0).setDataSource(null);
                }
            }
        }
        dataView1 = _value;
    }
    
    public int getDataView1ChartType() 
    {
        ChartDataView dv0 = getDataView(0);
        // Reads the chart type of view 0, the view that setDataView1 manages.
        return dv0.getChartType();
    }
    
    public void setDataView1ChartType(int _type) 
    {
        ChartDataView dv0 = getDataView(0);
        // Sets the chart type on view 0 only; view 1's type is set through setDataView2ChartType.
        dv0.setChartType(_type);
    }
    
    public boolean getDataViewIsInverted()
    {
        // Reports inversion from view 0 only, while the setter below writes both views 0 and 1.
        ChartDataView dv = getDataView(0);
        return dv.getIsInverted();
    }
    
    public void setDataViewIsInverted(boolean _isInverted)
    {
        ChartDataView dv = getDataView(0);
        dv.setIsInverted(_isInverted);
        // View 1 gets the same setting when it exists, so both views flip together; a missing view
        // 1 is skipped rather than created.
        ChartDataView dv1 = getDataView(1);
        if(dv1 != null)
        {
            dv1.setIsInverted(_isInverted);
        }
    }
    
    public String getDataView2()
    {
        // Same lazy empty-string default as getDataView1, for the string last given to
        // setDataView2.
        if( dataView2 == null )
        {
            dataView2 = new String("");
        }
        return dataView2;
    }
    
    /**
     * Mirror of setDataView1 for index 1: creates view 1 if missing, replaces it with a fresh view
     * for a null or empty string, and otherwise attaches a URL source when the string contains
     * "http" and a file source for anything else, with a null source on failure.
     */
    public void setDataView2(String _dataView2)
    {
        String _value = _dataView2;
        if(getDataView(1) == null)
        {
            ChartDataView dv1 = new ChartDataView();
            setDataView(1,dv1);
        }
        if(_value == null || _value.equals("") == true)
        {
            removeDataView(1);
            ChartDataView _dv =new ChartDataView();
            setDataView(1,_dv);
        }
        else
        {
            if(_value.indexOf("http") != -1 )
            {
                try
                {
                    getDataView(1).setDataSource( new URLDataSource(_value));
                }
                catch(Exception e)
                {
                    getDataView(1).setDataSource(null);
                }
            }
            else
            {
                try 
                {
                    getDataView(1).setDataSource( new FileDataSource(_value));
                }
                catch(Exception e1)
                {
                    getDataView(1).setDataSource(null);
                }
            }
        }
        dataView2 = _value;
    }
    
    public int getDataView2ChartType() 
    {
        // Chart type of data view 1, the view managed by setDataView2.
        ChartDataView dv1 = getDataView(1);
        return dv1.getChartType();
    }
    
    public void setDataView2ChartType(int _type) 
    {
        ChartDataView dv1 = getDataView(1);
        // Changes only view 1, leaving view 0's chart type as it was.
        dv1.setChartType(_type);
    }
        
    //3D
    public boolean getAxisBoundingBox()
    {
        // The 3D properties below forward straight to the chart area with no conversion or range
        // check, so depth, elevation and rotation reach it exactly as given.
        return getChartArea().getAxisBoundingBox();
    }
    
    public void setAxisBoundingBox(boolean _boundingBox)
    {
        getChartArea().setAxisBoundingBox(_boundingBox);
    }
    
    public boolean getFastAction()
    {
        return getChartArea().getFastAction();
    }
    
    public void setFastAction(boolean _fastAction)
    {
        getChartArea().setFastAction(_fastAction);
    }
      
    public int getDepth()
    {
        return getChartArea().getDepth();
    }
    
    public void setDepth(int _depth)
    {
        getChartArea().setDepth(_depth);
    }
    
    public int getElevation()
    {
        return getChartArea().getElevation();
    }
    
    public void setElevation(int _elevation)
    {
        getChartArea().setElevation(_elevation);
    }
    
    public int getRotation()
    {
        return getChartArea().getRotation();
    }
    
    public void setRotation(int _rotation)
    {
        // Accepts any int, including but not limited to the ROTATE_ codes above.
        getChartArea().setRotation(_rotation);
    }
    
    //X1 Axis
    public boolean getX1AxisIsLogarithmic()
    {
        // Every X1 property reads or writes element 0 of the chart area's X axis array, so only
        // the first X axis is exposed here.
        return getChartArea().getXAxis()[0].getIsLogarithmic();
    }
    
    public void setX1AxisIsLogarithmic(boolean _isLogarithmic)
    {
        getChartArea().getXAxis()[0].setIsLogarithmic(_isLogarithmic);
    }
    
    public boolean getX1AxisIsReversed()
    {
        return getChartArea().getXAxis()[0].getIsReversed();
    }
    
    public void setX1AxisIsReversed(boolean _isReversed)
    {
        getChartArea().getXAxis()[0].setIsReversed(_isReversed);
    }
    
    public boolean getX1AxisIsShowing()
    {
        return getChartArea().getXAxis()[0].getIsShowing();
    }
    
    public void setX1AxisIsShowing(boolean _showing)
    {
        getChartArea().getXAxis()[0].setIsShowing(_showing);
    }

    public int getX1AxisAnnotationRotation()
    {
        return getChartArea().getXAxis()[0].getAnnotationRotation();
    }
    
    public void setX1AxisAnnotationRotation(int _annotationRotation)
    {
        // Takes one of the ROTATE_ codes or any other int; no check is made here.
        getChartArea().getXAxis()[0].setAnnotationRotation(_annotationRotation);
    }
    
    public int getX1AxisPlacement()
    {
        return getChartArea().getXAxis()[0].getPlacement();
    }
    
    public void setX1AxisPlacement(int _placement)
    {
        // The placement code is forwarded unchanged to the first X axis.
        getChartArea().getXAxis()[0].setPlacement(_placement);
    }
    
    public int getX1AxisAnnotationMethod()
    {
        return getChartArea().getXAxis()[0].getAnnotationMethod();
    }
    
    public void setX1AxisAnnotationMethod(int _annotationMethod)
    {
        // Takes one of the VALUE to POINT_LABELS codes; other ints are passed on as well.
        getChartArea().getXAxis()[0].setAnnotationMethod(_annotationMethod);
    }
    
    public int getX1AxisPrecision()
    {
        return getChartArea().getXAxis()[0].getPrecision();
    }
    
    public void setX1AxisPrecision(int _precision)
    {
        // Precision and its IsDefault flag are separate properties, each forwarded on its own.
        getChartArea().getXAxis()[0].setPrecision(_precision);
    }
    
    public boolean getX1AxisPrecisionIsDefault()
    {
        return getChartArea().getXAxis()[0].getPrecisionIsDefault();
    }
    
    public void setX1AxisPrecisionIsDefault(boolean _precisionIsDefault)
    {
        getChartArea().getXAxis()[0].setPrecisionIsDefault(_precisionIsDefault);
    }
    
    public String getX1AxisNumSpacing()
    {
        // The double is turned into text by appending it to an empty StringBuffer, giving Java's
        // default double formatting, e.g. 5 becomes "5.0" and 0.25 becomes "0.25"; the other
        // String getters for spacing, min, max and origin work the same way.
        return new StringBuffer().append("").append(getChartArea().getXAxis()[0].getNumSpacing()).toString();
    }
    
    public void setX1AxisNumSpacing(String _numSpacing)
    {
        // Double.valueOf trims surrounding spaces and accepts forms such as "1e3" (1000.0); text
        // that is not a number throws NumberFormatException and null throws NullPointerException,
        // in both cases before the axis is changed.
        double dblnumSpacing = Double.valueOf(_numSpacing).doubleValue();
        getChartArea().getXAxis()[0].setNumSpacing(dblnumSpacing);
    }
    
    public boolean getX1AxisNumSpacingIsDefault()
    {
        return getChartArea().getXAxis()[0].getNumSpacingIsDefault();
    }
    
    public void setX1AxisNumSpacingIsDefault(boolean _numSpacingIsDefault)
    {
        getChartArea().getXAxis()[0].setNumSpacingIsDefault(_numSpacingIsDefault);
    }
    
    public String getX1AxisTickSpacing()
    {
        return new StringBuffer().append("").append(getChartArea().getXAxis()[0].getTickSpacing()).toString();
    }
    
    public void setX1AxisTickSpacing(String _tickSpacing)
    {
        double dbltickSpacing = Double.valueOf(_tickSpacing).doubleValue();
        // Same parsing rules as the number spacing setter; the axis receives the parsed double.
        getChartArea().getXAxis()[0].setTickSpacing(dbltickSpacing);
    }
    
    public boolean getX1AxisTickSpacingIsDefault()
    {
        return getChartArea().getXAxis()[0].getTickSpacingIsDefault();
    }
    
    public void setX1AxisTickSpacingIsDefault(boolean _tickSpacingIsDefault)
    {
        getChartArea().getXAxis()[0].setTickSpacingIsDefault(_tickSpacingIsDefault);
    }
    
    public String getX1AxisGridSpacing()
    {
        return new StringBuffer().append("").append(getChartArea().getXAxis()[0].getGridSpacing()).toString();
    }
    
    public void setX1AxisGridSpacing(String _gridSpacing)
    {
        double dblgridSpacing = Double.valueOf(_gridSpacing).doubleValue();
        // Same parsing rules as the number spacing setter; a failed parse leaves the grid spacing
        // untouched.
        getChartArea().getXAxis()[0].setGridSpacing(dblgridSpacing);
    }
    
    public boolean getX1AxisGridSpacingIsDefault()
    {
        return getChartArea().getXAxis()[0].getGridSpacingIsDefault();
    }
    
    public void setX1AxisGridSpacingIsDefault(boolean _gridSpacingIsDefault)
    {
        getChartArea().getXAxis()[0].setGridSpacingIsDefault(_gridSpacingIsDefault);
    }
    
    public boolean getX1AxisGridIsShowing()
    {
        // Whether grid lines show is a flag separate from the grid spacing value.
        return getChartArea().getXAxis()[0].getGridIsShowing();
    }
    
    public void setX1AxisGridIsShowing(boolean _gridIsShowing)
    {
        getChartArea().getXAxis()[0].setGridIsShowing(_gridIsShowing);
    }
    
    
    /**
     * Maps the axis' millisecond unit to the smallest code whose span is at least that long, using
     * the setter's own thresholds: 1000, 60000, 3600000, 86400000, 604800000 and 2678400000 (31
     * days). A value the setter stored maps back to its own code, while an in-between value rounds
     * up, e.g. 120000 (two minutes) is above 60000 and at most 3600000, so HOURS comes back. Zero
     * and negative values give SECONDS, and anything above 31 days gives YEARS.
     */
    public int getX1AxisTimeUnit()
    {
        int returningvalue = 0;
        long lngTimeUnit = getChartArea().getXAxis()[0].getTimeUnit();

        if(lngTimeUnit <= 1000)
        {
            returningvalue = SECONDS;
        }
        else if(lngTimeUnit <= 60000)
        {
            returningvalue = MINUTES;
        }
        else if(lngTimeUnit <= 3600000)
        {
            returningvalue = HOURS;
        }
        else if(lngTimeUnit <= 86400000)
        {
            returningvalue = DAYS;
        }
        else if(lngTimeUnit <= 604800000)
        {
            returningvalue = WEEKS;
        }
        else if(lngTimeUnit <= 2678400000L)
        {
            returningvalue = MONTHS;
        }
        else
        {
            returningvalue = YEARS;
        }
        return returningvalue;
    }
    
    /**
     * Converts a code to milliseconds: a second is 1000, a day 86400000, a week 7 days
     * (604800000), a month 31 days (2678400000) and a year 365 days (31536000000). The month and
     * year figures exceed the int range, hence the long literals. Any code other than SECONDS
     * through MONTHS, including YEARS, -1 or 7, falls to the year value.
     */
    public void setX1AxisTimeUnit(int _timeUnit)
    {
        long lngTimeUnit = 0;
        switch(_timeUnit)
        {
            case SECONDS :
                lngTimeUnit = 1000;
                break;
            case MINUTES :
                lngTimeUnit = 60000;
                break;
            case HOURS :
                lngTimeUnit = 3600000;
                break;
            case DAYS :
                lngTimeUnit = 86400000;
                break;
            case WEEKS :
                lngTimeUnit = 604800000;
                break;
            case MONTHS :
                lngTimeUnit =  2678400000L;
                break;
            default :
                lngTimeUnit = 31536000000L;
        }
        getChartArea().getXAxis()[0].setTimeUnit(lngTimeUnit);
    }
    
    public String getX1AxisTimeFormat()
    {
        return getChartArea().getXAxis()[0].getTimeFormat();
    }
    
    public void setX1AxisTimeFormat(String _timeFormat)
    {
        // The format string is forwarded as given, with no parsing here.
        getChartArea().getXAxis()[0].setTimeFormat(_timeFormat);
    }
    
    public boolean getX1AxisTimeFormatIsDefault()
    {
        return getChartArea().getXAxis()[0].getTimeFormatIsDefault();
    }
    
    public void setX1AxisTimeFormatIsDefault(boolean _timeFormatIsDefault)
    {
        getChartArea().getXAxis()[0].setTimeFormatIsDefault(_timeFormatIsDefault);
    }
    
    public String getX1AxisMin()
    {
        // Text form of the first X axis minimum, formatted as described for the number spacing
        // getter.
        return new StringBuffer().append("").append(getChartArea().getXAxis()[0].getMin()).toString();
    }
    
    public void setX1AxisMin(String _min)
    {
        // A parse failure throws before setMin is called, so the old minimum stays.
        double dblmin = Double.valueOf(_min).doubleValue();
        getChartArea().getXAxis()[0].setMin(dblmin);
    }
    
    public boolean getX1AxisMinIsDefault()
    {
        return getChartArea().getXAxis()[0].getMinIsDefault();
    }
    
    public void setX1AxisMinIsDefault(boolean _minIsDefault)
    {
        getChartArea().getXAxis()[0].setMinIsDefault(_minIsDefault);
    }
    
    public String getX1AxisMax()
    {
        return new StringBuffer().append("").append(getChartArea().getXAxis()[0].getMax()).toString();
    }
    
    public void setX1AxisMax(String _max)
    {
        // A parse failure throws before setMax is called, so the old maximum stays.
        double dblmax = Double.valueOf(_max).doubleValue();
        getChartArea().getXAxis()[0].setMax(dblmax);
    }
    
    public boolean getX1AxisMaxIsDefault()
    {
        return getChartArea().getXAxis()[0].getMaxIsDefault();
    }
    
    public void setX1AxisMaxIsDefault(boolean _maxIsDefault)
    {
        getChartArea().getXAxis()[0].setMaxIsDefault(_maxIsDefault);
    }
    
    public String getX1AxisOrigin()
    {
        return new StringBuffer().append("").append(getChartArea().getXAxis()[0].getOrigin()).toString();
    }
    
    public void setX1AxisOrigin(String _origin)
    {
        double dblorigin = Double.valueOf(_origin).doubleValue();
        // Parsed like the other numeric setters; the double becomes the first X axis origin.
        getChartArea().getXAxis()[0].setOrigin(dblorigin);
    }
    
    public boolean getX1AxisOriginIsDefault()
    {
        return getChartArea().getXAxis()[0].getOriginIsDefault();
    }
    
    public void setX1AxisOriginIsDefault(boolean _originIsDefault)
    {
        getChartArea().getXAxis()[0].setOriginIsDefault(_originIsDefault);
    }
    
    public int getX1AxisOriginPlacement()
    {
        return getChartArea().getXAxis()[0].getOriginPlacement();
    }
    
    public void setX1AxisOriginPlacement(int _originPlacement)
    {
        // Takes one of the origin placement codes such as AUTOMATIC or VALUE_ANCHORED, forwarded
        // unchecked.
        getChartArea().getXAxis()[0].setOriginPlacement(_originPlacement);
    }
    
    public String getX1AxisTitleText()
    {
        // A null title text comes back as an empty string; only the returned value is replaced,
        // not the title's own text.
        String _title = getChartArea().getXAxis()[0].getTitle().getText();
        
        if( _title == null )
        {
            _title = new String( "" );
        }
        return _title;
     }
     
     public void setX1AxisTitleText(String _titleText)
     {
        // Passes the text through unchanged, including null; the getter converts a null result to
        // an empty string.
        getChartArea().getXAxis()[0].getTitle().setText(_titleText);
     }

     public boolean getX1AxisTitleIsShowing()
     {
         return getChartArea().getXAxis()[0].getTitle().getIsShowing();    
     }
     
     public void setX1AxisTitleIsShowing(boolean _isShowing)
     {
         // Shows or hides only the title, independently of the axis itself.
         getChartArea().getXAxis()[0].getTitle().setIsShowing(_isShowing);
     }
     
     public int getX1AxisTitlePlacement()
     {
        return getChartArea().getXAxis()[0].getTitle().getPlacement();
     }

     public void setX1AxisTitlePlacement(int _titlePlacement)
     {
        getChartArea().getXAxis()[0].getTitle().setPlacement(_titlePlacement);
     }
     
     public boolean getX1AxisTitlePlacementIsDefault()
     {
         return getChartArea().getXAxis()[0].getTitle().getPlacementIsDefault();
     }
     
     public void setX1AxisTitlePlacementIsDefault(boolean _placementIsDefault)
     {
         getChartArea().getXAxis()[0].getTitle().setPlacementIsDefault(_placementIsDefault);
    }
    //X1 Axis 
    
    //Y1 Axis
    public boolean getY1AxisIsLogarithmic()
    {
        // Y1 properties repeat the X1 group against element 0 of the chart area's Y axis array,
        // with the same string conversion for numeric values and the same time unit mapping.
        return getChartArea().getYAxis()[0].getIsLogarithmic();
    }
    
    public void setY1AxisIsLogarithmic(boolean _isLogarithmic)
    {
        getChartArea().getYAxis()[0].setIsLogarithmic(_isLogarithmic);
    }
    
    public boolean getY1AxisIsReversed()
    {
        return getChartArea().getYAxis()[0].getIsReversed();
    }
    
    public void setY1AxisIsReversed(boolean _isReversed)
    {
        getChartArea().getYAxis()[0].setIsReversed(_isReversed);
    }
    
    public boolean getY1AxisIsShowing()
    {
        return getChartArea().getYAxis()[0].getIsShowing();
    }
    
    public void setY1AxisIsShowing(boolean _showing)
    {
        getChartArea().getYAxis()[0].setIsShowing(_showing);
    }
    
    public int getY1AxisAnnotationRotation()
    {
        return getChartArea().getYAxis()[0].getAnnotationRotation();
    }
    
    public void setY1AxisAnnotationRotation(int _annotationRotation)
    {
        getChartArea().getYAxis()[0].setAnnotationRotation(_annotationRotation);
    }
    
    public int getY1AxisPlacement()
    {
        return getChartArea().getYAxis()[0].getPlacement();
    }
    
    public void setY1AxisPlacement(int _placement)
    {
        getChartArea().getYAxis()[0].setPlacement(_placement);
    }
    
    public int getY1AxisAnnotationMethod()
    {
        return getChartArea().getYAxis()[0].getAnnotationMethod();
    }
    
    public void setY1AxisAnnotationMethod(int _annotationMethod)
    {
        getChartArea().getYAxis()[0].setAnnotationMethod(_annotationMethod);
    }
    
    public int getY1AxisPrecision()
    {
        return getChartArea().getYAxis()[0].getPrecision();
    }
    
    public void setY1AxisPrecision(int _precision)
    {
        getChartArea().getYAxis()[0].setPrecision(_precision);
    }
    
    public boolean getY1AxisPrecisionIsDefault()
    {
        return getChartArea().getYAxis()[0].getPrecisionIsDefault();
    }
    
    public void setY1AxisPrecisionIsDefault(boolean _precisionIsDefault)
    {
        getChartArea().getYAxis()[0].setPrecisionIsDefault(_precisionIsDefault);
    }
    
    public String getY1AxisNumSpacing()
    {
        return new StringBuffer().append("").append(getChartArea().getYAxis()[0].getNumSpacing()).toString();
    }
    
    public void setY1AxisNumSpacing(String _numSpacing)
    {
        // Same Double.valueOf rules as the X1 setters: bad or null text throws before the Y axis
        // is changed.
        double dblnumSpacing = Double.valueOf(_numSpacing).doubleValue();
        getChartArea().getYAxis()[0].setNumSpacing(dblnumSpacing);
    }
    
    public boolean getY1AxisNumSpacingIsDefault()
    {
        return getChartArea().getYAxis()[0].getNumSpacingIsDefault();
    }
    
    public void setY1AxisNumSpacingIsDefault(boolean _numSpacingIsDefault)
    {
        getChartArea().getYAxis()[0].setNumSpacingIsDefault(_numSpacingIsDefault);
    }
    
    public String getY1AxisTickSpacing()
    {
        return new StringBuffer().append("").append(getChartArea().getYAxis()[0].getTickSpacing()).toString();
    }
    
    public void setY1AxisTickSpacing(String _tickSpacing)
    {
        double dbltickSpacing = Double.valueOf(_tickSpacing).doubleValue();
        getChartArea().getYAxis()[0].setTickSpacing(dbltickSpacing);
    }
    
    public boolean getY1AxisTickSpacingIsDefault()
    {
        return getChartArea().getYAxis()[0].getTickSpacingIsDefault();
    }
    
    public void setY1AxisTickSpacingIsDefault(boolean _tickSpacingIsDefault)
    {
        getChartArea().getYAxis()[0].setTickSpacingIsDefault(_tickSpacingIsDefault);
    }
    
    public String getY1AxisGridSpacing()
    {
        return new StringBuffer().append("").append(getChartArea().getYAxis()[0].getGridSpacing()).toString();
    }
    
    public void setY1AxisGridSpacing(String _gridSpacing)
    {
        double dblgridSpacing = Double.valueOf(_gridSpacing).doubleValue();
        getChartArea().getYAxis()[0].setGridSpacing(dblgridSpacing);
    }
    
    public boolean getY1AxisGridSpacingIsDefault()
    {
        return getChartArea().getYAxis()[0].getGridSpacingIsDefault();
    }
    
    public void setY1AxisGridSpacingIsDefault(boolean _gridSpacingIsDefault)
    {
        getChartArea().getYAxis()[0].setGridSpacingIsDefault(_gridSpacingIsDefault);
    }
    
    public boolean getY1AxisGridIsShowing()
    {
        return getChartArea().getYAxis()[0].getGridIsShowing();
    }
    
    public void setY1AxisGridIsShowing(boolean _gridIsShowing)
    {
        getChartArea().getYAxis()[0].setGridIsShowing(_gridIsShowing);
    }

    /**
     * Same threshold mapping as getX1AxisTimeUnit, applied to the first Y axis; e.g. 86400000
     * gives DAYS and 86400001 gives WEEKS.
     */
    public int getY1AxisTimeUnit()
    {
        int returningvalue = 0;
        long lngTimeUnit = getChartArea().getYAxis()[0].getTimeUnit();

        if(lngTimeUnit <= 1000)
        {
            returningvalue = SECONDS;
        }
        else if(lngTimeUnit <= 60000)
        {
            returningvalue = MINUTES;
        }
        else if(lngTimeUnit <= 3600000)
        {
            returningvalue = HOURS;
        }
        else if(lngTimeUnit <= 86400000)
        {
            returningvalue = DAYS;
        }
        else if(lngTimeUnit <= 604800000)
        {
            returningvalue = WEEKS;
        }
        else if(lngTimeUnit <= 2678400000L)
        {
            returningvalue = MONTHS;
        }
        else
        {
            returningvalue = YEARS;
        }
        return returningvalue;
    }
    
    /**
     * Same code-to-milliseconds table as setX1AxisTimeUnit; an unknown code such as 9 stores the
     * 365-day year value.
     */
    public void setY1AxisTimeUnit(int _timeUnit)
    {
        long lngTimeUnit = 0;
        switch(_timeUnit)
        {
            case SECONDS :
                lngTimeUnit = 1000;
                break;
            case MINUTES :
                lngTimeUnit = 60000;
                break;
            case HOURS :
                lngTimeUnit = 3600000;
                break;
            case DAYS :
                lngTimeUnit = 86400000;
                break;
            case WEEKS :
                lngTimeUnit = 604800000;
                break;
            case MONTHS :
                lngTimeUnit =  2678400000L;
                break;
            default :
                lngTimeUnit = 31536000000L;
        }
        getChartArea().getYAxis()[0].setTimeUnit(lngTimeUnit);
    }
    
    public String getY1AxisTimeFormat()
    {
        return getChartArea().getYAxis()[0].getTimeFormat();
    }
    
    public void setY1AxisTimeFormat(String _timeFormat)
    {
        getChartArea().getYAxis()[0].setTimeFormat(_timeFormat);
    }
    
    public boolean getY1AxisTimeFormatIsDefault()
    {
        return getChartArea().getYAxis()[0].getTimeFormatIsDefault();
    }
    
    public void setY1AxisTimeFormatIsDefault(boolean _timeFormatIsDefault)
    {
        getChartArea().getYAxis()[0].setTimeFormatIsDefault(_timeFormatIsDefault);
    }
    
    public String getY1AxisMin()
    {
        return new StringBuffer().append("").append(getChartArea().getYAxis()[0].getMin()).toString();
    }
    
    public void setY1AxisMin(String _min)
    {
        double dblmin = Double.valueOf(_min).doubleValue();
        // A parse failure throws before setMin is called on the Y axis, leaving the old minimum.
        getChartArea().getYAxis()[0].setMin(dblmin);
    }
    
    public boolean getY1AxisMinIsDefault()
    {
        return getChartArea().getYAxis()[0].getMinIsDefault();
    }
    
    public void setY1AxisMinIsDefault(boolean _minIsDefault)
    {
        getChartArea().getYAxis()[0].setMinIsDefault(_minIsDefault);
    }
    
    public String getY1AxisMax()
    {
        return new StringBuffer().append("").append(getChartArea().getYAxis()[0].getMax()).toString();
    }
    
    public void setY1AxisMax(String _max)
    {
        double dblmax = Double.valueOf(_max).doubleValue();
        getChartArea().getYAxis()[0].setMax(dblmax);
    }
    
    public boolean getY1AxisMaxIsDefault()
    {
        return getChartArea().getYAxis()[0].getMaxIsDefault();
    }
    
    public void setY1AxisMaxIsDefault(boolean _maxIsDefault)
    {
        getChartArea().getYAxis()[0].setMaxIsDefault(_maxIsDefault);
    }
    
    public String getY1AxisOrigin()
    {
        return new StringBuffer().append("").append(getChartArea().getYAxis()[0].getOrigin()).toString();
    }
    
    public void setY1AxisOrigin(String _origin)
    {
        double dblorigin = Double.valueOf(_origin).doubleValue();
        getChartArea().getYAxis()[0].setOrigin(dblorigin);
    }
    
    public boolean getY1AxisOriginIsDefault()
    {
        return getChartArea().getYAxis()[0].getOriginIsDefault();
    }
    
    public void setY1AxisOriginIsDefault(boolean _originIsDefault)
    {
        getChartArea().getYAxis()[0].setOriginIsDefault(_originIsDefault);
    }
    
    public int getY1AxisOriginPlacement()
    {
        return getChartArea().getYAxis()[0].getOriginPlacement();
    }
    
    public void setY1AxisOriginPlacement(int _originPlacement)
    {
        // Takes one of the origin placement codes, forwarded unchecked to the first Y axis.
        getChartArea().getYAxis()[0].setOriginPlacement(_originPlacement);
    }
    
    public String getY1AxisTitleText()
    {
        // A null title text comes back as an empty string for the caller, as for the X1 title.
        String _title = getChartArea().getYAxis()[0].getTitle().getText();
        
        if( _title == null )
        {
            _title = new String( "" );
        }
        return _title;
     }

     public void setY1AxisTitleText(String _titleText)
     {
        getChartArea().getYAxis()[0].getTitle().setText(_titleText);
     }

    public boolean getY1AxisTitleIsShowing()
    {
         return getChartArea().getYAxis()[0].getTitle().getIsShowing();    
    }

    public void setY1AxisTitleIsShowing(boolean _isShowing)
    {
         getChartArea().getYAxis()[0].getTitle().setIsShowing(_isShowing);
    }

    public int getY1AxisTitlePlacement()
    {
        return getChartArea().getYAxis()[0].getTitle().getPlacement();
    }

    public void setY1AxisTitlePlacement(int _titlePlacement)
    {
        getChartArea().getYAxis()[0].getTitle().setPlacement(_titlePlacement);
    }

    public boolean getY1AxisTitlePlacementIsDefault()
    {
        return getChartArea().getYAxis()[0].getTitle().getPlacementIsDefault();
    }

    public void setY1AxisTitlePlacementIsDefault(boolean _placementIsDefault)
    {
         getChartArea().getYAxis()[0].getTitle().setPlacementIsDefault(_placementIsDefault);
    }
    //Y1 Axis

    //HeaderText
    public String getHeaderText()
    {
        // Header, footer and legend properties forward to the objects from getHeader, getFooter
        // and getLegend; the text getters replace a null text with an empty string in the returned
        // value only.
        String _title = getHeader().getText();
        
        if( _title == null )
        {
            _title = new String("");
        }
        return _title;
    }
     
    public void setHeaderText(String _headerText)
    {
        getHeader().setText(_headerText);
    }

    public boolean getHeaderIsShowing()
    {
        return getHeader().getIsShowing();    
    }

    public void setHeaderIsShowing(boolean _headerIsShowing)
    {
        getHeader().setIsShowing(_headerIsShowing);
    }
    //HeaderText
    
    //FooterText
    public String getFooterText()
    {
        // Same null-to-empty conversion as getHeaderText, applied to the footer.
        String _title = getFooter().getText();
        
        if( _title == null )
        {
            _title = new String("");
        }
        return _title;
    }
     
    public void setFooterText(String _footerText)
    {
        getFooter().setText(_footerText);
    }

    public boolean getFooterIsShowing()
    {
        return getFooter().getIsShowing();    
    }

    public void setFooterIsShowing(boolean _footerIsShowing)
    {
        getFooter().setIsShowing(_footerIsShowing);
     }
    //FooterText
    
    //LegendLocation
    public boolean getLegendIsShowing()
    {
        return getLegend().getIsShowing();
    }

    public void setLegendIsShowing(boolean _legendIsShowing)
    {
        getLegend().setIsShowing(_legendIsShowing);
    }

    public int getLegendAnchor()
    {
        // Returns the legend's anchor code, normally one of the compass values above.
        return getLegend().getAnchor();
    }

    public void setLegendAnchor(int _anchor)
    {
        // Any int is forwarded; the compass codes declared above are the intended values.
        getLegend().setAnchor(_anchor);
    }

    public int getLegendOrientation()
    {
        return getLegend().getOrientation();
    }

    public void setLegendOrientation(int _orientation)
    {
        // Expects HORIZONTAL (0) or VERTICAL (1); no check is made here.
        getLegend().setOrientation(_orientation);
    }
}
