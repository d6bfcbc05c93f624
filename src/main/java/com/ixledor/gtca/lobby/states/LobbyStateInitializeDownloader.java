/*
 * Lobby flow step that starts a game package download, using the URL stored for the asset download
 * key and reporting to the game list controller. Either DOWNLOADER_READY or DOWNLOADER_FAILED
 * moves the flow to state 6, so a failed download does not stop the flow. A forced entry while the
 * downloader is busy moves on at once.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.lobby.GameListController;
import com.rennonex.game.PackageLoader.PackageStore;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.core.log.android.Logger;

public class LobbyStateInitializeDownloader extends State {

    private int stateId;
    private PackageStore downloader;
    private GameListController downloadListener;
    private boolean forceInit;

    public LobbyStateInitializeDownloader(PackageStore downloader, GameListController lobbyController) {
        this.downloader = downloader;
        this.downloadListener = lobbyController;
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        this.stateId = 6;
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateInitializeDownloader");
        this.forceInit = (param instanceof Boolean) ? ((Boolean) param).booleanValue() : false;

        // Forced entry with a busy downloader skips starting a second download.
        if (forceInit && downloader.isBusy()) {
            getMachine().changeState(stateId, forceInit);
        } else {
            final String key = ModelRegistry.getConditionalSettings().getAssetDownloadUrlKey();
            // Uses the same key and setting that the conditional settings step fetched.
            final String url = ModelRegistry.getConditionalSettings().getConditionalSetting(key);
            downloader.downloadGame(url, downloadListener);
        }
    }

    @Override
    public void onEvent(FlagState s) {
        super.onEvent(s);
        if (s instanceof AppCommand) {
            AppCommand command = (AppCommand) s;
            if (command.command == UniqueIds.DOWNLOADER_READY
                    || command.command == UniqueIds.DOWNLOADER_FAILED) {
                getMachine().changeState(stateId, forceInit);
            }
        }
    }
}
