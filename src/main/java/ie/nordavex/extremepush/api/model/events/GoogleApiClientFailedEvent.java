/*
 * Event carrying a Google Play services ConnectionResult in a final public field for receivers to
 * inspect.
 */
package ie.nordavex.extremepush.api.model.events;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClientFailedEvent {

    public final ConnectionResult connectionResult;

    public GoogleApiClientFailedEvent(ConnectionResult connectionResult) {
        this.connectionResult = connectionResult;
    }
}
