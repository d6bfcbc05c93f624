package ie.nordavex.extremepush.beacon;

import android.content.Context;

import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.handler.ResponseParser;

import java.text.Collator;
import java.util.TreeSet;

/**
 * Contains tools for synchronisation of downloaded beacon configuration.
 */
public class BeaconSync
{
    /**
     * Used for comparison of beacon newly downloaded configuration response and already persisted xpush beacon list.
     * If there are changes this method should add the new beacons to the library registry and unregister the old ones.
     */
    public static void syncBeaconSet(String responseGet, Context context)
    {
        // leftUuids is the incoming configuration; beaconUuidRegister is the persisted set.
        TreeSet<String> leftUuids = ResponseParser.parseBeaconUuids(responseGet);
        TreeSet<String> beaconUuidRegister = PushPreferences.getIbeaconUuids(context);

        // If either set is null, nothing is changed or sent.
        if (leftUuids != null && beaconUuidRegister != null)
        {
            if (beaconUuidRegister.isEmpty())
            {
                // quick exit when sets are empty

                if (!leftUuids.isEmpty())
                {
                    // there are incoming beacons but nothing in registry
                    // add all
                    for (String foreignBeaconId : leftUuids)
                    {
                        BeaconServiceController.getInstance().addBeacon(new BeaconId(foreignBeaconId, null, null));
                    }
                    // add all incoming to registry
                    PushPreferences.setIbeaconUuids(leftUuids, context);
                }
                return;
            }
            else
            {
                if (leftUuids.isEmpty())
                {
                    // cleanup
                    // there are no incoming beacons, wipe all
                    // remove all active
                    PushPreferences.setIbeaconUuids(new TreeSet<String>(Collator.getInstance()), context);
                    BeaconServiceController.getInstance().removeAllBeacons();
                }
                else
                {
                    // Example: stored {A, B} and incoming {B, C}. B is dropped from the stored
                    // copy and C is added, leaving A to be removed. All of these commands are only
                    // queued and run once the controller is ready.
                    if (!leftUuids.equals(beaconUuidRegister))
                    {
                        // state change - grab all missing from original registry and remove old entries
                        for (String uuidLeft : leftUuids)
                        {
                            if (beaconUuidRegister.contains(uuidLeft))
                            {
                                beaconUuidRegister.remove(uuidLeft); // xor picking uuids update or remove lists
                            } else {
                                // there is an unregistered beacon, add it
                                BeaconServiceController.getInstance().addBeacon(new BeaconId(uuidLeft, null, null));
                            }
                        }
                        // now only beacons left in registry that have changed
                        for (String uuidRight : beaconUuidRegister)
                        {
                            // remove specific uuid
                            BeaconServiceController.getInstance().removeBeacon(new BeaconId(uuidRight, null, null));
                        }
                        // The incoming set is persisted only after the add and remove commands are
                        // queued.
                        PushPreferences.setIbeaconUuids(leftUuids, context);
                    }
                }
            }
        }

        
    }
}
