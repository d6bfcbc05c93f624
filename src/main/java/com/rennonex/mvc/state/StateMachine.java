package com.rennonex.mvc.state;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.android.Logger;
import com.rennonex.core.callback.TaskHandle;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ViewContext;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.event.FlagStatePop;
import com.rennonex.mvc.event.FlagStatePopCategory;

import java.util.Vector;

/**
 * The state machine allows to controlling the state flow of the application.
 * Works similar to a state stack machine with an extended popping option.
 */
public class StateMachine {

    /**
     * Stores information of a transition. Try not to use this outside the state machine tho.
     */
    public static class Transition {
        /**
         * One Transition is reused for the machine's lifetime. canEnter fills it, and
         * finishTransition completes it when given the matching previousId.
         */
        public StateController enteringController;
        public StateController exitingController;
        public int previousId;
        public boolean pending;
        public int fromId;
        public int toId;


        /**
         * Marks the target state as entered once the pending pop up is no longer visible.
         */
        public void finish(StateMachine machine) {
            // Only a pending transition finishes here. The pop up for fromId is hidden, and the
            // state of toId is marked entered only if the pop up is then no longer visible.
            // exitingController is the controller of the state last switched to.
            if (pending) {
                exitingController.setPopupVisible(fromId, false);
                if (!exitingController.isPopupVisible(fromId)) {
                    State state = machine.loadState(toId);
                    state.setEntered(true);
                }
            }
        }

        /**
         * Dismisses the stored controller and clears the transition id.
         */
        public void reset() {
            // previousId becomes -1 only when a controller was stored. fromId, toId and pending
            // are kept, and finish relies on them right after this reset.
            if (enteringController != null) {
                enteringController.dismiss();
                enteringController = null;
                previousId = -1;
            }
        }
    }

    private State current;
    /**
     * States below current. current itself is never in it. Accessed under lock.
     */
    Vector stack = new Vector();
    /**
     * add and remove lock on the vector itself. dispatchEvent reads it while holding only lock.
     */
    Vector listeners = new Vector();
    private final Object lock = new Object();
    private Transition transition = new Transition();
    private ViewContext registry;
    private StateProvider provider;

    /**
     * Create a new state machine.
     * @param registry the view context used by the states
     * @param provider the provider of the states
     */
    public StateMachine(ViewContext registry, StateProvider provider) {
        this.registry = registry;
        this.provider = provider;
    }

    /**
     * Order: exitingController comes from the new state, current is replaced, the state gets its
     * data, entry hooks run, and notifyAlt runs last with the previous id.
     */
    private void switchTo(State state, Object data) {
        StateController enteringController = null;
        if (state != null) {
            enteringController = state.getController();
            transition.exitingController = enteringController;
        }

        // -1 means there was no previous state.
        int currentId = -1;
        if(this.current!=null){
            currentId = this.current.getId();
        }
        this.current = state;

        if (state == null) {
            Logger.info("New state is NULL.");
        }
        else {
            state.setData(data);
            checkState(currentId, data, state, enteringController);
        }

        if (state != null) {
            state.notifyAlt(currentId, data);
        }
    }

    private void checkState(int currentId, Object data, State state, StateController enteringController) {
        // A state entered again while its controller still waits for the pending transition to
        // dismiss it is dismissed now, so it enters afresh instead of being hidden afterwards.
        if (enteringController != null && enteringController == transition.enteringController) {
            transition.reset();
        }
        // The entering hooks run unless the controller is dismissable.
        boolean transitionRequired = true;
        if (enteringController != null && enteringController.isDismissable()){
            transitionRequired = false;
        }
        if (transitionRequired){
            // entered is cleared before the hooks run. Only Transition.finish or setActive(true)
            // sets it again.
            state.setEntered(false);
            state.onCustomEvent(currentId, data);
            // onCustomEvent must run before the check and notifyWithData after it, as State's hook
            // docs state.
            boolean checkTransition = state.checkTransition(currentId, transition.pending, data);
            state.notifyWithData(currentId, data);
            if (checkTransition){
                StateController controller = state.getController();
                controller.show();
            }
        }
    }

