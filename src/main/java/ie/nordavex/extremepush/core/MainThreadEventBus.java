/*
 * Otto bus that delivers every posted event on the main thread, and logs instead of throwing when
 * register or unregister fails.
 */
package ie.nordavex.extremepush.core;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * Bus implementation that delivers posted events on the main thread.
 */
public class MainThreadEventBus extends Bus {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void register(Object object) {
        try {
            super.register(object);
        } catch ( IllegalArgumentException | NullPointerException e) {
            Logger.log("EventBus", "Otto register failed");
        }
    }

    @Override
    public void unregister(Object object) {
        try {
            super.unregister(object);
        } catch ( IllegalArgumentException | NullPointerException e) {
            Logger.log("EventBus", "Otto unregister failed");
        }
    }

    @Override
    public void post(final Object event) {
        // On the main thread the event is dispatched synchronously. From any other thread, post is
        // called again through the main-looper handler, so subscribers always run on the main
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventBus.this.post(event);
                }
            });
        }
    }
}
