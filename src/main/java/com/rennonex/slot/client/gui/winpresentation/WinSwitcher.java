/*
 * Drives the presentation of a spin's wins: startWins builds the symbol grid, optionally
 * highlights every win and calls showNextWin2. That method creates a WinStep for each win through
 * the factory and registers NextWinRunnable, so the end of a step leads to the next call. Each
 * full pass over the list raises state by one, starting from 0, and passes repeat until maxCycles.
 * In the first pass, when a layout with a win symbol is set, a win whose hold value reaches the
 * layout's win amount per total bet first gets a GambleInfoPresenter. Stop listeners are queued on
 * the context; the start, win and end listeners are run directly.
 */
package com.rennonex.slot.client.gui.winpresentation;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.Label;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SimpleWaysEvaluatorBase;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.WinResultState;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

/**
 * Presents a list of wins one after another and repeats the cycle up to a
 * maximum number of times.
 */
public class WinSwitcher {
	private static final Logger LOG = Check.getChannel("slot.client");
	private final TimedTaskQueue context;
	private final ReelGeometry display;
	private final CellPositions[] symbolPositions;
	/**
	 * lastIndex is the last index offered to the gamble check, so each win is checked once; -1
	 * means none yet.
	 */
	private int currentIndex, lastIndex;
	private WinStep currentPresenter;
	private boolean running;
	private boolean instant;
	private final WinPresenterFactory presenterFactory;
	private NextWinRunnable showNextWinRunnable;
	private final Vector 
		stopListeners,
		startListeners,
		winListeners,
		endListeners;
	private SoundPlayer soundPlayer;
	private WinResultState layout;
	/**
	 * 0 is the first pass; later passes, instant mode, resetWins and skipWins use higher values,
	 * which skip the first-pass-only sounds, gamble steps and stop notifications.
	 */
	private int state;
	private ReelPattern[] wins;
	private char[][] symbolBuffer;
	private int startTime;
	private int maxTicks, tickScale;
	private int maxCycles;
	private boolean suppressWin;
	private AbstractGrid symbolHighlight;
	private SpinState2 winTiming;
	
	public WinSwitcher (TimedTaskQueue ctx, ReelGeometry display, CellPositions[] positions, AbstractGrid symbolGrid, WinPresenterFactory presenter) {
		this (ctx, display, positions, symbolGrid, presenter, -1);
	}
	
	public WinSwitcher (TimedTaskQueue ctx, ReelGeometry display, CellPositions[] positions, AbstractGrid symbolGrid, WinPresenterFactory presenter, int maxCycles) {
		this (ctx, display, positions, symbolGrid, presenter, maxCycles, null);
	}
	
	public WinSwitcher (TimedTaskQueue ctx, ReelGeometry display, CellPositions[] positions, AbstractGrid symbolGrid, WinPresenterFactory presenter, int maxCycles, SpinState2 winTiming) {
		context = ctx;
		this.display = display;
		symbolHighlight = symbolGrid;
		symbolPositions = positions;
		presenterFactory = presenter;
		// -1 means no win shown yet, because showNextWin2 increments the index before it reads a
		// win.
		currentIndex = -1;
		lastIndex = -1;
		showNextWinRunnable = new NextWinRunnable (this);
		stopListeners = new Vector();
		startListeners = new Vector();
		winListeners = new Vector();
		endListeners = new Vector();
		wins = new ReelPattern[0];
		suppressWin = false;
		// Cap and divisor for the gamble tick count in showNextWin2.
		maxTicks = 10;
		tickScale = 50;
		
		// A count below 1, such as -1, becomes 1000000 passes.
		if (maxCycles < 1)
			this.maxCycles = 1000000;
		else
			this.maxCycles = maxCycles;
		
		this.winTiming = winTiming;
	}
	
	public static int countUnlinkedWins (ReelPattern[] wins, WinResultState layout) {
		int unlinkedWins = 0;
		
		for (int i=0; i<wins.length; i++) {
			// A null entry ends the list, and later entries are not counted.
			if (wins[i] == null)
				break;
			// Labels and ways wins are skipped; only wins for which the layout finds no symbol are
			// counted, so [unlinked line, Label, linked line, null] gives 1.
			if (wins[i] instanceof Label || wins[i] instanceof SimpleWaysEvaluatorBase) 
				continue;
			
			if (layout.lookupSymbol (wins[i].symbol, wins[i].count) == null)
				unlinkedWins++;
		}
		
		return unlinkedWins;
	}
	
