// Stand-in for AltBeacon's Beacon (Bluetooth beacon scanner library); never produced, since the scanner finds no beacons (obfuscated method names kept).
package org.altbeacon.beacon;

public class Beacon {
    private Identifier id1;
    private Identifier id2;
    private Identifier id3;

    // getId1
    public Identifier c() {
        return id1;
    }

    // getId2
    public Identifier d() {
        return id2;
    }

    // getId3
    public Identifier e() {
        return id3;
    }
}
