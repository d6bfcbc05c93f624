package ie.nordavex.extremepush.api.model;

/**
 * A tag hit, stored in tags_log.txt with Gson and sent as {seconds, name, value}.
 */
public class TagItem {

    public long seconds;
    public String name;
    public String value;

    public TagItem(long seconds, String name, String value) {
        this.seconds = seconds;
        this.name = name;
        this.value = value;
    }
}
