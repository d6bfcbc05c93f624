package com.rennonex.ui.widget;

import java.util.Vector;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;

/**
 * base class for GUI objects
 *
 */
public class Widget {
	
	private Container parent;
	protected int x, y, width, height;
	protected boolean hidden;
	private int tag;
	
	Widget() {
		parent = null;
		hidden = false;
	}
	
	public Widget(Container parent, int x, int y, int width, int height) {
		// parent must be attached; the widget is appended last, which is the top of the z order.
		Check.check(parent.isAttached(), "parent is not alive");
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		hidden = false;
		this.parent = parent;
		this.tag = 0; // no id by default.
		// Repaints through the parent link just stored, before the widget joins the children.
		invalidate();
		parent.children.addElement(this);
	}
	
	
	
	/**
	 * @see Widget#setTag(int)
	 * @return a new id
	 */
	public static int newId() {
		return MiscUtil.nextId();
	}
	
	public static void destroy(Widget object) {
		if (object != null && object.isAttached()) {
			object.removeFromParent();
		}
	}
	
	private static void swapChildren(Vector children, int i0, int i1) {
		Object o0 = children.elementAt(i0);
		Object o1 = children.elementAt(i1);
		children.setElementAt(o0, i1);
		children.setElementAt(o1, i0);
	}
	
	
	
	public static boolean isAlive(Widget object) {
		return object != null && object.isAttached();
	}
	
	/**
	 * removes this object from its parent
	 */
	public final void removeFromParent() {
		// Without a parent only removeAt is called, and the index is ignored.
		if (parent == null)
			removeAt(0, true); 
		else
			removeAt(parent.children.indexOf(this), true);
	}
	
	public final Container getParent() {
		return parent;
	}
	
	public final int getX() {
		return x;
	}
	
	public final int getY() {
		return y;
	}
	
	public final int getWidth() {
		return width;
	}
	
	public final int getHeight() {
		return height;
	}
	
	public final int getIndex() {
		return parent.children.indexOf(this);
	}
	
	/**
	 * is this object hidden by calling setHidden() ? 
	 * @see Widget#isEffectivelyHidden()
	 */
	public final boolean isHidden() {
		return hidden;
	}
	
	/**
	 * is this or any of it's parents hidden by calling setHidden() ?
	 * @see Widget#isHidden()
	 */
	public final boolean isEffectivelyHidden() {
		if (hidden) return true;
		if (parent == null)
			return false;
		return parent.isEffectivelyHidden();
	}
	
	/**
	 * Attached means having a parent; removal clears it, so a removed widget stays detached.
	 */
	public boolean isAttached() {
		return parent != null;
	}
	
	public final int getTag() {
		return tag;
	}
	
	int getAbsoluteX() {
		return parent.getAbsoluteX() + x;
	}
	
	int getAbsoluteY() {
		return parent.getAbsoluteY() + y;
	}
	
	public void invalidate() {
		invalidateRect(0, 0, width, height);
	}
	
	public int getOriginX() {
		if (parent == null) {
			Check.check(false, "This line should never be reached");
			return 0;
		}
		// The origin runs opposite to the position: a child at x 10 in a parent with origin 0 has
		// origin -10.
		return parent.getOriginX() - x;
	}
	
	public int getOriginY() {
		if (parent == null) {
			Check.check(false, "This line should never be reached");
			return 0;
		}
		return parent.getOriginY() - y;
	}
	
	/**
	 * gets the local x-direction offset
	 */
	public int getLocalX() {
		return x;
	}
	
	/**
	 * gets the local y-direction offset
	 */
	public int getLocalY() {
		return y;
	}
	
	/**
	 * gets the root container x-direction offset
	 */
	public int getRootX() {
		// Sums x up the chain: x 5 in a parent at 20 under a root at 0 gives 25.
		return parent != null ? x + parent.getRootX() : x;
	}
	
	/**
	 * gets the root container y-direction offset
	 */
	public int getRootY() {
		return parent != null ? y + parent.getRootY() : y;
	}
	
	/**
	 * Delegates to the root, which does the measuring.
	 */
	protected int measureText( TextMeasurer font, String text) {
		if (parent == null) {
			return font.measureWidth(text);
		}
		return parent.measureText(font, text);
	}
	
