/*
 * Builds the end animations for each reel once its ReelStopListener reports offset 2. stopReel
 * places three animations on the shared layer at the same grid as the start images, raises bell
 * rows on top and plays the stop sound. Each animation's end runs a StoppingTick, which counts
 * through onReelStopped; at 15, which is 5 reels by 3 rows, all animations are completed and the
 * layer is emptied. onEnter adds the listeners only once per reel, and onExit ends the animations
 * and empties the layer again.
 */
package com.rennonex.slot.client.plentyontwenty.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.reels.AbstractReel;
import com.rennonex.slot.client.plentyontwenty.data.PlentyOnTwentyTables;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Texture;

public class ReelsStoppingState
        extends com.rennonex.slot.client.gui.state.ReelsStoppingState
{
    /** one stop listener per reel (or null) */
    private ReelStopListener[] stopListeners;

    /** stop animations per reel and row */
    private FrameAnimator[][] symbols;

    /** number of finished stop animations */
    private int stopCount;
    /**
     * When true, the end images of B, L, M, O, P and S use their "_mobile_app" variants.
     */
    protected boolean mobileApp;

    public ReelsStoppingState (GameView gui, boolean isMobile)
    {
        super (gui);
        // Null entries tell onEnter which reels still need a listener.
        this.stopListeners = new ReelStopListener[5];
        for (int i = 0; i < 5; i++)
            stopListeners[i] = null;
        // Filled by stopReel; row r of reel i is held in symbols[i][r].
        this.symbols = new FrameAnimator[5][3];
        this.mobileApp = isMobile;
    }

    /** returns the path to the final reel image */
    private String getEndImage (char symbol)
    {
        // Priority is mobile app, then "thinclient", then the plain jpg. C and 7 have only one
        // image, and any symbol not listed gives "".
        String result = ""; 
        switch ( symbol )
        {
            case 'B':
                if ( mobileApp )
                    result = "symbols/bell_end_mobile_app.jpg";
                else 
                    if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/bell_end_tc.png";
                else 
                    result = "symbols/bell_end.jpg";
                break;
            case 'C':
                result = "symbols/cherry_end.jpg";
                break;
            case 'L':
                if ( mobileApp )
                    result = "symbols/lemon_end_mobile_app.jpg";
                else 
                    if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/lemon_end_tc.png";
                else 
                    result = "symbols/lemon_end.jpg";
                break;
            case 'M':
                if ( mobileApp )
                    result = "symbols/melon_end_mobile_app.jpg";
                else 
                    if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/melon_end_tc.png";
                else 
                    result = "symbols/melon_end.jpg";
                break;
            case 'O':
                if ( mobileApp )                
                    result = "symbols/orange_end_mobile_app.jpg";
                else 
                    if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/orange_end_tc.png";
                else 
                    result = "symbols/orange_end.jpg";
                break;
            case 'P':
                if ( mobileApp )                
                    result = "symbols/plum_end_mobile_app.jpg";
                else 
                    if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/plum_end_tc.png";
                else 
                    result = "symbols/plum_end.jpg";
                break;
            case '7':
                result = "symbols/seven_end.jpg";
                break;
            case 'S':
                if ( mobileApp )                
                    result = "symbols/star_end_mobile_app.jpg";
                else 
                    if ( this.getGui ().getSettings ().isAllowed (
                        "thinclient" ) )
                    result = "symbols/star_end_tc.png";
                else 
                    result = "symbols/star_end.jpg";
                break;
            default:
                result = "";
        }
        return result;
    }

    public void stopReel (int reel)
    {
        // The result stop for this reel; rows are counted from it just as in the spinning state.
        int reelStop = this.getSlot ().getReelStops ()[reel];

        Container boardLayer = (Container) getGui ().getComponents ().findById (
                GameView.componentIdThirteen);
        ResourceProvider resMan = this.getGui ().getSettings ().getResourceManager ();
        char expectedSymbol;
        boolean hasBell = false;
        Texture image;
        int y, width, height, h;
        // One container per row, kept so that bell rows can be raised after all rows exist.
        Container[] stopFrames = new Container[symbols[0].length];

        for (int row = 0; row < symbols[0].length; row++)
        {
            // The stop plus the row, wrapped by the reel length; a stop of 30 plus row 2 on a
            // strip of 31 gives index 1.
            expectedSymbol = this.getSlot ().getReelSet ().symbolAt (reel,
                    (reelStop + row)
                            % this.getSlot ().getReelSet ().reelLength (reel));
            if ( expectedSymbol == 'B' )
                hasBell = true;

            image = resMan.getLoadedImage ( getEndImage (expectedSymbol));

            // Rows are 222 px apart, moved by a per-symbol shift.
            y = row * 222
                    + PlentyOnTwentyTables.getSymbolShift (expectedSymbol);
            width = image.getSourceWidth ();
            height = image.getSourceHeight ();
            // The container height is the image height plus the symbol's bonus; an image 222 high
            // with a bonus of 20 gives 242.
            h = PlentyOnTwentyTables.getSymbolBonus (expectedSymbol) + height;
            // Reels are 244 px apart, matching the spacing of the start animations.
            stopFrames[row] = new Container (
                    boardLayer, reel * 244, y,
                    width, h);
            this.symbols[reel][row] = new FrameAnimator (getGui ()
                    .getDisplay (), stopFrames[row], image,
                    42, false, false);

            // Each animation reports its end once through StoppingTick, which is what
            // onReelStopped counts.
            this.symbols[reel][row].addEndListener (new StoppingTick (
                    this));
            this.symbols[reel][row].addEndListener (
                    new FinishGuiTask (stopFrames[row]));
        }

        // bells are drawn on top of the other symbols
        if ( hasBell )
        {
            // A second pass is needed, because stopFrames must be complete before bell rows are
            // raised over their neighbours.
            for (int row = stopFrames.length - 1; row >= 0; row--)
            {
                expectedSymbol = this.getSlot ().getReelSet ().symbolAt ( 
                        reel, (reelStop + row) % this.getSlot ().getReelSet ().reelLength (reel) );
                if ( expectedSymbol == 'B' )
                    stopFrames[row].setOnTop (true);
            }
        }

        // Started only after the bell ordering is in place.
        for (int row = 0; row < symbols[0].length; row++)
            this.symbols[reel][row].start ();
    
        // The same stop sound plays once for each reel that stops.
        this.getGui ().getChannel ().play (
                this.getGui ().getSettings ().getResourceManager ().getLoadedSound (
                        "audio/PT_VoicesReelSpin_stopmixA_01_OK.mp3"));
    }

    @Override
    protected void onEnter (SlotEvent evt)
    {
        // Removed before the base entry, as in the spinning state's exits.
        this.getSlot ().setTransform (null);
        super.onEnter (evt);
        
        // Each stop phase counts its 15 finished animations from zero.
        this.stopCount = 0;
        AbstractReel r;
        for (int i = 0; i < this.getReels ().getChildCount (); i++)
        {
            r = (AbstractReel) this.getReels ().getChild (i);
            // The listeners stay on the reels after exit, so one is added only the first time for
            // each index.
            if ( stopListeners[i] == null )
            {
                stopListeners[i] = new ReelStopListener (
                        this);
                r.addListener (stopListeners[i]);
            }
        }
    }

    @Override
    protected void onExit ()
    {
        Container boardLayer;
        
        // Ends every stored animation and then empties the layer, so the stop animations and their
        // containers do not remain after the state ends.
        for (int i = 0; i < 5; i++)
            for (int row = 0; row < 3; row++)
                this.symbols[i][row].complete (false);

        boardLayer = (Container) getGui ().getComponents ().findById (
                GameView.componentIdThirteen);
        boardLayer.removeAll ();

        super.onExit ();
    }

    // @see StoppingTick
    public void onReelStopped ()
    {
        // With 5 reels of 3 rows, the 15th finished animation triggers the cleanup; later counts
        // do nothing more until onEnter resets the count.
        this.stopCount++;
        // remove all stop animations once 15 of them have finished
        if ( this.stopCount == 15 )
        {
            for (int i = 0; i < 5; i++)
                for (int row = 0; row < 3; row++)
                    this.symbols[i][row].complete (false);

            Container boardLayer = (Container) getGui ().getComponents ()
                    .findById (GameView.componentIdThirteen);
            boardLayer.removeAll ();
        }
    }

    @Override
    public String toString ()
    {
        return "PlentyOnTwentyGuiStateReelsStopping (" + getStateId ()
                + ")";
    }
}
