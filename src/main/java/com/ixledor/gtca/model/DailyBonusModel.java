/*
 * Daily bonus state stored under "dailybonus": credits, level id, login streak, base credits,
 * wheel values, day and percentage. saveDailyBonus stores a server update only when the inherited
 * shouldSave rule allows the incoming id. toGiftBonus turns the stored id and credits into a
 * BonusInfo of type "daily". Day, percentage and login streak also have their own setters.
 */
package com.ixledor.gtca.model;

import com.rennonex.api.response.BonusInfo;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.model.Storage;

import java.util.Vector;

public class DailyBonusModel extends BonusModel {

	public DailyBonusModel(Storage storage) {
		super("dailybonus", storage);
		addKey("type", Integer.class);
		addKey("base_credits", Long.class);
		addKey("user_level_id", Integer.class);
		addKey("level_credits", Long.class);
		addKey("login_credits", Long.class);
		addKey("login_streak", Integer.class);
		addKey("max_login_streak", Integer.class);
		addKey("day", Integer.class);
		addKey("percentage", Integer.class);
		addKey("wheel_values", Vector.class);
	}

	public void setPercentage(final int percentage) {
		builder().set("percentage", percentage).commit();
	}

	public void setId(final Integer id) {
		// The same shouldSave check as saveDailyBonus, so a direct call cannot replace a stored
		// nonzero id with another nonzero one.
		if (shouldSave(getId(), id)) {
			builder().set("id", id).commit();
		}
	}

	public void saveDailyBonus(Integer id, final Long credits, final Integer userLevelId,
			final Integer loginStreak, final Integer maxLoginStreak, final String permalink,
			final String openGraphAction, final Long baseCredits, final Vector wheelValues) {
		// check if update has come through
		final Integer previousId = getId();
		// A missing id becomes 0, and shouldSave always accepts 0. A null id therefore always
		// saves and stores 0; for example, stored 12 with id null gives id 0. This also keeps the
		// unboxing in shouldSave off null.
		if (id == null) {
			id = 0;
		}
		if (shouldSave(previousId, id)) {
			// setId repeats the check against the same previous id, so here it always writes the
			// id.
			setId(id);
			// A null base credit value is stored as 0 so that later reads get a number.
			final Long base = baseCredits == null ? 0l : baseCredits;
			builder().set("credits", credits).set("user_level_id", userLevelId).set("base_credits", base)
					.set("login_streak", loginStreak).set("max_login_streak", maxLoginStreak)
					.set("permalink", permalink).set("open_graph_action", openGraphAction)
					.set("wheel_values", wheelValues).commit();
			Logger.info("[--------------------------------------------------]");
			Logger.info("[------------ Saved Model saveDailyBonus ------------]");
			Logger.info("[--------------------------------------------------]");
		}
	}

	public void setDay(final int day) {
		builder().set("day", day).commit();
	}

	public void setLoginStreak(final Integer loginStreak) {
		builder().set("login_streak", loginStreak).commit();
	}

	public Integer getPercentage() {
		return (Integer) getRaw("percentage");
	}

	public Integer getLoginStreak() {
		return (Integer) getRaw("login_streak");
	}

	public Long getBaseCredits() {
		final Long result = (Long) getRaw("base_credits");
		// Falls back to 0 when the key has never been written.
		return result == null ? 0l : result;
	}

	public BonusInfo toGiftBonus() {
		final BonusInfo result = new BonusInfo();
		result.id = getId();
		result.type = "daily";
		result.credits = getCredits();
		
		return result;
	}
	
	public Integer getDay() {
		return (Integer) getRaw("day");
	}
}
