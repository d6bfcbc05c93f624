/*
 * Main activity that boots the game shell and links Android lifecycle events to the application's
 * state machine. onCreate refreshes the application, inflates the main layout, takes the GameShell
 * from the application and starts its event dispatcher. It then starts the app only if the build
 * type matches the screen size. Each start opens a Branch session whose referral parameters can
 * register a link bonus campaign. Pause and resume dispatch fixed state events. A result from an
 * external game either finishes a running slot game or is held in pendingResult until the next
 * resume.
 */
package com.ixledor.slots;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.ixledor.gtca.bonus.LinkCampaign;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.SlotGameState;
import com.rennonex.android.base.view.ProgressSpinnerHelper;
import com.rennonex.android.main.AndroidApplication;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.Refreshable;
import com.rennonex.mvc.state3.ClosedState;
import com.rennonex.mvc.state3.LoadingState;
import com.rennonex.mvc.state3.PausedState;
import com.rennonex.mvc.state3.ReadyState;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateMachine;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

public class ShellActivity extends FragmentActivity {

    private GameShell controller;
	/**
	 * Never reassigned in the shown code, so the singleTask branch in onActivityResult runs for
	 * every result.
	 */
	private String launchMode = "singleTask" ;
	
    /**
     * Set only for request 12434 and cleared only in onResume.
     */
    private boolean pendingResult = false;
    
    private void initBranch() {
    	// The session uses the activity's current intent data; the listener runs once Branch has
    	// resolved the referral.
    	Branch.getInstance(getApplication()).initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    // Both keys must be present, otherwise the referral parameters are ignored.
                    if(referringParams != null && referringParams.has("target") && referringParams.has("value")) {
                        try {
                            String target = referringParams.getString("target");
                            String value = referringParams.getString("value");
                            if("link_bonus".equals(target) && value != null && !value.isEmpty() && !value.equals("")) {
                                // link campaign with this id
                                ModelRegistry.getSession().addReceivedLinkCampaign(value);
                            }
                            // process link bonus
                            LinkCampaign.processLinkCampaign(true); 
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Log.i("Branch", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);

		ProgressSpinnerHelper.setIndicatorResId(R.drawable.activity_indicator_custom);
		
		setVolumeControlStream (AudioManager.STREAM_MUSIC);
    	
    	// make sure to perform a regular refresh cycle
		((Refreshable) getApplication()).refresh();
	
		Logger.info("[PARSE][BRANCH] Creating ShellActivity at " + this.hashCode());
		
        setContentView(R.layout.activity_main);

        View statesContainerView = findViewById(R.id.states_container);
        // The tag comes from whichever resource-qualified layout Android picked, so the chain
        // below only logs the active variant. Every variant must set a tag, or toString() throws a
        // NullPointerException.
        String layoutTag = statesContainerView.getTag().toString();

        if (layoutTag.equalsIgnoreCase("layout")) {
            Logger.info("||| LAYOUT layout |||");
        } else if (layoutTag.equalsIgnoreCase("layout-small-ldpi")) {
            Logger.info("||| LAYOUT layout-small-ldpi |||");
        } else if (layoutTag.equalsIgnoreCase("layout-xlarge")) {
            Logger.info("||| LAYOUT layout-xlarge |||");
        } else if (layoutTag.equalsIgnoreCase("layout-hdpi")) {
            Logger.info("||| LAYOUT layout-hdpi |||");
        } else if (layoutTag.equalsIgnoreCase("layout-large")) {
            Logger.info("||| LAYOUT layout-large |||");
        } else if (layoutTag.equalsIgnoreCase("layout-large-mdpi")) {
            Logger.info("||| LAYOUT layout-large-mdpi |||");
        } else if (layoutTag.equalsIgnoreCase("layout-ldpi")) {
            Logger.info("||| LAYOUT layout-ldpi |||");
        } else if (layoutTag.equalsIgnoreCase("layout-mdpi")) {
            Logger.info("||| LAYOUT layout-mdpi |||");
        } else if (layoutTag.equalsIgnoreCase("layout-small-ldpi")) {
            Logger.info("||| LAYOUT layout-small-ldpi |||");
        }

        // The controller must be assigned before checkApkPackage, which reads its device info.
        controller = ((AndroidApplication) getApplication()).getGame();
        controller.onCreateActivity(this, savedInstanceState);
        controller.getEventDispatcher().dispatchStart();

        if (checkApkPackage())
        {
        	// re-establish application
        	GtcApp.getInstance().startApp();
        }
    }

    /**
     * Compares the apk_info string resource with the screen class. "tablet" passes only on a large
     * screen, "phone" only on a smaller one, and any other value fails. On failure it shows a
     * dialog whose Ok button finishes the activity; for example, a phone build on a large screen
     * reports a phone build on a tablet.
     */
    private boolean checkApkPackage(){
		boolean ok = false;
		String apk_info = getResources().getString(R.string.apk_info);
		boolean isTablet = controller.getDeviceInfo().isLargeScreen();
		
		if(apk_info.equalsIgnoreCase("tablet"))
			ok = isTablet;
		else if(apk_info.equalsIgnoreCase("phone") && !isTablet)
			ok = true;
		
		if(!ok)	{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Package alert");
			if (isTablet){
				builder.setMessage("Wrong apk! You are running a phone build on a tablet.");
			}
			else{
				builder.setMessage("Wrong apk! You are running a tablet build on a phone.");
			}
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				};
			});
			builder.show();
		}
		return ok;
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

  
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("[PARSE][BRANCH] Destroying ShellActivity at " + this.hashCode());
        // Guards a destroy that happens before onCreate assigned the controller.
        if (null != controller) {
            controller.onDestroyActivity();
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // save new intent in the activity. This is used by Branch during the onStart() event
        this.setIntent(intent);
    }

