/*
 * Game screen that adds a free-games bonus presentation on top of the standard view. When the
 * reels stop, the first win whose symbol is in symbolOrder selects the bonus symbol, and its reels
 * are highlighted on a grayed counter grid. On an open spin, that win is instead presented in
 * steps on a grid where each row containing the symbol is filled with it. Win sounds and payline
 * indices are overridden when every win has the variant's bonus symbol. skipWinSound carries state
 * from one highlight update to the next.
 */
package com.rennonex.slot.client.goldenark.gui;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.goldenark.freegame.BonusGameState;
import com.rennonex.slot.client.goldenark.freegame.CollectWinState;
import com.rennonex.slot.client.goldenark.freegame.ExpandingSymbolsState;
import com.rennonex.slot.client.goldenark.freegame.FreeGamesStartState2;
import com.rennonex.slot.client.goldenark.freegame.FreeGamesMoreState;
import com.rennonex.slot.client.goldenark.freegame.FreeGamesStartState;
import com.rennonex.slot.client.goldenark.freegame.PaylineHighlightState;
import com.rennonex.slot.client.goldenark.freegame.ReelsStartState;
import com.rennonex.slot.client.goldenark.freegame.ReelsStoppingState;
import com.rennonex.slot.client.goldenark.display.PayLineRenderer;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

public class ReelGameScreen extends GameView {

	/**
	 * Both ids are drawn once from Widget.newId() when the class loads.
	 */
	public static final int BONUS_SYMBOL_ID = Widget.newId();

	public static final int SCATTER_SYMBOL_ID = Widget.newId();

//  Symbol sequence for bonus phase
	private char[] symbolOrder = new char[]{'Z', 'Y', 'X', 'I', 'H', 'G', 'F', 'E', 'D'};
	/**
	 * Passed as allowAdd to updateBonusHighlight. It is true after each bonus highlight and false
	 * after a no-bonus update or disableSound(), so the first bonus update after either of those
	 * skips the gray effect and the symbol replacement.
	 */
	private boolean skipWinSound = true;


	/**
	 * constructor
	 */
	public ReelGameScreen(final SpinState2 spinState, final HandlerChain skinSetup, final Container container, final TimedTaskQueue queue, final GuiStateManager guiState, final SlotEventDispatcher dispatcher, final PlaybackContext context, final NumberFormatter formatter) {
		super(spinState, skinSetup, container, queue, guiState, dispatcher, context, formatter);
	}

	/**
	 * symbol for id
	 */
	private char symbolForIndex(final int index) {
		// The variant index is offset by 2: index 2 gives 'Z' and index 10 gives 'D', the same
		// order as symbolOrder. Any other index yields 'u'.
		switch (index - 2) {
			case 0: return 'Z';
			case 1: return 'Y';
			case 2: return 'X';
			case 3: return 'I';
			case 4: return 'H';
			case 5: return 'G';
			case 6: return 'F';
			case 7: return 'E';
			case 8: return 'D';
		}
		return 'u';
	}
	
	private double computeWinAmount(ReelPattern win, int winFactor) {
		// Total value of a win is cash plus games valued at winFactor each. For example, cash 50
		// with 3 games and factor 10 gives 80; a null win counts as 0.
		return (null == win) ? 0 : (win.cash + (win.games * winFactor));
	}

	/**
	 * searches for a symbol in a symbol list
	 */
	private int indexOfChar(char[] symbolList, char symbol) {
		for (int i = 0; i < symbolList.length; ++i) {
			if (symbolList[i] == symbol) {
				return i;
			}
		}
		return - 1;
	}

	/**
	 * log debug
	 */
	private void logDebug(Object object) {
		// Calls toString() on the argument, so it must not be null.
		Check.debug((Object) object.toString());
	}

	/**
	 * returns if a symbol is in a defined area of a symbol overview
	 */
	private boolean hasSymbolInRange(char symbol, int reelId, int count, int startPos, int[] reelStops, ReelSet configuredReelSet) {
		// Checks count consecutive strip positions from startPos past the reel stop, wrapping with
		// modulo the reel length. For example, stop 18, length 20, startPos 0 and count 3 check
		// positions 18, 19 and 0.
		for (int i = startPos; i < startPos + count; ++i) {
			char reelSymbol = configuredReelSet.symbolAt(reelId, (reelStops[reelId] + i) % configuredReelSet.reelLength(reelId));
			if (reelSymbol == symbol) {
				return true;
			}
		}
		return false;
	}

