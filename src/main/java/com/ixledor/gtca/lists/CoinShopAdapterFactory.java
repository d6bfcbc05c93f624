/*
 * Builds the coin-shop list adapter, whose rows show a coin pack's credits, discount badge,
 * promotional credits, price and an optional upsell strip. Tapping the price button passes the
 * pack to the dialog's buyCoinPack. Row views are inflated once, and their children are cached in
 * a holder stored as the view's tag, so binding a recycled row only rebinds data. Text, row and
 * strip sizes are fractions of the display height, and the horizontal padding is a fraction of the
 * display width.
 */
package com.ixledor.gtca.lists;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.CoinShopUpsell;
import com.ixledor.gtca.screens.CoinShopDialog;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.gtca.views.helpers.Fonts.FontSpec;
import com.ixledor.gtca.views.helpers.MagicTextView;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.list.ListDataSource;
import com.rennonex.mvc.list.MvcAdapter;
import com.rennonex.mvc.list.NoOpAdapterFactory;
import com.rennonex.mvc.list.StateProvider;

public class CoinShopAdapterFactory extends NoOpAdapterFactory {

	private Activity activity;
	private MvcAdapter adapter;
	private CoinShopDialog shopListener;
	/**
	 * Horizontal row padding of 2% of the display width; a 1080 px wide display gives 21 px (21.6
	 * truncated). It is also the separator height when no upsell strip shows.
	 */
	private int padding;

	public CoinShopAdapterFactory(Activity activity, CoinShopDialog dialog) {
		this.activity = activity;
		this.shopListener = dialog;
		this.padding = (int) (0.02f * ViewHelper.getDisplayWidth(activity));
	}


	@Override
	public Adapter createListAdapter(int viewType, String dataKey, StateProvider stateProvider, ListDataSource dataSource, int firstVisiblePosition, int lastVisiblePosition) {

		// The field keeps only the latest adapter; each call replaces it.
		adapter = new MvcAdapter(viewType, dataKey, dataSource) {

			private View createItemView(ViewGroup parent) {
				LayoutInflater inflater = activity.getLayoutInflater();
				View view = inflater.inflate(R.layout.listitem_coinshop, parent, false);
				view.setPadding(padding, 0, padding, 0);
				CoinShopViewHolder coinShopViewHolder = new CoinShopViewHolder();
				// The holder is attached as the tag before its fields are filled; getView and
				// bindSubview read it back from the tag.
				view.setTag(coinShopViewHolder);
				coinShopViewHolder.goldImage = (ImageView) view.findViewById(R.id.gold_image);
				coinShopViewHolder.credits = (TextView) view.findViewById(R.id.credits);
				coinShopViewHolder.saveValue = (TextView) view.findViewById(R.id.save_value);
				coinShopViewHolder.saveValueBackground = (FrameLayout) view.findViewById(R.id.save_value_background);
				coinShopViewHolder.creditsOffer = (MagicTextView) view.findViewById(R.id.credits_offer);
				coinShopViewHolder.cost = (Button) view.findViewById(R.id.cost);
				coinShopViewHolder.subview = view.findViewById(R.id.coinShopSubview);
				coinShopViewHolder.shopView = view.findViewById(R.id.coinShopView);
				coinShopViewHolder.subviewText = (TextView) view.findViewById(R.id.coinShopSubviewText);
				coinShopViewHolder.separator = view.findViewById(R.id.coinShopSeparator);
				// Text sizes and the cost margin are set once here, at inflation, and are not
				// reset when a recycled row is bound.
				layoutSizes(coinShopViewHolder);
				FontSpec[] fonts = new FontSpec[]{
						new FontSpec(Fonts.fontGearedLight, R.id.credits),
						new FontSpec(Fonts.fontGearedBold, R.id.save_value),
						new FontSpec(Fonts.fontGearedBold, R.id.credits_offer),
						new FontSpec(Fonts.fontGearedBold, R.id.cost)
				};
				Fonts.applyTypefaceSpecs(activity, (ViewGroup) view, fonts);
				return view;
			}

			private void applyItemBackground(View shopView, CoinShopUpsell item) {
				if (item.isUpselling()) {
					shopView.setBackgroundResource(R.drawable.coinshop_item_background_green);
				} else {
					shopView.setBackgroundResource(R.drawable.coinshop_item_background);
				}
			}

			private void bindSubview(View view, String upsellText) {
				CoinShopViewHolder holder = (CoinShopViewHolder) view.getTag();
				// Each bind sets the row to 10% of the display height. With upsell text, the strip
				// gets 80% of that and its text 60% of the strip, and the separator collapses to
				// 0. For a 1920 px tall display that is a 192 px row, a 153 px strip and 91.8 px
				// text. Both branches must set visibility and separator height because rows are
				// recycled.
				ViewHelper.setLayoutHeight(holder.shopView, getItemSize());
				if (upsellText != null) {
					holder.subview.setVisibility(View.VISIBLE);
					holder.subviewText.setText(upsellText);
					holder.subviewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSubviewSize() * 0.6f);
					Fonts.applyTypefaceToView(activity, holder.subviewText,
							Fonts.fontShadowsIntoLight);
					ViewHelper.setLayoutHeight(holder.subview, getSubviewSize());
					ViewHelper.setLayoutHeight(holder.separator, 0);
				} else {
					holder.subview.setVisibility(View.GONE);
					ViewHelper.setLayoutHeight(holder.separator, padding);
				}
			}

			private void layoutSizes(CoinShopViewHolder holder) {
				int height = ViewHelper.getDisplayHeight(activity);
				// Margin is 1% of the display height but never below 2 px; a 150 px tall display
				// gives 1, which is raised to 2.
				int margin = Math.max(2, (int) (0.01f * height));
				ViewHelper.setAllMargins(holder.cost, margin);

				// Credits and offer text are 70% of the row height, save value 90% and cost 80% of
				// that: a 192 px row gives 134.4, 120.96 and 107.52 px.
				float creditsSize = getItemSize() * 0.7f;
				holder.credits.setTextSize(TypedValue.COMPLEX_UNIT_PX, creditsSize);
				holder.saveValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, creditsSize * 0.9f);
				holder.creditsOffer.setTextSize(TypedValue.COMPLEX_UNIT_PX, creditsSize);
				holder.cost.setTextSize(TypedValue.COMPLEX_UNIT_PX, creditsSize * 0.8f);
			}

