package com.rennonex.slot.client.gui.components.supergame;

import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.GameView;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Sound;

import java.util.Vector;

/**
 * Base view for a super game. It holds the shared game state, console panel, start/stop sounds,
 * number formatter and update listeners.
 */
public abstract class AbstractSuperGame extends Container implements
		GameView {

	private WinStats gameState;
	private ConsolePanel component;
	private Sound startSound;
	private Sound stopSound;
	private NumberFormatter renderer;
	private Vector listeners;

	public AbstractSuperGame(Container parent, int x, int y, int w, int h,
			Sound startSound, Sound stopSound) {
		super(parent, x, y, w, h);
		this.startSound = startSound;
		this.stopSound = stopSound;
		this.renderer = new NumberFormatter();
		this.listeners = new Vector();
	}

	public abstract void setWinAmount(double amount);

	public final void setRenderer(NumberFormatter renderer) {
		this.renderer = renderer;
	}

	public final void setGameState(WinStats gameState) {
		this.gameState = gameState;
	}

	@Override
	public void setPanel(AnimationType animationType, boolean enabled) {
		// do nothing
	}

	/**
	 * A listener that is already registered is ignored, so each run of listeners reaches it at
	 * most once.
	 */
	public final void addListener(UpdateListener callback) {
		if (!listeners.contains(callback)) {
			listeners.addElement(callback);
		}
	}

	public void setComponent(ConsolePanel component) {
		this.component = component;
		// The panel must be non-null. This view registers itself with the panel as its GameView.
		this.component.addListener((GameView) this);
	}

	@Override
	public void setActive(boolean on) {
		// do nothing
	}

	public final void removeListener(UpdateListener callback) {
		if (listeners.contains(callback)) {
			listeners.removeElement(callback);
		}
	}

	public abstract void setActive2(boolean on);

	public abstract void stopSpin();

	public abstract void setRunning(boolean on);

	public abstract void updateSpin();

	@Override
	public void setBet(int bet) {
		// do nothing
	}

	public abstract void setFastMode(boolean on);

	public final Sound getStartSound() {
		return startSound;
	}

	public abstract void setSoundOn(boolean on);

	public final Sound getStopSound() {
		return stopSound;
	}

	public abstract void setTurbo(boolean on);

	/**
	 * Returns the live vector, not a copy. Code that notifies listeners should iterate a clone so
	 * that tick() may add or remove listeners.
	 */
	protected final Vector getListeners() {
		return listeners;
	}

	public abstract void setBet2(int bet);

	protected NumberFormatter getRenderer() {
		return renderer;
	}

	/**
	 * This and the getters below read gameState without a null check, so setGameState must be
	 * called before any of them.
	 */
	protected final char[] getSymbols() {
		return gameState.getSymbols();
	}

	protected final int getCredits() {
		return gameState.getRemaining();
	}

	protected final double getBalance() {
		return gameState.getBetCount();
	}

	public abstract void setHighlight(boolean on);

	protected final String getLabel() {
		return gameState.getTier();
	}

	protected final int getSpinsLeft() {
		return gameState.getWinCount();
	}

	protected final int getSpinIndex() {
		return gameState.getHitCount();
	}

	protected final double getPendingWin() {
		return gameState.getRatio();
	}

	protected final int getRemainingSpins() {
		return gameState.getStreak();
	}

	protected final ConsolePanel getComponent() {
		return component;
	}

}
