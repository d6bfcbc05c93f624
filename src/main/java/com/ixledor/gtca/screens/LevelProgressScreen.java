/*
 * Shows how far the user is from the next level, then closes on its own. notifyWithData fills the
 * widgets from the global model and the registry, and it schedules a timer command addressed back
 * to this screen. onEvent handles that command by dropping the handle and popping only while the
 * screen is current, and notifyPlain cancels a timer that is still pending.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.DurationFormatter;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.NextLevelModel;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.core.callback.TaskHandle;

public class LevelProgressScreen extends BaseState {

	public LevelProgressScreen(int id, int category, BaseGameActivity context, boolean leaveLobbyArguments) {
		super(id, category, context, leaveLobbyArguments);
	}

	public static final int xpRemainingId = IdGenerator.nextId();
	public static final int creditsNeededId = IdGenerator.nextId();
	public static final int levelTextId  = IdGenerator.nextId();
	public static final int gameNameId = IdGenerator.nextId();
	public static final int timerEventId = IdGenerator.nextId();
	/**
	 * Handle of the scheduled auto-close, or null when none is pending; it is reset after each
	 * cancel so a handle is cancelled at most once.
	 */
	private TaskHandle pendingTimer;

	@Override
	public void notifyWithData(int what, Object p) {
		super.notifyWithData(what, p);
		CallbackListener callbacks = getDispatcher().getWidget();
		fillValues(callbacks);
		// closes the screen after 4 seconds
		pendingTimer = getGame().getScheduler().schedule(this, AppCommand.getCached(timerEventId), 4000);
	}

	void fillValues(CallbackListener callbacks) {
		Model m = Model.getInstance();
		// Both casts unbox, so a missing user.xp or level.maxxp throws NullPointerException; the
		// remaining amount is maxxp minus xp, e.g. 1500 - 1200 = 300.
		int xp = (Integer) m.getRaw("user.xp");
		int maxxp = (Integer) m.getRaw("level.maxxp");
		DurationFormatter formatter = getGame().getDurationFormatter();
		callbacks.dispatch(xpRemainingId, formatter.formatDuration(maxxp - xp));
		Long credits = (Long) m.getRaw("nextlevel.credits");
		// A missing credit value is shown as 0 instead of failing.
		callbacks.dispatch(creditsNeededId, formatter.formatDuration((credits == null ? Long.valueOf(0L) : credits).longValue()));

		NextLevelModel nextLevel = ModelRegistry.getNextLevel();
		Integer level = nextLevel.getMaxBet();
		String gameIconUrl = null;
		Integer gameId = nextLevel.getUnlockedGameId();
		if (gameId != null) {
			Game[] games = ModelRegistry.getSession().getGames();
			if (games != null) {
				// There is no break, so if several games share the external id the last one's icon
				// wins; with no match the icon stays null.
				for (Game game : games) {
					if (game.externalId == gameId) {
						gameIconUrl = game.iconUrl;
					}
				}
			}
		}

		Integer currentLevel = ModelRegistry.getLevel().getMaxBet();

		// The level text is shown only when both max bets exist and differ, e.g. next 20 against
		// current 18 shows it, while 20 against 20 hides it.
		boolean show = level != null && currentLevel != null && currentLevel.intValue() != level.intValue();
		callbacks.setFlag(levelTextId, show);
		callbacks.dispatch(levelTextId, level != null ? formatter.formatDuration(level) : null);
		callbacks.dispatch(gameNameId, gameIconUrl);
	}

	@Override
	public void onEvent(FlagState event) {
		super.onEvent(event);

		if (event instanceof AppCommand) {
			if (((AppCommand) event).command == timerEventId) {
				if (pendingTimer != null) {
					pendingTimer.cancel();
					pendingTimer = null;
				}

				// The timer can still arrive after this screen is no longer current, and in that
				// case no pop happens.
				if (isCurrent()) {
					popNow();
				}
			}
		}
	}
	
	@Override
	protected void showScreen(ScreenController layout) {
		super.showScreen(layout);
		layout.setTitle(xpRemainingId, null);
		layout.setTitle(creditsNeededId, null);
		layout.setTitle(levelTextId, null);
		layout.setTitle(gameNameId, null);
	}
	
	@Override
	public void notifyPlain(int what) {
		super.notifyPlain(what);
		// A plain notification cancels any pending auto-close.
		if (pendingTimer != null) {
			pendingTimer.cancel();
			pendingTimer = null;
		}
	}
}
