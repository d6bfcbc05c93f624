/*
 * Holds the credits, max bet and unlocked game id for the next level, each with a setter that
 * commits one key at a time.
 */
package com.ixledor.gtca.model;

import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.model.Storage;

public class NextLevelModel extends Model {
	public NextLevelModel(Storage storage) {
		super("nextlevel", storage);
		addKey("credits", Long.class);
		addKey("max_bet", Integer.class);
		addKey("unlocked_game_id", Integer.class);
	}

	public Integer getMaxBet() {
		return (Integer) getRaw("max_bet");
	}

	public void setMaxBet(final Integer value) {
		builder().set("max_bet", value).commit();
	}
	
	public void setCredits(final Long value) {
		builder().set("credits", value).commit();
	}

	public Integer getUnlockedGameId() {
		return (Integer) getRaw("unlocked_game_id");
	}

	public void setUnlockedGameId(final Integer value) {
		builder().set("unlocked_game_id", value).commit();
	}
}
