/*
 * Link campaign bonus. It adds a LinkCampaign key to the BonusModel keys. saveLinkCampaignBonus
 * writes id, credits, permalink, action and campaign together, but only when shouldSave accepts
 * the new id. toGiftBonus packs the id and credits into a BonusInfo of type "link", with the
 * stored campaign as its details.
 */
package com.ixledor.gtca.model;

import com.rennonex.api.response.BonusInfo;
import com.rennonex.api.response.LinkCampaign;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Storage;

public class FacebookPublishPermissionsBonusModel extends BonusModel {
	public FacebookPublishPermissionsBonusModel(Storage storage) {
		super("facebookpublishpermissionsbonus", storage);
		addKey("campaign_info", LinkCampaign.class);
	}
	
	public void saveLinkCampaignBonus(final Integer id, final Long credits, final LinkCampaign campaignInfo, final String permalink, final String openGraphAction) {
		// check if update has come through
		final Integer previousId = getId();
		if (shouldSave(previousId, id)) {
			// All five keys go into one builder commit, so the campaign and the id are stored
			// together.
			builder().set("id", id).set("credits", credits).set("permalink", permalink).set("open_graph_action", openGraphAction).set("campaign_info", campaignInfo).commit();
			
			Logger.info("[--------------------------------------------------]");
			Logger.info("[------------ Saved Model saveLinkCampaignBonus ------------]");
			Logger.info("[--------------------------------------------------]");
		}
	}
	
	public BonusInfo toGiftBonus() {
		final BonusInfo result = new BonusInfo();
		result.id = getId();
		result.type = "link";
		result.credits = getCredits();
		// The details are null when no campaign has been saved yet.
		result.details = (LinkCampaign) getRaw("campaign_info");
        
		return result;
	}
}