    @Override
    public void onPause() {
         super.onPause();
        
        // pop ready state
        GtcApp.getInstance().getStateManager().dispatchEvent(ReadyState.getInstance());
        
        controller.onPauseActivity();
    }
    
    /**
     * State ids 14 and 1 are treated as the launch flow; id 14 is also the state onActivityResult
     * loads as a SlotGameState.
     */
    private boolean isLaunchStateActive() {
    	return (GtcApp.getInstance().getStateManager().getCurrent().getId() == 14) ||
    			(GtcApp.getInstance().getStateManager().getCurrent().getId() == 1);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	
        StateMachine stateMachine = GtcApp.getInstance().getStateManager();

        // The menu key becomes a ClosedState event for the current state; returning false stops
        // Android from showing any menu.
        stateMachine.getCurrent().onEvent(ClosedState.getInstance());

        return false;
    }

    @Override
    public void onResume() {
    	
        super.onResume();

        // pop paused state
        GtcApp.getInstance().getStateManager().dispatchEvent(PausedState.getInstance());
        
        controller.onResumeActivity(this);
        controller.getEventDispatcher().dispatchStop();
        
        // If no launch state is current yet, the flag stays set and the check repeats on a later
        // resume.
        if (pendingResult && isLaunchStateActive()){
            	// handle launch flow complete after return from external game
            	State state=GtcApp.getInstance().getStateManager().getCurrent();
            	state.getController().show();
            	pendingResult = false;
            }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.saveState(outState);
    }
    
	@Override
	public void onStart() {
		super.onStart();
		
        // Branch is started on every onStart, so a deep link delivered through onNewIntent is read
        // on the following start.
        initBranch();
		
		controller.onStartActivity(this);
		
	}
    
	@Override
	protected void onStop()
	{
		super.onStop();
		
	    // Fetches the game from the application again instead of using the controller field; both
	    // come from getGame().
	    AndroidApplication app = (AndroidApplication) getApplication();
	    app.getGame().onStopActivity();
	}
	
	@Override
	public void onBackPressed()
	{
		// Back is routed to the state machine as a pop with LoadingState instead of the default
		// finish.
		GtcApp.getInstance().getStateManager().pop(LoadingState.getInstance());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		if (launchMode.equals("singleTask")){
			StateMachine stateMachine = GtcApp.getInstance().getStateManager();

			// A slot game state (id 14) that is current or anywhere in the machine is completed
			// and states are popped by category, the same sequence GameActivity uses on pause.
			if( (stateMachine.getCurrent().getId()==14) || stateMachine.containsId(14)){
				SlotGameState currentGame = (SlotGameState)stateMachine.loadState(14);
				currentGame.complete();	
				stateMachine.popByCategory(1, 1212, null);
			}
		}
		
		// Every request code other than 12434 goes straight to the game shell's result handler.
		if (requestCode==12434){
			// will be handled by onResume
			pendingResult = true;
		}
		else {
			controller.onActivityResultHandler(requestCode, resultCode, intent);
		}
	}
}
