package com.rennonex.android.base.view;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonex.core.log.android.Logger;

import java.util.Random;

public class ViewHelper {

	/**
	 * These are filled lazily by ensureScreenMetrics and never cleared here, so the first measured
	 * sizes stay in use after rotation.
	 */
	private static Rect visibleFrame = null;
	private static Rect displaySize = null;
	private static Rect screenMetrics = null;
	private static Rect rawDisplaySize = null;
	
	private static Random random = new Random();


	/**
	 * Will use a density of "160" to convert dips to pixels.
	 * This conversion will consider the actual "xdpi" (horizontal) value.
	 * @param dips
	 * @param context
	 * @return the size in pixels
	 */
	public static int dpToPixels(float dips, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float densityRelative = dips/metrics.density;
        // This scales by the physical horizontal dpi rather than the density bucket. For example,
        // an xdpi of 320 turns 10 dips into 20 pixels.
        return Math.round(metrics.xdpi / 160.0f * dips);
	}

	/**
	 * This will determine the maximum display side regardless if it's the horizontal or vertical axis, but rather the actual side, which should always be larger than another
	 */
	public static int getDisplayWidth(Activity context) {
		// This is always the longer side, since displaySize stores max(x, y) as right. A 1080x1920
		// portrait display gives 1920.
		ensureScreenMetrics(context);
		return displaySize.right;
	}

	public static int getDisplayHeight(Activity context) {
		// This is always the shorter side, so a 1080x1920 display gives 1080 in either
		// orientation.
		ensureScreenMetrics(context);
		return displaySize.bottom;
	}
	/**
	 * This will determine ratio between the two available display sides regardless if they are vertical or horizontal but will return a factor, 
	 * that is guaranteed to be above 1
	 * It will return -1 if at least one axis is not larger than 0
	 */
	public static float getAspectRatio(Activity context) {
		float width = getDisplayWidth(context);
		float height = getDisplayHeight(context);
		if(width <= 0 || height <= 0) {
			return -1;
		}
		// This is the longer side divided by the shorter one, so 1920x1080 gives about 1.78.
		return width < height ? height / width : width / height;
	}

	/**
	 * Treats displays with an aspect ratio below 1.55 as tablets.
	 * @param context
	 * @return
	 */
	public static boolean isTablet(Activity context) {
		// For example, 1024x768 (1.33) passes this check and 1920x1080 (1.78) does not.
		float aspectRatio = getAspectRatio(context);
		return (aspectRatio > 0 && aspectRatio < 1.55f);
	}

	/**
	 * Sizes the view (inside a FrameLayout) to the largest size with the given aspect ratio that fits the display.
	 * Assumes 16:9 if the display height is unknown.
	 */
	public static void fitToAspectRatio(View view, float aspectRatio, Activity context) {
		// The cast throws ClassCastException unless the parent uses FrameLayout params.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
		float width = getDisplayWidth(context);
		float height = getDisplayHeight(context);
		float displayRatio = height > 0 ? width / height : 1.7777778f;
		// A display wider than the target fills the height and derives the width, so 1920x1080
		// with ratio 1.5 gives 1620x1080. Otherwise the width is filled.
		if (displayRatio > aspectRatio) {
			layoutParams.height = (int) height;
			layoutParams.width = (int) (layoutParams.height * aspectRatio);
		} else {
			layoutParams.width = (int) width;
			layoutParams.height = (int) (layoutParams.width / aspectRatio);
		}
		view.setLayoutParams(layoutParams);
	}
	
	public static float getDisplayWidthDp(Activity context) {
		return pixelsToDp(getDisplayWidth(context), context);
	}
	
