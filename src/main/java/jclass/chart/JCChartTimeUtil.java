package jclass.chart;

import java.util.Date;

/**
 * Utilities for time-series data. DateAxis specific methods.
 */
public class JCChartTimeUtil {

    /**
     * Year values here are years since 1900 as used by java.util.Date, so 70 is 1970 and 137 is
     * 2037.
     */
    public static final int MIN_YEAR = 70;

    public static final int MAX_YEAR = 137;

    /**
     * Given a Date (date), and a format string, return a string in the correct
     * format. Returns a String formatted like :-
     * 
     * <blockquote>
     * <PRE>
     * <CODE>
     * Date d = new Date();
     * String timeLabel = JCChartTimeUtil.timeLabel("%H:%M", d);
     * 
     * will return the time in hours:minutes format such as 11:15
     * </CODE>
     * </PRE>
     * </blockquote>
     */
    public static String timeLabel(String format, Date date) {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == '%') {
                // A trailing lone '%' ends the output; the rest of the format is dropped.
                if (i + 1 < format.length()) {
                    c = format.charAt(++i);
                    if (c == '%') {
                        buf.append(c);
                    } else {
                        switch (c) {
                        case 'Y':
                            // Falls through to 'y' on purpose: the century is written first, then
                            // the two-digit year, so 2011 (getYear 111) gives 20 then 11.
                            buf.append(19 + date.getYear() / 100);
                        case 'y':
                            buf.append(formatNumber(date.getYear() % 100, false));
                            break;
                        case 'm':
                            buf.append(formatNumber(date.getMonth() + 1, false));
                            break;
                        case 'd':
                            buf.append(formatNumber(date.getDate(), false));
                            break;
                        case 'e':
                            buf.append(formatNumber(date.getDate(), true));
                            break;
                        case 'H':
                            buf.append(formatNumber(date.getHours(), false));
                            break;
                        case 'k':
                            buf.append(formatNumber(date.getHours(), true));
                            break;
                        case 'l':
                            // Noon and midnight come out as 0 and 00 here, not 12.
                            buf.append(formatNumber(date.getHours() % 12, true));
                            break;
                        case 'I':
                            buf.append(formatNumber(date.getHours() % 12, false));
                            break;
                        case 'r':
                            // Falls through to 'p', so %r gives a time such as 03:15:09pm.
                            buf.append(time(date, false, false));
                            // fall through to append am/pm
                        case 'p':
                            if (date.getHours() >= 12)
                                buf.append("pm");
                            else
                                buf.append("am");
                            break;
                        case 'M':
                            buf.append(formatNumber(date.getMinutes(), false));
                            break;
                        case 'R':
                            buf.append(hourMinute(date, true, false));
                            break;
                        case 'S':
                            buf.append(formatNumber(date.getSeconds(), false));
                            break;
                        case 'T':
                            buf.append(time(date, true, false));
                            break;
                        case 't':
                            buf.append('\t');
                            break;
                        case 'n':
                            buf.append("[NEWLINE]");
                            break;
                        case 'w':
                            buf.append(Integer.toString(date.getDay()));
                            break;
                        case 'u':
                            buf.append(Integer.toString(date.getDay() + 1));
                            break;
                        case 'a':
                            buf.append(abbrevWeekday(date));
                            break;
                        case 'A':
                            buf.append(fullWeekday(date));
                            break;
                        case 'b':
                        case 'h':
                            buf.append(abbrevMonth(date));
                            break;
                        case 'B':
                            buf.append(fullMonth(date));
                            break;
                        case 'D':
                            buf.append(monthDayYear(date));
                            break;
                        case 'U':
                            buf.append('?');
                            break;
                        case 'j':
                            break;
                        case 'W':
                            buf.append('?');
                            break;
                        case 'V':
                            buf.append('?');
                            break;
                        case 'Z':
                            buf.append('?');
                            break;
                        // An unknown directive inserts the whole locale date string.
                        default:
                            buf.append(date.toLocaleString());
                        }
                    }
                } else
                    break;
            } else
                buf.append(c);
        }
        return new String(buf);
    }

    /**
     * Given the range (span) of milliseconds in one of the sequences and the
     * time format (str), this method returns a 'nice' increment for the span.
     */
    static long niceInc(long span, String str) {
        // Ten years, used as a sentinel meaning no time directive was found yet.
        long min_seq = 315360000000L; // 10 years

        // find the smallest time unit used in the format
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '%' && i + 1 < str.length()) {
                switch (str.charAt(i + 1)) {
                case 'Y':
                case 'y':
                case 'N':
                case 'o':
                    min_seq = Math.min(min_seq, 31536000000L); // yr
                    break;
                case 'm':
                case 'b':
                case 'h':
                case 'B':
                    min_seq = Math.min(min_seq, 2678400000L); // month
                    break;
                case 'd':
                case 'e':
                case 'j':
                case 'U':
                case 'a':
                case 'A':
                case 'w':
                case 'W':
                case 'x':
                case 'D':
                    min_seq = Math.min(min_seq, 86400000L); // day
                    break;
                case 'H':
                case 'k':
                case 'I':
                case 'l':
                case 'p':
                case 'Z':
                    min_seq = Math.min(min_seq, 3600000L); // hr
                    break;
                case 'M':
                case 'R':
                    min_seq = Math.min(min_seq, 60000L); // min
                    break;
                case 'C':
                case 'c':
                case 'S':
                case 'T':
                case 'r':
                case 'X':
                    // Seconds are the smallest unit, so this assigns directly rather than taking
                    // the minimum.
                    min_seq = 1000L; // sec
                    break;
                default:
                    break;
                }
            }
        }

        // A format with no time directive starts at the finest ladder, seconds, through min_seq of
        // 1.
        if (min_seq == 315360000000L)
            min_seq = 1; // no time unit in the format

        // Each block tries multiples of its unit and, if span is larger, moves to the next unit.
        // Example: minute unit and a 20-minute span gives 30 minutes.
        if (min_seq < 60000) { // less than 1 min
            if (span <= 1000)
                return 1000; // 1 sec
            if (span <= 5000)
                return 5000; // 5 sec
            if (span <= 10000)
                return 10000; // 10 sec
            if (span <= 15000)
                return 15000; // 15 sec
            if (span <= 30000)
                return 30000; // 30 sec
            min_seq = 60000; // min_seq = 1 min
        }

        if (min_seq < 3600000) { // less than one hr
            if (span <= min_seq)
                return min_seq;
            if (span <= 5 * min_seq)
                return 5 * min_seq;
            if (span <= 10 * min_seq)
                return 10 * min_seq;
            if (span <= 15 * min_seq)
                return 15 * min_seq;
            if (span <= 30 * min_seq)
                return 30 * min_seq;
            min_seq = 3600000; // min_seq = 1 hr
        }

        if (min_seq < 86400000) { // less than one day
            if (span <= min_seq)
                return min_seq;
            if (span <= 3 * min_seq)
                return 3 * min_seq;
            if (span <= 6 * min_seq)
                return 6 * min_seq;
            if (span <= 12 * min_seq)
                return 12 * min_seq;
            min_seq = 86400000; // min_seq = 1 day
        }

        if (min_seq < 2678400000L) { // less than one month
            if (span <= min_seq)
                return min_seq;
            if (span <= 2 * min_seq)
                return 2 * min_seq;
            if (span <= 7 * min_seq)
                return 7 * min_seq;
            if (span <= 14 * min_seq)
                return 14 * min_seq;
            min_seq = 2678400000L; // min_seq = 1 month
        }

        if (min_seq < 31536000000L) { // less than one yr
            if (span <= min_seq)
                return min_seq;
            if (span <= 2 * min_seq)
                return 2 * min_seq;
            if (span <= 3 * min_seq)
                return 3 * min_seq;
            if (span <= 4 * min_seq)
                return 4 * min_seq;
            if (span <= 6 * min_seq)
                return 6 * min_seq;
            min_seq = 31536000000L; // min_seq = 1 yr
        }

        // Year ladder: a 7-year span gives 10 years; anything over 10 years gives 20 years.
        if (span <= min_seq)
            return min_seq;
        if (span <= 2 * min_seq)
            return 2 * min_seq;
        if (span <= 5 * min_seq)
            return 5 * min_seq;
        if (span <= 10 * min_seq)
            return 10 * min_seq;

        return 20 * min_seq;
    }

    private static Date minTime = null;

    private static Date maxTime = null;

    /**
     * Lazily built and cached; the bounds depend on the default time zone at the first call.
     */
    static Date getMinTime() {
        if (minTime == null)
            minTime = new Date(MIN_YEAR, 0, 1, 0, 0);
        return minTime;
    }

    static Date getMaxTime() {
        if (maxTime == null)
            maxTime = new Date(MAX_YEAR, 0, 1, 0, 0);
        return maxTime;
    }

    /**
     * This roundTime method maps a given Date to the beginning of the
     * corresponding time span that matches the time span.
     * 
     * For example, if the time span is 1 minute, and the given Date is 5:33:28,
     * the modified Date (i.e., the baseline for the first bar on the axis) will
     * be mapped to the beginning of the nearest one minute span (i.e.,
     * 5:33:00).
     * 
     * 
     * @param date
     *            input date that will be modified by this method
     * @param sz
     *            time span in the axis
     * @param up
     *            set to true to round up
     */
    public static void roundTime(Date date, long sz, boolean up) {
        // set year, month, day, hours, min, sec at zero as required
        // an up-function rounds everything up, returning at each if
        // where the max unit is reached but setting everything below
        // to zero.
        int a = up ? 1 : 0;
        // sz must be at least 1000 here, otherwise f is 0 and the division throws. Example: 15 s
        // and 5:33:28 rounds down to 5:33:15, or up to 5:33:30.
        if (sz < 60000) { // less than one min
            int f = (int) (sz / 1000);
            date.setSeconds((date.getSeconds() / f + a) * f);
            return;
        }
        date.setSeconds(0);
        if (sz < 3600000) { // less than one hr
            int f = (int) (sz / 60000);
            date.setMinutes((date.getMinutes() / f + a) * f);
            return;
        }
        date.setMinutes(0);
        if (sz < 86400000) { // less than one day
            int f = (int) (sz / 3600000);
            date.setHours((date.getHours() / f + a) * f);
            return;
        }
        date.setHours(0);
        if (sz < 2678400000L) { // less than one month
            int f = (int) (sz / 86400000);
            // Day spans do not align to a multiple; rounding up just adds f days, for spans under
            // or over a week alike.
            if (f < 7) {
                if (up) {
                    date.setDate(date.getDate() + f);
                }
            } else if (up) {
                date.setDate(date.getDate() + f);
            }
            return;
        }
        // For month and year spans the day of the month is reset to the 1st before the month is
        // adjusted.
        date.setDate(1);
        if (sz < 31536000000L) { // less than one yr
            if (up) {
                int f = (int) (sz / 2678400000L);
                date.setMonth(date.getMonth() + f);
            }
            return;
        }
        date.setMonth(0);
        if (up) {
            int f = (int) (sz / 31536000000L);
            date.setYear(date.getYear() + f);
        }
        return;
    }

    static String getLargestTimeLabel(String fmt) {
        int max_len = 0;
        int mi = 0;
        // Scans all months for the longest locale string, using fixed sample dates in 2011.
        for (int i = 0; i < 12; i++) {
            Date d = new Date(111, i, 28, 11, 38, 38);
            String x = d.toLocaleString();
            int len = x.length();
            if (max_len < len) {
                max_len = len;
                mi = i;
            }
        }
        int mj = 0;
        max_len = 0;
        for (int j = 0; j < 7; j++) {
            // Day numbers 0 through 6 of January are used; Date normalises day 0 to the last day
            // of the previous month.
            Date d = new Date(111, 0, j, 11, 38, 38);
            String x = d.toLocaleString();
            int len = x.length();
            if (max_len < len) {
                max_len = len;
                mj = j;
            }
        }

        return timeLabel(fmt, new Date(111, mi, mj, 10, 38, 38));
    }

    static String getDefaultTimeFormat(double max) {
        /*
         * To format the range of times (milli-seconds) as follows :
         * 
         * > 2 yrs : %Y, > 1 yr : %b %y, > 3 months : %b, > 2 weeks : %b %d,
         * > 2 days : %a %d, > 1 day : %a %H:%M, > 1 hr : %H:%M,
         * otherwise : %H:%M:%S
         */
        String format = null;
        // Thresholds: 63072000000 ms is two 365-day years, 8035200000 ms is three 31-day months.
        if (max > 63072000000L) { // years : %Y
            format = new String("%Y");
        } else if (max > 31536000000L) { // year : %b %y
            format = new String("%b %y");
        } else if (max > 8035200000L) { // months : %b
            format = new String("%b");
        } else if (max > 86400000 * 14) { // day : %b %d
            format = new String("%b %d");
        } else if (max > 86400000 * 2) { // week : %a %d
            format = new String("%a %d");
        } else if (max > 86400000) { // day : %a %H:%M
            format = new String("%a %H:%M");
        } else if (max > 3600000) { // hour : %H:%M
            format = new String("%H:%M");
        } else { // min : %H:%M:%S
            format = new String("%H:%M:%S");
        }
        return format;
    }

    // Interval between points that are timeseries points
    static long timeIncUnits(long sz) {
        // Maps a span to the whole unit that contains it, matching the unit ladder used by niceInc
        // and roundTime.
        if (sz < 60000)
            return 1000; // one sec
        if (sz < 3600000)
            return 60000; // one min
        if (sz < 86400000)
            return 3600000; // one hr
        if (sz < 2678400000L)
            return 86400000; // one day
        if (sz < 31536000000L)
            return 2678400000L; // one month
        return 31536000000L; // one year
    }

    // Add num time units matching the size sz to dt, clamped to the
    // supported time range
    static void addToUnit(Date dt, long sz, long num) {
        long l = dt.getTime();
        // Months are counted as 31 days and years as 365 days, so repeated steps drift from
        // calendar boundaries.
        if (sz < 60000)
            l = l + num * 1000;
        else if (sz < 3600000)
            l = l + num * 60000;
        else if (sz < 86400000)
            l = l + num * 3600000;
        else if (sz < 2678400000L)
            l = l + num * 86400000;
        else if (sz < 31536000000L)
            l = l + num * 2678400000L;
        else
            l = l + num * 31536000000L;

        // Results are clamped to the start of 1970 through the start of 2037 in local time.
        if (l < getMinTime().getTime())
            l = getMinTime().getTime();
        if (l > getMaxTime().getTime())
            l = getMaxTime().getTime();

        dt.setTime(l);
    }

    static String[] weekdays = { "Sunday", "Monday", "Tuesday", "Wednesday",
            "Thursday", "Friday", "Saturday" };

    static String[] abbrevWeekdays = { "Sun", "Mon", "Tues", "Wed", "Thurs", "Fri",
            "Sat" };

    static String abbrevWeekday(Date date) {
        // Indexed directly by getDay (0 is Sunday) and getMonth (0 is January); both always fall
        // within the table.
        return abbrevWeekdays[date.getDay()];
    }

    static String fullWeekday(Date date) {
        return weekdays[date.getDay()];
    }

    static String[] months = new String[] { "January", "February", "March",
            "April", "May", "June", "July", "August", "September", "October",
            "November", "December" };

    static String[] abbrevMonths = new String[] { "Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec" };

    static String abbrevMonth(Date date) {
        return abbrevMonths[date.getMonth()];
    }

    static String fullMonth(Date date) {
        return months[date.getMonth()];
    }

    static String monthDayYear(Date date) {
        // Produces month name, day of the month and year, separated by slashes.
        return new StringBuffer().append(months[date.getMonth()]).append('/')
                .append(Integer.toString(date.getDate())).append('/')
                .append(Integer.toString(date.getYear() + 1900)).toString();
    }

    private static String formatNumber(int num, boolean space_pad) {
        // Only values below 10 are padded, to two characters with a zero or a space.
        if (num < 10)
            if (space_pad)
                return new StringBuffer().append(" ").append(Integer.toString(num)).toString();
            else
                return new StringBuffer().append("0").append(Integer.toString(num)).toString();
        return Integer.toString(num);
    }

    static String time(Date date, boolean space_pad, boolean is_24) {
        StringBuffer buf = new StringBuffer();
        buf.append(hourMinute(date, space_pad, is_24));
        buf.append(':');
        buf.append(formatNumber(date.getSeconds(), space_pad));
        return new String(buf);
    }

    static String AMPM(Date date) {
        return "";
    }

    static String hourMinute(Date date, boolean space_pad, boolean is_24) {
        StringBuffer buf = new StringBuffer();
        // In 12-hour mode the hour is taken modulo 12, so 12 o'clock shows as 00.
        if (is_24)
            buf.append(formatNumber(date.getHours(), space_pad));
        else
            buf.append(formatNumber(date.getHours() % 12, space_pad));
        buf.append(':');
        buf.append(formatNumber(date.getMinutes(), space_pad));
        return new String(buf);
    }
}
