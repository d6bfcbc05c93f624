/*
 * Shows a lost gamble. On entry the console's games count, message and total win are cleared, and
 * the gamble component is bound to the game state's gamble data and formatter. A fresh
 * LostListener is registered, and the component is activated. When the component reports its
 * animation finished, the listener posts this state's event. onExit unregisters and drops the
 * listener, so a listener is attached only while the state is active.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.ui.widget.Container;

public class GambleShowLostState extends GuiState {
	public static final int stateId;
	/**
	 * Created in onEnter and nulled in onExit; onExit needs the same instance to remove it.
	 */
	private LostListener lostListener;

	static {
		stateId = GuiStateManager.newStateId();
	}
	public GambleShowLostState(GameView gui) {
		super(gui);
	}

	@Override
	protected void onEnter(SlotEvent event) {
		Container components = getGui().getComponents();
		Container c = (Container)components.findById(GameView.componentIdSixteen);
		// The casts below rely on the componentIdSixteen lookup being a gamble component.
		Check.check(c instanceof AbstractComponent, "gui container is no gamble screen");
		
		getGui().getButtonPanel().refreshState();
		
		getGui().getButtonPanel().setGamesCount(0, "", true);
		getGui().getButtonPanel().setMessage("");
		// The total win is animated down to zero because the gamble was lost.
		getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
		
		((AbstractComponent)c).bind(getGui().getGameState().getGambleData());
		((AbstractComponent)c).setFormatter(getGui().getTextProvider());
		// A new listener is created on each entry, so repeated entries do not share one instance.
		lostListener = new LostListener(this);
		((AbstractComponent)c).addListener(lostListener);
		
		((AbstractComponent)c).activate();
	}
	
	@Override
	protected void onExit() {
		// This assumes the gamble container is still present at exit; a missing one would make the
		// cast yield null and the removal fail.
		Container c = (Container)getGui().getComponents().findById(GameView.componentIdSixteen);
		((AbstractComponent)c).removeListener(lostListener);
		lostListener = null;
	}
	
	@Override
	public int getStateId() {
		return GambleShowLostState.stateId;
	}
	@Override
	public String getName() {
		return "GambleShowLost";
	}
	@Override
	public String toString() {
		return "GuiStateGambleShowLost (" + getStateId() + ")";
	}
}
