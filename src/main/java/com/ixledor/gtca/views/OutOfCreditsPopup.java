/*
 * Builds the out-of-credits popup in code once its content area has been laid out. Every size
 * comes from the measured content height. A top image, a title and a row of buttons are added; the
 * row has three buttons when BonusManager reports open and two otherwise, with coin labels under
 * some buttons. The buttons and labels arrays link construction to onResume: addScrollContainer
 * fills them and sets them transparent, and onResume reveals them with staggered animations.
 * Values for the labels come from the state, cast to OutOfCreditsScreen.
 */
package com.ixledor.gtca.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixledor.slots.R;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.screens.OutOfCreditsScreen;
import com.ixledor.gtca.views.helpers.CenteredImageSpan;
import com.ixledor.gtca.views.helpers.CustomTypefaceSpan;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.state.State;

/**
 * Renders the out of credits popup screen. This popup is different from ordinary popups since it
 * has differently styled and more complicated buttons.
 */
public class OutOfCreditsPopup extends BasePopupView {

    /**
     * Created in onAttach; onResume calls it, so onResume relies on onAttach having run first.
     */
    private ViewHelper viewHelper;

    // the default-calculated button width in pixels.
    private int buttonWidth;
    // the default-calculated button height in pixels.
    private int buttonHeight;

    /**
     * The same object as the state; the constructor cast throws ClassCastException for any other
     * State type.
     */
    OutOfCreditsScreen screen;
    /**
     * Measured content height, set in addScrollContainer; button sizes, margins and text sizes are
     * fractions of it.
     */
    private float height;
    /**
     * Button text size in pixels, 6 percent of height, for example 36 for a height of 600.
     */
    private float textSize;
    private float width;

    /** The three button Views (at most) contained in the content View. */
    private View[] buttons = new View[3];
    /** The three button label Views (at most) contained in the content View (below the buttons). */
    private View[] labels = new View[3];

