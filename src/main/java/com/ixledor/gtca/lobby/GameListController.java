/*
 * Drives the game lobby list. It observes the session's games and the current level to refresh the
 * list, reacts to a selected game, and follows package download events. A selection is gated by
 * balance and level and limited to one per 500 ms. It then launches a verified package, cancels a
 * busy download or shows its progress, or records pendingGame and dispatches a license check.
 * Launching calls createSession, merges the room response into gameParams and calls loadGame,
 * whose completion pushes state 14. Download callbacks and onExit resume pending or scheduled
 * games.
 */
package com.ixledor.gtca.lobby;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.downloader.PackageDownloadUtils;
import com.ixledor.gtca.screens.SlotGameState;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.rennonex.api.response.GameJoinResponse;
import com.rennonex.game.AppletContext;
import com.rennonex.game.GameSession.Completion;
import com.rennonex.game.PackageLoader.PackageError;
import com.rennonex.game.PackageLoader.PackageListener;
import com.rennonex.game.PackageLoader.PackageStore;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.HashtableUtils;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.control.ScreenController;
import com.rennonex.mvc.list.SelectionListener;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateMachine;

import java.util.Hashtable;

/**
 * Connects game list view with underlying model.
 *
 *
 */
public class GameListController
    extends ScreenController
    implements PackageListener, EventHandler, SelectionListener {

  /**
   * ID of list.
   */
  public static final int GAMES_LIST_ID = IdGenerator.nextId();

  /**
   * Built in launchGame, extended in the session callback and passed to loadGame; a second launch
   * before the first completes overwrites it.
   */
  private Hashtable<String, String> gameParams;

  /**
   * If not null, game to download after transition phase is finished.
   */
  private String pendingGame;

  /**
   * Signals to refresh list after exiting prompt.
   */
  private boolean refreshPending;

  /**
   * Flagged when list data is first shown.
   */
  private boolean initialized;

  /**
   * True while a createSession request is outstanding, and not during a package download; new
   * selections are ignored meanwhile.
   */
  private boolean downloading = false;

  /**
   * Earliest time in milliseconds at which a new selection is accepted.
   */
  private long nextClickTime = 0;

  /**
   * Constructor
   *
   * @param parent Parent state
   * @param id ID of this state
   */
  public GameListController( State parent, int id ) {
    super( parent, id );
  }

  @SuppressWarnings("unchecked")
	/**
   * Creates a Hashtable of template parameters from the game info
   */
  public static Hashtable<String, String> buildGameParams(Game info) {
    String storeGameId = info.gameId;
    int externalId = info.externalId;
    int minLevelId = info.minLevelId;
    String iconUrl = info.iconUrl;
    int downloadProgress = info.downloadProgress;

    // Keys and values alternate, giving five pairs from gameid through downloadprogress, with int
    // fields boxed as Integer.
    Object	keyValueList[] = {
        "gameid",			storeGameId,
        "externalid",		externalId,
        "minLevelId",     minLevelId,
        "iconurl",			iconUrl,
        "downloadprogress",	downloadProgress
    };

    return HashtableUtils.createHashtable( keyValueList );
  }

  public static Hashtable<String,String> addRoomParams(Hashtable<String, String> gameParamsArg, GameJoinResponse resp) {
    // Mutates the given table in place and returns that same table.
    gameParamsArg.put("hostname", resp.hostname);
    gameParamsArg.put("port", resp.port);
    gameParamsArg.put("roomid", resp.roomId);
    gameParamsArg.put("playerid", resp.playerId);
    gameParamsArg.put("password", resp.password);
    gameParamsArg.put("skin", resp.skin);
    gameParamsArg.put("nolobby", resp.noLobby);
    gameParamsArg.put("realitycheckintervalminutes", resp.realityCheckIntervalMinutes);
    gameParamsArg.put("realitycheckintervalrounds", resp.realityCheckIntervalMinutes); //TODO rounds used???
    gameParamsArg.put("hasreplay", resp.hasReplay);
    gameParamsArg.put("url", resp.url);

    return gameParamsArg;
  }

  private void launchGame(final Game info) {
    final BaseGameActivity activity = (BaseGameActivity)getContext();


    // A negative externalId only logs an error; nothing is launched.
    if (info.externalId >= 0) {
      // If the store is busy and this game is not available, its partial package is deleted first.
      if (activity.getPackageStore().isBusy() && !activity.getPackageStore().isAvailable(info.gameId))
        activity.getPackageStore().deleteGame(info.gameId);

      downloading = true;
      // The id is scheduled for relaunch before the request and cleared only on a successful join
      // response.
      ModelRegistry.getSession().setScheduledGameIdForRelaunch(info.gameId);

      gameParams = GameListController.buildGameParams(info);

      activity.getServerApi().createSession(info.externalId, DefaultCallbacks.getInstance(), new ResponseCallback() {
        @Override
        public void onResponse(ParsedResponse response, ErrorState error) {
          downloading = false;
          // Success needs a non-null error whose isStrictOrOk holds, plus a non-null response;
          // every other combination shows the error dialog. A successful response that is not a
          // GameJoinResponse does nothing.
          if (error != null && error.isStrictOrOk() && response != null) {
            if (response instanceof GameJoinResponse) {
              GameJoinResponse resp = (GameJoinResponse) response;
              gameParams = GameListController.addRoomParams(gameParams, resp);
              ((BaseGameActivity)getContext()).getPackageStore().clearAll();
              ModelRegistry.getSession().setScheduledGameIdForRelaunch(null);

              ModelRegistry.getLevel().setBet(resp.bet);

              startGameLoad(info);
            }

          } else {
            com.ixledor.gtca.websocket.ResponseHandler.showErrorDialog(response);
          }
        }
      });
    } else {
      Logger.error("ExternalId of game " + info.gameId + " is " + info.externalId);
    }
  }

  private void showGames() {
    getList().onDataChanged( GAMES_LIST_ID, "games" );
    // Marks the list as shown and drops any refresh requested by requestDownloadPrompt.
    initialized = true;
    refreshPending = false;
  }

  private void startGameLoad(final Game info) {
    final BaseGameActivity activity =  (BaseGameActivity)getContext();
    activity.getSession().loadGame(gameParams, (AppletContext)getContext(), new Completion() {
      @Override
      public void run() {

        // When the load completes, state 14 is pushed with gameParams only if state 1 is current.
        // The new current state is then cast to SlotGameState to receive the game info.
        StateMachine serviceMachine = GtcApp.getInstance().getStateManager();
        if (serviceMachine.getCurrent() != null) {
          if (serviceMachine.getCurrent().getId() == 1) {
            serviceMachine.push(14, gameParams);
            ((SlotGameState) serviceMachine.getCurrent()).setGameInfo(info);
          }
        } else {
          Logger.info("[tkessel] Null pointer exception was caught here");
        }

      }
    });
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Sets the list flag, registers for selection events, and observes the games list and the
    // current level.
    host.setFlagFirst( GAMES_LIST_ID, false, "games" );
    getList().onSelectionChanged( GAMES_LIST_ID, this );

    ModelRegistry.getSession().addObserver( this, "games" );
    ModelRegistry.getLevel().addObserver( this, "currentlevel" );
  }

  @Override
  public void onResume(int id) {
    super.onResume(id);

    // Filtered games are reset on resume, and again on pause.
    ModelRegistry.getSession().setFilteredGames(null);
  }

  @Override
  public void onItemsSelected( int listId, int[] items ) {
    State current = getOwner().getMachine().getCurrent();

    // Selections are handled only while state 1 is current.
    if (current.getId() == 1) {
      Integer levelId = ModelRegistry.getLevel().getCurrentLevel();
      Game[] gameInfos = ModelRegistry.getSession().getGames();

      // && binds tighter than ||, so this branch runs when the balance is at least 40 or the
      // game's minimum level exceeds the current level. Otherwise state 21 (out of credits) is pushed.
      if (ModelRegistry.getUser().getBalance() != null && ModelRegistry.getUser().getBalance() >= 40L
          || gameInfos[items[0]].minLevelId > levelId.intValue()) {

        // Example: a click at 1000 ms sets nextClickTime to 1500, so a click at 1400 is ignored.
        // The assignment after this block then moves nextClickTime to 1900, so ignored clicks also
        // extend the wait. Example for the gate above: balance 30, minimum level 5 and current
        // level 3 passes because 5 > 3, and the game is then logged as locked.
        long now = java.lang.System.currentTimeMillis();
        long wait = now + 500;
        if (!downloading && now > nextClickTime) {
          nextClickTime = wait;
          if (GtcApp.getInstance().isEnabled()) {
            BaseGameActivity activity = GtcApp.getInstance().getContext();
            try {
              if (gameInfos != null && items != null) {
                Game currentInfo = gameInfos[items[0]];
                String storeId = currentInfo.gameId;
                // Games marked comingSoon are ignored without any message.
                if (currentInfo.comingSoon != true) {
                  Logger.info("[HALVARD] Selected game " + storeId);

                  if (storeId.length() > 0) {
                    // A locked, non-featured game only sends a tracking event with its package
                    // revision.
                    if (currentInfo.minLevelId > levelId.intValue() && currentInfo.featured != true) {


                      activity.getDeviceSession().send("clicked locked game", String.valueOf(PackageDownloadUtils.getPackageRevision(storeId)));
                      Logger.info("Game is locked to level " + currentInfo.minLevelId + ". No actions available. Go and level up");
                    } else {
                      PackageStore store = activity.getPackageStore();
                      pendingGame = null;

                      // The order is verified, then launch; busy store, then cancel this game if
                      // it is downloading or installed, else push state 20 when progress exists;
                      // idle store, then remember the game and dispatch a license check.
                      if (store.isVerified(storeId)) {

                        launchGame(currentInfo);
                      } else if (store.isBusy()) {
                        if (store.isDownloading(storeId) || store.isInstalled(storeId)) {
                          store.cancel(storeId);

                          activity.getDeviceSession().send("abort download game", String.valueOf(PackageDownloadUtils.getPackageRevision(storeId)));

                        } else {
                          if (store.getProgress(storeId) != null) {
                            current.getMachine().push(20, storeId);
                          }
                        }
                      } else {

                        // pendingGame is picked up by onStart once the downloader reports it is
                        // ready.
                        pendingGame = storeId;
                        getOwner().getMachine().dispatchEvent(AppCommand.getCached(UniqueIds.G_UID_VERIFYLICENSE));
                      }

                    }
                  } else {
                    Logger.info("Selected game does not exist.");
                  }
                }
              }else{
                Logger.info("[GAMELISTLOBBY] Gamelist or the items array are -both- null. ");
              }
            } catch (IndexOutOfBoundsException e) {
              Logger.error("Selected game does not exist.");
            }
          }
        }
        nextClickTime = wait;
      } else {
        GtcApp.getInstance().getStateManager().push(21, "from_lobby");
      }
    }
  }

  @Override
  public void handle( Model modl ) {
    // The list refreshes when games exist and either key changed or a refresh is pending.
    boolean gamesDirty = modl.getName().equals( "root" ) && modl.isDirty( "games" );
    boolean levelDirty = modl.getName().equals( "level" ) && modl.isDirty( "currentlevel" );

    boolean gamesAvailableOnClient = ModelRegistry.getSession().getGames() != null;

    if (gamesAvailableOnClient && (gamesDirty || levelDirty || refreshPending)) {
      Logger.info("[LOGINFLOW] ListControllerGames notifyChanges -> updateListValues");
      showGames();
    }
  }

  @Override
  public void onStart( String storeId ) {
    // The package entry is refreshed first on every start event, null included.
    PackageDownloadUtils.refreshPackage( storeId );

    BaseGameActivity activity = (BaseGameActivity)getContext();

    // A null storeId is treated as the downloader having initialized.
    if (storeId == null) {
      PackageStore store = activity.getPackageStore();

      GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(UniqueIds.G_UID_MOD_DOWNLOAD_PROGRESS) );
      Logger.info("ListControllerGames - downloader initialized");

      if (pendingGame != null) {
        // State 20 is pushed only when progress is known; pendingGame is cleared either way.
        if ( store.getProgress( pendingGame ) != null ) {
          getOwner().getMachine().push( 20, pendingGame);
        }

        pendingGame = null;
      }

    } else {
      Logger.info( String.format( "ListControllerGames - download of %s finished", storeId ) );
      String downloadingGame = ModelRegistry.getSession().getScheduledGameIdForRelaunch();

      // Only the game scheduled for relaunch is handled. It launches if state 1 is current;
      // otherwise the schedule is dropped.
      if(downloadingGame != null && downloadingGame.equals(storeId)) {
        if( getOwner() != null && getOwner().getMachine() != null && getOwner().getMachine().getCurrent() != null && getOwner().getMachine().getCurrent().getId() == 1) {
          Game[] gameInfos = ModelRegistry.getSession().getGames();

          for (Game game : gameInfos) {
            if (downloadingGame.equals(game.gameId)) {
              activity.getDeviceSession().send("complete download game", String.valueOf(game.externalId));
              launchGame(game);
              return;
            }
          }
        } else {
          ModelRegistry.getSession().setScheduledGameIdForRelaunch(null);
        }

      }

    }

  }

  @Override
  public void onProgress( String storeId, int progress ) {
    PackageStore store = ((BaseGameActivity)getContext()).getPackageStore();

    // The downloading flag only feeds the log line.
    boolean active = store.isDownloading( storeId );
    Logger.info( String.format( "ListControllerGames - downloadprogress of %s updated to %d. (download ongoing: %s)", storeId, progress, String.valueOf( active ) ) );

    PackageDownloadUtils.setPackageProgress( storeId, progress );
  }

  @Override
  public void onError(String storeId, PackageError error) {
    if ( storeId == null ) {
      Logger.info( String.format( "ListControllerGames - downloaderror with reason %s", error.toString() ) );
    } else {
      Logger.info( String.format( "ListControllerGames - downloaderror at download of %s with reason %s", storeId, error.toString() ) );
    }

    // Any error drops the pending game and refreshes all packages.
    pendingGame = null;
    PackageDownloadUtils.refreshPackage( null );

    if (GtcApp.getInstance().isEnabled()) {
      // The error command id is passed only for downloader-level errors, where storeId is null.
      PackageDownloadUtils.showDownloadError(storeId, error, storeId == null ? UniqueIds.G_UID_MOD_DOWNLOAD_ERROR : null);
    }
  }

  public void requestDownloadPrompt( int item ) {
    PackageStore store = ((BaseGameActivity)getContext()).getPackageStore();
    Game[] itemsToChange = ModelRegistry.getSession().getGames();

    if (itemsToChange != null) {

      String installStoreGameId = itemsToChange[item].gameId;
      Integer installed = store.getSize( installStoreGameId );
      // A null size counts as 0. Example: not ready and a size of null gives 0, so no prompt is
      // shown.
      int currentRev = installed == null ? 0 : installed.intValue();

      if( store.isReady( installStoreGameId ) || currentRev > 0 ) {
        // Pushes prompt state 46 with the item index; refreshPending makes the next handle call
        // redraw the list.
        getOwner().getMachine().getCurrent().getMachine().push( 46, new Integer( item ) );

        refreshPending = true;
      }
    }
  }

  @Override
  public void onExit( int id, Object data ) {
    super.onExit( id, data );

    // Shows the list the first time games are present on exit.
    if ( ModelRegistry.getSession().getGames() != null && ! initialized ) {
      showGames();
    }

    String launchGameId = ModelRegistry.getSession().getScheduledGameIdForLaunch();

    if ( launchGameId != null && ModelRegistry.getSession().getGames() != null ) {
      // Every game whose id matches the scheduled launch id is launched.
      for ( Game game : ModelRegistry.getSession().getGames() ) {
        if ( launchGameId.equals( game.gameId ) ) {

          launchGame( game );
        }
      }
    }

    String pendingDownloadId = ModelRegistry.getSession().getScheduledGameIdForDownload();

    // A scheduled download sends an event and deletes the old package. Its id moves to the
    // relaunch slot, so onStart launches it when done, and the download slot is cleared.
    if ( pendingDownloadId != null && pendingDownloadId.length() > 0 ) {
      BaseGameActivity activity = (BaseGameActivity)getContext();
      PackageStore store = activity.getPackageStore();
      activity.getDeviceSession().send("start download game", String.valueOf(PackageDownloadUtils.getPackageRevision(pendingDownloadId)));
      store.deleteGame( pendingDownloadId );
      ModelRegistry.getSession().setScheduledGameIdForRelaunch(pendingDownloadId);
      ModelRegistry.getSession().setScheduledGameIdForDownload((String) null);
    }

    // Leaving via id 22 cancels any scheduled relaunch.
    if (id == 22) {
      ModelRegistry.getSession().setScheduledGameIdForRelaunch((String) null);
    }
  }

  @Override
  public void onComplete( String storeGameId ) {
    // The log calls this a cancellation; the package entry is refreshed.
    Logger.info(String.format("ListControllerGames - download of %s cancelled", storeGameId));
    PackageDownloadUtils.refreshPackage(storeGameId);
  }

  public boolean isDownloading() {
    // Reflects an outstanding session request, not a package download.
    return downloading;
  }

  @Override
  public void onPause( int newState ) {
    super.onPause( newState );

    // Matches onResume by clearing the filtered games.
    ModelRegistry.getSession().setFilteredGames(null);
  }

}
