/*
 * Idle state before a spin. On entry it lights the active paylines and starts win counting when
 * symbols are active. It then refreshes the console text and spin controls and posts its state
 * event. While active, every slot event ends by recomputing the spin controls, and paytable
 * gestures on the meter are turned into PAYTABLE events. The static helpers are shared:
 * ChangeBetState calls hasPendingWin, and updateConsoleText and updateSpinControls take only a
 * GameView.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.core2.MiscUtil;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.client.ui.event.gesture.FlingEvent;
import com.rennonex.client.ui.event.gesture.ScrollEvent;
import com.rennonex.client.ui.event.gesture.SingleTapUpEvent;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.ElementEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;

/**
 * Shows the spin action after the user is allowed to spin.
 */
public class BeforeSpinState extends GuiState {
	public static final int ID = GuiStateManager.newStateId();

	public BeforeSpinState(GameView gui) {
		super(gui);
	}

	/**
	 * Picks one console item from the credit level: zero elapsed gives NO_CREDIT, below threshold
	 * or below bet gives LOW_CREDIT, and anything else gives READY.
	 */
	protected static void updateSpinDisplay(SpinState2 slot, ConsolePanel console) {
		if (slot.getElapsed() == 0.0) {
			console.refreshItem(AnimationType.NO_CREDIT);
		} else if (slot.isBelowThreshold() || slot.isBelowBet()) {
			console.refreshItem(AnimationType.LOW_CREDIT);
		} else {
			console.refreshItem(AnimationType.READY);
		}
		boolean pendingWin = hasPendingWin(slot);
		console.setWinBarVisible(pendingWin);
	}

	/**
	 * Runs only while no result is ready. It zeroes the total win and writes either the
	 * bonus-progress text or the plain before-spin text.
	 */
	public static void updateConsoleText(GameView gui) {
		SpinState2 slot = gui.getGameState();
		ConsolePanel console = gui.getButtonPanel();
		SpinState accu = slot.getAccumulator();

		if (!slot.isResultReady()) {
			console.setTotalWinAnimated(0.0, true);
			// A partly finished bonus shows progress. Only-losing lines use the super-game start
			// text. Otherwise the first #0 becomes the winning count and the first #1 becomes the
			// total, so 3 of 5 lines turns "#0/#1" into "3/5".
			if (accu.hasLines() && (!accu.isAllWinning())) {
				String txt;
				if (accu.isOnlyLosing()) {
					txt = gui.getSettings().expand("${console_supergamestart}");
				} else {
					String out = gui.getSettings().expand("${console_bonusgametext}");
					out = MiscUtil.replaceFirstOf(out, "#0", "" + accu.getWinningLines());
					out = MiscUtil.replaceFirstOf(out, "#1", "" + accu.getTotalLines());
					txt = out;
				}

				console.setCounterPair(accu.getWinningLines(), accu.getTotalLines());
				console.setMessage(txt);
			} else {
				if (!slot.isResultReady()) {
					console.setMessage(gui.getSettings().expand("${console_beforespintext}"));
				}
			}
		}
	}

	/**
	 * True when credit is below the bet but not below the threshold, which is the case that shows
	 * the win bar.
	 */
	protected static boolean hasPendingWin(SpinState2 slot) {
		return (slot.isBelowBet() && !slot.isBelowThreshold());
	}

	/**
	 * Counting starts only for a positive amount and only while the reel controller is idle, so a
	 * running win display is not restarted.
	 */
	protected void startCountIfPositive(int currentWinAmount) {
		if (currentWinAmount > 0) {
			if (!getGui().getReelController().isRunning()) {
				getGui().updateCounters();
				getGui().setAnimating(true);
			}
		}
	}

	@Override
	protected void onEnter(SlotEvent oldEvent) {
		// Lines are lit before counting and the display refresh. The state event is posted last,
		// after the console is up to date.
		lightActiveLines();

		int winCounterLength = getSlot().getActiveSymbolCount();
		startCountIfPositive(winCounterLength);

		onDisplayUpdate(getGui().getButtonPanel());

		getGui().updateMeter();

		postStateEvent();
	}

	/**
	 * Update all in-game display counters and such.
	 */
	protected void onDisplayUpdate(ConsolePanel cp) {
		getGui().refreshDisplay();
		updateConsoleText(getGui());
		updateSpinControls(getGui());
	}

