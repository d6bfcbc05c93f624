/*
 * A win-visualization client state for this game that sends entry to either the spinning path or
 * the bonus path, and resets spin data when a spin starts. On entry it binds itself to the shared
 * reel controller and sets the enabled flag in TheRoyalsGameData.
 */
package com.rennonex.slot.client.theroyals.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.conditions.IndexCondition;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationOpeningState;
import com.rennonex.slot.client.gui.state.SpecialWinVisualizationState;
import com.rennonex.slot.client.state.ClientStateSpecialWinVisualization;
import com.rennonex.slot.client.theroyals.TheRoyalsGameData;
import com.rennonex.slot.client.theroyals.gui.BonusGameScene;
import com.rennonex.slot.client.theroyals.reels.TheRoyalsReelController;

public class SpinStateHandler extends ClientStateSpecialWinVisualization {

	public SpinStateHandler(SlotController controller) {
		super(controller);
	}

	/**
	 * Clears the spin related state. Decrements the auto-play count once the result is ready.
	 */
	private void clearSpinState() {
		// Auto-play is decremented only when a result is ready; both the START_SPIN handling and
		// showWinAnimation call this method.
		if (getGame().isResultReady())
			getController().decrementAutoPlay();
		getGameData().setEnabled(false);
		getFeatureController().startSpin();
	}

	@Override
	protected final void onEnter(SlotEvent sev) {
		// The enabled flag matches isActive() on entry and is cleared again by clearSpinState.
		getGameData().setEnabled(isActive());
		getFeatureController().setController(this);
		
		if (getGame().isStoppable())
			getController().setAutoPlayMode(false, false);

		// Example: an inactive state with exactly one label goes to SPINNING with the opening
		// visualization, while an active state, or any other label count, goes to BONUS_GAME.
		if (!isActive() && getGame().getLabels().length == 1) {
			enqueueCommand(SpecialWinVisualizationOpeningState.stateId);
			transitionTo("SPINNING");
		}
		else {
			enqueueCommand(SpecialWinVisualizationState.stateId);
			transitionTo("BONUS_GAME");
		}
	}
	
	public void setReelFlags(boolean autoDisableSoundOnBonus, boolean isQuickSpinOn, boolean setOnBonus)
	{
		// Example: showWinAnimation passes (false, true, true), so with pending bets both flags
		// become false, and without them busy is false and waiting is true.
		if(setOnBonus && getFeatureController().hasPendingBets())
		{
			isQuickSpinOn = false;
			autoDisableSoundOnBonus = false;
		}

		// Update session's sound and quick spin modes.
		getSession().setBusy(autoDisableSoundOnBonus);
		getSession().setWaiting(isQuickSpinOn);

	}
	
	@Override
	protected void handleEvent(SlotEvent sev) {
		// Stop auto-play mode
		if (sev.getEventId() == SlotEvent.AUTOSTOP)
			getController().setAutoPlay(false);

		// Spin: clear the spin state, show the win animation and go to the spinning state
		else if (sev.getEventId() == SlotEvent.START_SPIN) {
			clearSpinState();
			showWinAnimationOnEvent(sev);
			transitionTo("SPINNING");
		}

		else if (sev.getEventId() == SlotEvent.VISUALIZATION_STEP && !getGame().isResultReady()) {
			// forwarded only while not spinning and the bonus scene is not blocked
			if (!getSession().isSpinning() && !BonusGameScene.isClientReady())
				super.handleEvent(sev);
		}

		// Pass everything else to the super method.
		else
			super.handleEvent(sev);
	}

	@Override
	protected void showWinAnimation() {
		clearSpinState();

		// The session condition is reset to index 0 before the reel flags are set and the base
		// animation starts.
		getSession().setCondition(new IndexCondition(0));

		setReelFlags(false, true, true);
		super.showWinAnimation();
	}

	@Override
	protected void transitionToEnd() {
		if (getGame().isStoppable())
			getController().setAutoPlayMode(false, false);

		// For stoppable games, auto-play mode is switched off before the base end transition,
		// using the same check as onEnter.
		super.transitionToEnd();
	}

	public void startBonus() {
		transitionTo("BONUS_GAME");
	}

	TheRoyalsReelController getFeatureController() {
		return TheRoyalsReelController.getInstance();
	}

	TheRoyalsGameData getGameData() {
		// This cast relies on TheRoyalsClient.createSpinState returning a TheRoyalsGameData.
		return (TheRoyalsGameData) super.getGame();
	}
}
