/*
 * Describes a filled colour rectangle and creates a ColorBox for it, sized to the parent unless an
 * override size was set. Flags record which values were set explicitly, so applyTo copies only
 * those onto another ColorAreaDescriptor. equals compares the colour index and colour on top of
 * the base comparison.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.ColorBox;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

public final class ColorAreaDescriptor extends Descriptor2 implements
		Applicable {
	/**
	 * -1 marks an unset width, height or colour index, and CYAN is the fallback colour.
	 */
	protected ColorAreaDescriptor() {
		overrideWidth = -1;
		overrideHeight = -1;
		colorIndex = -1;
		color = ColorValue.CYAN;
		sizeSet = false;
		colorSet = false;
	}

	public static ColorAreaDescriptor create() {
		return new ColorAreaDescriptor();
	}

	/**
	 * 
	 * @param index index of the layer to be drawn on
	 * @return this
	 */
	public ColorAreaDescriptor setLayer(int index) {
		angle = index;
		return this;
	}

	private boolean sizeSet;
	private boolean colorSet;

	/**
	 * Stores the values into posX and posY and sets sizeSet, which applyTo checks before copying
	 * them.
	 */
	public ColorAreaDescriptor setPosition(int width, int height) {
		posX = width;
		posY = height;
		sizeSet = true;
		return this;
	}

	/**
	 * 
	 * @param color the color used to fill the area
	 * @return this
	 */
	public ColorAreaDescriptor setColor(ColorDescriptor color) {		
		Check.check(color != null,
		"color is null");

		// If execution continues after Check.check with a null argument, the colour falls back to
		// CYAN; colorSet becomes true either way.
		if(color == null){
			this.color = ColorValue.CYAN;			
		} else
			this.color = color.getColor();
		
		colorSet = true;
		return this;
	}

	public ColorAreaDescriptor setColorIndex(AlphaDescriptor index) {
		// A null argument resets the index to -1, which createElement reads as no value to set.
		if(index==null)
			colorIndex = -1;
		else	
			colorIndex = index.getAlpha();
		
		return this;
	}

	protected int colorIndex;
	protected ColorValue color = ColorValue.CYAN;

	@Override
	public Widget createElement(Container parent, PlaybackContext ctx) {
		ColorBox colorbox;
		// -1 takes the parent's size, e.g. a 320x240 parent with no override gives a 320x240 box.
		int width = (overrideWidth == -1 ? parent.getWidth() : overrideWidth);
		int height = (overrideHeight == -1 ? parent.getHeight() : overrideHeight);
		colorbox = new ColorBox(parent, posX, posY, width, height, color);
		if (colorIndex != -1)
			colorbox.setValue(colorIndex);
		colorbox.setTag(angle);
		return colorbox;
	}

	public ColorAreaDescriptor setSize(int x, int y) {
		overrideWidth = x;
		overrideHeight = y;
		return this;
	}

	@Override
	public void applyTo(Descriptor2 other) {
		boolean hasDefaultType = (other instanceof ColorAreaDescriptor);
		Check.check(hasDefaultType, "Descriptor is no DColorArea");
		if (hasDefaultType) {
			ColorAreaDescriptor desc = (ColorAreaDescriptor) other;
			// Only values other than -1 are copied, so a -1 override on this descriptor never
			// clears one on desc.
			if (overrideWidth != -1)
				desc.overrideWidth = overrideWidth;
			if (overrideHeight != -1)
				desc.overrideHeight = overrideHeight;
			if(colorIndex!=-1)
				desc.colorIndex = colorIndex;
			if(sizeSet){
				desc.posX = posX;
				desc.posY = posY;				
			}
				
			if(color!=null && colorSet)
				desc.color = this.color;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof ColorAreaDescriptor))
			return false;
		ColorAreaDescriptor other = (ColorAreaDescriptor) obj;
		if (colorIndex != other.colorIndex)
			return false;
		if (color == null) {
			if (other.color != null)
				return false;
		} else if (!color.equals(other.color))
			return false;
		return true;
	}

}
