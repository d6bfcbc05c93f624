/*
 * Confirms a finished purchase, showing the bought credit amount and an ok button. notifyWithData
 * formats the purchased credits when present and enables the button. Pressing ok closes the
 * screen, broadcasts the purchase-complete command and clears a first-purchase promotion.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.PromotionsModel;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;

public class PurchaseCompleteScreen extends BaseState implements ValueListener {
	
	public PurchaseCompleteScreen(int id, int category, BaseGameActivity context, boolean leaveLobbyArguments) {
		super(id, category, context, leaveLobbyArguments);
	}

	public static final int titleId = IdGenerator.nextId();
	public static final int messageId = IdGenerator.nextId();
	public static final int creditsTextId = IdGenerator.nextId();
	public static final int okButtonId = IdGenerator.nextId();

	@Override
	public void notifyWithData(int what, Object p) {
		super.notifyWithData(what, p);
		Long credits = getPurchasedCredits();
		// Without a stored amount, the credits widget keeps the null text set in showScreen.
		if (credits != null) {
			String amount = getGame().getDurationFormatter().formatDuration(credits.longValue());
			getDispatcher().getWidget().dispatch(creditsTextId, amount);
		}
		getDispatcher().getLabeled().setFlag(okButtonId, true);
	}

	@Override
	protected void showScreen(ScreenController layout) {
		super.showScreen(layout);
		layout.setTitle(titleId, translate("gtca_purchase_complete_title"));
		layout.setTitle(messageId, translate("gtca_purchase_complete_message"));
		layout.setTitle(creditsTextId, null);
		layout.setText2(okButtonId, translate("okString"), "ok");
		getDispatcher().getLabeled().setValueListener(this);
	}

	/**
	 * Being protected, this can be overridden to supply the amount from elsewhere; the base
	 * version reads purchasedCredits and may return null.
	 */
	protected Long getPurchasedCredits() {
		return (Long) ModelRegistry.getPurchase().getRaw("purchasedCredits");
	}

	@Override
	public void onValue(int id) {
		if (id == okButtonId) {
			popNow();
			getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.purchaseComplete));
			
			PromotionsModel promotions = ModelRegistry.getPromotions();
			// Only a first-purchase promotion is cleared here; other promotions remain.
			if (promotions.isFirstPurchase()) {
				promotions.clearPromotion();
			}
		}
	}
}
