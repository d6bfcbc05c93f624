/*
 * Extends the library slot game state with app rules for bets, wins, connection and sound. onPair
 * stores the bet values the game reports: the minimum, the current bet and the max on max lines.
 * On the first idle mode after loading, applyStoredBet sends the level's stored bet. notifyPlain
 * saves the bet back and resets the fields for the next game. retryConnection2 snapshots the bet
 * so the next idle mode restores it. Sound is muted while loading or restoring and switched back
 * on after idle mode. Each run tick also polls the web socket.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.bonus.LinkCampaign;
import com.ixledor.gtca.lobby.CoinBarController;
import com.ixledor.gtca.effects.BigWinEffect;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.AppModel;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.NetworkStatus;
import com.ixledor.gtca.websocket.WebSocketManager;
import com.rennonex.animation.AnimationHost;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.BooleanListener;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.ScreenListener;
import com.rennonex.mvc.Timers;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state3.ReadyState;
import com.rennonex.mvc.state3.PausedState;
import com.rennonex.mvc.state3.ActiveState;
import com.rennonex.mvc.model.Model;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;

public class SlotGameState extends com.rennonex.slot.state.SlotGameState
{
    private BaseGameActivity gameContext;
    
    private long savedBet;                  // snapshot of the bet that was active before the disconnect
    private boolean restoreBetPending;      // true when a bet needs to be auto-restored after reconnect

    public static final int MSG_BET_AMOUNT = IdGenerator.nextId();
    public static final int MSG_BET_CHANGE = IdGenerator.nextId();

    /**
     * -1 means no balance seen yet; syncBalance replaces it with the user balance.
     */
    private Long lastKnownBalance = -1L;
    /**
     * Set when the low-balance state is pushed, so onPair warns at most once; notifyPlain clears
     * it.
     */
    private boolean lowBalanceWarned = false;
    /**
     * Last bet reported by the game after betSent was set. placeBet saves it and retryConnection2
     * snapshots it.
     */
    private int currentBet = 0;
    /**
     * True when the bet equals the max-on-max-lines value or the game asked for MAX; placeBet then
     * stores 0.
     */
    private boolean atMaxBet;
    /**
     * Must be set through setGameInfo before setupGame runs, because setupGame reads its credit
     * multiplier.
     */
    private Game gameInfo;
    /**
     * Time of the last socket connect attempt. It starts at 0, so the first idle check connects at
     * once.
     */
    private long lastRequestTime;

    private CoinBarController slotView;
    /**
     * minimumBet stays -1 until the first non-empty BET pair after onCustomEvent. maximumBet comes
     * from MAXBET_ON_MAXLINES.
     */
    private int maximumBet, minimumBet;
    /**
     * Set once applyStoredBet has sent a bet; until then, BET pairs do not update currentBet.
     */
    private boolean betSent;
    /**
     * Marks that the sound was muted and must be switched back on at the next idle mode.
     */
    private boolean soundPending;
    /**
     * Stops showScreen from registering the level observer more than once.
     */
    private boolean modelObserverAdded;

    /**
     * Static, so all instances share one tick count.
     */
    static int tickCount;
    /**
     * When true, markConnectionLost retries instead of reporting the loss while the socket is
     * active or connecting.
     */
    private static boolean autoReconnect = false;

    public SlotGameState( int id, int child, BaseGameActivity context, boolean overlay )
    {
        super( id, child, context, overlay );
        this.gameContext = context;
    }

    /**
     * Tracks the last known user balance.
     */
    private void syncBalance()
    {
        // Skipped while a level-up bonus id is set. Both branches leave lastKnownBalance holding
        // the current user balance.
        if ( !ModelRegistry.getLevelUpBonus().isIdSet() )
        {
            Long newBalance = ModelRegistry.getUser().getBalance();

            if ( lastKnownBalance.intValue() == -1 )
                lastKnownBalance = newBalance;

            if ( !lastKnownBalance.equals( newBalance ) )
                lastKnownBalance = newBalance;
        }
    }

    @Override
    protected void showScreen( ScreenController screen )
    {
        super.showScreen( screen );

        // Registered once per instance; any change to the joined level and max_bet keys runs
        // setupGame again.
        if ( modelObserverAdded )
            return;
        modelObserverAdded = true;
        Model.getInstance().addObserver( new EventHandler()
        {
            @Override
            public void handle( Model model )
            {
                setupGame();
            }
        }, ModelRegistry.join( "level", "max_bet" ));
    }

    /**
     * Binds level model changes to slot.
     */
    @Override
    protected void setupGame()
    {
        // set max bet from the level's bet value scaled by the game's credit multiplier
        Integer bb = ModelRegistry.getLevel().getMaxBet();
        double multiplier = gameInfo.creditMultiplier;
        // A level max bet of 201 with a multiplier of 0.5 gives 100.5, which truncates to 100. A
        // missing max bet gives 0.
        int scaled = (int)( (bb == null ? 0 : bb) * multiplier );
        super.applyMaxBet( scaled );
    }

    @Override
    public void showGameMenu()
    {
        // The menu state is pushed only once the game is launched.
        if ( getLaunchState() == LaunchState.LAUNCHED )
            getMachine().push( 25, null );
    }

    public void runPendingLevelUp()
    {
        getMachine().push( 2, null );
    }

    @Override
    public void onCustomEvent( int event, Object data )
    {
        super.onCustomEvent( event, data );

        AppModel session = ModelRegistry.getSession();
        // Marks the game from the gameid property as active. Resetting minimumBet to -1 lets the
        // next BET pair set the minimum.
        session.setActiveGame( appProperties.get( "gameid" ) );
        minimumBet = -1;
    }

    @Override
    public void notifyPlain( int id )
    {
        // Runs before the fields are reset, so the bet saved is the one from the game that is
        // ending.
        placeBet();
        super.notifyPlain( id );
        betSent = false;
        lowBalanceWarned = false;
        currentBet = 0;
        atMaxBet = false;
        maximumBet = 0;
        // The level bet is cleared to 0 along with the active game.
        ModelRegistry.getLevel().setValue( "bet", Integer.valueOf( currentBet ) );
        ModelRegistry.getSession().setActiveGame( null );
    }

    private void placeBet()
    {
        String box = "bet";
        // At max bet, 0 is stored, and applyStoredBet turns a stored 0 back into maximumBet. The
        // server response is ignored.
        int value = atMaxBet ? 0 : currentBet;
        gameContext.getServerApi().setPreference( box, value, DefaultCallbacks.getInstance(), new ResponseCallback()
        {
            @Override
            public void onResponse( ParsedResponse aMessage, ErrorState error )
            {
            }
        } );
    }

    private void restoreBetAfterDisconnect()
    {
        // One-shot: the flag is cleared before setBet. Sound is muted and soundPending set, so the
        // idle-mode handler turns it back on.
        if ( restoreBetPending )
        {
            Logger.info( "[SLOT] Restoring bet after disconnect to " + savedBet );
            restoreBetPending = false;
            soundPending = true;

            super.sendToApplet( "SOUND", "false" );
            setBet( savedBet );
        }
    }

    @Override
    protected void enter()
    {
        super.enter();

        // A new coin bar controller on each enter; timers and the paytable host go through it.
        slotView = new CoinBarController( this, 2 );
        dispatchEvent( slotView );
    }

    /**
     * Plays big win animation when appropriate.
     * @param bet
     * @param amount
     * @param forceStopSlot
     */
    @Override
    protected void onWinningAnimation( final double bet, final double amount, boolean forceStopSlot )
    {
        Boolean winEffects = ModelRegistry.getSettings().isShowAnimations();
        // Only an explicit false disables the effects; a null setting still plays them.
        if ( winEffects != null && winEffects == false )
            return;

        AppModel session = ModelRegistry.getSession();
        Double megaWinFactor = (Double)session.getRaw( "megawinfactor" );
        Double bigWinFactor = (Double)session.getRaw( "bigwinfactor" );
        final AnimationHost animator = GtcApp.getInstance().getContext().getAnimator();
        // Without both factors from the session and an animator, no effect plays.
        if ( megaWinFactor == null || bigWinFactor == null || animator == null )
            return;
        
        // For example, bet 10, amount 250, bigwinfactor 20 and megawinfactor 50 give a factor of
        // 25: a big win but not a mega win. A mega win always counts as a big win too.
        double factor = amount / bet;
        final boolean megaWin = factor >= megaWinFactor;
        final boolean bigWin = factor >= bigWinFactor.doubleValue() || megaWin;

        if ( bigWin )
        {
            // The reels are stopped first only when the caller asks for it.
            if ( forceStopSlot )
                gameController.stop();

            // Posted to the scheduler, so the effect is built and played later. Its scale follows
            // the width of the level bar bounds.
            getRegistry().getScheduler().post( new Runnable()
            {
                @Override
                public void run()
                {
                    BigWinEffect effect = new BigWinEffect();
                    effect.setScale( (float)GtcApp.getInstance().getContext().getBoundsLocator().findBounds( CoinBarController.LEVEL_BAR_VALUE, null ).width );
                    effect.setAmount( (long)amount );
                    if ( megaWin )
                        effect.setMegaWin();

                    animator.play( effect );
                }
            });
        }
    }

    @Override
    public void notifyAlt( int id, Object data )
    {
        boolean shouldClose = false;

        // unload game in case of shop's command for example for cc purchase
        if ( !needsReconnect && data != null && data instanceof String )
            shouldClose = ((String)data).equals( "close_after_coinshop" );

        if ( shouldClose )
            closeGame( (Object)null );
        else
        {
            super.notifyAlt( id, data );
            syncBalance();
        }
    }

    @Override
    public void onPaytableToggled( boolean show )
    {
        // The paytable shows only if it was requested and no gamble is active. The same state goes
        // to the coin bar host when that host is a BooleanListener.
        boolean state = show & !gambleActive;
        super.onPaytableToggled( state );

        ScreenController slot = slotView.getHost();
        if ( slot != null && slot instanceof BooleanListener )
            ((BooleanListener)slot).onChanged( state );
    }

    @Override
    public void setMaxBet( int maxCredits )
    {
        super.setMaxBet( maxCredits );
    }

    public void setGameInfo( Game info )
    {
        this.gameInfo = info;
    }

    public Game getGameInfo()
    {
        return gameInfo;
    }

    @Override
    protected void onLoadingFinished()
    {
        super.onLoadingFinished();

        // Used as the error description: it marks the network as disconnected unless a multiple
        // login was detected.
        errorDescription = new Runnable()
        {   
            @Override
            public void run()
            {
                // skip when a multiple login has been detected
                if ( !NetworkStatus.getInstance().isMultipleLogin() )
                {
                    NetworkStatus.getInstance().setDisconnected( true );
                    GtcApp.getInstance().isEnabled();
                }
            }
        };
        complete();
    }

    @Override
    public void setBalance( long amount )
    {
        // Writes only to the user model; the base implementation is not called.
        ModelRegistry.getUser().setBalance( amount );
    }

    @Override
    public void onEvent( FlagState e )
    {
        super.onEvent( e );

        if ( e instanceof AppCommand )
        {
            AppCommand ev = (AppCommand)e;
            int uuid = ev.command;

            // Each app command maps to one action; CAMPAIGN_POPUP acts only while gameMode is
            // READY.
            if ( uuid == UniqueIds.LEVEL_UP )
                runPendingLevelUp();
            else if ( uuid == UniqueIds.FREESPINS )
                getMachine().push( 49, null );
            else if ( uuid == UniqueIds.GAME_READY )
                getMachine().push( 29, null );
            else if ( uuid == MSG_BET_CHANGE )
                closeGame( new Integer( MSG_BET_AMOUNT ) );
            else if ( uuid == UniqueIds.START_TIMER )
                slotView.startTimer();
            else if ( uuid == UniqueIds.STOP_TIMER )
                slotView.stopTimer();
            else if ( uuid == UniqueIds.CLOSE_DIALOG )
                popNow();
            else if ( uuid == UniqueIds.CAMPAIGN_POPUP && gameMode.equals( "READY" ) )
                onAutoplayReady();
        }
        if ( e instanceof ReadyState )
        {
            BaseGameActivity context = (BaseGameActivity)getRegistry();
            // A ready state resumes audio; a paused state auto-pauses it only when the sound
            // setting is on.
            context.getAudioPlayer().setAutoPaused( false );
        }
        if ( e instanceof PausedState )
        {
            boolean active = ModelRegistry.getSettings().isSound();
            BaseGameActivity context = (BaseGameActivity)getRegistry();
            context.getAudioPlayer().setAutoPaused( active );
        }
        // Becoming active while loading stands at 100 percent finishes loading here.
        if ( e instanceof ActiveState && launchState == LaunchState.LAUNCH_LOADING_100_PERCENT )
            onLoadingFinished();
    }

    @Override
    public void run()
    {
        super.run();
        // Every tick checks the socket. Every tenth tick (10, 20, 30 and so on) tries popups when
        // the game is launched.
        checkConnection();
        SlotGameState.tickCount++;

        if ( SlotGameState.tickCount % 10 == 0 )
        {
            if ( getLaunchState() == LaunchState.LAUNCHED )
                GtcApp.getInstance().tryShowPopups( false );
        }
    }

    @Override
    public void onValue( int id )
    {
        // The settings button pushes the menu only after launch; before launch it falls through to
        // the base handler.
        if ( id == settingsButtonId && launchState == LaunchState.LAUNCHED )
            getMachine().push( 25, null );
        else
            super.onValue( id );
    }

    @Override
    public void showHelp( String message )
    {
    }

    @Override
    public void onPair( String key, String value )
    {
        super.onPair( key, value );

        // Null or empty values are ignored, and a non-numeric value for any key parsed below makes
        // parseInt throw NumberFormatException.
        if ( value != null && !value.isEmpty() )
        {
            if ( key.equals( "BET" ) && minimumBet < 0 )
                // first chance to get minimum bet from game, real amount is refused by the game if is less then this
                minimumBet = Integer.parseInt( value );

            if ( key.equals( "GAME_MODE" ) && value.equals( "LOADING" ) )
                soundPending = true;
            else if ( key.equals( "BET" ) && betSent )
            {
                // BET pairs update currentBet only after applyStoredBet has set betSent, and
                // atMaxBet is set only on an exact match with maximumBet.
                currentBet = Integer.parseInt( value );
                ModelRegistry.getLevel().setBet( currentBet );
                atMaxBet = maximumBet == currentBet;

            }
            else if ( key.equals( "BASEBET_CHANGE_REQUESTED" ) && value.contains( "MAX" ) )
            {
                atMaxBet = true;
            }
            else if ( key.equals( "MAXBET_ON_MAXLINES" ) )
            {
                maximumBet = Integer.parseInt( value );
                // With a maximum of 500, a current bet of 500 sets atMaxBet and a current bet of
                // 400 clears it.
                atMaxBet = currentBet >= maximumBet;
            }
            else if ( !LinkCampaign.isPositive( ModelRegistry.getLevelUpBonus() ) )
            {
                // Reached only by pairs not matched above, and only when LinkCampaign.isPositive
                // is false for the level-up bonus. For example, a currentBet of 500 above a level
                // max bet of 300 on GAME_MODE READY posts one push.
                if ( ( ( key.equals( "BASEBET_CHANGE_REQUESTED" ) && !value.contains( "MAX" ) ) ||
                       ( key.equals( "GAME_MODE" ) && value.equals( "READY" ) ) ||
                       key.equals( "TOOLITTLEMONEY" ) ) &&
                     currentBet > ModelRegistry.getLevel().getMaxBet() && !lowBalanceWarned )
                {
                    GtcApp.getInstance().getContext().getScheduler().post( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            getMachine().push( 21, null );
                        }
                    });
                    // Set right away even though the push runs later, so pairs arriving in between
                    // cannot post a second push.
                    lowBalanceWarned = true;
                }
            }
        }
    }

    @Override
    public void setActive( boolean active )
    {
        // Visibility is reported as true on both activation and deactivation.
        super.setActive( active );
    
        ((ScreenListener)getDispatcher().getHost()).onVisibilityChanged( true );
    }

    @Override
    public void onAutoplayReady()
    {
        Runnable retry = new Runnable()
        {
            @Override
            public void run()
            {
                // The popup is shown only if the app is enabled when the posted task runs.
                if ( GtcApp.getInstance().isEnabled() )
                    LinkCampaign.showPendingPopup( getMachine() );
            }
        };
        getRegistry().getScheduler().post( retry );
    }

    @Override
    public void markConnectionLost()
    {
        Logger.info( "[StateGame] Connection lost" );

        // Only with autoReconnect on and the socket active or connecting does it retry. Otherwise
        // the base handling runs and the network is marked disconnected.
        if ( autoReconnect && ( GtcApp.getInstance().getContext().getWebSocketManager().isSocketActive() ||
                GtcApp.getInstance().getContext().getWebSocketManager().isConnecting() ) )
            retryConnection2();
        else
        {
            super.markConnectionLost();

            NetworkStatus.getInstance().setDisconnected( true );
            Runnable event = new Runnable()
            {   
                @Override
                public void run()
                {
                    GtcApp.getInstance().isEnabled();
                }
            };
            // isEnabled is called later, on the scheduler, rather than inside this callback.
            getRegistry().getScheduler().post( event );
        }
    }

    @Override
    public void fillDefaultProperties()
    {
        super.fillDefaultProperties();
        // issound mirrors the sound setting as "1" or "0".
        appProperties.put( "smalllogo", "1" );
        appProperties.put( "issound", ModelRegistry.getSettings().isSound() ? "1" : "0" );
    }

    /**
     * Reconnects the socket when it is idle, at most every five seconds.
     */
    protected void checkConnection()
    {
        WebSocketManager socket = gameContext.getWebSocketManager();
        // If an attempt happens at time T and the socket stays idle, the next attempt happens on
        // the first tick after T plus 5000 ms.
        if ( !socket.isSocketActive() && !socket.isConnecting() && System.currentTimeMillis() - lastRequestTime > 5000L )
        {
            lastRequestTime = System.currentTimeMillis();
            gameContext.getWebSocketManager().connectWebSocket();
        }
    }

    @Override
    public void retryConnection2()
    {
        super.retryConnection2();

        // if game was previously active
        if ( gameApplet != null )
        {
            // Only when an applet exists is the current bet saved, to be restored by
            // applyStoredBet at the next idle mode.
            restoreBetPending = true;
            savedBet = currentBet;
        }
    }

    protected void applyStoredBet()
    {
        if ( !betSent )
        {
            Integer bet = ModelRegistry.getLevel().getBet();
            // A stored 0 stands for max bet, as placeBet writes it.
            if ( bet != null && bet == 0 )
                bet = maximumBet;

            // sound will be replayed internally, ensure it should not be played in the beginning
            if ( soundPending )
                super.sendToApplet( "SOUND", "false" );
            if ( bet != null )
            {
                betSent = true;
                // A stored 5 with a minimum of 10 sends 10. A 0 bet, or a minimumBet still at -1,
                // skips the clamp.
                if ( bet.intValue() > 0 && bet.intValue() < minimumBet )
                    bet = minimumBet;
                setBet( bet.longValue() );
            }
        }

        // Runs whether or not a stored bet was sent, so a pending restore after reconnect sets its
        // bet after the stored one.
        restoreBetAfterDisconnect();
    }

    @Override
    public void onEvent( SlotEvent e )
    {
        super.onEvent( e );

        if ( e instanceof LabelEvent )
        {
            LabelEvent le = (LabelEvent)e;
            final String key = le.getFirst();
            final String value = le.getSecond();

            if ( key.equals( "ILLUMINATOR_MODE" ) )
            {
                // only set the bet in idle mode
                if ( value.equals( "IdleMode" ) )
                {
                    // In idle mode the max bet and the stored bet are applied before the sound is
                    // resumed.
                    setupGame();
                    applyStoredBet();
                    if ( ModelRegistry.getSettings().isSound() && soundPending )
                    {
                        final Timers.Condition runnable = new Timers.Condition()
                        {
                            @Override
                            public boolean isSatisfied()
                            {
                                sendToApplet( "SOUND", "true" );
                                return false;
                            }
                        };
                        // The sound comes back on once, after a delay of 500, and only if the
                        // sound setting is on. soundPending is cleared either way, so later idle
                        // modes skip this.
                        Timers.scheduleOnce( getRegistry().getScheduler(), runnable, 500 );
                    }
                    soundPending = false;
                }
            }
        }
    }
}
