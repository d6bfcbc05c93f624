/*
 * Exercises DefaultEventManager as a priority bus. Listeners register for an event code,
 * optionally for one key, with a priority, and dispatch reports whether some listener consumed the
 * event. Every helper listener logs "name:code" into calls and returns its fixed consume flag.
 * That lets each test check both the order of delivery and the point where it stopped. The tests
 * also pin how unregister and duplicate codes in registerAll behave.
 */
package com.rennonex.input.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The input bus: smaller priority first, the first listener that takes an event ends its dispatch. */
public class DefaultEventManagerTest {

    private final List<String> calls = new ArrayList<String>();
    private final DefaultEventManager bus = new DefaultEventManager();

    private GenericEventListener listener(final String name, final boolean consume) {
        return new GenericEventListener() {
            public boolean onEvent(Event e) {
                calls.add(name + ":" + e.getCode());
                return consume;
            }
        };
    }

    @Test
    public void deliversByPriorityUntilConsumedAndOnlyToMatchingKeys() {
        // Registration order differs from priority order, yet delivery follows priorities -1, 0,
        // 5, 9. Only late consumes, and it comes last, so every earlier listener still runs.
        bus.register(7, null, listener("late", true), 9);
        bus.register(7, null, listener("first", false), -1);
        bus.register(7, "button2", listener("keyed", false), 0);
        bus.register(7, null, listener("mid", false), 5);
        bus.register(8, listener("other", false));

        // An event without a key skips the listener registered for button2. Listeners registered
        // with a null key also take keyed events, as the next dispatch shows.
        assertTrue(bus.dispatch(new Event(7) { }));
        assertEquals(Arrays.asList("first:7", "mid:7", "late:7"), calls);
        calls.clear();
        assertTrue(bus.dispatch(new Event(7, "button2") { }));
        assertEquals(Arrays.asList("first:7", "keyed:7", "mid:7", "late:7"), calls);
        calls.clear();
        // Code 8's only listener does not consume, so dispatch returns false. Code 9 has no
        // listener at all and also gives false.
        assertFalse(bus.dispatch(new Event(8) { }));
        assertFalse(bus.dispatch(new Event(9) { }));
        assertEquals(Arrays.asList("other:8"), calls);
    }

    @Test
    public void removalDuringDispatchTakesEffectFromTheNextEvent() {
        final GenericEventListener second = listener("second", false);
        bus.register(1, null, new GenericEventListener() {
            public boolean onEvent(Event e) {
                calls.add("remover");
                bus.unregister(second);
                return false;
            }
        }, 0);
        bus.register(1, null, second, 1);
        bus.register(2, second);

        // The first dispatch still reaches second, although remover has already unregistered it.
        // The second dispatch does not reach it. The code-2 dispatch logs nothing, so unregister
        // also dropped second's registration for code 2.
        bus.dispatch(new Event(1) { });
        bus.dispatch(new Event(1) { });
        bus.dispatch(new Event(2) { });
        assertEquals(Arrays.asList("remover", "second:1", "remover"), calls);
    }

    @Test
    public void registeringTwiceForOneCodeDropsTheListenerEverywhere() {
        GenericEventListener twice = listener("twice", false);
        // Code 1 appears twice in the array. The test expects no delivery for any of 1, 2 or 3, so
        // the repeat leaves the listener registered for none of its codes.
        bus.registerAll(new int[] {1, 2, 1, 3}, twice);
        bus.dispatch(new Event(1) { });
        bus.dispatch(new Event(2) { });
        bus.dispatch(new Event(3) { });
        assertEquals(Arrays.asList(), calls);
    }
}
