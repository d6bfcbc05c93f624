/*
 * Groups child tiles of which only one is visible at a time, chosen by the enabled, pressed and
 * focused state through a table of child indices. The static hitTest walks a container tree to
 * find the topmost group that should take a pointer hit. setPointer moves a group, clamped to an
 * optional clip rectangle, and the notification methods pass activation, hover, release, click and
 * enter to registered listeners. Building tiles with addTiles, addTilesFromSet or
 * addTilesWithStates ends in updateSize, which grows the bounds to fit and shows the right tile.
 */
package com.rennonex.ui.widget;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.ui.listener.ItemCallback;
import com.rennonex.ui.listener.ItemEventListener;

import java.util.Vector;

//This class is a container for more than one other object (which have to be
// childs of it!)
//only one of its childs is displayed at any time
//the child displayed depends on the state the button is in: (enabled, focused,
// animated (pushed, released)
public class StatefulGroup extends Container implements TextHolder {
	/**
	 * Shared by every group with unchanged states. Writers replace it with a private copy first,
	 * so one group's changes never reach the others.
	 */
	static final int[] defaultStateIndices = { 0, 1, 2, 3 };
	public static final LayoutKind[] selectableStates = { LayoutKind.ZERO,
			LayoutKind.ONE, LayoutKind.TWO };
	public static final LayoutKind[] toggleStates = { LayoutKind.ONE, };

	/**
	 * Slot 0 is the disabled (and fallback) tile, slot 1 the normal tile, slot 2 the pressed tile
	 * and slot 3 the focused tile, each holding a child index.
	 */
	protected int[] stateIndices = defaultStateIndices;

	/**
	 * Coordinates are relative to who. Points outside its unscaled bounds, or in a hidden
	 * container, give null.
	 */
	public static StatefulGroup hitTest(Container who, int ax, int ay) {

		if (who == null ||

				ax < 0 || ay < 0 || ax >= who.getWidth() || ay >= who.getHeight()
				||

				who.isHidden()) {

			return null;
		}

		// A group ends the search at itself: its children are never searched, and it is returned
		// only if the point is inside its shape and it is animated or enabled.
		if (who instanceof StatefulGroup) {

			StatefulGroup sg = ((StatefulGroup) who);
			if (sg.containsPoint2(ax, ay)) {
				// further check whether it should be consumed
				if (sg.isAnimated() || sg.isEnabled()) {
					return sg;
				}
			}
			return null; // not hit or not interesting for the game
		}

		// The point is divided by this container's scale, so child positions are compared in
		// unscaled coordinates.
		int l = (int) (ax / who.getScaleX());
		int t = (int) (ay / who.getScaleY());


		// An active child is the only one searched; its siblings cannot be hit while it is set.
		Container active = who.getActiveChild();

		if (active != null) {
			return hitTest(active, l - active.getX(), t - active.getY());
		}

		// Searches from the last child to the first, so later (topmost) children win; widgets that
		// are not containers are skipped.
		for (int n = who.getChildCount() - 1; n >= 0; n--) {
			Widget el = who.getChild(n);

			if (el instanceof Container) {
				Container con = (Container) el;

				Container inpcon = con;

				StatefulGroup res =
						hitTest(inpcon, l - inpcon.getX(),
								t - inpcon.getY());

				if (res != null) {
					return res;
				}
			}
		}

		return null;
	}

	private Object userData = null;
	protected boolean enabled = true;
	private boolean pressed = false;
	private boolean hasPressOffset = false;
	/**
	 * The last raw pointer position, stored before any clamping to the clip rectangle.
	 */
	public int pointerX, pointerY; // in case we are moving with the focus
	private int pressOffsetX, pressOffsetY;
	private boolean boundsLimited = false;
	private int clipLeft = 0, clipTop = 0;
	private int clipWidth = 0, clipHeight = 0;

	protected String label = null;
	protected boolean hovered = false;
	protected boolean focused = false;

