package ie.nordavex.extremepush.api.model;

/**
 * An impression hit, stored in imps_log.txt with Gson and sent as {seconds, name, value}.
 */
public class ImpressionItem {

    public long seconds;
    public String name;
    public String value;

    public ImpressionItem(long seconds, String name, String value) {
        this.seconds = seconds;
        this.name = name;
        this.value = value;
    }
}
