/*
 * Shows the gift screen with two list tabs and a label that counts received gifts. Both tab
 * controllers are created on enter and get every state event forwarded. They are reloaded or reset
 * each time setActive runs. After the first showScreen, one observer on the received-gifts model
 * keeps the count label current.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.gtca.lobby.BonusInbox;
import com.ixledor.gtca.lobby.GiftListController;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.model.Model;
import com.rennonex.api.response.BonusInfo;

public class ReceivedGiftsState extends BaseState implements ValueListener
{
    public static final int CLOSE_BUTTON = IdGenerator.nextId();
    public static final int TITLE_LABEL = IdGenerator.nextId();
    public static final int RECEIVED_COUNT_LABEL = IdGenerator.nextId();
    
    /**
     * Reset on each setActive.
     */
    private BonusInbox sentGiftsTab;
    private GiftListController receivedGiftsTab;
    /**
     * Non-null once the count observer is registered; later showScreen calls check it before
     * registering again.
     */
    private EventHandler receivedCountHandler;

    public ReceivedGiftsState( int id, int image, BaseGameActivity context, boolean overlay )
    {
        super( id, image, context, overlay );
    }

    private void refreshReceivedCount()
    {
        BonusInfo[] inbox = ModelRegistry.getReceivedGifts().getSortedReceivedGifts();
        // A tab label of "Receive" with 3 sorted gifts gives "Receive (3)"; a null list counts as
        // 0.
        String text = String.format( "%s (%d)", getGame().getStrings().translateKey( "gtc__bonuses__index__tab__receive" ), inbox != null ? inbox.length : 0 );
        getDispatcher().getWidget().dispatch( RECEIVED_COUNT_LABEL, text );
    }

    @Override
    protected void enter()
    {
        super.enter();

        this.receivedGiftsTab = new GiftListController( this, 7 );
        this.sentGiftsTab = new BonusInbox( this, 8 );
    
        dispatchEvent( receivedGiftsTab );
        dispatchEvent( sentGiftsTab );
    }
    
    @Override
    public void notifyWithData( int id, Object data )
    {
        super.notifyWithData( id, data );

        // enable back button
        Labeled counters = getDispatcher().getLabeled();
        counters.setOption( CLOSE_BUTTON, true );
    }
    
    @Override
    public void onEvent( FlagState e )
    {
        receivedGiftsTab.onEvent( e );
        sentGiftsTab.onEvent( e );
        // Both tabs see each event before the base state handles it.
        super.onEvent( e );
    }

    @Override
    protected void showScreen( ScreenController screen )
    {
        super.showScreen( screen );
        
        // set title and labels
        screen.setText2( CLOSE_BUTTON, null, "X" );
        screen.getCounters().setValueListener( this );
        screen.setTitle( TITLE_LABEL, translate( "gtc__bonuses__index__tab__send_gift" ) );
        screen.setTitle( RECEIVED_COUNT_LABEL, null );

        // Later showScreen calls skip registration, so the model holds only one observer from this
        // state.
        if ( receivedCountHandler != null )
            return;
        EventHandler modelHandler = new EventHandler()
        {
            @Override
            public void handle( Model model )
            {
                refreshReceivedCount();
            }
        };
        receivedCountHandler = modelHandler;
        ModelRegistry.getReceivedGifts().addObserver( modelHandler, "sortedReceivedGiftsList" );
    }

    @Override
    public void onValue( int id )
    {   
        if ( id == CLOSE_BUTTON )
            popNow();
    }

    @Override
    public void setActive( boolean active )
    {
        // Runs on both activation and deactivation, so tracking, the reload and the count refresh
        // happen either way.
        super.setActive( active );

        // track the dialog view
        getGame().getDeviceSession().sendSimple( "viewed gift dialog" );

        // update list
        receivedGiftsTab.reloadFriends();
        sentGiftsTab.reset();

        refreshReceivedCount();
    }
}
