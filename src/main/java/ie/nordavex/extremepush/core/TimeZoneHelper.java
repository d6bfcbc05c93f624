/*
 * Returns the default time zone's ID with every backslash removed.
 */
package ie.nordavex.extremepush.core;

import java.util.TimeZone;

public class TimeZoneHelper {
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID().replace( "\\", "" );
    }

}