	// counts the leading wins that are neither labels nor linked to a symbol and have no primary payout;
	// -1 if there are none or if there are fewer unlinked wins than the layout's selected index
	private int findHighlightableIndex() {
		int fitCount = 0;
		
		// layout must be set before this is called.
		if (countUnlinkedWins (wins, layout) >= layout.getSelectedIndex()) {
			for (int i=0; i<wins.length; i++) {
				// With winTiming set, a win with cash 20 and a total bet of 2 is looked up as 10,
				// and a primary payout there stops the run.
				if (wins[i] != null && !(wins[i] instanceof Label) && !(wins[i] instanceof SimpleWaysEvaluatorBase) &&
						layout.lookupSymbol (wins[i].symbol, wins[i].count) == null &&
						(winTiming == null || !(wins[i].cash > 0 && layout.lookupPrimaryPayout (wins[i].cash / winTiming.getTotalBet()) != null))) {
					fitCount++;
				} else {
					// Only the leading run counts, so a fitting win after a non-fitting one is
					// ignored.
					break;
				}
			}
			if (fitCount <= 0)
				fitCount = -1;
		} else {
			fitCount = -1;
		}
		
		return fitCount;
	}

	private void highlightAllWins() {
		for (int i=0; i<wins.length; i++) {
			// Every entry is used here, so the array must hold no null when canPresent lets this
			// run.
			CellPositions positions = wins[i].getWinPositions (symbolBuffer, symbolPositions);
			for (int j=0; j<positions.size(); j++)
				symbolHighlight.placeSymbol(positions.getColumn(j), positions.getRow(j), wins[i].count);
		}
	}

	/**
	 * Clears the stop and start listeners; the next-win callback stays, as the next startWins hands it to
	 * its presenters.
	 */
	public final void reset() {
		stopListeners.clear();
		startListeners.clear();
	}
	
	/**
	 * Must not be called while the switcher is running.
	 * 
	 * @param highlight  new symbol highlight
	 */
	public final void setSymbolHighlight (AbstractGrid highlight) {
		Check.check(!running, "SymbolHighlight can't be changed when win switcher is running");
		symbolHighlight = highlight;
	}
	
	public void setLayout (WinResultState layout, SoundPlayer soundPlayer) {
		this.layout = layout;
		this.soundPlayer = soundPlayer;
	}

	public final void addStopListener (Runnable listener) {
		if (! stopListeners.contains (listener))
			stopListeners.addElement (listener);
	}

	public void startWins (ReelPattern[] newWins, int[] stopPositions, ReelSet stripes, boolean ignoreFastStop) {
		startWins (newWins, stopPositions, stripes, ignoreFastStop, false);
	}
	
	/**
	 * Starts presentation of the passed wins in the order they appear.
	 */
	public void startWins (ReelPattern[] newWins, int[] stopPositions, ReelSet stripes, boolean ignoreFastStop, boolean suppressWin) {
		if (isRunning()) {
			Check.check(false, "Can't start a running win switcher.");
			return;
		}
		
		// The flag is stored per run and read by every showNextWin2 of that run.
		this.suppressWin = suppressWin;
		wins = newWins;
		currentIndex = -1;
		lastIndex = -1;

		// With no wins the switcher does not run, and only the stop listeners are told, 10 queue
		// units later.
		if (newWins == null || newWins.length == 0) {
			context.scheduleAfter (new WinSwitcherStopRunnable (this), 10);
			return;
		}

		// Skipping the fast stop starts directly in a repeat pass, so no gamble step, bonus sound
		// or end-of-pass stop notification occurs.
		state = ignoreFastStop ? 1 : 0;
		instant = ignoreFastStop;
		symbolBuffer = CellPositions.buildSymbolGrid (stopPositions, stripes, display.step);
		symbolHighlight.prepareLayout (stopPositions, stripes, newWins, symbolPositions);

		// When the factory agrees, every win is placed on the highlight grid before the first
		// step.
		if (presenterFactory.canPresent (newWins, ignoreFastStop))
			highlightAllWins();

		// Set before the listeners and the first step run, so they see a running switcher.
		running = true;
		notifyWinListeners();
		showNextWin2();
	}

	protected final void notifyStopListeners() {
		Vector listenerVector = (Vector) stopListeners.clone();
		// Stop listeners go onto the queue instead of running inline, so they run after the
		// current step has returned.
		for (int i = 0, l = listenerVector.size(); i < l; i++)
			context.scheduleNow ((Runnable) listenerVector.elementAt(i));
	}
	
