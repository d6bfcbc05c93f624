/*
 * Asks whether to resume a saved game session and acts on the answer. showScreen fills the two
 * answer buttons and the translated title and text, then registers for presses. Yes moves the
 * saved game's mobile id into the launch schedule; no discards the session and asks the server to
 * sync. Both paths clear the stored session and close the screen.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.api.response.GameInfo;

public class ResumeSessionScreen extends BaseState implements ValueListener {

	public static final int noButtonId = IdGenerator.nextId();
	public static final int yesButtonId = IdGenerator.nextId();
	public static final int noId = IdGenerator.nextId();
	public static final int yesId = IdGenerator.nextId();

	public ResumeSessionScreen(int parentState, int flags,
			BaseGameActivity activity, boolean isOkAfterRemove) {
		super(parentState, flags, activity, isOkAfterRemove);
	}

	@Override
	public void notifyWithData(int msg, Object arg) {
		super.notifyWithData(msg, arg);
	}

	@Override
	protected void showScreen(ScreenController controller) {
		super.showScreen(controller);

		// noButtonId carries the resume title and yesButtonId the resume text; the buttons that
		// take presses are noId and yesId.
		controller.setTitle(noButtonId, null);
		controller.setTitle(yesButtonId, null);

		controller.setText2(noId, translate("noString"), "no");
		controller.setText2(yesId, translate("yesString"), "yes");

		Labeled provider = getDispatcher().getLabeled();
		Localizer.translateInto(provider, noButtonId,
				"gtca__resume_session_title");
		Localizer.translateInto(provider, yesButtonId,
				"gtca__resume_session_text");

		getDispatcher().getLabeled().setValueListener(this);
	}
	
	/**
	 * Needs a stored game session; with none, reading mobileId throws. The id is scheduled for
	 * launch before the session is cleared, so it outlives the cleared session.
	 */
	protected void resumeSession(){
		GameInfo gameInfo = ModelRegistry.getSession().getGameSession();
		ModelRegistry.getSession().setScheduledGameIdForLaunch(gameInfo.mobileId);
		ModelRegistry.getSession().setGameSession((GameInfo)null);
		
		popNow();
	}

	@Override
	public void onValue(int msg) {
		if (msg == noId) {
			discardSession();
		} else if (msg == yesId) {
			resumeSession();
			
		}
	}
	
	/**
	 * The screen is popped first, then a server sync is requested with argument 1 and the stored
	 * session is cleared.
	 */
	protected void discardSession() {
		popNow();
		
		getGame().getServerApi().syncWithRetry(1);
		ModelRegistry.getSession().setGameSession((GameInfo)null);
	}

}
