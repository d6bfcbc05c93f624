/*
 * Callback target for Check: onMessage gets each printDetails call, and onReport gets report
 * tables.
 */
package com.rennonex.core.log;

import java.util.Hashtable;

public interface LogSink {
    void onReport(Hashtable data);

    void onMessage(String message, String[] keyvals);
}
