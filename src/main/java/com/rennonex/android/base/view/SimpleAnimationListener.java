/*
 * Base for Animation listeners with empty repeat and start callbacks, leaving subclasses to
 * implement only onAnimationEnd.
 */
package com.rennonex.android.base.view;

import android.view.animation.Animation;

public abstract class SimpleAnimationListener implements Animation.AnimationListener {
	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
