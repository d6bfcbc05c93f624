/*
 * Turns keyboard input into slot game actions and sends them to every registered ConsoleListener.
 * handleKey checks the enabled flag, mapKeyToAction picks an action id from the key, the bindings
 * last passed to setState and the paytable state, and dispatchAction calls the matching listener
 * method on each listener in order. Bet and game-mode actions pick the neighbouring entry in the
 * bets or gameModes array, wrapping at either end, through nextValue and previousValue. None of
 * the visual ConsoleControl methods draw anything here; the ones given a callback hand it to the
 * scheduler at once, so callers waiting for an animation still go on.
 */
package com.rennonex.slot.client.gui.components.customconsole;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

/**
 * ConsoleControl that enables manual slot game play via keyboard.
 */
public class KeyboardActionHandler implements ConsoleControl {

	/** Scheduler. */
	private TimedTaskQueue scheduler;

	/** Game. */
	private SlotController game;

	/** GUI manager. */
	private GameView guiManager;

	/** Index of currently selected game mode. */
	private int gameModeIndex;

	/** Index of currently selected bet. */
	private int betIndex;

	/** Game modes that can be selected. */
	private int[] gameModes;

	/** Bets that can be selected. */
	private int[] bets;

	/** Whether the UI is enabled. */
	private boolean enabled;
	
	/** Actions that are currently available. */
	private ActionBindings actions;
	
	/** List of all listeners currently added. */
	private Vector listeners;

	/*
	 * ---------------------------------------------------------------------------------
	 * HELPER METHODS
	 * ---------------------------------------------------------------------------------
	 */