    /**
     * Every state change passes through here: the old state exits first, then the new one enters.
     * The monitor is reentrant, so callers already holding lock may call this.
     */
    private void transitionTo(State state, Object data, boolean applyTransitionChanges) {
        synchronized (lock) {
            Logger.info("[StateMachine] Changing state from " + ((current != null) ? current.getClass().getSimpleName() : "null") + " to " + ((state != null) ? state.getClass().getSimpleName() : "null"));
            applyStateChange(state, applyTransitionChanges);
            switchTo(state, data);
        }
    }


    public void addListener(StateListener machineListener) {
        synchronized (listeners) {
            if (!listeners.contains(machineListener)) {
                listeners.add(machineListener);
            }
        }
    }

    /**
     * Returns the id on top of the stack below current, not current's id. Returns -1 when the
     * stack is empty.
     */
    public int currentId() {
        synchronized (lock) {
            int s = -1;
            State tmp = peekStack();
            if (tmp != null) {
                s = tmp.getId();
            }
            return s;
        }
    }

    public void removeListener(StateListener machineListener) {
        synchronized (listeners) {
            listeners.remove(machineListener);
        }
    }

    /**
     * Replaces the current state with the state of the given id.
     *
     * @param id id of the state to replace with
     */
    public void change(int id, Object data) {
        synchronized (lock) {
            // A change to the current id is ignored. The replaced state is not put on the stack.
            if (current != null && current.getId() == id) return;
            State state = loadState(id);
            Logger.info("[StateMachine] CHANGE! " + id);
            transitionTo(state, data, true);
        }
    }

    /**
     * Be aware that the state machine will pop all the states until one matches the categories parameter.
     * This is important to know as transitioning into the top element again may cause strange results.
     *
     * @param searchType 1212 to stop at the first state of a given category, 2424 to stop at the first state of another category
     */
    public void popByCategories(int[] categories, int searchType, Object data) {
        // Needs a current state. Returns without popping if current already meets the rule for any
        // listed category: 1212 means an equal category, 2424 a different one.
        synchronized (lock) {
            if (categories == null || categories.length == 0) {
                throw new IllegalArgumentException("you must provide a list of categories");
            }
            if (searchType != 2424 && searchType != 1212) {
                Check.fail("searchType must be either POP_TYPE_FIRST_EQUAL or POP_TYPE_FIRST_DIFFERENT");
            }
            for (int j = 0; j < categories.length; j++) {
                int category = categories[j];

                if (searchType == 1212) {
                    if (current.getCategory() == category) {
                        return;
                    }
                }
                else if (current.getCategory() != category) {
                    return;
                }
            }

            State state = null;
            boolean found = false;
            // Pops until a state meets the rule. Skipped states are discarded, and only
            // dismissable ones are dismissed and notified with the id now on top of the stack. An
            // empty stack throws, and the states popped so far stay removed.
            while (!found) {
                state = popStack();
                if (state == null) {
                    throw new IllegalArgumentException("popping the root state is not supported yet");
                }
                else {
                    for (int i = 0; i < categories.length; i++) {
                        final int category = categories[i];
                        if (searchType == 1212) {
                            if (state.getCategory() == category) {
                                found = true;
                                break;
                            }
                        }
                        else if (state.getCategory() != category) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        final int previousId = currentId();
                        if (state.getController().isDismissable()) {
                            state.getController().dismiss();
                            state.notifyPlain(previousId);
                        }
                    }
                }
            }

            // replace is true, so current may exit even when the target is a popup.
            transitionTo(state, data, true);
        }
    }

    /**
     * Be aware that the state machine will pop all the states until one matches the categoryId parameter.
     * This is important to know as transitioning into the top element again may cause strange results.
     *
     * @param categoryId category of the state to swith to
     * @param searchType 1212 to stop at the first state of the category, 2424 to stop at the first state of another category
     * @param data data to store from the transition
     */
    public void popByCategory(int categoryId, int searchType, Object data) {
        // Single-category form of popByCategories. It has the same early return and popping rules,
        // and transitions from inside the loop once a match is found.
        synchronized (lock) {
            if (searchType != 2424 && searchType != 1212) {
                Check.fail("searchType must be either POP_TYPE_FIRST_EQUAL or POP_TYPE_FIRST_DIFFERENT");
            }
            if (searchType == 1212) {
                if (current.getCategory() == categoryId) return;
            }
            else if (current.getCategory() != categoryId) {
                return;
            }

            State state;
            boolean found = false;
            while (!found) {
                state = popStack();
                if (state == null) {
                    throw new IllegalArgumentException("popping the root state is not supported yet");
                }
                else {
                    if (searchType == 1212) {
                        if (state.getCategory() == categoryId) {
                            found = true;
                        }
                    }
                    else if (state.getCategory() != categoryId) {
                        found = true;
                    }
                    if (!found) {
                        final int previousId = currentId();
                        if (state.getController().isDismissable()) {
                            state.getController().dismiss();
                            state.notifyPlain(previousId);
                        }
                    }
                    else {
                        transitionTo(state, data, true);
                    }
                }
            }
        }
    }