	private double[] computeSplit(ReelPattern win, int index, int steps, int winFactor) {
		double[] splitWinAmount = new double[2];
		// Cumulative share after this step is the total times (index+1)/steps. For example, a
		// total of 80 over 4 steps gives 20, 40, 60, 80.
		splitWinAmount[0] = (computeWinAmount(win, winFactor) * (index + 1)) / steps;

		if (winFactor > 0) {
			// Converts the cumulative value back into whole games while it exceeds both the cash
			// and winFactor and fewer than win.games have been counted. For cash 50, 3 games,
			// factor 10: 60 becomes 50 plus 1 game, and 80 becomes 50 plus 3 games; a factor of 0
			// converts nothing.
			while (splitWinAmount[0] > win.cash && splitWinAmount[0] > winFactor && win.games > splitWinAmount[1]) {
				splitWinAmount[1] += 1;
				splitWinAmount[0] -= winFactor;
			}
		}

		return splitWinAmount;
	}

	/**
	 * creates a win steps array
	 */
	private PaylineWin[] buildWinSteps(ReelPattern win, int steps, int winFactor) {
		PaylineWin[] stepWins = new PaylineWin[steps];
		// Starts at zero, so the first step's delta equals its cumulative share.
		double[] lastAmount = new double[2];

		for (int nAmount = 0; nAmount < steps; nAmount++) {
			double[] currentAmount = computeSplit(win, nAmount, steps, winFactor);
			// Each step carries only the difference from the previous split, so the steps sum to
			// the final split. In the example above the cash deltas are 20, 20, 10, 0 and the game
			// deltas 0, 0, 1, 2.
			double addedAmount = currentAmount[0] - lastAmount[0];
			int addedFreespins = (int) (currentAmount[1] - lastAmount[1]);

			stepWins[nAmount] = new PaylineWin(win.symbol, nAmount, 0, win.count, 0, 0.0, addedAmount, addedFreespins);
			lastAmount = currentAmount;
		}
		return stepWins;
	}

	/**
	 * builds the symbol grid and fills every line containing the symbol with it
	 */
	private char[][] fillSymbols
		(	char overviewSymbol
		,	GameView view ) 
	{
		// The grid is built from the current reel stops, the reel set and the layout step. Any row
		// that holds the symbol anywhere is then overwritten entirely with it.
		char[][] symbols = CellPositions.buildSymbolGrid
			(	view.getGameState().getReelStops()
			,	view.getGameState().getReelSet()
			,	view.getLayout().step );

		for (int nRow = 0; nRow < symbols.length; nRow++) {
			boolean containsBonus = false;
			for (int nReel = 0; nReel < symbols[nRow].length; nReel++) {
				if (symbols[nRow][nReel] == overviewSymbol) {
					containsBonus = true;
					break;
				}
			}
			if (containsBonus) {
				for (int nReel = 0; nReel < symbols[nRow].length; nReel++) {
					symbols[nRow][nReel] = overviewSymbol;
				}
			}
		}

		return symbols;
	}

