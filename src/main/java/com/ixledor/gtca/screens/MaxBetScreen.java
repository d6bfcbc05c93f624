/*
 * Offers the new max bet granted by a level-up bonus and applies it to the slot game state when
 * claimed. notifyWithData computes maxBet by scaling the bonus with the game's credit multiplier,
 * and onValue routes the claim and close buttons. popNow is overridden so that closing can instead
 * switch to a game the bonus unlocked.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state3.LoadingState;
import com.rennonex.mvc.callback3.CallbackListener;

public class MaxBetScreen extends BaseState implements ValueListener {
	
	public MaxBetScreen(int id, int category, BaseGameActivity context, boolean leaveLobbyArguments) {
		super(id, category, context, leaveLobbyArguments);
	}

	public static final int maxBetValueId = IdGenerator.nextId();
	public static final int maxBetButtonId = IdGenerator.nextId();
	public static final int closeButtonId = IdGenerator.nextId();
	/**
	 * Scaled max bet set by notifyWithData and applied by claimBonus; it stays at its previous
	 * value, initially 0, when no bonus value is present.
	 */
	private int maxBet;
	
	private void claimBonus() {
		// State 14 is cast to SlotGameState; if it is not loaded, the bet is not applied but the
		// screen still closes.
		SlotGameState slotGameState = (SlotGameState) getMachine().loadState(14);
		if (slotGameState != null) {
			slotGameState.setMaxBet(maxBet);
		}
		popNow();
	}

	@Override
	public void notifyWithData(int what, Object p) {
		super.notifyWithData(what, p);

		CallbackListener callbacks = getDispatcher().getWidget();
		Integer newMaxBet = ModelRegistry.getLevelUpBonus().getMaxBet();
		SlotGameState slotGameState = (SlotGameState) getMachine().loadState(14);
		double scale = 1;
		if (slotGameState != null  && slotGameState.getGameInfo() != null) {
			scale = slotGameState.getGameInfo().creditMultiplier;
		}
		if (newMaxBet != null) {
			// The cast truncates, so a bonus of 250 with multiplier 1.25 gives 312; the label
			// shows the unscaled 250.
			int bet = (int) (newMaxBet*scale);
			maxBet = bet;
			callbacks.dispatch(maxBetValueId, String.valueOf(newMaxBet));
		}
	}
	
	@Override
	public void onEvent(FlagState event) {
		super.onEvent(event);

		if (event instanceof LoadingState) {
			event.enable();
		}
	}

	@Override
	public void showScreen(ScreenController layout) {
		super.showScreen(layout);
		layout.setTitle(maxBetValueId, null);
		layout.setText2(maxBetButtonId, translate("gtca_new_max_bet_button"), null);
		layout.setText2(closeButtonId, null, null);

		getDispatcher().getLabeled().setValueListener(this);
	}

	@Override
	public void onValue(int id) {
		if (id == closeButtonId) {
			popNow();
		} else if (id == maxBetButtonId) {
			claimBonus();
		}
	}
	
	@Override
	protected void popNow() {
		Integer gameId = ModelRegistry.getLevelUpBonus().getUnlockedGameId();
		// closes normally unless a newly available game is opened in the lobby instead
		boolean handled = true;
		if (gameId != null) {
			Game[] games = ModelRegistry.getSession().getGames();
			handled = true;
			// Each matching game that is not coming soon switches state 12 to that game and
			// suppresses the normal pop.
			for (int i = 0; i < games.length; i++) {
				Game game = games[i];
				if (game.externalId == gameId && !game.comingSoon) {
					getMachine().change(12, game.gameId);
					handled = false;
				}
			}
		}

		if (handled) {
			super.popNow();
		}
	}
}