	protected CursorType state = CursorType.ACTIVE;
	protected boolean visible = true;
	protected boolean interactive = true;
	private boolean active = false;
	private final Vector
			listeners =
			new Vector();
	private final Vector
			actionListeners =
			new Vector();

	private String name = null;
	private boolean animated = true;
	private boolean dirty = false;

	public StatefulGroup(Container parent, int x, int y) {
		this(parent, x, y, 0, 0);
	}

	public StatefulGroup(Container parent, int x, int y, int w, int h) {
		super(parent, x, y, w, h);
	}

	/**
	 * Sets the text on each TextHolder found below cont and does not search further inside a
	 * TextHolder.
	 */
	private void setNameRecursive(Container cont, String txt) {
		int ch = cont.getChildCount();
		for (int i = 0; i < ch; i++) {
			Widget child = cont.getChild(i);

			if (child instanceof TextHolder) {
				((TextHolder) child).setText(txt);
			} else if (child instanceof Container) {
				setNameRecursive((Container) child, txt);
			}
		}
	}

	/**
	 * get the index for the child that is displayed in the specified state
	 */
	public int getStateIndex(LayoutKind state) {
		// state.getValue() must be 0–3. After resetStates, this returns -1.
		return stateIndices[state.getValue()];
	}

	/**
	 * adds the passed number of empty tile objects to the button
	 * 
	 * @param w
	 *            The width of a tile
	 * @param h
	 *            The height of a tile
	 * @param anz
	 *            The number of tiles to add
	 */
	public void addTiles(int w, int h, int anz) {
		// Each empty tile is created with this group as its parent; updateSize then measures the
		// tiles and shows the right one.
		for (int i = 0; i < anz; i++) {
			new Container(this, 0, 0, w, h);
		}
		updateSize();
	}

	public void setClipRect(int x, int y, int w, int h) {
		boundsLimited = true;
		clipLeft = x;
		clipTop = y;
		clipWidth = w;
		clipHeight = h;
	}

	public void setStateWithData(int stateId, Object data) {
		setTag(stateId);
		this.userData = data;
	}

	@Override
	protected void removeAt(int index, boolean recursive) {
		// Removing any child also drops every registered item listener.
		listeners.setSize(0);
		super.removeAt(index, recursive);
	}

	public void setStateIndex(LayoutKind state, int childIndex) {
		// The shared default table is copied before the first write.
		if (stateIndices == defaultStateIndices) {
			stateIndices = new int[defaultStateIndices.length];

			for (int i = 0; i < defaultStateIndices.length; i++) {
				stateIndices[i] = defaultStateIndices[i];
			}
		}
		stateIndices[state.getValue()] = childIndex;
	}

	public void addTilesFromSet(Texture imgSet) {
		removeAll();
		// The tile count comes from imgSet.getScaleX(), and tile i takes index i.
		for (int i = 0; i < imgSet.getScaleX(); i++) {
			new ImageTile(this, 0, 0, imgSet, 0, i);
		}
		updateSize();
	}

	public void addTilesWithStates(Texture imgSet, LayoutKind[] srcStates) {
		removeAll();
		for (int i = 0; i < imgSet.getScaleX(); i++) {
			new ImageTile(this, 0, 0, imgSet, 0, i);
		}

		// There must be one state per tile; srcStates[i] then points at child i, e.g. toggleStates
		// maps its single tile to state ONE.
		Check.check(srcStates.length == this.getChildCount(),
				"incorrect number of states states:" + srcStates.length
						+ " image tiles:" + this.getChildCount());

		for (int i = 0; i < srcStates.length; i++) {
			setStateIndex(srcStates[i], i);
		}

		updateSize();
	}

	protected Polygon layout;

	public void setLayout(Polygon polygon) {
		this.layout = polygon;
	}

	public void setDisplayMode(CursorType stateVal) {
		if (stateVal != state) {
			state = stateVal;
		}
	}

	public void addListener(ItemEventListener l) {
		// The same listener is never added twice.
		if (listeners == null || !listeners.contains(l)) {
			listeners.addElement(l);
		}
	}

