// Stand-in for AltBeacon's Beacon (Bluetooth beacon scanner library): a ranged beacon's three ids.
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

    public Identifier getId1() {
        return id1;
    }

    public Identifier getId2() {
        return id2;
    }

    public Identifier getId3() {
        return id3;
    }
}
