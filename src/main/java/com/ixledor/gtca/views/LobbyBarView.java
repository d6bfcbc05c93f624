/*
 * Binds the lobby coin and XP bar to CoinBarController components and adds animations to plain
 * text updates. applyText intercepts two ids. A changed XP percentage cross-fades from the old
 * label to a temporary label before the real text is applied through resetXpText. The animation
 * label triggers a star spin and shine sweep instead of showing text. onChanged fades the whole
 * bar in or out, onDismiss spins the coin icon, and onAttach fills the level text and fonts.
 */
package com.ixledor.gtca.views;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixledor.slots.R;
import com.ixledor.gtca.lobby.Confirmable;
import com.ixledor.gtca.lobby.CoinBarController;
import com.ixledor.gtca.screens.SlotGameState;
import com.ixledor.gtca.views.helpers.Fonts;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.MiscUtils;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.BooleanListener;
import com.rennonex.mvc.component.ComponentInfos;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state.State;

public class LobbyBarView extends GenericViewBinder implements Confirmable, BooleanListener{

	public LobbyBarView(ActivityProvider host, State state) {
		super(host, state);
		
		// Each layout view id is followed by its CoinBarController id; buttonCurrentLevel and
		// textLevel are both bound to LEVEL_LABEL.
		setVisibleIds(new int[] {
				R.id.lobbyXPProgressBar, CoinBarController.PROGRESS_BAR,
				R.id.xp_animation, CoinBarController.ANIMATION_LABEL,
				R.id.buttonBalanceText, CoinBarController.BUY_COINS_BUTTON,
				R.id.textXP, CoinBarController.PERCENT_LABEL,
				R.id.buttonCurrentLevel, CoinBarController.LEVEL_LABEL,
				R.id.textLevel,	CoinBarController.LEVEL_LABEL,
				R.id.lobbyBarCoinIcon, CoinBarController.LEVEL_BAR_VALUE,
		});
		
	}
	

	@Override
	public void onConfirm() {
	}

	
	/*
	 * Resets the XP text if we receive it's update order
	 * also sets the animation string to null
	 */
	private void resetXpText(int id, View boundView, String newText)
	{
		// Only the XP percentage is handled and other ids are ignored; it is called only from the
		// animation callbacks in applyText.
		if (id == CoinBarController.PERCENT_LABEL) {
			// The real text is applied only now, after the old value has faded out.
			super.applyText(id, boundView, newText);
			
			// The container can be gone by the time the animation ends. In that case only the text
			// is applied and the labels are not reset.
			ViewGroup vw = getContainer();
			if (vw != null) {
				((TextView) vw.findViewById(R.id.textXP)).setAlpha(1.0f);
				
				TextView animationXP = (TextView) vw.findViewById(R.id.textXPForAnim);
				// Restores the start state for the next change: textXP fully opaque, and the
				// temporary label hidden, empty and transparent.
				animationXP.setVisibility(View.INVISIBLE);
				animationXP.setText(null);
				animationXP.setAlpha(0.0f);
			}
		}
	}
	
	private void animateLevelStar()
	{
		// Runs only while the presenter is a SlotGameState; elsewhere an ANIMATION_LABEL update
		// has no visible effect.
		if (getPresenter() instanceof SlotGameState) {
			ImageView imageLevel = (ImageView) getContainer().findViewById(R.id.lobbyBarStarIcon);
			TextView textLevel = (TextView) getContainer().findViewById(R.id.textLevel);
			ViewHelper.spin(imageLevel, 450, null);
			ViewHelper.spin(textLevel, 450, null);
			final ImageView shine = (ImageView) getContainer().findViewById(R.id.xpBarShine);
			final FrameLayout layout = (FrameLayout) getContainer().findViewById(R.id.xpAndLevel);
			shine.setVisibility(View.VISIBLE);

			// The shine starts left of xpAndLevel by 1.4 times its measured width and slides in
			// over 450 ms; a 200 px wide layout gives an offset of -280. It is hidden again at
			// animation end but not on cancel.
			ViewHelper.slideInFromOffsetX(shine,(int)( - layout.getMeasuredWidth() * 1.4), 450, 0, new Animator.AnimatorListener() {
				@Override public void onAnimationStart(Animator animation) {	}
				@Override public void onAnimationRepeat(Animator animation) { }
				@Override public void onAnimationEnd(Animator animation) { 	shine.setVisibility(View.INVISIBLE); }
				@Override public void onAnimationCancel(Animator animation) { }
			});
		}
	}
	
