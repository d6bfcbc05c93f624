package com.rennonex.slot.client.queenofheartsdeluxe.gui.cherubs;

import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.e.a.actions.CallbackTask;
import com.rennonex.animation2.EaseCurve;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.Widget;

/**
 * A single cherub that flies in from the right carrying a heart, drops it on one reel cell, then
 * flies off to the left. Its animation ends arrive through deliver as "hasArrived" and
 * "hasFlownAway".
 */
public class FlyingCherub extends Container implements Callback {
    // compute flight animation duration
    int computeFlightDuration( int sxfade, int syfade, int sx, int sy ) {
        // The duration is distance divided by speed, truncated to whole milliseconds. For example,
        // 1150 px at 575 px/s gives 2000 ms.
        double dist = Math.sqrt( Math.pow( sxfade - sx, 2 ) + Math.pow( syfade - sy, 2 ) );
        double duration = ( int )( ( 1000.0 * dist ) / sequence.getFlightSpeed() );
        if ( log.logVerbose ) {
            Check.debug( "Flying cherub's animation duration is " + duration + " ms" );
        }
        return IntParser.toInt( duration );
    }

    // height at which the cherub enters and leaves, within the reel area
    int computeTargetY( Texture heartpng ) {
        ReelGeometry layout = sequence.getState().getLayout();
        int slotHeight = layout.step;
        // The bound is the reel area height minus the image height, so the whole image fits
        // vertically inside the reels.
        return timer.nextBelow( layout.margin * slotHeight - heartpng.getHeight() );
    }

    public void start() {
        // create cherub+heart image from heart asset
        Texture empty = sequence.getSound().getResourceManager().getLoadedImage( "game/feature/cherub_heart.jpg" );

        int px = getWidth(); // start at the right edge
        int py = computeTargetY( empty ); // start point on Y axis
        cherubGroup = new Container( this, px, py, empty.getSourceWidth(), empty.getSourceHeight() );

        Container cherubImage = new Container( cherubGroup, 0, 0, cherubGroup.getWidth(), cherubGroup.getHeight() );
        // setup flight animations on empty representation
        final FrameAnimator frameAnimation = new FrameAnimator( sequence.getQueue(), cherubImage, empty, 100, true, false );

        // Offsets the heart horizontally within the cell. For example, a symbol width of 230 with
        // the offset of 130 gives 50.
        int gridX = ( sequence.getBoard().offset - sequence.getHeartOffset() ) / 2;
        int qx = sequence.getState().getCherubX( reelIndex ) + gridX;
        int qy = sequence.getBoard().getBoundary( rowIndex ) + 20;

        int duration = computeFlightDuration( px, py, qx, qy );

        // create the flight animation
        flightTween = new PositionAnimator( sequence.getQueue(), cherubGroup, qx, qy, duration, false );
        flightTween.setInterpolator( EaseCurve.smoothInOut );
        // synchronize sub-animations
        flightTween.addStartListener( new CallbackTask( frameAnimation ) );
        // The end of the inbound flight calls deliver with "hasArrived".
        flightTween.addEndListener( new CallbackRunner( this, "hasArrived" ) );
        flightTween.start();
    }

    @Override
    public void deliver( Object payload ) {
        // Payloads are ignored once this cherub is done, and null payloads are always ignored.
        if ( !isDone && payload != null ) {
            if ( payload.equals( "hasArrived" ) ) {
                if ( cherubGroup.getChildCount() == 1 ) {
                    flyAway();

                } else {
                    removeAll();
                }
                // The next cherub is triggered on arrival, not after the fly-away, so consecutive
                // flights overlap.
                sequence.getQueue().scheduleNow( new CallbackRunner( sequence, "triggerNextCherub" ) );

            } else if ( payload.equals( "hasFlownAway" ) ) {
                cherubGroup.removeAll();
                isDone = true;
                // Tells the sequence this cherub is done. The sequence ends its state only when
                // the last cherub is finished.
                sequence.getQueue().scheduleNow( new CallbackRunner( sequence, "notifyFinished" ) );
            }
        }
    }

    public boolean isFinished() {
        return isDone;
    }

    void flyAway() {
        Texture empty = sequence.getSound().getResourceManager().getLoadedImage( "game/feature/cherub_heart.jpg" );
        Texture filled = sequence.getSound().getResourceManager().getLoadedImage( "game/feature/cherub.jpg" );
        Texture heart = sequence.getSound().getResourceManager().getLoadedImage( "symbols/h.jpg" );

        // place the heart symbol on the cell
        int x = sequence.getState().getCherubX( this.reelIndex );
        int y = sequence.getBoard().getBoundary( rowIndex );
        // The heart is added to this container rather than cherubGroup, so it stays in place when
        // cherubGroup is cleared after the fly-away.
        new ImageTile( this, x, y, heart.getWidth(), heart.getHeight(), heart, 0, 0, true );

        // keep the cherub on top
        cherubGroup.setOnTop( true );
        Sound positioned = sequence.getSound().getResourceManager().getLoadedSound( "audio/heart_placement.mp3" );
        sequence.getSound().getSoundPlayer().play( positioned );

        // switch to the cherub animation without the heart
        int dx = empty.getSourceWidth() - filled.getSourceWidth();
        Container cherubImage = new Container( cherubGroup, dx, 0, cherubGroup.getWidth(), cherubGroup.getHeight() );
        FrameAnimator cherubAnimation = new FrameAnimator( sequence.getQueue(), cherubImage, filled, 100, true, false );

        // remove the previous image
        Widget.destroy( cherubGroup.getChild( 0 ) );

        // fly away to an off-screen position
        int ax = -cherubGroup.getWidth(); // extend beyond the left margin
        int ay = computeTargetY( empty );

        // The outbound flight starts from the arrival point, so its duration is measured from
        // there.
        int duration = computeFlightDuration( cherubGroup.getX(), cherubGroup.getY(), ax, ay );

        flightTween = new PositionAnimator( sequence.getQueue(), cherubGroup, ax, ay, duration, false );
        flightTween.setInterpolator( EaseCurve.smoothInOut );
        // synchronize sub-animations
        flightTween.addStartListener( new CallbackTask( cherubAnimation ) );
        flightTween.addEndListener( new CallbackRunner( this, "hasFlownAway" ) );
        flightTween.start();
    }

    /**
     * The super call adds this cherub as a child of the sequence, which finds cherubs by child
     * index. Nothing moves until start() is called.
     */
    public FlyingCherub( CherubSequence sequence, ThrottleTimer timer, int reelIndex, int rowIndex ) {
        super( sequence );
        this.sequence = sequence;
        this.timer = timer;
        this.reelIndex = reelIndex;
        this.rowIndex = rowIndex;
        this.isDone = false;
    }

    // instance properties
    final CherubSequence sequence;
    final ThrottleTimer timer;

    Container cherubGroup;
    PositionAnimator flightTween;

    int reelIndex;
    int rowIndex;
    boolean isDone;

    final static Logger log = Check.getChannel( "slot.client" );
}
