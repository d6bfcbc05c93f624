// Stand-in for AltBeacon's Beacon (Bluetooth beacon scanner library): a ranged beacon's three ids (obfuscated method names kept).
package org.altbeacon.beacon;

public class Beacon {
    private Identifier id1;
    private Identifier id2;
    private Identifier id3;

    Beacon(Identifier id1, Identifier id2, Identifier id3) {
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
    }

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
