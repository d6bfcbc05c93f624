/*
 * Hosts the game screen on top of the shared state machine. It forwards each lifecycle callback
 * and activity result to the GameShell controller inherited from MvcActivity. onCreate binds the
 * activity to the application's state manager, or finishes at once when the app singleton is
 * absent. onPause also cancels a slot game that is still launching: it completes the state,
 * finishes the activity and pops states by category, all before the controller is told about the
 * pause.
 */
package com.ixledor.slots;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ixledor.gtca.screens.SlotGameState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.slot.state.SlotGameState.LaunchState;
import com.rennonex.mvc.state2.MvcActivity;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateMachine;

public class GameActivity extends MvcActivity {
	
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		((GameShell) controller).onActivityResultHandler(requestCode, resultCode, data);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("[PARSE][BRANCH] Creating GameActivity at " + this.hashCode());
        setContentView (R.layout.stateview_game);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Without the singleton there is no state manager to bind, so the activity closes instead
        // of showing an unbound screen.
        GtcApp app = GtcApp.getInstance();
        if(app != null){
        	bindState (app.getStateManager());
        } else {
        	this.finish();
            Logger.info("app is null. this is very bad");
        }
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.info("[PARSE] Destroying GameActivity at " + this.hashCode());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        StateMachine stateMachine = GtcApp.getInstance().getStateManager();
    	State current = stateMachine.getCurrent();
    	if(current instanceof SlotGameState) {
	        SlotGameState currentSlotGameState = (SlotGameState) current;
			LaunchState launchState = currentSlotGameState.getLaunchState();
			// Only launch states whose ordinal is below LAUNCH_FINISHED count as unfinished; a
			// null launch state is left alone and the activity stays open.
			if (launchState != null && launchState.ordinal() < LaunchState.LAUNCH_FINISHED.ordinal()) {
		        currentSlotGameState.complete();
		        this.finish();
		        GtcApp.getInstance().getStateManager().popByCategory(1, 1212, null);                	
			}
    	}
        ((GameShell) controller).onPauseActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((GameShell) controller).onResumeActivity(this);
        ((GameShell) controller).getEventDispatcher().dispatchStop();
    }

	@Override
	public void onStart() {
		super.onStart();
		((GameShell) controller).onStartActivity(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		((GameShell) controller).onStopActivity();
	}

}
