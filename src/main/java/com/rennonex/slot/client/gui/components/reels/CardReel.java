/*
 * Runs a reel made of face-down cards instead of a scrolling strip. The reel symbols sit in
 * symbols2, and each attached CardReveal cell i shows the symbol at stopPosition + i, wrapping
 * around. The state goes from 0 to 1 in start and to 2 in stopAnimated, and resetCards sets it
 * back to 0. start schedules showCardsTask, and stopAnimated schedules turnCardsTask. stop cancels
 * both, pauses the running cells and turns the remaining cells at once. Each batch of per-cell
 * runners is kept in pendingTasks, so that a newer batch can cancel the older one.
 */
package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core2.CallbackRunner;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Vector;

public class CardReel extends AbstractReel {

	static final Logger LOG = Check.getChannel("slot.client");
	/** internal variables */
	private char[] symbols2;
    /**
     * Zero is the idle value; start accepts only 0, and resetCards returns the reel to it.
     */
    private int state; // 1 - running, 2 - stopping
    /**
     * Set by setReelIndex and passed as the argument of the showCard cell action; it is kept apart
     * from getReelIndex().
     */
    private int reelIndex2;
    /**
     * Gap between neighbouring cells in turnCards2: cell i gets its turnCard i * turnDelay after
     * the call.
     */
    private int turnDelay;
    /**
     * Used twice: as the argument of each turnCard action, and in stop as the wait before
     * finalStop.
     */
    private int stopDelay;

	/**
	 * Index in symbols2 of the symbol for cell 0.
	 */
	private int stopPosition;
	
	private CardReelCallbacks callbacks;
	private Runnable showCardsTask;
	private Runnable turnCardsTask;
	
	private CardReveal[] cells;
	private SoundPlayer display;
	private Sound symbolSource;
	private Vector cardList;
	/**
	 * Runners created by scheduleCardTasks, kept so that cancelScheduledTasks can withdraw them
	 * from the scheduler.
	 */
	private Vector pendingTasks;
	
	public CardReel(Container parent, TimedTaskQueue scheduler, int reelIndex, Texture[] onImages, ReelGeometry layout) {
		
		super(parent, scheduler, reelIndex, onImages, layout);
		
		callbacks = new CardReelCallbacks(this);
		showCardsTask = new CallbackRunner(callbacks, "showCards");
		turnCardsTask = new CallbackRunner(callbacks, "turnCards");
		
		// creates cells:
		this.cells = new CardReveal[getLayout().step];
		// There is one cell per layout row, and cell i receives i * margin as its second
		// coordinate argument. Every slot is filled here, which is why setSymbolImage can skip the
		// null checks.
		for (int i = 0; i < cells.length; i++) {
			cells[i] = new CardReveal(this, 0
				, i * getLayout().margin, getLayout().offset
				, getLayout().margin
				, callbacks, scheduler, getPainter(), i);
		}
			
		// Both vectors start out empty so that the loops and size checks work before setCardList
		// is called.
		this.cardList = new Vector();
		this.pendingTasks = new Vector();
	}


	/**
	 * Tells every listener from getListeners(), in order, which symbol was revealed in which row.
	 */
	public void unveilSymbol(char symbol, int index) {
		Vector list = getListeners();
		int size = list.size();
		for (int i = 0; i < size; ++i) {
			((ReelListener) list.elementAt(i)).onSymbol(this, symbol, index);
		}
		if (LOG.logInfo) {
			LOG.info( "-> Symbol '" + symbol + "' has been unveiled in row " + index + " of reel " + getReelIndex());
		}
	}
	
	@Override
	public void start(int startDelay) {
		Check.check(state == 0, "Can only start a stopped reel");
		state = 1;

		// The cards are first shown only after startDelay has passed, through showCardsTask.
		getScheduler().scheduleAfter(showCardsTask, startDelay);
	}
	
