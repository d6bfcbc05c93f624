/*
 * Runs an Android service that ranges iBeacon regions through the AltBeacon library and turns each
 * ranging pass into enter and exit reports sent through ConnectionManager. Commands arrive as
 * broadcasts on "Beacon_service_action" and start or stop regions or switch the scan mode. On each
 * pass, collectEnteredBeacons and collectExitedBeacons compare the pass with two registries:
 * knownBeacons, holding the beacons seen lately, and the static lost map, holding the time each
 * beacon vanished. A lost beacon is reported as exited only after the configured exit delay, and
 * if it reappears before then, its exit is cancelled without a new enter.
 */
package ie.nordavex.extremepush.beacon;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import ie.nordavex.extremepush.core.EventBus;
import ie.nordavex.extremepush.core.Logger;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.handler.ConnectionManager;
import ie.nordavex.extremepush.init.AppInitializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

/**
 *
 * Service that controls ibeacon interaction via the beacon library. Emits debug logs:
 * BeaconLocationService: Beacon configuration
 * BeaconLocationService: Beacon enter
 * BeaconLocationService: Beacon rediscovered
 * BeaconLocationService: Beacon exit sent
 * BeaconLocationService: Beacon lost
 * BeaconLocationService: Library in foreground/background mode.
 */
public class BeaconLocationService extends Service implements BeaconConsumer
{
    private BeaconManager beaconManager;
    // lost beacons with the time they were lost, pending an exit event
    private static HashMap<BeaconId, Long> beaconsWithEntryTimeRegistry;
    // beacons seen on the latest ranging passes
    private Collection<BeaconId> knownBeacons;

    /**
     * Reads the action code from the extra, defaulting to -1, which gives INVALID_COMMAND, and
     * dispatches on it. Add and remove read the beacon from the uuid, major and minor extras. The
     * receiver is registered only when the device supports BLE.
     */
    private final BroadcastReceiver commandReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Logger.log("BeaconLocationService", "Device beacon command received.");

            int actionType = intent.getIntExtra("RadiusNetworksService_ACTION", BeaconCommand.INVALID_COMMAND.getCode());
            
            // fromCode throws for codes outside -1 to 3, so such an intent makes onReceive throw
            // rather than reach the default branch.
            BeaconCommand actionTypeEnum = BeaconCommand.fromCode(actionType);
            