	public void setLabel(String text) {
		label = text;
	}

	public void setEnabled(boolean val) {
		if (enabled != val) {
			enabled = val;
			updateStateIndex(false, false);
		}
	}

	/**
	 * Example with 3 tiles, enabled: pressed shows stateIndices[2] = 2; focused tries 3, which is
	 * out of range, and falls back to 1. A disabled group shows stateIndices[0].
	 */
	void updateStateIndex(boolean isPressed, boolean isFocused) {
		int cnt = getChildCount();
		int id = stateIndices[0];

		if (enabled) {

			if (isPressed) {
				id = stateIndices[2];
				if (id >= cnt) {
					id = stateIndices[1];
				} // if not set in addTilesWithStates, use default state
			} else if (isFocused) {
				id = stateIndices[3];
				if (id >= cnt) {
					id = stateIndices[1];
				} // if not set in addTilesWithStates, use default state
			} else {
				id = stateIndices[1];
			}

			// no 2nd or 3rd state defined -> show first state
			if (id >= cnt) {
				// Shows slot 0 when the chosen index is past the last child. Negative indices
				// (from resetStates) pass this test, so no tile matches and all are hidden.
				id = stateIndices[0];
			}
		}

		for (int i = 0; i < getChildCount(); i++) {
			// only the tile of the chosen state is shown
			Widget tile = getChild(i);
			tile.setHidden(id != i);

		}
	}

	public void setPressed(boolean pressed, boolean hasOffset, int ax, int ay) {
		this.pressed = pressed;
		if (hasOffset) {
			hasPressOffset = true;
			pressOffsetX = ax;
			pressOffsetY = ay;
		} else {
			hasPressOffset = false;
		}
	}

	public void setPointer(int x, int y) {
		this.pointerX = x;
		this.pointerY = y;
		// The position is clamped to the clip rectangle, edges included. E.g. clip (10, 10, 100,
		// 50) with x = 200 gives x = 110.
		if (boundsLimited) {
			if (x < clipLeft) {
				x = clipLeft;
			}
			if (y < clipTop) {
				y = clipTop;
			}
			if (x > clipLeft + clipWidth) {
				x = clipLeft + clipWidth;
			}
			if (y > clipTop + clipHeight) {
				y = clipTop + clipHeight;
			}
		}
		setPosition(x, y);
	}

	@Override
	public void setText(String txt) {
		// The text goes to the descendant TextHolders and is also stored as the name that getText
		// returns; it is separate from the label.
		setNameRecursive(this, txt);
		name = txt;
	}

