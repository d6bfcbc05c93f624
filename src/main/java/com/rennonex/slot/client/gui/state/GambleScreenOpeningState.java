/*
 * Opens the gamble screen. It finds the gamble container, or rebuilds it from the skin when it is
 * missing or detached, and fills it with the current spin's payout, hits, gamble data, formatter,
 * enabled flag and tier. It then slides the container down from above its resting place and
 * completes the state once the slide ends. If no live container results, the state completes at
 * once without animating. On exit the container is nudged one pixel and back.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.StakeChangeDetector;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.e.a.actions.CallbackTask;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

public class GambleScreenOpeningState extends GuiState {
	/**
	 * Assigned once during class initialization from GuiStateManager.newStateId(); getStateId
	 * returns this value.
	 */
	public static final int stateId;
	
	static {
		stateId = GuiStateManager.newStateId();
	}
	
	public GambleScreenOpeningState(GameView gui) {
		super(gui);
	}
	/**
	 * helper for gamble state sequences
	 */
	public static AbstractComponent prepareGambleScreen(GameView gui, SpinState2 state)
	{
		Container components = gui.getComponents();
		Container c = (Container) components.findById(GameView.componentIdSixteen);
		// An existing, attached gamble container is reused as is, so its lock state is kept; only
		// a missing or detached one is rebuilt.
		if(c == null || !c.isAttached()) {
			// rebuild the gamble screen from the skin
			c = (Container) components.findById(GameView.componentIdTen);
			// The skin's gamble element is created inside the componentIdTen container, and the
			// gamble component is then looked up by id inside the new element.
			c = (Container) gui.getSkin().getGamble().createElement(c, gui.getSettings());
			c = (Container) c.findById(GameView.componentIdSixteen);
			if(Widget.isAlive(c) && (c instanceof AbstractComponent))
			{
				// The lock is decided only for a freshly built screen: it is locked when the
				// detector reports that the stake has changed, taking the omit-cents setting into
				// account.
				StakeChangeDetector scd = new StakeChangeDetector(state, gui.isOmitCents());
				boolean displayLocked = scd.hasChanged();
				((AbstractComponent) c).setLocked(displayLocked);
			}
		}
		
		Check.check(c instanceof AbstractComponent, "GUI container is no gamble screen");
		AbstractComponent gamble = (AbstractComponent) c;
		gamble.setSource(state.getExtraWins());
		// Values are scaled before the data is bound and update() runs, so the first redraw
		// already shows the current payout and hit count.
		gamble.scaleValue(state.getTotalPayout(true), state.getTotalHits(true));
		gamble.bind(state.getGambleData());
		gamble.setFormatter(gui.getTextProvider());
		// Gambling is enabled or disabled on each entry from the spin's extra-win data, not from
		// the skin.
		gamble.setEnabled(state.getExtraWins().isGambleAllowed());
		gamble.setTier(state.getTier());
		// update() runs last so it sees every value set above.
		gamble.update();
		return gamble;
	}

	@Override
	protected void onEnter(SlotEvent event) {
		getGui().getButtonPanel().refreshState();
		getGui().getStatusController().setFastModeSpeed(true, 0);
		// Running reel win presentations are skipped so they do not play underneath the gamble
		// screen.
		if(getGui().getReelController().isRunning()) {
			getGui().getReelController().skipWins();
		}
		AbstractComponent gamble = prepareGambleScreen(getGui(), getSlot());
		// Without a live gamble component there is nothing to animate, so the state event is
		// posted right away and the state machine moves on.
		if(!Widget.isAlive(gamble)) {
			postStateEvent();
		} else {
			slideGambleScreen(gamble);
		}
	}
	protected void slideGambleScreen(AbstractComponent gamble) {
		if(gamble.getPrimarySkin() != null) {
			getGui().getSettings().getSoundPlayer().play(gamble.getPrimarySkin());
		}
		// The resting y is saved before the widget is moved, because the animator needs it as its
		// target.
		final int targetY = gamble.getY();
		// The start position lies above the top edge by the height plus the target. Example:
		// height 200, target 50 gives a start of -250, so the slide runs from -250 to 50.
		gamble.setPosition(gamble.getX(), -gamble.getHeight() - targetY);
		// The animator moves the component back to its own x and the saved y, with a duration of
		// 250.
		PositionAnimator animator = new PositionAnimator(getGui().getDisplay(), gamble, gamble.getX(), targetY, 250, false);
		// The state completes only through this end listener, so the next state waits for the
		// slide to finish.
		animator.addEndListener(new StateDoneRunner(this));
		getGui().getDisplay().scheduleNow(new CallbackTask(animator));
	}
	/**
	 * trigger gamble screen repaint
	 */
	@Override
	protected void onExit() {
		Container gamble = (Container) getGui().getComponents().findById(GameView.componentIdSixteen);
		if(Widget.isAlive(gamble)) {
			// The net position does not change; the two calls are made only for the side effect of
			// moving.
			gamble.setPosition(gamble.getX(), gamble.getY()+1);
			gamble.setPosition(gamble.getX(), gamble.getY()-1);
		}
	}
	@Override
	public int getStateId() {
		return GambleScreenOpeningState.stateId;
	}
	@Override
	public String getName() {
		return "GambleScreenOpening";
	}
	@Override
	public String toString() {
		return "GuiStateGambleScreenOpening (" + getStateId() + ")";
	}
}
