/*
 * Shows a prompt to download or play one game, and passes the player's choice to the session and
 * the lobby. The game id arrives as event data in onCustomEvent or notifyWithData. It is kept in
 * gameId and drives both the session updates and the label and button text. notifyWithData
 * switches between a ready-to-play view and a download view that shows the package size, based on
 * the package's download progress. Either action button makes the game the featured one in the
 * lobby. It then schedules a download or a relaunch, leaves this screen and closes the running
 * slot game.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.downloader.PackageDownloadUtils;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.LobbyModel;
import com.ixledor.gtca.model.AppModel;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.text.TextProvider;

import java.util.Hashtable;

public class GameDownloadState extends BaseState implements ValueListener
{
    /**
     * Last game id received. An event with null data keeps the previous value.
     */
    private String gameId;
    public static final int TITLE_LABEL = IdGenerator.nextId();
    public static final int INFO_LABEL = IdGenerator.nextId();
    public static final int UNUSED_LABEL = IdGenerator.nextId();
    public static final int CLOSE_BUTTON = IdGenerator.nextId();
    public static final int DOWNLOAD_BUTTON = IdGenerator.nextId();
    public static final int PLAY_BUTTON = IdGenerator.nextId();
    
    public GameDownloadState( int id, int image, BaseGameActivity context, boolean overlay )
    {
        super( id, image, context, overlay );
    }
    
    /**
     * Queues the game instead of downloading it here. An id that is already downloading is
     * recorded for relaunch, and any other id is recorded for download.
     */
    private void cancelOrStartDownload()
    {
        if ( getGame().getPackageStore().isDownloading( this.gameId ) )
        {
            // defer downloading if a game is currently downloading
            ModelRegistry.getSession().setScheduledGameIdForRelaunch( this.gameId );
        }
        else
        {
            ModelRegistry.getSession().setScheduledGameIdForDownload( this.gameId );
        }
        
        // return to the lobby
        popNow();
        
        // close game if open
        SlotGameState state = (SlotGameState)getMachine().loadState( 14 );
        // Runs after popNow, so this screen is already gone when the state from loadState(14)
        // closes its game. The cast requires that state to be a SlotGameState.
        state.closeGame( null );
    }
    
    @Override
    public void onCustomEvent( int image, Object data )
    {
        super.onCustomEvent( image, data );
        // Null data keeps the id from an earlier event, so both session values below use the id
        // already held.
        if ( data != null )
            this.gameId = (String)data;

        // store the download icon url
        AppModel session = ModelRegistry.getSession();
        session.setGameDownloadIconUrl( PackageDownloadUtils.getPackageUrl( this.gameId ) );
        session.setUnlockedGameId( this.gameId );
    }
    
    @Override
    public void notifyWithData( int id, Object data )
    {
        super.notifyWithData( id, data );

        if ( data != null )
            this.gameId = (String)data;

        final String title, sizeInfo;
        Game game = PackageDownloadUtils.findPackage( this.gameId );
        TextProvider strings = getGame().getStrings();
        // The title key is built from the id: an id of "alpha" gives "gamefullname__alpha". With
        // no id the title is empty. title and sizeInfo are final so the anonymous Hashtable
        // initializers can capture them.
        title = (this.gameId != null ? strings.translateKey( String.format( "gamefullname__%s", this.gameId ) ) : "");
        String text;
        // Only a package that is found and has downloadProgress exactly 100 counts as ready. A
        // missing package, or any lower progress, shows the download view.
        if ( game != null && game.downloadProgress == 100 )
        {
            text = strings.translateWith( "gtca_downloader_ready_to_play", new Hashtable< String, String >() {{ put( "title", title ); }});
            getDispatcher().getWidget().dispatch( INFO_LABEL, text );
            Localizer.translateInto( getDispatcher().getWidget(), PLAY_BUTTON, "gtc__games__unlocked__play" );
            // Each branch enables exactly one of DOWNLOAD_BUTTON and PLAY_BUTTON and disables the
            // other.
            getDispatcher().getLabeled().setOption( DOWNLOAD_BUTTON, false );
            getDispatcher().getLabeled().setOption( PLAY_BUTTON, true );
        }
        else
        {
            // show the size of the package to be downloaded
            Integer bytesSize = (this.gameId != null ? getGame().getPackageStore().getSize( this.gameId ) : null);
            // A null size, whether from a null id or from a store without a size, leaves the bytes
            // placeholder empty.
            if ( bytesSize != null )
                sizeInfo = PackageDownloadUtils.formatByteSize( bytesSize.intValue() );
            else
                sizeInfo = "";
            text = strings.translateWith( "gtca__downloader_start_info", new Hashtable< String, String >() {{ put( "title", title ); put( "bytes", sizeInfo ); }});
            getDispatcher().getWidget().dispatch( INFO_LABEL, text );
            Localizer.translateInto( getDispatcher().getWidget(), DOWNLOAD_BUTTON, "gtca__download_and_play" );
            getDispatcher().getLabeled().setOption( DOWNLOAD_BUTTON, true );
            getDispatcher().getLabeled().setOption( PLAY_BUTTON, false );
        }
    }
    
    @Override
    protected void showScreen( ScreenController screen )
    {
        super.showScreen( screen );
        
        // INFO_LABEL and UNUSED_LABEL start with no text; notifyWithData fills INFO_LABEL later.
        screen.setTitle( TITLE_LABEL, translate( "gtca_games_unlocked_title" ) );
        screen.setTitle( INFO_LABEL, null );
        screen.setTitle( UNUSED_LABEL, null );
        screen.setText2( CLOSE_BUTTON, null, "X" );
        screen.setText2( DOWNLOAD_BUTTON, null, "hint download" );
        screen.setText2( PLAY_BUTTON, null, "hint download" );
        
        // Routes button presses to onValue.
        screen.getCounters().setValueListener( this );
    }
    
    @Override
    public void onValue( int id )
    {
        if ( id == CLOSE_BUTTON )
        {
            popNow();
        }
        else if ( id == DOWNLOAD_BUTTON || id == PLAY_BUTTON )
        {
            // select the game in the lobby
            int gameIndex = PackageDownloadUtils.findPackageIndex( this.gameId );
            
            // Both buttons take the same path. The featured index is set and FEATURED_GAME_CHANGED
            // is dispatched before cancelOrStartDownload pops this screen and closes the game.
            LobbyModel.getLobby().setFeaturedGameIndex( gameIndex );
            
            // apply the selection
            GtcApp.getInstance().getStateManager().dispatchEvent(
                    new com.rennonex.mvc.state3.AppCommand( UniqueIds.FEATURED_GAME_CHANGED ) );
            
            // continue the download or the relaunch
            cancelOrStartDownload();
        }
    }      
}
