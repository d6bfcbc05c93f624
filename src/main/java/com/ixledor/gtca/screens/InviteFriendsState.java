/*
 * Lets the player pick friends and send them invitations, using a searchable friend list and a
 * count of the selection. setActive clears the previous selection, shows a busy indicator and asks
 * the social session for friends. The REQUEST_INVITABLE_FRIENDS command then fills the list and
 * hides the indicator. Checkbox events go to the picker, and an observer on the shared
 * friends-list model refreshes the count label and the send button. Pressing send passes the
 * selected ids to the social session as one comma-separated string. A later INVITE command makes
 * sendInvites send the session's invite data to the server.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.IndicatorManager;
import com.ixledor.gtca.lobby.FilteredFriendsController;
import com.ixledor.gtca.lobby.FriendPicker;
import com.ixledor.gtca.bonusview.BonusCheckbox.CheckboxChangedEvent;
import com.ixledor.gtca.deeplink.Friend;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.deeplink.StringArrayEvent;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.core2.ErrorState;
import com.rennonex.mvc.Bounds;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.Labeled;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.messaging.MessageHandler;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.callback3.CallbackListener;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.k.facebook.AbstractFacebookSession;

import java.util.Hashtable;

public class InviteFriendsState extends BaseState implements ValueListener, MessageHandler
{
    public static final int SEND_BUTTON = IdGenerator.nextId();
    public static final int CLOSE_BUTTON = IdGenerator.nextId();
    public static final int TITLE_LABEL = IdGenerator.nextId();
    public static final int DESCRIPTION_LABEL = IdGenerator.nextId();
    /**
     * Id of the label that shows either the selection count or the default prompt.
     */
    public static final int selectFriendsLabel = IdGenerator.nextId();
    /**
     * Id of the search input; its text arrives through send.
     */
    public static final int searchField = IdGenerator.nextId();
    
    /**
     * Created anew on each enter; filters the full friend list by the search text.
     */
    private FilteredFriendsController friendsSearchList;
    /**
     * Created anew on each enter; receives checkbox changes through setSelected.
     */
    private FriendPicker selectedFriendsList;

    public InviteFriendsState( int id, int image, BaseGameActivity context, boolean overlay )
    {
        super( id, image, context, overlay );
    }

    /**
     * Does nothing when the session holds no invite data. Otherwise the request carries the invite
     * ids. A response that passes the common error check calls popByCategory(1, 1212, null) when
     * the result code is 0, and shows an error dialog for any other code.
     */
    private void sendInvites( BaseGameActivity context )
    {
        StringArrayEvent invite = ModelRegistry.getSession().getInvites();
        if ( invite != null )
        {
            ResponseCallback callback = new ResponseCallback()
            {
                @Override
                public void onResponse( ParsedResponse aMessage, ErrorState error )
                {
                    if ( ResponseHandler.handleCommonError( aMessage ) )
                    {
                        if ( aMessage.resultCode == 0 )
                            getMachine().popByCategory( 1, 1212, null );
                        else
                            ResponseHandler.showErrorDialog( aMessage );
                    }
                }
            };
    
            // send the invitations
            context.getServerApi().sendFacebookInvites( invite.ids, callback, DefaultCallbacks.getInstance() );
            
            // Logged as soon as the request is issued, without waiting for the response.
            GtcApp.getInstance().getContext().getDeviceSession().sendSimple( "viewed invite request" );
        }
    }

    /**
     * The send button needs both lists present and at least one friend selected. For example, 3
     * selected out of 40 friends sets selected_friends_count to "3" and max_friends_count to "40".
     * With nothing selected, the default prompt comes back.
     */
    private void updateSelectionLabel()
    {
        // Both arrays are final so the anonymous Hashtable initializer can read their lengths.
        final Friend[] selectedFriends = ModelRegistry.getFriendsList().getSelectedFriends();
        final Friend[] allFacebookFriends = ModelRegistry.getFriendsList().getAllFriends();
        boolean inviteButtonEnabled = ( allFacebookFriends != null && selectedFriends != null && selectedFriends.length > 0 );
        getDispatcher().getLabeled().setOption( SEND_BUTTON, inviteButtonEnabled );
        CallbackListener counter = getDispatcher().getWidget();
        if ( inviteButtonEnabled )
        {
            String text = getRegistry().getStrings().translateWith(
                "gtca__selected_friends",
                new Hashtable()
                {
                    {
                        put( "selected_friends_count", String.valueOf( selectedFriends.length ) );
                        put( "max_friends_count", String.valueOf( allFacebookFriends.length ) );
                    }
                }
            );
            counter.dispatch( InviteFriendsState.selectFriendsLabel, text );
        }
        else
        {
            Localizer.translateInto( counter, InviteFriendsState.selectFriendsLabel, "gtc__invites__index__select_friends" );
        }
    }

    @Override
    protected void enter()
    {
        super.enter();
        // The new controllers replace any from an earlier visit and are dispatched right away.
        friendsSearchList = new FilteredFriendsController( this, 4, false );
        selectedFriendsList = new FriendPicker( this, 5 );
    
        dispatchEvent( friendsSearchList );
        dispatchEvent( selectedFriendsList );
    }
    
    @Override
    public void notifyWithData( int id, Object data )
    {
        super.notifyWithData( id, data );

        Labeled counter = getDispatcher().getLabeled();
        Friend[] selectedFriends = ModelRegistry.getFriendsList().getSelectedFriends();
        // Unlike updateSelectionLabel, this does not check the full friend list. The close button
        // is always enabled.
        counter.setOption( SEND_BUTTON, selectedFriends != null && selectedFriends.length > 0 );
        counter.setOption( CLOSE_BUTTON, true );
    }

    @Override
    public void send( int field, String raw )
    {
        // Only the search field is handled; input from any other field is ignored.
        if ( field == searchField )
            friendsSearchList.filterFriends( raw, ModelRegistry.getFriendsList().getAllFriends() );
    }
    
    @Override
    public void onEvent( FlagState e )
    {
        if ( e instanceof CheckboxChangedEvent )
        {
            CheckboxChangedEvent checked = (CheckboxChangedEvent)e;
            selectedFriendsList.setSelected( checked.bonus.facebookId, checked.selected, ModelRegistry.getFriendsList().getAllFriends() );
        }
        else if ( e instanceof AppCommand )
        {
            int event_id = ((AppCommand)e).command;

            if ( event_id == AbstractFacebookSession.INVITE ) // starts invitation flow after receiving permissions
            {
                // sendInvites reads whatever invite data the session now holds.
                sendInvites( getGame() );
            }
            else if ( event_id == AbstractFacebookSession.REQUEST_INVITABLE_FRIENDS )
            {
                // When the friends arrive, the list is filtered with null text and the indicator
                // shown in setActive is hidden.
                friendsSearchList.filterFriends( null, ModelRegistry.getFriendsList().getAllFriends() );
                IndicatorManager.hide();
            }
            else if ( event_id == AbstractFacebookSession.REQUEST_PERMISSIONS )
            {
                // Without permissions, the indicator from setActive is hidden before the screen
                // closes.
                IndicatorManager.hide();
                popNow(); // go back, no permissions
            }
        }
    }
    
    @Override
    protected void showScreen( ScreenController screen )
    {
        super.showScreen( screen );
        
        // set title and labels
        screen.setText2( CLOSE_BUTTON, null, "X" );
        screen.setText2( SEND_BUTTON, translate( "gtc__invites__index__send" ), "Invite" );
        screen.setTitle( TITLE_LABEL, translate( "gtc__invites__index__title" ) );
        screen.setTitle( DESCRIPTION_LABEL, translate( "gtc__invites__index__description" ) );
        screen.setTitle( selectFriendsLabel, translate( "gtc__invites__index__select_friends" ) );
        screen.setLabel( searchField, getGame().getStrings().translateKey( "gtca__search_friends" ) );
        
        getDispatcher().getFx().addListener( this ); // listen to return key in search input

        Labeled counter = screen.getCounters();
        counter.setValueListener( this );
        // The send button starts disabled until a selection exists.
        counter.setOption( SEND_BUTTON, false );
        
        EventHandler callback = new EventHandler()
        {
            @Override
            public void handle( Model observable )
            {
                // Acts only on the friendslist model when its selectedfriends value is dirty;
                // other notifications are ignored.
                if ( observable.getName().equals( "friendslist" ) && observable.isDirty( "selectedfriends" ) )
                {
                    updateSelectionLabel();
                }
            }
        };

        ModelRegistry.getFriendsList().addObserver( callback, "selectedfriends" );
    }

    @Override
    public void setActive( boolean active )
    {
        super.setActive( active );
        // Deactivation only passes through to super; everything below runs on activation.
        if ( !active )
            return;

        // clear the previous selection
        ModelRegistry.getFriendsList().setSelectedFriends( null );

        // Shown here and hidden in onEvent when the friends request or the permission request
        // reports back.
        IndicatorManager.show( (Bounds)null );
        
        getGame().getFacebookSession().requestFriends();
        getGame().getDeviceSession().sendSimple( "viewed invite dialog" );
    }
    
    @Override
    public void onValue( int id )
    {   
        if ( id == SEND_BUTTON )
        {
            // friend array to be sent
            Friend[] selectedFriends = ModelRegistry.getFriendsList().getSelectedFriends();
            // sb for facebookIds array
            StringBuffer idList = new StringBuffer(); 

            // Three friends give a string like "11,22,33", with no comma after the last id. The
            // loop expects a non-null selection, which matches the send button being enabled only
            // when one exists.
            for ( int i = 0; i < selectedFriends.length; i++ )
            {
                idList.append( selectedFriends[ i ].facebookId );
                if ( i != selectedFriends.length - 1 )
                    idList.append( "," );
            }
            // hand the comma separated ids to the inputs
            getGame().getFacebookSession().requestWithKey( idList.toString() );
        }
        else if ( id == CLOSE_BUTTON )
        {
            popNow();
        }
    }
}
