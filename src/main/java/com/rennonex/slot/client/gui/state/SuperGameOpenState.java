package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.WinStats;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.supergame.AbstractSuperGame;
import com.rennonex.ui.widget.Container;

/**
 * This state is responsible for opening the superGame.
 */
public class SuperGameOpenState extends GuiState
{

    /**
     * State id for SuperGameOpen state. The id is necessary to keep track of
     * the current state and perform actions requiring the current state.
     */
    public static final int stateId = GuiStateManager.newStateId();


    /**
     * Constructor for {@link SuperGameOpenState}.
     * 
     * @param xOwner
     *             guiView object
     */
    public SuperGameOpenState(GameView xOwner)
    {
	super(xOwner);
    }


    /**
     * Perform actions necessary to dispatch the current evtent. If the reel
     * controller is in spinning state it will be stopped. After that the
     * superGame screen will be refreshed and the button panel will be set
     * according the super game info.
     */
    @Override
    protected void onEnter(SlotEvent xEvent)
    {
	// A reel spin still running is stopped before the super game screen is set up.
	if (getGui().getReelController().isRunning())
	    getGui().getReelController().skipWins();

	getGui().refreshDisplay();

	ConsolePanel hud = getGui().getButtonPanel();

	// The frame is only ever enabled here, never disabled.
	if (getSlot().getAccumulator().hasLines())
	{
	    hud.setFrameEnabled(true);
	}
	hud.refreshItem(AnimationType.SUPER_GAME_START);
	// The big-win flag is on only when there is a super game and turbo is set.
	hud.setBigWinFlag(getSlot().getReelEngine().isAutoStart()
	                  && getSlot().getReelEngine().isVisible());
	hud.setMessage(getGui().getSettings()
	                       .expand("${console_supergamestart}"));
	WinStats gameState = getSlot().getWinStats();
	// This passes the full win count. SuperGameWheelSpinningState passes the count minus one.
	hud.setBetAmount(gameState.getWinCount(), gameState.getTier(), true);
	hud.setTotalWinAnimated(0.0, true);

	Container superGameContainer = (Container) getGui()
	                                                .getComponents()
	                                                .findById(GameView.componentIdEighteen);

	// An existing super game screen is reused. Otherwise one is created from the skin under the
	// container with componentIdTwelve.
	if (superGameContainer == null)
	{
	    Container container = (Container) getGui().getComponents()
	                                              .findById(GameView.componentIdTwelve);

	    // The skin must provide a super game factory, or this check fails.
	    Check.check((getGui().getSkin().buildSuperGame() != null),
	                "No supergame gui defined. Implement superGame() in your slot skin.");

	    superGameContainer = (Container) getGui().getSkin()
	                                             .buildSuperGame()
	                                             .createElement(container,
	                                                     getGui().getSettings());

	    // The factory result is searched for the super game by its id.
	    superGameContainer = (Container) superGameContainer.findById(GameView.componentIdEighteen);
	}

	// This also fails when the id is not found in the created screen.
	Check.check(superGameContainer instanceof AbstractSuperGame,
	            "GUI container is no supergame screen");

	AbstractSuperGame superGame = (AbstractSuperGame) superGameContainer;
	superGame.setFastMode(getSlot().isFastMode());
	superGame.setGameState(gameState);
	superGame.setRenderer(getGui().getTextProvider());
	superGame.setBet2(getSlot().getBet());
	superGame.setTurbo(getGui().isActive());
	superGame.setComponent(hud);
	// The game starts not running. The wheel states set it running on an unpause or continued
	// event.
	superGame.setRunning(false);
	// Active2 is true here. SuperGameOpeningState sets it to false.
	superGame.setActive2(true);
    }


    /**
     * Passes the active flag of the guiView on to the superGame.
     */
    @Override
    protected void onFlagChanged(boolean skip)
    {
	// The screen may be gone by now, so it is updated only when found and attached.
	AbstractSuperGame superGame = (AbstractSuperGame) getGui().getComponents()
	                                                          .findById(GameView.componentIdEighteen);

	if (superGame != null && superGame.isAttached())
	    superGame.setTurbo(getGui().isActive());
    }


    /**
     * Returns the {@linkplain #stateId} of the object.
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
	return "SuperGameOpen";
    }


    /**
     * String representation of a superGameOpenState.
     */
    @Override
    public String toString()
    {
	return "GuiStateSuperGameOpen" + " (" + getStateId() + ")";
    }
}
