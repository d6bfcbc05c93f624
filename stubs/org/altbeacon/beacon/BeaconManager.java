// Stand-in for AltBeacon's BeaconManager (Bluetooth beacon scanner = a device) on a device near the beacon a setting gives (system property standin.beacon = "uuid,major,minor"; unset: none): binds at once, keeps the ranged regions, and ranges each region once when its ranging starts, telling the range notifier on the main thread of the beacons in it.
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

    public List<BeaconParser> getBeaconParsers() {
        return parsers;
    }

    // The scanner is ready at once.
    public void bind(BeaconConsumer consumer) {
        if (consumers.add(consumer))
            consumer.onBeaconServiceConnect();
    }

    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
    }

    public boolean isBound(BeaconConsumer consumer) {
        return consumers.contains(consumer);
    }

    // Each region is ranged once when its ranging starts, so the scan mode and scan periods are not kept.
    public void setBackgroundMode(boolean backgroundMode) {
    }

    public void setForegroundScanPeriod(long millis) {
    }

    public void setForegroundBetweenScanPeriod(long millis) {
    }

    public void setBackgroundScanPeriod(long millis) {
    }

    public void setBackgroundBetweenScanPeriod(long millis) {
    }

    public void setRangeNotifier(RangeNotifier notifier) {
        rangeNotifier = notifier;
    }

    public void startRangingBeaconsInRegion(final Region region) throws android.os.RemoteException {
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

    public void stopRangingBeaconsInRegion(Region region) throws android.os.RemoteException {
        rangedRegions.remove(region);
    }

    public Collection<Region> getRangedRegions() {
        return new ArrayList<Region>(rangedRegions);
    }

    /** The setting's beacon when the region takes it: a region without a uuid (or an empty one) takes any. */
    private static Collection<Beacon> beaconsIn(Region region) {
        List<Beacon> seen = new ArrayList<Beacon>();
        String setting = System.getProperty(BEACON_SETTING);
        if (setting == null || setting.split(",").length != 3)
            return seen;
        String[] id = setting.split(",");
        Identifier uuid = region.getId1();
        if (uuid == null || uuid.toString().isEmpty() || uuid.toString().equalsIgnoreCase(id[0].trim()))
            seen.add(new Beacon(Identifier.parse(id[0].trim()), Identifier.parse(id[1].trim()), Identifier.parse(id[2].trim())));
        return seen;
    }
}
