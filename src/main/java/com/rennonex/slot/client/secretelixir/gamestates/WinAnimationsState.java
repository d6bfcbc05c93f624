/*
 * Plays multiplier win animations at the end of a spin. onEnter builds a SymbolGrid in the
 * multiplier layer when the win array holds multiplier patterns, hides line win labels, switches
 * on fast mode and registers a StateDoneRunner as a reel controller stop listener. animateWinLines
 * places each winning cell on that grid and attaches a WinAnimationToggle as its remove action.
 * The toggle alternately calls scheduleWinAnimation, which restarts matching symbol clips and
 * queues the toggle again after 100 ms, and clearWinLines. The winLineDisplay and winTask fields
 * are shared by these steps and reset when the state exits.
 */
package com.rennonex.slot.client.secretelixir.gamestates;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.ui.widget.Container;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.gui.components.highlight.SymbolGrid;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.secretelixir.gui.BonusReelsGame;
import com.rennonex.slot.client.secretelixir.skin.SecretElixirVideoSkin;

/**
 * Plays the multiplier win animations at the end of a spin.
 */
public class WinAnimationsState extends GuiState
{
    /**
     * Registered as a stop listener in onEnter and removed again in both onExit and onLeave.
     */
    private StateDoneRunner animationListener;

    /** Task that is currently pending for winning lines animation */
    private Runnable winTask;

    /**
     * Strip clip that displays winning lines. Allocated at the start of the
     * winning lines animation.
     */
    private SymbolGrid winLineDisplay;

    public WinAnimationsState(GameView gui)
    {
        super(gui);
    }

    /**
     * For one reference clip, scans every SymbolGrid under componentIdReelBoard and rewinds each
     * cell clip (the first child of a cell container) whose last name segment starts with the same
     * three characters. For example, stage names "a/abc1" and "b/abc2" end in "abc1" and "abc2";
     * they share "abc", so that cell clip is reset to position 0.
     */
    private void restartMatchingVideoClips(TimelineNode videoClip)
    {
        // Restart the win symbol clips whose names start like the given clip's name
        Container container = (Container) getGui().getComponents().findById(GameView.componentIdReelBoard);
        for (int i = 0; i < container.getChildCount(); i++)
        {
            if (!(container.getChild(i) instanceof SymbolGrid))
                continue;

            SymbolGrid strip = (SymbolGrid) container.getChild(i);

            for (int j = 0; j < strip.getChildCount(); j++)
            {
                if (!(strip.getChild(j) instanceof Container))
                    continue;
                Container cellContainer = (Container) strip.getChild(j);

                if (!(cellContainer.getChild(0) instanceof TimelineNode))
                    continue;
                // The reference name is split again for every cell, and only the last segment
                // after "/" is compared.
                String[] spinNameSegments = MiscUtil.split(videoClip.getStage().getName(), "/");
                String[] cellNameSegments = MiscUtil.split(((TimelineNode) cellContainer
                        .getChild(0)).getStage().getName(), "/");
                
                if (spinNameSegments.length > 0 && cellNameSegments.length > 0) {
                	String spinName = spinNameSegments[spinNameSegments.length - 1];
                	String cellName = cellNameSegments[cellNameSegments.length - 1];
                	if (spinName.substring(0, 3).equals(cellName.substring(0, 3)))
                	{
                		((TimelineNode) cellContainer.getChild(0)).setPosition(0);
                		Check.log("Restarting video clip " + cellName);
                	}
                }
            }
        }
    }

    /**
     * Restarts the clips linked to each cell container in the given container; a null or detached
     * container does nothing. Each clip found triggers a full scan of the reel board, so the work
     * grows with both the container's cells and the board's cells.
     */
    private void restartVideoClips(Container container)
    {
        if (container == null || !container.isAttached())
            return;

        for (int i = 0; i < container.getChildCount(); i++)
        {
            if (!(container.getChild(i) instanceof Container))
                continue;

            Container cellContainer = (Container) container.getChild(i);
            if (!(cellContainer.getChild(0) instanceof TimelineNode))
                continue;
            TimelineNode clip = (TimelineNode) cellContainer.getChild(0);
            restartMatchingVideoClips(clip);
        }
    }

