package com.rennonex.casinolobbymanager.client;

import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.input.event.GestureEvent;
import com.rennonex.input.event.GestureListener;
import com.rennonex.input.event.MouseEvent;
import com.rennonex.input.event.MouseListener;
import com.rennonex.input.event.TouchEvent;
import com.rennonex.client.ui.event.gesture.SingleTapEvent;
import com.rennonex.ui.widget.StatefulGroup;

/**
 * Monitor mouse/tap events and count the number of "player impatience"
 * events, which happen whenever a user presses a disabled button while
 * the session is limited.
 */
public class ImpatienceDetector
    implements
        GestureListener,
        MouseListener
{
    
    private static final Logger log = Check.getChannel( "casinolobbymanager.client" );
    
    private ClientCasinoStandardApplet applet;
    
    private int impatienceCount;

    /**
     * Sign up for input events from applet
     */
    public ImpatienceDetector( ClientCasinoStandardApplet applet )
    {
        this.applet = applet;
        
        // Both mouse presses and single taps feed the same impatience check.
        applet.getEventQueue().register( MouseEvent.MOUSE_DOWN, this );  
        applet.getEventQueue().register( SingleTapEvent.eventType, this );
        
        impatienceCount = 0;
    }
    
    /**
     * Count an impatience event if the press at x/y hit a disabled button
     * while the session is limited.
     * 
     * @param x
     * @param y
     */
    private void checkImpatience( int x, int y )
    {
        // The hit test starts at the root view, so x/y must be in root view coordinates.
        StatefulGroup hit = StatefulGroup.hitTest( applet.getRootView(), x, y );
        if ( hit != null &&
             ! hit.isEnabled() &&
             applet.isSessionLimited() )
        {
            log.info( "IMPATIENCE DETECTED" );
            // The count only grows here; resetImpatience is the only way to lower it.
            impatienceCount++;
        }
    }
    
    /**
     * Detach listeners from the applet
     */
    public void release()
    {
        // Listeners are removed before applet is cleared, so no registered listener is left
        // pointing at this detector.
        applet.getEventQueue().unregister( this );
        applet = null;
    }

    @Override
    public boolean onGesture( GestureEvent e )
    {
        if ( e.getCode() == SingleTapEvent.eventType )
        {
            // The position of the tap's down event is used.
            TouchEvent down = ((SingleTapEvent) e).getDownEvent();
            checkImpatience(  down.getTouchX(), down.getTouchY() );
        }
        return false;
    }

    @Override
    public boolean onMouse( MouseEvent e )
    {
        checkImpatience( e.getX(), e.getY() );
        return false;
    }
    
    /**
     * Zero the player impatience counter
     */
    public void resetImpatience()
    {
        impatienceCount = 0;
    }
    
    public int getImpatienceCount()
    {
        return impatienceCount;
    }

}