            switch (actionTypeEnum)
            {
            case ADD_BEACON:
            {
                Logger.log("BeaconLocationService", "Add region.");

                startMonitoringBeacon(parseBeaconId(intent));
                break;
            }
            case REMOVE_BEACON:
            {
                Logger.log("BeaconLocationService", "Remove region.");

                stopMonitoringBeacon(parseBeaconId(intent));
                break;
            }
            case FOREGROUND:
            {
                // While the library is not bound to this service, mode changes are ignored, not
                // saved for later.
                if (beaconManager.isBound(BeaconLocationService.this))
                {
                    Logger.log("BeaconLocationService", "Library in foreground mode.");

                    beaconManager.setBackgroundMode(false);
                }
                break;
            }
            case BACKGROUND:
            {
                if (beaconManager.isBound(BeaconLocationService.this))
                {
                    Logger.log("BeaconLocationService", "Library in background mode.");

                    beaconManager.setBackgroundMode(true);
                }
                break;
            }
            default:
            {
                Logger.log("BeaconLocationService", "Invalid intent action.");
                break;
            }
            }
        }

    };

    /**
     * Builds the broadcast that commandReceiver listens for, carrying only the beacon identity;
     * callers add the action-code extra and set the package.
     */
    public static Intent createCommandIntent(BeaconId beacon)
    {
        Intent commandIntent = new Intent("Beacon_service_action");
        commandIntent.putExtra("Country_uuid", beacon.getUuid());
        commandIntent.putExtra("Code_major", beacon.getMajor());
        commandIntent.putExtra("Code_minor", beacon.getMinor());
        return commandIntent;
    }
    
    private BeaconId parseBeaconId(Intent inputIntent)
    {
        // A missing major or minor extra reads as 0 and a missing uuid as null;
        // stopMonitoringBeacon returns without doing anything for a null uuid.
        String uuid = inputIntent.getStringExtra("Country_uuid");
        int major = inputIntent.getIntExtra("Code_major", 0);
        int minor = inputIntent.getIntExtra("Code_minor", 0);

        return new BeaconId(uuid, major, minor);

    }

    /**
     * Returns the beacons of this pass that are in neither knownBeacons nor the lost map, each
     * stamped with the current time. Example: known {A}, lost {B}, pass {A, B, C} gives {C}. B is
     * not entered again because it is still in the lost map when this runs.
     */
    private HashMap<BeaconId, Long> collectEnteredBeacons(final Collection<BeaconId> beacons)
    {
        if (knownBeacons == null)
        {
            knownBeacons = new ArrayList<BeaconId>();
        }

        if (beaconsWithEntryTimeRegistry == null)
        {
            beaconsWithEntryTimeRegistry = new HashMap<BeaconId, Long>();
        }

        // a set of beacons that should trigger beacon enter
        ArrayList<BeaconId> enteredBeacons = new ArrayList<BeaconId>(beacons);
        // remove from the received enter beacons collection all those that are already registered as known or lost.
        // leave only the truly new ones.
        enteredBeacons.removeAll(knownBeacons);
        // removeAll matches through BeaconId.equals, so uuid, major and minor must all agree.
        enteredBeacons.removeAll(beaconsWithEntryTimeRegistry.keySet());

        //assign current system time to every uuid code from the set of truly new beacons
        long curTime = System.currentTimeMillis();

        HashMap<BeaconId, Long> enteredBeaconWithTimes = new HashMap<BeaconId, Long>();
        for (BeaconId beacon : enteredBeacons)
        {
            enteredBeaconWithTimes.put(new BeaconId(beacon.getUuid(), beacon.getMajor(), beacon.getMinor()),
                    curTime);
            Logger.log("BeaconLocationService", "Beacon enter: " + beacon.getUuid() + ", " + beacon.getMajor() + ", " + beacon.getMinor());
        }
        return enteredBeaconWithTimes;
    }

    /**
     * Handles exits for one region, matched by the string of its first identifier, in four steps.
     * It picks the known beacons with that uuid and strikes off those seen on this pass, dropping
     * any seen beacon from the lost map along the way. It then reports lost beacons of that uuid
     * whose delay has run out. Finally it records the known but unseen beacons as lost at the
     * current time.
     */
    private HashMap<BeaconId, Long> collectExitedBeacons(final Collection<BeaconId> beacons, final Region region)
    {
        if (knownBeacons == null)
        {
            knownBeacons = new ArrayList<BeaconId>();
        }

        if (beaconsWithEntryTimeRegistry == null)
        {
            beaconsWithEntryTimeRegistry = new HashMap<BeaconId, Long>();
        }

        // find all previously received beacons from the current region
        ArrayList<BeaconId> currentRegionsKnownBeacons = new ArrayList<BeaconId>();
        for (BeaconId knownBeacon : knownBeacons)
        {
            if (knownBeacon.getUuid().equals(region.getId1().toString()))
                currentRegionsKnownBeacons.add(knownBeacon);
        }
        // find all currently discovered beacons from the current region
        for (BeaconId discoveredBeacon : beacons)
        {
            if (discoveredBeacon.getUuid().equals(region.getId1().toString()))
                currentRegionsKnownBeacons.remove(discoveredBeacon); // temporarily mark as rediscovered on current pass
            // A beacon seen again is dropped from the lost map whatever its region, which cancels
            // its pending exit.
            if (beaconsWithEntryTimeRegistry.containsKey(discoveredBeacon))
            {
                Logger.log("BeaconLocationService", "Beacon rediscovered: " + discoveredBeacon.getUuid() + ", " + discoveredBeacon.getMajor() + ", " + discoveredBeacon.getMinor());
                beaconsWithEntryTimeRegistry.remove(discoveredBeacon); // remove as previously lost beacon if was recorded as lost
            }
        }

        HashMap<BeaconId, Long> exitedBeaconsPending = new HashMap<BeaconId, Long>();
        HashMap<BeaconId, Long> exitedBeacons = new HashMap<BeaconId, Long>();
        long curTime = System.currentTimeMillis();
        // The exit-delay preference is in seconds. Example: a delay of 30 gives 30000 ms, so a
        // beacon lost at 1000 exits on a pass at 31000 or later. The value paired with each exit
        // is the time the beacon was lost, not the current time.
        for (BeaconId foreignBeacon : beaconsWithEntryTimeRegistry.keySet())
        {
            if (curTime - beaconsWithEntryTimeRegistry.get(foreignBeacon) >= (long) (PushPreferences.getBeaconExitDelay(this) * 1000.0F))
            {
                if (foreignBeacon.getUuid().equals(region.getId1().toString()))
                {
                    Logger.log("BeaconLocationService", "Beacon exit sent: " + foreignBeacon.getUuid() + ", " + foreignBeacon.getMajor() + ", " + foreignBeacon.getMinor() + ": " + curTime + " - " + beaconsWithEntryTimeRegistry.get(foreignBeacon) + " = " + (curTime - beaconsWithEntryTimeRegistry.get(foreignBeacon)));
                    // copy into exit trigger set
                    exitedBeaconsPending.put(new BeaconId(foreignBeacon.getUuid(), foreignBeacon.getMajor(), foreignBeacon.getMinor()), beaconsWithEntryTimeRegistry.get(foreignBeacon));
                    // mark for removal from lost beacon registry
                    exitedBeacons.put(foreignBeacon, beaconsWithEntryTimeRegistry.get(foreignBeacon));
                }
            }
        }
        // Entries are removed only after the loop, because removing from the map while iterating
        // its keySet would throw ConcurrentModificationException.
        for (BeaconId recoveredBeacon : exitedBeacons.keySet())
            beaconsWithEntryTimeRegistry.remove(recoveredBeacon);

        // append all beacons still recorded on current pass to the lost registry - these are confirmed as lost
        if (!currentRegionsKnownBeacons.isEmpty())
        {
            for (BeaconId lostBeacon : currentRegionsKnownBeacons)
            {
                Logger.log("BeaconLocationService", "Beacon lost: " + lostBeacon.getUuid() + ", " + lostBeacon.getMajor() + ", " + lostBeacon.getMinor());
                // The lost time is taken from this pass, so the exit comes at least one exit delay
                // later, and only on a later pass for this same region.
                beaconsWithEntryTimeRegistry.put(new BeaconId(lostBeacon.getUuid(), lostBeacon.getMajor(), lostBeacon.getMinor()), curTime);
            }
        }
        return exitedBeaconsPending;
    }

    /**
     * onCreate skips the parser, the receiver and the library binding when this returns false.
     */
    private boolean isBleSupported(Context context)
    {
        boolean result = true;
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
        {
            result = false;
            Logger.log("BeaconLocationService", "BLE is not supported.");
        }
        return result;
    }

    /**
     * Regions are named "xpush-" plus the uuid and have null major and minor, so one region covers
     * every beacon with that uuid. Any ranging under the same name is stopped before ranging
     * starts.
     */
    private void startMonitoringBeacon(BeaconId beacon)
    {
        if(beacon!=null){
            try
            {
            	String region = "xpush-" + beacon.getUuid();
                beaconManager.stopRangingBeaconsInRegion(new Region(region, null, null, null));
                // The "*" wildcard is replaced by an empty uuid, so the stop above uses the name
                // "xpush-*" while the region started here is named "xpush-" with the empty uuid.
                if (beacon.getUuid().equals("*")) beacon = new BeaconId("", null, null);
                beaconManager.startRangingBeaconsInRegion(new Region("xpush-" + beacon.getUuid(), Identifier.parse(beacon.getUuid()),
                        null,
                        null));
            }
            catch (RemoteException e)
            {
                Logger.logException("BeaconLocationService", e);
            }
        }
    }

    /**
     * An empty uuid, as sent by removeAllBeacons, stops every ranged region and replaces both
     * registries with empty ones. Any other uuid stops only its own region and drops known and
     * lost entries with that uuid. RemoteException and NullPointerException are both logged, not
     * thrown.
     */
    private void stopMonitoringBeacon(BeaconId beacon)
    {
        try
        {
        	String uuidString = beacon.getUuid();
        	if(uuidString == null){
        		return;
        	}
        	if (beacon.getUuid().equals("")){
        		// an empty uuid clears all regions and registries
        		for (Region reg : beaconManager.getRangedRegions()){
        			beaconManager.stopRangingBeaconsInRegion(reg);
        		}
                knownBeacons = new ArrayList<BeaconId>();
                beaconsWithEntryTimeRegistry = new HashMap<BeaconId, Long>();
                return;
        	}
            // As in startMonitoringBeacon, "*" becomes an empty uuid before the region is named
            // and the registries are filtered.
            if (beacon.getUuid().equals("*")) beacon = new BeaconId("", null, null);
            String region = "xpush-" + beacon.getUuid();
            
            beaconManager.stopRangingBeaconsInRegion(new Region(region, null, null, null));
            for (Iterator<BeaconId> iterator = knownBeacons.iterator(); iterator.hasNext(); )
            {
                if (iterator.next().getUuid().equals(beacon.getUuid()))
                    iterator.remove();
            }
            // Iterator.remove deletes from the keySet, and so from the map itself, without
            // breaking the iteration.
            for (Iterator<BeaconId> iterator = beaconsWithEntryTimeRegistry.keySet().iterator(); iterator.hasNext(); )
            {
                if (iterator.next().getUuid().equals(beacon.getUuid()))
                    iterator.remove();
            }
        }
        catch (RemoteException e)
        {
            Logger.logException("BeaconLocationService", e);
        }
        catch (NullPointerException e){
            Logger.logException("BeaconLocationService", e);
        }
    }

    /**
     * Called once the library is bound to this service. It applies the scan timings, starts in
     * background mode, installs the range notifier and then starts ranging for the stored uuids.
     */
    @Override
    public void onBeaconServiceConnect()
    {
        // Preferences hold seconds as floats, which are converted here to milliseconds; for
        // example, 5.0 becomes 5000.
        beaconManager.setForegroundBetweenScanPeriod((long) (PushPreferences.getBeaconForegroundTimeout(this) * 1000.0F));
        beaconManager.setForegroundScanPeriod((long) (PushPreferences.getBeaconForegroundScan(this) * 1000.0F));
        beaconManager.setBackgroundBetweenScanPeriod((long) (PushPreferences.getBeaconBackgroundTimeout(this) * 1000.0F));
        beaconManager.setBackgroundScanPeriod((long) (PushPreferences.getBeaconBackgroundScan(this) * 1000.0F));
        Logger.log("BeaconLocationService", "Beacon configuration " + (long) (PushPreferences.getBeaconForegroundTimeout(this) * 1000.0F) + " "
                + (long) (PushPreferences.getBeaconForegroundScan(this) * 1000.0F) + " "
                + (long) (PushPreferences.getBeaconBackgroundTimeout(this) * 1000.0F) + " " + (long) (PushPreferences.getBeaconBackgroundScan(this) * 1000.0F));
        // setting library to background mode
        beaconManager.setBackgroundMode(true);
        
        Logger.log("BeaconLocationService", "Library in background mode.");
        // The notifier is installed before any region is started below, so results from those
        // regions already reach it.
        beaconManager.setRangeNotifier(new RangeNotifier()
        {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> libBeacons, Region region)
            {
            	// collect the detected beacons into local storage
            	// so entry and exit detection can be performed
                ArrayList<BeaconId> beaconIds = new ArrayList<BeaconId>();
                for (Beacon libBeacon : libBeacons)
                {
                    BeaconId libBeaconParsed = new BeaconId(libBeacon.getId1(), libBeacon.getId2(), libBeacon
                            .getId3());
                    beaconIds.add(libBeaconParsed);
                }

                // Order matters: collectExitedBeacons removes rediscovered beacons from the lost
                // map, so calling it first would make them look new and report them as entered
                // again.
                HashMap<BeaconId, Long> beaconsEntered = collectEnteredBeacons(beaconIds);
                HashMap<BeaconId, Long> beaconsExited = collectExitedBeacons(beaconIds, region);

                // Enters are sent with their discovery time and exits with the time the beacon was
                // recorded as lost.
                for (BeaconId enteredBeaconId : beaconsEntered.keySet())
                    ConnectionManager.getInstance().hitBeacon(getApplicationContext(), enteredBeaconId, beaconsEntered.get(enteredBeaconId));
                for (BeaconId exitedBeaconId : beaconsExited.keySet())
                    ConnectionManager.getInstance().hitBeaconExit(getApplicationContext(), exitedBeaconId, beaconsExited.get(exitedBeaconId));
                
                // Known beacons with this region's uuid, or seen on this pass, are replaced.
                // Other entries carry over untouched.
                ArrayList<BeaconId> updatedKnownList = new ArrayList<BeaconId>(knownBeacons);
                
                for (BeaconId knownBeacon : knownBeacons)
                {
                    if (knownBeacon.getUuid().equals(region.getId1().toString()))
                    {
                        updatedKnownList.remove(knownBeacon);
                    }
                }

                // Example: known {A(u1), D(u2)}, region u1, pass {C(u1)} gives {D, C}; A has
                // already gone into the lost map through collectExitedBeacons.
                updatedKnownList.removeAll(beaconIds);
                updatedKnownList.addAll(beaconIds);

                knownBeacons = updatedKnownList;
            }
        });

        // Ranging restarts for every uuid saved in preferences; nothing starts when the set is
        // null or empty.
        TreeSet<String> uuids = PushPreferences.getIbeaconUuids(this);

        if (uuids != null && !uuids.isEmpty())
        {
            // start with the wildcard region
            startMonitoringBeacon(new BeaconId("*", null, null));

            for (String uuid : uuids)
            {
                startMonitoringBeacon(new BeaconId(uuid, null, null));
            }
        }
    }

    /**
     * Returning null means the service cannot be bound, so it runs only through startService.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Initializes the app and gets the shared BeaconManager. When BLE is present, it adds a parser
     * for the given layout, registers the command receiver and binds to the library, which then
     * calls onBeaconServiceConnect. The started broadcast goes out even without BLE.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        AppInitializer.init(this);
        IntentFilter filter = new IntentFilter("Beacon_service_action");
        beaconManager = BeaconManager.getInstanceForApplication(this);

        if (isBleSupported(this))
        {
            beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
            // broadcast receiver is used to create device-service interaction
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                // From Android 13 a receiver must say whether it is exported; not exported limits
                // it to broadcasts from this app.
                registerReceiver(commandReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            }
            else
            {
                registerReceiver(commandReceiver, filter);
            }
            // bind to the beacon library service
            beaconManager.bind(this);
        }
        // notify that the service has started
        sendBroadcast(new Intent("ie.nordavex.extremepush.BEACON_SERVICE_STARTED"));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unbinding stops the library's callbacks to this service, including further ranging
        // results.
        EventBus.getBus().unregister(this);
        beaconManager.unbind(this);
        try
        {
            unregisterReceiver(commandReceiver);
        }
        catch (IllegalArgumentException e)
        {
            // the receiver is not registered when BLE is unsupported
        }
    }
}
