package ie.nordavex.extremepush.api.model.events;

/**
 * Posted when an in-app popup closes, so PopupManager can show the next one.
 */
public class CloseInAppEvent {
}
