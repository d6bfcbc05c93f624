/*
 * An Activity that forwards lifecycle and input callbacks as events to a StateMachine. bindState
 * must run before onBackPressed, onPause, onResume or onPrepareOptionsMenu, because each of them
 * uses the state field. bindState also hands this activity to the current state's registry and,
 * for an ActivityStateView controller, attaches its views here. onCreate reads the ViewContext
 * from the application, which must implement HasViewContext.
 */
package com.rennonex.mvc.state2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.rennonex.android.base.ActivityListener;
import com.rennonex.mvc.HasViewContext;
import com.rennonex.mvc.ViewContext;
import com.rennonex.mvc.state3.ClosedState;
import com.rennonex.mvc.state3.LoadingState;
import com.rennonex.mvc.state3.PausedState;
import com.rennonex.mvc.state3.ReadyState;
import com.rennonex.mvc.state.StateController;
import com.rennonex.mvc.state.StateMachine;

public class MvcActivity extends Activity {
    protected StateMachine state;
    protected ViewContext controller;

    protected void bindState(StateMachine machine) {
        state = machine;

        ViewContext context = state.getCurrent().getRegistry();
        // A controller already set in onCreate takes precedence; the registry is used only when
        // none is set.
        if(controller == null) {
            controller = context;
        }

        if(context instanceof ActivityListener) {
            ((ActivityListener) context).onActivitySet(this);
        }

        StateController stateController = state.getCurrent().getController();
        // Only an ActivityStateView needs the activity instance to attach its binders.
        if(stateController instanceof ActivityStateView) {
            ((ActivityStateView) stateController).attachActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        state.dispatchEvent(LoadingState.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a ClassCastException if the application does not implement HasViewContext.
        controller = ((HasViewContext) getApplication()).getContext();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        state.dispatchEvent(ReadyState.getInstance());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // the event is dispatched instead of showing the default options menu
        state.getCurrent().onEvent(ClosedState.getInstance());
        // Returning false keeps the default options menu from being shown.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        state.dispatchEvent(PausedState.getInstance());
    }
}