	public final void removeStopListener (Runnable listener) {
		stopListeners.removeElement (listener);
	}
	
	public final void addStartListener (Runnable listener) {
		if (! startListeners.contains (listener))
			startListeners.addElement (listener);
	}

	public Runnable[] getStartListeners() {
		// Returns a copy, so changing the array does not change the registered listeners.
		Runnable[] ret = new Runnable[startListeners.size()];
		for (int i = 0; i < ret.length; i++)
			ret[i] = (Runnable) startListeners.get (i);
		return ret;
	}

	protected final void notifyStartListeners() {
		Vector listenerVector = (Vector) startListeners.clone();
		for (int i = 0, l = listenerVector.size(); i < l; i++)
			((Runnable) listenerVector.elementAt(i)).run();
	}
	
	public final void removeStartListener (Runnable listener) {
		startListeners.removeElement (listener);
	}
	
	protected final void notifyWinListeners() {
		Vector listenerVector = (Vector) winListeners.clone();
		for (int i = 0, l = listenerVector.size(); i < l; i++)
			((Runnable) listenerVector.elementAt(i)).run();
	}
	
	protected final void notifyEndListeners() {
		Vector listenerVector = (Vector) endListeners.clone();
		for (int i = 0, l = listenerVector.size(); i < l; i++)
			((Runnable) listenerVector.elementAt(i)).run();
	}

	/**
	 * Jumps to the last win step in the list.
	 */
	public void skipWins() {
		if (wins != null) {
			if (soundPlayer != null && layout != null) {
				if (layout.getBonusSymbol() != null)
					soundPlayer.playOnce (layout.getBonusSymbol(), 10);
				if (layout.hasWinSymbol()) 
					soundPlayer.playOnce (layout.getWinSymbol());
			}
			
			// Indices past the end and a state one below the cap make the showNextWin2 that the
			// stopped presenter triggers end the pass and stop the run.
			currentIndex = wins.length;
			lastIndex = wins.length;
			state = maxCycles - 1;
			
			if (currentPresenter != null)
				currentPresenter.stop();
			
			notifyEndListeners();
		}
	}
	/**
	 * Stops the current presentation and sets the switcher back to its starting position.
	 */
	public void resetWins() {
		if (soundPlayer != null && layout != null) {
			if (layout.getBonusSymbol() != null)
				soundPlayer.playOnce (layout.getBonusSymbol(), 10);
			if (layout.hasWinSymbol()) 
				soundPlayer.playOnce (layout.getWinSymbol());
		}
		
		currentIndex = -1;
		lastIndex = -1;
		// Stopping the presenter leads to showNextWin2 from index -1, so the list restarts from
		// the first win as a repeat pass.
		state = 1;
		
		if (currentPresenter != null)
			currentPresenter.stop();
	}
	
	public int getCurrentIndex() {
		return currentIndex;
	}

	public ReelPattern getCurrentWin() {
		// Null before the first win, after skipWins or once the index passes the end.
		return (currentIndex != -1 && wins != null && currentIndex < wins.length) ? wins[currentIndex] : null;
	}
	
	public int getState() {
		return state;
	}

	public boolean isRunning() {
		return running;
	}
	
