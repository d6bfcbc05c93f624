/*
 * Holds one iBeacon identity, built either from plain values or from the beacon library's
 * Identifier objects, with the uuid as a UUID string and major and minor as ints. Ids compare by
 * all three parts, so they work as list elements and as hash keys.
 */
package ie.nordavex.extremepush.beacon;

import org.altbeacon.beacon.Identifier;

/**
 * Unique ibeacon identity. Beacons are identified by uuid, major and minor ids combined.
 */
public class BeaconId
{
    private String uuid;
    private Integer major;
    private Integer minor;
    
    public BeaconId(String uuid, Integer major, Integer minor)
    {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public BeaconId(Identifier uuid, Identifier major, Identifier minor)
    {
        this.uuid = uuid.toUuid().toString();
        this.major = major.toInt();
        this.minor = minor.toInt();
    }

    public String getUuid()
    {
        return uuid;
    }

    public Integer getMajor()
    {
        return major;
    }

    public Integer getMinor()
    {
        return minor;
    }

    @Override
    public boolean equals(Object object)
    {
        if (object instanceof BeaconId)
        {
            return uuid.equals(((BeaconId) object).getUuid()) && major.equals(((BeaconId) object).getMajor()) && minor.equals(((BeaconId) object).getMinor());
        }
        else return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes on minor alone, which stays consistent with equals because equal ids share their
        // minor; ids that differ only in uuid or major fall into the same bucket.
        return minor.hashCode();
    }
}
