// Stand-in for AltBeacon's BeaconParser (Bluetooth beacon scanner library): holds a beacon layout.
package org.altbeacon.beacon;

public class BeaconParser {
    private String layout;

    public BeaconParser setBeaconLayout(String beaconLayout) {
        layout = beaconLayout;
        return this;
    }
}
