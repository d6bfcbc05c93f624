/*
 * Keeps the session's list of claimable bonuses current. The constructor subscribes to property
 * changes on six bonus models, and every notification rebuilds the list from scratch and stores it
 * in the session as an array.
 */
package com.ixledor.gtca.bonus;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.model.Model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list of bonuses that the user can claim.
 *
 */
public class BonusList implements EventHandler {
    
	private ArrayList<BonusInfo> claimables;
	
	public BonusList() {
		claimables = new ArrayList<BonusInfo>();
		ModelRegistry.getTimedBonus().addObserver(this, "isclaimable");
		ModelRegistry.getGiftModel().addObserver(this, "list");
		ModelRegistry.getWelcomeBonus().addObserver(this, "id");
		ModelRegistry.getDailyBonus().addObserver(this, "id");
		ModelRegistry.getFacebookBonus().addObserver(this, "id");
		ModelRegistry.getFacebookPermissionsBonus().addObserver(this, "id");
	}

	/**
	 * The list is rebuilt from empty on each call, and the model argument is ignored. The order is
	 * therefore always timed, welcome, daily, Facebook, then server gifts. The Facebook
	 * permissions bonus is observed but never added.
	 */
	public void handle(Model model) {
		claimables.clear();
		
		if (ModelRegistry.getTimedBonus().isIdSet()) {
			claimables.add(ModelRegistry.getTimedBonus().buildReward());
		}
		if (ModelRegistry.getWelcomeBonus().isIdSet()) {
			claimables.add(ModelRegistry.getWelcomeBonus().buildReward());
		}
		if (ModelRegistry.getDailyBonus().isIdSet()) {
			claimables.add(ModelRegistry.getDailyBonus().toGiftBonus());
		}
		if (ModelRegistry.getFacebookBonus().isIdSet()) {
			claimables.add(ModelRegistry.getFacebookBonus().toGiftBonus());
		}
		
		BonusInfo[] gifts = ModelRegistry.getGiftModel().getGifts();
		
		ArrayList<BonusInfo> giftList = new ArrayList<BonusInfo>();		
		// A null gift array adds nothing, so the session then holds only the model-based bonuses.
		if (gifts != null) {
			giftList.addAll(Arrays.asList(gifts));
			claimables.addAll(giftList);
		}
		
		// toArray copies the elements into a new array, so clearing the list on the next rebuild
		// does not empty what the session received.
		ModelRegistry.getSession().setReceivedBoniList(claimables.toArray(new BonusInfo[claimables.size()]));
	}
	
}
