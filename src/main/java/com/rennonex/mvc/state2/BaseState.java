/*
 * A base StateController that keeps one ScreenController per state id and tracks whether the state
 * was entered. getView builds a missing controller through the owner's registry factory and stores
 * it hidden via putState. The owner State is held through a WeakReference, so subclasses must set
 * ownerRef before getOwner, getManager, show or refresh run. setPopupVisible makes the state
 * dismissable until dismiss is called.
 */
package com.rennonex.mvc.state2;

import android.annotation.SuppressLint;

import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateController;
import com.rennonex.mvc.state.StateMachine;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BaseState implements StateController {

    protected ActivityProvider host;
    protected WeakReference<State> ownerRef;
    /**
     * Returned by isPopup.
     */
    protected boolean retained;
    /**
     * Set by setPopupVisible and cleared by dismiss; isDismissable reports it.
     */
    protected boolean entered;
    @SuppressLint("UseSparseArrays")
    protected HashMap<Integer, ScreenController> states = new HashMap<>();

    @Override
    public ScreenController getView(int state) {
        ScreenController vc;
        if(!states.containsKey(state)) {
            // If the factory returns null, putState stores nothing, so the next call for this
            // state tries the factory again.
            vc = getOwner().getRegistry().getFactory().createScreenController(getOwner(), state);
            putState(state, vc);
        }
        else {
            vc = states.get(state);
        }
        return vc;
    }

    public void putState(int state, ScreenController controller) {
        if(controller != null) {
            // Each controller is hidden for its state before it is cached, so new controllers
            // start hidden.
            controller.hide(state);
            states.put(state, controller);
        }
    }

    @Override
    public void setPopupVisible(final int state, final boolean visible) {
        entered = true;
    }

    @Override
    public boolean canTransition(int from, int to) {
        return false;    // not handled here.
    }

    @Override
    public boolean isPopup() {
        return retained;
    }

    @Override
    public boolean isPopupVisible(int state) {
        return false;
    }

    @Override
    public boolean isDismissable() {
        return entered;
    }

    @Override
    public void dismiss() {
        entered = false;
    }

    @Override
    public void activate(final int state) {}

    @Override
    public boolean requiresPopup(int state) {
        return false;
    }

    @Override
    public void show() {
        getOwner().setActive(true);
    }

    protected void notifyItemChanged(int state) {
        // Finishes the transition for this state on the owner's StateMachine.
        getOwner().getMachine().finishTransition(state);
    }

    public State getOwner() {
        return ownerRef.get();
    }

    protected StateMachine getManager() {
        // The same as getOwner().getMachine(); ownerRef must already be set.
        return ownerRef.get().getMachine();
    }

    protected void refresh() {
        getOwner().setActive(true); // force refresh
    }
}
