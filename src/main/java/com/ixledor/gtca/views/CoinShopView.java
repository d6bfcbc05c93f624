/*
 * Builds and refreshes the coin shop popup. On attach it scales the popup, loads any promotion
 * background without animation, and fills the header with a locked-level row and, without
 * promotion data, a header image. It then hides the list and records the current promotion id.
 * Each later data change fades the list in, nudges it, and reloads the background with a fade when
 * the promotion id differs from the recorded one. The helpers share `paddingUnit` and `header`, so
 * `onAttach` must set the padding and call `setupHeader` before the other setup helpers.
 */
package com.ixledor.gtca.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.ixledor.slots.GtcApp;
import com.ixledor.slots.R;
import com.ixledor.gtca.bonus.BonusPopups;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.PromotionsModel;
import com.ixledor.gtca.lists.CoinShopAdapterFactory;
import com.ixledor.gtca.screens.CoinShopDialog;
import com.ixledor.gtca.screens.MenuTile.TileColor;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.MiscUtils;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.state.State;

import java.util.Hashtable;

public class CoinShopView extends BasePopupView {

    /**
     * Promotion id last acted on. `onAttach` sets it to -1 when there is no id, so the first
     * non-null id seen later counts as a change.
     */
    private int lastStarLevel;
    private LinearLayout header;
    /**
     * Two percent of the display width, set in `onAttach` before any setup helper reads it. For
     * example, a 1280 px wide display gives (int) 25.6 = 25 px.
     */
    private int paddingUnit;
    private ListView coinShopList;
    /**
     * Exists only when the shop was attached without promotion data. A promotion background that
     * finishes loading with animation fades it out.
     */
    private ImageView headerImage;
    
    public CoinShopView(ActivityProvider activityProvider, State state) {
        super(activityProvider, state, R.layout.stateview_coinshop);
        // Ids come in pairs: each layout view id is followed by the matching `CoinShopDialog` id.
        setVisibleIds(new int[]{R.id.coinShopList, CoinShopDialog.listId, R.id.buttonClose, CoinShopDialog.closeButtonId});
    }
    
    @Override
    public void onDataChanged(int category, String key) {
        super.onDataChanged(category, key);
        
        // `coinShopList` stays null until `setupList` has run in `onAttach`, so data arriving
        // before attach only reaches the superclass.
        if (coinShopList != null) {
            // Fades the list up from the alpha of 0 that `setupList` gave it.
            coinShopList.animate().setDuration(200).alpha(1).start();
            
            // The 400 ms delay lets the 200 ms fade finish before the list is nudged.
            MiscUtils.runDelayed(400, new Runnable() {
                @Override
                public void run() {
                    ViewHelper.nudgeListView(coinShopList);
                }
            });
            
            PromotionsModel promo = ModelRegistry.getPromotions();
            Integer starLevel = promo.getId();
            // A null id skips the reload. Otherwise `starLevel` is unboxed and compared with the
            // remembered id, so a repeated id does not reload the background.
            if (starLevel != null && starLevel != lastStarLevel) {
                promo.markPromotionSeen();
                lastStarLevel = starLevel;
                loadPromoBackground(true);
            }
        }
    }
    
