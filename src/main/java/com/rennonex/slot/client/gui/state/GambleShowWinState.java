/*
 * Shows a won gamble. On entry the console's total win and games count are set from the spin's
 * current payout, hits and tier. The gamble component is rescaled, bound to the spin's gamble data
 * and laid out, and a WinListener is registered. When the component's animation finishes, the
 * listener posts this state's event, and onExit removes the listener again. Unlike the lost state,
 * it lays the component out rather than activating it, and it sets no formatter.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.ui.widget.Container;

public class GambleShowWinState extends GuiState {
	public static final int stateId;
	/**
	 * Lives from onEnter to onExit; it is kept so that exactly this instance can be removed.
	 */
	private WinListener winListener;
	
	static {
		stateId = GuiStateManager.newStateId();
	}
	
	public GambleShowWinState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {
		Container components = getGui().getComponents();
		Container c = (Container)components.findById(GameView.componentIdSixteen);
		Check.check(c instanceof AbstractComponent, "gui container is no gamble screen");
		getGui().getButtonPanel().refreshState();
		// Console and gamble component both take the same payout and hit count, so the two
		// displays agree.
		getGui().getButtonPanel().setTotalWinAnimated(getSlot().getTotalPayout(true), true);
		getGui().getButtonPanel().setGamesCount(getSlot().getTotalHits(true), getSlot().getWinStats().getTier(),  true);
		
		((AbstractComponent)c).scaleValue(getSlot().getTotalPayout(true), getSlot().getTotalHits(true));
		((AbstractComponent)c).bind(getSlot().getGambleData());
		// A fresh listener is created each time the state is entered.
		winListener = new WinListener(this);
		((AbstractComponent)c).addListener(winListener);
		
		((AbstractComponent)c).layout();
	}

	@Override
	protected void onExit() {
		Container c = (Container)getGui().getComponents().findById(GameView.componentIdSixteen);
		((AbstractComponent)c).removeListener(winListener);
		// Clearing the reference means a later exit without a matching entry removes null rather
		// than a stale listener.
		winListener = null;
	}
	
	@Override
	public int getStateId() {
		return GambleShowWinState.stateId;
	}
	@Override
	public String getName() {
		return "GambleShowWin";
	}
	@Override
	public String toString() {
		return "GuiStateGambleShowWin (" + getStateId() + ")";
	}
}
