package com.ixledor.gtca.lobby;

/**
 * Class to describe login flow configuration.
 */
public class LoginRequest {
    /**
     * Login flow mode.
     */
    public int mode;

    /**
     * Callback for the login flow.
     */
    public Updatable callback;

    /**
     * Set up login configuration.
     */
    public LoginRequest(int loginMode, Updatable loginHook) {
        // mode takes the values startLogin accepts, 0 to 3; any other value makes it throw.
        mode = loginMode;
        callback = loginHook;
    }
}