	public void setAnimated(boolean val) {
		animated = val;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean containsPoint2(int ax, int ay) {
		// A polygon layout, if set, replaces the rectangular bounds test.
		return layout != null ? layout.containsPoint(ax, ay)
				: (ax >= 0 && ay >= 0 && ax < width && ay < height);
	}

	public void setPressedAnimated(boolean pressed) {
		setPressed(pressed, false, 0, 0);
	}

	public boolean isAnimated() {
		return animated;
	}

	public void setFocused(boolean focus) {
		hovered = focus;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void setDisplayActive(boolean val) {
		setDisplayMode(val ? CursorType.ACTIVE : CursorType.INACTIVE);
	}

	public boolean isDirty() {
		return dirty;
	}


	private Widget currentImage;

	@SuppressWarnings("deprecation")
	public void updateImage(boolean classImage) {
		// Builds a translucent marker (value 180) on the parent at this group's bounds and on top,
		// after destroying any earlier one. Green means enabled, red disabled, and blue hidden,
		// which overrides red.
		if (classImage) {
			if (currentImage != null) {
				Widget.destroy(currentImage);
				currentImage = null;
			}

			ColorValue color = ColorValue.GREEN;
			if (!isEnabled()) {
				color = ColorValue.RED;
			}
			if (isHidden()) {
				color = ColorValue.BLUE;
			}
			if (layout != null) {
				int[] xp = layout.getXs();
				int[] yp = layout.getYs();

				// If the polygon's x and y arrays are missing or differ in length, no marker is
				// created.
				if (xp != null && yp != null && xp.length == yp.length) {
					// interleave the x and y coordinates
					int[] vertices = new int[xp.length * 2];
					// Vertices are interleaved as x0, y0, x1, y1, and so on.
					int index = 0;
					for (int i = 0; i < xp.length; i++) {
						vertices[index++] = xp[i];
						vertices[index++] = yp[i];
					}
					VectorGroup vr =
							new VectorGroup(getParent(), x, y, width,
									height);
					vr.addPolygon(vertices, new ColorValue[] { color },
							null, 180);
					currentImage = vr;
				} // else do nothing
			} else {
				// fill the bounds with the color
				ColorBox cb = new ColorBox(getParent(), x, y, width, height, color);
				cb.setValue(180);
				currentImage = cb;
			}
			if (currentImage != null) {
				currentImage.setOnTop(true);
			}
		} else {
			Widget.destroy(currentImage);
			currentImage = null;
		}
	}


	public boolean hasPressOffsetFlag() {
		return hasPressOffset;
	}

	public int getPressOffsetX() {
		return pressOffsetX;
	}

	public int getPressOffsetY() {
		return pressOffsetY;
	}

	public boolean isBoundsLimited() {
		return boundsLimited;
	}

	public int getClipLeft() {
		return clipLeft;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public String getLabel() {
		return label; // buttontext oder buttonlabel
	}

	@Override
	public String getText() {
		return name;
	}

	public void resetStates() {
		if (stateIndices == defaultStateIndices) {
			stateIndices = new int[defaultStateIndices.length];
		}
		// Every slot becomes -1, which hides all tiles until new indices are set.
		for (int i = 0; i < defaultStateIndices.length; i++) {
			stateIndices[i] = -1;
		}
	}

	public void updateSize() {
		// Starts from the current size, so the group only ever grows to cover its children and
		// never shrinks.
		int maxX = width;
		int maxY = height;
		for (int i = 0; i < this.getChildCount(); i++) {
			Widget child = this.getChild(i);
			int rt = child.getX() + child.getWidth() + 0;
			if (rt > maxX) {
				maxX = rt;
			}
			int rb = child.getY() + child.getHeight() + 0;
			if (rb > maxY) {
				maxY = rb;
			}
		}
		// After resizing, the tiles are shown for the state not pressed and not focused.
		onPositionChanged(maxX, maxY);
		updateStateIndex(false, false);
	}

	protected void onActivate() {
		active = true;
		for (int i = 0; i < listeners.size(); i++) {
			((ItemEventListener) listeners.elementAt(i)).onAttached(this);
		}
	}

	protected void onDeactivate() {
		active = false;
		for (int i = 0; i < listeners.size(); i++) {
			((ItemEventListener) listeners.elementAt(i)).onDetached(this);
		}
	}

	protected void onHover() {
		for (int i = 0; i < listeners.size(); i++) {
			((ItemEventListener) listeners.elementAt(i)).onShown(this);
		}
	}

	protected void onRelease() {
		for (int i = 0; i < listeners.size(); i++) {
			((ItemEventListener) listeners.elementAt(i)).onFocusGained(this);
		}
	}

	/**
	 * Item listeners are notified first, then the item callbacks.
	 */
	protected void onClick() {
		for (int i = 0; i < listeners.size(); i++) {
			((ItemEventListener) listeners.elementAt(i)).onItemClicked(this);
		}
		for (int i = 0; i < actionListeners.size(); i++) {
			((ItemCallback) actionListeners.elementAt(i)).onItemReady(this);
		}
	}

	protected void onEnter() {
		for (int i = 0; i < listeners.size(); i++) {
			((ItemEventListener) listeners.elementAt(i)).onHidden(this);
		}
	}

	public Object getUserData() {
		return userData;
	}
}
