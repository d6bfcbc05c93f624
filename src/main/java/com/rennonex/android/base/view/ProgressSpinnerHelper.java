/*
 * Builds a full-screen RelativeLayout holding one large indeterminate ProgressBar, placed by
 * margins so that its centre lands on a given point. A drawable resource set through
 * setIndicatorResId replaces the default spinner indicator for every layout built afterwards.
 */
package com.rennonex.android.base.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rennonex.mvc.Bounds;

public class ProgressSpinnerHelper {
	
	/**
	 * Zero means no custom drawable has been set, so the platform spinner is used.
	 */
	private static int indicatorResId = 0;
	
	public static RelativeLayout createCenteredSpinner(int centerX, int centerY, int size, Activity context) {
		RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams paramsForSpinner = new RelativeLayout.LayoutParams(size, size);
        // For example, a centre of 200 and a size of 60 give a left margin of 170, so the bar
        // spans 170 to 230.
        paramsForSpinner.leftMargin = centerX - size / 2;
        paramsForSpinner.topMargin = centerY - size / 2;
        
        if (indicatorResId != 0) {
        	ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
	        Drawable drawable = context.getResources().getDrawable(indicatorResId);
	        
	        bar.setIndeterminateDrawable(drawable);
	        layout.addView(bar, paramsForSpinner);
        } else {
        	layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleLarge), paramsForSpinner);
        }
        return layout;
	}
	
	public static RelativeLayout createSpinnerForElement(Bounds bounds, Activity context) {
		// The spinner is a third of the bounds height, so a height of 90 gives 30, and the centre
		// coordinates are truncated to whole pixels.
		return createCenteredSpinner((int)bounds.center().x, (int)bounds.center().y, (int)(bounds.height / 3.0), context);
	}

	public static void setIndicatorResId(int indicatorResId) {
		ProgressSpinnerHelper.indicatorResId = indicatorResId;
	}
}
