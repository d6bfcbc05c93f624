/*
 * Starts LocationService with no action, which creates it and so registers it for connection
 * events; a SecurityException from startService is logged instead of thrown.
 */
package ie.nordavex.extremepush.location;

import android.content.Context;
import android.content.Intent;

import ie.nordavex.extremepush.core.Logger;

public class ServiceStarter {

    private static String tag = ServiceStarter.class.getSimpleName();

    public static void start(Context context) {
        Intent i = new Intent(context, LocationService.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startService(i);
        } catch (SecurityException e) {
            Logger.log(tag, "Problem starting service");
        }
    }
}
