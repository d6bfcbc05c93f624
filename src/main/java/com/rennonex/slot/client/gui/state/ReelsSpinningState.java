package com.rennonex.slot.client.gui.state;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.slot.client.SpinState;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

/**
 * 
 * The ReelsSpinningState starts the meter component to spin the reels.
 * 
 */
public class ReelsSpinningState extends GuiState
{

    /**
     * State id for ReelsSpinning state. The id is necessary to keep track of the
     * current state and perform actions requiring the current state.
     */
    public static final int stateId = GuiStateManager.newStateId();

    /**
     * Holds reference to the reel component.
     */
    private MeterComponent reels;

    /**
     * Ready listener created by {@link #createTask(ReelsSpinningState)}.
     */
    private Runnable reelsTask;


    /**
     * Constructor of the ReelsSpinningState.
     * @param owner reference to the guiView
     */
    public ReelsSpinningState(GameView owner)
    {
	super(owner);
    }


    /**
     * Creates the ready listener that calls back into the given state.
     * @param xInst reference to one instance of {@link ReelsSpinningState}
     * @return the wrapped runnable
     */
    public static Runnable createTask(ReelsSpinningState xInst)
    {
	return new ReelsSpinningCallback(xInst);
    }


    /**
     * enter the {@link ReelsSpinningState}. Do stuff required at state entry.
     * @param skip
     *             the triggering event
     */
    @Override
    protected void onEnter(SlotEvent skip)
    {
	// The pay table is optional. It is reset only when a component with this id is found.
	PayTable retainer = (PayTable) getGui().getComponents()
	                                       .findById(GameView.componentIdMeter);

	if (retainer != null)
	    retainer.reset();

	ReelGrid counters = ((ReelGrid) getGui().getComponents()
	                                        .findById(GameView.componentIdCounters));

	// The counter grid stays hidden while the reels are shown. ReelsStoppingState.onExit shows it
	// again.
	counters.setHidden(true);

	MeterComponent reels = getReels();

	// The reels are placed at the slot's board position before they are made visible.
	reels.setReelSet(getSlot().getReelSet(), getSlot().getReelStops());
	reels.setHidden(false);

	Container frontmostLayer = (Container) getGui().getComponents()
	                                               .findById(GameView.componentIdSix);

	// Only children that are attached and hidden are shown. ReelsStoppingState.onExit hides every
	// non-null child of this layer again.
	for (int i = 0; i < frontmostLayer.getChildCount(); i++)
	{

	    Widget object = frontmostLayer.getChild(i);

	    if (object != null && object.isAttached() && object.isHidden())
	    {
		object.setHidden(false);
	    }
	}

	// A new listener is created on each entry and kept in a field, so onExit can remove the same
	// instance.
	reelsTask = createTask(this);
	// The ready listener is in place before configureReels starts the spin.
	reels.addStartListener(reelsTask);
	// The reels follow the GUI's active flag as it is at entry.
	reels.setActive(getGui().isActive());
	configureReels(reels);
	updateSpinDisplay(getGui().getButtonPanel());
	updateSpinHud(getGui().getButtonPanel());

    }


    /**
     * Override to customize behaviour on reel spin events. this will start the
     * meter component to spin the reels.
     */
    protected void configureReels(MeterComponent reels)
    {
	// onEnter calls this after the ready listener is registered. An override that does not call
	// startSpin leaves the spin unstarted.
	reels.startAllReels();
    }


