package ie.nordavex.extremepush.core;

import android.os.Handler;
import android.os.Looper;

import com.c.b.b_2;

/**
 * Bus implementation that delivers posted events on the main thread.
 */
public class MainThreadEventBus extends b_2 {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void a(Object object) {
        try {
            // Failures of the superclass call are only logged and never reach the caller.
            super.a(object);
        } catch ( IllegalArgumentException | NullPointerException e) {
            Logger.log("EventBus", "Otto register failed");
        }
    }

    @Override
    public void b(Object object) {
        try {
            super.b(object);
        } catch ( IllegalArgumentException | NullPointerException e) {
            Logger.log("EventBus", "Otto unregister failed");
        }
    }

    @Override
    public void c(final Object event) {
        // Off the main thread the event is posted back and this method re-runs on the main looper,
        // so delivery is then asynchronous.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.c(event);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadEventBus.this.c(event);
                }
            });
        }
    }
}