	public static float pixelsToDp(float pixels, Context context) {
        // This divides by densityDpi/160, unlike dpToPixels which uses xdpi, so the two are not
        // exact inverses. At 480 dpi, 300 pixels become 100 dp.
        return pixels / ((float) context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }
	
	public static void fadeIn(View view) {
		fadeIn(view, 200);
	}

	public static void fadeIn(View view, int duration) {
		fadeIn(view, duration, (AnimatorListener) null);
	}
	
	public static void setRightMargin(View view, int margin) {
		getOrCreateMarginLayoutParams(view).rightMargin=margin;
	}
	
	public static void setLeftMargin(View view, int margin) {
		getOrCreateMarginLayoutParams(view).leftMargin=margin;
	}
	
	public static void setTopMargin(View view, int margin) {
		getOrCreateMarginLayoutParams(view).topMargin=margin;
	}
	
	public static void setBottomMargin(View view, int margin) {
		getOrCreateMarginLayoutParams(view).bottomMargin=margin;
	}
	//sets the left margin
	public static void setStartMargin(View view, int margin) {
		setLeftMargin(view, margin);
	}
	
	public static void setAllMargins(View view, int margin) {
		ViewGroup.MarginLayoutParams layoutParams = getOrCreateMarginLayoutParams(view);
		layoutParams.setMargins(margin, margin, margin, margin);
		
	}
	
	public static void setTopOffset(View view, int offset){
		setTopMargin(view, offset);
	}
	
	public static void setLayoutSize(View view, int width, int height) {
		ViewGroup.LayoutParams layoutParams = getOrCreateLayoutParams(view);
		layoutParams.width=width;
		layoutParams.height=height;
	}
	
	public static void setLayoutHeight(View view, int height) {
		ViewGroup.LayoutParams layoutParams = getOrCreateLayoutParams(view);
		layoutParams.height=height;
	}
	
	public static void setLayoutWeightedSize(View view, int width, int height, float weight) {
		ViewGroup.LayoutParams params = getOrCreateLayoutParams(view);
		if (params instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) params;
			layoutParams.width = width;
			layoutParams.height = height;
			layoutParams.weight = weight;
		} else {
			throw new IllegalArgumentException("E> Setting weight only supported for LinearLayouts for now");
		}
	}

