package com.rennonex.k.endpoints;

public class UserEventServerConfig implements StatusCodeInfo {

    public String getErrorMessage(int aVarious) {
        // A setting points every mode at a server on this machine.
        String local = System.getProperty("standin.events.host");
        if (local != null)
            return local;
        String result = null;
        // Values 0 to 3 share the first host and 4 gets the second; any other value returns null.
        // Hosts carry no scheme.
        switch (aVarious) {
        case 0:
        case 1:
        case 2:
        case 3:
            result = "events-staging.example";
            break;
        case 4:
            result = "events.example";
            break;
        }
        return result;
    }

    /**
     * Returns 443 whatever the argument, unless a setting gives a port on this machine.
     */
    public int getStatus(int aVarious) {
        return Integer.getInteger("standin.events.port", 443);
    }

    /**
     * The same fixed path for every argument.
     */
    public String getErrorType(int aVarious) {
        return "/primus/websocket";
    }

}
