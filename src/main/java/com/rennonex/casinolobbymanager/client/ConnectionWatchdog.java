/*
 * Polls the server connection as a self-rescheduling task. start sets running and calls run
 * directly, and each run posts itself again through the applet, while stop clears running and
 * cancels it through the loader. When the client is waiting on a request for longer than the
 * min-bet delay, a waiting indicator is shown. Past the connectionlosterrortimeout, the connection
 * is dropped once, with waiting, waitStartTime and timedOut carrying this state between runs.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

//
//A task that makes sure the connection is closed if implicit or explicit
//connectionlosterrortimeout occurs.
//
class ConnectionWatchdog implements Runnable {
    ConnectionWatchdog(ClientCasinoStandardApplet applet){
        this.applet = applet;
        this.running = false;
    }

    public void start() {
	   // The guard keeps a second start from launching a parallel polling chain, because the first
	   // run schedules all later ones.
	   if (!running)  {
		   running = true;
		   waiting = false;
		   run();
	   }
    }

    public void stop() {
        // Clearing running makes any run that is already posted return without rescheduling, even
        // if cancel does not reach it.
        running = false;
        TimedTaskQueue loader = applet.getLoader();
        if (loader != null)
            loader.cancel(this, false);
    }

    @Override
    public void run() {
        // Returning here skips postDelayed, so the polling chain ends once stopped or once the
        // game root widget is gone.
        if (!running  ||  !Widget.isAlive(applet.gameRoot))
            return;
        int timeout = applet.getMinBetDelay();
        Check.check(timeout > 0, "timeout must not be <=0");
        //Wenn im Spectator-Modus, dann ignorieren wir das.
        if (!applet.isSpectator() &&
                applet.isReplayBlocked() &&
                !applet.isGameTableActive() &&
                !applet.isDialogOpen() &&
                applet.getTime() - applet.getRequestTime() > timeout) {
            //Warte-Anzeige einblenden
            if (!waiting) {
                applet.showWaitingForServer();
                waiting = true;
                waitStartTime = applet.getTime();
            }
            if (waiting) {
                int closeTimeout = applet.getIntParam("connectionlosterrortimeout", 12);
                // closeTimeout is in seconds, so the default of 12 requires more than 12000 since
                // the request time. timedOut prevents repeated disconnects until the indicator is
                // hidden again.
                if (closeTimeout > 0 &&
                        !timedOut &&
                        applet.getTime() - applet.getRequestTime() > closeTimeout*1000) {
                    if (log.logInfo) {
                        log.info("closing connection because of waitingForServerResponseTimeout (" +
                            closeTimeout + " seconds)");
                    }
                    applet.getConnection().disconnect(true);
                    timedOut = true;
                }
            }
        } else {
            // The indicator is hidden only after it has been up more than 2000 since
            // waitStartTime; hiding also clears timedOut so a later stall can disconnect again.
            if (waiting && applet.getTime() - waitStartTime > 2000) {
                //Warte-Anzeige ausblenden
                timedOut = false;
                waiting = false;
                applet.hideWaitingForServer();
            }
        }
        // Polls every 50 while the indicator is shown, otherwise every 500.
        applet.postDelayed(this, waiting ? 50 : 500);
    }

    private ClientCasinoStandardApplet applet;
    private boolean timedOut;
    private boolean waiting;
    private int waitStartTime;
    private boolean running;

    private static final Logger log = Check.getChannel("casinolobbymanager.client");
}
