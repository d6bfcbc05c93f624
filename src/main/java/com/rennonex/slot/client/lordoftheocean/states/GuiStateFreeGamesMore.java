/*
 * Screen for retriggered free games. onEnter writes the bonus message and win counter, redraws the
 * reels with the expanding symbol in place, and announces bonus mode through a label event. It
 * then either posts its state event or schedules it through StateDoneRunner. onExit tears down and
 * rebuilds the meter, reel grid and highlight grid from the skin so the reels show the current
 * stops again, and hides paylines. The symbols array, copied once in the constructor, lists the
 * candidate expanding symbols that highlightWinSymbols matches against the win array.
 */
package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.core2.MiscUtil;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.lordoftheocean.gui.LordOfTheOceanReelGame;
import com.rennonex.slot.client.state.ClientStateMachine;

public class GuiStateFreeGamesMore extends com.rennonex.slot.client.gui.state.GuiStateFreeGamesMore
{
	/**
	 * Taken from ClientStateMachine once, when the class is initialized.
	 */
	public static final int STATE_ID = ClientStateMachine.newStateId();
	private final char[] symbols;
    
    public GuiStateFreeGamesMore(GameView gui, char[] symbols)
    {
    	super(gui);
		// Copied so later changes to the caller's array do not reach this state; a null array
		// throws here.
		this.symbols = new char[symbols.length];
		for (int i =0; i < symbols.length; i++)
		{
			this.symbols[i] = symbols[i];
		}
    }

    /**
     * Runs only when one of the symbols is found in the win array and its cells exist. It spins
     * the grid to the current stops with no positions and repaints all cells from the symbol grid.
     * It then puts the win symbol on every expansion position and on each listed symbol cell the
     * expansion does not cover.
     */
    private void highlightWinSymbols()
	{
		int soundbyte = 0;
		int winIdx = ExpandingSymbolsState.indexOfWinSymbol(getSlot().getWinArray(), this.symbols);

		if (this.symbols != null && winIdx > -1 && ExpandingSymbolsState.getSymbolCells(getGui(), this.symbols[winIdx]) != null)
		{
			ReelGrid reels = (ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters);
			int[] reelStops = getGui().getGameState().getReelStops();
			ReelSet currentReelSet = getGui().getGameState().getReelSet();
			CellPositions soundByteSymbolPositions = ExpandingSymbolsState.getSymbolCells(getGui(), this.symbols[winIdx]);
			reels.spin(reelStops, currentReelSet, new CellPositions());
			
			ReelPattern winPattern = ExpandingSymbolsState.findWin(getSlot().getWinArray(), this.symbols);
			char[][] refereneRodene = CellPositions.buildSymbolGrid(getSlot().getReelStops(), getSlot().getReelSet(), getGui().getLayout().step);
			CellPositions expansionPositions = winPattern.getWinPositions(refereneRodene, getSlot().getReelSetup().getCellPositions());

			// Columns 0 to 4 and rows 0 to 2 are repainted, so the grid is taken to hold 5 by 3
			// cells.
			for (int i=0; i < 5; i++)
			{
			    for (int j=0; j < 3; j++)
			    {
				    reels.replaceSymbol(i, j, LordOfTheOceanReelGame.decodeSymbol(refereneRodene[i][j]));
			    }
			}
			
			for (int i=0; i < expansionPositions.size(); i++)
		    {
				reels.replaceSymbol(expansionPositions.getColumn(i), expansionPositions.getRow(i), this.symbols[winIdx]);
		    }

		    // Example with cells A, B, C where only B is expanded: A is painted, the inner loop
		    // steps from B to C and paints C, and the loop ends. If the last cell reached is
		    // expanded, the method returns there.
		    for (; soundbyte < soundByteSymbolPositions.size(); soundbyte++) 
		    {
		    	int x = soundByteSymbolPositions.getColumn(soundbyte);
		    	int y = soundByteSymbolPositions.getRow(soundbyte);

		    	// skip positions already covered by the expansion
		    	while(expansionPositions.contains(x, y) && soundbyte < soundByteSymbolPositions.size() - 1) 
		    	{
		    		soundbyte++;
		    		x = soundByteSymbolPositions.getColumn(soundbyte);
			    	y = soundByteSymbolPositions.getRow(soundbyte);
		    	}
		    	
		    	if(soundbyte < soundByteSymbolPositions.size())
		    	{
		    		if(!expansionPositions.contains(x, y))
		    		{
		    			reels.replaceSymbol(x, y, this.symbols[winIdx]);
		    		}
		    		else
		    		{
		    			return;
		    		}
		    	}
		    	else
		    	{
		    		return;
		    	}
		    }
		}
	}