    /**
     * Pops the top of the stack and switches to it.
     *
     * @param data Data for the state
     */
    public void pop(Object data) {
        synchronized (lock) {
            State state = popStack();

            boolean pop = true;

            // With an empty stack the layout may veto the pop. Without a layout the pop proceeds
            // to a null state and leaves no current state.
            if (state == null && registry.getLayout() != null) {
                pop = registry.getLayout().onBack(current != null ? current.getId() : -1);
            }

            if (pop) {
                Logger.info("[StateMachine] POP ");
                transitionTo(state, data, true);
            }
        }
    }

    public TaskHandle scheduleEvent(FlagState event, int delay) {
        // When the scheduler fires the listener, the event goes through dispatchEvent with its pop
        // handling and lock.
        return registry.getScheduler().schedule(new StateListener() {
            @Override
            public void onEvent(FlagState event) {
                dispatchEvent(event);
            }
        }, event, delay);
    }

    public State loadState(int id) {
        State state = provider.getState(id);
        // A state is attached, and so entered with view -1, only when this machine loads it for
        // the first time. Provider states are reused afterwards.
        if (state != null && state.getMachine() != this) {
            state.attachTo(this);
        }
        return state;
    }

    public boolean containsCategory(int category) {
        synchronized (lock) {
            if (current != null && current.getCategory() == category) {
                return true;
            }
            for (int i = 0; i < stack.size(); i++) {
                if (((State) stack.get(i)).getCategory() == category) {
                    return true;
                }
            }
            return false;
        }
    }

