/*
 * Shows the network-disconnected dialog with a title, a description and a retry button, whose id
 * is handed to NetworkRetryState. When the state ends, it broadcasts a reconnected command to the
 * state machine and then clears the shared disconnected flag in NetworkStatus.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.websocket.NetworkStatus;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.state3.AppCommand;

public class DisconnectedState extends NetworkRetryState{
	
	private static String titleKey =  "gtca__disconnected_title";
	private static String descriptionKey = "gtca__disconnected_description";
	private static String retryKey = "gtca__disconnected_retry_button";
	public static final int retryButtonId = IdGenerator.nextId();
	public static final int titleId = IdGenerator.nextId();
	public static final int descriptionId = IdGenerator.nextId();

	public DisconnectedState(int  parent, int stackingMode, BaseGameActivity context, boolean withStatusbar){
		// The retry button id is passed up so that the parent retry logic knows which widget
		// triggers a retry.
		super(parent, stackingMode, context,retryButtonId, withStatusbar );
	 }                                                      
	
	@Override
	public void notifyWithData(int flags, Object data) {
		super.notifyWithData(flags, data);
		
	}
	
	@Override
	protected void showScreen(ScreenController s) {
		super.showScreen(s);
		com.rennonex.mvc.control.ScreenController sc = getDispatcher();
		s.setTitle(titleId, translate(titleKey));
		s.setTitle(descriptionId, translate(descriptionKey));
		s.setText2(retryButtonId, translate(retryKey), "Retry");
		// Button values arrive through the controller's labelled listener, which this state joins
		// here.
		sc.getLabeled().setValueListener(this);
	}

	@Override
	public void endState() {
		Logger.info(" STATE DISCONNECTED FROM NETWORK : -----> reconnected");		
		getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.RECONNECTED));
		NetworkStatus.getInstance().setDisconnected(false);
	}

}
