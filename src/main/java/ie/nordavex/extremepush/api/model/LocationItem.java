package ie.nordavex.extremepush.api.model;

/**
 * A location from the server's locations list, or the device's last fix (then only latitude and
 * longitude are set).
 */
public class LocationItem {

    public String id;
    public double latitude;
    public double longitude;
    public float radius;
    public String title;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
