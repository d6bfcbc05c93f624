/*
 * Drives the reel display of a five-reel, three-row slot view built on GameView. It finds the
 * reels whose winning column shows a 'P', redraws them with staged symbol rows from SYMBOLS, and
 * upgrades lower symbols elsewhere by the accumulator's stage. It also routes win presentations
 * and picks win sounds. getReelWinFlags is the gate: when it returns null, several methods skip
 * their special work or fall back to GameView. symbolStates is shared state: updateReels refreshes
 * its visible-symbol column and setReelSymbol records what was last drawn, which applyReelStates,
 * updateFreeSpins and refreshBoard later read.
 */
package com.rennonex.slot.client.pharaohstomb.reels;

import com.rennonex.core2.IntParser;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.Button2;
import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.state.CollectWinState;
import com.rennonex.slot.client.gui.state.DecideGambleState;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;
import com.rennonex.slot.client.gui.state.WinAnimationsState;
import com.rennonex.slot.client.pharaohstomb.bonus.FreeGameEndState;
import com.rennonex.slot.client.pharaohstomb.bonus.FreeGameState;
import com.rennonex.slot.client.pharaohstomb.bonus.GuiStateReelsStopped;
import com.rennonex.slot.client.pharaohstomb.bonus.GuiStateReelsStopping;
import com.rennonex.slot.client.pharaohstomb.bonus.GuiStateWinAnimations;
import com.rennonex.slot.client.pharaohstomb.bonus.SuperGameState;
import com.rennonex.slot.client.skin.HandlerChain;

public class PharaohsTombGame extends GameView {
	/**
	 * Each row gives the three symbols, top to bottom, that a flagged reel shows at one stage.
	 * Callers clamp the row with Math.min(..., 6), the last of these seven rows. Row 0 is also
	 * used for the fully highlighted look, and refreshBoard matches a reel's top cell against the
	 * first column of every row.
	 */
	public static final char[][] SYMBOLS = {
		{'T','M','B'},
		{'Z','V','C'},
		{'Z','V','D'},
		{'Z','V','E'},
		{'Z','U','G'},
		{'Z','X','I'},
		{'1','Y','O'},
	};
	
	/**
	 * Ids are drawn once at class load and shared by all instances; they tag containers so later
	 * calls can find them again with findById.
	 */
	public static final int topPanelId = Widget.newId();
	public static final int bonusPanelId = Widget.newId();
	public static final int[] winLabelIds = {Widget.newId(), Widget.newId(), Widget.newId()};
	public static final int reelsPanelId = Widget.newId();
	/**
	 * Indexed [reel][row], matching the 5x3 frames placed by layoutReelFrames.
	 */
	public static final int reelFrameIds[][] = {{Widget.newId(), Widget.newId(), Widget.newId()}, {Widget.newId(), Widget.newId(), Widget.newId()}, {Widget.newId(), Widget.newId(), Widget.newId()}, {Widget.newId(), Widget.newId(), Widget.newId()}, {Widget.newId(), Widget.newId(), Widget.newId()}};

	public static final int jackpotPanelId = Widget.newId();
	
	public static final int freeSpinsPanelId = Widget.newId();

	public static final int gamblePanelId = Widget.newId();	

   	/**
   	 * Null until the first showTopPanel call allocates five slots; later calls detach and clear
   	 * those slots.
   	 */
   	private Widget[] cachedWidgets = null;
	/**
	 * Evaluated per instance after the GameView constructor returns; true when either setting
	 * parses to 1. It zeroes the free-spin indicator state and switches win sounds to four
	 * buckets.
	 */
	private boolean html5Mode = IntParser.parseInt(this.getSettings().getProperty("html5")) == 1 || IntParser.parseInt(this.getSettings().getProperty("onebutton")) == 1;
	// symbolStates[r][s][0...1]: [reel][position][state]
    private char[][][] symbolStates = new char[5][3][2];
    
