/*
 * Facebook connect bonus. It adds no keys to those of BonusModel. saveFacebookBonus writes the id,
 * credits, permalink and action in one commit, but only when shouldSave accepts the new id.
 * toGiftBonus turns them into a BonusInfo of type "facebook_connect".
 */
package com.ixledor.gtca.model;

import com.rennonex.api.response.BonusInfo;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Storage;

public class FacebookBonusModel extends BonusModel {

	public FacebookBonusModel(Storage storage) {
		super("facebookbonus", storage);
	}

	public void saveFacebookBonus(final Integer id, final Long credits, final String permalink,
			final String openGraphAction) {
		// check if update has come through
		final Integer previousId = getBonusId();
		// The id is passed on unchanged, so a null id reaches the unboxing in shouldSave.
		if (shouldSave(previousId, id)) {
			builder().set("id", id).set("credits", credits).set("permalink", permalink)
					.set("open_graph_action", openGraphAction).commit();
			Logger.info("[--------------------------------------------------]");
			Logger.info("[------------ Saved Model saveFacebookBonus ------------]");
			Logger.info("[--------------------------------------------------]");
		}
	}

	public Integer getBonusId() {
		// Reads the same "id" key as the inherited getId.
		return (Integer) getRaw("id");
	}

	public BonusInfo toGiftBonus() {
		final BonusInfo result = new BonusInfo();
		result.id = getId();
		result.type = "facebook_connect";
		result.credits = getCredits();
		return result;
	}
}
