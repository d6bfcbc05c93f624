/*
 * Adds an optional overlay texture to an animated component and plays it as a frame animation in
 * its own child container. setAnimating tears down any previous animator and container, then
 * builds and starts a new FrameAnimator over getFrames() only when active and a texture exists.
 */
package com.rennonex.slot.client.skyvegas.overlay;

import com.rennonex.slot.client.gui.components.AnimatedComponent;
import com.rennonex.animation2.FrameAnimator;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;

public class AnimatedOverlay extends AnimatedComponent {

	/**
	 * Non-null only while an overlay animation runs; removeAt and setAnimating clear it.
	 */
	private FrameAnimator animator;
	private Container overlayView;
	private Texture image;

	public AnimatedOverlay(Container contentView, int width, int height,
			int offUp, int offDwn, TimedTaskQueue player, Texture overlay) {
		super(contentView, width, height, offUp, offDwn, player);
		image = overlay;
	}

	public AnimatedOverlay(Container parent, int width, int height,
			TimedTaskQueue player, Texture overlay) {
		this(parent, width, height, 0, 0, player, overlay);
	}

	@Override
	protected void removeAt(int x, boolean notify) {
		super.removeAt(x, notify);
		if (animator != null) {
			animator.finish();
			animator=null;
		}
	}
	
	@Override
	public void setAnimating(boolean isActive) {
		if (animator != null) {
			animator.finish();
			animator=null;
		}
		if (Widget.isAlive(overlayView)) {
			overlayView.removeFromParent();
		}
		// Without a texture nothing is shown even when active, as for image buttons built without
		// setOverlayImage.
		if (isActive && image != null) {
			// start to show it
			overlayView=new Container(this);
			animator=new FrameAnimator(getFrames(), overlayView,
					image, 55, true, false);
			animator.start();
		}
	}
	
	@Override
	protected void onActivate() {
		super.onActivate();
		if (Widget.isAlive(overlayView)) {
			overlayView.setHidden(false);
		}
	}
	
	@Override
	protected void onDeactivate() {
		super.onDeactivate();
		if (Widget.isAlive(overlayView)) {
			overlayView.setHidden(false);
		}
	}


}
