/*
 * Visual that draws an AtlasAnimation. Each createBitmap call advances the animation and returns a
 * clipped region of the current atlas, set to the frame rect. Lifecycle callbacks drive the
 * animation: onEnter releases its bitmaps, onStep plays from a given elapsed time, onExit pauses
 * and onPause resumes. getPriority reports the elapsed milliseconds this view tracks.
 */
package com.rennonex.android.base.gfx.animation;

import android.graphics.Rect;

import com.rennonex.core.ImageBuffer;
import com.rennonex.ui.widget.ClippedBitmap;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.Visual;

public class AtlasAnimationPlayer extends Visual {

	private AtlasAnimation atlas;
	
	/**
	 * One-element out flag for advance; it starts non-null so advance is allowed to set it.
	 */
	private Boolean [] finishedFlag = new Boolean[] { false };
	private Texture texture;
	private ClippedBitmap frame;
	private long lastTime;
	private int elapsed;
	
	public AtlasAnimationPlayer(AtlasAnimationFactory af) {
		atlas = AnimationLoader.load(af.getName());
		lastTime = System.currentTimeMillis();
		elapsed = 0;
	}
	
	@Override
	public Texture createBitmap(boolean[] changed) {
		atlas.advance(finishedFlag);
		// Reports a change once per finished pass, then clears the flag for the next one.
		if (finishedFlag[0]) {
			changed[0] = true;
			finishedFlag[0] = false;
		}
		Texture frameData = atlas.getCurrentFrame(); 
		ImageBuffer frameBmp = frameData != null ? frameData.image : null;
		Rect rect = atlas.getFrameRect();
		long now = System.currentTimeMillis();
		elapsed += (int)(now - lastTime);
		lastTime = now;
		
		// A new Texture and region are built when the atlas image changes; otherwise the existing
		// region is only moved to the new rect.
		if (texture == null || texture.image != frameBmp) {
			texture = new Texture(frameBmp);
			frame = texture.createRegion(rect.left, rect.top, rect.width(), rect.height());
		} else {
			texture.setImage(frameBmp);
			frame.setBounds(rect.left, rect.top, rect.width(), rect.height());
		}
		
		return frame;
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		atlas.release();
	}

	@Override
	public void onBitmapChanged(Texture bmp) {
		super.onBitmapChanged(bmp);
	}

	@Override
	public void onStep(int t) {
		super.onStep(t);
		atlas.setElapsed(t);
		atlas.play();
		lastTime = System.currentTimeMillis();
		elapsed = t;
	}

	@Override
	public void onExit() {
		super.onExit();
		atlas.pause();
	}

	@Override
	public void onResize(int w) {
		super.onResize(w);
		atlas.setElapsed(w);
		lastTime = System.currentTimeMillis();
		elapsed = w;
	}

	@Override
	public void onPause() {
		super.onPause();
		atlas.resume();
		lastTime = System.currentTimeMillis();
	}

	@Override
	public int getPriority() {
		return elapsed;
	}

}