    /**
     * Override to customize behaviour on reel spin events. This will change the
     * message display.
     */
    protected void updateSpinDisplay(ConsolePanel hud)
    {
	// The shown total win is reset to zero at every spin start.
	hud.setTotalWinAnimated(0.0, true);

	SpinState spin = getSlot().getAccumulator();

	// The counter text is used only when there are lines and not all of them are winning yet. With
	// no lines, or winning equal to total, the while-spin text is shown. Example: 2 winning of 5
	// total gives "#0" = 3, "#1" = 5 and the counter pair (3, 5).
	if (spin.hasLines()
	    && spin.getWinningLines() < spin.getTotalLines())
	{
	    String localize = MiscUtil.replaceFirstOf(MiscUtil.replaceFirstOf(getGui().getSettings()
	                                                                               .expand("${console_bonusgametext}"),
	                                                                      "#0",
	                                                                      ""
	                                                                            + (spin.getWinningLines() + 1)),
	                                              "#1",
	                                              "" + spin.getTotalLines());

	    // This uses the same values as the text: the next line number and the total.
	    hud.setCounterPair(getSlot().getAccumulator().getWinningLines() + 1,
	                       getSlot().getAccumulator().getTotalLines());

	    hud.setMessage(localize);

	} else
	{

	    String msg = getGui().getSettings().expand("${console_whilespintext}");

	    hud.setMessage(msg);
	}
    }


    /**
     * leave the {@link ReelsSpinningState}. Dispatch or not, do stuff required
     * at state exit.
     */
    @Override
    protected void onExit()
    {
	MeterComponent reels = getReels();

	// This passes only if the reels are attached after getReels has looked them up again. Only
	// then is the listener removed.
	Check.check(reels.isAttached(), // enables a custom exception text
	            "Reels were destroyed while starting");

	// This removes the instance added in onEnter. The field is cleared so the next entry starts
	// with a fresh listener.
	reels.removeStartListener(reelsTask);
	reelsTask = null;
    }


    /**
     * Is called when a slot event is dispatched.
     */
    @Override
    protected void onSlotEvent(SlotEvent xEvent)
    {
	// Only an unpause refreshes the button panel. All other events are ignored here.
	if (xEvent.getEventId() == SlotEvent.VISUALIZATION_STEP)
	    getGui().getButtonPanel().refreshState();
    }


    /**
     * Override to customize behaviour on reel spin events. This will change the
     * animation speed of the spin button.
     */
    protected void updateSpinHud(ConsolePanel hud)
    {
	// In fast mode, a flagged spin with lines where not all lines win only refreshes the panel.
	// Otherwise the credits decide the speed: 999 gives SPIN_NORMAL, 1000 gives SPIN_FAST. Outside
	// fast mode the animation is IDLE, and the panel is refreshed from 1000 credits up.
	if (getSlot().isFastMode())
	{
	    SpinState state = getSlot().getAccumulator();

	    if (state.isFlagged() && state.hasLines()
	        && !state.isAllWinning())
		hud.refreshState();
	    else if (com.rennonex.core2.IntParser.parseInt(getGui().getSettings().getProperty("minimumroundduration"), -1) >= 1000)
		hud.setAnimation(AnimationType.SPIN_FAST);
	    else
		hud.setAnimation(AnimationType.SPIN_NORMAL);
	} else
	{
	    hud.setAnimation(AnimationType.IDLE);

	    if (com.rennonex.core2.IntParser.parseInt(getGui().getSettings().getProperty("minimumroundduration"), -1) >= 1000)
		hud.refreshState();
	}

    }


    /**
     * Called by the ready listener of the reels; posts the state event.
     */
    protected void onReelsReady()
    {
	// ReelsSpinningCallback calls this when the reels report ready.
	postStateEvent();
    }


    /**
     * @return the reel component, looked up again if it is no longer attached.
     */
    protected MeterComponent getReels()
    {
	// The cached reference is reused while it is attached. Otherwise it is looked up again by id,
	// and the result may be null if no such component exists.
	if (reels == null || !reels.isAttached())
	{
	    reels = (MeterComponent) getGui().getComponents()
	                                     .findById(GameView.componentIdFourteen);
	}

	return reels;
    }


    /**
     * @return the state id of {@link ReelsSpinningState}.
     */
    @Override
    public int getStateId()
    {
	return stateId;
    }


    /**
     * Returns the state name.
     */
    @Override
    public String getName()
    {
	return "ReelsSpinning";
    }


    /**
     * String representation of a ReelsSpinningState.
     */
    @Override
    public String toString()
    {
	return "GuiStateReelsSpinning (" + getStateId() + ")";
    }
}
