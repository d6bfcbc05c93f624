/*
 * Bundles the renderer and sound player that AnimationView builds once and passes to each
 * animation's start.
 */
package com.rennonex.animation;

public class RenderContext {
	
	private Renderer renderer;
	private SoundPlayer soundPlayer;

	public RenderContext(Renderer renderer, SoundPlayer soundPlayer) {
		this.renderer = renderer;
		this.soundPlayer = soundPlayer;
	}
	
	public Renderer getRenderer() {
		return renderer;
	}
	
	public SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}

}
