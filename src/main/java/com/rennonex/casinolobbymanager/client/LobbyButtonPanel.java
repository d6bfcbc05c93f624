/*
 * Keeps a lobby panel's buttons and labels in step with the applet's state. bindControls must run
 * first: it stores the applet, looks up each widget by its LobbyContext id, destroys the ones the
 * applet's options rule out, and starts the clock updates. updateButtons, refreshAll and the text
 * updaters all read the applet field that bindControls sets. deliver re-posts itself through the
 * applet once a second to refresh the clock labels. Later access to any widget is guarded by
 * Widget.isAlive, so destroyed widgets are skipped.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.animation2.PulsatingHighlightAnimator;
import com.rennonex.core2.Callback;
import com.rennonex.core2.CallbackRunner;
import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.GameScreen;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.Widget;

/**
 * The lobby buttons and labels laid out on a container, kept in step with
 * the state of the applet.
 */
public class LobbyButtonPanel
    extends Container
    implements Callback
{
    
    private static final Logger log = Check.getChannel( "casinolobbymanager.client" );
    
    private ClientCasinoStandardApplet applet;

    private StatefulGroup exitButton;
    private StatefulGroup sessionButton;
    private StatefulGroup primaryButton;
    private StatefulGroup secondaryButton;
    private StatefulGroup normalModeButton;
    private StatefulGroup bonusModeButton;
    private StatefulGroup manualPlayButton;
    private StatefulGroup autoPlayButton;
    private StatefulGroup maxBetButton;
    private StatefulGroup minBetButton;
    private StatefulGroup replayButton;
    
    private SpacedLabel ticketsLabel;
    private SpacedLabel betLabel;
    private SpacedLabel timeLabel;
    private SpacedLabel sessionTimeLabel;

    /**
     * Current highlight on the session button; null until one is started, and set back to null
     * whenever updateReplayAnimation stops a running one.
     */
    private PulsatingHighlightAnimator countdownAnimation;
    
    /**
     * Single reusable runner that deliver re-posts to keep the clock loop going; its payload
     * "updatetime" is the value deliver checks for.
     */
    private CallbackRunner updateTimer = new CallbackRunner( this, "updatetime" );

    public LobbyButtonPanel( Container parent, int x, int y, int width, int height )
    {
        super( parent, x, y, width, height );
    }

    /**
     * Refresh is used to update all the relevant texts and button states
     */
    void refreshAll()
    {
        // Needs bindControls to have run first, since each of these calls reads the applet field.
        updateButtons();
        updateTicketsText();
        updateBetText();
    }

    
    /**
     * Look up all the buttons and labels of the panel and start the
     * time updates.
     *
     * @param applet
     */
    void bindControls( ClientCasinoStandardApplet applet )
    {
        this.applet = applet;
        // Posts the first "updatetime" run with no delay; every later run comes from deliver
        // re-posting updateTimer.
        applet.postDelayed( new CallbackRunner( this, "updatetime" ), 0 );

        exitButton = (StatefulGroup) findById( LobbyContext.LEAVE_TABLE_BUTTON );
        
        sessionButton = (StatefulGroup) findById( LobbyContext.PAYIN_BUTTON );
        if ( applet.isDeepWallet() )
        {
            // A deep-wallet applet never shows the session button; updateButtons also removes it
            // from its parent if it is still alive in that case.
            Widget.destroy( sessionButton );
        }
        
        primaryButton = (StatefulGroup) findById( LobbyContext.FULLSCREEN_BUTTON );
        secondaryButton = (StatefulGroup) findById( LobbyContext.WINDOWED_BUTTON );
        if ( !applet.hasModeButtons() )
        {
            // Destroy the primary and secondary buttons so they don't take
            // space if they're a part of another group layout
            Widget.destroy( primaryButton );
            Widget.destroy( secondaryButton );
        }

        normalModeButton = (StatefulGroup) findById( LobbyContext.SOUND_OFF_BUTTON );
        bonusModeButton = (StatefulGroup) findById( LobbyContext.SOUND_ON_BUTTON );

        manualPlayButton = (StatefulGroup) findById( LobbyContext.MUSIC_OFF_BUTTON );
        autoPlayButton = (StatefulGroup) findById( LobbyContext.MUSIC_ON_BUTTON );
        maxBetButton = (StatefulGroup) findById( LobbyContext.WIDE_ASPECT_BUTTON );
        minBetButton = (StatefulGroup) findById( LobbyContext.NORMAL_ASPECT_BUTTON );
        
        // Replay stays available unless the "hasreplay" parameter is set to 0; any other number,
        // or a missing parameter, keeps it.
        boolean hasReplay = ( applet.getIntParam( "hasreplay", 1 ) != 0 );
        replayButton = (StatefulGroup) findById( LobbyContext.PLAYER_BUTTON );
        if ( !hasReplay )
        {
            // Remove the replay button so it doesn't take space
            // if layout is based on visible buttons
            Widget.destroy( replayButton );
        }

        ticketsLabel = (SpacedLabel) findById( LobbyContext.BALANCE_LABEL );
        betLabel = (SpacedLabel) findById( LobbyContext.TITLE_LABEL );

        timeLabel = (SpacedLabel) findById( LobbyContext.CLOCK_LABEL );
        sessionTimeLabel = (SpacedLabel) findById( LobbyContext.SUBTITLE_LABEL );
    }

    
    /**
     * Update the real-world time text
     */
    @Override
    public void deliver( Object data )
    {
        // The re-post only happens inside this guard, so once timeLabel is no longer alive the
        // once-a-second updates stop for good.
        if ( "updatetime".equals( data ) && Widget.isAlive( timeLabel ) )
        {
            timeLabel.setText( GameScreen.getStatus( false ) );
            
            // Session time is written only when "showsessiontime" is true; it defaults to false.
            if ( Widget.isAlive( sessionTimeLabel ) &&
                 applet.getBoolParam( "showsessiontime", false ) )
            {
                sessionTimeLabel.setText( applet.formatTime( true ) );
            }

            // Run ourselves every second
            applet.postDelayed( updateTimer, 1000 );
        }
    }
    
    
    /**
     * Enable/Disable buttons & other controls based on current state in
     * applet, then update the session button animation.
     */
    void updateButtons()
    {
        // A dialog counts as open here only when the payin panel is not shown, so the payin panel
        // by itself does not lock the exit button.
        boolean dialogOpen = applet.isDialogOpen() && ! applet.isPayinPanelShown();

        // When "alwaysexit" is "1", the exit button's enabled state is left as it is and never
        // recomputed here.
        if ( (applet.lookup( "alwaysexit" ) == null || !applet.lookup( "alwaysexit" ).equals( "1" )) &&
             Widget.isAlive( exitButton ) )
        {
            // Leaving is allowed when the session is not limited, no round is open and no other
            // dialog is open; if isActive2 is false the button is enabled regardless. For example,
            // a limited session with isActive2 true disables it.
            exitButton.setEnabled(
                    (!applet.isSessionLimited() && !applet.isRoundOpenState() && !dialogOpen) ||
                            !applet.isActive2() );
        }
        
        if ( ! applet.isDeepWallet() )
        {
            if ( Widget.isAlive( sessionButton ) )
            {
                sessionButton.setEnabled( applet.canPayin() );
            }
        }
        else
        {
            if ( Widget.isAlive( sessionButton ) )
            {
                sessionButton.removeFromParent( );
            }
        }
        
        if ( Widget.isAlive( primaryButton ) )
        {
            // The pair is exclusive: in fullscreen the primary button is hidden and the secondary
            // one shown, and the reverse when windowed.
            primaryButton.setHidden( applet.isFullscreen() );
        }

        if ( Widget.isAlive( secondaryButton ) )
        {
            secondaryButton.setHidden( !applet.isFullscreen() );
        }

        // With the applet's assets enabled, normalModeButton shows and bonusModeButton hides;
        // otherwise the opposite.
        if ( applet.getAssets().isEnabled() )
        {
            if ( Widget.isAlive( bonusModeButton ) )
                bonusModeButton.setHidden( true );
            if ( Widget.isAlive( normalModeButton ) )
                normalModeButton.setHidden( false );
        }
        else
        {
            if ( Widget.isAlive( bonusModeButton ) )
                bonusModeButton.setHidden( false );
            if ( Widget.isAlive( normalModeButton ) )
                normalModeButton.setHidden( true );
        }

        // Only the button of this pair that is shown gets its enabled state set, and it is enabled
        // only while the applet's assets are enabled.
        if ( applet.isMusicOn() )
        {
            if ( Widget.isAlive( autoPlayButton ) )
                autoPlayButton.setHidden( true );
            if ( Widget.isAlive( manualPlayButton ) )
            {
                manualPlayButton.setHidden( false );
                manualPlayButton.setEnabled( applet.getAssets().isEnabled() );
            }
        }
        else
        {
            if ( Widget.isAlive( autoPlayButton ) )
            {
                autoPlayButton.setHidden( false );
                autoPlayButton.setEnabled( applet.getAssets().isEnabled() );
            }
            if ( Widget.isAlive( manualPlayButton ) )
                manualPlayButton.setHidden( true );
        }
        
        // Exact comparison: only a root scale of exactly 1.0 shows maxBetButton and hides
        // minBetButton; any other scale, such as 1.5 or 0.999, swaps them.
        boolean atDefaultScale = (applet.getRootScale() == 1.0d);
        
        if ( Widget.isAlive( maxBetButton ) )
        {
            maxBetButton.setHidden( !atDefaultScale );
        }
        if ( Widget.isAlive( minBetButton ) )
        {
            minBetButton.setHidden( atDefaultScale );
        }
        
        if ( Widget.isAlive( replayButton ) )
        {
            // Hidden in replay mode, when the round id is an empty string, or when isActive2 is
            // false.
            replayButton.setHidden( applet.isReplayMode() ||
                                    applet.getRoundIdValue().length() == 0 ||
                                    !applet.isActive2() );
            // Can stay visible yet disabled while the session is limited, the payin dialog is
            // open, or the applet is waiting or blocked.
            replayButton.setEnabled( !( applet.isSessionLimited() ||
                                        applet.isPayinDialogOpen() ||
                                        applet.isWaiting() ||
                                        applet.isBlocked() ) );
            if ( log.logVerbose )
                log.verbose( "buttonOpenReplay is: " + replayButton.isEnabled() );
        }
        
        // Runs last so the animation check sees the session button's enabled state as just set
        // above.
        updateReplayAnimation();

    }

    /**
     * Stop any running highlight animation and start a new one on the session
     * button if it is enabled and the applet is in the matching state.
     */
    void updateReplayAnimation()
    {
        //
        // Stop any open animation if we get here.
        //
        if ( countdownAnimation != null && countdownAnimation.isStarted() )
        {
            // The old animation is finished and dropped before the checks below may create a new
            // one, so the field only ever refers to the latest highlight.
            countdownAnimation.finish( );
            countdownAnimation = null;
        }
        
        if ( !Widget.isAlive( sessionButton ) )
            return;
        
        // All of these must hold at once; if any fails, the button is left without a highlight
        // after the stop above.
        if ( sessionButton.isEnabled() &&
             applet.isSessionRunning() &&
             applet.isReady() &&
             !applet.isPayinDialogOpen() &&
             applet.isPlayer() &&
             !applet.isRoundOpenState() &&
             !applet.isDeepWallet() )
        {
            //
            // Create a new one and start it
            //
            countdownAnimation = new PulsatingHighlightAnimator( applet.getLoader(), sessionButton,
                                                       500, 40, 50 );
            countdownAnimation.start( );
        }
    }

    
    /**
     * Update the tickets text
     */
    void updateTicketsText()
    {
        if ( ! Widget.isAlive( this ) )
            return;
        
        if ( ! Widget.isAlive( ticketsLabel ) )
            return;
        
        // These early returns keep the label's existing text: for deep-wallet players and during
        // deep-wallet replays this method writes nothing.
        if ( applet.isDeepWallet() && applet.isPlayer() )
            return;

        if ( applet.isDeepWallet() &&
             applet.isReplayOpen( ) )
            return;

        // Outside those cases an open replay blanks the balance; otherwise the "TICKETS"
        // parameter, defaulting to "0", is parsed and formatted as an amount.
        if ( applet.isReplayOpen() && Widget.isAlive( ticketsLabel ) )
            ticketsLabel.setText( "" );
        else
        {
            ticketsLabel.setText(
                            applet.formatAmountDefault(
                                     IntParser.parse( applet.getParam( "TICKETS", "0" ) ) ) );
        }
    }
    
    /**
     * Set the bets text
     */
    void updateBetText()
    {
        if ( ! Widget.isAlive( this ) )
            return;
        
        if ( ! Widget.isAlive( betLabel ) )
            return;

        // Clearing the label when no session runs stops an old round id from staying on screen.
        if ( applet.isSessionRunning() )
        {
            betLabel.setText( applet.getRoundIdValue() );
        }
        else
        {
            betLabel.setText( "" );
        }
        
    }
    
}
