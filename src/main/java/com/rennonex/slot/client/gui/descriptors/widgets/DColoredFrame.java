/*
 * Describes a filled, bordered frame and builds a BorderedFrame widget from the stored position,
 * size, border width, colors and corner radius. Setters chain, and a null color descriptor
 * restores the default color.
 */
package com.rennonex.slot.client.gui.descriptors.widgets;

import com.rennonex.slot.client.gui.components.animated.BorderedFrame;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

public final class DColoredFrame extends Descriptor2
{
	private int cornerRadius;
	private int borderWidth;
	private ColorValue fillColor;
	private ColorValue borderColor;

	protected DColoredFrame()
	{
		// Defaults: size taken from the parent, corner radius -1, border width 1, black fill and
		// white border.
		overrideWidth = overrideHeight = -1;
		cornerRadius = -1;
		borderWidth = 1;
		fillColor = ColorValue.BLACK;
		borderColor = ColorValue.WHITE;
	}

	public static DColoredFrame create()
	{
		return new DColoredFrame();
	}

	@Override
	public Widget createElement(Container parent, PlaybackContext context)
	{
		// An unset size (-1) takes the parent's full width or height, whatever posX and posY are.
		int w = overrideWidth == -1 ? parent.getWidth() : overrideWidth;
		int h = overrideHeight == -1 ? parent.getHeight() : overrideHeight;
		BorderedFrame retValue = new BorderedFrame(parent, posX, posY, w, h, borderWidth, fillColor, borderColor, cornerRadius);
		retValue.setTag(angle);
		return retValue;
	}

	public DColoredFrame setLayer(int layer)
	{
		this.angle = layer;
		return this;
	}

	/**
	 * Sets the explicit width and height; -1 falls back to the parent size.
	 */
	public DColoredFrame setSize(int size, int thicknessInt)
	{
		this.overrideWidth = size;
		this.overrideHeight = thicknessInt;
		return this;
	}

	public DColoredFrame setFillColor(ColorDescriptor colorDescriptor)
	{
		if (colorDescriptor == null) {
			this.fillColor = ColorValue.BLACK;
		} else {
			this.fillColor = colorDescriptor.getColor();
		}
		return this;
	}

	public DColoredFrame setBorderWidth(int width)
	{
		this.borderWidth = width;
		return this;
	}

	/**
	 * Sets the widget position posX and posY.
	 */
	public DColoredFrame setPosition(int x, int thicknessInt)
	{
		this.posX = x;
		this.posY = thicknessInt;
		return this;
	}

	public DColoredFrame setBorderColor(ColorDescriptor colorDescriptor)
	{
		if (colorDescriptor == null) {
			this.borderColor = ColorValue.WHITE;
		} else {
			this.borderColor = colorDescriptor.getColor();
		}
		return this;
	}

	public DColoredFrame setCornerRadius(int radius)
	{
		this.cornerRadius = radius;
		return this;
	}
}
