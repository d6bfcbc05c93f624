/*
 * Level-up bonus dialog built on BonusDialog. On entry it checks whether the level-up bonus
 * unlocked a game listed in the session. When audio exists and settings are active, it plays sound
 * 5 for an unlock and sound 2 otherwise. It then fills the header and level number from the
 * reached level and fires Level2 or Level10 events at those levels. When an unlocked game id is
 * present, popNow sends the state machine to state 48 instead of running the normal bonus close.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.audio.AudioPlayer;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state3.LoadingState;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.callback3.CallbackListener;

import java.util.Hashtable;

public class LevelUpState extends BonusDialog implements ValueListener {
	public static final int levelNumberId = IdGenerator.nextId();
	public static final int levelExtraId = IdGenerator.nextId();

	public LevelUpState(int id, int commands, BaseGameActivity app, boolean avoidRefresh) {
		super(id, commands, app, avoidRefresh);
	}

	@Override
	public void notifyWithData(int type, Object data) {
		super.notifyWithData(type, data);

		// A null id means no game was unlocked. Otherwise unlockedGame becomes true only if some
		// session game has that same externalId.
		Integer external = ModelRegistry.getLevelUpBonus().getUnlockedGameId();
		boolean unlockedGame = false;

		if (external != null) {
			com.ixledor.gtca.deeplink.Game[] games = ModelRegistry.getSession().getGames();
			for (int i = 0; i < games.length; i++) {
				if (games[i].externalId == external.intValue()) {
					unlockedGame = true;
				}
			}
		}

		AudioPlayer audio = getGame().getAudioPlayer();

		if (audio != null && getGame().getSettingsSource().isActive()) {
			if (!unlockedGame)
				audio.playSound(2, 1, 0d);
			else
				audio.playSound(5, 1, 0d);
		}

		// A missing reached level defaults to 1. The variable is final so the anonymous Hashtable
		// initializer below can read it.
		final Integer level = ModelRegistry.getLevelUpBonus().getReachedLevel() == null ? 1 : ModelRegistry.getLevelUpBonus().getReachedLevel();

		CallbackListener c = getDispatcher().getWidget();
		// Double-brace initialization: an anonymous Hashtable subclass whose instance initializer
		// fills the "level" argument for the header text.
		Localizer.translateIntoWithArgs(c, headerId, "gtca_bonuses_show_level_up_title", new Hashtable<String, String>() {
			{
				put("level", Integer.toString(level));
			}
		});
		c.dispatch(levelNumberId, Integer.toString(level));

		String message = getGame().getStrings().translateWith("gtc__bonuses__show__level_up__description", null);
		c.dispatch(subheaderId, message);

		// Only levels 2 and 10 produce an event, each dispatched with the value true.
		if (level==2)
			getGame().getEventDispatcher().dispatch("Level2", true);
		else if (level==10)
			getGame().getEventDispatcher().dispatch("Level10", true);
	}

	@Override
	public void onEvent(FlagState event) {
		super.onEvent(event);
		// Any loading state passed to this dialog is enabled after the base handling.
		if (event instanceof LoadingState) {
			event.enable();
		}
	}

	@Override
	public void showScreen(ScreenController view) {
		super.showScreen(view);
		view.setTitle(levelNumberId, null);
		view.setTitle(levelExtraId, null);
		view.setTitle(subheaderId, null);
	}

	@Override
	protected Model getBonusDefinition() {
		// The bonus definition is the "levelup" child of the root model.
		return Model.getInstance().getChild("levelup");
	}

	@Override
	protected void popNow() {
		boolean showBonusPopup = true;

		// With an unlocked game id, the dialog changes to state 48 and skips super.popNow. With no
		// id, nothing in the else branch matches, so the base close runs.
		if (ModelRegistry.getLevelUpBonus().getUnlockedGameId() != null) {
			getMachine().change(48, null);
			showBonusPopup = false;
		} else {
			Integer external = ModelRegistry.getLevelUpBonus().getUnlockedGameId();
			if (external != null) {
				com.ixledor.gtca.deeplink.Game[] games = ModelRegistry.getSession().getGames();
				for (int i = 0; i < games.length; i++) {
					com.ixledor.gtca.deeplink.Game game = games[i];
					if (game.externalId == external.intValue() && !game.comingSoon) {
						getMachine().change(12, game.gameId);
						showBonusPopup = false;
					}
				}
			}
		}
		if (showBonusPopup) {
			super.popNow();
		}
	}
}
