/*
 * Shared base for popup binders. On attach it can inflate a content layout into one of two stubs,
 * one for match-parent content and one for wrap-content content, then lets the generic binder
 * attach, then sets typefaces on the shared message-box title, texts and option buttons.
 * Subclasses then call the protected helpers to style the popup: background layers by tile color,
 * character images by tile category with matching message-box margins, and button backgrounds.
 * Every helper finds its views through getContainer(), so it must not run before the container
 * exists. The shown subclasses call these helpers from their own onAttach, after super.onAttach.
 * Each cast assumes the layout really holds that view type.
 */
package com.ixledor.gtca.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixledor.slots.R;
import com.ixledor.gtca.screens.MenuTile;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

public abstract class BasePopupView extends GenericViewBinder {

    /**
     * Picks the stub that receives contentLayoutRes: the match-parent stub when true, the
     * wrap-content stub when false.
     */
    private boolean useMatchParent = true;
    /**
     * Layout resource inflated into the chosen stub on attach. A negative value, such as the -1
     * passed by MaxBetPopup and MessageBoxPopup, skips inflation.
     */
    private final int contentLayoutRes;

    /**
     * Puts the content in the match-parent stub.
     */
    public BasePopupView(ActivityProvider host, State state,
                         int contentLayoutRes) {
        super(host, state);
        this.contentLayoutRes = contentLayoutRes;
        useMatchParent = true;
    }

    /**
     * Passing false keeps the content at its wrapped size by using the wrap-content stub.
     */
    public BasePopupView(ActivityProvider host, State state,
                         int contentLayoutRes, boolean matchParent) {
        super(host, state);
        this.contentLayoutRes = contentLayoutRes;
        this.useMatchParent = matchParent;
    }

