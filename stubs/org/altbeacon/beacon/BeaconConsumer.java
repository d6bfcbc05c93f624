// Stand-in for AltBeacon's BeaconConsumer (Bluetooth beacon scanner library): told when the scanner is ready.
package org.altbeacon.beacon;

public interface BeaconConsumer {
    void onBeaconServiceConnect();
}
