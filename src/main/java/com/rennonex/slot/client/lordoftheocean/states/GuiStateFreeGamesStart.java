/*
 * Free-games start banner: updateStartScreen shows the won-spins counter and chooses a banner
 * index from the accumulator stage. It then plays either the spin loop followed by the symbol
 * video, or the symbol video alone. The steps are chained by named callbacks that TimelineNode
 * actions and display timers send back to deliver, which ignores all of them while the static
 * finished flag is true. onEnter clears that flag, and finishstate or onExit set it again, so a
 * callback that fires after the state has ended has no effect. finished and skipSpin are static
 * and therefore shared by every instance.
 */
package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.IntParser;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.lordoftheocean.gui.LordOfTheOceanReelGame;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanDecorator;

/**
 * state version for initializing the bonusgame userinterface
 * state picks the banner animation by the symbol index
 * of the bonus game
 */
public final class GuiStateFreeGamesStart extends com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart implements Callback
{
	/**
	 * Starts true, so no callback acts before the first onEnter.
	 */
	private static boolean finished = true;
	/**
	 * When true, updateStartScreen skips the spin loop and plays only the symbol video.
	 */
	private static boolean skipSpin = false;

	/**
	 * cached sequence id for animating
	 */
	private int sequenceIndex;
	/**
	 * spin loop sequence
	 */
	private TimelineNode spinNode;
	/**
	 * symbol sequence
	 */
	private TimelineNode symbolNode;

	/**
     * standard constructor, just invokes super constructor
     * 
     * @param gui the game gui
     */
    public GuiStateFreeGamesStart(GameView gui)
    {
        super(gui);
    }
    
    /**
     * returns the static setting if the animation has finished
     * 
     * @return <code>true</code> if no banner animation is running
     */
    public static boolean isFinished()
    {
    	return finished;
    }

	/**
     * returns the static setting if the spin animation is skipped
     * 
     * @return <code>true</code> if only the symbol animation is played
     */
    public static boolean isSkipSpin()
    {
		return skipSpin;
	}

	/**
     * method to set the finished state of the animation
     * 
     * @param b the finished state
     */
    public static void setFinished(boolean b)
    {
		// Writes the flag read by deliver, so setting it true makes deliver ignore every later
		// callback until the next onEnter.
		finished = b;
	}

	/**
     * method to set whether the spin animation is skipped
     * 
     * @param use <code>true</code> to play only the symbol animation
     */
    public static void setSkipSpin(boolean use)
    {
		// Read only when updateStartScreen chooses the path, so changing it mid-banner does not
		// alter the run in progress.
		skipSpin = use;
	}

