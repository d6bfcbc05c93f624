/*
 * Android view that hosts one Animation2 at a time. play starts the animation at time zero with a
 * shared RenderContext made of a canvas renderer and a sound player. onDraw then feeds the
 * animation the wall-clock milliseconds since play and invalidates itself to draw again each
 * frame. Once the animation reports finished, the view hides and drops it.
 */
package com.rennonex.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rennonex.core.log.android.Logger;
import com.rennonex.mvc.HandlerScheduler;

public class AnimationView extends View implements AnimationHost {

	private Animation2 activeAnimation;
	private CanvasRenderer renderer;
	private SoundPlayer soundPlayer;
	/**
	 * Wall-clock time of the last play; onDraw subtracts it to get the animation's time in
	 * milliseconds.
	 */
	private long startTime;
	private RenderContext animContext;

	public AnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public AnimationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AnimationView(Context context) {
		super(context);
		init();
	}
	
	private void init() {		
		renderer = new CanvasRenderer(getContext());
		soundPlayer = new SoundPoolPlayer(getContext(), new HandlerScheduler(getContext()));
		animContext = new RenderContext(renderer, soundPlayer);
	}
	
	@Override
	public void play(Animation2 activeAnimation) {
		Logger.info("[ANIMPLAYER] animation started");
		this.activeAnimation = activeAnimation;
		this.startTime = System.currentTimeMillis();

		activeAnimation.start(animContext, getWidth(), getHeight(), 0);
		
		// re-add the view so that it is drawn on top of its siblings
		ViewGroup parent = (ViewGroup) getParent();
		// getParent must be a ViewGroup here or the cast fails; removing and re-adding puts this
		// view last among the parent's children.
		parent.removeView(this);
		setVisibility(VISIBLE);
		parent.addView(this);
		
		setClickable(true);		
		
		invalidate();
	}
	@Override
	public Animation2 getActiveAnimation(){
		return activeAnimation;
	}
	
	public RenderContext getAnimContext(){
		return animContext;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (activeAnimation != null) {
			if (activeAnimation.isFinished() == false) {
				// The canvas can differ on each draw, so the renderer is pointed at it before the
				// animation's time is advanced.
				renderer.setCanvas(canvas);
				
				long timeInAnim = System.currentTimeMillis() - startTime;
				activeAnimation.setTime((int) timeInAnim);
				activeAnimation.setRenderer(renderer);
				
				// Asking for another draw keeps the frame loop going; the finished branch ends the
				// loop by not invalidating.
				invalidate();					
			} else {
				Logger.info("[ANIMPLAYER] animation complete");
				setVisibility(INVISIBLE);
				activeAnimation = null;			
			}
		}
	}
}
