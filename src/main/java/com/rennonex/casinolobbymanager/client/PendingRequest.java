/*
 * Holds one request name and target for the applet. setRequest replaces both and clears sent, and
 * send dispatches the name through the applet's handler for target with this object as listener.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.core.callback.RequestListener;

public class PendingRequest implements RequestListener {
    private ClientCasinoApplet applet;
    private String name;
    private int target;
    private String previousName;
    private int previousTarget;
    private boolean disabled;
    private boolean sent;

    public PendingRequest(ClientCasinoApplet applet) {
        this.applet = applet;
        name = "";
        target = 0;
        previousName = "";
        previousTarget = 0;
        disabled = false;
        sent = false;
    }

    public void send() {
        // Nothing is sent while disabled or once sent is set; setRequest is likewise ignored while
        // disabled.
        if (!disabled && !sent) {
            applet.getRequestHandler(target).request(name, null, this);
        }
    }

    public void setRequest(String name, int target) {
        if (!disabled) {
            this.name = name;
            this.target = target;
            sent = false;
        }
    }
}
