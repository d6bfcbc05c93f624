/*
 * Popup shown when a game is unlocked, with download, play and close buttons plus title and
 * message labels mapped to GameDownloadState ids; on attach it applies fonts and shows the
 * unlocked game's icon.
 */
package com.ixledor.gtca.views;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.GameDownloadState;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.ResourceLookup;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class GameUnlockedView extends BasePopupView {

    public GameUnlockedView(ActivityProvider host, State state) {
        super(host, state, -1);
        // Each layout id is followed by the GameDownloadState id it stands for.
        setVisibleIds(new int[]{R.id.gameUnlockedDownloadButton, GameDownloadState.DOWNLOAD_BUTTON,
                R.id.gameUnlockedPlayButton, GameDownloadState.PLAY_BUTTON,
                R.id.buttonClose, GameDownloadState.CLOSE_BUTTON,
                R.id.gameUnlockedTitle, GameDownloadState.TITLE_LABEL,
                R.id.gameUnlokcedDownloadMessage, GameDownloadState.INFO_LABEL});
    }

    private void loadGameIcon() {
        ImageView imageView = (ImageView) host.getActivity().findViewById(R.id.gameIconImageView);
        String gameId = ModelRegistry.getSession().getUnlockedGameId();
        // Returns with no change when the session has no unlocked game or the activity has no icon
        // view; otherwise the game id is used as the drawable name.
        if (gameId == null || imageView == null) {
            return;
        }
        int id = ResourceLookup.getDrawableId(host.getActivity(), gameId);
        imageView.setImageResource(id);
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        addListener(MenuTile.TileColor.BLUE);

        Fonts.FontSpec[] fontSpecs = new Fonts.FontSpec[]{
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.gameUnlockedTitle),
                new Fonts.FontSpec(Fonts.fontItalic, R.id.gameUnlokcedDownloadMessage),
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.gameUnlockedPlayButton)
        };
        // Fonts are applied to views inside the attached container, and the icon is loaded last.
        Fonts.applyTypefaceSpecs(host.getActivity(), container, fontSpecs);

        loadGameIcon();
    }

}
