/*
 * Loads a background image from a URL into a popup. The URL arrives through dispatch and is held
 * in pendingImageUrl until the container exists. onConfirm can be reached from dispatch or from
 * onAttach, so the image loads whichever of the two comes second. Loading hides the gradient and
 * the blurred back image, then hands the URL to the Universal Image Loader singleton.
 */
package com.ixledor.gtca.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.screens.ShopCallToActionScreen;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

public class BackgroundImagePopup extends GenericViewBinder {

    /**
     * URL waiting to be shown; null when nothing is pending, and reset to null once a load starts.
     */
    private String pendingImageUrl;

    @Override
    public void dispatch(int what, String payload) {
        super.dispatch(what, payload);

        // Only the background id with a non-null payload is handled here; every other message goes
        // only to the base class. A later payload replaces an earlier one that has not been shown
        // yet.
        if (what == ShopCallToActionScreen.backgroundId && payload != null) {
            pendingImageUrl = payload;
            onConfirm();
        }
    }

    public BackgroundImagePopup(ActivityProvider host, State state) {
        super(host, state);
        setVisibleIds(new int[] {
                R.id.buttonAction,
                ShopCallToActionScreen.actionButtonId,
                R.id.buttonClose,
                ShopCallToActionScreen.closeButtonId,
        });
    }

    private void onConfirm() {

        // Before attach getContainer() is null, so the URL stays pending until onAttach calls
        // onConfirm again.
        if (pendingImageUrl != null && getContainer() != null) {

            String imageUrl = pendingImageUrl;
            // Cleared before loading so that a second onConfirm, such as the one from onAttach,
            // does not load the same URL again.
            pendingImageUrl = null;

            View backgroundGradient = getContainer().findViewById(R.id.popupBackGradient);
            backgroundGradient.setVisibility(View.GONE);
            ImageView blurBackImage = (ImageView) getContainer().findViewById(
                    R.id.backgroundContainerBack);
            blurBackImage.setVisibility(View.GONE);
            ImageView backgroundImageView = (ImageView) getContainer().findViewById(
                    R.id.backgroundContainer);
            ImageLoader.getInstance().displayImage(imageUrl, backgroundImageView,
                    null, null);
        }
    }

    @Override
    protected void onAttach(ViewGroup view) {
        super.onAttach(view);

        BasePopupView.applyButtonStyle(TileColor.RED, view.findViewById(R.id.buttonAction), host.getActivity());
        Fonts.applyTypefaceById(
                host.getActivity(),
                view,
                R.id.buttonAction,
                Fonts.fontBlackItalic);

        // Fixes the popup container to an aspect ratio of 1.5 before any pending image is shown.
        ViewHelper.fitToAspectRatio(
                getContainer().findViewById(R.id.popupContainer),
                1.5f, host.getActivity());
        // Shows a URL that was dispatched before the view was attached.
        onConfirm();
    }
}