    public OutOfCreditsPopup(ActivityProvider host, State state) {
        super(host, state, -1);
        // The cast keeps a typed reference for the description lines and bonus values used in
        // buildCoinLabel.
        screen = (OutOfCreditsScreen) state;
        // Only the close button is bound here; the other buttons are created in code and tagged
        // with screen ids.
        setVisibleIds(new int[] {
                R.id.buttonClose,
                OutOfCreditsScreen.buyButtonId,
        });
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        // initialise a ViewHelper for animation utilities
        viewHelper = new ViewHelper();

        // Grey listener, as in the settings and cheat popups.
        addListener(TileColor.GREY);

        final ViewGroup content = (ViewGroup) container.findViewById(R.id.outOfCreditsContainer);
        // wait for the container to be initialised before continuing with the initialization
        ViewTreeObserver observer = content.getViewTreeObserver();

        // Measured sizes are zero before the first layout pass, so building waits for the global
        // layout callback.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                addScrollContainer(content);
                // Removing the listener straight away means the content is built once; otherwise
                // each later layout pass would add another image, title and button row.
                ViewHelper.removeGlobalLayoutListener(content, this);
            }
        });
    }

    @Override
    public void onResume() {
        // Entry i starts with an offset of 200 * i, giving 0, 200 and 400. Labels use fadeIn with
        // 500 and the same offset. Null entries are skipped: the two-button layout fills
        // buttons[0..1] and labels[0], and labels[2] is never filled.
        for (int i = 0; i < 3; i++) {
            if (buttons[i] != null) {
                viewHelper.popIn(buttons[i], 200 * i, null);
            }

            if (labels[i] != null) {
                viewHelper.fadeIn(labels[i], 500, 200 * i, null, null);
            }
        }
    }

    /**
     * Adds the main content to the popup once the popup has been laid out.
     */
    private void addScrollContainer(ViewGroup content) {
        Activity context = host.getActivity();
        // Labels are placed below their frames and outside their bounds, so clipping is turned off
        // here and in each nested layout to keep them visible.
        content.setClipChildren(false);

        width = content.getMeasuredWidth();
        height = content.getMeasuredHeight();
        // The button has an 80:100 width-to-height ratio. For example, a height of 600 gives width
        // 180, button height 225 and text size 36.
        buttonWidth = (int) (height * 0.3);
        buttonHeight = (int) (buttonWidth * 100.0 / 80.0);
        textSize = (float) (height * 0.06);

        // the out of credits image on top
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.out_of_credits);
        content.addView(image);
        viewHelper.setLayoutSize(image, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Top margin of 5 percent of height, for example 30 px for a height of 600.
        viewHelper.setTopMargin(image, (int) (height * 0.05));
        viewHelper.setGravity(image, Gravity.CENTER_HORIZONTAL);

        // the headline in the middle
        TextView title = new TextView(context);
        title.setTag(OutOfCreditsScreen.titleId);
        content.addView(title);
        viewHelper.setLayoutSize(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        title.setTextColor(Color.WHITE);
        Fonts.applyTypefaceToView(context, title, Fonts.fontGearedBold);
        // Title text is 8 percent of height in pixels, for example 48 for a height of 600, with a
        // 3 percent bottom margin.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.08f);
        viewHelper.setBottomMargin(title, (int) (height * 0.03f));
        viewHelper.setGravity(title, Gravity.CENTER_HORIZONTAL);


        // create center button layout
        ViewGroup centerButtonLayout;
        // The three-button row tags its invite button with friendsButtonId and adds a gift button.
        // The two-button row tags its invite button with facebookButtonId and adds a coin image
        // instead.
        if(BonusManager.isOpen()) {
            centerButtonLayout = createThreeButtonLayout();
        } else {
            centerButtonLayout = createTwoButtonLayout();
        }

        content.addView(centerButtonLayout);
        viewHelper.setGravity(centerButtonLayout, Gravity.CENTER_HORIZONTAL);

        // make buttons hidden as they will be visible later
        hideButtons();
        refreshVisibleViews();
    }

    /**
     * Builds the row as invite, shop, gift. The invite and gift buttons each sit in a frame with a
     * coin label; the shop button is added directly without a label. The invite button and label
     * go to index 0, the shop button to buttons[1], the gift button to buttons[2] and its label to
     * labels[1].
     */
    private ViewGroup createThreeButtonLayout() {

        Activity context = host.getActivity();

        // the button layout containing the three buttons
        LinearLayout buttonsLayout = new LinearLayout(context);
        buttonsLayout.setClipChildren(false);
        viewHelper.setLayoutSize(buttonsLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // left button (for the Facebook invite)
        IconTextView inviteFriendsButton = new IconTextView(context);
        inviteFriendsButton.setTag(OutOfCreditsScreen.friendsButtonId);
        inviteFriendsButton.setBackgroundResource(R.drawable.pop_up_main_button_blue_fb_selector);
        inviteFriendsButton.setFontFromAsset(
                host.getActivity(),
                Fonts.fontGearedBold,
                textSize);
        inviteFriendsButton.setIcon(R.drawable.button_fb);
        buttons[0] = inviteFriendsButton;
        viewHelper.setLayoutSize(inviteFriendsButton, buttonWidth, buttonHeight);
        View label = buildCoinLabel(screen.friendsDescriptionLines[0],
                screen.inviteBonus, screen.friendsDescriptionLines[1]);
        labels[0] = label;

        // The right margin goes on the frame rather than on the button, because the frame is the
        // child of the row.
        ViewGroup firstContainer = wrapInFrame(label, inviteFriendsButton);
        buttonsLayout.addView(firstContainer);
        viewHelper.setRightMargin(firstContainer, (int) (height * 0.1));

        // middle button (for the shop)
        IconTextView shopButton = new IconTextView(context);
        // The shop button is added to the row before it is configured, so the size and margin
        // calls below apply to a view that is already in the row.
        buttonsLayout.addView(shopButton);
        shopButton.setTag(OutOfCreditsScreen.shopButtonId);
        shopButton.setBackgroundResource(R.drawable.pop_up_main_button_red_selector);
        shopButton.setFontFromAsset(
                host.getActivity(),
                Fonts.fontGearedBold,
                textSize);
        shopButton.setIcon(R.drawable.pop_up_coins_2);
        buttons[1] = shopButton;
        viewHelper.setLayoutSize(shopButton, buttonWidth, buttonHeight);
        // Spacing between buttons is 10 percent of height, for example 60 px for a height of 600.
        viewHelper.setRightMargin(shopButton, (int) (height * 0.1));

        // right button (for the gift collection)
        IconTextView giftButton = new IconTextView(context);

        giftButton.setTag(OutOfCreditsScreen.giftsButtonId);
        giftButton.setBackgroundResource(R.drawable.pop_up_main_button_green_selector);
        giftButton.setFontFromAsset(
                host.getActivity(),
                Fonts.fontGearedBold,
                textSize);
        giftButton.setIcon(R.drawable.lobby_gift_icon);
        buttons[2] = giftButton;
        viewHelper.setLayoutSize(giftButton, buttonWidth, buttonHeight);

        View label2 = buildCoinLabel(screen.giftDescriptionLines[0],
                screen.giftBonus, screen.giftDescriptionLines[1]);
        labels[1] = label2;
        // The gift frame is last and gets no right margin.
        buttonsLayout.addView(wrapInFrame(label2, giftButton));
        return buttonsLayout;
    }

    /**
     * Builds the row as a Facebook invite button in a frame with its label and a coin image, then
     * the shop button. It fills buttons[0], buttons[1] and labels[0].
     */
    private ViewGroup createTwoButtonLayout()
    {

        Activity context = host.getActivity();

        // the button layout containing the two buttons
        LinearLayout buttonsLayout = new LinearLayout(context);
        buttonsLayout.setClipChildren(false);
        viewHelper.setLayoutSize(buttonsLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // left button (for the Facebook invite)
        IconTextView inviteFriendsButton = new IconTextView(context);
        inviteFriendsButton.setTag(OutOfCreditsScreen.facebookButtonId);
        inviteFriendsButton.setBackgroundResource(R.drawable.pop_up_main_button_blue_fb_selector);
        inviteFriendsButton.setFontFromAsset(
                host.getActivity(),
                Fonts.fontGearedBold,
                textSize);
        inviteFriendsButton.setIcon(R.drawable.button_fb);
        viewHelper.setLayoutSize(inviteFriendsButton, buttonWidth, buttonHeight);

        View label = buildCoinLabel(screen.facebookDescriptionLines[0],
                screen.facebookBonus, screen.facebookDescriptionLines[1]);
        labels[0] = label;

        ViewGroup firstContainer = wrapInFrame(label, inviteFriendsButton);
        buttons[0] = inviteFriendsButton;
        buttonsLayout.addView(firstContainer);
        viewHelper.setRightMargin(firstContainer, (int) (height * 0.1));

        ImageView coins = new ImageView(context);
        coins.setImageResource(R.drawable.three_coins);
        // The coin image goes into the invite frame, not the row, so it is positioned relative to
        // the invite button.
        firstContainer.addView(coins);
        viewHelper.setLayoutSize(coins, (int) (height * 0.15), (int) (height * 0.15));
        // For a height of 600 the image is 90 by 90 with a start margin of 180 - 60 = 120. It
        // reaches x = 210, past the 180-wide frame, which shows only because clipping is off.
        viewHelper.setStartMargin(coins, buttonWidth - (int) (height * 0.1));

        // right button (for the shop)
        IconTextView shopButton = new IconTextView(context);
        buttonsLayout.addView(shopButton);
        shopButton.setTag(OutOfCreditsScreen.shopButtonId);
        shopButton.setBackgroundResource(R.drawable.pop_up_main_button_red_selector);
        shopButton.setFontFromAsset(
                host.getActivity(),
                Fonts.fontGearedBold,
                textSize);
        shopButton.setIcon(R.drawable.pop_up_coins_2);
        buttons[1] = shopButton;
        viewHelper.setLayoutSize(shopButton, buttonWidth, buttonHeight);
        return buttonsLayout;
    }

    /**
     * Hide all buttons so that they can be animated later.
     */
    private void hideButtons() {
        // Goes over all three slots and skips nulls, since both layouts leave some slots empty.
        for (int i = 0; i < 3; i++) {
            if (buttons[i] != null) {
                buttons[i].setAlpha(0);
            }

            if (labels[i] != null) {
                labels[i].setAlpha(0);
            }
        }
    }

    /**
     * Wraps the given label and button in a FrameLayout using the correct ViewHelper-margins.
     */
    private ViewGroup wrapInFrame(View label, IconTextView button) {
        // The frame is exactly button-sized. The label is twice the button width and has a top
        // offset of buttonHeight - 1, so it starts one pixel above the frame's bottom edge and
        // hangs below it. For example, with 180 by 225 the label is 360 wide with an offset of
        // 224.
        Activity context = host.getActivity();
        FrameLayout container = new FrameLayout(context);
        viewHelper.setLayoutSize(container, buttonWidth, buttonHeight);
        container.setClipChildren(false);

        container.addView(button);
        container.addView(label);

        viewHelper.setLayoutSize(label, buttonWidth * 2, buttonHeight);
        viewHelper.setTopOffset(label, buttonHeight - 1);
        viewHelper.setGravity(label, Gravity.CENTER_HORIZONTAL);
        return container;
    }

    /**
     * Builds the label for the credit bonus below a button.
     */
    private View buildCoinLabel(String description, long coins, String actionHint) {

        // The text is description, newline, "$ " plus the coin count, newline, action hint. The
        // description must be non-null because its length sets the span positions.
        String coinsString = Long.toString(coins);

        String fullDescriptionText = String.format("%s\n$ %s\n%s", description, coinsString,
                actionHint);

        SpannableString fullDescriptionSpan = new SpannableString(fullDescriptionText);
        Typeface tf2 = Fonts.loadTypeface(host.getActivity(), Fonts.fontGearedBold);
        // start skips the description's newline, the '$' and the space. For "Invite" and 500 the
        // text is "Invite\n$ 500\n…", so start is 6 + 3 = 9 and end is 12, covering exactly "500".
        int start = description.length() + 3;
        int end = start + coinsString.length();
        // The number is drawn at 1.8 times the label size in the bold Geared font.
        fullDescriptionSpan.setSpan(new RelativeSizeSpan(1.8f), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fullDescriptionSpan.setSpan(new CustomTypefaceSpan("", tf2, -0.3f), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // add coin Image
        Drawable lobbyImage = host.getActivity().getResources().getDrawable(R.drawable.lobby_coin_icon_small);
        // The coin icon is 8 percent of height, for example 48 px square for a height of 600.
        int size = (int) (height * 0.08f);
        lobbyImage.setBounds( 0, 0, size, size );
        // Covers index description.length() + 1, which is the '$', so the coin icon is drawn in
        // place of the dollar sign.
        fullDescriptionSpan.setSpan(
                new CenteredImageSpan(lobbyImage, DynamicDrawableSpan.ALIGN_BASELINE), description.length() + 1, description.length() + 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView retValue = new TextView(host.getActivity());
        Fonts.applyTypefaceToView(host.getActivity(), retValue, Fonts.fontRegular);
        // Regular label text is 4 percent of height in pixels.
        retValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.04f);
        retValue.setTextColor(Color.WHITE);
        retValue.setGravity(Gravity.CENTER_HORIZONTAL);
        retValue.setText(fullDescriptionSpan);
        return retValue;
    }
}