	/**
     * callback method for timeline nodes and timers
     * 
     * @param arg the callback argument
     */
    @Override
    public void deliver(Object arg)
    {
    	// Every step below is guarded by this flag, so timers or node actions left over from an
    	// earlier run are dropped.
    	if(!finished)
		{
	        // Sent by the 2500 timer from playSpinAnimation: swaps the two labels back, stops any
	        // playing node and starts the spin loop video.
	        if (arg.equals("startspinanim"))
	        {
	        	Widget gOne=getGui().getComponents().findById(LordOfTheOceanDecorator.FREESPINS_WON_TEXT_ID);
	        	if(gOne!=null)
	        	{
	        		((AutoFitLabel)gOne).setHidden(false);
	        	}
	        	
	        	Widget gTwo=getGui().getComponents().findById(LordOfTheOceanDecorator.BOOKOFRA_TEXT_ID);
	        	if(gTwo!=null)
	        	{
	        		((AutoFitLabel)gTwo).setHidden(true);
	        	}
	            if(this.spinNode != null && this.spinNode.isPlaying())
	        	{
	        		this.spinNode.stop();
	        	}
	        	
	        	if(this.symbolNode != null && this.symbolNode.isPlaying())
	        	{
	        		this.symbolNode.stop();
	        	}
	            
	            // The panel is emptied before the new spin node is attached, which removes any
	            // earlier node placed there.
	            Container videoNode = (Container)this.getGui().getComponents().findById(LordOfTheOceanDecorator.FREESPINS_PANEL_ID);
				videoNode.removeAll();
	            ResourceProvider rp = this.getGui().getSettings().getResourceManager();
	            this.spinNode = new TimelineNode(videoNode,441, 239, 350, 350, 
	                    rp.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/spinloop_5ac3859925c83618.flv"), 1, 0);
	
	            // When the html5 property equals 1, the symbol video is started by a 3000 timer
	            // instead of the loop's end action, and startspinanimsound is never sent.
	            if(IntParser.parse(this.getGui().getSettings().getProperty("html5")) == 1)
	            {
		            this.getGui().getDisplay().scheduleAfter(new CallbackRunner(this, "startsymbolanim"), 3000);
	            }
	            else
	            {
	              	this.spinNode.addStartAction(new CallbackRunner(this, "startspinanimsound"));
	    	        this.spinNode.addEndAction(new CallbackRunner(this, "startsymbolanim"));
	            }
				videoNode.setHidden(true);
	            this.spinNode.play();
	        }
	        else if (arg.equals("startspinanimsound"))
	        {
	            // The loop sound, started by the spin node's start action on the non-html5 path.
	            getGui().getSettings().getSoundPlayer()
	                    .play(getGui().getSettings().getResourceManager().getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_banner_loop.mp3"));
	        }
	        else if (arg.equals("startsymbolanim"))
	        {
	        	Container videoNode = (Container)this.getGui().getComponents().findById(LordOfTheOceanDecorator.FREESPINS_PANEL_ID);
	        	ResourceProvider rp = this.getGui().getSettings().getResourceManager();
	            // The symbol node reuses the panel without emptying it and takes its video from
	            // sequenceIndex, set in updateStartScreen. Its start action sends
	            // startsymbolanimsound and its end action sends finishstate.
	            this.symbolNode = new TimelineNode(videoNode,441, 239, 350, 350, 
	            	rp.getVideo(LordOfTheOceanReelGame.getVideoPath(this.sequenceIndex)), 1, 0);

	            this.symbolNode.addStartAction(new CallbackRunner(this, "startsymbolanimsound"));
	            this.symbolNode.addEndAction(new CallbackRunner(this, "finishstate"));

				videoNode.setHidden(true);
	            this.symbolNode.play();
	        }
	        else if (arg.equals("startsymbolanimsound"))
	        {
	        	// The spin loop is stopped here because, on the html5 path, it may still be
	        	// playing when the timer starts the symbol video.
	        	if(this.spinNode != null && this.spinNode.isPlaying())
	        	{
	        		this.spinNode.stop();
	        	}
	            
	             // The loop sound is passed to playOnce before the end sound is played.
	             getGui().getSettings().getSoundPlayer()
	                     .playOnce(getGui().getSettings().getResourceManager().getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_banner_loop.mp3"));
	             getGui().getSettings().getSoundPlayer()
	                     .play(getGui().getSettings().getResourceManager().getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_banner_end.mp3"));
	        }
	        else if (arg.equals("seektolastframe"))
	        {
	        }
	        else if (arg.equals("finishstate"))
	        {
	        	// Autostart shows FREE_GAMES_RUNNING, otherwise FREE_GAMES_START; with zero
	        	// winning lines the console also gets the super-game start text.
	        	if (getGui().getGameState().getReelEngine().isAutoStart())
	            {
	                getGui().getButtonPanel().refreshItem(AnimationType.FREE_GAMES_RUNNING);
	            } else {
	                getGui().getButtonPanel().refreshItem(AnimationType.FREE_GAMES_START);
	            }
	        	
	            if(this.getGui().getGameState().getAccumulator().getWinningLines() == 0)
	            {
	            	this.getGui().getButtonPanel().setMessage(this.getGui().getSettings().expand("${console_supergamestart}"));
	            }
	
	            // finished is set before postStateEvent, so any callback still pending is ignored
	            // from here on.
	            finished = true;	
	            this.postStateEvent();
	        }
		}
    }
    
    /**
     * handles the beginning of a free games sequence
     * 
     * @param ev the slot event
     */
    @Override
    protected void onEnter(SlotEvent ev)
    {
        // Reset before super.onEnter so the index from an earlier run does not carry over.
        this.sequenceIndex = -1;
        super.onEnter(ev);
        // Cleared only after super.onEnter(), which re-arms onCallback for this run.
        finished = false;
        
        // Wins still being shown by a running reel controller are skipped on entry.
        if (getGui().getReelController().isRunning())
        {
            getGui().getReelController().skipWins();
        }
    }
    
    /**
     * sets up the panel for the bonus game console text
     * 
     * @param panel the panel for the text
     */
    @Override
    protected void setupOverlay(ConsolePanel panel)
    {
        // button panel
        panel.refreshItem(AnimationType.FREE_GAMES_RUNNING);
        // The win caption is shown and the total win reset to zero before the message is chosen.
        panel.setWinCaptionVisible(true);
        panel.setTotalWinAnimated(0.0, true);

        
        // With zero winning lines the console shows console_whilespintext, or console_goodluck
        // when that expands to an empty string; otherwise it shows console_supergamestart.
        int freeSpins = this.getGui().getGameState().getAccumulator().getWinningLines();
        if( freeSpins == 0)
        {
        	String bonusText = getGui().getSettings().expand("${console_whilespintext}");
            bonusText = (bonusText.length() == 0) ? getGui().getSettings().expand("${console_goodluck}") : bonusText;

            panel.setMessage(bonusText);
        }
        else
        {
            String bonusText = getGui().getSettings().expand("${console_supergamestart}");
            
            
            panel.setMessage(bonusText);
        }

        // Credits show the slot multiplier, as in GuiStateFreeGamesMore.
        panel.setCredits(getSlot().getMultiplier());
    }
    
    /**
     * cleanup method for this state
     */
    @Override
    protected void onExit()
    {
    	// Both banner sounds are passed to playOnce, then both nodes are stopped and the panel is
    	// emptied if it exists, before finished is set and super.onExit runs.
    	this.getGui().getSettings().getSoundPlayer().playOnce(this.getGui().getSettings().getResourceManager().getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_banner_loop.mp3"));
    	this.getGui().getSettings().getSoundPlayer().playOnce(this.getGui().getSettings().getResourceManager().getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/sound_feature_banner_end.mp3"));
    	if(this.spinNode != null && this.spinNode.isPlaying())
    	{
    		this.spinNode.stop();
    	}
    	if(this.symbolNode != null && this.symbolNode.isPlaying())
    	{
    		this.symbolNode.stop();
    	}
    	
    	Container videoNode = (Container)this.getGui().getComponents().findById(LordOfTheOceanDecorator.FREESPINS_PANEL_ID);
        if(videoNode != null)
        {
			videoNode.removeAll();
        }
        
        this.getGui().getButtonPanel().setWinCaptionVisible(true);
        finished = true;
    	super.onExit();
    }

	@Override
	protected void updateStartScreen()
	{
	    // During an open-round check the banner is skipped and the state event is posted at once.
	    if (this.getGui().getGameState().getReelEngine().isOpenRoundCheck())
	    {
	        this.postStateEvent();
	    }
	    else
	    {
            this.getGui().getButtonPanel().refreshItem(AnimationType.FREE_GAMES_START);
	        // The won-spins overlay is created in container eleven and shows the accumulator's
	        // total lines.
	        Container headerContainer = (Container)this.getGui().getComponents().findById(GameView.componentIdEleven);
	        CounterPanel header = (CounterPanel)this.getGui().getSkin().buildFreeSpinsWonOverlay().createElement(headerContainer, this.getGui().getSettings());
	        header.setFormatter(this.getGui().getTextProvider());
	        header.setValue(getGui().getGameState().getAccumulator().getTotalLines());
	        // Stage minus 2 selects the banner: stage 5 gives 3, while stage 1 gives -1 and stage
	        // 11 gives 9, both of which become 0; only 0 to 8 pass through.
	        int sequenceID = this.getGui().getGameState().getAccumulator().getStage() - 2;
	        // unknown symbol indices fall back to the first banner
	        this.sequenceIndex = (sequenceID < 0 || sequenceID > 8)? 0: sequenceID;
	        if(skipSpin)
	        {
	        	this.playSymbolAnimation(this.sequenceIndex);
	        }
	        else
	        {
	        	this.playSpinAnimation(this.sequenceIndex);
	        }
	    }
	}
	
	/**
	 * preloads the videos and starts the spin animation
	 * after a delay
	 * 
	 * @param sequenceID the animation index
	 */
	private void playSpinAnimation(int sequenceID)
	{
		// The spin path hides the won-spins label and shows the other one; startspinanim and
		// playSymbolAnimation swap them back.
		Widget gOne=getGui().getComponents().findById(LordOfTheOceanDecorator.FREESPINS_WON_TEXT_ID);
    	if(gOne!=null)
    	{
    		((AutoFitLabel)gOne).setHidden(true);
    	}
    	
    	Widget gTwo=getGui().getComponents().findById(LordOfTheOceanDecorator.BOOKOFRA_TEXT_ID);
    	if(gTwo!=null)
    	{
    		((AutoFitLabel)gTwo).setHidden(false);
    	}
		Container videoNode = (Container)this.getGui().getComponents().findById(LordOfTheOceanDecorator.FREESPINS_PANEL_ID);
		videoNode.removeAll();
		ResourceProvider rp = this.getGui().getSettings().getResourceManager();
		// Both videos are requested here and the returned values discarded, so these calls only
		// request the videos ahead of playback.
		rp.getVideo("/com/rennonex/slot/client/lordoftheocean/res/game/video/spinloop_5ac3859925c83618.flv");
		rp.getVideo(LordOfTheOceanReelGame.getVideoPath(sequenceID));
        this.getGui().getDisplay().scheduleAfter(new CallbackRunner(this, "startspinanim"), 2500);
    	
	}
	
	/**
	 * plays the symbol animation without the spin animation
	 * 
	 * @param sequenceID the animation index
	 */
	private void playSymbolAnimation(int sequenceID)
	{
    	Widget gOne=getGui().getComponents().findById(LordOfTheOceanDecorator.FREESPINS_WON_TEXT_ID);
    	if(gOne!=null)
    	{
    		((AutoFitLabel)gOne).setHidden(false);
    	}
    	Widget gTwo=getGui().getComponents().findById(LordOfTheOceanDecorator.BOOKOFRA_TEXT_ID);
    	if(gTwo!=null)
    	{
    		((AutoFitLabel)gTwo).setHidden(true);
    	}
    	Container videoNode = (Container)this.getGui().getComponents().findById(LordOfTheOceanDecorator.FREESPINS_PANEL_ID);
		videoNode.removeAll();
		ResourceProvider rp = this.getGui().getSettings().getResourceManager();
		this.symbolNode = new TimelineNode(videoNode, 441, 239, 350, 350, 
		       	rp.getVideo(LordOfTheOceanReelGame.getVideoPath(sequenceID)), 1, 0);
		// Only seektolastframe is sent at start, and deliver takes no action on it, so no banner
		// sound starts on this path; the end action still sends finishstate.
		this.symbolNode.addStartAction(new CallbackRunner(this, "seektolastframe"));

		this.symbolNode.addEndAction(new CallbackRunner(this, "finishstate"));
		videoNode.setHidden(true);
		this.symbolNode.play();
    	
	}
    
    @Override
    protected void onLeave()
    {
    	// Leaving only posts the state event; nodes and sounds are handled in onExit.
    	this.postStateEvent();
    }

	/**
     *  
     * @return the unique state id
     */
    @Override
    public int getStateId()
    {
        return com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart.STATE_ID;
    }

    /**
     * returns the string representation of this state
     * 
     * @return the state name and id
     */
    @Override
    public String toString()
    {
        return "LordOfTheOceanGuiStateFreeGamesStart (" + this.getStateId() + ")";
    }
}