    public boolean containsId(int id) {
        synchronized (lock) {
            if (current != null && current.getId() == id) {
                return true;
            }
            for (int i = 0; i < stack.size(); i++) {
                if (((State) stack.get(i)).getId() == id) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Push a new State of the given id to the top of the stack.
     * Does not permit pushing the current State on the stack.
     *
     * @param id the id of the state to enter
     * @param data Data for the new state
     */
    public void push(int id, Object data) {
        synchronized (lock) {
            // Pushing the current state again is ignored.
            if (current == null || current.getId() != id) {
                State newCurrent = loadState(id);
                if (current != null) {
                    // The old current moves onto the stack before the transition. replace is
                    // false, so current exits only if the target is not a popup or shares its
                    // category.
                    stack.add(current);
                }
                Logger.info("[StateMachine] PUSH " + id);
                transitionTo(newCurrent, data, false);
            }
        }
    }


    public void dispatchEvent(FlagState event) {
        synchronized (lock) {
            // A non-modal state is popped by pop events.
            if (current != null && !current.isModal()) {
                if (event instanceof FlagStatePopCategory) {
                    // 2424 pops down to the first state whose category differs from current's.
                    popByCategory(current.getCategory(), 2424, null);
                    return;
                }
                else if (event instanceof FlagStatePop) {
                    current.popNow();
                    return;
                }
            }
            // A modal state handles pop events itself.
            else if (current != null && (event instanceof FlagStatePopCategory || event instanceof FlagStatePop)) {
                current.onEvent(event);
                return;
            }

            if (current != null) {
                // Snapshot so that state changes made while handling the event do not affect this
                // loop.
                Vector controllerSnapshot = (Vector) stack.clone();
                current.onEvent(event);

                // Only level 0 events also reach the stacked states, starting from the top.
                if (event.getLevel() == 0) {
                    for (int i = controllerSnapshot.size() - 1; i >= 0; i--) {
                        State iterator = (State) controllerSnapshot.get(i);
                        iterator.onEvent(event);
                    }
                }
                // The size is read once, so listeners added during dispatch are not called this
                // time.
                final Vector listenerSnapshot = (Vector) listeners.clone();
                final int size = listenerSnapshot.size();
                for (int i = 0; i < size; i++) {
                    StateListener listener = (StateListener) listenerSnapshot.get(i);
                    if (listener != null) {
                        listener.onEvent(event);
                    }
                }
            }
        }
    }

    /**
     * Finishes the current transition and enter the resulting state.
     */
    public void finishTransition(int finishedId) {
        synchronized (lock) {
            // Only the transition whose previousId came from canEnter completes. reset dismisses
            // the stored controller before finish marks the target entered.
            if (finishedId == transition.previousId) {
                transition.reset();
                transition.finish(this);
            }
        }
    }

    /**
     * Applies the state change to the current state before the new state is entered.
     */
    private void applyStateChange(State state, boolean replace) {
        StateController enteringController = null;
        if (state != null) {
            enteringController = state.getController();
        }

        if (this.current != null) {
            final int id = (state != null) ? state.getId() : -1;

            //We have a state so we need to call the exit code.
            if (state != null) {
                final StateController exitingController = current.getController();

                final boolean isEnteringPopup = (enteringController != null) ? enteringController.isPopup() : false;
                final boolean isExitingPopup = (exitingController != null) ? exitingController.isPopup() : false;
                final boolean sameCategory = (this.current.getCategory() == state.getCategory());
                final boolean targetPopupChanged = (isEnteringPopup != isExitingPopup);
                // Exit proceeds for a replacement, a non-popup target, or a target in the same
                // category. Otherwise current gets only notifyCode.
                final boolean allowed = replace || !isEnteringPopup || sameCategory;

                if (sameCategory && targetPopupChanged) {
                    Check.fail("Two states in the same category must have the same popup type");
                    throw new IllegalArgumentException();
                }

                // When canTransition allows the switch, the current controller is kept for
                // Transition.reset to dismiss later. Otherwise it is dismissed now.
                final boolean pending = allowed && canEnter(exitingController, state);

                // notifyCode always runs, even when exit is not allowed.
                this.current.notifyCode(id);
                if (allowed) {
                    if (!pending) {
                        this.current.getController().dismiss();
                    }
                    this.current.notifyPlain(id);
                }
            }
            else {
                // Switching to no state: current receives both exit hooks with -1, and its
                // controller is not dismissed.
                this.current.notifyCode(-1);
                this.current.notifyPlain(-1);
            }
        }
    }

    /**
     * Checks if it is ok to switch to the given state.
     * I case it is we have some data objects to store what will be used to finish the transition interaction.
     */
    private boolean canEnter(StateController controller, State nextState) {
        boolean allowed;
        // A fresh id for each attempt identifies this transition for finishTransition.
        final int previousId = IdGenerator.nextId();
        final int toId = nextState.getId();

        allowed = controller.canTransition(toId, previousId);

        if (allowed) {
            transition.reset();
            transition.fromId = (current != null) ? current.getId() : -1;
            transition.previousId = previousId;
            transition.pending = controller.requiresPopup(toId);
            transition.enteringController = current.getController();
        }
        // toId is stored even when the transition is not allowed.
        transition.toId = (nextState != null) ? nextState.getId() : -1;

        return allowed;
    }

    /**
     * Get the top of of the stack and removes it from the stack.
     *
     * @return A state or NULL if the stack is empty.
     */
    private State popStack() {
        State state = null;
        if (stack.size() > 0) {
            state = ((State) stack.get(stack.size() - 1));
            stack.remove(stack.size() - 1);
        }
        return state;
    }

    private State peekStack() {
        State state = null;
        if (stack.size() > 0) {
            state = ((State) stack.get(stack.size() - 1));
        }
        return state;
    }

    public State getCurrent() {
        synchronized (lock) {
            return current;
        }
    }

    public ViewContext getRegistry() {
        return registry;
    }

    public void clear() {
        synchronized (lock) {
            if (current != null) {
                // previousId is the id on top of the stack, and both of current's exit hooks
                // receive it.
                final int previousId = currentId();
                current.notifyCode(previousId);

                final StateController controller = current.getController();
                if (controller != null && controller.isDismissable()) {
                    controller.dismiss();
                }
                current.notifyPlain(previousId);
            }

            // Empties the stack from the top. Only dismissable states are dismissed and notified,
            // and current ends as null.
            while (true) {
                State state = popStack();
                if (state == null) {
                    current = null;
                    break;
                }
                else {
                    final int previousId = currentId();
                    if (state.getController().isDismissable()) {
                        state.getController().dismiss();
                        state.notifyPlain(previousId);
                    }
                }
            }
        }
    }
}
