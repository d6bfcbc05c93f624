/*
 * Declares the operations a console view must support. These cover clearing and setting text and
 * balance details, visibility and opacity changes with optional animation and a completion
 * callback, and position, size, rotation, depth and bounds. They also cover selection and lock
 * flags and wiring to a ConsoleListener and to per-state ActionBindings. The array setters pair
 * each array with a separate count argument.
 */
package com.rennonex.slot.client.gui.components.customconsole;

import com.rennonex.ui.widget.Container;

public interface ConsoleControl {

	public void clear();

	public void setText(String text);

	public void setBalanceInfo(String info, double credits, String suffix, String detail, String note, String title);

	public void setEnabled(boolean enabled);

	public void setVisibleAnimated(boolean visible, boolean animate, Runnable callback);

	public void setOpacity(double opacity);

	public void fadeOpacity(double opacity, int duration, Runnable callback);

	public void setColor(int color);

	public void setLabel(int id, String label, boolean visible, boolean active);

	public void setPosition(int x, int y);

	public void showMessage(int start, int end, String message, boolean animate, boolean transparent, Runnable callback);

	public void setValues(int[] values, int valueCount);

	public void addView(Container view);

	public void setListener(ConsoleListener listener);

	/**
	 * The bindings can come from ConsoleStateTable.getActionsFor, which returns null for values it
	 * does not map.
	 */
	public void setState(ActionBindings action, String state);

	public void setHighlighted(boolean highlight);

	public void setSize(double size);

	public void resizeAnimated(double size, int easing, Runnable callback);

	public void setHeight(int height);

	public void setPoints(int[] points, int count);

	public void setActive(boolean active);

	public void setRotation(double rotation);

	public void setWidth(int width);

	public void setCoordinates(int[] coords, int count);

	public void setSelected(boolean selected);

	public void setScaleX(double scale);

	public void setDepth(int depth);

	public void setBounds(int[] bounds, int boundCount);

	public void setLocked(boolean locked);

	public void setMode(int mode);
}
