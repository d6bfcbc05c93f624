/*
 * Describes a cycling symbol highlight and turns that description into a CyclingHighlight widget.
 * Chained setters fill the fields, and load asks the glyph builder to fetch its resources through
 * the context's resource manager. createElement checks the fade time, derives a size from the grid
 * geometry unless one was given, and passes glyph images, duration, fade time, geometry, timer and
 * offsets to the widget. applyTo merges this descriptor into another one, copying only values
 * whose flag is set or which are non-null, so a partial descriptor can act as an overlay on a full
 * one.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.highlight.CyclingHighlight;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

public final class DSymbolHighlightImage extends Descriptor2 implements Applicable
{

	private int offsetX;
	private int offsetY;

	private GridBuilder anchor;
	private CharGlyphBuilder valueSource;
	private boolean outlined;
	private ColorTransform strokePaint;
	private int duration;
	private int fadeTime;
	private boolean filled;
	/**
	 * Flags record which values were set explicitly; applyTo copies a flagged value and leaves the
	 * target's own value when the flag is false.
	 */
	private boolean sizeSet, positionSet, durationSet, fadeTimeSet, outlinedSet, filledSet, offsetSet;

	protected DSymbolHighlightImage()
	{
		// -1 in overrideWidth means no explicit size, so createElement derives it from the grid
		// geometry; fadeTime -1 passes the fade check for the default duration of 1000.
		overrideWidth = overrideHeight = -1;
		duration = 1000;
		fadeTime = -1;
		filled = true;
		sizeSet = positionSet = durationSet = fadeTimeSet = outlinedSet = filledSet = offsetSet = false;
	}

	public static DSymbolHighlightImage create()
	{
		return new DSymbolHighlightImage();
	}

	@Override
	public Widget createElement(Container parent, PlaybackContext context)
	{
		// Integer division applies here: with duration 1000 the fade time may be at most 500, with
		// duration 999 at most 499.
		Check.check(fadeTime <= duration / 2, "fadeInOuttime has to be less or equal to duration/2! (fadeInOuttime set: " + fadeTime + ", duration: " + duration + ")");
		// anchor and valueSource must be set before this call, since both are dereferenced without
		// a null test.
		ReelGeometry currentGeometry = anchor.build();
		int currentSymbolWidth;
		int currentSymbolHeight;
		// Without an explicit size, width is the anchor at the last index (count - 1) plus offset
		// and height the boundary at the last index (step - 1) plus margin; for example, an anchor
		// of 400 and an offset of 100 give a width of 500. Only overrideWidth is tested, so an
		// explicit size always uses both override values.
		if (overrideWidth == -1) {
			currentSymbolWidth = currentGeometry.getAnchor(currentGeometry.count - 1) + currentGeometry.offset;
			currentSymbolHeight = currentGeometry.getBoundary(currentGeometry.step - 1) + currentGeometry.margin;
		} else {
			currentSymbolWidth = overrideWidth;
			currentSymbolHeight = overrideHeight;
		}
		// The geometry is built a second time for the widget, apart from the instance used for
		// sizing above.
		CyclingHighlight highlight = new CyclingHighlight(parent, posX, posY, currentSymbolWidth, currentSymbolHeight,
				valueSource.buildImages(context.getResourceManager()), duration, fadeTime, anchor.build(), context.getTimer(), offsetX, offsetY);
		highlight.setTag(angle);
		// outlined drives the reversed mode, and filled, true by default, drives the animation
		// flag.
		highlight.setReversed(outlined);
		highlight.setAnimate(filled);
		highlight.setTransform(strokePaint);
		return highlight;
	}

	public DSymbolHighlightImage setLayer(int layer)
	{
		this.angle = layer;
		return this;
	}

	/**
	 * Stores the values as the widget position posX and posY; the explicit width and height come
	 * from setPosition instead.
	 */
	public DSymbolHighlightImage setSize(int x, int y)
	{
		this.posX = x;
		this.posY = y;
		sizeSet = true;
		return this;
	}

	public DSymbolHighlightImage setStrokePaint(ColorTransform newPaint)
	{
		this.strokePaint = newPaint;
		return this;
	}

	public DSymbolHighlightImage setAnchor(GridBuilder anchorBuilder)
	{
		this.anchor = anchorBuilder;
		return this;
	}

	public DSymbolHighlightImage setValueSource(CharGlyphBuilder glyphBuilder)
	{
		this.valueSource = glyphBuilder;
		return this;
	}

	@Override
	public void load(PlaybackContext context)
	{
		if (valueSource != null) {
			valueSource.loadResources(context.getResourceManager());
		}
	}

	public DSymbolHighlightImage setDuration(int ms)
	{
		this.duration = ms;
		durationSet = true;
		return this;
	}

	/**
	 * Stores the explicit width and height that createElement uses in place of the
	 * geometry-derived size.
	 */
	public DSymbolHighlightImage setPosition(int x, int y)
	{
		this.overrideWidth = x;
		this.overrideHeight = y;
		positionSet = true;
		return this;
	}

	public DSymbolHighlightImage setOffset(int ofsX, int ofsY)
	{
		this.offsetX = ofsX;
		this.offsetY = ofsY;
		offsetSet = true;
		return this;
	}
	
	/**
	 * Each value is copied only when its flag is set or it is non-null, so unset values here never
	 * overwrite the target.
	 */
	@Override
	public void applyTo(Descriptor2 other)
	{
		// The instanceof test keeps a wrong type away from the cast, whatever Check.check does on
		// failure.
		Check.check(other instanceof DSymbolHighlightImage, "Descriptor is no DSymbolHighlightImage");
		if (other instanceof DSymbolHighlightImage) {
			DSymbolHighlightImage otherHighlightImage = (DSymbolHighlightImage) other;
			if (sizeSet) {
				otherHighlightImage.posX = posX;
				otherHighlightImage.posY = posY;
			}
			if (positionSet) {
				otherHighlightImage.overrideWidth = overrideWidth;
				otherHighlightImage.overrideHeight = overrideHeight;
			}
			if (durationSet) {
				otherHighlightImage.duration = duration;
			}
			if (fadeTimeSet) {
				otherHighlightImage.fadeTime = fadeTime;
			}
			if (outlinedSet) {
				otherHighlightImage.outlined = outlined;
			}
			if (filledSet) {
				otherHighlightImage.filled = filled;
			}
			if (offsetSet) {
				otherHighlightImage.offsetX = offsetX;
				otherHighlightImage.offsetY = offsetY;
			}
			if (anchor != null) {
				otherHighlightImage.anchor = anchor;
			}
			if (valueSource != null) {
				otherHighlightImage.valueSource = valueSource;
			}
			if (strokePaint != null) {
				otherHighlightImage.strokePaint = strokePaint;
			}
		}
	}

	/**
	 * Equality covers the base class state plus offsets, duration, anchor and value source; fade
	 * time, the flags, outlined, filled and stroke paint do not take part.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		if (!(obj instanceof DSymbolHighlightImage)) {
			return false;
		}
		DSymbolHighlightImage other = (DSymbolHighlightImage) obj;
		if (offsetX != other.offsetX) {
			return false;
		}
		if (offsetY != other.offsetY) {
			return false;
		}
		if (duration != other.duration) {
			return false;
		}
		if (anchor == null) {
			if (other.anchor != null) {
				return false;
			}
		} else if (!anchor.equals(other.anchor)) {
			return false;
		}
		if (valueSource == null) {
			if (other.valueSource != null) {
				return false;
			}
		} else if (!valueSource.equals(other.valueSource)) {
			return false;
		}
		return true;
	}
}
