package ie.nordavex.extremepush.core;

import com.squareup.otto.Bus;

/**
 * All instances forward to one shared MainThreadEventBus.
 */
public class EventBus extends Bus {
    /** The sole bus for the operation of the push library application **/
    private static MainThreadEventBus bus = null;

    /**
     * Created only here; unregister below uses the same field, so getBus must run before it.
     */
    public static MainThreadEventBus getBus() {
        if (bus == null) {
            bus = new MainThreadEventBus();
        }
        return bus;
    }

    /**
     * Registers all producer and subscriber methods declared by {@code object}
     * on the shared central bus.
     *
     * @param object object whose annotated methods should receive events.
     */
    @Override
    public void register(Object object) {
        getBus().register(object);
    }

    /**
     * Unregisters all producer and subscriber methods for a registered {@code object}
     * from the shared central bus.
     *
     * @param object object whose producer and subscriber methods should be unregistered.
     */
    @Override
    public void unregister(Object object) {
        bus.unregister(object);
    }
}
