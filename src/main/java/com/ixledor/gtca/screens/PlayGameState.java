/*
 * Featured-game call-to-action popup. Its title is a background URL picked by screen density, and
 * its action label is the translated play text. Loading marks the featured popup as seen. The
 * action points the lobby at the featured game and broadcasts FEATURED_GAME_CHANGED. It then
 * schedules the game for launch if its package is verified, or for download otherwise, and closes.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.bonus.BonusPopups;
import com.ixledor.gtca.downloader.PackageDownloadUtils;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.LobbyModel;
import com.rennonex.mvc.Localizer;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.state3.AppCommand;

public class PlayGameState extends CallToActionScreen implements ValueListener {

    public PlayGameState(BaseGameActivity context) {
        super(47, 2, context, false);
    }

    @Override
    protected String getTitle()
    {
        return BonusPopups.pickDensitySuffix(ModelRegistry.getSession().getMobilePopupBackgroundUrlVersions());
    }

    @Override
    protected String getActionLabel()
    {
        return Localizer.translate("gtc__games__unlocked__play");
    }

    @Override
    protected void loadData()
    {
        ModelRegistry.getSession().setFeaturedPopupSeen(true);
    }

    @Override
    protected void onAction()
    {
        String packageId = ModelRegistry.getSession().getFeaturedGameId();
        int index = PackageDownloadUtils.findPackageIndex(packageId);
        LobbyModel.getLobby().setFeaturedGameIndex(index);
        GtcApp.getInstance().getStateManager().dispatchEvent(new AppCommand(UniqueIds.FEATURED_GAME_CHANGED));
        
        // Verification in the package store decides between launching now and downloading first.
        if (GtcApp.getInstance().getContext().getPackageStore().isVerified(packageId)) {
            ModelRegistry.getSession().setScheduledGameIdForLaunch(packageId);
        } else {
            ModelRegistry.getSession().setScheduledGameIdForDownload(packageId);
        }
        
        popNow();
    }
}
