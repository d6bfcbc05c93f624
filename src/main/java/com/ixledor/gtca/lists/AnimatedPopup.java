/*
 * Shows a popup view only after any animation running in the app's animator has finished, then
 * plays an entry animation on the popup container just before the container is first drawn, and
 * plays a fall-away animation when the popup is left. activate either shows the view at once or
 * hides it and registers this object as a listener on the active animation, and onFinished resumes
 * the show path. waitingForAnimation and preDrawListener are the shared state. hideView uses the
 * flag to unregister from the animation, and canTransition removes a pending pre-draw hook so the
 * entry animation cannot start during the exit.
 */
package com.ixledor.gtca.lists;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.R;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.animation.Animation2;
import com.rennonex.animation.AnimationListener;
import com.rennonex.mvc.ScreenController;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state2.StateView;
import com.rennonex.mvc.component.GenericViewBinder;

public class AnimatedPopup extends StateView implements AnimationListener {

	/**
	 * True from the moment activate defers the show onto a running animation until onFinished or
	 * hideView runs; it tells hideView that this listener must be removed from the animation.
	 */
	private boolean waitingForAnimation;
	/**
	 * The pending one-shot pre-draw hook, null when none is registered.
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	public AnimatedPopup(ActivityProvider parent, State holder, int idName,
			int layoutId, boolean headlessPopup) {
		super(parent, holder, idName, layoutId, headlessPopup);

	}

	@Override
	public void activate(int id) {
		if (isPopupVisible(id)) {
			GtcApp game = GtcApp.getInstance();
			Animation2 animation = game.getContext().getAnimator()
					.getActiveAnimation();
			// With no animation running the popup shows now; otherwise it stays invisible until
			// onFinished is called back.
			if (animation == null) {
				showWhenDrawn();
			} else {
				view.setVisibility(View.INVISIBLE);
				animation.addListener(this);
				waitingForAnimation = true;
			}
		}
	}

	private void showWhenDrawn() {
		view.setVisibility(View.VISIBLE);
		final View container = view.findViewById(R.id.popupContainer);
		preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The hook removes itself on the first pre-draw so animateIn runs once per show;
				// returning true lets that frame draw.
				container.getViewTreeObserver().removeOnPreDrawListener(
						preDrawListener);
				preDrawListener = null;
				animateIn();
				return true;
			}
		};
		container.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
	}

	@Override
	public void onFinished() {
		waitingForAnimation = false;
		showWhenDrawn();
	}

	@Override
	public boolean canTransition(int id, int targetId) {
		if (isPopupVisible(id)) {
			final View container = view.findViewById(R.id.popupContainer);
			// A pre-draw hook still pending here would start the entry animation after the exit
			// began, so it is dropped first.
			if (preDrawListener != null) {
				container.getViewTreeObserver().removeOnPreDrawListener(
						preDrawListener);
				preDrawListener = null;
			}
			// The sound and the fall-away animation run on the UI thread. At animation end the
			// rotation is reset so the container is upright if it is reused, and notifyItemChanged
			// receives the target id.
			final GameShell shell = (GameShell) getOwner().getRegistry();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (shell.getSettingsSource().isActive()) {
						shell.getAudioPlayer().playSound(4, 1.0, 0.0);
					}
					final int target = targetId;
					ViewHelper.fallAway(container, 300,
							new ViewHelper.SimpleAnimatorListener() {
								@Override
								public void onAnimationEnd(Animator animation) {
									container.setRotation(0);
									notifyItemChanged(target);
								}
							});
				}
			});
		}
		// The result is the same visibility test, evaluated again after the exit has been
		// scheduled.
		return isPopupVisible(id);
	}

	@Override
	public void update(int id) {

	}

	@Override
	public boolean isPopupVisible(int id) {
		// Visible means the state has been entered, the view exists and the layout contains
		// popupContainer.
		return entered && view != null
				&& view.findViewById(R.id.popupContainer) != null;
	}

	@Override
	protected void hideView() {
		super.hideView();
		// The listener is removed only when a deferred show is still waiting, so a finished
		// animation is not touched.
		if (waitingForAnimation) {
			waitingForAnimation = false;
			GtcApp game = GtcApp.getInstance();
			Animation2 animation = game.getContext().getAnimator()
					.getActiveAnimation();
			if (animation != null) {
				animation.removeListener(this);
			}
		}
	}

	@Override
	protected void attachClickListener() {
	}

	private void animateIn() {
		final GameShell shell = (GameShell) getOwner().getRegistry();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (shell.getSettingsSource().isActive()) {
					shell.getAudioPlayer().playSound(4, 1.0, 0.0);
				}
				View container = view.findViewById(R.id.popupContainer);
				// The controller is read before the animation starts, so the end callback resumes
				// the controller that was current at that point.
				final ScreenController controller = getView(-1);
				ViewHelper.bounceInFromTop(container, 300,
						new ViewHelper.SimpleAnimatorListener() {
							// The guard makes refresh and the controller's onResume run at most
							// once, even if onAnimationEnd is called more than once.
							private boolean ended = false;

							@Override
							public void onAnimationEnd(Animator animation) {
								if (!ended) {
									ended = true;
									super.onAnimationEnd(animation);
									refresh();
									if (controller instanceof GenericViewBinder) {
										((GenericViewBinder) controller).onResume();
									}
								}
							}
						});
			}
		});
	}
}