	public static void setGravity(View view, int gravity) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null) {
			//you must wait until the view is actually attached to super-views
			throw new IllegalArgumentException("E> Trying to set gravity of view that has no superview");
		}
		// Params of any other type are left unchanged without error.
		if (layoutParams instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams)layoutParams).gravity = gravity;
		} else if (layoutParams instanceof FrameLayout.LayoutParams) {
			((FrameLayout.LayoutParams)layoutParams).gravity = gravity;
		}
	}

	@SuppressLint("InlinedApi")
	public static View getContentView(Activity activity) {
		return activity.getWindow().getDecorView().findViewById(android.R.id.content);
	}
	
	public static void spin(View view, int duration, AnimatorListener listener) {
		view.setRotation(0.0f);
		// Rotation is reset first so each call turns a full 360 degrees, even after an earlier
		// spin ended at 360.
		view.animate().setDuration(duration).rotation(360.0f).setListener(listener).setInterpolator(new AccelerateDecelerateInterpolator()).start();
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void removeGlobalLayoutListener(View view, OnGlobalLayoutListener listener) {
		// removeGlobalOnLayoutListener is the pre-Jelly Bean name of the same removal.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
		} else {
			view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
		}
	}
	
	/**
	 * Scales the view up from almost nothing to slightly above full size, then back to full size
	 * @param view
	 */
	public void popIn(final View view, int delay, final AnimatorListener listener) {
		view.setAlpha(1.0f);
		view.setScaleX(0.01f);
		view.setScaleY(0.01f);
		
		view.animate().setDuration(200).setStartDelay(delay).scaleX(1.1f).scaleY(1.1f).setListener(new SimpleAnimatorListener() {
			boolean ended = false;
			@Override
			public void onAnimationEnd(Animator animator) {
				// The flag lets the settle step start at most once per call.
				if (!ended) {
					ended = true;
					// The start delay is reset because the view's animator keeps settings from the
					// previous step.
					view.animate().setStartDelay(0).setDuration(100).scaleX(1.0f).scaleY(1.0f).setListener(listener).start();
				}
			}
		});
	}
	
	/**
	 * Drops the view in from above the screen, slightly past its place, then settles it
	 * @param view
	 */
	public static void bounceInFromTop(final View view, final int duration, final AnimatorListener listener) {
		int screenHeight = getDisplayHeight((Activity)view.getContext());
		view.setRotation(0.0f);
		// The view starts one display height above its place and overshoots downward by 5% before
		// settling at 0. With a height of 1080 it starts at -1080 and overshoots to 54.
		view.setTranslationY(-screenHeight);
		view.animate().setDuration(duration).translationY((int)(screenHeight * 0.05f)).rotation(0.0f).setListener(new SimpleAnimatorListener() {
			boolean ended = false;
			@Override
			public void onAnimationEnd(Animator animator) {
				if (!ended) {
					ended = true;
					view.animate().setDuration(duration).translationY(0).setListener(listener).start();
				}
			}
		}).start();
	}
	
	/**
	 * This animation will make a view fall over - making necessary assuptions on the position (currently at least)
	 * @param view
	 * @param duration
	 * @param listener
	 */
	public static void fallAway(View view, int duration, final AnimatorListener listener) {
		// The drop is 1.5 display heights, so a height of 1080 gives 1620 pixels.
		float toY = 1.5f * getDisplayHeight((Activity)view.getContext());
		//rotate by -4 to -9 degrees
		float toRot = -(int)(4+random.nextFloat()*6);
		
		view.setRotation(0.0f);
		view.animate().setDuration(duration).translationY(toY).rotationBy(toRot).setListener(listener).start();
	}
	
	/**
	 * This will make the view slide in right 'offsetX' pixels first then immediately move to 0,0
	 * @param view
	 * @param offsetx
	 * @param duration
	 * @param delay
	 * @param listener
	 */
	public static void slideInFromOffsetX(final View view, final int offsetx, final int duration, final int delay, final AnimatorListener listener) {
		view.setTranslationX(offsetx);
		view.animate().setDuration(duration).setInterpolator(new DecelerateInterpolator()).setStartDelay(delay).translationX(0.0f).setListener(listener).start();
	}
	
	/**
	 * This will make the view fade in while sliding from 'offsetY' pixels below to 0,0
	 * @param view
	 * @param offsetY
	 * @param duration
	 * @param delay
	 */
	public static void slideUpIn(final View view, final int offsetY, final int duration, final int delay) {
		view.setAlpha(0.0f);
		view.setTranslationY(offsetY);
		view.animate().setDuration(duration).setInterpolator(new DecelerateInterpolator()).setStartDelay(delay).translationY(0.0f).alpha(1.0f).start();
	}

	/**
	 * This will fade in a view 
	 * @param view
	 * @param duration 
	 * @param delay
	 * @param listener
	 */
	public static void fadeIn(View view, int duration, int delay, AnimatorListener listener, TimeInterpolator timeInterpolator) {
		// Alpha is forced to 0 first so the fade always starts fully transparent, even on a
		// visible view.
		view.setAlpha(0.0f);
		if (timeInterpolator != null) {
			// Without an interpolator the call leaves the animator's current interpolator in
			// place.
			view.animate().setDuration(duration).setStartDelay(delay).alpha(1.0f).setListener(listener).setInterpolator(timeInterpolator).start();
		} else {
			view.animate().setDuration(duration).setStartDelay(delay).alpha(1.0f).setListener(listener).start();
		}
	}

	public static void fadeIn(View view, int duration, AnimatorListener listener) {
		fadeIn(view,duration,0,listener, null);
	}

	@SuppressLint("NewApi")
	public static void spinX(View view, int duration, AnimatorListener listener, int times) {
		view.setRotationX(0.0f);
		// The total time scales with the number of turns, so each turn takes `duration`. Three
		// turns of 200 ms run 600 ms to 1080 degrees.
		view.animate().setDuration(duration*times).rotationX(times*360).setListener(listener).setInterpolator(new AccelerateDecelerateInterpolator()).start();
	}
	
	/**
	 * This method will nudge the ListView by modifying it's internal scroll state without really re-layouting it, which makes the ListView adapt it's content
	 * @param listView
	 */
	public static void nudgeListView(ListView listView) {
		// Scrolling down and back by one pixel leaves the net position unchanged.
		listView.scrollBy(0, 1);
		listView.scrollBy(0, -1);
	}

	/**
	 * Sets a black shadow with the given radius and an offset of 1 pixel
	 * @param view
	 * @param radius
	 */
	public static void setTextShadow(TextView view, float radius) {
		view.setShadowLayer(radius, 1, 1, Color.BLACK);
	}
	
	public static void fadeOut(View view, int duration, AnimatorListener listener, TimeInterpolator timeInterpolator) {
		// Unlike fadeIn, this fades from the view's current alpha.
		if (timeInterpolator != null) {
			view.animate().setDuration(duration).alpha(0.0f).setListener(listener).setInterpolator(timeInterpolator).start();
 		} else {
 			view.animate().setDuration(duration).alpha(0.0f).setListener(listener).start();
 		}
	}
	
	public static void fadeOut(View view, int duration, AnimatorListener listener) {
		fadeOut(view, duration, listener, null);
	}
	
	/**
	 * This returns params whose margin fields take effect, replacing missing or non-margin params
	 * on the view.
	 */
	private static ViewGroup.MarginLayoutParams getOrCreateMarginLayoutParams(View view) {
		ViewGroup.MarginLayoutParams layoutParams = null;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			// New params are sized 0x0, so the view stays zero-sized unless a size is set as well.
			layoutParams = new ViewGroup.MarginLayoutParams(0, 0);
			view.setLayoutParams(layoutParams);
		} else if (lp instanceof ViewGroup.MarginLayoutParams) {
			layoutParams = (ViewGroup.MarginLayoutParams) lp;
		} else {
			//replace params that carry no margins
			layoutParams = new ViewGroup.MarginLayoutParams(lp);
			view.setLayoutParams(layoutParams);
		}
		return layoutParams;
	}

	private static ViewGroup.LayoutParams getOrCreateLayoutParams(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null) {
			// New params are sized 0x0, so callers must set the size they need.
			layoutParams = new ViewGroup.LayoutParams(0, 0);
			view.setLayoutParams(layoutParams);
		}
		return layoutParams;
	}
	
	public static void removeFromParent(View view) {
		// The cast assumes any parent is a ViewGroup.
		ViewGroup parent = (ViewGroup)view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
	}

	/**
	 * This is a no-op base so callers override only the callbacks they need.
	 */
	public static class SimpleAnimatorListener implements AnimatorListener {
		@Override
		public void onAnimationStart(Animator animation) {
			
		}
		@Override
		public void onAnimationRepeat(Animator animation) {
			
		}
		@Override
		public void onAnimationEnd(Animator animation) {
			
		}
		@Override
		public void onAnimationCancel(Animator animation) {
			
		}
	}

	private static void ensureScreenMetrics(Activity context) {
		if (screenMetrics==null) {
			DisplayMetrics metrics = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// The size is stored as long side by short side, independent of orientation.
			screenMetrics = new Rect(0,0,Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
			Logger.info("[SCREEN_SIZE] Display metrics " + screenMetrics.right + ", " + screenMetrics.bottom);
		}
		
		if (visibleFrame == null) {
			visibleFrame = new Rect();
			context.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

			if (displaySize==null) {
				Logger.info("[SCREEN_SIZE] visible display frame " + visibleFrame.right + ", " + visibleFrame.bottom);
			}

			// A portrait frame also counts as unusable, so it is measured again on the next call.
			if (visibleFrame.width() < visibleFrame.height() || visibleFrame.width() == 0 || visibleFrame.height() == 0) {
				//the frame is not usable, discard it
				visibleFrame = null;
			}
		}


		if (displaySize==null) {
			Display display = context.getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			displaySize = new Rect(0,0,Math.max(size.x, size.y), Math.min(size.x, size.y));
			Logger.info("[SCREEN_SIZE] Display size " + displaySize.right + ", " + displaySize.bottom);
		}

		if (rawDisplaySize==null) {

			Display display = context.getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			int width = metrics.widthPixels;
			int height = metrics.heightPixels;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT<17) {
				// includes window decorations (statusbar bar/menu bar)
				try {
					width = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
					height = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
				} catch (Exception ex) {
					//keep the size from the display metrics
				}
			}
			// From API 17 on, getRealSize overrides any size found earlier.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// includes window decorations (statusbar bar/menu bar)
				try {
					Point realSize = new Point();
					Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
					width = realSize.x;
					height = realSize.y;
				} catch (Exception ex) {
					//keep the size found so far
				}
			}
			// Unlike displaySize, this keeps the current orientation and is not sorted into long
			// and short sides.
			rawDisplaySize = new Rect(0,0,width,height);
			Logger.info("[SCREEN_SIZE] Final size " + rawDisplaySize.right + ", " + rawDisplaySize.bottom);
		}
	}
	
	public static boolean isMainThread() {
		// myLooper is null on threads without a looper, which compares unequal to the main looper.
		return Looper.myLooper()==Looper.getMainLooper();
	}
	
}
