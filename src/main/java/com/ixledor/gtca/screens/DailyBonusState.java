/*
 * Runs the daily bonus dialog. On entry it disables the collect button, reads the login streak
 * from the daily bonus model and replays it as a series of timed events. Each tick event
 * increments a counter and writes it back as the model's login streak, and a final end event
 * re-enables collecting and resets the counter. scheduleStreak also stores the bonus percentage
 * over base credits, and the day, in the model. A successful server response schedules a local
 * daily notification when daily pushes are enabled.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.DailyBonusModel;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.mvc.model.Model;
import com.rennonex.bonus.BonusEligibility;

public class DailyBonusState extends BonusDialog implements ValueListener {
	private static String titleKey =  "gtca__daily_title";
	
	private static String descriptionKey = "gtc__bonuses__show__daily__description";
	private static String regularKey = "gtca__bonuses__show__daily__regular";
	
	public static final int titleId = IdGenerator.nextId();
	public static final int streakLabelId = IdGenerator.nextId();
	private static final int streakTickTimerId = IdGenerator.nextId();
	private static final int streakEndTimerId = IdGenerator.nextId();
	/**
	 * Counts the tick events received so far; it is rebuilt from zero during the replay and reset
	 * once the end event arrives.
	 */
	private Integer streakCount = 0;

	public DailyBonusState(int parentId, int stackingMode, BaseGameActivity context, boolean withStatusbar) {
		super(parentId, stackingMode, context, withStatusbar);
	}

	protected DailyBonusModel getBonusData() {
		return ModelRegistry.getDailyBonus();
	}

	private void scheduleStreak(int prevStreak) {
		DailyBonusModel daily = ModelRegistry.getDailyBonus();
        Long baseCredits = daily.getBaseCredits();
        Long bonusCredits = daily.getCredits();
        // bonus percentage relative to the base credits
        int factor = (int) ( (baseCredits != null && bonusCredits != null && baseCredits != 0 
                ) ? ( (100 / (float) baseCredits ) * ((float) bonusCredits) - 100) : 0);
        daily.setPercentage(factor);
        daily.setDay(prevStreak);
		// For a streak of 3, ticks are scheduled at delays 0, 1000 and 2000 and the end event at
		// 3000, so the end always follows the last tick. A streak of 0 schedules only the end
		// event, at delay 0.
		for (int day = 0; day < prevStreak; day++) getMachine().scheduleEvent(AppCommand.getCached(streakTickTimerId), 1000 * day);
		getMachine().scheduleEvent(AppCommand.getCached(streakEndTimerId), 1000 * prevStreak);
	}

	@Override
	public void notifyWithData(int flag, Object data) {
		super.notifyWithData(flag, data);
		Logger.info("STATE DAILY BONUS : -----> onEnter");
		
		Long base = ModelRegistry.getDailyBonus().getBaseCredits();
		if (base != null) {
			String sub = getGame().getDurationFormatter().formatDuration(base.longValue());
			getDispatcher().getLabeled().dispatch(streakLabelId, sub);
		}
        
		// Collecting stays disabled until the streak replay finishes with the end event.
		getDispatcher().getLabeled().setOption(collectButtonId, false);
		
		Integer prevStreak = 0;
		// A failure while reading the streak is logged and treated as a streak of zero, as is a
		// null result.
		try {
			prevStreak = ModelRegistry.getDailyBonus().getLoginStreak();
		} catch (Exception e) {
			Logger.info(e.toString());
		}
		scheduleStreak(prevStreak == null ? 0 : prevStreak );
		
	}
	
	@Override
	public void onResponse(ParsedResponse response, ErrorState stat) {
		super.onResponse(response, stat);
		
		// Only a zero result code counts as success here.
		if(response.resultCode == 0){
			if (ModelRegistry.getPushSettings().isPushDaily()) {
				Logger.info("[LOCAL PUSH NOTIF] New DAILYBONUS Notification scheduled ");
				getGame().getBonusEligibility().isClaimed(BonusEligibility.BonusType.NFT_DailyBonus);
				GtcApp.getInstance().getContext().scheduleNotification(BonusEligibility.BonusType.NFT_DailyBonus.toString());
			}
		}
		
	}
	
	@Override
	public void onEvent(FlagState flag) {
		if (flag instanceof AppCommand) {
			AppCommand command = (AppCommand) flag;
			if (command.command == streakTickTimerId) {
				// Because each tick writes the running count back into the model, the model's
				// login streak climbs back to its original value as the replay runs.
				streakCount++;
				ModelRegistry.getDailyBonus().setLoginStreak(new Integer(streakCount));
				Logger.info("Timer callback streak increase: " + streakCount);
			} else if (command.command == streakEndTimerId) {
				getDispatcher().getLabeled().setOption(collectButtonId, true);
				streakCount = 0;
				Logger.info("Timer callback streak finished.");
			}
		}
		super.onEvent(flag);
	}

	@Override
	public void showScreen(ScreenController s) {
		super.showScreen(s);
		CallbackListener listener = getDispatcher().getLabeled();

		Localizer.translateInto(listener, headerId, titleKey);
		Localizer.translateInto(listener, subheaderId, descriptionKey);
		s.setTitle(titleId, translate(regularKey));
		s.setTitle(streakLabelId, null);
	}

	@Override
	protected Model getBonusDefinition() {
		return getBonusData();
	}
}
