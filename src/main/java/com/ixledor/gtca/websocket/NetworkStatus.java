/*
 * Holds process-wide connection flags that response handling sets: maintenance, disconnected,
 * multiple login, unauthorized and server failure. getInstance creates the shared object lazily,
 * using a double-checked lock on LOCK. Each setter logs the new value as on or off before storing
 * it, and reset clears all five flags at once.
 */
package com.ixledor.gtca.websocket;

import com.rennonex.core.log.android.Logger;

public class NetworkStatus {
	private boolean maintenance;
	private boolean disconnected;
	private boolean multipleLogin;
	private boolean unauthorized;
	private boolean serverFailed;
    private static Object LOCK = new Object();
    /**
     * Starts null; getInstance fills it on the first call and returns that same object on every
     * later call.
     */
    private static NetworkStatus instance = null;

    public NetworkStatus(){
		maintenance = false;
		disconnected = false;
		multipleLogin = false;
		unauthorized = false;
		serverFailed = false;
    }

    public static NetworkStatus getInstance(){
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from each creating an object.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new NetworkStatus();
                }
            }
        }
        return instance;
    }


	public void setMaintenance(boolean maintenance) {
        Logger.info("[NETWORKSTATUS] Maintenance " + (maintenance?"on":"off"));
		this.maintenance = maintenance;
	}

	public void setDisconnected(boolean disconnected) {
        Logger.info("[NETWORKSTATUS] Disconnected " + (disconnected?"on":"off"));
		this.disconnected = disconnected;
	}

	public boolean isMaintenance() {
		return maintenance;
	}

	public void setMultipleLogin(boolean multipleLogin) {
        Logger.info("[NETWORKSTATUS] Multiple Login " + (multipleLogin?"on":"off"));
		this.multipleLogin = multipleLogin;
	}

	public boolean isDisconnected() {
		return disconnected;
	}

	public void setUnauthorized(boolean unauthorized) {
        Logger.info("[NETWORKSTATUS] Unauthorized " + (unauthorized?"on":"off"));
		this.unauthorized = unauthorized;
	}

	public boolean isMultipleLogin() {
		return multipleLogin;
	}

	public void setServerFailed(boolean serverFailed) {
        Logger.info("[NETWORKSTATUS] ServerFailed (and cannot continue) " + (serverFailed?"on":"off"));
		this.serverFailed = serverFailed;
	}
	public boolean isUnauthorized() {
		return unauthorized;
	}
	public boolean isServerFailed() {
		return serverFailed;
	}

	/**
	 * Clears every flag without logging, unlike the setters, so the log shows no off entries after
	 * a reset.
	 */
	public void reset() {
		maintenance = false;
		disconnected = false;
		multipleLogin = false;
		unauthorized = false;
		serverFailed = false;
	}
}
