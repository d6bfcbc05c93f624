/*
 * Marker event with no fields; its type alone is the message.
 */
package ie.nordavex.extremepush.api.model.events;

public class GoogleApiClientConnectedEvent {
}
