// Stand-in for AltBeacon's RangeNotifier (Bluetooth beacon scanner library).
package org.altbeacon.beacon;

import java.util.Collection;

public interface RangeNotifier {
    void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region);
}
