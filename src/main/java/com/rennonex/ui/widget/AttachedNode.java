/*
 * Widget that shows a TimelineNode's current frame elsewhere: the constructor adds it to that
 * node's child list, draw asks the node to render its frame here with this widget's own size,
 * flips and alpha, and removal takes it back out of the list.
 */
package com.rennonex.ui.widget;

public final class AttachedNode extends Widget implements PositionListener, IntProperty
{
    TimelineNode parent;
    private int alpha;
    private boolean flipX;
    private boolean flipY;

    @Override
    public int getValue()
    {
        return alpha;
    }

    @Override
    public void setValue(final int value)
    {
        // Repaints only on a real change; alpha starts at 255.
        if (alpha != value)
        {
            alpha = value;
            invalidate();
        }
    }

    @Override
    protected void removeAt(final int last, final boolean wasHidden)
    {
        super.removeAt(last, wasHidden);
        // Leaves the node's child list after its own removal, so the node's stop and advance stop
        // invalidating it.
        parent.removeChild(this);
    }

    public AttachedNode(final Container container, final int x, final int y, final TimelineNode parent)
    {
        this(container, x, y, parent.getWidth(), parent.getHeight(), parent);
    }

    @Override
    void draw(final Canvas2 canvas, final int parentX, final int parentY, final ColorTransform color, final Renderer renderer)
    {
        if (parent != null)
        {
            // A flip is sent as a negative size, e.g. width 40 with flipX gives -40.
            parent.drawFrame(canvas, parentX, parentY, flipX ? -width : width, flipY ? -height : height, color, alpha, renderer);
        }
    }

    public void setFlipX(final boolean flip)
    {
        flipX = flip;
        invalidate();
    }

    public TimelineNode getParent2()
    {
        // Null unless the parent node is still attached.
        return parent != null && parent.isAttached() ? parent : null;
    }

    public AttachedNode(final Container container, final int x, final int y, final int w, final int h, final TimelineNode parent)
    {
        super(container, x, y, w, h);

        this.parent = parent;
        alpha = 255;
        flipX = false;
        flipY = false;
        parent.addChild(this);
    }

    public void setFlipY(final boolean flip)
    {
        flipY = flip;
        invalidate();
    }

    @Override
    public void onPositionChanged(final int w, final int h)
    {
        if (width != w || height != h)
        {
            invalidate();
            width = w;
            height = h;
            invalidate();
        }
    }
}
