/*
 * Sets up the game download popup in the same way as the download message popup, with no default
 * layout. It maps the cancel, download, close, title and message views to `DownloadState` ids,
 * styles and sets fonts on them, and resolves the session's download icon name to a drawable.
 * Unlike that popup, it also hides the view `gtcaBtnIcon`.
 */
package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.DownloadState;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.ResourceLookup;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.mvc.state.State;

public class DownloadView extends BasePopupView {

    public DownloadView(ActivityProvider activityProvider, State state) {
        // -1 is passed in place of a layout resource.
        super(activityProvider, state, -1); // no layout default
        
        setVisibleIds(new int[] {
                R.id.downloadCancelButton, DownloadState.cancelButtonId,
                R.id.downloadButton, DownloadState.downloadButtonId,
                R.id.buttonClose, DownloadState.closeButtonId,
                R.id.downloadTitle, DownloadState.titleId,
                R.id.downloadMessage, DownloadState.messageId
        });
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        addListener(TileColor.RED);
        setButtonStyle(TileColor.RED, R.id.downloadCancelButton);
        // The activity lookup result is used without a null check, so `gtcaBtnIcon` must exist
        // whenever this popup attaches.
        host.getActivity().findViewById(R.id.gtcaBtnIcon).setVisibility(View.GONE);
        
        Fonts.FontSpec fontSpec[] = {
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.downloadTitle), 
                new Fonts.FontSpec(Fonts.fontItalic, R.id.downloadMessage),
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.downloadCancelButton)           
        };
        
        Fonts.applyTypefaceSpecs(host.getActivity(), container, fontSpec);
        
        loadDownloadImage();
    }
    
    /**
     * Uses the session's download icon value as a drawable name. The icon is left unchanged when
     * that value is null or the activity has no `downloadImageView` in the current layout.
     */
    private void loadDownloadImage() {
        ImageView downloadImageView = (ImageView)host.getActivity().findViewById(R.id.downloadImageView);
        String imageName = ModelRegistry.getSession().getGameDownloadIconUrl();
        if (imageName != null && downloadImageView != null) {
            downloadImageView.setImageResource(
                ResourceLookup.getDrawableId(host.getActivity(), imageName)
            );
        }
    }
}