	/**
	 * Result-ready games choose a high or low result item. An unfinished bonus shows
	 * BONUS_PENDING. Everything else falls back to the credit-based choice in updateSpinDisplay.
	 */
	public static void updateSpinControls(GameView gui) {
		SpinState2 slot = gui.getGameState();
		ConsolePanel console = gui.getButtonPanel();
		SpinState accu = slot.getAccumulator();
		console.setBigWinFlag(slot.getReelEngine().isAutoStart() && slot.getReelEngine().isVisible());
		if (slot.isResultReady()) {
			// Without the totalBet > 0 test, a zero bet would give 1000 × 0 = 0 and any payout
			// would count as high. With a bet of 2, a payout of 2000 gives RESULT_HIGH and 1999
			// gives RESULT_LOW.
			if (slot.getTotalBet() > 0 && slot.getTotalPayout(true) >= 1000d * slot.getTotalBet()) { // win factor: payout over total bet (inferred)
				console.refreshItem(AnimationType.RESULT_HIGH);
			} else {
				console.refreshItem(AnimationType.RESULT_LOW);
			}
		} else if (accu.hasLines() && (!accu.isAllWinning())) {
			console.refreshItem(AnimationType.BONUS_PENDING);
		} else {
			updateSpinDisplay(slot, console);
		}
	}

	@Override
	protected void onExit() {
		// Win playback still running is skipped before the win labels and lamp rows are hidden.
		if (getGui().getReelController().isRunning()) {
			getGui().getReelController().skipWins();
		}

		final AbstractLineContainer winCont = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
		winCont.setAllLineWinsVisible(false);
		winCont.setScatterWinsShown(false);

		final AbstractLineContainer lampCont = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdLampRow);
		lampCont.setAllLineWinsVisible(false);

		ConsolePanel console = getGui().getButtonPanel();
		console.setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());
		console.setRowValues(getSlot().getLastIndex());
	}

	@Override
	protected void onSlotEvent(SlotEvent oldEvent) {
		// On PAYTABLE_VISIBILITY, an open paytable component is closed and the GUI state is reset.
		// If the component is absent, nothing happens.
		if (oldEvent.getEventId() == SlotEvent.PAYTABLE_VISIBILITY) {
			PayTable table = (PayTable) getGui().getComponents().findById(GameView.componentIdMeter);
			if (table != null) {
				table.close();
				getGui().resetState();
			}
		} else if (oldEvent.getEventId() == ElementEvent.DEFAULT_ID) {
			final GestureEvent ge = ((ElementEvent) oldEvent).getElement();
			final MeterComponent meter = (MeterComponent) getGui().getComponents().findById(GameView.componentIdFourteen);
			// Gestures count only while the meter is shown. A tap must end inside the meter.
			if (!meter.isHidden()) {
				if (ge.getCode() == SingleTapUpEvent.eventType) {
					final SingleTapUpEvent em = (SingleTapUpEvent) ge;
					if (meter.containsPoint(em.getUpEvent().getTouchX(), em.getUpEvent().getTouchY())) {
						getGui().getEventQueue().dispatch(new SlotEvent(SlotEvent.PAYTABLE));
					}
				} else if (ge.getCode() == FlingEvent.eventType) {
					final FlingEvent em = (FlingEvent) ge;
					// A fling must start inside the meter and be mostly vertical, with positive Y
					// velocity above 700. For example, vx 200 and vy 900 opens the paytable, while
					// vy -900 does not.
					if (meter.containsPoint(em.getDownEvent().getTouchX(), em.getDownEvent().getTouchY())
						&& (Math.abs(em.getVelocityY()) > Math.abs(em.getVelocityX()))) {
						if (em.getVelocityY() > 700.0) {
							getGui().getEventQueue().dispatch(new SlotEvent(SlotEvent.PAYTABLE));
						}
					}
				} else if (ge.getCode() == ScrollEvent.eventType) {

				}
			}
		}

		updateSpinControls(getGui());
	}

	protected void lightActiveLines() {
		final AbstractLineContainer winCont = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
		winCont.setAllSymbolsVisible(false);
		// All symbols are hidden first, then indices 0 to lineCount-1 are shown. The current
		// payline win's reel index is shown as well.
		for (int a = 0; a < getSlot().getLineCount(); a++) {
			winCont.setSymbolVisible(a, true);
		}

		final ReelPattern r = getGui().getReelController().getCurrentWin();
		if ((r != null) && (r instanceof PaylineWin)) {
			final PaylineWin pw = (PaylineWin) r;
			winCont.setSymbolVisible(pw.reelIndex, true);
		}
	}

	@Override
	public int getStateId() {
		return ID;
	}

	@Override
	public String getName() {
		return "BeforeSpin";
	}

	@Override
	public String toString() {
		return "GuiStateBeforeSpin (" + getStateId() + ")";
	}
}
