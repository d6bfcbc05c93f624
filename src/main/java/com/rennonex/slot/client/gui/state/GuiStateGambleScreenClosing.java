/*
 * Slides the gamble screen found under componentIdSixteen upward until it is out of view, then
 * lets a StateDoneRunner registered as the animation's end listener act on this state; with no
 * live screen the state event is posted at once. onExit turns fast mode speed off and destroys the
 * gamble screen container.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

/**
 * The gamble screen is sliding out.
 */
public class GuiStateGambleScreenClosing extends GuiState {
	
	/**
	 * Drawn once from GuiStateManager when the class is initialized.
	 */
	public static final int STATE_ID = GuiStateManager.newStateId();
	
	public GuiStateGambleScreenClosing(GameView gui_) {
		super(gui_);
	}
	
	@Override
	protected void onEnter(SlotEvent evt_) {

		// Counters are refreshed only when both the total payout and the total hits are 0.
		if (getGui().getGameState().getTotalPayout(true) == 0 && getGui().getGameState().getTotalHits(true) == 0) {
			getGui().updateCounters();
		}
		getGui().getButtonPanel().refreshState();
		
		AbstractComponent component= (AbstractComponent)getGui().getComponents().findById(GameView.componentIdSixteen);
		
		// A dead or missing component skips the animation and posts the state event straight away.
		if (!Widget.isAlive(component)) {
			postStateEvent();
		}
		else {
			openGambleScreen(component);
		}
	}

	protected void openGambleScreen(AbstractComponent component_) {
		
		// The secondary skin is played as a sound only when it is not null.
		if (component_.getSecondarySkin() != null) {
			getGui().getSettings().getSoundPlayer().play(component_.getSecondarySkin());
		}

		// slide up until the component is fully above the top edge
		int toy= - component_.getY() - component_.getHeight();  
											
		// With y 100 and height 300 the target y is -400; x is unchanged and 250 is passed as the
		// duration argument.
		PositionAnimator slide = new PositionAnimator(getGui().getDisplay(), component_, component_.getX(), toy, 250, false);
		slide.addEndListener(new StateDoneRunner(this));
		slide.start();		 
	}

	@Override
	protected void onExit() {
		
		// Fast mode speed is turned off with -1 whether or not the screen slid out.
		getGui().getStatusController().setFastModeSpeed(false, -1);
		
		Container gamblescreen = (Container)getGui().getComponents().findById(GameView.componentIdSixteen);
		Widget.destroy(gamblescreen);
	}

	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	public String getName() {
		return "GambleScreenClosing";
	}
	
	@Override
	public String toString() {
		return "GuiStateGambleScreenClosing (" + getStateId() + ")";
	}	
	
}