	public void setPosition(int xx, int yy) {
		Check.check(isAttached() && parent.isAttached(), "object is not alive");
		if(x != xx || y != yy) {
			invalidate();
			x = xx;
			y = yy;
			invalidate();
		}
	}
	
	/** Resizes the widget in place (QueenOfHeartsDeluxeCherubController caps the cherub layer height), repainting the old and the new area. */
	public void setSize(int ww, int hh) {
		if(width != ww || height != hh) {
			invalidate();
			width = ww;
			height = hh;
			invalidate();
		}
	}
	
	protected void removeAt(int index, boolean formally) {
		// The old area is repainted before the parent link goes, since invalidateRect needs the
		// parent.
		if (formally)
			invalidate();
		if (parent != null) {
			parent.children.removeElementAt(index);
			// Clears the active child so the parent keeps no removed widget.
			if (parent.getActiveChild() == this) {
				parent.setActiveChild(null);// remove this object as the active child of the parent container
			}
			parent = null;
		}
	}
	
	void draw(Canvas2 canvas, int originx, int originy, ColorTransform filter, Renderer renderer) {
	}
	
	public int getTextWidth(TextMeasurer font, String text) {
		return measureText(font, text);
	}
	
	void invalidateRect(int x, int y, int w, int h) {
		// Hidden widgets skip repainting, so setHidden invalidates both before and after the
		// change, and one of the two calls takes effect.
		if(hidden) return; //already invisible
		Check.check(parent != null, "GUIObject must not have been destroyed already");
		if(parent == null) return;
		// Clips the rectangle to the widget bounds and drops it when empty, then shifts it into
		// parent coordinates.
		if (x + w > width) w = width - x;
		if (y + h > height) h = height - y;
		if (x < 0) {
			w += x;
			x = 0;
		}
		if (y < 0) {
			h += y;
			y = 0;
		}
		if (w <= 0 || h <= 0)
			return;
		x += this.x;
		y += this.y;
		if (parent.scaleX == 1 && parent.scaleY == 1) {
			parent.invalidateRect(x, y, w, h);
		} else {
			// For a scaled parent the area grows outward so no edge pixel is missed: x 3, w 5 at
			// scale 1.5 gives x 4, w 9.
			parent.invalidateRect((int) Math.floor(x * parent.scaleX), 
					(int) Math.floor(y * parent.scaleY), 
					(int) Math.ceil(w * parent.scaleX) + 1, 
					(int) Math.ceil(h * parent.scaleY) + 1);
		}
	}
	
	/**
	 * Set an object identifier.
	 */
	public final void setTag(int value) {
		tag = value;
	}
	
	public final void setLocalPosition(int newLocalX, int newLocalY) {
		// As getLocalX returns x, this moves the widget to newLocalX, newLocalY.
		setPosition(x + (newLocalX - getLocalX()), y + (newLocalY - getLocalY()));
	}
	
	/**
	 * make this object hidden or show it again
	 * @param hidden true to hide the object, false to show it again
	 */
	public void setHidden(boolean hidden) {
		Check.check(isAttached() && parent.isAttached(), "object is not alive");
		if (hidden != this.hidden) {
			invalidate();
			this.hidden = hidden;
			invalidate();
		}
	}
	
	/**
	 * change z order of the widget
	 */
	public void setZOrder(int newIndex) {
		Check.check(isAttached() && parent.isAttached(), "object is not alive");
		Vector children = parent.children;
		int index = children.indexOf(this);
		if (index != newIndex) {
			// Moves by adjacent swaps, so the widgets in between shift one place and keep their
			// order.
			if (index<newIndex) {
				while (index<newIndex) {
					swapChildren(children, index, index+1+0);
					index++;
				}
			}
			else {
				while (index>newIndex) {
					swapChildren(children, index, index-1);
					index--;
				}
			}
			invalidate();
		}
	}
	
	/** Hook for a widget about to be shown; containers override it. */
	public void onShow(boolean fade) {}

	/**
	 *  Shorthand method : Set the Z order to 0 or maximum.
	 */
	public final void setOnTop(boolean onTop) {
		// The top is the last index in the children.
		setZOrder(onTop ? parent.children.size() - 1 : 0);
	}


}