	@Override
	public void stop(int startIndex, char[] newSymbols) {
		Check.check(state != 0, "Can't stop a not running reel");
		
		stopPosition = startIndex;
		// A null newSymbols keeps the current symbols2, so only the stop position changes.
		if (newSymbols != null) {
			symbols2 = newSymbols;
		}

		// Both reel-level runners are cancelled so that a show or turn still waiting cannot fire
		// after the stop.
		getScheduler().cancel(showCardsTask, false);
		getScheduler().cancel(turnCardsTask, false);

		// we need to pause all current animations
		updateCards(true, false, true);
		cancelScheduledTasks();

		// The faces are updated to the new stop window before any cell turns.
		refreshCells();
		
		int cnt = 0;
		for (int i = 0; i < cells.length; ++i) {
			if (LOG.logInfo) {
				LOG.info( "Is finished: " + cells[i].isTurning() + " - is running: " + cells[i].isRunning() );
			}
			// Only attached cells that are not yet turning are turned right away; cells already
			// turning are left to finish. cnt counts the cells turned here.
			if (cells[i] != null && cells[i].isAttached() && !cells[i].isTurning()) {
				++cnt;
				cells[i].startIdle();
				cells[i].hideFront();
				getScheduler().scheduleNow(new CallbackRunner(cells[i], "turnCard " + stopDelay));
			}
		}

		// When no cell needed turning, finalStop runs now. Otherwise it waits stopDelay, for
		// example 300 after two immediate turns.
		if (cnt == 0) {
			getScheduler().scheduleNow(new CallbackRunner(callbacks, "finalStop"));
		} else { 
			getScheduler().scheduleAfter(new CallbackRunner(callbacks, "finalStop"), stopDelay);
		}
	}
	
	@Override
	public void stopAnimated(int stopIndex, char[] newSymbols, int delay) {
		
		// Only state 2 is rejected, so this also works from idle. A null newSymbols reuses
		// symbols2.
		if (newSymbols == null) {
			newSymbols = symbols2;
		}
		Check.check(state != 2, "Can't stop if reel is already stopping");
		
		state = 2;
		this.symbols2 = newSymbols;
		this.stopPosition = stopIndex;
		
		refreshCells();
		getScheduler().scheduleAfter(turnCardsTask, delay);
	}

	public void setSymbolImage(Texture cardBack) {
		for (int i = 0; i < cells.length; ++i) {
			cells[i].setBackImage(cardBack);
		}
	}
	
	public void setSymbolSource(Sound symbolSource, SoundPlayer display) {
		this.symbolSource = symbolSource;
		this.display = display;
	}

