/*
 * Shows the terms screen with buttons for the terms page, the privacy page and accept.
 * notifyWithData makes the three buttons visible and showScreen labels them and registers for
 * presses. The two link buttons open their pages and leave the screen in place. Accept records the
 * acceptance on the user model and closes the screen.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;

public class TermsScreen extends BaseState implements ValueListener {
	
	private static String termsTitleKey = "gtca__terms_title";
	private static String termsKey = "gtc__games__index__menu_bottom__terms";
	private static String privacyKey = "gtc__games__index__menu_bottom__privacy";
	private static String acceptKey = "gtca__button_accept";

	public static final int titleId = IdGenerator.nextId();
	public static final int privacyId = IdGenerator.nextId();
	public static final int termsId = IdGenerator.nextId();
	public static final int acceptId = IdGenerator.nextId();
	
	public TermsScreen(int parentState, int flags, BaseGameActivity activity, boolean isOkAfterRemove) {
		super(parentState, flags, activity, isOkAfterRemove);
	}

	@Override
	public void notifyWithData(int msg, Object arg) {
		super.notifyWithData(msg, arg);
		Labeled messages = getDispatcher().getLabeled();
		messages.setFlag(privacyId, true);
		messages.setFlag(termsId, true);
		messages.setFlag(acceptId, true);
	}
	
	@Override
	protected void showScreen(ScreenController controller) {
		super.showScreen(controller);
		controller.setTitle(titleId, translate(termsTitleKey));
		
		controller.setText2(termsId, translate(termsKey), "Terms and conditions");
		controller.setText2(privacyId, translate(privacyKey), "Privacy policy");
		controller.setText2(acceptId, translate(acceptKey), "Accept");
		getDispatcher().getLabeled().setValueListener(this);
	}

	@Override
	public void onValue(int msg) {
		if(msg == termsId){
			getGame().openUrl("https://games.example/terms-and-conditions/");
		} else if(msg == privacyId){
			getGame().openUrl("https://games.example/privacy-policy/");
		} else if(msg == acceptId){
			// The acceptance is saved before the pop, so whatever screen comes next already sees
			// it as accepted.
			ModelRegistry.getUser().setGtcAccepted(true);
			popNow();
		}
	}
}
