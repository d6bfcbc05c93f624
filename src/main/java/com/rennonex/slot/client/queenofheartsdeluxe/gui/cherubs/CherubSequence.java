package com.rennonex.slot.client.queenofheartsdeluxe.gui.cherubs;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.queenofheartsdeluxe.QueenOfHeartsDeluxeGrid;
import com.rennonex.slot.client.queenofheartsdeluxe.gui.QueenOfHeartsDeluxeCherubController;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Holds FlyingCherub children in creation order and starts them one at a time. It signals its GUI
 * state as done once the last cherub finishes.
 */
public class CherubSequence extends Container implements Callback {
    public CherubSequence( Container parent, GuiState view ) {
        super( parent );
        this.view = view;
        // A single random source, seeded from the display time, is shared by every cherub for its
        // entry and exit heights.
        this.timer = new ThrottleTimer( view.getGui().getDisplay().currentTime() );
    }

    QueenOfHeartsDeluxeCherubController getState() {
        return ( QueenOfHeartsDeluxeCherubController )view.getGui();
    }

    @Override
    public void deliver( Object payload ) {
        // Payloads are only handled between start() and stop(), which set and clear the active
        // flag.
        if ( this.active && payload != null ) {
            int childCount = getChildCount();
            if ( payload.equals( "triggerNextCherub" ) ) {
                // nextIndex moves past each started cherub. Once every child has been started,
                // further triggers do nothing.
                if ( nextIndex < childCount && getChild( nextIndex ) instanceof FlyingCherub ) {
                    ( ( FlyingCherub )getChild( nextIndex++ ) ).start();
                }

            } else if ( payload.equals( "notifyFinished" ) && childCount != 0 ) {
                // Only the last cherub is checked, because it was started last.
                FlyingCherub lastChild = ( FlyingCherub )getChild( childCount - 1 );
                if ( lastChild.isFinished() ) {
                    view.getGui().getDisplay().scheduleNow( new StateDoneRunner( view ) );
                }
            }
        }
    }

    public void playSound( boolean showImmediately ) {
        // true stops the looping cherub sound, and false starts it looped.
        if ( showImmediately ) {
            getSound().getSoundPlayer().playOnce( getCherubSound() );
        } else {
            getSound().getSoundPlayer().playLooped( getCherubSound() );
        }
    }

    QueenOfHeartsDeluxeGrid getModel() {
        return ( QueenOfHeartsDeluxeGrid )view.getSlot();
    }

    public void start( boolean showCherubsFlyingImmediately ) {
        this.active = true;

        // create list of all playing cherubs
        // hearts go from left to right and top to bottom
        createFlyingCherubs();

        // The cherubs are created before the first trigger is scheduled, so child 0 exists when
        // the trigger arrives.
        playSound( showCherubsFlyingImmediately );

        // start cherub flying sequence
        view.getGui().getDisplay().scheduleNow( new CallbackRunner( this, "triggerNextCherub" ) );
    }

    PlaybackContext getSound() {
        return view.getGui().getSettings();
    }

    ReelGeometry getBoard() {
        return view.getGui().getLayout();
    }

    TimedTaskQueue getQueue() {
        return view.getGui().getDisplay();
    }

    // flight speed in Pixels Per Seconds
    double getFlightSpeed() {
        return 575;
    }

    int getHeartOffset() {
        return 130;
    }

    // create list of all cherubs going from left to right, reel by reel
    void createFlyingCherubs() {
        // Cherubs are appended reel by reel, top row first, which is the order triggerNextCherub
        // walks through nextIndex.
        nextIndex = 0;
        for ( int reelIndex = 0; reelIndex < view.getGui().getLayout().count; reelIndex++ ) {
            for ( int rowIndex = 0; rowIndex < view.getGui().getLayout().step; rowIndex++ ) {
                // The reel set comes from the grid, so while hearts respin is set, the visible
                // respin symbols read 'H' and get no cherub.
                int pos = ( view.getSlot().getReelStops()[reelIndex] + rowIndex ) % view.getSlot().getReelSet().reelLength( reelIndex );
                char symbol = view.getSlot().getReelSet().symbolAt( reelIndex, pos );
                if ( getModel().isRespinSymbol( symbol ) ) {
                    new FlyingCherub( this, timer, reelIndex, rowIndex );
                }
            }
        }
    }

    Sound getCherubSound() {
        return getSound().getResourceManager().getLoadedSound( "audio/cherub.mp3" );
    }

    public void stop() {
        active = false;
        // Clears the flag first so late callbacks are ignored, then removes every cherub and fades
        // out the loop over 250 ms.
        removeAll();
        getSound().getSoundPlayer().playOnce( getCherubSound(), 250 );
    }

    public boolean isRunning() {
        return active;
    }

    final GuiState view;
    int nextIndex;
    boolean active;
    ThrottleTimer timer;
}
