/*
 * Level-up bonus. It adds the reached level, max bet and unlocked game id to the BonusModel keys.
 * saveLevelUpBonus writes all fields in one commit when shouldSave accepts the incoming id, and
 * typed getters read the extra keys back.
 */
package com.ixledor.gtca.model;

import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Storage;

public class LevelUpBonusModel extends BonusModel {
	public LevelUpBonusModel(Storage storage) {
		super("levelup", storage);
		addKey("reachedlevel", Integer.class);
		addKey("max_bet", Integer.class);
		addKey("unlocked_game_id", Integer.class);
	}

	public void saveLevelUpBonus(final Integer id, final Long credits, final Integer reachedlevel,
			final Integer unlockedgameid, final Integer maxbet, final String permalink,
			final String openGraphAction) {
		// check if update has come through
		final Integer previousId = getId();
		// A repeated update that carries a different nonzero id while a nonzero id is stored is
		// dropped whole. None of its fields are written.
		if (shouldSave(previousId, id)) {
			builder().set("id", id).set("credits", credits).set("reachedlevel", reachedlevel)
					.set("max_bet", maxbet).set("unlocked_game_id", unlockedgameid)
					.set("permalink", permalink).set("open_graph_action", openGraphAction)
					.commit();

			Logger.info("[--------------------------------------------------]");
			Logger.info("[------------ Saved Model saveLevelUpBonus --------]");
			Logger.info("[--------------------------------------------------]");
		}
	}

	public Integer getUnlockedGameId() {
		return (Integer) getRaw("unlocked_game_id");
	}

	public Integer getReachedLevel() {
		return (Integer) getRaw("reachedlevel");
	}

	public Integer getMaxBet() {
		return (Integer) getRaw("max_bet");
	}
}