	void showNextWin2() {
		if (wins == null)
			LOG.error("WARNING: showNextWin() was called and wins is null");
		else {
			if (currentPresenter != null){
				// Detaches the callback from the step that just ended, so it cannot advance the
				// switcher again.
				currentPresenter.removeListener (showNextWinRunnable);
			}

			// The gamble check runs only in a first, non-instant, unsuppressed pass with a layout
			// that has a win symbol.
			if (!suppressWin && layout != null && !instant && state == 0 && layout.hasWinSymbol()){
				int nextIndex = currentIndex + 1;
				
				// The check against lastIndex lets each index reach the gamble check once; after a
				// gamble step ends, the same index fails it and gets its normal step.
				if (wins.length > 0 && nextIndex < wins.length && nextIndex > lastIndex){
					double holdValue = 0.0;
					// When true, the hold value comes from the summed unlinked wins, and the
					// gamble step shows no line or scatter.
					boolean bonusHighlight = (layout.getBonusSymbol() != null && findHighlightableIndex() > -1);
					
					if (bonusHighlight) {
						// Only the first check sums; later checks use a linked next win's cash, or
						// 0 for an unlinked one.
						if (lastIndex == -1) {
							// sum up the cash of all wins without a linked symbol
							for (int i=0; i<wins.length; i++) {
								if (layout.lookupSymbol (wins[i].symbol, wins[i].count) == null)
									holdValue += wins[i].cash;
							}
						} else {
							// use the next win's cash only if it has a linked symbol
							if (layout.lookupSymbol (wins[nextIndex].symbol, wins[nextIndex].count) != null)
								holdValue = wins[nextIndex].cash;
							else
								holdValue = 0;
						}
					} else {
						// Without the bonus highlight the next win's own cash is the hold value.
						holdValue = wins[nextIndex].cash;
					}
					
					lastIndex = nextIndex;
					
					// A hold of 300 with a total bet of 2 gives 150, which must reach the layout's
					// win amount.
					if (winTiming != null && (holdValue / winTiming.getTotalBet()) >= layout.getWinAmount()) {
						currentPresenter = presenterFactory.createGamblePresenter (wins[nextIndex]);
						
						// A hold of 300, bet 2 and tickScale 50 gives 1 + 3 = 4 ticks; a hold of
						// 5000 gives 51, capped at 10.
						int tickCount = 1 + (int) (holdValue / (winTiming.getTotalBet() * tickScale));
						if (tickCount > maxTicks)
							tickCount = maxTicks;
						
						((GambleInfoPresenter)currentPresenter).setWinLines (tickCount);

						currentPresenter.addListener (showNextWinRunnable);
						
						if (bonusHighlight) {
							// Null win and positions make the step show only the text and ticks.
							currentPresenter.start (null, null);
						} else {
							currentPresenter.start (wins[nextIndex], wins[nextIndex].getWinPositions (symbolBuffer, symbolPositions));
						}
						// currentIndex is not advanced, so when this gamble step ends the same win
						// is presented normally.
						return;
					}
				}
			}
			
			currentIndex++;
	
			// The pass ends when the index runs past the list or the current step reports not
			// finished.
			if (currentIndex >= wins.length || (currentPresenter != null && ! currentPresenter.isFinished())) {
				// Stop listeners are told only at the end of the first pass.
				if (state == 0) {
					notifyStopListeners();
				}
				
				currentIndex = -1;
				state++;
				
				// Starts the next pass directly while passes remain and the last step reports
				// finished; otherwise the run ends and the highlight grid is cleared.
				if (state < maxCycles && currentPresenter != null && currentPresenter.isFinished()) {
					showNextWin2();
				} else {
					running = false;
					currentPresenter = null;
					symbolHighlight.reset();
				}
			} else {
				// A null entry ends the whole run at once, with no further passes.
				if (wins[currentIndex] == null) {
					notifyStopListeners();
					running = false;
					currentPresenter = null;
				} else {
					// Labels and ways wins play the bonus sound; in repeat passes or instant mode
					// they are skipped, and in the first pass they still get a step.
					if (wins[currentIndex] instanceof Label || wins[currentIndex] instanceof SimpleWaysEvaluatorBase) {
						if (soundPlayer != null && layout != null && layout.getBonusSymbol() != null)
							soundPlayer.playOnce (layout.getBonusSymbol(), 10);
						if (state != 0 || instant) {
							showNextWin2();
							return;
						}
					}
					// The last argument is true only in the first, non-instant pass.
					currentPresenter = presenterFactory.createPresenter (wins, currentIndex, ! (state != 0 || instant));
					
					// A step that reports false here is neither started nor given the next-win
					// callback.
					if (currentPresenter.isFinished()) {
						if (layout != null) {
							int fitCount = findHighlightableIndex();
							// The bonus sound plays only for the first win of the first
							// non-instant pass, and only when a leading run of highlightable wins
							// exists.
							if (fitCount != -1 && state == 0 && !instant && currentIndex == 0) {
								if (soundPlayer != null && layout.getBonusSymbol() != null){
									// With 3 fitting wins, 5 columns and a rate multiplier of 2
									// the player gets 2 and 17.
									double sum = (fitCount * layout.getColumnCount()) + layout.getRateMultiplier();
									soundPlayer.playWithEndAction (layout.getBonusSymbol(), null, layout.getRateMultiplier(), sum);
									// Records the queue time when the bonus sound started, which
									// getStartTime returns.
									startTime = context.currentTime();
								}
							} 
						}
						// The callback is added before start, so a step that ends inside start
						// still advances the switcher.
						currentPresenter.addListener (showNextWinRunnable);
						currentPresenter.start (wins[currentIndex], wins[currentIndex].getWinPositions (symbolBuffer, symbolPositions));
						notifyStartListeners();
					}
				}
			}
		}
	}

	public int getStartTime() {
		return startTime;
	}
}
