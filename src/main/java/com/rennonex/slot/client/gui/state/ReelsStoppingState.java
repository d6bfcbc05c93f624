package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.ui.widget.Container;

/**
 * state in which the reels get successively stopped.
 */
public class ReelsStoppingState extends GuiState
{

    /**
     * State id for ReelsStopping state. The id is nessecary to keep track of
     * the current state and perform actions requiring the current state.
     */
    public static final int stateId = GuiStateManager.newStateId();

    /**
     * Holds reference to the {@link MeterComponent}.
     */
    private MeterComponent reels;

    /**
     * Task that is notified when the reels have stopped.
     */
    private Runnable task;


    /**
     * Constructor of {@link ReelsStoppingState}.
     * 
     */
    public ReelsStoppingState(GameView owner)
    {
	super(owner);
    }


    /**
     * The task is registered as the stopped listener. It checks for ReelsStoppingState to reach
     * getReels and onReelsDone.
     */
    public static Runnable createTask(GuiState guiState)
    {
	return new ReelsStoppingTask(guiState);

    }


    /**
     * Performs actions necessary for entering the state {@link ReelsStoppingState}.
     */
    @Override
    protected void onEnter(SlotEvent skip)
    {

	// Wins are highlighted before the reels are told where to stop.
	getGui().highlightWins(getSlot().getWinArray());

	// A new task is created on each entry, so its scheduled flag starts false. It is kept so
	// onExit removes the same instance.
	task = createTask(this);

	MeterComponent reels = getReels();

	// The stopped listener is in place before startReels sets the stop position.
	reels.addEndListener(task);
	startReels();
	// The return value of startReels is not used here.
	getGui().getButtonPanel().setCreditsAnimated(getSlot().getElapsed(), true);
    }


    /**
     * This reverses ReelsSpinningState.onEnter: the reels and frontmost children are hidden, the
     * counters are updated and the counter grid is shown.
     */
    @Override
    protected void onExit()
    {
	MeterComponent reels = getReels();

	Check.check(reels.isAttached(), // allows a custom exception text
	            "Reels were destroyed while stopping");

	reels.removeEndListener(task);
	task = null;
	// The reels are hidden only after their listener has been removed.
	reels.setHidden(true);

	Container frontmostLayer = (Container) getGui().getComponents()
	                                               .findById(GameView.componentIdSix);

	// This hides every non-null child, not only those that were shown on entry.
	for (int i = 0; i < frontmostLayer.getChildCount(); i++)
	{

	    if (frontmostLayer.getChild(i) != null)
		frontmostLayer.getChild(i).setHidden(true);
	}

	// The counters are updated before their grid becomes visible again.
	getGui().updateCounters();

	((ReelGrid) getGui().getComponents()
	                    .findById(GameView.componentIdCounters)).setHidden(false);
    }


    /**
     * Stops the reels at the slot's board position, at once when instant stop
     * is set.
     * 
     * @return the stop delay, 0 for an instant stop.
     */
    protected int startReels()
    {

	// This stays 0 for an instant stop. Otherwise it is whatever setPosition returns.
	int waitCaller = 0;

	if (getSlot().isBonus())
	{
	    getReels().applyResult(getSlot().getReelStops(),
	                                 getSlot().getReelSet());
	} else
	{
	    waitCaller = getReels().applyStops(getSlot().getReelStops(),
	                                        getSlot().getReelSet());
	}

	return waitCaller;
    }


    /**
     * This method will post the state Event via {@linkplain #postStateEvent()}.
     */
    protected void onReelsDone()
    {
	postStateEvent();
    }


    /**
     * Returns the {@link MeterComponent} for spinning reels. If the reference
     * to the reels is not set or no longer attached, the reels are looked up
     * again.
     * 
     * @return the MeterComponent for spinning reels.
     */
    protected MeterComponent getReels()
    {
	if (reels == null || !reels.isAttached())
	{
	    reels = (MeterComponent) getGui().getComponents()
	                                     .findById(GameView.componentIdFourteen);
	}

	return reels;
    }


    /**
     * Sets the reel stop positions and updates the button panel.
     */
    @Override
    protected void onLeave()
    {
	// The board target position is applied when the state is left, whichever branch startReels
	// took.
	getReels().applyResult(getSlot().getReelStops(),
	                             getSlot().getReelSet());

	getGui().getButtonPanel().refreshState();
    }


    @Override
    public int getStateId()
    {
	return stateId;
    }


    /**
     * @see GuiState#getName()
     */
    @Override
    public String getName()
    {
	return "ReelsStopping";
    }


    /**
     * String representation of a ReelsStoppingState.
     */
    @Override
    public String toString()
    {
	return "GuiStateReelsStopping (" + getStateId() + ")";
    }
}
