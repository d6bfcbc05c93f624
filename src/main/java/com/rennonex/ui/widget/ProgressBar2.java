/*
 * Shows a progress bar centred in its parent, with an animated double frame and a fill that pulses
 * in brightness. Each redraw rebuilds every child box from the timer's current time, so
 * attachTimer must be called before setProgress. run redraws and reposts itself every 50 time
 * units until the timer stops being active.
 */
package com.rennonex.ui.widget;

public class ProgressBar2 extends Container implements Runnable {
	
	GameScreen timer;
	ColorValue color;
	double progress;

	public ProgressBar2(Container parent, ColorValue color) {
		super(parent, parent.getWidth() / 4, parent.getHeight() / 2 - 20, parent.getWidth() / 2, 40);
		this.color = color;
		progress = 0;
	}
	
	void redraw() {
		removeAll();
		// frame runs 0..99 in each 1500-unit cycle; the inner frame's inset shrinks from 10 to 1
		// and its grey fades from 255 to 4, while the fill alpha dips from 255 at frame 0 to 155
		// at frame 50.
		int frame = timer.getTime() % 1500 / 15;
		for (int n = 0; n < 2; n++) {
			int ofs = 10;
			ColorValue col = new ColorValue(150, 150, 150);
			if (n == 1) {
				ofs = 10 - frame / 10;
				int v = 255 - frame * 254 / 100;
				col = new ColorValue(v, v, v);
			}
			new ColorBox(this, ofs, ofs, width - ofs * 2, 1, col);
			new ColorBox(this, ofs, ofs, 1, height - ofs * 2, col);
			new ColorBox(this, ofs, height - 1 - ofs, width - ofs * 2, 1, col);
			new ColorBox(this, width - 1 - ofs, ofs, 1, height - ofs * 2, col);
		}
		int alpha = 255 - (frame < 50 ? frame * 2 : (100 - frame) * 2);
		int w = (int) ((width - 24) * progress);
		ColorValue col = new ColorValue(color.getRed() * alpha / 255, color.getGreen() * alpha / 255, color.getBlue() * alpha / 255);
		new ColorBox(this, 12, 12, w, height - 24, col);
	}
	
	public void setProgress(double value) {
		progress = value;
		redraw();
	}
	
	public void setProgressPercent(int value) {
		setProgress(value / 100.0);
	}
	
	public void attachTimer(GameScreen timer) {
		this.timer = timer;
		timer.postDelayed(this, 50);
		redraw();
	}

	@Override
	public void run() {
		if (timer != null && isAttached()) {
			if (!timer.isActive()) {
				removeAll();
			} else {
				redraw();
				timer.postDelayed(this, 50);
			}
		}
	}
	
}
