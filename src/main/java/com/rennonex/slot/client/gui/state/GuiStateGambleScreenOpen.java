/*
 * Keeps the gamble screen under componentIdSixteen open and responsive. On entry it creates the
 * screen through GambleScreenOpeningState if it is missing or detached, attaches a
 * GambleScreenListener that forwards key presses to the event queue, resets it and picks the
 * console mode from the screen type and the reel settings. onSlotEvent handles USER_SELECT by
 * updating the big-win flag and either disposing or reactivating the screen; any other event
 * deactivates the screen, binds the event to it and stores it as gamble data. onExit disposes the
 * screen and removes the listener.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.ReelSettingsView;
import com.rennonex.slot.client.event.ResultEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel;
import com.rennonex.slot.client.gui.components.gamble.WinLadder;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

/**
 * If there is no gamble screen present, this state creates it.
 */
public class GuiStateGambleScreenOpen extends GuiState {
	
	/**
	 * Drawn once from GuiStateManager when the class is initialized.
	 */
	public static final int STATE_ID = GuiStateManager.newStateId();
	
	/**
	 * Created anew on each onEnter and set back to null in onExit; keeping the reference lets
	 * removeListener get the same instance that was added.
	 */
	private GambleScreenListener listener;
	
	
	public GuiStateGambleScreenOpen(GameView gui_) {
		super(gui_);
	}
	
	/**
	 * A red-black panel, a ladder-mode WinLadder and any other screen each get their own item,
	 * switched to the FINAL variant when hasExcess is true.
	 */
	protected void setupOverlay(ReelSettingsView reelSettings_, ConsolePanel console_) {
		
		Widget gambleScreen= getGui().getComponents().findById(GameView.componentIdSixteen);
		// True once the limit is reached; in that case every branch below picks a FINAL mode.
		boolean checkMoreGambles= reelSettings_.hasExcess();
		
		if (gambleScreen instanceof RedBlackGamblePanel) {
			if (checkMoreGambles) {
				console_.refreshItem(AnimationType.GAMBLE_RED_BLACK_FINAL);
			}
			else {
				console_.refreshItem(AnimationType.GAMBLE_RED_BLACK);
			}
		}
		else if (gambleScreen instanceof WinLadder && ((WinLadder) gambleScreen).isLadderMode()) {
			if (checkMoreGambles) {
				console_.refreshItem(AnimationType.GAMBLE_LADDER_FINAL);
			}
			else if (reelSettings_.getPrimaryDoubleCount() == 0 || (reelSettings_.getPrimaryDoubleCount() == 1 && reelSettings_.getPrimaryDoubleAt(0) < 0.0)) {
				console_.refreshItem(AnimationType.GAMBLE_LADDER_FIRST);
			}
			else {
				console_.refreshItem(AnimationType.GAMBLE_LADDER);
			}
		}
		else {
			if (checkMoreGambles) {
				console_.refreshItem(AnimationType.GAMBLE_FINAL);
			}
			else {
				console_.refreshItem(AnimationType.GAMBLE);
			}
		}

		// The console shows the total payout and total hits, with the win-stats tier passed
		// alongside.
		console_.setTotalWinAnimated(getSlot().getTotalPayout(true), true);
		console_.setGamesCount(getSlot().getTotalHits(true), getSlot().getWinStats().getTier(), true);
	}

	@Override
	protected void onEnter(SlotEvent evt_) {

		
		AbstractComponent gambleScreen= (AbstractComponent)getGui().getComponents().findById(GameView.componentIdSixteen);		
		
		// A null or detached screen is replaced; fast mode speed is switched on before the new
		// screen is prepared.
		if (gambleScreen == null || !gambleScreen.isAttached()) {
						
			getGui().getStatusController().setFastModeSpeed(true, 0);

			gambleScreen = GambleScreenOpeningState.prepareGambleScreen(getGui(), getSlot());
			
			// Wins are skipped only while the reel controller is running.
			if (getGui().getReelController().isRunning()) {
				getGui().getReelController().skipWins();
			}

		}
		
		listener = new GambleScreenListener(this);
		// The listener is added even to a reused screen, and reset runs afterwards.
		gambleScreen.addListener(listener);
		gambleScreen.reset();

		setupOverlay(getSlot().getExtraWins(), getGui().getButtonPanel());
	}

	
	@Override
	protected void onExit() {
		
		Container gamblescreen= (Container)getGui().getComponents().findById(GameView.componentIdSixteen);
		
		// Dispose and listener removal run only for an attached screen; the field is cleared
		// either way.
		if (gamblescreen != null && gamblescreen.isAttached()) {
			((AbstractComponent)gamblescreen).dispose();
			((AbstractComponent)gamblescreen).removeListener(listener);
		}
		
		listener = null;
	}

	@Override
	protected void onSlotEvent(SlotEvent event_) {
				
		Container gambleScreen= (Container)getGui().getComponents().findById(GameView.componentIdSixteen);
		
		// The USER_SELECT branch updates the big-win flag before deciding the screen's fate.
		if (event_.getEventId() == SlotEvent.USER_SELECT || event_.getEventId() == SlotEvent.USER_SELECT) {
			getGui().getButtonPanel().setBigWinFlag(getSlot().getReelEngine().isVisible() && getSlot().getReelEngine().isAutoStart());
			
			if (gambleScreen != null && gambleScreen.isAttached()) { 
				// A ResultEvent whose index equals its first symbol disposes the screen; any other
				// select event sets it active when the reel engine is visible and auto-start is
				// on.
				if (event_ instanceof ResultEvent && ((ResultEvent) event_).getIndex() == ((ResultEvent) event_).getFirstSymbol()) {
					((AbstractComponent)gambleScreen).dispose();
				}
				else {
					((AbstractComponent)gambleScreen).setActive(getSlot().getReelEngine().isVisible() && getSlot().getReelEngine().isAutoStart());
				}
			}
		}
		else {
			// Any non-select event refreshes the console, then deactivates the attached screen
			// before binding the event.
			getGui().getButtonPanel().refreshState();
			
			if (gambleScreen != null && gambleScreen.isAttached()) {
				((AbstractComponent)gambleScreen).setActive(false);
				((AbstractComponent)gambleScreen).bind(event_);
				// The same event is stored on the slot as gamble data only when the screen is
				// attached.
				getSlot().setGambleData(event_);
			}	
		}
		
	}

	@Override
	public int getStateId() {
		return STATE_ID;
	}
	
	@Override
	public String getName() {
		return "GambleScreenOpen";
	}

	@Override
	public String toString() {
		return "GuiStateGambleScreenOpen (" + getStateId() + ")";
	}
	
}
