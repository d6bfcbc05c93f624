package com.rennonex.slot.client.event;

public class TextEvent extends SlotEvent {
    String text;

    /**
     * The event id is always EVENT_ALT_A, and the text is stored as given, null included.
     */
    public TextEvent(String text) {
        super(EVENT_ALT_A);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
