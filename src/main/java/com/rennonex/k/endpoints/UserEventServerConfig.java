package com.rennonex.k.endpoints;

public class UserEventServerConfig implements StatusCodeInfo {

    public String getErrorMessage(int aVarious) {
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
     * Always returns 443, whatever the argument.
     */
    public int getStatus(int aVarious) {
        return 443;
    }

    /**
     * The same fixed path for every argument.
     */
    public String getErrorType(int aVarious) {
        return "/primus/websocket";
    }

}
