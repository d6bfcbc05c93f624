/*
 * Maps the horizontal position of a knob inside a clip rectangle, which serves as the track, to an
 * integer between minimum and maximum, and back again. Moving the knob through setPosition, or
 * releasing it, recomputes the value from the knob's offset within the clip. setValue works the
 * other way and places the knob for a given value. A change of value is reported to the registered
 * SelectionListeners, and the list is emptied when the widget is removed.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.IntParser;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.ui.listener.SelectionListener;
import java.util.Vector;

/**
 * A slider whose knob position within its track maps to a value between a minimum and a maximum.
 */
public class RangeSlider extends StatefulGroup {
	private int minimum;
	private int maximum;
	private int value;
	
	private final Vector listeners2;

	public RangeSlider(Container parent, Texture texture, int x, int y, int width, int minimum, int maximum) {
		// getScaleX is the number of state frames stacked in the texture; raising y by half of one
		// frame's height centres the knob vertically on the given y.
		super(parent, x, y - texture.getHeight() / (texture.getScaleX() * 2));

		int pw = texture.getWidth();
		int ph = texture.getHeight() / texture.getScaleX();
		
		listeners2 = new Vector();
		
		// One to three frames map to that many states; four frames use the texture's tile set.
		if (texture.getScaleX() == 1) {
			addTilesWithStates(texture, new LayoutKind[] { LayoutKind.ONE });
		}
		if (texture.getScaleX() == 2) {
			addTilesWithStates(texture, new LayoutKind[] { LayoutKind.ONE, LayoutKind.TWO });
		}
		if (texture.getScaleX() == 3) {
			addTilesWithStates(texture, new LayoutKind[] { LayoutKind.ONE, LayoutKind.TWO, LayoutKind.THREE });
		}
		if (texture.getScaleX() == 4) {
			addTilesFromSet(texture);
		}
		
		setPressed(true, false, 0, 0);
		// The track width leaves out the knob width, plus one, so the knob's left edge can travel
		// the whole track without running past it.
		setClipRect(x, y - (ph / 2), width - pw + 1, 0);

		this.minimum = minimum;
		this.maximum = maximum;
		value = minimum;
	}
	
	private int computeValue() {
		// Example: clip left 10, knob x 60, clip width 200 and range 0..100 give 0 + 50 * 100 /
		// 200 = 25.
		int x = getX() - getClipLeft();
		int w = getClipWidth();
		
		if (w <= 0 || x <= 0) {
			return minimum;
		}
		
		if (x >= w) {
			return maximum;
		}
		
		return minimum + IntParser.toInt(x * (maximum - minimum) / (double) w);
	}

	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		// Out-of-range values and an empty range are ignored; the two checks cover both ascending
		// and descending ranges.
		if (maximum > minimum && (value < minimum || value > maximum))
			return;

		if (minimum > maximum && (value < maximum || value > minimum))
			return;

		if (maximum - minimum == 0) {
			return;
		}

		int newValue = value - minimum;
		// Example: clip width 200, range 0..100 and value 25 give 200 * 25 / 100 + 1 = 51 pixels
		// from the clip left; the minimum sits exactly at the clip left.
		int ww = getClipWidth() * newValue / (maximum - minimum) + 1;
		// This goes through the superclass setPosition, so computeValue is not run here; listeners
		// fire below only when the value actually changed.
		super.setPosition(getClipLeft() + (value == minimum ? 0 : ww), getY());

		if (value != this.value) {
			this.value = value;

			for (int i = 0; i < listeners2.size(); i++) {
				SelectionListener l = (SelectionListener) listeners2.elementAt(i);
				l.onSelected(this);
			}
		}
		
	}
		
	@Override
	public void setPosition(int x, int y) {
		super.setPosition(x, y);
		int temp = computeValue();
		
		if (temp != value) {
			value = temp;
			for (int i = 0; i < listeners2.size(); i++) {
				SelectionListener l = (SelectionListener) listeners2.elementAt(i);
				l.onSelected(this);
			}
		}
	}
	
	@Override
	protected void removeAt(final int idx, final boolean unhook) {
		super.removeAt(idx, unhook);
		listeners2.setSize(0);
	}

	public void addListener(SelectionListener listener) {
		listeners2.addElement(listener);
	}
		
	public void setRange(int minimum, int maximum) {
		// The old value is applied again to place the knob in the new range; if it falls outside
		// that range, setValue leaves both the knob and the value unchanged.
		int c = getValue();

		this.minimum = minimum;
		this.maximum = maximum;
		setValue(c);
	}
		
	@Override
	protected void onRelease() {
		int temp = computeValue();
		
		// value is updated before super.onRelease on both branches, and listeners are notified
		// only when it changed.
		if (temp != value) {
			value = temp;
			super.onRelease();
			
			for (int i = 0; i < listeners2.size(); i++) {
				SelectionListener l = (SelectionListener) listeners2.elementAt(i);
				l.onSelected(this);
			}
		} else {
			super.onRelease();
		}
	}
	
	@Override
	protected void onEnter() {
		super.onEnter();
		// Entering the knob reports onDeselected to every listener.
		for (int i = 0; i < listeners2.size(); i++) {
			SelectionListener l = (SelectionListener) listeners2.elementAt(i);
			l.onDeselected(this);
		}
	}
}
