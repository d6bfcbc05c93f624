/*
 * Drives the fruit-symbol slot's presentation on top of GameView. It maps each symbol character to
 * its background image, idle video and voice sound, and picks win sounds from the payout and a
 * running index. It also adds a converted copy of the win entry to the result list. registerStates
 * installs the game's own reel and idle states: the spinning and stopping states animate the
 * reels, and the before-spin and init states call startTimer and stopTimer. startTimer arms a
 * SpinTimer that calls highlightRandomSymbol every 3000 ms. startWinPresentation resets
 * winSoundIndex, which findCoverage then advances, so the win sounds of one presentation are taken
 * in table order.
 */
package com.rennonex.slot.client.plentyontwenty.spin;

import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.Label;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SimpleWaysEvaluatorBase;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.plentyontwenty.data.PlentyOnTwentyTables;
import com.rennonex.slot.client.plentyontwenty.states.BeforeSpinState;
import com.rennonex.slot.client.plentyontwenty.states.InitState;
import com.rennonex.slot.client.plentyontwenty.states.ReelsSpinningState;
import com.rennonex.slot.client.plentyontwenty.states.ReelsStoppingState;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.e.a.actions.DrawTask;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.TimelineNode;

public class PlentyOnTwentyGame
        extends GameView
{

    /**
     * Id of the container that startWinPresentation fills with background tiles and that
     * ReelsSpinningState.onEnter empties; it is obtained once from Widget.newId when the class
     * loads.
     */
    public static final int INTRO_LAYER_ID = Widget.newId ();
    
    /**
     * Non-null only between startTimer and stopTimer; the states test getSpinTimer against null to
     * decide whether to start or stop.
     */
    private SpinTimer spinTimer;
    /**
     * Draws the flattened cell index for highlightRandomSymbol; it is seeded from the display's
     * current time.
     */
    private ThrottleTimer random;
    /**
     * The most recent highlight video, kept so that stopTimer can stop it while it is still
     * attached.
     */
    private TimelineNode highlightNode;
    /**
     * Index into PlentyOnTwentyTables.winSounds; startWinPresentation sets it to 0 and
     * findCoverage moves it up by one each time it picks a win sound.
     */
    private int winSoundIndex;

    /**
     * Flattened cell index of the last highlight; -1 matches no cell, so the first draw accepts
     * any position.
     */
    private int lastStop = -1;
    
    /**
     * Passed to both reel states; ReelsSpinningState takes it as its quick-stop flag, and
     * ReelsStoppingState uses it to pick the mobile-app end images.
     */
    private boolean mobileApp;

    public PlentyOnTwentyGame (SpinState2 spinState2, HandlerChain handlerChain, Container gamelogicContainer,
            TimedTaskQueue timedTaskQueue, GuiStateManager guiStateManager, SlotEventDispatcher slotEvents,
            PlaybackContext audioPlayer, NumberFormatter formatter, boolean isMobile)
    {
        super(spinState2, handlerChain, gamelogicContainer, timedTaskQueue, guiStateManager, slotEvents,
                audioPlayer, formatter);
        // Seeded from the display clock at construction, before any state can use the game.
        this.random = new ThrottleTimer (this.getDisplay ().currentTime ());
        
        this.mobileApp = isMobile;
    }

    /**
     * Maps the eight symbol characters to a background image path; any other character gives "",
     * which startWinPresentation still passes to getLoadedImage.
     */
    private String getBackgroundImage (char symbol)
    {
        String result = "";
        switch ( symbol )
        {
            case 'B':
                result = "symbols/bell_bg.jpg";
                break;
            case 'C':
                result = "symbols/cherry_bg.jpg";
                break;
            case 'L':
                result = "symbols/lemon_bg.jpg";
                break;
            case 'M':
                result = "symbols/melon_bg.jpg";
                break;
            case 'O':
                result = "symbols/orange_bg.jpg";
                break;
            case 'P':
                result = "symbols/plum_bg.jpg";
                break;
            case 'S':
                result = "symbols/star_bg.jpg";
                break;
            case '7':
                result = "symbols/seven_bg.jpg";
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * Same symbol mapping as getBackgroundImage, but to the idle video that highlightRandomSymbol
     * plays on the chosen cell.
     */
    private String getIdleVideo (char symbol)
    {
        String result = "";
        switch ( symbol )
        {
            case 'B':
                result = "video/bell_idle_0288w9e64s.flv";
                break;
            case 'C':
                result = "video/cherry_idle_qh4bmvkl3s.flv";
                break;
            case 'L':
                result = "video/lemon_idle_mogvnu4zsx.flv";
                break;
            case 'M':
                result = "video/melon_idle_xn0kkai3wf.flv";
                break;
            case 'O':
                result = "video/orange_idle_3ne4nw1y3j.flv";
                break;
            case 'P':
                result = "video/plum_idle_g0mub6ok4p.flv";
                break;
            case 'S':
                result = "video/star_idle_3yef1iz69x.flv";
                break;
            case '7':
                result = "video/seven_idle_7qbs7br8sn.flv";
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * Same symbol mapping, giving the voice sound that highlightRandomSymbol attaches to the idle
     * video.
     */
    private String getVoiceSound (char symbol)
    {
        String result = "";
        switch ( symbol )
        {
            case 'B':
                result = "audio/PT_VoicesZCF_BellBlinks_01_OK.mp3";
                break;
            case 'C':
                result = "audio/PT_VoicesZCF_CherriesGiggle_03_OK.mp3";
                break;
            case 'L':
                result = "audio/PT_VoicesZCF_Lemon2Blinks_01_OK.mp3";
                break;
            case 'M':
                result = "audio/PT_VoicesZCF_MelonBlinks_01_OK.mp3";
                break;
            case 'O':
                result = "audio/PT_VoicesZCF_OrangeBlinks_01_OK.mp3";
                break;
            case 'P':
                result = "audio/PT_VoicesZCF_PlumHand_03_OK.mp3";
                break;
            case 'S':
                result = "audio/PT_VoicesZCF_Star2Blinks_01_OK.mp3";
                break;
            case '7':
                result = "audio/PT_VoicesZCF_7Pats_01_OK.mp3";
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * Returns the win animation sound for Label and SimpleWaysEvaluatorBase
     * coverages, null for all others.
     */
    @Override
    protected Sound getCoverageAt (ReelPattern[] innerRes, int i)
    {
        // This uses the same type test as findCoverage, so these entries get their sound here and
        // none there.
        if ( (innerRes[i] instanceof Label)
                || (innerRes[i] instanceof SimpleWaysEvaluatorBase) )
            return computeWinAnimation ();
        else
            return null;
    }

    @Override
    public void registerStates ()
    {
        // The base states are registered first, and the game's four states are added after them.
        super.registerStates ();
        getEventBus ().addState ( 
                new ReelsSpinningState (this, this.mobileApp) );
        getEventBus ().addState ( 
                new ReelsStoppingState (this, this.mobileApp) );
        getEventBus ().addState ( 
                new BeforeSpinState (this) );
        getEventBus ().addState (
                new InitState (this) );
    }

    /** Places the background image of the symbol on every listed cell. */
    @Override
    public void startWinPresentation (ReelPattern[] innerRes, boolean win)
    {
        // Restart at the first win sound, so each presentation walks winSounds from index 0.
        this.winSoundIndex = 0;
        Container layer = (Container) this.getComponents ().findById (INTRO_LAYER_ID);
        // Symbol grid indexed [reel][row], built from the current stops with layout.step rows per
        // reel; only the cells listed below are read from it.
        char[][] baseSymbolGrid = CellPositions
                .buildSymbolGrid (
                        getGameState ().getReelStops (),
                        getGameState ().getReelSet (),
                        getLayout ().step);
        CellPositions cellPositions = getGameState ().getPositions ();
        for (int index = 0; index < cellPositions.size (); index++)
        {
            int reelIndex = cellPositions.getColumn (index);
            int row = cellPositions.getRow (index);
            // Each tile is placed at the reel's anchor and the row's boundary inside the intro
            // layer, and it stays there until the next spin's onEnter empties that layer.
            new ImageTile (
                    layer,
                    getLayout ().getAnchor (reelIndex),
                    getLayout ().getBoundary (row),
                    getSettings ().getResourceManager ().getLoadedImage (
                            getBackgroundImage (baseSymbolGrid[reelIndex][row])));
        }
        // The tiles are placed before the base presentation starts.
        super.startWinPresentation (innerRes, win);
    }
    
    /**
     * Adds a converted copy of the win entry to the results. If the results
     * end with a SpecialSymbol, the copy is placed before it.
     */
    @Override
    protected ReelPattern[] insertExtraSymbols (ReelPattern[] innerRes)
    {
        innerRes = super.insertExtraSymbols (innerRes);
        
        // With 0 or 1 entries the array is returned unchanged.
        int l = innerRes.length;
        if ( l > 1 )
        {
            if ( innerRes[l - 1] instanceof SpecialSymbol )
            {
                // [entries]-win-special: insert the converted win before the special
                if ( l >= 3 )
                {
                    // Example: [A, W, S] with S special becomes [A, W, conv(W), S]. [W, S] is left
                    // as it is, because fewer than 3 entries leave nothing in front of the win.
                    ReelPattern special = innerRes[l - 1];
                    
                    ReelPattern[] newInnerRes = new ReelPattern[l + 1];
                    for (int i = 0; i < l - 1; i++)
                        newInnerRes[i] = innerRes[i];
                    newInnerRes[l - 1] = this.convertWinItem (innerRes[l - 2]);
                    newInnerRes[l] = special;
                    innerRes = newInnerRes;
                }
            }
            else
            {
                // [entries]-win: append the converted win
                ReelPattern[] newInnerRes = new ReelPattern[l + 1];
                // Example: [A, W] becomes [A, W, conv(W)]; the last entry is taken as the win.
                for (int i = 0; i < l; i++)
                    newInnerRes[i] = innerRes[i];
                newInnerRes[l] = this.convertWinItem (innerRes[l - 1]);
                innerRes = newInnerRes;
            }
        }
        return innerRes;
    }

    /**
     * Returns the win animation sound matching the payout of the spin in
     * relation to coins times lines, or null.
     */
    public Sound computeWinAnimation ()
    {
        Sound result = null;
        
        double total = this.getGameState ().getTotalPayout (false);
        // The reference amount is coins times lines, for example 1 coin on 20 lines gives 20.
        double comparisonPayout = this.getGameState ().getCoinCount ()
                * this.getGameState ().getLineCount ();           
        
        // Tier multipliers of the reference amount; each index selects the miscSounds entry with
        // the same index.
        double[] amounts = {0, 1, 2.5, 12.5, 50, 1000};
        // Scans from the highest tier down and stops at the first one reached. With a reference of
        // 20 and a total of 60: 250 is not reached, but 50 is, so miscSounds[2] plays. A total of
        // 0 matches tier 0, and only a negative total gives null.
        for (int i = amounts.length - 1; i >= 0; i--)
        {
            if ( total >= amounts[i] * comparisonPayout )
            {
                result = this.getSettings ().getResourceManager ()
                        .getLoadedSound (PlentyOnTwentyTables.miscSounds[i]);
                break;
            }
        }
        return result;
    }

    /**
     * Label and SimpleWaysEvaluatorBase coverages get no sound here,
     * SpecialSymbol coverages get the win animation sound, all others
     * the next win sound if the symbol set count is at least 2.
     */
    @Override
    public Sound findCoverage (ReelPattern innerRes)
    {
        Sound result = null;

        // This is the same type test as getCoverageAt, which handles these entries instead.
        boolean specialWin = (innerRes instanceof Label)
                || (innerRes instanceof SimpleWaysEvaluatorBase);
        if ( !specialWin )
        {
            if ( innerRes instanceof SpecialSymbol )
            {
                result = computeWinAnimation ();
            }
            else if ( getGameState ().getActiveSymbolSet ().size () >= 2 )
            {
                // Post-increment: the first call after startWinPresentation plays winSounds[0],
                // the next plays winSounds[1], and so on.
                result = this.getSettings ().getResourceManager ()
                        .getLoadedSound (PlentyOnTwentyTables.winSounds[this.winSoundIndex++]);
            }
        }
        return result;
    }

    /** Draw a random symbol highlighted and play some sound. */
    public void highlightRandomSymbol ()
    {
        // Without a skin the reel origin is unknown, so nothing is highlighted.
        if ( this.getSkin () != null )
        {
            // Number of visible cells; for example 5 reels with step 3 gives positions 0 to 14.
            int l = this.getLayout ().count * this.getLayout ().step;
            // Redraws until the position differs from lastStop, so two highlights in a row never
            // use the same cell.
            int position;
            do
                position = this.random.nextBelow (l);
            while ( this.lastStop == position );
            
            // Position 7 with step 3 gives reel 2, row 1.
            int x = position / this.getLayout ().step;
            int y = position % this.getLayout ().step;
            // Wraps around the reel strip; a stop of 30 plus row 1 on a strip of length 31 gives
            // index 0.
            int ri = ( this.getGameState ().getReelStops ()[x] + y )
                    % this.getGameState ().getReelSet ().reelLength (x);
            char symbol = this.getGameState ().getReelSet ().symbolAt (x, ri);
            
            Container layer = (Container) this.getComponents ().findById (
                    GameView.componentIdEleven);
            // The layout anchor and boundary are relative to the reels, so the skin's reel origin
            // is added to get the position in the layer.
            int cX = this.getSkin ().getReelsX () + this.getLayout ().getAnchor (x);
            int cY = this.getSkin ().getReelsY () + this.getLayout ().getBoundary (y);
            // The cell container takes layout.offset as its width and layout.margin as its height.
            Container cContainer = new Container (layer, cX, cY,
                    this.getLayout ().offset, this.getLayout ().margin);
            // The idle video fills the whole cell container.
            this.highlightNode = new TimelineNode (cContainer,
                    0, 0, cContainer.getWidth (), cContainer.getHeight (), this
                            .getSettings ().getResourceManager ().getLoadedVideo (getIdleVideo (symbol)), 1, 0);
            // The voice sound task is attached at the point that
            // PlentyOnTwentyTables.getSymbolWeight gives for this symbol.
            this.highlightNode.addFrameAction (PlentyOnTwentyTables.getSymbolWeight (symbol), new DrawTask (
                    this.getChannel (), this.getSettings ()
                            .getResourceManager ().getLoadedSound (getVoiceSound (symbol))));
            this.highlightNode.addEndAction (new FinishGuiTask (this.highlightNode));
            this.highlightNode.play ();

            // Recorded only after a highlight has started, which is what the redraw loop checks
            // against.
            this.lastStop = position;
        }
    }

    /**
     * Returns null while no idle highlight timer is running.
     */
    public SpinTimer getSpinTimer ()
    {
        return spinTimer;
    }
    
    /**
     * Calling this twice creates no second timer; the first run comes after 3000 ms, and SpinTimer
     * reschedules itself from then on.
     */
    public void startTimer ()
    {
        if (spinTimer == null) 
        {
            spinTimer = new SpinTimer (this); 
            this.getDisplay ().scheduleAfter (spinTimer, 3000);
        }
    }

    /**
     * Does nothing when no timer exists, and in that case the highlight video is not stopped
     * either.
     */
    public void stopTimer ()
    {
        if ( spinTimer != null )
        {
            getDisplay ().cancel (spinTimer, false);
            spinTimer.stop ();
            // Clearing the field lets the next startTimer create a fresh SpinTimer.
            spinTimer = null;
            if (highlightNode != null && highlightNode.isAttached ())
                highlightNode.stop (); 
        }
    }
}
