/*
 * Bonus dialog for the "welcomebonus" model child with translated welcome header and subheader;
 * claiming is left to the inherited collect button.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.callback3.CallbackListener;

public class WelcomeBonusDialog extends BonusDialog implements ValueListener {

	private static String welcomeTitleKey = "gtca__welcome_title";
	private static String welcomeMessageKey = "gtca__welcome_message";
	
	public WelcomeBonusDialog(int screenId, int filter, BaseGameActivity game, boolean isForDisplay) {
		super(screenId, filter, game, isForDisplay);
	}

	@Override
	public void showScreen(ScreenController controller) {
		super.showScreen(controller);
		
		CallbackListener widget = getDispatcher().getWidget();
		// Runs after super.showScreen, which sets these ids with null titles, so the welcome texts
		// written here take their place.
		Localizer.translateInto(widget, headerId, welcomeTitleKey);
		Localizer.translateInto(widget, subheaderId, welcomeMessageKey);
	}

	@Override
	protected Model getBonusDefinition() {
		return Model.getInstance().getChild("welcomebonus");
	}
		
}