    public PharaohsTombGame(SpinState2 model, HandlerChain skin, Container topPanel, TimedTaskQueue alarms, GuiStateManager back, SlotEventDispatcher lp, PlaybackContext glh, NumberFormatter df){
    	super(model, skin, topPanel, alarms, back, lp, glh, df);
	}
    /**
     * Returns null when nothing counts. Only PaylineWin and SpecialSymbol entries are counted, and
     * zero-paying 'P' scatters are set to null inside the array returned by getWins().
     */
    private ReelPattern[] getActiveWins() {
    	ReelPattern[] allWins = this.getGameState().getWinArray();
    	ReelPattern[] activeWins = null;
    	if(allWins != null){
    		int count = 0;
    		for(int i=0; i<allWins.length; i++){
    			if(allWins[i] instanceof PaylineWin){
    				count++;
    			}
    			else if(allWins[i] instanceof SpecialSymbol){
    				if(((SpecialSymbol)allWins[i]).symbol=='P' && ((SpecialSymbol)allWins[i]).cash <= 0){ // 'P' scatter wins without payout are filtered out
    					allWins[i]=null;
    				}	
    				else{
    					count++;
    				}
    			}
    		}
    		// When nothing was removed, the original array is returned as is; a zero count falls
    		// through to null. Example: Payline, zero-cash 'P', Payline gives count 2, so a
    		// two-element copy of the line wins is built.
    		if(count == allWins.length || count <= 0){
    			activeWins = allWins;
    		}
    		else {
    			activeWins = new ReelPattern[count];
    			count = 0;
    			for(int i=0; i<allWins.length; i++){
    				if(allWins[i] != null){
    					activeWins[count] = allWins[i];
    					count++;
    				}
    			}
    		}
    		if(count > 0){
    			return activeWins;
    		}
    	}
    	return null;
    }
    /**
     * max_reels of -1 means "use the number of flagged reels"; reel of -1 means every reel.
     * afterWins selects per-reel stage rows instead of one shared row.
     */
    private void updateReels(final int reel, final int max_reels, boolean highlightAll, boolean afterWins, boolean afterNewSymbol){
		PharaohsTombGame gvc = this;
		for(int ireel=0; ireel<5; ireel++){
			for(int ipos=0; ipos<3; ipos++){			
				// Column 0 holds the symbol visible at this row, wrapping the stop plus offset
				// modulo the reel length. Column 1 is only seeded while still zero, as after
				// construction or resetSymbolStates.
				gvc.symbolStates[ireel][ipos][0] = gvc.getGameState().getReelSet().symbolAt(ireel, (gvc.getGameState().getReelStops()[ireel]+ipos) % gvc.getGameState().getReelSet().reelLength(ireel));
				if(gvc.symbolStates[ireel][ipos][1] <= 0){
					gvc.symbolStates[ireel][ipos][1] = gvc.symbolStates[ireel][ipos][0];
				}	
			}
		}
		boolean expanded = gvc.getGameState().getAccumulator().hasLines();
		// Null means no winning column shows a 'P'; then only the refresh above happens.
		boolean[] reelWF = gvc.getReelWinFlags();
		if(reelWF != null){
			// Stays 0 when the accumulator reports all winning; otherwise it is the flagged-reel
			// count or the caller's max_reels.
			int freeSpinReelWinCount = 0;
			if(!gvc.getGameState().getAccumulator().isAllWinning()){
				if(max_reels == -1){
					for(int i=0; i<reelWF.length; i++){
						if(reelWF[i]){
							freeSpinReelWinCount++;
						}
					}
				}
				else{
					freeSpinReelWinCount = max_reels;
				}
			}
			int symbolStage = gvc.getGameState().getAccumulator().getStage();
			if(symbolStage >= 6){
				highlightAll = true;
			}
			ReelGrid redrawable = (ReelGrid)this.getComponents().findById(GameView.componentIdCounters);
			// Counts flagged reels left of the current one; it is advanced at the end of each
			// pass, flagged or not.
			int reelWinCount = 0;
			for(int ireel=0; ireel<5; ireel++){
				if(reelWF[ireel] && (reel == -1 || ireel == reel)){
					int display_state = 0;
					// Example, stage 2, flagged reels 1 and 3, reel -1, max_reels -1: without
					// lines both reels get display state 1 (row 0); with lines they get row
					// min(2+2,6)=4, or with afterWins rows 2 and 3.
					if(highlightAll || (ireel != reel && ((!expanded && max_reels == -1) ||
						(max_reels > -1 && reelWinCount > max_reels - (afterNewSymbol ? 1 : 0))))){
						display_state = 1;
					}
					// Once the stage plus earlier flagged reels reaches 6 the reel is shown
					// highlighted.
					if(display_state==0 && symbolStage+reelWinCount >= 6){
						display_state = 1;
					}
					for(int ipos=0; ipos<3; ipos++){
						gvc.setReelSymbol(redrawable, ireel, ipos,
							PharaohsTombGame.SYMBOLS[display_state!=0 ? 0 : (afterWins ? Math.min(symbolStage+reelWinCount, 6) : Math.min(symbolStage+(freeSpinReelWinCount), 6))][ipos]);
					}
				}
				else{
					// Unflagged or unrequested reels are only upgraded, and only before wins;
					// cells whose symbol does not change are not redrawn.
					if(!afterWins){
						for(int ipos=0; ipos<3; ipos++){
							char sym_old = gvc.symbolStates[ireel][ipos][0];
							char sym_new = gvc.upgradeSymbol(sym_old, Math.min(symbolStage+(freeSpinReelWinCount), 6));
							if(sym_old != sym_new){
								gvc.setReelSymbol(redrawable, ireel, ipos, sym_new);
							}
						}
					}
				}			
				reelWinCount = reelWF[ireel] ? reelWinCount+1 : reelWinCount;
			}
		}
    }
    /**
     * The cell's background transform is read before replaceSymbol and put on the cell looked up
     * afterwards, so a highlight survives the swap. The drawn symbol is recorded in symbolStates
     * column 1.
     */
    private void setReelSymbol(ReelGrid redrawable, int reel, int pos, char sym){
    	ColorTransform ct = null;
    	Container hlcontainer = (Container)redrawable.getCell(reel, pos);
    	if(hlcontainer != null){
    		ct = hlcontainer.getBackground();
    	}
    	redrawable.replaceSymbol(reel, pos, sym);
    	if(ct != null){
        	hlcontainer = (Container)redrawable.getCell(reel, pos);
    		hlcontainer.setBackground(ct);
    	}
    	this.symbolStates[reel][pos][1] = sym;
    }
	/**
	 * reelWF must be non-null here; startWinPresentation only calls this when it is.
	 */
	private void showWins(ReelPattern[] wins, boolean playWinLoopAfterThis, boolean reelWF[]){
		int currentState = this.getEventBus().getCurrentStateId();
		// With lines in one of these four states, a running presentation is only skipped and no
		// new one starts.
		if(this.getGameState().getAccumulator().hasLines() && reelWF != null &&
			(currentState == ReelsStoppingState.stateId || currentState == WinAnimationsState.ID ||
			currentState == DecideGambleState.ID || currentState == CollectWinState.ID)){
			if(this.getReelController() != null && this.getReelController().isRunning()){
				this.getReelController().skipWins();
			}
		}
		else{
			boolean noScoring = !playWinLoopAfterThis && !this.getGameState().getAccumulator().hasLines();
			char[][] showSymbols = this.buildSymbolGrid(reelWF);
			// Any running presentation is stopped before the layout is reset, so the new one
			// starts clean.
			if(this.getReelController().isRunning()){
				this.getReelController().skipWins();
			}
			this.getReelController().setLayout(this.getPaytable(), this.getSettings().getSoundPlayer());
			// Works on a copy, so nulling zero-cash 'P' entries below leaves the caller's array
			// untouched.
			ReelPattern[] displayWins = new ReelPattern[wins.length];
			for(int i=0; i<displayWins.length; i++){
				displayWins[i] = wins[i];
			}
			int winCount = 0;
			for(int i=0; i<displayWins.length; i++){
				if(displayWins[i] instanceof PaylineWin){
					// Line wins are rewrapped as Button2 with the same fields plus a symbol
					// string.
					displayWins[i] = new Button2(displayWins[i].symbol, ((PaylineWin)displayWins[i]).reelIndex, displayWins[i].startIndex, displayWins[i].count, displayWins[i].freeSpins, displayWins[i].multiplier, displayWins[i].cash, displayWins[i].games, "5PTMBZVC");
					winCount++;
				}
				else if(displayWins[i] instanceof SpecialSymbol){
					if(((SpecialSymbol)displayWins[i]).symbol=='P' && ((SpecialSymbol)displayWins[i]).cash <= 0){
						displayWins[i]=null;
					}
					else{
						winCount++;
					}
				}
			}
			if(winCount != displayWins.length && winCount > 0){
				ReelPattern[] tmpWins = new ReelPattern[winCount];
				winCount = 0;
				for(int i=0; i<displayWins.length; i++){
					if(displayWins[i] != null){
						tmpWins[winCount] = displayWins[i];
						winCount++;
					}
				}
				displayWins = tmpWins;
			}
			// Stops are all zero, so the presentation reads each reel of the built grid from index
			// 0.
			if(winCount > 0){
				this.getReelController().startWins(this.insertExtraSymbols(displayWins), new int[(showSymbols.length)],
					new ReelSet(showSymbols), playWinLoopAfterThis);
			}
		}
	}
	/**
	 * At stage 0, a flagged reel keeps only its first win-position cell, using row 0 of SYMBOLS,
	 * and every other cell becomes '5'. At any later stage the whole reel takes row 1.
	 */
	private char[][] buildSymbolGrid(boolean reelWF[]) {
		char[][] showSymbols = null;
 		showSymbols = CellPositions.buildSymbolGrid(this.getGameState().getReelStops(), this.getGameState().getReelSet(),
			this.getLayout().step);
		// replace the symbols on reels that hold a 'P' symbol
		final CellPositions winSymbols = this.getGameState().getPositions();
		for(int ireel=0; ireel<showSymbols.length; ireel++){
			if(reelWF[ireel]){
				int symbolStage = this.getGameState().getAccumulator().getStage();
				boolean reel_open = false;
				for(int ipos=0; ipos<showSymbols[ireel].length; ipos++){
					char s = '\0';
					// Example, stage 0, win cells (2,1) and (2,2): row 0 becomes '5', row 1 gets
					// SYMBOLS[0][1] and opens the reel, so row 2 also becomes '5'.
					if(symbolStage == 0){
						if(!reel_open && winSymbols.contains(ireel, ipos)){
							s = PharaohsTombGame.SYMBOLS[0][ipos];
						}
						else{
							s = '5';
						}
					}
					else {
						s = PharaohsTombGame.SYMBOLS[1][ipos];
					}
					showSymbols[ireel][ipos] = s;
					if(s != '5'){
						reel_open = true;
					}
				}
			}
		}
		return showSymbols;
	}
    /**
     * Unhides and empties the jackpot panel, then detaches and clears each cached widget, or
     * allocates the five-slot cache on first use, and returns the panel for the caller to fill.
     */
    public Container showTopPanel() {
		Container topPanel = (Container)this.getComponents().findById(PharaohsTombGame.jackpotPanelId);
		topPanel.setHidden(false);
		topPanel.removeAll();
		if(this.cachedWidgets != null){
			for(int i=0; i<this.cachedWidgets.length; i++){
				if(this.cachedWidgets[i] != null && this.cachedWidgets[i].isAttached()){
					this.cachedWidgets[i].removeFromParent();
				}
				this.cachedWidgets[i] = null;
			}
		}
		else{
			this.cachedWidgets = new Widget[5];
		}		
		return topPanel;
	}
    public void layoutReelFrames(){
    	// Frames are reused when found by tag and emptied; otherwise they are created under the
    	// reels panel and tagged.
    	Container reelsPanel = (Container)this.getComponents().findById(PharaohsTombGame.reelsPanelId);
    	// 1198 x 666 is four 244-pixel columns plus one 222-pixel frame (4*244+222) by three
    	// 222-pixel rows.
    	reelsPanel.onPositionChanged(1198, 666);
    	reelsPanel.setPosition(this.getSkin().getReelsX(), this.getSkin().getReelsY());
    	for(int ireel=0; ireel<5; ireel++){
    		for(int ipos = 0; ipos<3; ipos++){
		    	Container reelFrame = (Container)this.getComponents().findById(PharaohsTombGame.reelFrameIds[ireel][ipos]);
				if(reelFrame == null){
					reelFrame = new Container(reelsPanel);
					reelFrame.setTag(PharaohsTombGame.reelFrameIds[ireel][ipos]);
				}
				else{
					reelFrame.removeAll();
				}	    		
				// A 244-pixel column pitch with 222-pixel frames leaves a 22-pixel gap; reel 2,
				// row 1 lands at (488, 222).
				int w = 244 - 22;
				int h = 222;
		    	reelFrame.onPositionChanged(w, h);
    			reelFrame.setPosition(ireel*244, ipos*(666/3));
    		}
    	}
    }
    // symbols below the given stage are replaced by the symbol of that stage
    public char upgradeSymbol(char s, int ic){
    	// Stages 2 to 6 target 'W', 'N', 'S', 'F' and 'H', and every lower symbol in that order
    	// becomes the target. Example: stage 4 turns 'W' into 'S' but leaves 'F' and 'H'. Stages
    	// of 1 or less, and other characters, are returned unchanged.
    	char out = s;
		if(!(ic == 0 || ic == 1)){
			if(ic == 2){
				if(s == 'R'){
					out = 'W';
				}
			}
			else if( ic == 3){
				if(s == 'W' || s == 'R'){
					out = 'N';
				}
			}
			else if( ic == 4){
				if(s == 'N' || s == 'W' || s == 'R'){
					out = 'S';
				}
			}
			else if( ic == 5){
				if(s == 'S' || s == 'N' || s == 'W' || s == 'R'){
					out = 'F';
				}
			}
			else if( ic >= 6){
				if(s == 'F' || s == 'S' || s == 'N' || s == 'W' || s == 'R'){
					out = 'H';
				}
			}
		}
		return out;
    }
	public ReelSet applyReelStates(ReelSet reels, int[] reel_states, int max_reels, boolean highlightAll, boolean afterWins) {
		boolean[] reelWF = this.getReelWinFlags();
		// Every reel is copied into new arrays, so the ReelSet passed in is not written by this
		// method.
		char[][] reelString = new char[5][];
		for(int i=0; i<5; i++){
			char[] rintern = reels.getReelSymbols(i);
			reelString[i] = new char[rintern.length];
			for(int j=0; j<rintern.length; j++){
				reelString[i][j] = rintern[j];
			}
		}
		
		
		if(reelWF != null){
			int symbolStage = highlightAll ? 0 : this.getGameState().getAccumulator().getStage(),
				reelWinCount = 0;
			boolean replaceStates = false;
			// After wins, flagged reels take the symbols last drawn instead of a stage row.
			if(!highlightAll && afterWins && PharaohsTombGame.this.symbolStates != null){
				replaceStates = true;
			}
			for(int ireel=0; ireel<5; ireel++){
				if(reelWF[ireel]){
					// reelWinCount still advances for skipped reels; max_reels 1 writes the first
					// two flagged reels and skips the third.
					if(max_reels != -1 && max_reels < reelWinCount){
						reelWinCount++;
						continue;
					}
					if(replaceStates){
						for(int ipos=0; ipos<3; ipos++){
							// The three visible cells start at this reel's stop and wrap past the
							// strip's end.
							reelString[ireel][(reel_states[ireel]+ipos) % reelString[ireel].length] = PharaohsTombGame.this.symbolStates[ireel][ipos][1];
						}
					}
					else{
						for(int ipos=0; ipos<3; ipos++){
							reelString[ireel][(reel_states[ireel]+ipos) % reelString[ireel].length] = PharaohsTombGame.SYMBOLS[symbolStage][ipos];
						}
					}
					reelWinCount++;
				}
			}
			// After wins, the whole strip of every reel is upgraded. Example: stage 1 with three
			// flagged reels gives level 4, so 'R', 'W' and 'N' become 'S'.
			if(afterWins){
				int ui = Math.min(this.getGameState().getAccumulator().getStage()+reelWinCount, 6);
				for(int ireel=0; ireel<5; ireel++){
					for(int ipos=0; ipos < reelString[ireel].length; ipos++){
						reelString[ireel][ipos] = this.upgradeSymbol(reelString[ireel][ipos], ui);
					}
				}					
			}
		}
		return new ReelSet(reelString);
	}
	@Override
	protected WinStep createPresenter(ReelPattern[] wins, int index, boolean flag) {
    	return super.createPresenter(wins, index, flag);
    }
	@Override
	public void registerStates() {
    	// The custom states are added after the base ones from super.registerStates().
    	super.registerStates();
	    this.getEventBus().addState(new PharaohsTombBetScreen(this));
	    this.getEventBus().addState(new PharaohsTombIdleScreen(this));
	    this.getEventBus().addState(new PharaohsTombHelpScreen(this));
	    this.getEventBus().addState(new PharaohsTombPaytableScreen(this));
	    this.getEventBus().addState(new PharaohsTombMainScreen(this));
	    this.getEventBus().addState(new PharaohsTombWinScreen(this));
	    this.getEventBus().addState(new PharaohsTombFreeSpinsScreen(this));
	    this.getEventBus().addState(new PharaohsTombInfoScreen(this));
		this.getEventBus().addState(new GuiStateReelsStopping(this));
		this.getEventBus().addState(new PharaohsTombLossScreen(this));

		this.getEventBus().addState(new GuiStateReelsStopped(this));
		this.getEventBus().addState(new GuiStateWinAnimations(this));
		this.getEventBus().addState(new SuperGameState(this));
		this.getEventBus().addState(new FreeGameEndState(this));
		
		this.getEventBus().addState(new FreeGameState(this));
    }
    /**
     * Labels are laid out before the reel frames.
     */
    public void showBonusPanel(int state){
    	this.showBonusLabels(state);
    	this.layoutReelFrames();
    }    
    public void updateReelsDefault(int reel, int maxReels){
    	// The only path that passes afterNewSymbol, which lowers the threshold for highlighting
    	// reels past max_reels by one.
    	this.updateReels(reel, maxReels, false, false, true);
    }
    public void updateReelsWithFlags(int reel, boolean highlightAll, boolean afterWins){
    	this.updateReels(reel, -1, highlightAll, afterWins, false);
    }
    /**
     * With blinkCurrent set and no lines, the current reel indicator is stopped; otherwise a level
     * is computed and spun.
     */
    public void updateFreeSpins(boolean blinkCurrent){
		int ic = 0;
		if(!blinkCurrent || this.getGameState().getAccumulator().hasLines()){
			ic = this.getGameState().getAccumulator().getStage();
			int highestSymbolState = -1;
			boolean[] reelWF = this.getReelWinFlags();
			// At stage 0 a level is only shown when all are winning.
			if(ic == 0){
				if(this.getGameState().getAccumulator().isAllWinning()){
					highestSymbolState = 0;
				}
			}
			else if(ic > 0){
				if(reelWF == null){
					highestSymbolState = ic-1;
				}
				else {
					int remaining = 0;
					if(!this.getGameState().getAccumulator().isAllWinning()){
						// Counts reels of any kind whose last drawn top cell is 'T', subtracted
						// from the flagged count.
						int T_counter = 0;
						for(int ireel=0; ireel<5; ireel++){
							if(this.symbolStates[ireel][0][1] == 'T'){
								T_counter++;
							}
						}
						int m = 0;
						for(int i=0; i<reelWF.length; i++){
							if(reelWF[i]){
								m++;
							}
						}
						remaining = m-T_counter;
					}
					// Example: stage 2, three flagged reels, one showing 'T' gives min(2+2,6)-1 =
					// 3.
					highestSymbolState = Math.min(remaining+ic, 6) -1;
				}
			}
			if(highestSymbolState > -1){
				// In HTML5 or one-button mode the level passed is always 0.
				this.getStatusController().spinReel(!this.isHtml5Mode() ? highestSymbolState : 0);
			}
		}
		else {
			this.getStatusController().stopCurrentReel();
		}
    }    
	/**
	 * withTwirkling and scale reach updateReels as highlightAll and afterWins. The board is spun
	 * first, then stage symbols are redrawn over it.
	 */
	public void refreshBoard(boolean withTwirkling, boolean scale, boolean refreshingMion) {
		ReelGrid redrawable = (ReelGrid)this.getComponents().findById(GameView.componentIdCounters);
		CellPositions winPositions = this.buildWinPositions();
		CellPositions oldSymbols = winPositions;
		boolean exp = this.getGameState().getAccumulator().hasLines();
		// The default idle effect is skipped only when refreshing with lines.
		if(!refreshingMion || !exp){
			redrawable.setIdleEffect(new ColorTransform(47, 0, 29, 0, 36, 0));
		}
		if(exp && !this.getReelController().isRunning()){
			oldSymbols = null;
			boolean[] reelWF = this.getReelWinFlags();
			// Only the first flagged reel whose top cell matches a stage row decides the
			// highlighted set; the labelled break ends the search there.
			if(reelWF != null && this.symbolStates != null){search_loop:
				for(int ireel=0; ireel<5; ireel++){
					if(reelWF[ireel]){
						char s = this.symbolStates[ireel][0][1];
						for(int i=0; i<PharaohsTombGame.SYMBOLS.length; i++){
							if(s == PharaohsTombGame.SYMBOLS[i][0]){
								if(refreshingMion){
									redrawable.setIdleEffect(new ColorTransform(33, 33, 33, 0, 33, 33, 33, 0, 33, 33, 33, 0));
									int m = 0;
									for(int irf=0; irf<5; irf++){
										if(reelWF[irf]){
											m++;
										}
									}
									// Every cell of each flagged reel is listed. Flags on reels 0
									// and 3 give reels {0,0,0,3,3,3} and rows {0,1,2,0,1,2}.
									int[] wr = new int[m*3];
									int[] wp = new int[m*3];
									int ipos = 0;
									for(int irf=0; irf < reelWF.length; irf++){
										if(reelWF[irf]){
											for(int j=0; j<3; j++){
												wr[(ipos*3)+j] = irf;
												wp[(ipos*3)+j] = j;
											}
											ipos++;
										}
									}
									oldSymbols = new CellPositions(wr, wp);
								}
								else {
									// Without refreshingMion, an empty set highlights nothing.
									oldSymbols = new CellPositions(new int[0], new int[0]);
								}
								break search_loop;
							}
						}						
					}
				}
			}
			// When no flagged reel matched, the plain win positions are used.
			if(oldSymbols == null){
				oldSymbols = winPositions;
			}
		}
		redrawable.spin(this.getGameState().getReelStops(), this.getGameState().getReelSet(), oldSymbols);
		this.updateReels(-1, -1, withTwirkling, scale, false); // update state after redraw
	}
	/**
	 * Uses the reel-based presentation when any winning column shows a 'P'; otherwise GameView's.
	 */
	@Override
	public void startWinPresentation(ReelPattern[] wins, boolean playWinLoop) {
		boolean[] reelWF = this.getReelWinFlags();
		if(reelWF != null){
			this.showWins(wins, playWinLoop, reelWF);
		}
		else {
			super.startWinPresentation(wins, playWinLoop);
		}
	}
    