    /**
     * Chooses a background URL from the promotion's density versions through
     * `BonusPopups.pickDensitySuffix`. With no promotion data, or when nothing is picked, it calls
     * `addListener(TileColor.RED)` instead of showing a background.
     */
    private void loadPromoBackground(boolean useAnimation) {
        PromotionsModel promo = ModelRegistry.getPromotions();
        String imageUrl = null;

        if (promo.hasPromotionData()) {
            @SuppressWarnings("unchecked") Hashtable<String, String> dsts = (Hashtable<String, String>)promo.getShopBackgroundVersions();
            imageUrl = BonusPopups.pickDensitySuffix(dsts);
        } 
        
        if (imageUrl == null) {
            addListener(TileColor.RED);
        } else {
            ImageView bgImg = (ImageView) getContainer().findViewById(R.id.coinshopPromoBackground);
            bgImg.setVisibility(View.VISIBLE);
            
            // The animated path caches in memory and on disk, fades the bitmap in over 200 ms, and
            // on completion fades out the default header image. The plain path only displays the
            // URL.
            if (useAnimation){
                DisplayImageOptions opts = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(200)).build();
                ImageLoader.getInstance().displayImage(imageUrl, bgImg, opts, new ImageLoadingListener() {
                    
                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {}
                    
                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {}
                    
                    @Override
                    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                        ViewHelper.fadeOut(headerImage, 200, null);
                    }
                    
                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {}
                });
            } else {
                ImageLoader.getInstance().displayImage(imageUrl, bgImg);
            }
            
        }
    }

    @Override
    protected void onBeforeAttach(ViewGroup container) {
        super.onBeforeAttach(container);
        
        // Casts the presenter to `CoinShopDialog`, so this view expects to be driven by that
        // dialog. The factory is installed once the base class has prepared the container.
        setAdapterFactory(new CoinShopAdapterFactory(host.getActivity(), (CoinShopDialog)getPresenter()));
    }

    @Override
    protected void onAttach(ViewGroup container) {
        super.onAttach(container);

        // calculate standardized padding
        paddingUnit = (int) (ViewHelper.getDisplayWidth(host.getActivity()) * .02f);
        
        // scale up the dialog areas
        setPopupContainerScale(1.5f);
        
        // Loads without animation because the popup is only just appearing.
        loadPromoBackground(false);
        
        
        // `setupHeader` must run first because `addLockedLevelRow` and `setupHeaderImage` both add
        // views to `header`.
        setupHeader();
        addLockedLevelRow();
        setupHeaderImage();
        
        setupList();
        
        // remember the current value so that a later change can be detected
        PromotionsModel promo = ModelRegistry.getPromotions();
        // `getId()` is read again when it is not null. A missing id is stored as -1.
        lastStarLevel = (promo.getId()!=null)? promo.getId() : -1;
    }
    
    private void setupHeader() {
        header = (LinearLayout) getContainer().findViewById(R.id.coinShopHeader);
        // The left padding is twice the right, for example 50 px against 25 px for a unit of 25.
        header.setPadding(paddingUnit*2, 0, paddingUnit, 0);
        
        float height = ViewHelper.getDisplayHeight(host.getActivity());
        // The header takes 20% of the display height, for example 144 px on a 720 px tall display.
        ViewHelper.setLayoutHeight(header, (int) (height * .2f));
    }

    private void setupList() {
        coinShopList = (ListView) getContainer().findViewById(R.id.coinShopList);
        // The bottom margin is two padding units.
        ViewHelper.setBottomMargin(coinShopList, paddingUnit*2);
        
        // hide list initially, will be made visible when data is ready
        coinShopList.setAlpha(0);
    }
    
    /**
     * Adds a stock header image when there is no promotion data; the drawable depends on whether
     * this is a first purchase. When promotion data exists, it removes any header image created
     * earlier.
     */
    private void setupHeaderImage() {
        PromotionsModel promo = ModelRegistry.getPromotions();
        
        if (! promo.hasPromotionData()) {
            headerImage = new ImageView(host.getActivity());
            ViewHelper.setLayoutSize(headerImage, -1, -1);
            int resId = promo.isFirstPurchase() ? R.drawable.coinshop_header_firstpurchase : R.drawable.coinshop_header_refillyourbalance;
            headerImage.setImageResource(resId);
            headerImage.setPadding(paddingUnit, paddingUnit, 0, paddingUnit/2);
            headerImage.setScaleType(ImageView.ScaleType.FIT_START);
            header.addView(headerImage);
        } else {
            if (headerImage != null) {
                ViewHelper.removeFromParent(headerImage);
            }
        }
    }
    
    /**
     * Builds a row with the translated locked-level text in upper case, followed by a star icon
     * that has a resizable number on top. All sizes scale with the display height. On a 720 px
     * tall display the headline is 36 px, the star box is (int) 86.4 = 86 px, and the star text is
     * 86.4 × 0.35 = 30.24 px.
     */
    private void addLockedLevelRow() {
        Activity context = host.getActivity();
        float displayHeight = ViewHelper.getDisplayHeight(host.getActivity());
        
        LinearLayout lockedLevelRow = new LinearLayout(context);
        ViewHelper.setLayoutSize(lockedLevelRow, -2, -2);
        lockedLevelRow.setGravity(Gravity.CENTER_VERTICAL);
        
        TextView headline = new TextView(context);
        ViewHelper.setLayoutSize(headline, -2, -2);
        headline.setTextColor(0xFFFFE48C);
        Fonts.applyTypefaceToView(context, headline, Fonts.fontGearedExtrabold);
        headline.setTextSize(TypedValue.COMPLEX_UNIT_PX, displayHeight * .05f);
        ViewHelper.setTextShadow(headline, 2);
        String lockedLevelTx = GtcApp.getInstance().getContext().getStrings().translateKey("gtc__games__index__slots__locked__level").toUpperCase();
        headline.setText(lockedLevelTx);
        lockedLevelRow.addView(headline);
        
        FrameLayout starLayout = new FrameLayout(context);
        
        float starSize = displayHeight * .12f;
        ViewHelper.setLayoutSize(starLayout, (int) starSize, (int) starSize);
        ViewHelper.setGravity(starLayout, Gravity.CENTER);
        ImageView starImage = new ImageView(context);
        starImage.setImageResource(R.drawable.lobby_bar_star_icon_selector);
        ViewHelper.setLayoutSize(starImage, -1, -1);
        starLayout.addView(starImage);
        ResizableTextView starText = new ResizableTextView(context);
        starLayout.addView(starText);
        starText.setTextSize(TypedValue.COMPLEX_UNIT_PX, starSize * .35f);
        starText.setGravity(Gravity.CENTER);
        starText.setTextColor(0xFFFFFFFF);
        // The number is tagged with `CoinShopDialog.balanceId` rather than given a view id.
        starText.setTag(CoinShopDialog.balanceId);

        // margins and gravity
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) starText.getLayoutParams();
        lp.setMargins(
                lp.leftMargin - ViewHelper.dpToPixels(2, context),
                lp.topMargin + ViewHelper.dpToPixels(2, context),
                lp.rightMargin - ViewHelper.dpToPixels(1, context),
                lp.bottomMargin - ViewHelper.dpToPixels(1, context)
        );
        lp.gravity = Gravity.CENTER;
        starText.setLayoutParams(lp);
        
        Fonts.applyTypefaceToView(context, starText, Fonts.fontGearedExtrabold);

        lockedLevelRow.addView(starLayout);

        header.addView(lockedLevelRow);
        ViewHelper.setGravity(lockedLevelRow, Gravity.CENTER_VERTICAL);
    }
}
