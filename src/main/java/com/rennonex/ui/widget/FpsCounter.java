/*
 * Shows a frame rate as a number centred on a filled box. The constructor registers the counter as
 * a clock callback, and each call to run turns the last five tick gaps into frames per second.
 * removeAt unregisters the callback, so a removed counter is no longer run.
 */
package com.rennonex.ui.widget;

public class FpsCounter extends Container implements Runnable {
	TimedTaskQueue clock;
	int lastTick;
	int[] history;
	TextLabel fpsLabel;
	
	public FpsCounter(Container parent, int x, int y, int w, int h, ColorValue textColor, ColorValue bgColor, TextMeasurer font, TimedTaskQueue clock) {
		super(parent, x, y, w, h);
		this.clock = clock;
		lastTick = clock.currentTime();
		history = new int[5];
		new ColorBox(this, 0, 0, w, h, bgColor);
		fpsLabel = new TextLabel(this, w/2, h/2, 5, "?", font, textColor);
		clock.addCallback(this);
	}
	
	@Override
	protected void removeAt(int index, boolean formally) {
		super.removeAt(index, formally);
		fpsLabel = null;
		if (clock != null) {
			clock.removeCallback(this);
			clock = null;
		}
	}
	
	@Override
	public void run() {
		int now = clock.currentTime();
		int delta = now - lastTick;
		if (delta > 0) {
			lastTick = now;
			int sum = delta;
			// Shifting drops the oldest gap and adds up the remaining four, so with delta the sum
			// covers the last five gaps; five 20 ms gaps give 5*1000/100 = 50 fps.
			for (int i = 0; i < history.length - 1; i++) {
				history[i] = history[i + 1];
				sum += history[i];
			}
			history[history.length - 1] = delta;
			if (sum > 0) {
				double fps = history.length * 1000 * 1.0 / sum;
				fpsLabel.setText("" + (int) Math.round(fps));
			}
		}
	}
	
}
