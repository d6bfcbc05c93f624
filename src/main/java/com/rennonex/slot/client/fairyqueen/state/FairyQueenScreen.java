/*
 * Game view for this slot. The constructor folds two settings flags into a reduced-graphics
 * switch, and registerStates adds this game's eleven GUI states after the parent's.
 * replaceExpandingSymbols copies the win array, rebuilds each SpecialSymbol as a
 * WildSymbolEvaluator, skips wins on a running reel controller and then starts presentation on the
 * copy. getCoverageAt maps the first symbol's letter to a payout row, and highlightReelSymbols
 * hides cells in the reel grid.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Texture;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.Label;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.fairyqueen.WildSymbolEvaluator;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.WinResultState;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.core2.IntParser;

public class FairyQueenScreen extends GameView {

	private boolean useReducedGraphics;

	public FairyQueenScreen(SpinState2 slot, HandlerChain skin, Container viewRoot, TimedTaskQueue timedTaskQueue, GuiStateManager stateManager, SlotEventDispatcher slotEventDispatcher, PlaybackContext playbackGuide, NumberFormatter numFormatter) {
		super(slot, skin, viewRoot, timedTaskQueue, stateManager, slotEventDispatcher, playbackGuide, numFormatter);
		// Either flag parsing to exactly 1 turns reduced graphics on; any other parsed value for
		// both flags leaves it false.
		useReducedGraphics = IntParser.parse(getSettings().getProperty("html5")) == 1 || IntParser.parse(getSettings().getProperty("reducedgraphics")) == 1;
	}

	/**
	 * Replace the SpecialSymbol entries of the win array with duplicates and show the resulting array.
	 */
	public static void replaceExpandingSymbols(GameView screen, boolean isSlotStateConsistent) {
		// create an array of the win symbols
		ReelPattern[] array = screen.getGameState().getWinArray();
		ReelPattern[] newArray = new ReelPattern[array.length];

		// Non-special entries are shared with the original array. Each SpecialSymbol entry gets a
		// new object that carries the same symbol, start index, count, free spins, multiplier,
		// cash and games, with the fourth argument set to false.
		for (int i = 0; i < newArray.length; ++i) {
			if (! (array[ i ] instanceof SpecialSymbol))
				newArray[ i ] = array[ i ];
			else {
				SpecialSymbol symbol = (SpecialSymbol)array[ i ];
				newArray[ i ] = new WildSymbolEvaluator(symbol.symbol, symbol.startIndex, symbol.count, false, symbol.freeSpins, symbol.multiplier, symbol.cash, symbol.games);
			}
		}
		if (screen.getReelController().isRunning())
			screen.getReelController().skipWins();
		screen.startWinPresentation(newArray, isSlotStateConsistent);
	}

	/**
	 * Picks one of two loaded layer images depending on wasScatterWin.
	 */
	public Texture getLayerTexture(boolean wasScatterWin) {
		if (wasScatterWin)
			return getSettings().getResourceManager().getLoadedImage("game/fs_layer_scatter.png");
		else
			return getSettings().getResourceManager().getLoadedImage("game/fs_layer.png");
	}

	@Override
	protected Sound getCoverageAt(ReelPattern[] reelWindow, int index) {
		WinResultState paytable = getPaytable();
		// The condition groups as (payout curve and a Label at index) or (a window shorter than
		// the selected index). Either case leads to a payout lookup; otherwise the method returns
		// null.
		if (paytable.hasPayoutCurve() && reelWindow[ index ] instanceof Label || reelWindow.length < paytable.getSelectedIndex()) {
			// map the first symbol to its payout row
			double value = 0;
			// Only the first symbol decides the row, not the one at index. M splits on count:
			// count 7 gives row 2 and count 6 gives row 1. Any letter not listed keeps row 0.
			switch (reelWindow[ 0 ].symbol) {
				case 'M':
					if (reelWindow[ 0 ].count > 6)
						value = 2;
					else
						value = 1;
					break;
				case 'W':
					value = 3;
					break;
				case 'P':
					value = 4;
					break;
				case 'G':
					value = 5;
					break;
				case 'D':
					value = 6;
					break;
				case 'T':
					value = 7;
					break;
				case 'F':
					value = 8;
					break;
				case 'A':
					value = 9;
					break;
				case 'K':
					value = 10;
					break;
				case 'Q':
					value = 11;
					break;
				case 'J':
					value = 12;
					break;
				case '1':
					value = 13;
					break;
				case '9':
					value = 14;
					break;
			}
			return paytable.lookupPayout(value);
		} else
			return null;
	}

	@Override
	public void registerStates() {
		// The parent's states are registered first, and then these eleven are added to the event
		// bus in this order.
		super.registerStates();
		getEventBus().addState(new GuiStateSelectionShowing(this));
		getEventBus().addState(new GuiStateReelsStopping(this));
		getEventBus().addState(new GuiStateWinAnimations(this));
		getEventBus().addState(new NearMissSpinState(this));
		getEventBus().addState(new SpinCompleteState(this));
		getEventBus().addState(new ExpandedWildSpinState(this));
		getEventBus().addState(new GuiStateReelsIdle(this));
		getEventBus().addState(new GuiStateSelection(this));
		getEventBus().addState(new WildNearMissHandler(this));
		getEventBus().addState(new NearMissHandler(this));
		getEventBus().addState(new GuiStateReelsEnd(this));
	}

	public void highlightReelSymbols(GameView view, boolean willWinInfoShow) {
		ReelGrid reelGrid = (ReelGrid)view.getComponents().findById(GameView.componentIdCounters);
		// positions of the winning symbols
		CellPositions winPositions = view.getGameState().getPositions();
		// Scans five reel columns. A column's row-3 cell is hidden when win info will show, or
		// when the win positions include that column at row 2.
		for (int i = 0; i < 5; i++) {
			// When willWinInfoShow is false and the positions are null, no cell is hidden.
			if (willWinInfoShow || winPositions != null && winPositions.contains(i, 2)) {
				Widget hideCell = reelGrid.getCell(i, 3);
				// The cell is cast to Container, so it is hidden only when it exists and is
				// attached.
				if (hideCell != null && hideCell.isAttached())
					((Container)hideCell).setHidden(true);
			}
		}
	}

	public boolean isReducedGraphics() {
		return useReducedGraphics;
	}

	/**
	 * Fixed sizes that do not depend on settings or on reduced graphics.
	 */
	public int getReelHeight() {
		return 25;
	}

	public int getReelWidth() {
		return 21;
	}
}
