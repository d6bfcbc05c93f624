/*
 * Draws the busy indicator as a full-screen, touch-absorbing layer over the game activity's
 * content view. Each callback posts its work to the game's scheduler. The overlay and the inflated
 * indicator view are built once, on first use, and then reused. onPause adds the overlay with the
 * indicator hidden. onNavigate adds it with either the central indicator or a spinner placed at
 * the given bounds. onResume removes the spinner and the overlay.
 */
package com.ixledor.slots;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rennonex.android.base.view.ProgressSpinnerHelper;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.Bounds;

public class IndicatorOverlay implements GameLifecycle {
	private FrameLayout overlay;
	private View indicatorView;
	private View stateView;
	
	private void ensureOverlay(Activity activity) {
		if (null == overlay) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			overlay = new FrameLayout(activity);
			overlay.setLayoutParams(params);
			overlay.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning true consumes every touch, so views underneath cannot be tapped
					// while the overlay is attached.
					return true;
				}
			});
			indicatorView = activity.getLayoutInflater().inflate(R.layout.stateview_activity_indicator, null);
			overlay.addView(indicatorView);
		}
	}
	
	@Override
	public void onPause() {
		final GameShell game = (GameShell) GtcApp.getInstance().getContext();
		final Activity activity = game.getActivity();
		game.getScheduler().post(new Runnable() {
			@Override
			public void run() {
				ViewGroup contentView = (ViewGroup) ViewHelper.getContentView(activity);
				ensureOverlay(activity);
				indicatorView.setVisibility(View.INVISIBLE);
				// Detaching first means a second show does not add a view that already has a
				// parent, which Android rejects with an IllegalStateException.
				ViewHelper.removeFromParent(overlay);
				contentView.addView(overlay);				
			}
		});
	}

	@Override
	public void onNavigate(final Bounds bounds) {
		final GameShell game = (GameShell) GtcApp.getInstance().getContext();
		final Activity activity = game.getActivity();
		game.getScheduler().post(new Runnable() {
			@Override
			public void run() {
				ViewGroup contentView = (ViewGroup) ViewHelper.getContentView(activity);
				ensureOverlay(activity);
				// Null bounds means there is no element to mark, so the full-screen indicator is
				// shown; with bounds, only the spinner created for that element is visible.
				indicatorView.setVisibility(null == bounds ? View.VISIBLE : View.INVISIBLE);
				if (null != bounds) {
					stateView = ProgressSpinnerHelper.createSpinnerForElement(bounds, activity);
					overlay.addView(stateView);
				}
				ViewHelper.removeFromParent(overlay);
				contentView.addView(overlay);				
			}
		});
	}

	@Override
	public void onResume() {
		GameShell game = (GameShell) GtcApp.getInstance().getContext();
		game.getScheduler().post(new Runnable() {
			@Override
			public void run() {
				if (null != stateView) {
					ViewHelper.removeFromParent(stateView);
					stateView = null;
				}
				if (null != overlay) {
					ViewHelper.removeFromParent(overlay);
				}
			}
		});
	}
}
