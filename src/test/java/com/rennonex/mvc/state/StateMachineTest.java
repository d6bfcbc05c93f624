package com.rennonex.mvc.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import com.rennonex.mvc.ControllerFactory;
import com.rennonex.mvc.ViewContext;
import com.rennonex.mvc.event.FlagStatePop;
import com.rennonex.mvc.event.FlagStatePopCategory;
import com.rennonex.mvc.state2.BaseState;
import com.rennonex.mvc.state3.FlagState;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The state stack with categories, each state with the app's BaseState controller. State ids: the tens digit
 * is the category; 20 and 21 are popups.
 */
@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {

    final List<String> log = new ArrayList<String>();
    boolean backAllowed;
    StateMachine machine;

    class Screen extends State {
        Screen(int id, ViewContext context) {
            super(id, id / 10, context);
        }

        @Override
        public void notifyCode(int nextId) {
            log.add(getId() + ">" + nextId);
            super.notifyCode(nextId);
        }

        @Override
        public void onEvent(FlagState event) {
            log.add(getId() + ":" + event.getLevel());
        }
    }

    @Before
    public void setUp() {
        StateControllerFactory views = state -> new BaseState() {
            {
                ownerRef = new WeakReference<State>(state);
                retained = state.getId() == 20 || state.getId() == 21;
            }
        };
        ViewContext context = (ViewContext) Proxy.newProxyInstance(ViewContext.class.getClassLoader(), new Class[] {ViewContext.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "getView" -> views;
                    case "getFactory" -> (ControllerFactory) (state, id) -> null;
                    case "getLayout" -> (BackListener) id -> {
                        log.add("back " + id);
                        return backAllowed;
                    };
                    default -> null;
                });
        machine = new StateMachine(context, new StateCache() {
            protected State createState(int id) {
                return new Screen(id, context);
            }
        });
    }

    State state(int id) {
        return machine.loadState(id);
    }

    @Test
    public void pushAndPopWalkTheStack() {
        machine.push(10, "start");
        machine.push(11, null);
        assertEquals(11, machine.getCurrent().getId());
        assertEquals(10, machine.currentId());
        assertFalse(state(10).getController().isDismissable());
        assertEquals(Arrays.asList("10>11"), log);

        machine.pop("back");
        assertEquals(10, machine.getCurrent().getId());
        assertTrue(state(10).isActive());
        assertEquals("back", state(10).getData());
        assertFalse(machine.containsId(11));
    }

    @Test
    public void pushChangeAndPopupRules() {
        machine.push(10, null);
        machine.push(10, null);
        assertEquals(-1, machine.currentId());

        machine.change(11, null);
        assertEquals(11, machine.getCurrent().getId());
        assertFalse(machine.containsId(10));

        machine.push(20, null);
        assertTrue("a popup of another category leaves the screen below shown", state(11).getController().isDismissable());
        assertThrows(IllegalArgumentException.class, () -> machine.push(25, null));
    }

    @Test
    public void backRules() {
        machine.push(10, null);
        machine.pop(null);
        assertEquals(10, machine.getCurrent().getId());
        assertEquals(Arrays.asList("back 10"), log);

        machine.push(20, null);
        machine.push(21, null);
        machine.dispatchEvent(new FlagStatePopCategory());
        assertEquals(10, machine.getCurrent().getId());
        assertFalse(machine.containsCategory(2));

        machine.push(30, null);
        machine.push(20, null);
        machine.push(31, null);
        machine.popByCategories(new int[] {1}, 1212, null);
        assertEquals(10, machine.getCurrent().getId());

        machine.push(11, null);
        state(11).setModal(true);
        machine.dispatchEvent(new FlagStatePop());
        assertEquals(11, machine.getCurrent().getId());
        state(11).setModal(false);
        machine.dispatchEvent(new FlagStatePop());
        assertEquals(10, machine.getCurrent().getId());

        assertThrows(IllegalArgumentException.class, () -> machine.popByCategory(1, 2424, null));
        backAllowed = true;
        machine.pop(null);
        assertNull(machine.getCurrent());
    }

    @Test
    public void levelZeroEventsAlsoReachTheStackedStatesAndListeners() {
        machine.push(10, null);
        machine.push(11, null);
        machine.addListener(event -> log.add("listener"));
        log.clear();
        machine.dispatchEvent(new FlagState());
        machine.dispatchEvent(new FlagState() {
            public int getLevel() {
                return 1;
            }
        });
        assertEquals(Arrays.asList("11:0", "10:0", "listener", "11:1", "listener"), log);
    }

    @Test
    public void aListenerThatRemovesItselfDuringDispatchLeavesTheNextItsEvent() {
        machine.push(10, null);
        machine.addListener(new StateListener() {
            public void onEvent(FlagState event) {
                log.add("once");
                machine.removeListener(this);
            }
        });
        machine.addListener(event -> log.add("listener"));
        log.clear();
        machine.dispatchEvent(new FlagState());
        machine.dispatchEvent(new FlagState());
        assertEquals(Arrays.asList("10:0", "once", "listener", "10:0", "listener"), log);
    }
}
