/*
 * Shop variant of the call-to-action popup, built with id 42 in category 2. It takes its
 * background, button label and seen marker from the promotions model.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.bonus.BonusPopups;
import com.rennonex.mvc.label.ValueListener;

import java.util.Hashtable;

public class ShopCallToActionScreen extends CallToActionScreen implements ValueListener {
	public ShopCallToActionScreen(BaseGameActivity context) {
		super(42, 2, context, false);
	}
	
	@Override
	protected String getTitle() {
		return BonusPopups.pickDensitySuffix((Hashtable) ModelRegistry.getPromotions().getPopupBackgroundVersions());
	}

	@Override
	protected String getActionLabel() {
		return ModelRegistry.getPromotions().getCallToAction();
	}
	
	@Override
	protected void loadData() {
		// This runs last in onCustomEvent, after the texts are dispatched, so showing the popup
		// marks the promotion as seen.
		ModelRegistry.getPromotions().markPromotionSeen();
	}
	
	@Override
	protected void onAction() {
		if (!LobbyState.loginAllowed) {
			// Without login allowed, the promotion id is passed to state 2; otherwise state 49
			// opens with no argument.
			getMachine().change(2, ModelRegistry.getPromotions().getId());
		} else {
			getMachine().change(49, null);
		}
	}
}
