package com.rennonex.mvc.state;

import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.ViewContext;
import com.rennonex.mvc.control.StateObserver;
import com.rennonex.mvc.state3.FlagState;

/**
 * A state in StateMachine's stack. It forwards lifecycle hooks to its own ScreenController and
 * shows its controller's view when attached.
 */
public class State implements StateListener {

    private StateMachine machine;

    private boolean modal;
    private boolean entered;

    private Object data;

    protected StateController controller;

    private int id;
    private int category;
    private ViewContext registry;
    private com.rennonex.mvc.control.ScreenController dispatcher;

    /**
     * Create a state. Its {@link StateController} is created on demand by the {@link StateControllerFactory}.
     * @param id The state id to pass to the state machine's push function
     * @param category The category of the state
     * @param registry The view context
     */
    public State(int id, int category, ViewContext registry) {
        this.id = id;
        this.category = category;

        this.registry = registry;
        // One dispatcher per state, so listeners added through dispatchEvent stay with this state.
        dispatcher = new com.rennonex.mvc.control.ScreenController(this);
    }


    public boolean isModal() {
        return modal;
    }

    public Object getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    protected void enter() {
        // The controller must exist before getView. enter runs from attachTo, so every attached
        // state has a controller.
        ensureController();
        // View id -1 is requested. A null view shows nothing.
        ScreenController v = controller.getView(-1);
        if (v != null) {
            showScreen(v);
        }
    }

    /**
     * This is a life-cycle hook method so the state can notify the controller list about visibility changes.
     * This is called when this state is about to be left.
     *
     * @param currentId id of the next state or -1
     */
    public void notifyCode(int currentId) {
        dispatcher.onPause(currentId);
    }

    /**
     * This is a life-cycle hook method so the state can notify the controller list about visibility changes.
     * This is only called immediately after the transition check.
     *
     * @param currentId id of the previous state or -1
     */
    public void notifyWithData(int currentId, Object data){
        dispatcher.onEnter(currentId, data);
    }

    /**
     * Applies the pending flag of the transition to the controller.
     *
     * @param pending if the pop up of the transition stays pending
     * @param data current data for tracking.
     * @return true if the controller should be shown
     */
    public boolean checkTransition(int currentId, boolean pending, Object data) {
        // Requires a controller, which enter creates.
        final StateController controller = getController();
        controller.setPopupVisible(currentId, pending);

        // A pending transition activates the view for currentId and keeps the controller hidden.
        // Otherwise the controller is shown only when its pop up is not visible for currentId.
        if (pending) {
            controller.activate(currentId);
            return false;
        }
        else if (!controller.isPopupVisible(currentId)) {
            return true;
        }

        return false;
    }

    /**
     * This is a life-cycle hook method so the state can notify the controller list about visibility changes.
     * This is called after this state was left.
     *
     * @param currentId id of the next state or -1
     */
    public void notifyPlain(int currentId){
        dispatcher.onResume(currentId);
    }


    /**
     * This is a life-cycle hook method called before the transition check.
     *
     * @param currentId id of the previous state or -1
     */
    public void onCustomEvent(int currentId, Object data) {
    }

    @Override
    public void onEvent(FlagState event) {
    }



    /**
     * Only sets entered. false is ignored, so clearing goes through setEntered(false).
     */
    public void setActive(boolean isActive) {
        if (isActive) {
            setEntered(true);
        }
    }

    protected void dispatchEvent(StateObserver screen) {
        dispatcher.addListener(screen);
    }

    public void attachTo(StateMachine machine) {
        this.machine = machine;
        enter();
    }

    @SuppressWarnings("unchecked")
    protected void showScreen(ScreenController view) {
        if (dispatcher instanceof com.rennonex.mvc.control.ScreenController){
            dispatcher.setScreen(view);
        }
    }

    protected void requestPop(Object data) {
        // Requires attachTo to have run, otherwise getMachine returns null.
        getMachine().pop(data);
    }

    void setEntered(boolean visible) {
        this.entered = visible;
    }

    /**
     * This is a life-cycle hook method so the state can notify the controller list about the new data.
     *
     * @param currentId id of the previous state or -1
     * @param data data to notify
     */
    public void notifyAlt(int currentId, Object data){
        dispatcher.onExit(currentId, data);
    }


    protected String translate(String key) {
        return getRegistry().getStrings().translateKey(key);
    }


    public void setData(Object data) {
        this.data = data;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    protected void popNow() {
        requestPop(null);
    }

    /**
     * Will set a controller on the state by using the set controller factory.
     */
    public void ensureController() {
        if (this.controller == null) {
            this.controller = getRegistry().getView().createController(this);
        }
    }

    public com.rennonex.mvc.control.ScreenController getDispatcher() {
        return dispatcher;
    }

    public int getId() {
        return id;
    }

    public StateMachine getMachine() {
        return machine;
    }

    public StateController getController() {
        return controller;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Checks if the state is the currently active state.
     */
    public boolean isCurrent() {
        // Requires an attached machine with a current state. Only ids are compared.
        return getMachine().getCurrent().getId() == getId();
    }

    /**
     * Checks if the state is the current state and has been entered.
     */
    public boolean isActive() {
        // The machine clears entered when it re-enters this state. Transition.finish or
        // setActive(true) sets it again.
        return isCurrent() && entered;
    }

    public ViewContext getRegistry() {
        return registry;
    }


    @Override
    public String toString() {
        return "State [name=" + getClass().getSimpleName() + ", _id=" + id + ", _category=" + category + ", _modal=" + modal + "]";
    }
}