	/**
	 * returns if all sym/payline wins are of the bonus symbol
	 */
	private boolean allWinsMatch(ReelPattern[] wins) {
		// True only when every win has the current variant's bonus symbol; an empty array also
		// returns true.
		for (int i = 0; i < wins.length; ++i) {
			if (wins[i].symbol != getBonusSymbol()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * bonus symbol of the current variant
	 */
	private char getBonusSymbol() {
		return symbolForIndex(getReelIndex());
	}

	private int getReelIndex() {
		return getGameState().getVariantIndex();
	}
	
	/** 
	 * final win sound, only when all wins are of the bonus symbol
	 */
    @Override
    protected Sound getCoverageAt(final ReelPattern[] wins, final int index)
    {
    	Sound sound = null;
    	
		logDebug("determineFinalWinSound(SingleWins[" + wins.length + "], " + index + ")");
		
		// For an all-bonus list, the paytable sound for the bonus symbol, looked up with the first
		// win's count, is returned only at the last index or beyond; otherwise the result is null.
		if (allWinsMatch(wins) && index >= wins.length - 1) {
			logDebug("returning final special sym sound!");
			sound = getPaytable().lookupSymbol(getBonusSymbol(), wins[0].count);
		} else {
			if (allWinsMatch(wins)) {
				logDebug("NO -> winindex!");
			}
		}
		return sound;
	}
    
   
    
	/**
	 * searches for a win with a given symbol
	 * @return win
	 */
	public ReelPattern findWinForSymbols(ReelPattern[] wins, char[] symbolList) {
		ReelPattern win = null;
		// The first win whose symbol is listed picks the symbol, and the loop then returns that
		// same win, since no earlier win has a listed symbol. The result is null when no win
		// matches.
		int symbolIndex = findSymbolIndex(wins, symbolList);

		if (symbolIndex != - 1) {

			for (int i = 0; i < wins.length; ++i) {
				if (wins[i].symbol == symbolList[symbolIndex]) {
					win = wins[i];
					break;
				}
			}
			
			Check.check(null != win, "win is null");
			return win;
		}

		return null;
	}

	/**
	 * returns the positions of a symbol  in the given gamescreen state
	 */
	public CellPositions getBonusPositions(GameView view, char symbol) {
		int[] reelStops = view.getGameState().getReelStops();
		ReelSet configuredReelSet = view.getGameState().getReelSet();
		ReelGeometry reelLayoutGeom = view.getLayout();

		int symbolCount = view.getGameState().getReelSet().reelCount();

//		vectors for building up the list
		Vector reels = new Vector();
		Vector indices = new Vector();

		// A reel that shows the symbol anywhere in its layout-step visible cells contributes all
		// of those cells. For example, a hit on reel 2 with step 3 adds (2,0), (2,1) and (2,2).
		for (int nReel = 0; nReel < symbolCount; nReel++) {
			if (hasSymbolInRange(symbol, nReel, reelLayoutGeom.step, 0, reelStops, configuredReelSet)) {
				for (int nRow = 0; nRow < reelLayoutGeom.step; nRow++) {
					reels.add(new Integer(nReel));
					indices.add(new Integer(nRow));
				}
			}
		}

//		copy into arrays
		int[] reelList = new int[reels.size()];
		int[] indexList = new int[indices.size()];

		for (int n = 0; n < reelList.length; ++n) {
			reelList[n] = ((Integer) reels.elementAt(n)).intValue();
			indexList[n] = ((Integer) indices.elementAt(n)).intValue();
		}

		return new CellPositions(reelList, indexList);
	}

	@Override
	protected WinStep createPresenter
		(	ReelPattern[] wins
		,	int winIndex
		,	boolean skipAnimations ) 
	{
		// For a 'B' or 'N' win with animations skipped, the slot in the caller's array is replaced
		// by a copy whose second argument is 0 and fourth is false. That win is then presented by
		// PayLineRenderer with the sound from findCoverageAt; all other wins use the base
		// presenter.
		if ((wins[winIndex].symbol == 'B' || wins[winIndex].symbol == 'N')
		&&	skipAnimations ) {
			// A 'B' or 'N' win must be a SpecialSymbol here, or the cast throws.
			SpecialSymbol specialSymbol = (SpecialSymbol) wins[winIndex];
			wins[winIndex] = new SpecialSymbol (
				specialSymbol.symbol,
				0,
				specialSymbol.startIndex,
				false,
				specialSymbol.freeSpins,
				specialSymbol.multiplier,
				specialSymbol.cash,
				specialSymbol.games);

			AbstractLineContainer paylinerenderInfo =
				(AbstractLineContainer) getComponents().findById( componentIdWinLabel );
			AbstractGrid boardcomp =
				(AbstractGrid) getComponents().findById( componentIdReelBoard );
			ReelGrid counter =
				(ReelGrid) getComponents().findById( componentIdCounters );
			Sound coveranim = findCoverageAt(wins, winIndex);
			return new PayLineRenderer
				(getDisplay(),
					paylinerenderInfo,
					coveranim, getSettings().getSoundPlayer(),
					getTextProvider(),
					boardcomp, counter);
		} else {
			return super.createPresenter(wins, winIndex, skipAnimations);
		}
	}

	/**
	 * registers the free game states and the symbol mappings
	 */
	@Override
	public void registerStates() {
		// Base states are registered first. The added free-game states share symbolOrder, and
		// ExpandingSymbolsState also receives the thud sound, the sound player and 500.
		super.registerStates();
		
		getEventBus().addState( new ExpandingSymbolsState(this, symbolOrder,
			getSettings().getResourceManager().getSound("sound/brd_fx_thud.mp3"),
			getSettings().getSoundPlayer(), 500) );
		getEventBus().addState( new ReelsStoppingState(this) );
		getEventBus().addState( new ReelsStartState(this) );
		getEventBus().addState( new BonusGameState(this) );
		getEventBus().addState( new CollectWinState(this) );
		getEventBus().addState( new FreeGamesStartState(this) );
	    getEventBus().addState( new FreeGamesStartState2(this) );
		getEventBus().addState( new FreeGamesMoreState(this, symbolOrder) );
		getEventBus().addState( new PaylineHighlightState(this, symbolOrder) );
		
		// Calls setSymbolMapping with 'B' and 'N' for indices 1 through 10.
		for( int i = 1; i < 11; ++i )
			getGameState().setSymbolMapping(i, 'B', 'N');
	}
	
	
	/**
	 * update bonus highlight
	 */
	public void updateBonusHighlight( char sym, GameView view, boolean allowAdd, boolean delay ) {
		ReelGrid tmpComponent = (ReelGrid) view.getComponents().findById( componentIdCounters );
		/*
		gray effect
		*/
		if (allowAdd) {
			// The gray transform is applied only when allowAdd is true.
			tmpComponent.setIdleEffect
				(new ColorTransform
					(33, 33, 33, 0,
	                 33, 33, 33, 0,
					 33, 33, 33, 0));
		}

		int[] reelStops = view.getGameState().getReelStops();
		ReelSet configuredReelSet = view.getGameState().getReelSet();

		CellPositions matchCells = getBonusPositions(view, sym);
		CellPositions inactiveCells;
		// With delay, the inactive set is the winning positions that do not show sym; without it,
		// the set is empty.
		if (delay) {
			inactiveCells = getNonBonusPositions(view, sym);
		} else {
			inactiveCells = new CellPositions();
		}

		// The counter grid is respun to the current stops before any replacement, so the replaced
		// symbols are written over the fresh grid.
		tmpComponent.spin(reelStops, configuredReelSet, inactiveCells);
		if (allowAdd) {
			for (int n = 0; n < matchCells.size(); n++) {
				tmpComponent.replaceSymbol
					(	matchCells.getColumn(n)
					,	matchCells.getRow(n)
					,	sym );
			}
		}
	}
	
	/**
	 * presents a win in steps on a grid filled with its symbol
	 */
	public void playWinAnimation
	( 	ReelPattern win
	, 	GameView view
	, 	boolean skipAnimation ) 
	{
		// The line count sets the number of steps, and the hit count is used as the per-game
		// factor in the split.
		PaylineWin[] steps = buildWinSteps
		(	win
		,	view.getGameState().getLineCount()
		,	view.getGameState().getWinStats().getHitCount());

		ReelPattern[] presentWins = new ReelPattern[steps.length];
		// arraycopy checks element types at runtime, so this relies on PaylineWin being a
		// ReelPattern.
		System.arraycopy(steps, 0, presentWins, 0, steps.length);

		// The reels show the filled grid through a new ReelSet, with a zero-filled int array
		// holding one entry per grid row.
		char[][] symbols = fillSymbols(win.symbol, view);
		view.getReelController().startWins
		(	presentWins
		,	new int[symbols.length]
		,	new ReelSet(symbols), skipAnimation);
	}

	/**
	 * removes the idle effect from the reels
	 */
	public void clearHighlight(GameView view) {
		ReelGrid tmpComponent = (ReelGrid) view.getComponents().findById( componentIdCounters );
		// Passing null removes the gray transform set by updateBonusHighlight.
		tmpComponent.setIdleEffect((ColorTransform) null);
	}

	/**
	 * highlights the bonus symbol of the current wins, or clears the highlight if there is none
	 */
	public void onReelStopped(boolean wasBusy) {
		ReelPattern bonusImpact = findWinForSymbols(getGameState().getWinArray(), symbolOrder);

		if (bonusImpact == null) {
			skipWinSound = false;
			clearHighlight(this);
			// super is used because updateCounters here calls onReelStopped, which would recurse.
			super.updateCounters();
		} else {
			updateBonusHighlight(bonusImpact.symbol, this, skipWinSound, wasBusy);
			skipWinSound = true;
		}
	}

	/**
	 * presents the current wins/gamestate
	 */
	@Override
	public void startWinPresentation(ReelPattern[] replayableWins, boolean openSpin) {
		ReelPattern bonusImpact = findWinForSymbols(getGameState().getWinArray(), symbolOrder);

		// On a spin that is not open, a trailing 'B' or 'N' win is rebuilt in the caller's array
		// with third argument 0 and fourth true; an empty array skips this.
		if (replayableWins.length != 0) {
			if ((replayableWins[replayableWins.length - 1].symbol == 'B' ||
			     replayableWins[replayableWins.length - 1].symbol == 'N') &&
			    !openSpin) {
				SpecialSymbol WinTemp = (SpecialSymbol) replayableWins[replayableWins.length - 1];
				replayableWins[replayableWins.length - 1] =
					new SpecialSymbol(
						WinTemp.symbol,
						WinTemp.count,
						0,
						true,
						WinTemp.freeSpins,
						WinTemp.multiplier,
						WinTemp.cash,
						WinTemp.games);
			}
		}
		
		// Only an open spin with a bonus win takes the stepped presentation, with openSpin passed
		// as skipAnimation; everything else goes to the base presentation.
		if (bonusImpact != null && openSpin) {
			playWinAnimation(bonusImpact, this, openSpin);
		} else {
			super.startWinPresentation(replayableWins, openSpin);
		}
	}

	/**
	 * search for bonus symbol index
	 * @return position of found symbol or -1 for a no bonus result
	 */
	public int findSymbolIndex(ReelPattern[] wins, char[] symbolList) {
		// Returns the list position of the first listed symbol found while scanning wins in order,
		// not the lowest list position.
		for (int i = 0; i < wins.length; ++i) {
			int symbolIndex = indexOfChar(symbolList, wins[i].symbol);
			if (symbolIndex != - 1) {
				return symbolIndex;
			}
		}
		return - 1;
	}

	/**
	 * further reduce win sounds
	 */
    @Override
    protected Sound findCoverageAt( final ReelPattern[] wins, final int index ) 
    {
		logDebug("determineWinSound(SingleWins[" + wins.length + "], " + index + ")");
		// For an all-bonus list, the chime is returned for every index below wins.length and null
		// otherwise; mixed lists use the base sound.
		if (allWinsMatch(wins)) {
			if (index < wins.length) {
				return getSettings().getResourceManager().getSound("sound/brd_fx_chime.mp3");
			} else {
				if (index < wins.length - 1) {
					return getSettings().getResourceManager().getSound("sound/brd_fx_chime.mp3");
				} else {
					return null;
				}
			}
		}
		return super.findCoverageAt(wins, index);
    }

	/**
	 * return NON BONUS positions
	 */
	public CellPositions getNonBonusPositions(GameView view, char symbol) {
		int[] reelStops = view.getGameState().getReelStops();
		ReelSet configuredReelSet = view.getGameState().getReelSet();

//		vectors for building up the list
		Vector reels = new Vector();
		Vector indices = new Vector();

//		only add when not matching a symbol...
		CellPositions win = view.getGameState().getPositions();
		// Keeps each winning cell whose single strip position, its row past the reel stop, does
		// not hold the symbol. For example, reel 1 row 2 with stop 7 checks position 9.
		for (int n = 0; n < win.size(); n++) {
			if (!hasSymbolInRange(symbol, win.getColumn(n), 1, win.getRow(n), reelStops, configuredReelSet)) {
				reels.add(new Integer(win.getColumn(n)));
				indices.add(new Integer(win.getRow(n)));
			}
		}

//		copy into arrays
		int[] reelList = new int[reels.size()];
		int[] indexList = new int[indices.size()];

		for (int n = 0; n < reelList.length; ++n) {
			reelList[n] = ((Integer) reels.elementAt(n)).intValue();
			indexList[n] = ((Integer) indices.elementAt(n)).intValue();
		}

		return new CellPositions(reelList, indexList);
	}

	/**
	 * (non-Javadoc)
	 * @see com.rennonex.slot.client.gui.GameView#getPaylineIndex(com.rennonex.slot.client.ReelPattern[], int)
	 */
	@Override
	protected int getPaylineIndex( final ReelPattern[] wins, final int index ) 
	{
		// For an all-bonus list, every index except the last maps to payline 200 and the last to
		// -1; otherwise the base index is used.
		if (allWinsMatch(wins)) {
			if (index < wins.length - 1) {
				return 200;
			} else {
				return - 1;
			}
		}
		return super.getPaylineIndex(wins, index);
	}

	/**
	 * disables the highlight effect for the next update
	 */
	public void disableSound() {
		skipWinSound = false;
	}

	/**
	 * pretend the reelstop to show current shown grid
	 */
	@Override
	public void updateCounters() {
		// Redirected to onReelStopped with wasBusy false, so any bonus highlight uses an empty
		// inactive set.
		onReelStopped(false);
	}
}