    @Override
    protected void onAttach(ViewGroup container) {
        // The stub is filled before super.onAttach, so the inflated content views are already in
        // the hierarchy when the generic attach logic runs. getContainer() must therefore already
        // return the container at this point.
        if (contentLayoutRes > -1) {
            if (useMatchParent)
                findViewByTag(R.id.popupContentMatchParent, contentLayoutRes);
            else
                findViewByTag(R.id.popupContentWrapContent, contentLayoutRes);
        }
        super.onAttach(container);

        // Typefaces go on the shared message-box views here. Subclasses apply further specs for
        // their own views after calling this method.
        Fonts.FontSpec[] specs = new Fonts.FontSpec[]{
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.messageBoxTitle),
                new Fonts.FontSpec(Fonts.fontItalic, R.id.messageBoxDescription),
                new Fonts.FontSpec(Fonts.fontItalic, R.id.messageBoxSubtitle),
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.buttonMessageBoxOpt1),
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.buttonMessageBoxOpt2),
                new Fonts.FontSpec(Fonts.fontBlackItalic, R.id.buttonMessageBoxOpt3), };

        Fonts.applyTypefaceSpecs(host.getActivity(), container, specs);

        if (getContainer() == null)
            return;
    }

    // Inflates the given layout into the stub and returns the stub itself (or null if not found)
    protected View findViewByTag(int viewStubId, int viewTag) {
        // viewTag is used as a layout resource id: it becomes the stub's layout and is inflated at
        // once. A missing stub returns null and inflates nothing.
        ViewStub viewStub = (ViewStub) getContainer().findViewById(viewStubId);
        if (viewStub == null) {
            return null;
        }
        viewStub.setLayoutResource(viewTag);
        viewStub.inflate();
        return viewStub;
    }

    /**
     * Switches the title to the smaller popup title size and the coin-popup top margin. The size
     * is passed in raw pixels because getDimension already returns pixels. The title must be a
     * ResizableTextView inside a LinearLayout, or the casts fail.
     */
    protected void onConfirm() {
        {
            ResizableTextView view = (ResizableTextView) getContainer().findViewById(R.id.messageBoxTitle);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, host.getActivity().getResources().getDimension(R.dimen.PopupSmallTitleSize));

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = (int) host.getActivity().getResources().getDimension(R.dimen.CoinPopupTitleTopMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Delegates the sizing of the popupContainer frame to ViewHelper.fitToAspectRatio with the
     * given scale.
     */
    protected void setPopupContainerScale(float scale) {
        FrameLayout layout = (FrameLayout) getContainer().findViewById(R.id.popupContainer);
        ViewHelper.fitToAspectRatio(layout, scale, host.getActivity());
    }

    /**
     * Pulls the message box outward with negative margins so it overlaps the visible character
     * images. Both percentages are read as integers into floats, so the division by 100 keeps
     * fractions: a 400 dp wide display with ContainerMargin 5 gives newMarginFull = -20 dp, then
     * converted to pixels. If the other side's image is also visible, both side margins get the
     * full value. Otherwise only the side being updated gets the ContainerDoubleMargin value and
     * the other side keeps its margin.
     */
    protected void updateCharImageMargins(int charIdentifier) {
        boolean leftImageVisible = ((ImageView) getContainer().findViewById(R.id.charImageLeft)).getVisibility() == View.VISIBLE;
        boolean rightImageVisible = ((ImageView) getContainer().findViewById(R.id.charImageRight)).getVisibility() == View.VISIBLE;

        float screenWidth = ViewHelper.getDisplayWidthDp(host.getActivity());
        LinearLayout msgBox = (LinearLayout) getContainer().findViewById(R.id.messageBox);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgBox.getLayoutParams();
        float marginPercent = getContainer().getResources().getInteger(R.integer.ContainerMargin);
        float halfMarginPercent = getContainer().getResources().getInteger(R.integer.ContainerDoubleMargin);
        int newMarginFull = ViewHelper.dpToPixels(-(screenWidth * (marginPercent / 100)), host.getActivity());
        int newMarginHalf = ViewHelper.dpToPixels(-(screenWidth * (halfMarginPercent / 100)), host.getActivity());
        // left
        if (charIdentifier == R.id.charImageLeft) {
            if (rightImageVisible) {
                layoutParams.setMargins(newMarginFull, layoutParams.topMargin, newMarginFull, layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(newMarginHalf, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }
        // right
        if (charIdentifier == R.id.charImageRight) {
            if (leftImageVisible) {
                layoutParams.setMargins(newMarginFull, layoutParams.topMargin, newMarginFull, layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, newMarginHalf, layoutParams.bottomMargin);
            }
        }

        // Setting the params back is what makes the changed margins take effect in layout.
        msgBox.setLayoutParams(layoutParams);
    }

    /**
     * Shows the left character image for the category; for COINS this side gets the mirrored art.
     */
    protected void setCharImageLeft(final MenuTile.TileCategory category) {
        applyCharImage(category, R.id.charImageLeft);
    }

    protected void setCharImageRight(final MenuTile.TileCategory category) {
        applyCharImage(category, R.id.charImageRight);
    }

    /**
     * Clears any earlier image and background and makes the slot visible even when category is
     * null. In that case the slot stays blank and no margins change.
     */
    private void applyCharImage(final MenuTile.TileCategory category, int charIdentifier) {
        ImageView charView = (ImageView) getContainer().findViewById(charIdentifier);

        charView.setBackgroundResource(0);
        charView.setImageResource(0);
        charView.setVisibility(View.VISIBLE);

        if (category != null) {
            // COINS and IMAGE_COINS_PRESENTS each have their own extra bottom margin. Every other
            // category uses the default dimen, including categories that show no image below.
            int additionalBottomMargin = 0;
            {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) charView.getLayoutParams();
                switch (category) {
                    case COINS:
                        additionalBottomMargin = (int) getContainer().getResources().getDimension(R.dimen.PopupCharImageBottomMarginCoins);
                        break;
                    case IMAGE_COINS_PRESENTS:
                        additionalBottomMargin = (int) getContainer().getResources().getDimension(R.dimen.PopupCharImageBottomMarginCoinsPresents);
                        break;
                    default:
                        additionalBottomMargin = (int) getContainer().getResources().getDimension(R.dimen.PopupCharImageBottomMarginDefault);
                        break;
                }

                // Only COINS differs by side: the left slot gets a mirrored copy of the first
                // coins bitmap, the right slot the second coins drawable. Categories not listed
                // keep the cleared, empty image.
                switch (category) {
                    case COINS:
                        if (charIdentifier == R.id.charImageLeft) {
                            charView.setImageBitmap(loadMirroredBitmap(R.drawable.pop_up_main_coins_1));
                        } else {
                            charView.setImageResource(R.drawable.pop_up_main_coins_2);
                        }
                        break;
                    case IMAGE_COINS_PRESENTS:
                        charView.setImageResource(R.drawable.pop_up_main_coins_and_gifts);
                        break;
                    case EXPLORER:
                        charView.setImageResource(R.drawable.pop_up_character_3);
                        break;
                    case LADY:
                        charView.setImageResource(R.drawable.pop_up_character_1);
                        break;
                    default:
                        break;
                }
                // The extra margin is added on top of the bottom margin the view already has, not
                // set in its place.
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin + additionalBottomMargin);
                charView.setLayoutParams(layoutParams);
            }

            // The message box margins are recomputed against whichever character images are
            // visible now.
            updateCharImageMargins(charIdentifier);
        }
    }

    /**
     * Applies the background layers for a tile color. RED and BLUE set the pattern and panel
     * drawables on the boxed layers. BLUE_FULL_SCREEN puts them on the full-screen layers, shows
     * the black layer and hides the upper and lower backgrounds. GREY shows the black layer and
     * hides the gradient and both backgrounds. Every other color clears the boxed layers.
     */
    protected void addListener(final MenuTile.TileColor color) {

        // All layers are looked up first, and each branch assumes the ones it touches exist in the
        // layout.
        ImageView backgroundContainerBack = (ImageView) getContainer().findViewById(R.id.backgroundContainerBack);
        ImageView backgroundContainer = (ImageView) getContainer().findViewById(R.id.backgroundContainer);
        View upperBackground = getContainer().findViewById(R.id.upper_background);
        View lowerBackground= getContainer().findViewById(R.id.lower_background);

        View fullBackgroundBlack = getContainer().findViewById(R.id.fullBackgroundBlack);
        View fullBackgroundContainerBack = getContainer().findViewById(R.id.fullBackgroundContainerBack);
        View fullBackgroundContainer = getContainer().findViewById(R.id.fullBackgroundContainer);
        View fullGradient = getContainer().findViewById(R.id.fullGradient);

        switch (color) {
            case RED:
                backgroundContainer.setBackgroundResource(R.drawable.pattern_fruits_red_configuration);
                backgroundContainerBack.setBackgroundResource(R.drawable.panel_bg_red);
                break;

            case BLUE:
                backgroundContainer.setBackgroundResource(R.drawable.pattern_fruits_blue_configuration);
                backgroundContainerBack.setBackgroundResource(R.drawable.panel_bg_blue);
                break;

            case BLUE_FULL_SCREEN:
                fullBackgroundBlack.setVisibility(View.VISIBLE);
                fullBackgroundContainer.setBackgroundResource(R.drawable.pattern_fruits_blue_configuration);
                fullBackgroundContainerBack.setBackgroundResource(R.drawable.panel_bg_blue);
                upperBackground.setVisibility(View.INVISIBLE);
                lowerBackground.setVisibility(View.INVISIBLE);
                break;

            case GREY:
                fullBackgroundBlack.setVisibility(View.VISIBLE);
                fullGradient.setVisibility(View.INVISIBLE);
                upperBackground.setVisibility(View.INVISIBLE);
                lowerBackground.setVisibility(View.INVISIBLE);
                break;

            case WHITE:
            case YELLOW:
            case GREEN:
            default:
                backgroundContainer.setBackgroundResource(0);
                backgroundContainerBack.setBackgroundResource(0);
        }

        // Both boxed layers are made visible for every color, including the full-screen and GREY
        // cases, which leave their drawables untouched.
        backgroundContainer.setVisibility(View.VISIBLE);
        backgroundContainerBack.setVisibility(View.VISIBLE);
    }

    /**
     * Being static, it needs only a view and an activity, not a popup instance. Each listed color
     * maps to a selector drawable. APP_STORE builds a scaled badge bitmap instead, and any other
     * color leaves the background unchanged.
     */
    public static void applyButtonStyle(final MenuTile.TileColor color, View view, Activity activity) {
        if (color == MenuTile.TileColor.RED) {
            view.setBackgroundResource(R.drawable.pop_up_main_button_red_selector);
        }
        else if (color == MenuTile.TileColor.BLUE) {
            view.setBackgroundResource(R.drawable.pop_up_main_button_blue_selector);
        }
        else if (color == MenuTile.TileColor.WHITE) {
            view.setBackgroundResource(R.drawable.pop_up_main_button_white_selector);
        }
        else if (color == MenuTile.TileColor.YELLOW) {
            view.setBackgroundResource(R.drawable.pop_up_main_button_yellow_selector);
        }
        else if (color == MenuTile.TileColor.GREEN) {
            view.setBackgroundResource(R.drawable.pop_up_main_button_green_selector);
        }
        else if (color == MenuTile.TileColor.FACEBOOK_BLUE) {
            view.setBackgroundResource(R.drawable.pop_up_main_button_blue_fb_selector);
        }
        else if (color == MenuTile.TileColor.APP_STORE) {
            Bitmap appStoreIconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pop_up_button_google_play);

            // scale the store badge to the button height, keeping its aspect ratio
            float bitmapWidth = appStoreIconBitmap.getWidth();
            float bitmapHeight = appStoreIconBitmap.getHeight();
            int buttonHeight = activity.getResources().getDimensionPixelSize(R.dimen.genericButtonMinHeight);
            // The float ratio keeps the aspect: a 300x100 badge with a 48 px button height gives
            // 48 / 100 = 0.48, so the width is 144 px.
            int buttonWidth = (int) (bitmapWidth * (buttonHeight / bitmapHeight));

            Bitmap b = Bitmap.createScaledBitmap(appStoreIconBitmap, buttonWidth, buttonHeight, true);
            Drawable d = new BitmapDrawable(activity.getResources(), b);
            view.setBackgroundDrawable(d);
        }
    }

    /**
     * For the three option buttons the shared button bar is shown first, because MessageBoxPopup
     * hides it beforehand. Other buttons, such as the max-bet button, are styled without touching
     * the bar.
     */
    protected void setButtonStyle(final MenuTile.TileColor color, int buttonId) {
        if (R.id.buttonMessageBoxOpt1 == buttonId || R.id.buttonMessageBoxOpt2 == buttonId || R.id.buttonMessageBoxOpt3 == buttonId) {
            View buttonBar = getContainer().findViewById(R.id.messageBoxButtonBar);
            buttonBar.setVisibility(View.VISIBLE);
        }

        View view = getContainer().findViewById(buttonId);
        applyButtonStyle(color, view, host.getActivity());
    }

    /**
     * GONE rather than INVISIBLE, so a hidden bar takes no space.
     */
    protected void setButtonBarVisible(boolean visible) {
        View buttonBar = getContainer().findViewById(R.id.messageBoxButtonBar);
        buttonBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A negative x scale mirrors the image left to right; the new bitmap has the same size as the
     * decoded one.
     */
    protected Bitmap loadMirroredBitmap(int bmpRes) {
        Bitmap origBitmap = BitmapFactory.decodeResource(getContainer().getResources(), bmpRes);
        Matrix m = new Matrix();
        m.preScale(-1, 1);
        return Bitmap.createBitmap(origBitmap, 0, 0, origBitmap.getWidth(), origBitmap.getHeight(), m, false);
    }

    /**
     * Scaling both axes by -1 flips the image horizontally and vertically, which is the same as a
     * 180 degree turn.
     */
    protected Bitmap loadFlippedBitmap(int bmpRes) {
        Bitmap origBitmap = BitmapFactory.decodeResource(getContainer().getResources(), bmpRes);
        Matrix m = new Matrix();
        m.preScale(-1, -1);
        return Bitmap.createBitmap(origBitmap, 0, 0, origBitmap.getWidth(), origBitmap.getHeight(), m, false);
    }
}
