/*
 * Wraps an array of ids so it can travel as one event object.
 */
package com.ixledor.gtca.deeplink;

public class StringArrayEvent {

    public String[] ids;

    public StringArrayEvent(String[] ids) {
        this.ids = ids;
    }
}
