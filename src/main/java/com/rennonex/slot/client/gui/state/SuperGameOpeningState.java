package com.rennonex.slot.client.gui.state;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.supergame.AbstractSuperGame;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.widget.Container;

/**
 * Open the superGame screen.
 */
public class SuperGameOpeningState extends GuiState
{

    /**
     * State id for SuperGameOpening state. The id is necessary to keep track of
     * the current state and perform actions requiring the current state.
     */
    public static final int stateId = GuiStateManager.newStateId();


    /**
     * Constructor for {@link SuperGameOpeningState}
     * 
     * @param gview
     *             reference to the guiView
     */
    public SuperGameOpeningState(GameView gview)
    {
	super(gview);
    }


    @Override
    protected void onEnter(SlotEvent skip)
    {
	// A reel spin still running is stopped before the screen is created.
	if (getGui().getReelController().isRunning())
	    getGui().getReelController().skipWins();

	getGui().refreshDisplay();
	// The big-win flag is off during the slide. onExit sets it from hasSuperGame and turbo.
	getGui().getButtonPanel().setBigWinFlag(false);

	Container container = (Container) getGui().getComponents()
	                                          .findById(GameView.componentIdTwelve);

	// The skin must provide a super game factory, or this check fails.
	Check.check((getGui().getSkin().buildSuperGame() != null),
	            "No supergame gui defined. Implement superGame() in your slot skin.");

	// A new screen is always created here, unlike SuperGameOpenState, which reuses an existing
	// one.
	Container superGameContainer = (Container) getGui().getSkin()
	                                                   .buildSuperGame()
	                                                   .createElement(container,
	                                                           getGui().getSettings());

	// The factory result is searched for the super game by its id.
	superGameContainer = (Container) superGameContainer.findById(GameView.componentIdEighteen);

	// This also fails when the id is not found.
	Check.check(superGameContainer instanceof AbstractSuperGame,
	            "GUI container is no supergame screen");

	AbstractSuperGame superGame = (AbstractSuperGame) superGameContainer;

	superGame.setGameState(getGui().getGameState().getWinStats());
	superGame.setRenderer(getGui().getTextProvider());
	superGame.setBet2(getSlot().getBet());
	superGame.setHighlight(getSlot().isFastMode());
	superGame.setTurbo(getGui().isActive());
	superGame.setComponent(getGui().getButtonPanel());
	// Active2 stays false while opening. SuperGameOpenState sets it to true.
	superGame.setActive2(false);

	animateOpen(superGame);
    }


    /**
     * Move the superGame screen into view.
     * 
     * @param superGame
     *             reference to {@link AbstractSuperGame}.
     */
    protected void animateOpen(AbstractSuperGame superGame)
    {
	// The start sound is optional.
	if (superGame.getStartSound() != null)
	    getGui().getSettings().getSoundPlayer()
	            .play(superGame.getStartSound());

	// The current y is the slide's target.
	int y = superGame.getY();

	// The screen starts above its target by its height plus y. Example: y 50 and height 400 start
	// it at -450, and it slides to 50.
	superGame.setPosition(superGame.getX(), -superGame.getHeight() - y);

	PositionAnimator superizevisual = new PositionAnimator(getGui().getDisplay(),
	                                                       superGame,
	                                                       superGame.getX(),
	                                                       y,
	                                                       500,
	                                                       false);

	// The state advances only when the slide ends.
	superizevisual.addEndListener(new StateDoneRunner(this));
	superizevisual.start();
    }


    /**
     * Sets the big win flag of the button panel according to the super game
     * info.
     */
    @Override
    protected void onExit()
    {
	getGui().getButtonPanel()
	        .setBigWinFlag(getSlot().getReelEngine().isAutoStart()
	                       && getSlot().getReelEngine().isVisible());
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
	return "SuperGameOpening";
    }


    /**
     * String representation of a superGameOpeningState.
     */
    @Override
    public String toString()
    {
	return "GuiStateSuperGameOpening" + " (" + getStateId() + ")";
    }
}
