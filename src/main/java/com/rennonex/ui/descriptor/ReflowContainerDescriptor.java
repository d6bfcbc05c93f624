/*
 * Describes a FlowLayout container whose children are other descriptors, and can copy its
 * explicitly set options onto another ReflowContainerDescriptor. Size, offset, children and
 * visibility come from BaseLayout. createElement builds the view and passes it to drawAll with the
 * context. It then sets direction, alignments, selected index, auto-resize and padding, calls
 * setReverse only for right-to-left contexts, and lays the children out last. Each option here has
 * its own set flag, so applyTo copies only options that were set.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.FlowLayout;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Widget;

public class ReflowContainerDescriptor extends BaseLayout implements
	Applicable {

    protected boolean highlighted;

    private int alignment;

    protected boolean clipped;

    protected boolean paddingSet;

    protected int paddingLeft;

    protected int paddingTop;

    protected int paddingRight;

    protected int paddingBottom;

    private VAlign strokePaint;
    private HAlign fillPaint;
    private boolean strokePaintSet;
    private boolean alignmentSet;
    private boolean fillPaintSet;
    protected boolean clippedSet;
    private boolean highlightSet;

    protected ReflowContainerDescriptor() {
	super();
	this.overrideWidth = -1;
	this.overrideHeight = -1;
	this.highlighted = false;
	this.alignment = -1;
	this.paddingSet = false;
	this.paddingLeft = 0;
	this.paddingTop = 0;
	this.paddingRight = 0;
	this.paddingBottom = 0;
	this.clipped = false;
	this.clippedSet = false;
    }

    public static ReflowContainerDescriptor create() {
	return new ReflowContainerDescriptor();
    }

    public ReflowContainerDescriptor setPadding(int left, int top, int right,
	    int bottom) {
	storePadding(left, top, right, bottom);
	return this;
    }

    public ReflowContainerDescriptor setFillPaint(HAlign fillPaint) {
	this.fillPaint = fillPaint;
	fillPaintSet = true;
	return this;
    }

    public ReflowContainerDescriptor setStrokePaint(VAlign strokePaint) {
	this.strokePaint = strokePaint;
	strokePaintSet = true;
	return this;
    }

    @Override
    public Widget createElement(Container parent,
	    PlaybackContext resourceManager) {
	FlowLayout reflow = (FlowLayout) createView(parent, getWidth(),
		getHeight(), computeWidth(parent), computeHeight(parent));
	drawAll(reflow, resourceManager);

	// highlighted drives setVertical, fillPaint the horizontal alignment and strokePaint the
	// vertical one. Unset alignments reach FlowLayout as null, and an unset alignment index
	// reaches it as -1.
	reflow.setVertical(highlighted);
	reflow.setHorizontalAlign(fillPaint);
	reflow.setVerticalAlign(strokePaint);
	reflow.setSelectedIndex(alignment);
	reflow.setAutoResize(visible);
	reflow.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	// Outside right-to-left contexts setReverse is not called, so clipped has no effect there.
	if (resourceManager.isRtl()) {
	    reflow.setReverse(clipped);
	}
	// layoutChildren comes after drawAll and every setter above, so it runs with the final
	// children and settings.
	reflow.layoutChildren();
	reflow.setTag(angle);
	return reflow;
    }

    /**
     * Subclasses can return a different view here, but createElement casts the result to
     * FlowLayout.
     */
    protected Container createView(Container parent, int startX, int startY,
	    int width, int height) {
	return new FlowLayout(parent, startX, startY, width, height);
    }

    @Override
    public void load(PlaybackContext layoutDTO) {
	initChildren(layoutDTO);
    }

    public ReflowContainerDescriptor addChild3(Descriptor2 dElement) {
	addChild(dElement);
	return this;
    }

    /**
     * Marks padding as set so that applyTo copies all four sides together.
     */
    protected void storePadding(int left, int top, int right, int bottom) {
	paddingSet = true;
	paddingLeft = left;
	paddingTop = top;
	paddingRight = right;
	paddingBottom = bottom;
    }

    public ReflowContainerDescriptor setId(int mode) {
	angle = mode;
	return this;
    }

    /**
     * The argument goes to the inherited setVisible; the clipped field and clippedSet are not
     * changed here.
     */
    public ReflowContainerDescriptor setClipped(boolean clipped) {
	setVisible(clipped);
	return this;

    }

    /**
     * copyTo transfers the inherited state first. Each option then overwrites the target only when
     * its set flag is true, so the target's own value survives otherwise.
     */
    @Override
    public void applyTo(Descriptor2 target) {
	boolean ok = target instanceof ReflowContainerDescriptor;
	Check.check(ok, "Descriptor is no DReflowContainer");
	if (ok) {
	    ReflowContainerDescriptor ref = (ReflowContainerDescriptor) target;
	    copyTo(ref);
	    if (this.highlightSet) {
		ref.highlighted = this.highlighted;
	    }
	    if (fillPaintSet) {
		ref.fillPaint = this.fillPaint;
	    }
	    if (strokePaintSet) {
		ref.strokePaint = this.strokePaint;
	    }
	    if (alignmentSet) {
		ref.alignment = this.alignment;
	    }
	    if (paddingSet) {
		ref.paddingLeft = this.paddingLeft;
		ref.paddingTop = this.paddingTop;
		ref.paddingRight = this.paddingRight;
		ref.paddingBottom = this.paddingBottom;
	    }

	    if (clippedSet) {
		ref.clipped = clipped;
	    }
	}
    }

    public ReflowContainerDescriptor setAlignment(int align) {
	this.alignment = align;
	this.alignmentSet = true;
	return this;
    }

    public ReflowContainerDescriptor setPosition(int smallwidth2, int width2) {
	setSize(smallwidth2, width2);
	return this;
    }

    public ReflowContainerDescriptor setNotHighlighted() {
	this.highlighted = false;
	this.highlightSet = true;
	return this;
    }

    public ReflowContainerDescriptor setMargin(int x, int y) {
	setOffset(x, y);
	return this;
    }

    public ReflowContainerDescriptor setHighlighted() {
	this.highlighted = true;
	this.highlightSet = true;
	return this;
    }

	@Override
	public ReflowContainerDescriptor addChild(Descriptor2 child) {
		super.addChild(child);
		return this;
	}
}
