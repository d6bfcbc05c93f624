/*
 * Container whose integer value is an alpha level: a changed value is stored and pushed to each
 * direct child that also implements IntProperty, and an unchanged value does nothing.
 */
package com.rennonex.ui.widget;

public class AlphaGroup extends Container implements IntProperty {

	int alpha = 0xFF;
	
	public AlphaGroup(Container parent) {
		super(parent);
	}

	public AlphaGroup(Container parent, int x, int y, int width, int height) {
		super(parent, x, y, width, height);
	}

	@Override
	public int getValue() {
		return alpha;
	}
	
	@Override
	public void setValue(int value) {
		if (alpha != value) {
			alpha = value;
			for (int i = 0; i < getChildCount(); i++) {
				Widget child = getChild(i);
				if (child instanceof IntProperty) {
					((IntProperty)child).setValue(value);
				}
			}
		}
	}
}