			private int getItemSize() {
				int height = ViewHelper.getDisplayHeight(activity);
				return (int) (0.1f * height);
			}

			private int getSubviewSize() {
				return (int) (0.8f * getItemSize());
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final CoinShopUpsell item = (CoinShopUpsell) dataSource.getItem(viewType,
						position, dataKey);
				// A null upsellText is what bindSubview uses to hide the strip.
				String upsellText = item.isUpselling() ? item.getUpsellText() : null;
				View v = convertView;
				if (v == null) {
					v = createItemView(parent);
				}
				CoinShopViewHolder coinShopViewHolder = (CoinShopViewHolder) v.getTag();
				applyItemBackground(coinShopViewHolder.shopView, item);
				bindSubview(v, upsellText);
				GameShell gameShell = (GameShell) GtcApp.getInstance().getContext();
				String lString = gameShell.getDurationFormatter().formatDuration(item.credits);
				coinShopViewHolder.credits.setText(lString);


				// A positive discount shows as "+" plus the value and "%" on a gold or green
				// arrow, depending on upselling, at full alpha. Zero or below shows "-" with no
				// shadow on a green arrow dimmed to 0.8 alpha.
				if (item.discount > 0) {
					coinShopViewHolder.saveValue.setText(""
							+ ("+" + item.discount + "%"));
					if (item.isUpselling()) {
						coinShopViewHolder.saveValue.setTextColor(0xFF3F1300); // Brownish
						coinShopViewHolder.saveValue.setShadowLayer(2f, 1, 1, 0xFFFFFFFF); // white
						coinShopViewHolder.saveValueBackground.setBackgroundResource(R.drawable.coinshop_arrow_gold);
					} else {
						coinShopViewHolder.saveValue.setTextColor(0xFFFFFFFF); // White
						coinShopViewHolder.saveValueBackground.setBackgroundResource(R.drawable.coinshop_arrow_green);
					}
					coinShopViewHolder.saveValueBackground.setAlpha(1.0f);
				} else {
					coinShopViewHolder.saveValue.setText("" + "-");
					coinShopViewHolder.saveValue.setTextColor(0xFFFFFFFF); // White
					coinShopViewHolder.saveValue.setShadowLayer(0f, 0, 0, 0);
					coinShopViewHolder.saveValueBackground.setBackgroundResource(R.drawable.coinshop_arrow_green);
					coinShopViewHolder.saveValueBackground.setAlpha(0.8f);
				}

				lString = gameShell.getDurationFormatter().formatDuration(item.promotionCredits);
				coinShopViewHolder.creditsOffer.setText(lString);
				// A missing price shows "-".
				if (item.price != null) {
					coinShopViewHolder.cost.setText(item.price);
				} else {
					coinShopViewHolder.cost.setText("-");
				}
				// A new listener is set on every bind, so a recycled button buys the pack at its
				// current position.
				coinShopViewHolder.cost.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						shopListener.buyCoinPack(item);
					}
				});

				coinShopViewHolder.goldImage
						.setImageResource(R.drawable.pop_up_coins_2);

				return v;
			}
		};
		return adapter;
	}

	/**
	 * Cached child views of one row, filled in createItemView.
	 */
	public class CoinShopViewHolder {
		public ImageView goldImage;
		public TextView credits;
		public TextView saveValue;
		public FrameLayout saveValueBackground;
		public MagicTextView creditsOffer;
		public Button cost;
		public View subview;
		public View shopView;
		public TextView subviewText;
		public View separator;
	};
}
