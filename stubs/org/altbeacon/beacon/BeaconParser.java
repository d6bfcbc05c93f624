// Stand-in for AltBeacon's BeaconParser (Bluetooth beacon scanner library): holds a beacon layout (obfuscated method names kept).
package org.altbeacon.beacon;

public class BeaconParser {
    private String layout;

    // setBeaconLayout
    public BeaconParser a(String beaconLayout) {
        layout = beaconLayout;
        return this;
    }
}