	/**
	 * Cancels the previous batch first, so only one batch is ever pending. Each attached cell gets
	 * a runner for action + " " + index. With progressive set, cell i waits i * delay, so delay
	 * 200 gives 0, 200 and 400 for three cells; otherwise every cell waits delay.
	 */
	protected void scheduleCardTasks(String action, int index, int delay, boolean progressive) {
		cancelScheduledTasks();
		
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i] != null && cells[i].isAttached()) {
				pendingTasks.add(new CallbackRunner(cells[i], action + " " + index));
				// lastElement is the runner that was just added.
				getScheduler().scheduleAfter((Runnable) pendingTasks.lastElement(), ((progressive ? i : 1) * delay));
			}
		}
	}
	
	/**
	 * The display field is shared with setSymbolSource, so whichever call comes last sets the
	 * player.
	 */
	public void setCardList(Vector cardList, SoundPlayer display) {
		this.cardList = cardList;
		this.display = display;
	}

	/**
	 * Only cells that are currently running get the three pause flags.
	 */
	protected void updateCards(boolean freezeAnimation, boolean freezeSound, boolean freezeSpecials) {
		
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i] != null && cells[i].isAttached() && cells[i].isRunning()) {
				cells[i].setPaused(freezeAnimation, freezeSound, freezeSpecials);
			}
		}
	}

	@Override
	public void setSymbols(char[] symbols, int startIndex) {
		
		// Rotates the input so that symbols2[0] is symbols[startIndex]: ABCD with startIndex 1
		// becomes BCDA. Cell 0 then shows index 0.
		stopPosition = 0;
		symbols2  = new char[symbols.length];
		for (int i = 0; i < symbols.length; i++) {
			symbols2[i] = symbols[(startIndex + i) % symbols2.length];
		}
		
		refreshCells();
		prepareCells();
	}
	
	@Override
	public void exchangeSymbols(char[] newSymbols, int startIndex) {
		// Rewrites the rotated contents in place; stopPosition and the cell faces stay as they are
		// until the next refreshCells.
		Check.check(symbols2.length == newSymbols.length, "Reel set to be exchanged must have the same length as the old reel set!");
		for (int i = 0; i < symbols2.length; i++) {
			if (i < newSymbols.length) {
				symbols2[i] = newSymbols[(startIndex + i) % newSymbols.length];
			}
		}
	}

	public void setReelIndex(int reelIndex) {
		this.reelIndex2 = reelIndex;
	}

	@Override
	public boolean isSpinning() {
		// True while running and while stopping.
		return state != 0;
    }


	public void setTurnDelay(int turnDelay) {
		this.turnDelay = turnDelay;
	}


	public void setStopDelay(int stopDelay) {
		this.stopDelay = stopDelay;
	}


	
	/*
	 * ############################# SCHEDULED RUNNERS  ########################
	 */

 	protected void displayCards() {
		if (display != null && symbolSource != null) {
			// The last argument comes from the reel index: reel 0 gives -0.8, reel 2 gives 0, and
			// reel 4 gives 0.8.
			display.playWithEndAction(symbolSource, null, 0, 0, 100, (getReelIndex() - 2) * 0.4);

		}
	}

 	protected void displayCard(int index) {
		// An index beyond the card list plays nothing.
		if (display != null && cardList != null && index < cardList.size()) {
			display.playWithEndAction((Sound) cardList.elementAt(index), null, 0, 0, 100, (getReelIndex() - 2) * 0.4);
		}
	}
	
 	protected void turnCards2() {
		if (LOG.logInfo) {
			LOG.info( "turnCards() was called at " + getScheduler().currentTime() + " for reel " + getReelIndex());
		}
		
		getScheduler().cancel(showCardsTask, false);
		
		// Pauses animation, sound and specials, then turns the cards one after another, turnDelay
		// apart, with stopDelay as the action argument.
		updateCards(true, true, true);

		scheduleCardTasks("turnCard", this.stopDelay, this.turnDelay, true);
	}
	
 	protected void prepareCells() {
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i] != null && cells[i].isAttached()) {
				cells[i].showFront();
			}
		}
	}
	
	protected void refreshCells() {
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i] != null && cells[i].isAttached()) {
				// Example: with 5 symbols and stopPosition 3, cell 2 wraps around to symbols2[0].
				char symbol = symbols2[(stopPosition + i) % symbols2.length];
				cells[i].setFrontImage(getSymbol(symbol));
				cells[i].setSymbol(symbol);
			}
		}
	}
	
	protected void cancelScheduledTasks() {
		for (int i = 0; i < pendingTasks.size(); ++i) {
			getScheduler().cancel((Runnable) pendingTasks.elementAt(i), false);
		}
		
		// Emptying the vector keeps cancelled runners from being cancelled again by the next
		// batch.
		pendingTasks.clear();
	}

	protected int countRunningCells() {
		int cnt = 0;
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i] != null && cells[i].isAttached() && cells[i].isRunning()) {
				++cnt;
			}
		}
		
		return cnt;
	}

	protected void showCards2() {
		if (LOG.logInfo) {
			LOG.info( "showCards() was called at " + getScheduler().currentTime() + " for reel " + getReelIndex());
		}

		updateCards(true, true, true);
		// Every cell gets showCard at the same moment (delay 0, not progressive), followed by the
		// reel sound and the start notification.
		scheduleCardTasks("showCard", this.reelIndex2, 0, false);
		displayCards();
		
		notifyStarted();
	}

	protected void resetCards() {
		// Going back to 0 allows start again; the turning flags are cleared before the listeners
		// hear of the stop.
		state = 0;
		for (int i = 0; i < cells.length; ++i) {
			if (cells[i] != null && cells[i].isAttached()) {
				cells[i].setTurning(false);
			}
		}
		
		notifyStopped();
	}
}
