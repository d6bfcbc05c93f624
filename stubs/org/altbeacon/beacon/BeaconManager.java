// Stand-in for AltBeacon's BeaconManager (Bluetooth beacon scanner = a device) on a device near the beacon a setting gives (system property standin.beacon = "uuid,major,minor"; unset: none): binds at once, keeps the ranged regions, and ranges each region once when its ranging starts, telling the range notifier on the main thread of the beacons in it (obfuscated method names kept).
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BeaconManager {
    public static final String BEACON_SETTING = "standin.beacon";
    private static BeaconManager instance;
    private final Context context;
    private final List<BeaconParser> parsers = new ArrayList<BeaconParser>();
    private final Set<BeaconConsumer> consumers = new HashSet<BeaconConsumer>();
    private final List<Region> rangedRegions = new ArrayList<Region>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private RangeNotifier rangeNotifier;

    private BeaconManager(Context context) {
        this.context = context;
    }

    public static BeaconManager getInstanceForApplication(Context context) {
        if (instance == null || instance.context != context.getApplicationContext())
            instance = new BeaconManager(context.getApplicationContext());
        return instance;
    }

    // getBeaconParsers
    public List<BeaconParser> b() {
        return parsers;
    }

    // bind: the scanner is ready at once
    public void a(BeaconConsumer consumer) {
        if (consumers.add(consumer))
            consumer.onBeaconServiceConnect();
    }

    // unbind
    public void b(BeaconConsumer consumer) {
        consumers.remove(consumer);
    }

    // isBound
    public boolean c(BeaconConsumer consumer) {
        return consumers.contains(consumer);
    }

    // Each region is ranged once when its ranging starts, so the scan mode and scan periods are not kept.
    // setBackgroundMode
    public void a(boolean backgroundMode) {
    }

    // setForegroundScanPeriod
    public void a(long millis) {
    }

    // setForegroundBetweenScanPeriod
    public void b(long millis) {
    }

    // setBackgroundScanPeriod
    public void c(long millis) {
    }

    // setBackgroundBetweenScanPeriod
    public void d(long millis) {
    }

    // setRangeNotifier
    public void a(RangeNotifier notifier) {
        rangeNotifier = notifier;
    }

    // startRangingBeaconsInRegion
    public void a(final Region region) throws android.os.RemoteException {
        if (!rangedRegions.contains(region))
            rangedRegions.add(region);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (rangeNotifier != null && rangedRegions.contains(region))
                    rangeNotifier.didRangeBeaconsInRegion(beaconsIn(region), region);
            }
        });
    }

    // stopRangingBeaconsInRegion
    public void b(Region region) throws android.os.RemoteException {
        rangedRegions.remove(region);
    }

    // getRangedRegions
    public Collection<Region> g() {
        return new ArrayList<Region>(rangedRegions);
    }

    /** The setting's beacon when the region takes it: a region without a uuid (or an empty one) takes any. */
    private static Collection<Beacon> beaconsIn(Region region) {
        List<Beacon> seen = new ArrayList<Beacon>();
        String setting = System.getProperty(BEACON_SETTING);
        if (setting == null || setting.split(",").length != 3)
            return seen;
        String[] id = setting.split(",");
        Identifier uuid = region.a();
        if (uuid == null || uuid.toString().isEmpty() || uuid.toString().equalsIgnoreCase(id[0].trim()))
            seen.add(new Beacon(Identifier.parse(id[0].trim()), Identifier.parse(id[1].trim()), Identifier.parse(id[2].trim())));
        return seen;
    }
}
