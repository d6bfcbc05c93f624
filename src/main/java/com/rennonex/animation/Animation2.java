/*
 * Tracks an animation's clock and its listeners. A host calls start, then feeds setTime with
 * milliseconds since play. Subclasses read the last per-call delta through getElapsedSeconds and
 * the time since setStarted through getElapsedTime. Deltas are measured only while the started
 * flag is set. finish tells listeners once and marks the animation finished, which a host checks
 * to stop drawing.
 */
package com.rennonex.animation;

import java.util.Vector;

public class Animation2 {

	private Vector listeners = new Vector();
	private boolean started = false;
	private boolean finished;
	private int startTime;
	/**
	 * -1 marks that there is no earlier sample, so the first setTime after start gives an elapsed
	 * of zero instead of the whole time so far.
	 */
	private int lastTime = -1;
	private int elapsed;
	private int currentTime;
	private Renderer renderer;

	protected Animation2() {
	}

	public void setTime(int millis) {
		currentTime = millis;
		if (started) {
			// elapsed holds the time since the previous call
			if (started) {
				elapsed = 0;
				if (lastTime != -1) {
					elapsed = millis - lastTime;
				}
				lastTime = millis;
			}
		}
	}

	public void start(RenderContext rc, int width, int height, int startTime) {
		this.currentTime = startTime;
		finished = false;
		lastTime = -1;
		this.renderer = rc.getRenderer();
	}	

	public void setRenderer(Renderer renderer) {
		this.renderer = renderer;
	}

	public void addListener(AnimationListener l) {
		if (!listeners.contains(l))
			listeners.add(l);
	}

	protected final void setStarted(boolean started) {
		this.started = started;
		if (started) {
			// Captures the current clock so getElapsedTime counts from here; e.g. setStarted(true)
			// at 400 ms, then setTime(1000), gives 600.
			startTime = currentTime;
		}
	}

	protected double getElapsedSeconds() {
		return elapsed / 1000.0;
	}

	protected void notifyListeners(int delta) {
		for (int i = 0; i < listeners.size(); i++)
			((AnimationListener) listeners.get(i)).update(delta);
	}

	public void removeListener(AnimationListener listener) {
		listeners.removeElement(listener);
	}

	public int getElapsedTime() {
		return (currentTime - startTime);
	}

	protected Renderer getRendererOf() {
		return renderer;
	}

	public void finish() {
		// Listeners hear onFinished only on the first call; later calls just set the flag again.
		if (!finished)
			for (int i = 0; i < listeners.size(); i++)
				((AnimationListener) listeners.get(i)).onFinished();
		finished = true;
	}

	protected final boolean isStarted() {
		return started;
	}

	public final boolean isFinished() {
		return finished;
	}
}
