package com.rennonex.slot.client.event;

public class TextEvent extends SlotEvent {
    String text;

    /**
     * The event id is always WRAPPER, and the text is stored as given, null included.
     */
    public TextEvent(String text) {
        super(WRAPPER);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
