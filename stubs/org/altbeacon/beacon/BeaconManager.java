// Stand-in for AltBeacon's BeaconManager (Bluetooth beacon scanner = a device): binds and keeps the ranged regions, but there is no radio, so no beacon is ever seen (obfuscated method names kept).
package org.altbeacon.beacon;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BeaconManager {
    private static BeaconManager instance;
    private final List<BeaconParser> parsers = new ArrayList<BeaconParser>();
    private final Set<BeaconConsumer> consumers = new HashSet<BeaconConsumer>();
    private final List<Region> rangedRegions = new ArrayList<Region>();

    public static BeaconManager getInstanceForApplication(Context context) {
        if (instance == null)
            instance = new BeaconManager();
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

    // Without a radio nothing scans, so the scan mode, the scan periods and the range notifier
    // (never called: no beacon is ever ranged) are not kept.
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
    }

    // startRangingBeaconsInRegion
    public void a(Region region) throws android.os.RemoteException {
        if (!rangedRegions.contains(region))
            rangedRegions.add(region);
    }

    // stopRangingBeaconsInRegion
    public void b(Region region) throws android.os.RemoteException {
        rangedRegions.remove(region);
    }

    // getRangedRegions
    public Collection<Region> g() {
        return new ArrayList<Region>(rangedRegions);
    }
}