    @Override
    protected void onEnter(SlotEvent ev)
    {
        if (getGui().getGameState().getReelEngine().isAutoStart())
        {
            getGui().getButtonPanel().refreshItem(AnimationType.FREE_GAMES_RUNNING);
        }

        if (getGui().getGameState().getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning())
        {
            getGui().setAnimating(true);
        }

        // A template holding #0 and #1 gets the accumulator's winning lines and total lines in
        // their places, for example 3 and 10.
        String bonusText = getGui().getSettings().expand("${console_bonusgametext}");
        bonusText = MiscUtil.replaceAllOf(bonusText, "#0", "" + getGui().getGameState().getAccumulator().getWinningLines());
        bonusText = MiscUtil.replaceAllOf(bonusText, "#1", "" + getGui().getGameState().getAccumulator().getTotalLines());

        getGui().getButtonPanel().setTotalWinAnimated(0.0D, true);
        getGui().getButtonPanel().setMessage(bonusText);
        getGui().getButtonPanel().setCredits(getSlot().getMultiplier());

        // Containers are emptied before new skin elements are created in them, so re-entering does
        // not stack a second header or counter.
        Container header = (Container)getGui().getComponents().findById(GameView.componentIdThree);
        header.removeAll();
        getGui().getSkin().getExtraBackground().createElement(header, getGui().getSettings());
        
        // show bonus game win
        Container winContainer = (Container)getGui().getComponents().findById(GameView.componentIdEleven);
        winContainer.removeAll();
        CounterPanel winCounter = (CounterPanel)getGui().getSkin().buildFreeSpinsMoreOverlay().createElement(winContainer, getGui().getSettings());
        winCounter.setFormatter(getGui().getTextProvider());
        winCounter.setCount(getGui().getGameState().getAccumulator().getActiveLines());
        // Highlighting runs after the overlay is built and before awaitLine and the bonus-mode
        // event.
        this.highlightWinSymbols();
        getGui().getStatusController().awaitLine();
        LabelEvent le = new LabelEvent(SlotEvent.WRAPPER, "GAME_MODE", "BONUS_GAME");
        getGui().getEventQueue().dispatch(le);

        ReelStopController stops = getGui().getStatusController();
        // A delayed finish needs both shouldDelayFinish and a positive total win; that total win
        // also serves as the delay handed to scheduleAfter. Otherwise the state event is posted at
        // once.
        if (this.shouldDelayFinish() && 0 < stops.getTotalWin())
        {
            getGui().getButtonPanel().refreshState();
            getGui().getDisplay().scheduleAfter(new StateDoneRunner(this), getGui().getStatusController().getTotalWin());
        }
        else
        {
            this.postStateEvent();
        }
    }

    @Override
    protected void onExit()
    {
        getGui().getStatusController().clearLineQueue();

        SpinState2 state = getGui().getGameState();
        Container meterContainer = (Container)getGui().getComponents().findById(GameView.componentIdSix);
        meterContainer.removeAll();
        // The reels skin element is created in container six and the meter is looked up inside it
        // by componentIdFourteen, so that element must contain a MeterComponent with that id.
        MeterComponent meter = (MeterComponent)((Container)getGui().getSkin().getReelsToLoad().createElement(meterContainer, getGui().getSettings())).findById(GameView.componentIdFourteen);
        meter.setReelSet(state.getReelSet(), state.getReelStops());
        meter.setHidden(false);

        Container reelContainer = (Container)getGui().getComponents().findById(GameView.componentIdSeven);
        reelContainer.removeAll();
        ReelGrid reelGrid = (ReelGrid)getGui().getSkin().getSymbolsToLoad().createElement(reelContainer, getGui().getSettings());
        reelGrid.spin(state.getReelStops(), state.getReelSet(), state.getPositions());

        Container highlightContainer = (Container)getGui().getComponents().findById(GameView.componentIdEight);
        highlightContainer.removeAll();
        // The highlight grid is built after the reel grid because it is given that grid as its
        // parent before being handed to the reel controller.
        AbstractGrid highlightGrid = (AbstractGrid)getGui().getSkin().getHighlightsToLoad().createElement(highlightContainer, getGui().getSettings());
        highlightGrid.setParentGrid(reelGrid);

        if (getGui().getReelController().isRunning())
        {
            getGui().getReelController().skipWins();
        }

        getGui().getReelController().setSymbolHighlight(highlightGrid);

        AbstractLineContainer paylines = (AbstractLineContainer)getGui().getComponents().findById(GameView.componentIdWinLabel);
        paylines.setAllLineWinsVisible(false);
        paylines.setScatterWinsShown(false);

        Container wildContainer = (Container)getGui().getComponents().findById(GameView.componentIdSeventeen);
        Widget.destroy(wildContainer);
    }

    /**
     * True only with autostart on and lines in the accumulator, and only when the slot is not
     * stoppable or every line wins.
     */
    protected boolean shouldDelayFinish()
    {
    	return (!getSlot().isStoppable() || getSlot().getAccumulator().isAllWinning()) && getSlot().getReelEngine().isAutoStart() && 
               getSlot().getAccumulator().hasLines();
    }

    @Override
    public String toString()
    {
    	return "GuiStateFreeGamesMore (" + this.getStateId() + ")";
    }

    @Override
    public int getStateId()
    {
    	return com.rennonex.slot.client.gui.state.GuiStateFreeGamesMore.STATE_ID;
    }
}
