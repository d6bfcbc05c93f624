/*
 * Holds an ordered list of child descriptors plus layout settings and turns them into widgets
 * inside a Container. Setters either record a has-flag or replace a -1 or null sentinel, and
 * copyTo transfers only values marked that way, so one layout can be merged onto another. draw
 * applies scale, creates the chosen children, then sets the tag, background and hidden state on
 * the container. The id-based methods match a child's angle field and descend into nested
 * BaseLayout children.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;

import java.util.Vector;

/**
 * Base class for descriptors that lay out child descriptors.
 */
public abstract class BaseLayout extends Descriptor2 {

    /**
     * When true, draw calls fitToChildren after each child element is created.
     */
    protected boolean visible;
    protected ColorTransform background;
    private boolean hasFlag;
    /**
     * May hold null entries, which the drawing, loading and id-based loops skip; those loops cast
     * each element to Descriptor2.
     */
    protected final Vector children;
    private boolean hasEnabled;
    private boolean hasScale;
    /**
     * copyTo clears the target's children before appending these, so a layout that was cleared and
     * refilled replaces the target's list, while one that was only added to appends to it.
     */
    private boolean childrenAdded;
    private boolean childrenCleared;
    private boolean hasSize;
    private double scaleX;
    private double scaleY;
    /**
     * -1 means unset; when set, these take precedence in computeWidth and computeHeight and drive
     * the scale in draw.
     */
    private int overrideWidth2;
    private int overrideHeight2;

    protected BaseLayout() {
        overrideWidth = -1;
        overrideHeight = -1;
        overrideWidth2 = -1;
        overrideHeight2 = -1;
        scaleX = 1.0;
        scaleY = 1.0;
        hasSize = false;
        hasFlag = false;
        visible = false;
        background = null;
        hasEnabled = false;
        children = new Vector();
    }

    /**
     * Returns -1 for an empty list, an index past the end or a child that is not a BaseLayout. idx
     * must not be negative, since only the upper bound is checked.
     */
    protected int getChildId(int idx) {
        int id = -1;
        if (children != null && children.size() - 1 >= idx) {
            Object element = children.elementAt(idx);
            if (element instanceof BaseLayout) {
                id = ((BaseLayout) element).angle;
            }
        }
        return id;
    }

    /**
     * @param container
     *            the container
     * @return the width, unscaled from the container unless overridden
     */
    protected int computeWidth(Container container) {
        // With container width 400, scaleX 2.0 and posX 20 this gives 400/2 - 20 = 180, truncated
        // to int. overrideWidth replaces that value, and overrideWidth2 replaces both.
        int widthLeft = overrideWidth == -1 ? (int) (container.getWidth() / container.getScaleX()) - posX : overrideWidth;
        if (overrideWidth2 != -1) {
        	widthLeft = overrideWidth2;
        }
        return widthLeft;
    }

    /**
     * @param container
     *            the container
     * @return the height, unscaled from the container unless overridden
     */
    protected int computeHeight(Container container) {
        // Same rule as computeWidth, using height, scaleY and posY.
        int heightLeft = overrideHeight == -1 ? (int) (container.getHeight() / container.getScaleY()) - posY : overrideHeight;
        if(overrideHeight2 != -1) {
        	heightLeft = overrideHeight2;
        }
        return heightLeft;
    }

    /**
     * Apply modifier by id.
     * 
     * @param id
     *            the id
     * @param modifier
     *            the modifier
     */
    protected Descriptor2 applyModifierById(int id, Applicable modifier) {

        // A matching child gets the modifier but is not searched further; a non-matching
        // BaseLayout is searched recursively, so every match at any depth is changed.
        for (int i = 0, n = children.size(); i < n; i++) {
            Descriptor2 child = (Descriptor2) children.elementAt(i);
            if (child != null) {
                if (child.angle == id) {
                    modifier.applyTo(child);
                } else if (child instanceof BaseLayout) {
                    ((BaseLayout) child).applyModifierById(id, modifier);
                }
                
            }
        }
        return this;
    }

    /**
     * Replace child.
     * 
     * @param id
     *            the element id
     * @param newChild
     *            the new child
     */
    protected Descriptor2 replaceChild(int id, Descriptor2 newChild) {
        for (int i = 0, n = children.size(); i < n; i++) {
            Descriptor2 child = (Descriptor2) children.elementAt(i);
            if (child != null) {
                if (child.angle == id) {
                    // The loop moves on past index i, so newChild is not descended into here;
                    // every child with this id, at any depth, gets the same newChild instance.
                    children.setElementAt(newChild, i);
                } else if (child instanceof BaseLayout) {
                    ((BaseLayout) child).replaceChild(id, newChild);
                }
            }
        }
        return this;
    }
    
    /**
     * Sets the scale information.
     * 
     * @param scaleX
     *            the x scale
     * @param scaleY
     *            the y scale
     */
    protected void setScale(double scaleX, double scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // Marks the scale for copyTo; draw applies it only when it differs from 1.
        this.hasScale = true;
    }

    /**
     * @param width
     * @param height
     */
    protected void setSize(int width, int height) {
        // Width and height are stored in posX and posY, which getWidth and getHeight return and
        // copyTo copies when hasSize is set.
        this.hasSize = true;
        this.posX = width;
        this.posY = height;
    }

