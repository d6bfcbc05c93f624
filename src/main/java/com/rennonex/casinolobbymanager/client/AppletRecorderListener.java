/*
 * Forwards recorder session callbacks to the applet: getCode logs, stops recording and exits the
 * applet, while matches resets the recording. Both return true and ignore their arguments.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.recording.session.FilterableEvent;

class AppletRecorderListener implements FilterableEvent {

    private ClientCasinoApplet applet;

    public AppletRecorderListener(ClientCasinoApplet applet) {
        this.applet = applet;
    }

    @Override
    public boolean getCode() {
        log.info("ARMS_STOP-Exit because recorder finished");
        applet.stopRecording();
        applet.exitApplet();
        return true;
    }

    @Override
    public boolean matches(boolean flag, int i) {
        applet.resetRecording();
        return true;
    }

    private static final Logger log = Check.getChannel("dev.arms");

}
