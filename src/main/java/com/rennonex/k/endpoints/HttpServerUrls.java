/*
 * Maps a mode number to a base web address, and a system property overrides every mode.
 */
package com.rennonex.k.endpoints;

import com.rennonex.http.ErrorMessageProvider;

public class HttpServerUrls implements ErrorMessageProvider {

    public String getErrorMessage(int aVarious) {
        // A setting points every mode at a server on this machine.
        String local = System.getProperty("standin.api.url");
        if (local != null)
            return local;
        String result = null;
        // Modes 0 to 3 share the staging address and 4 gets the other one, while any other number
        // yields null.
        switch (aVarious) {
        case 0:
        case 1:
        case 2:
        case 3:
            result = "https://staging-web.example/";
            break;
        case 4:
            result = "https://web.example/";
            break;
        }
        return result;
    }

}
