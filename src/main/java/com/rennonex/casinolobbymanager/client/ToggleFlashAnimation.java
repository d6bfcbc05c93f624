/*
 * Every 5 seconds, swaps between showing the primary image and showing the secondary and tertiary
 * widgets, starting a KeyframeAnimator on each widget just shown. start shows the primary first.
 * Each tick flips finished and calls setPhase, and the animation ends once any of the three
 * widgets is detached. secondary and tertiary are cast to IntProperty, so both must implement it.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.animation2.Animator2;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.IntProperty;

/**
 * Alternately fades in the primary image and the two other images.
 */
class ToggleFlashAnimation extends Animator2 {
	private boolean finished;
	private ClientCasinoApplet applet;
	private ImageTile primary;
	private Widget secondary, tertiary;

	ToggleFlashAnimation(ClientCasinoApplet applet,
			ImageTile primary, Widget secondary, Widget tertiary) {
		// Toggle every 5 seconds.
		super(applet.getLoader(), 5000, false);
		this.applet = applet;
		this.primary = primary;
		// The primary stays hidden until start shows it.
		this.primary.setHidden(true);
		this.secondary = secondary;
		this.tertiary = tertiary;
	}

	private void setPhase(boolean initial) {
		if (finished) {
			primary.setHidden(false);
			secondary.setHidden(true);
			if (Widget.isAlive(tertiary))
				tertiary.setHidden(true);
			if (initial) {
				// Only the first primary phase skips the value reset and uses timings 0, 4500, 500
				// instead of 500, 4000, 500; both sets add up to the 5000 ms period.
				new KeyframeAnimator(applet.getLoader(), this.primary, false,
						0, 4500, 500).start();
			} else {
				this.primary.setValue(0);
				new KeyframeAnimator(applet.getLoader(), this.primary, false,
						500, 4000, 500).start();
			}
		} else {
			this.primary.setHidden(true);
			this.secondary.setHidden(false);
			this.tertiary.setHidden(false);
			((IntProperty) this.secondary).setValue(0);
			((IntProperty) this.tertiary).setValue(0);
			new KeyframeAnimator(applet.getLoader(),
					(IntProperty) this.secondary, false, 500, 4000, 500).start();
			new KeyframeAnimator(applet.getLoader(),
					(IntProperty) this.tertiary, false, 500, 4000, 500).start();
		}
	}

	@Override
	public void start() {
		// 'finished' means, show primary.
		this.finished = true;
		setPhase(true);
		super.start();
	}

	@Override
	protected boolean tick(int currentTime) {
		// Stop once any of the images is no longer attached.
		if (!primary.isAttached() || !secondary.isAttached()
				|| !tertiary.isAttached())
			return false;
		// We toggle finished.
		finished = !finished;
		setPhase(false);
		return true;
	}
}