    public void showBonusLabels(final int state){
    	Container bonusPanel = (Container)this.getComponents().findById(PharaohsTombGame.bonusPanelId);
    	bonusPanel.onPositionChanged(1198, 666);
    	bonusPanel.setPosition(this.getSkin().getReelsX(), this.getSkin().getReelsY());
    	// Label i sits over reel column i, at x = i*244. A negative state lays out all three;
    	// state 2 lays out only winLabelIds[1] at x 488; a state of 0 or above 3 lays out none.
    	for(int i=1; i < 3+1; i++){
    		if(state < 0 || i == state){
		    	Container label = (Container)this.getComponents().findById(PharaohsTombGame.winLabelIds[i-1]);
				if(label == null){
					label = new Container(bonusPanel);
					label.setTag(PharaohsTombGame.winLabelIds[i-1]);
				}
				else{
					label.removeAll();
				}
				int w = 244 - 22;
				int h = 666;
		    	label.onPositionChanged(w, h);
    			label.setPosition(i*244, 0);
    		}
    	}
    }
    public void refreshBoardDefault(boolean twirking, boolean scaleSymbols) {
    	this.refreshBoard(twirking, scaleSymbols, false);
    }
	public boolean isHtml5Mode() {
		return this.html5Mode;
	}
	/**
	 * Zeroed entries make the next updateReels reseed the drawn column from the visible symbols.
	 */
	public void resetSymbolStates() {
	    this.symbolStates = new char[5][3][2];
	}
	/**
	 * Returns the live array, so callers share this view's state.
	 */
	public char[][][] getSymbolStates() {
		return this.symbolStates;
	}
	/**
	 * Collects each cell of every active win once. A flagged reel contributes all three of its
	 * rows, and results are listed reel by reel, top row first.
	 */
	public CellPositions buildWinPositions() {
		ReelPattern[] wins = this.getActiveWins(); 
		if(wins != null && wins.length != 0){
			boolean[] reelWF = this.getReelWinFlags();
			boolean[][] tmpP = new boolean[5][3];
			int winSymbCount = 0;
			if(wins != null && wins.length > 0){
				// The symbol grid is built with a step of 3, one per visible row.
				char[][] field = CellPositions.buildSymbolGrid(
					this.getGameState().getReelStops(), this.getGameState().getReelSet(),
					3);
				if(this.getGameState().getReelSetup().getCellPositions() != null){
					for(int iw=0; iw<wins.length; iw++){
						CellPositions winSymbols;
						winSymbols = wins[iw].getWinPositions(field, this.getGameState().getReelSetup().getCellPositions());
						for(int i=0; i<winSymbols.size(); i++){
							int r, p;
							r = winSymbols.getColumn(i);
							p = winSymbols.getRow(i);
							if(!tmpP[r][p]){
								tmpP[r][p] = true;
								winSymbCount++;								
							}
							// Example: a line through (0,1),(1,1),(2,0) with reel 1 flagged marks
							// five cells: (0,1),(1,0),(1,1),(1,2),(2,0).
							if(reelWF != null && reelWF[r]){
								for(int ip=0; ip < 3; ip++){
									if(!tmpP[r][ip]){
										tmpP[r][ip] = true;
										winSymbCount++;								
									}
								}
							}
						}
					}
				}
			}
			int[] ireel = new int[winSymbCount];
			int[] ipos = new int[winSymbCount];
			winSymbCount = 0;
			// winSymbCount only grew for newly marked cells, so the arrays are filled exactly.
			for(int i=0; i<tmpP.length; i++)
				for(int j=0; j<tmpP[i].length; j++)
					if(tmpP[i][j]){
						ireel[winSymbCount] = i;
						ipos[winSymbCount] = j;
						winSymbCount++;
					}
			return new CellPositions(ireel, ipos);
		}
		else {
			return new CellPositions(new int[0], new int[0]);
		}
	}
	/**
	 * Only reels in a winning column are checked. Returns null rather than all-false when none
	 * qualifies, and several callers rely on null as that signal.
	 */
	public boolean[] getReelWinFlags(){
		int reel_states[] = this.getGameState().getReelStops();
		boolean[] reelWF = null;
		ReelSet reels = this.getGameState().getReelSet();
		CellPositions w = this.getGameState().getPositions();
		for(int i=0; i<5; i++){
			if(w.containsColumn(i)){
				for(int j=0; j<3; j++){
		    		char[] rs = reels.getReelSymbols(i);
		    		// Example: stop 10 on a 12-symbol reel checks indices 10, 11 and 0.
		    		if(rs[(reel_states[i] + j) % rs.length] == 'P'){
		    			if(reelWF == null){
		    				reelWF = new boolean[5];
		    			}
		    			reelWF[i] = true;
		    			break;
		    		}
            	}
            }
		}
		return reelWF;
	}
	/**
	 * Same scan as getReelWinFlags, but records the row of the first 'P' per reel, -1 elsewhere,
	 * and null when no reel qualifies.
	 */
	public int[] getReelWinIndexes(){
		int reel_states[] = this.getGameState().getReelStops();
		int[] indexes = null;
		ReelSet reels = this.getGameState().getReelSet();
		CellPositions w = this.getGameState().getPositions();
		for(int i=0; i<5; i++){
			if(w.containsColumn(i)){
				for(int j=0; j<3; j++){
		    		char[] rs = reels.getReelSymbols(i);
		    		if(rs[(reel_states[i] + j) % rs.length] == 'P'){
		    			if(indexes == null){
		    				indexes = new int[5];
		    				for(int k = 0; k < 5; k++){
		    					indexes[k] = -1;
		    				}
		    			}
		    			indexes[i] = j;
		    			break;
		    		}
            	}
            }
		}
		return indexes;
	}	
	/**
	 * Blink mode: the indicator stops unless the accumulator has lines.
	 */
	public void refreshFreeSpins(){
		this.updateFreeSpins(true);
	}
	// The first commit's BeforeSpinState.clearWinDisplay(gui), now updateConsoleText.
	public void clearWinDisplay(){
		com.rennonex.slot.client.gui.state.BeforeSpinState.updateConsoleText(this);
	}
	/**
	 * A single scatter entry plays the scatter sound; otherwise the sound is chosen by the largest
	 * single cash value relative to the total bet.
	 */
	public Sound getWinSound() {
		ReelPattern[] wins = this.getActiveWins(); 
        Sound winSound = null;
        if(wins.length == 1 && wins[0] instanceof SpecialSymbol){
	    	winSound = this.getSettings().getResourceManager().getSound("sound/scatter.mp3");
        }
        else {
			int winSize = 0;
			double winCap = 0;
			{
				double win = 0;
				for(int i=0; i<wins.length; i++){
					if(wins[i].cash > win){
						win = wins[i].cash;
					}
				}
				// Cash values at or below zero leave win at 0, giving a ratio of 0.
				winCap = win/this.getGameState().getTotalBet(); 
			}
			if(winCap > 500){
				winCap = 500;
			}
			// Example: top cash 150 on bet 2 is ratio 75, giving "sound/win20.mp3" in HTML5 mode
			// and "sound/win75.mp3" otherwise.
			if(this.isHtml5Mode()){
				if(winCap >= 200){
					winSize=200;
				}
				else if(winCap >= 100){
					winSize=100;
				}
				else if(winCap >= 20){
					winSize=20;
				}
				else {
					winSize=5;
				}
			}
			else {
				// The ratio is truncated, capped at 500 above, so the file name uses whole
				// multiples.
				winSize = (int)winCap;
			}
	    	winSound = this.getSettings().getResourceManager().getSound("sound/win"+winSize+".mp3");
        }
		return winSound;
	} 
	/**
	 * Counter updates redraw the whole board with every option off.
	 */
	@Override
	public void updateCounters(){
		this.refreshBoard(false, false, false);
	}

}