    /**
     * Copy to.
     * 
     * @param target
     *            the target
     */
    protected void copyTo(BaseLayout target) {

        // Each value is copied only if it was set here, so unset values leave the target
        // untouched.
        if (overrideWidth != -1) {
            target.overrideWidth = overrideWidth;
        }

        if (overrideHeight != -1) {
            target.overrideHeight = overrideHeight;
        }

        if (hasSize) {
            target.posX = posX;
            target.posY = posY;
        }

        if (background != null) {
            target.background = background;
        }
        
        if (childrenCleared) {
            target.children.clear();
        }

        if (childrenAdded) {
            for (int i = 0; i < children.size(); i++) {
                // Adds the same child instances, so source and target then share them.
                target.children.add(children.get(i));
            }
        }

        if (hasFlag) {
            target.visible = visible;
        }

        if (hasScale) {
            target.scaleX = scaleX;
            target.scaleY = scaleY;
        }

        if (hasEnabled) {
            target.hidden = hidden;
        }

        // Both second overrides are copied together whenever either one is set.
        if((overrideWidth2 != -1) || (overrideHeight2 != -1)) {
        	target.overrideWidth2 = overrideWidth2; 
        	target.overrideHeight2 = overrideHeight2; 
        }
    }

    /**
     * Sets the background color transform.
     * 
     * @param target
     *            the descriptor of the new background, or null for none
     */
    protected void setBackground(TransformDescriptor target) {
        
        // null clears the background; otherwise the transform is read once, at call time.
        if (target == null) {
            background = null;
        } else {
            background = target.getTransform();
        }
    }

    /**
     * Adds the child.
     * 
     * @param table
     *            the table
     */
    protected BaseLayout addChild(Descriptor2 table) {
        children.addElement(table);
        childrenAdded = true; 
        return this;
    }

    /**
     * Removes all children from this layout
     */
    protected void clearChildren() {
        children.clear();
        childrenCleared = true; 
    }

    
    /**
     * Draw.
     * 
     * @param container
     *            the container
     * @param ctx
     *            the ctx
     * @param kind
     *            the index of the child element that should be drawn; sets draw behavior to non-cumulative
     */
    protected void draw(Container container, PlaybackContext ctx, int kind) {
        // A kind in [0, size) draws only that child; -1 or any index past the end draws every
        // child. With three children, kind 1 draws child 1 and kind 3 draws all three.
        boolean exclusive = kind > -1 && kind < children.size();

        if (overrideWidth2 != -1 || overrideHeight2 != -1) {
        	// The scale is the second override divided by the space left in the parent: parent
        	// width 300, posX 0 and overrideWidth2 150 give 0.5.
        	int width = overrideWidth == -1 ? container.getParent().getWidth() - posX : overrideWidth;
        	int height = overrideHeight == -1 ? container.getParent().getHeight() - posY : overrideHeight;
        	container.setScale((double)overrideWidth2 / (double)width, (double)overrideHeight2 / (double)height);
        } else if (scaleX != 1 || scaleY != 1) {
        	container.setScale(scaleX, scaleY);
        }

        if (exclusive) {
            Descriptor2 child = (Descriptor2) children.elementAt(kind);
            if (child != null) {
                child.createElement(container, ctx);
                if ((visible)) {
                	container.fitToChildren();
                }
            }
        } else {
        	// onShow(true) and onShow(false) bracket only the all-children path, with false sent
        	// after the tag, background and hidden state are set.
        	container.onShow(true);

            for (int i = 0; i < children.size(); i++) {
                Descriptor2 child = (Descriptor2) children.elementAt(i);
                if (child != null) {
                    child.createElement(container, ctx);
                    if (visible) {
	                	container.fitToChildren();

                    }

                }
            }
        }

        // The tag carries angle, the id that the id-based methods match.
        container.setTag(angle);
        container.setBackground(background);
        container.setHidden(hidden);

        if (!exclusive) {
        	container.onShow(false);
        }

    }

    /**
     * Draw all.
     * 
     * @param container
     *            the container
     * @param ctx
     *            the ctx
     */
    protected void drawAll(Container container, PlaybackContext ctx) {
    	// Passing -1 selects the all-children path of draw.
    	draw(container, ctx, -1);
    }

    /**
     * Sets the enabled.
     * 
     * @param enable
     *            the enable
     */
    protected void setEnabled(boolean enable) {
        hasEnabled = true;
        // The flag goes straight into hidden, which draw passes to container.setHidden and copyTo
        // copies when hasEnabled is set.
        hidden = enable;
    }

    /**
     * Removes the child by id.
     * 
     * @param id
     *            the element id
     */
    protected Descriptor2 removeChild(int id) {
        for (int i = 0; i < children.size(); i++) {
            Descriptor2 child = (Descriptor2) children.elementAt(i);
            if (child != null) {
                if (child.angle == id) {
                    children.removeElementAt(i);
                    // Stepping back rechecks the element that shifted into slot i, so with [a(5),
                    // b(5), c] and id 5 both a and b are removed.
                    i--;
                } else if (child instanceof BaseLayout) {
                    ((BaseLayout) child).removeChild(id);
                }
            }
        }
        return this;
    }

    protected void setOffset(int x, int y) {
        // These replace the container-derived size in computeWidth, computeHeight and the scale in
        // draw, and copyTo copies them.
        this.overrideWidth = x;
        this.overrideHeight = y;
    }


    protected void initChildren(PlaybackContext ctx) {
        for (int i = 0; i < children.size(); i++) {
            Descriptor2 child = (Descriptor2) children.elementAt(i);
            if (child != null) {
                // Loads direct children only; any deeper loading depends on each child's own load.
                child.load(ctx);
            }
        }
    }

    protected void setVisible(boolean b) {
        hasFlag = true;
        visible = b;
    }

	protected int getWidth() {
		return posX;
	}

	protected int getHeight() {
		return posY;
	}

	/**
	 * Passing -1 for both unsets them.
	 */
	protected void setOverrideSize(int overrideWidth,int overrideHeight){
		overrideWidth2 = overrideWidth;
		overrideHeight2 = overrideHeight;
	}
    
}
