// Stand-in for AltBeacon's Identifier (Bluetooth beacon scanner library): one beacon id part, kept as its text.
package org.altbeacon.beacon;

import java.util.UUID;

public class Identifier {
    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    public static Identifier parse(String value) {
        return new Identifier(value);
    }

    public int toInt() {
        return Integer.parseInt(value);
    }

    public UUID toUuid() {
        return UUID.fromString(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
