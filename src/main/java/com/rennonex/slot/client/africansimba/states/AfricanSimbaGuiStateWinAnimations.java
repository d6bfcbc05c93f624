package com.rennonex.slot.client.africansimba.states;

import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.slot.client.africansimba.reels.ReelBoardScreen;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.highlight.SymbolGrid;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.gui.state.WinAnimationsState;

/**
 * Win animations state for African Simba.
 * 
 * - Play lion roar sound.
 */
public class AfricanSimbaGuiStateWinAnimations extends WinAnimationsState
{
	// =====================================================================================
	// Static class (private) members
	// =====================================================================================

	/** Asset path of the lion roar sound. */
	static String substituteLionRoar = "audio/substitute_lion_roar.mp3";

	/** Delay before the lion roar sound is played. */
	private static int playDelay = 90;

	// =====================================================================================
	// Instance members
	// =====================================================================================

	/** Runner that ends this state. */
	StateDoneRunner doneRunner;

	/** Sound callback. */
	WinAnimationSoundCallback soundCallback;

	/** Play action. */
	Runnable playAction;

	/** Finish action. */
	Runnable finishAction;

	// =====================================================================================
	// Static class (public) members
	// =====================================================================================

	/**
	 * Static method to determine last segment(part) of path.
	 * 
	 * @param path
	 *            Path string to determine last segment of.
	 * @return Last segment/part of the input path.
	 */
	public static String lastPathSegment(String path)
	{
		// Splits on "/" and keeps the last part. For example, "a/video/x.flv" gives "x.flv". An
		// empty split result gives "".
		String[] pathComponents = MiscUtil.split(path, "/");
		return pathComponents.length > 0 ? pathComponents[pathComponents.length - 1] : "";
	}

	// =====================================================================================
	// Construction
	// =====================================================================================
	
	/**
	 * Constructor.
	 * 
	 * @param gui
	 *            Gui object.
	 */
	public AfricanSimbaGuiStateWinAnimations(GameView gui)
	{
		super(gui);
	}
	
	/**
	 * Get the game.
	 * 
	 * @return the game.
	 */
	ReelBoardScreen getGame()
	{
		return (ReelBoardScreen)getGui();
	}

	// =====================================================================================
	// Core state interface
	// =====================================================================================

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onEnter(SlotEvent event)
	{
		// Win labels are hidden while the win animations run.
		AbstractLineContainer wincontainer = (AbstractLineContainer)getGui().getComponents().findById(GameView.componentIdWinLabel);
		wincontainer.setScatterWinsShown(false);

		getGui().getButtonPanel().setMessage("");

		getGui().getButtonPanel().setTotalWinAnimated(0.00, true);

		// Symbols and scatters are placed before the win sounds scan the reel board for video
		// clips.
		getGame().placeSymbols();
		getGame().placeScatterSymbols();

		getGui().setAnimating(false);

		// attach StateDoneRunner after setAnimating(false)
		doneRunner = new StateDoneRunner(this);

		// run sound animations asynchronous
		attachWinSounds();
		// Without a lion clip, the reels' end action ends the state directly. With one, it
		// delivers the first of the two "finish" calls the sound callback waits for.
		getGui().getReelController().addStopListener(soundCallback == null ? doneRunner : finishAction);

		getGui().getButtonPanel().refreshItem(pickWinImage(getGui()));

		getGui().getStatusController().setFastMode(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onExit()
	{
		// After the base exit, all end and scheduled actions of this entry are removed from the
		// reel controller and the display.
		super.onExit();

		getGui().getReelController().removeStopListener(doneRunner);
		getGui().getReelController().removeStopListener(finishAction);
		getGui().getDisplay().cancel(playAction, false);
		getGui().getDisplay().cancel(finishAction, false);

		// Cleared so the next entry starts with no callback or actions from this one.
		playAction = null;
		finishAction = null;
		soundCallback = null;
	}

	/**
	 * Schedule the lion roar sound if the lion video clip is shown on the reel board.
	 */
	protected void attachWinSounds()
	{
		final Container reelboard = (Container)getGui().getComponents().findById(GameView.componentIdReelBoard);

		// Walks each SymbolGrid on the reel board and each Container cell whose first child is a
		// TimelineNode.
		for (int i = 0; i < reelboard.getChildCount(); i++)
		{
			if (reelboard.getChild(i) instanceof SymbolGrid) {
				final SymbolGrid sg = (SymbolGrid) reelboard.getChild(i);
				for (int j = 0; j < sg.getChildCount(); j++)
				{
					if (sg.getChild(j) instanceof Container)
					{
						final Container cont = (Container)sg.getChild(j);
						if(cont.getChild(0) instanceof TimelineNode) {
							String path = lastPathSegment(((TimelineNode) cont.getChild(0)).getStage().getName());
	
							// Only the last path segment is compared, so a lion clip from any
							// folder matches.
							if (soundCallback == null && ("video/" + path).equals("video/lion_0455cf6ebe2eb0b1.flv"))
							{ // Lion roar sound fits to video: video/lion_0455cf6ebe2eb0b1.flv
								soundCallback = new WinAnimationSoundCallback(this, 
										(TimelineNode)cont.getChild(0));
	
								// The callback ends the state once both the roar sound and the
								// reels have finished.
								soundCallback.setFinishTask(doneRunner);
								finishAction = new CallbackRunner(soundCallback, "finish");
								playAction = new CallbackRunner(soundCallback, "play");
								// The roar is scheduled playDelay after entry, not started at
								// once.
								getGui().getDisplay().scheduleAfter(playAction, playDelay);
	
								Check.log("Play sound " +
										("video/" + path)
										+ " related to video clip: " + path);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString()
	{
		return "AfricanSimbaGuiStateWinAnimations (" + getStateId() + ")";
	}
}