    private ReelGrid getWinDisplay()
    {
        // Same ReelGrid under componentIdCounters that FreeGamesStartState spins; here it becomes
        // the parent grid of the win line display.
        return (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
    }

    private boolean hasWinLines()
    {
        // Recomputed on each call by filtering the win array for multiplier symbols, and true when
        // at least one pattern remains.
        return ((BonusReelsGame) getGui()).filterMultiplierSymbols( getSlot().getWinArray() ).length > 0;
    }

    /**
     * Initialize winning lines animation. Gets called at the beginning of the
     * win animation, when it's known that winning lines exist.
     */
    private void createWinLines()
    {
        // The feature highlight is used when the accumulator has lines, and the plain symbol
        // highlight otherwise. Either way, the grid is created in the multiplier layer, which
        // clearWinLines later empties.
        if (getSlot().getAccumulator().hasLines())
            winLineDisplay = (SymbolGrid) ((SecretElixirVideoSkin) getGui().getSkin())
            .buildFeatureSymbolHighlight().createElement(((BonusReelsGame) getGui()).getMultiplierLayer(),
                            getGui().getSettings());
        else
            winLineDisplay = (SymbolGrid) ((SecretElixirVideoSkin) getGui().getSkin())
                .buildSymbolHighlight().createElement(((BonusReelsGame) getGui()).getMultiplierLayer(),
                        getGui().getSettings());

        // Set up the win lineholder
        winLineDisplay.prepareLayout(getSlot().getReelStops(), getSlot().getReelSet(), getSlot()
                .getWinArray(), getSlot().getReelSetup().getCellPositions());
        winLineDisplay.setParentGrid(getWinDisplay());
    }

    /**
     * Plays an animation of the player's winning lines. Called when the state
     * is entered and winning lines exist.
     */
    private void animateWinLines()
    {
        // Symbol grid of the current stops, built with the layout step, from which each pattern
        // derives its winning positions.
        char[][] symbolGrid = CellPositions.buildSymbolGrid(
                getSlot().getReelStops(), getSlot().getReelSet(), getGui().getLayout().step);
        // Not empty here, because onEnter calls this only after hasWinLines was true, so
        // patterns[0] exists.
        ReelPattern[] patterns = ((BonusReelsGame) getGui()).filterMultiplierSymbols( getSlot().getWinArray() );

        // Alternately schedules the win animation and clears the win lines
        winTask = new WinAnimationToggle(this);

        // Animation is enabled before the toggle is attached as the remove action keyed by the
        // first pattern's symbol.
        winLineDisplay.setAnimate(true);
        winLineDisplay.addRemoveAction(winTask, patterns[0].symbol);

        Check.log("Nr. of multiplier wins is " + patterns.length);
        // Every position of every pattern is placed, passing the pattern's position count and 1.
        // For example, two patterns of 3 cells each give six placements, each with size 3.
        for (int i = 0; i < patterns.length; i++)
        {
            CellPositions winLine = patterns[i].getWinPositions(symbolGrid, getSlot().getReelSetup().getCellPositions());
            for (int pos = 0; pos < winLine.size(); pos++)
            {
                int reel = winLine.getColumn(pos);
                int row = winLine.getRow(pos);
                winLineDisplay.placeSymbolAt(reel, row, winLine.size(), 1);
            }
        }
    }

    @Override
    protected void onEnter(SlotEvent event)
    {
        // Create the win lines if they exist
        if (hasWinLines())
            createWinLines();

        // Hide the line win labels
        ((AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel))
                .setShowLineWinLabels(false);

        // Fast mode stays on for the whole state and is switched off in onExit.
        getGui().getStatusController().setFastMode(true);
        getGui().getButtonPanel().setMessage("");
        getGui().getButtonPanel().setTotalWinAnimated(0, true);

        // A fresh runner is created on each entry, so onExit and onLeave remove exactly the one
        // added here.
        animationListener = new StateDoneRunner(this);
        getGui().getReelController().addStopListener(animationListener);

        // Set the button panel animation
        if (getSlot().getReelEngine().isEnabled())
            getGui().getButtonPanel().refreshItem(
                    com.rennonex.slot.client.gui.state.WinAnimationsState.pickWinImage(getGui()));

        // Must come after createWinLines at the top of onEnter, since animateWinLines uses the
        // winLineDisplay it creates.
        if(hasWinLines())
        	animateWinLines();

        // Turn off the animating flag
        getGui().setAnimating(false);
    }

    @Override
    protected void onExit()
    {
        // Undoes everything onEnter set up: the stop listener, fast mode, the toggle and the win
        // line grid.
        getGui().getReelController().removeStopListener(animationListener);
        animationListener = null;

        getGui().getStatusController().setFastMode(false);
        winTask = null;

        clearWinLines();
    }

    /**
     * Restarts the win symbol clips and schedules the next step of the win task.
     */
    protected void scheduleWinAnimation()
    {
        // Called on even toggle steps. Clips are restarted only from the first child of the
        // multiplier layer, and the toggle is queued again after 100 ms whether or not win lines
        // exist. Trace: step 0 restarts the clips and queues the toggle, and 100 ms later step 1
        // runs clearWinLines.
        if (hasWinLines())
        {
            // Restart the clips of the first win lines group
            restartVideoClips( (Container) ((BonusReelsGame) getGui()).getMultiplierLayer().getChild(0) );
        }
        getGui().getDisplay().scheduleAfter( winTask, 100 );
    }

    /**
     * Empties the whole multiplier layer, not only the win line grid, and only when a grid exists;
     * a second call does nothing because winLineDisplay is then null.
     */
    protected void clearWinLines()
    {
        if (winLineDisplay != null)
        {
            ((BonusReelsGame) getGui()).getMultiplierLayer().removeAll();
            winLineDisplay = null;
        }
    }

    @Override
    public int getStateId()
    {
        // Reports the base WinAnimationsState id.
        return com.rennonex.slot.client.gui.state.WinAnimationsState.ID;
    }

    /**
     * Declared final, so subclasses cannot override it. It removes the stop listener, skips the
     * remaining wins on the reel controller, then posts the state event; onExit removes the
     * listener a second time.
     */
    @Override
    protected final void onLeave()
    {
        // Unregister the listener for the current transition
        getGui().getReelController().removeStopListener(animationListener);

        getGui().getReelController().skipWins();

        postStateEvent();
    }

    @Override
    public String toString()
    {
        return "SecretElixirGuiStateWinAnimations (" + getStateId() + ")";
    }
}
