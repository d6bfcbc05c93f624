/*
 * Shared request listener, created lazily on first getInstance call, that shows the loading
 * indicator with null bounds when a request starts and hides it when the request ends.
 */
package com.ixledor.gtca.websocket;

import com.ixledor.slots.IndicatorManager;
import com.rennonex.http.RequestListener;
import com.rennonex.mvc.Bounds;

public class DefaultCallbacks implements RequestListener {
    private static RequestListener instance;

    public static RequestListener getInstance() {
        if (instance == null) {
            instance = new DefaultCallbacks();
        }
        return instance;
    }

    @Override
    public void onStart() {
        IndicatorManager.show((Bounds) null);
    }

    @Override
    public void onEnd() {
        IndicatorManager.hide();
    }
}
