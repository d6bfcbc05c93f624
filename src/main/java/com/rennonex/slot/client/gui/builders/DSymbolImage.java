/*
 * Describes a static symbol highlight and builds a StaticHighlight widget from it, sizing the
 * widget from the grid geometry unless an explicit size was given. Setters chain, load lets the
 * glyph builder fetch its resources, and createElement passes glyph images, duration, geometry and
 * offsets to the widget.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.highlight.StaticHighlight;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

public final class DSymbolImage extends Descriptor2
{
	private int offsetX;
	private int offsetY;

	private GridBuilder anchor;
	private CharGlyphBuilder valueSource;
	private ColorTransform fillPaint;
	private ColorTransform strokePaint;
	private int duration;
	private boolean highlighted;

	protected DSymbolImage()
	{
		// -1 marks the size as unset; highlighting starts off.
		overrideWidth = overrideHeight = -1;
		duration = 1000;
		highlighted = false;
	}

	public static DSymbolImage create()
	{
		return new DSymbolImage();
	}

	@Override
	public Widget createElement(Container parent, PlaybackContext context)
	{
		// anchor and valueSource must be set before this call, as neither is null-checked.
		ReelGeometry currentGeometry = anchor.build();
		int currentSymbolWidth;
		int currentSymbolHeight;
		// Same derivation as the cycling highlight: the last anchor plus offset gives the width,
		// and the last boundary plus margin gives the height.
		if (overrideWidth == -1) {
			currentSymbolWidth = currentGeometry.getAnchor(currentGeometry.count - 1) + currentGeometry.offset;
			currentSymbolHeight = currentGeometry.getBoundary(currentGeometry.step - 1) + currentGeometry.margin;
		} else {
			currentSymbolWidth = overrideWidth;
			currentSymbolHeight = overrideHeight;
		}
		// The widget gets its own freshly built geometry, separate from the one used for sizing.
		StaticHighlight highlight = new StaticHighlight(parent, posX, posY, currentSymbolWidth, currentSymbolHeight, valueSource.buildImages(context.getResourceManager()), duration, anchor.build(), offsetX, offsetY);
		highlight.setTag(angle);
		highlight.setAnimate(highlighted);
		highlight.setTransform(strokePaint);
		highlight.setFallbackTransform(fillPaint);
		return highlight;
	}

	public DSymbolImage setLayer(int layer)
	{
		this.angle = layer;
		return this;
	}

	/**
	 * Sets the explicit width and height rather than the position; -1 restores the
	 * geometry-derived size.
	 */
	public DSymbolImage setPosition(int x, int y)
	{
		this.overrideWidth = x;
		this.overrideHeight = y;
		return this;
	}

	public DSymbolImage setAnchor(GridBuilder anchorBuilder)
	{
		this.anchor = anchorBuilder;
		return this;
	}

	public DSymbolImage setValueSource(CharGlyphBuilder glyphBuilder)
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

	public DSymbolImage setOffset(int ofsX, int ofsY)
	{
		this.offsetX = ofsX;
		this.offsetY = ofsY;
		return this;
	}
}
