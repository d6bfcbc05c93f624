/*
 * Holds one push's fields as strings, plus a string map of extra payload, and makes the whole
 * message Parcelable so it can travel inside an Intent or Bundle. The private Parcel constructor
 * reads the values back in exactly the order writeToParcel writes them. The platform reaches that
 * constructor through CREATOR.
 */
package ie.nordavex.extremepush.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * One push as ResponseParser reads it; travels in intent extras to the notification target and
 * the in-app broadcast.
 */
public class PushMessage implements Parcelable {

    public String pushActionId;
    public String title;
    public String alert;
    public String badge;
    public String sound;
    public String url;
    public String um;
    public String cid;
    public Map<String, String> payLoadMap = new HashMap<>();

    public PushMessage() {
    }

    private PushMessage(Parcel in) {
        pushActionId = in.readString();
        title = in.readString();
        alert = in.readString();
        badge = in.readString();
        sound = in.readString();
        url = in.readString();
        um = in.readString();
        cid = in.readString();
        // readMap adds entries to the map the field initializer already created, so payLoadMap is
        // never null after unparcelling.
        in.readMap(payLoadMap, String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // These writes must match the constructor's reads field for field and in the same order,
        // so adding or moving a field means changing both places.
        out.writeString(pushActionId);
        out.writeString(title);
        out.writeString(alert);
        out.writeString(badge);
        out.writeString(sound);
        out.writeString(url);
        out.writeString(um);
        out.writeString(cid);
        out.writeMap(payLoadMap);
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
}