	private void updateLevelButton()
	{
		Button b = (Button) getContainer().findViewById(R.id.buttonCurrentLevel);
		ResizableTextView tv = (ResizableTextView) getContainer().findViewById(R.id.textLevel);
		// The button's own text is cleared; the level is shown through textLevel instead.
		b.setText(null);
		
		ComponentInfos.LabelInfo textLevelInfo = getModel().getLabelInfo(CoinBarController.LEVEL_LABEL);
		// A null label text leaves textLevel as it is.
		if (textLevelInfo.text != null) {
			Logger.info(textLevelInfo.text);
			tv.setText(textLevelInfo.text);
		}
	}
	
	@Override
	protected void applyText(final int id, final View boundView, final String newText) {

		// Without a container, the XP percentage falls through to the plain super.applyText
		// branch.
		if (id == CoinBarController.PERCENT_LABEL && getContainer() != null) {
				TextView xpText = (TextView) getContainer().findViewById(R.id.textXP);
				//dont animate if the value is already set
				if(!xpText.getText().equals(newText)) {
					// The old value fades out over 450 ms while the temporary label fades in the
					// new one over the same time. resetXpText runs on both end and cancel, so the
					// real label is updated either way.
					ViewHelper.fadeOut(xpText, 450, new Animator.AnimatorListener() {
						@Override public void onAnimationStart(Animator animation) {}
						@Override
						public void onAnimationRepeat(Animator animation) 
						{
						}
						@Override public void onAnimationEnd(Animator animation) { resetXpText(id, boundView, newText); }
						@Override public void onAnimationCancel(Animator animation) { resetXpText(id, boundView, newText); }
					}, new AccelerateInterpolator());
					
					TextView animationXP = (TextView) getContainer().findViewById(R.id.textXPForAnim);
					animationXP.setText(newText);
					animationXP.setVisibility(View.VISIBLE);
					ViewHelper.fadeIn(animationXP, 450, 0, null, new AccelerateInterpolator());
				}
				
		} else if (id == CoinBarController.ANIMATION_LABEL) {
			// The text of this label is never applied; its update only triggers the level
			// animation.
			animateLevelStar();
		} else {
			super.applyText(id, boundView, newText);
		}
		
	}


	@Override
	public void onChanged(final boolean value) {
		// animate lobby bar for hiding/showing on front
		host.getActivity().runOnUiThread(new Runnable() { 
			public void run()
			{
				// Alpha goes to 1 when value is true and to 0 when false, over 200 ms. Visibility
				// is set after the same 200 ms, so a hiding bar finishes its fade before it
				// becomes INVISIBLE.
				host.getActivity().findViewById(R.id.barLayout).animate().setDuration(200).alpha(value? 1.0f : 0.0f).start();
				final int visibility = value? View.VISIBLE : View . INVISIBLE ;
				MiscUtils.runDelayed(200, new Runnable() { 
					public void run()
					{
						host.getActivity().findViewById(R.id.barLayout).setVisibility(visibility);
					} ;
				});
			}
		 });
    }


	@Override
	public void onDismiss() {
		ImageView coinIcon = (ImageView) getContainer().findViewById(R.id.lobbyBarCoinIcon);
		// Spins the coin icon on its X axis for 300 ms when the confirmable is dismissed.
		ViewHelper.spinX(coinIcon, 300, null, 3);
	}

	@Override
	protected void onAttach(ViewGroup container) {
		super.onAttach(container);

		// Fills textLevel from the model's current LEVEL_LABEL text before the typeface is applied
		// to all children.
		updateLevelButton();
		Fonts.applyTypefaceToChildren(host.getActivity(), container, Fonts.fontBlackItalic, true);
	}
}
