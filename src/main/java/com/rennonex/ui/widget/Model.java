package com.rennonex.ui.widget;

import com.rennonex.ui.listener.ScrollPositionListener;
import java.util.Vector;

/**
 * Scroll bar: a minus and a plus button around a track with a draggable Slider. The slider's
 * value is the scroll offset, from 0 to content - viewport; its pixel position on the track runs
 * from 0 to getCount().
 */
public class Model extends StatefulGroup {
	private static final int STEP = 10;

	private final boolean horizontal;
	private final int trackStart, trackLength;
	private StatefulGroup minusButton, plusButton;
	private final Slider slider;
	private final Vector scrollListeners = new Vector();
	private int handleOffset;
	private int lastOffset = -1;

	public Model(Container parent, int x, int y, int w, int h, int gap, Texture up, Texture down,
			Texture back, Texture handle, boolean horizontal, boolean singleImage) {
		super(parent, x, y, w, h);
		this.horizontal = horizontal;
		int length = horizontal ? w : h;
		int button = 0;
		ButtonHandler handler = new ButtonHandler(this);
		if (!singleImage) {
			button = horizontal ? up.getWidth() : up.getHeight();
			minusButton = new StatefulGroup(this, 0, 0);
			minusButton.addTilesFromSet(up);
			minusButton.addListener(handler);
			plusButton = new StatefulGroup(this, horizontal ? w - button : 0, horizontal ? 0 : h - button);
			plusButton.addTilesFromSet(down);
			plusButton.addListener(handler);
		}
		trackStart = singleImage ? 0 : button + gap;
		int track = length - 2 * trackStart;
		new CellLayout(this, back, horizontal ? trackStart : 0, horizontal ? 0 : trackStart,
				horizontal ? track : w, horizontal ? h : track);
		int handleLength = horizontal ? handle.getSourceWidth() : handle.getSourceHeight();
		trackLength = Math.max(track - handleLength, 0);
		slider = new Slider(this, STEP, handle);
		slider.onPositionChanged(horizontal ? handleLength : w, horizontal ? h : handleLength);
		slider.buildChildren();
		slider.addListener(handler);
	}

	public void addListener(ScrollPositionListener listener) {
		if (!scrollListeners.contains(listener)) scrollListeners.addElement(listener);
	}

	/** Sets the content and viewport lengths and the scroll offset. */
	public void update(int content, int viewport, int offset) {
		slider.configure(Math.max(content - viewport, 0) + 1, 1, offset);
	}

	/** Moves the slider one step; -1 towards the start. */
	public void step(int direction) {
		slider.stepBy(direction);
	}

	/** Moves the slider by delta steps (mouse wheel). */
	public void scrollBy(int delta) {
		slider.stepBy(delta);
	}

	/** Jumps to the start (true) or to the end. */
	public void scrollToEnd(boolean start) {
		slider.setValue(start ? 0 : slider.getMax() - slider.getMin());
	}

	/** True for a horizontal bar: its input scrolls along x. */
	public boolean isInverted() {
		return horizontal;
	}

	/** Tells the listeners when the offset has changed. */
	public void refresh() {
		int offset = getOffset();
		if (offset != lastOffset) {
			lastOffset = offset;
			for (int i = 0; i < scrollListeners.size(); i++) {
				((ScrollPositionListener) scrollListeners.elementAt(i)).onScrollPositionChanged(this);
			}
		}
	}

	public int getOffset() {
		return slider.getValue();
	}

	public int getPosition() {
		return getOffset();
	}

	/** The slider's pixel position on the track. */
	public double getFraction() {
		return horizontal ? slider.getX() - trackStart : slider.getY() - trackStart;
	}

	public int getCount() {
		return trackLength;
	}

	public int getX(int position) {
		return horizontal ? trackStart + position : handleOffset;
	}

	public int getY(int position) {
		return horizontal ? handleOffset : trackStart + position;
	}

	/** Places the slider across the track, in pixels. */
	public void setHandleOffset(int offset) {
		handleOffset = offset;
		slider.setPosition(horizontal ? slider.getX() : offset, horizontal ? offset : slider.getY());
	}

	public Slider getSlider() {
		return slider;
	}

	public StatefulGroup getMinusButton() {
		return minusButton;
	}

	public StatefulGroup getPlusButton() {
		return plusButton;
	}

	/** A scroll bar has no check buttons. */
	public StatefulGroup getOnCheck() {
		return null;
	}

	public StatefulGroup getOffCheck() {
		return null;
	}

	public void setChecked(boolean checked) {
	}
}