	/**
	 * Called by handleKey to notify the listeners of a keyboard interaction.
	 *
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#addListener(
	 *      com.rennonex.slot.client.gui.components.customconsole.ConsoleListener)
	 */
	private void dispatchAction(String action, String argument) {
		// Action ids are compared by string equality, so an id not listed here is ignored and no
		// listener is called; listeners are called in the order they were added.
		if ("STARTSPIN".equals(action)) {
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).startSpin();
			}
		} else if ("COLLECT".equals(action)) {
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).collect();
			}
		} else if ("PAYTABLE_NEXT".equals(action)) {
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).nextPaytablePage();
			}
		} else if ("PAYTABLE".equals(action)) {
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).openPaytable();
			}
		} else if ("BET_UP".equals(action)) {
			// The new bet is the entry after the one found in bets, wrapping to the first; for
			// example bets {1, 2, 5} with 5 found gives 1.
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).changeBet(nextValue(this.bets, this.betIndex));
			}
		} else if ("BET_DOWN".equals(action)) {
			// Mirrors BET_UP in the other direction; bets {1, 2, 5} with 1 found gives 5.
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).changeBet(previousValue(this.bets, this.betIndex));
			}
		} else if ("GAMEMODE_NEXT".equals(action)) {
			// Game modes cycle the same way as bets, using gameModes and gameModeIndex from
			// setValues and setHeight.
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).changeGameMode(nextValue(this.gameModes, this.gameModeIndex));
			}
		} else if ("GAMEMODE_PREVIOUS".equals(action)) {
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).changeGameMode(previousValue(this.gameModes, this.gameModeIndex));
			}
		} else if ("GAMBLE".equals(action)) {
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).gamble();
			}
		} else if ("GAMBLE_RED".equals(action)) {
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).gambleRed();
			}
		} else if ("GAMBLE_BLACK".equals(action)) {
			for (int i = 0; i < listeners.size(); i++) {
				((ConsoleListener)listeners.elementAt(i)).gambleBlack();
			}
		}
	}	

	/**
	 * Converts a key string to a game action string.
	 * 
	 * @param key
	 * @return the action, or null if the key triggers none
	 */
	private String mapKeyToAction(String key) {
					
		// Stays null when the key has no binding in the current state, and handleKey then sends
		// nothing.
		String eventId = null;
		
		// check player input enabled flag
		
		if (!game.getGame().getReelEngine().isVisible()) {
			// While the reel engine is not visible, no key maps to an action, so input is dropped
			// without touching the bindings.
			return null;
		}

		// parse key presses
		
		if (" ".equals(key)) {
			// Precondition: setState must have supplied bindings before this point. Space prefers
			// starting or stopping a spin over collecting, so with both action_start and
			// action_collect bound it yields STARTSPIN.
			if (this.actions.contains("action_start") || this.actions.contains("action_stop")) {
				eventId = "STARTSPIN";
			} else if (this.actions.contains("action_collect") || this.actions.contains("action_fastcollect")) {
				eventId = "COLLECT";
			}
		} else if (key.equals("left")) {
			// Left checks bindings in a fixed priority: bet change first, then gamble, then the
			// red/black choice; with action_changebet and action_gamble both bound, left lowers
			// the bet.
			if (this.actions.contains("action_changebet")) {
				eventId = "BET_DOWN";
			} else if (this.actions.contains("action_gamble")) {
				eventId = "GAMBLE";
			} else if (this.actions.contains("action_gambleredblack")) {
				eventId = "GAMBLE_RED";
			}
		} else if (key.equals("right")) {
			// Right uses the same priority as left, but raises the bet or picks black; plain
			// gamble maps to the same GAMBLE action for both keys.
			if (this.actions.contains("action_changebet")) {
				eventId = "BET_UP";
			} else if (this.actions.contains("action_gamble")) {
				eventId = "GAMBLE";
			} else if (this.actions.contains("action_gambleredblack")) {
				eventId = "GAMBLE_BLACK";
			}
		} else if (key.equals("up")) {
			// Up and down change the game mode, and only while bet changing is bound.
			if (this.actions.contains("action_changebet")) {
				eventId = "GAMEMODE_NEXT";
			}
		} else if (key.equals("down")) {
			if (this.actions.contains("action_changebet")) {
				eventId = "GAMEMODE_PREVIOUS";
			}
		} else if (key.equals("tab")) {
			// Tab depends on whether the paytable is open and whether a PayTable component is
			// found under componentIdMeter. When open, it sends PAYTABLE_NEXT, or PAYTABLE on the
			// last page or when no component is found. When closed, it sends PAYTABLE_NEXT if the
			// component exists, else PAYTABLE only if action_paytable is bound.
			PayTable pt = (PayTable)this.guiManager.getComponents().findById(GameView.componentIdMeter);
			if (game.getGame().isPaytableOpen()) {
				eventId = (pt != null && pt.isLastPage()) ? "PAYTABLE" : "PAYTABLE_NEXT";
			} else {
				if (pt != null) {
					eventId = "PAYTABLE_NEXT";
				} else if (actions.contains("action_paytable")) {
					eventId = "PAYTABLE";
				}
			}
		}

		return eventId;
	}

	/**
	 * Returns the entry after the first element equal to currentValue, wrapping past the end. If
	 * nothing matches, valueIndex stays 0 and values[0] is returned. An empty array makes the
	 * final read throw.
	 */
	private int nextValue(int[] values, int currentValue) {
		int valueIndex = 0;
		for (int i = 0; i < values.length; i ++) {
			if (values[i] == currentValue) {
				valueIndex = i+1;
				// With values {1, 2, 5} and currentValue 5, i is 2, valueIndex becomes 3, which
				// equals the length and wraps to 0, giving 1.
				if (valueIndex == values.length) {
					valueIndex = 0;
				}
				break;
			}
		}
		// Also reached when no element matched, returning values[0].
		return values[valueIndex];
	}
	
	/**
	 * Returns the entry before the first element equal to currentValue, wrapping to the last
	 * entry. If nothing matches, values[0] is returned.
	 */
	private int previousValue(int[] values, int currentValue) {
		int valueIndex = 0;
		for (int i = 0; i < values.length; i ++) {
			if (values[i] == currentValue) {
				valueIndex = i - 1;
				// With values {1, 2, 5} and currentValue 1, valueIndex becomes -1 and wraps to 2,
				// giving 5.
				if (valueIndex == -1) {
					valueIndex = values.length - 1;
				}
				break;
			}
		}
		return values[valueIndex];
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#clear()
	 */
	@Override
	public void clear() {
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setOpacity(double)
	 */
	@Override
	public void setOpacity(double alpha) {
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#fadeOpacity(double, int, java.lang.Runnable)
	 */
	@Override
	public void fadeOpacity(double alpha, int fadeMSec, Runnable callback) {
		// Nothing fades here, but the callback is still queued with scheduleNow, so a sequence
		// waiting for the fade to end keeps going.
		if (callback != null) {
			scheduler.scheduleNow(callback);
		}
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setColor(int)
	 */
	@Override
	public void setColor(int argb) {
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setPosition(int, int)
	 */
	@Override
	public void setPosition(int x, int y) {
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#showMessage(int, int, java.lang.String, boolean, boolean, java.lang.Runnable)
	 */
	@Override
	public void showMessage(int textId, int colorRGB, String severity, boolean blink, boolean autohide, Runnable callback) {
		// No message is shown; the callback is still queued at once so that the caller's flow
		// continues.
		if (callback != null) {
			this.scheduler.scheduleNow(callback);
		}
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setLabel(int, java.lang.String, boolean, boolean)
	 */
	@Override
	public void setLabel(int idLabel, String value, boolean labelOn, boolean refresh) {
	}

	@Override
	public void addView(Container view) {
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#addListener(com.rennonex.slot.client.gui.components.customconsole.ConsoleListener)
	 */
	@Override
	public void setListener(ConsoleListener listener) {
		// Duplicates, judged by Vector.contains and so by equals, are skipped, so each listener
		// gets a single call per action.
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setState(com.rennonex.slot.client.gui.components.customconsole.ActionBindings, java.lang.String)
	 */
	@Override
	public void setState(ActionBindings actions, String mode) {
		// The mode argument is ignored; only the bindings are kept, and they replace the previous
		// set used by mapKeyToAction.
		this.actions = actions;
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setText(java.lang.String)
	 */
	@Override
	public void setText(String text) {
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setBalanceInfo(java.lang.String, double, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void setBalanceInfo(String currency, double currencyMultiplier, String currencyPrefix, String currencyPostfix, String currencyGroup, String currencySeparator) {
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// The field starts false, so keys are ignored until this is called with true.
		this.enabled = enabled;
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setVisibleAnimated(boolean, boolean, java.lang.Runnable)
	 */
	@Override
	public void setVisibleAnimated(boolean visible, boolean enableUserInput, Runnable callback) {
		if (callback != null) {
			this.scheduler.scheduleNow(callback);
		}
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setGameModes(int[], int)
	 */
	@Override
	public void setValues(int[] modes, int selectedMode) {
		
		// The array is stored by reference, and the selected mode is kept as gameModeIndex through
		// setHeight.
		this.gameModes = modes;
		this.setHeight(selectedMode);
	}
	
	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setSize(double)
	 */
	@Override
	public void setSize(double size) {
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#resizeAnimated(double, int, java.lang.Runnable)
	 */
	@Override
	public void resizeAnimated(double size, int time, Runnable callback) {
		// No resize happens; the callback is queued at once like the other animated calls.
		if (callback != null) {
			this.scheduler.scheduleNow(callback);
		}
	}

	/**
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setGameMode(int)
	 */
	@Override
	public void setHeight(int mode) {
		// The stored value is what the GAMEMODE actions look up in gameModes.
		this.gameModeIndex = mode;
	}

	/*
	 * ---------------------------------------------------------------------------------
	 * PUBLIC METHODS
	 * ---------------------------------------------------------------------------------
	 */

	/**
	 * Handles a key and dispatches an action to the listeners.
	 * 
	 * @param key
	 */
	public void handleKey(String key) {

		// A disabled handler drops the key before any mapping or listener call.
		if (!this.enabled) {
			return;
		}

		// get action from event
		// format: action_id[:optional_argument1:optional_argument2:...:optional_argumentn]

		String action = this.mapKeyToAction(key);
		
		// The action id may carry arguments after colons; the first segment is the id.
		String[] list = MiscUtil.split(action, ":");
		
		// A null or empty result means no action for this key.
		if (list == null || list.length < 1) {
			return;
		}
		
		// Only the first argument, if present, reaches dispatchAction.
		this.dispatchAction(list[0], list.length > 1 ? list[1] : null);
	}

	/*
	 * ---------------------------------------------------------------------------------
	 * LIFECYCLE
	 * ---------------------------------------------------------------------------------
	 */

	/**
	 * 
	 * @param scheduler
	 * @param game
	 * @param guiManager
	 */
	public KeyboardActionHandler(TimedTaskQueue scheduler, SlotController game, GameView guiManager) {
		// Only the listener list is created here; bets, gameModes and actions stay null until
		// setCoordinates, setValues and setState provide them.
		this.listeners = new Vector();
		this.scheduler = scheduler;
		this.game = game;
		this.guiManager = guiManager;
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#resizeAnimated(double, int, java.lang.Runnable)
	 */
	public void resizeAnimatedBy(double size, int time, Runnable callback) {
		// Same immediate callback as resizeAnimated, for callers using this variant.
		if (callback != null) {
			this.scheduler.scheduleNow(callback);
		}
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setHighlighted(boolean)
	 */
	@Override
	public void setHighlighted(boolean on) {
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setPoints(int[], int)
	 */
	@Override
	public void setPoints(int[] in_line, int in_selected) {
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setRotation(double)
	 */
	@Override
	public void setRotation(double angle) {
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setWidth(int)
	 */
	@Override
	public void setWidth(int value) {
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setActive(boolean)
	 */
	@Override
	public void setActive(boolean on) {
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setBets(int[], int)
	 */
	@Override
	public void setCoordinates(int[] values, int selected) {
		// Stores the bet list by reference and keeps the selected entry as betIndex through
		// setDepth.
		this.bets = values;
		this.setDepth(selected);
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setScaleX(double)
	 */
	@Override
	public void setScaleX(double value) {
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setBet(int)
	 */
	@Override
	public void setDepth(int betIndex) {
		// The stored value is what the BET actions look up in bets.
		this.betIndex = betIndex;
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setSelected(boolean)
	 */
	@Override
	public void setSelected(boolean on) {
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setBounds(int[], int)
	 */
	@Override
	public void setBounds(int[] values, int selected) {
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setMode(int)
	 */
	@Override
	public void setMode(int value) {
	}

	/* (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.components.customconsole.ConsoleControl#setLocked(boolean)
	 */
	@Override
	public void setLocked(boolean on) {
	}
}
