package com.ixledor.gtca.model;

import com.rennonex.api.response.BonusInfo;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Storage;

/**
 * <p>
 * Represents the data for the welcome bonus.
 * </p>
 */
public class WelcomeBonusModel extends BonusModel {

    public WelcomeBonusModel(Storage parentStorage) {
        super("welcomebonus", parentStorage);
	}

    /**
     * <p>
     * Stores this welcome bonus data.
     * </p>
     * 
     * @param id The bonus ID
     * @param credits The credits to put into the model
     * @param permalink The permalink which will be used for sharing
     * @param opengraphAction The Facebook open graph action ID
     */
	public void saveWelcomeBonus(Integer id, Long credits, String permalink, String opengraphAction) {
        // Nothing is written, and nothing is logged, unless shouldSave accepts the current and new
        // ids.
        if (shouldSave(getId(), id)) {
            this.builder().set("id", id)
                    .set("credits", credits)
                    .set("permalink", permalink)
                    .set("open_graph_action", opengraphAction)
                    .commit();
            
            Logger.info("[--------------------------------------------------]");
            Logger.info("[------------ Saved Model saveWelcomeBonus ------------]");
            Logger.info("[--------------------------------------------------]");
        }
	}
	
    /**
     * Only the stored id and credits are copied. permalink and open_graph_action stay in the
     * model.
     */
    public BonusInfo buildReward () {
        BonusInfo bonus = new BonusInfo ();
        bonus.id = getId ();
        // No count is set here, unlike the timed bonus reward.
        bonus.type = "welcome";
        bonus.credits = getCredits ();
		return bonus;
	}
}
