/*
 * Facebook-connect bonus dialog built on BonusDialog: it fills the header and subheader with
 * translated text and takes its bonus data from the "facebookbonus" child of the shared root
 * model.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.mvc.model.Model;

public class FacebookBonusState extends BonusDialog {
	
	private static String titleKey =  "gtca__facebook_connect_bonus_title";	
	private static String descriptionKey = "gtca__facebook_connect_bonus_description";

	public FacebookBonusState(int parentId, int stackingMode, BaseGameActivity context, boolean withStatusbar) {
		super(parentId, stackingMode, context, withStatusbar);
	}

	@Override
	public void showScreen(ScreenController s) {
		super.showScreen(s);
		CallbackListener listener = getDispatcher().getLabeled();

		Localizer.translateInto(listener, headerId, titleKey);
		Localizer.translateInto(listener, subheaderId, descriptionKey);
	}

	@Override
	protected Model getBonusDefinition() {
		// Looked up from the Model singleton on each call rather than cached.
		return Model.getInstance().getChild("facebookbonus");
	}


}
