package com.rennonex.mvc.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.rennonex.mvc.state3.FlagState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The indexed state machine: the old state leaves before the new one enters. */
@RunWith(RobolectricTestRunner.class)
public class StateMachineTest {

    final List<String> log = new ArrayList<String>();

    class Phase extends State {
        @Override
        public void onEnter(int from, Object data) {
            log.add(getIndex() + " enters from " + from + " with " + data);
        }

        @Override
        public void onLeave(int to) {
            log.add(getIndex() + " leaves for " + to);
        }

        @Override
        public void onEvent(FlagState event) {
            log.add(getIndex() + " gets event");
        }
    }

    @Test
    public void changeStateLeavesTheOldStateThenEntersTheNew() {
        StateMachine machine = new StateMachine(null);
        machine.addState(1, new Phase());
        machine.addState(2, new Phase());
        machine.changeState(1, "a");
        machine.changeState(2, "b");
        assertThrows(NullPointerException.class, () -> machine.changeState(3, null));
        machine.update(new FlagState());
        machine.clearCurrent();
        machine.changeState(1, null);
        assertEquals(Arrays.asList("1 enters from -1 with a", "1 leaves for 2", "2 enters from 1 with b", "2 gets event",
                "1 enters from -1 with null"), log);
    }
}
