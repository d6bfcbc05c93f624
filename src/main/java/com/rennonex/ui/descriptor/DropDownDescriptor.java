/*
 * Describes a drop-down list whose size comes from a background texture. load prepares the font
 * and the tiled image. createElement loads the texture and creates a DropDownList with the item
 * vector, font, text, hover and fill colours and padding, then tags it with the layer. equals
 * compares every configurable field on top of the base comparison.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.DropDownList;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Texture;

import java.util.Vector;

public final class DropDownDescriptor extends Descriptor2 {

	final protected Vector items = new Vector();
	/**
	 * The default font is VERDANA at size 100, and setFont restores the same default when it is
	 * given null.
	 */
	protected FontDescriptor font = FontDescriptor.create().setFont(
			FontFace.VERDANA).setSize(100);
	protected ColorValue textColor = ColorValue.GRAY;
	protected ColorValue hoverColor = ColorValue.BLACK;
	protected ImageDescriptor image;
	protected ColorValue borderColor = ColorValue.GRAY;
	protected int paddingX;
	protected int paddingY;

	protected DropDownDescriptor() {

	}

	public static DropDownDescriptor create() {
		return new DropDownDescriptor();
	}

	/**
	 * The two values are stored into posX and posY, which createElement uses as the widget
	 * position.
	 */
	public DropDownDescriptor setSize(int sizeX, int sizeY) {
		posX = sizeX;
		posY = sizeY;
		return this;
	}

	/**
	 * 
	 * @param color the text color
	 * @return this
	 */
	public DropDownDescriptor setTextColor(ColorDescriptor color) {
		Check.check(color != null, "color is null");

		// If execution continues past Check.check with null, the colour falls back to GRAY, the
		// field default.
		if (color == null)
			this.textColor = ColorValue.GRAY;
		else
			this.textColor = color.getColor();
		return this;
	}

	/**
	 * 
	 * @param font the font used to draw the text
	 * @return this
	 */
	public DropDownDescriptor setFont(FontDescriptor font) {
		Check.check(font != null, "fontdescriptor is null");
		if (font == null)
			this.font = FontDescriptor.create().setFont(FontFace.VERDANA)
					.setSize(100);
		else
			this.font = font;
		return this;
	}

	/**
	 * 
	 * @param name the image name of the background image to be used
	 * @return this
	 */
	public DropDownDescriptor setImage(String name) {
		Check.check(name != null, "file is null");
		image = ImageDescriptor.create().setFileName(name);
		return this;
	}

	@Override
	public Widget createElement(Container parent, PlaybackContext ctx) {
		Check.check(image != null, "dropdownimage is not set");
		Texture loadBackgroundImage = image.load(ctx.getResourceManager());
		Check.check(loadBackgroundImage != null
				&& loadBackgroundImage.hasImage(), "image " + image
				+ " wasn't loaded");

		Widget object = null;
		// Without a texture, a plain 10x10 Widget is returned so the caller still gets an
		// element.
		if (loadBackgroundImage == null) {
			object = new Widget(parent, posX, posY, 10, 10);
		} else {
			// Each dimension is the texture size divided by its scale, using integer division,
			// e.g. a 200x120 texture with scale 2 gives a 100x60 list.
			int width = loadBackgroundImage.getWidth() / loadBackgroundImage.getScaleX();
			int height = loadBackgroundImage.getHeight() / loadBackgroundImage.getScaleY(); 
			DropDownList v = new DropDownList(parent, posX, posY,
					width, height, font.toFont(ctx.getResourceManager()), textColor,
					hoverColor, loadBackgroundImage, paddingX, paddingY, 0,
					parent.getHeight(), false);

			object=v;
			v.setItems(items, 0);
			if(borderColor!=null)
			v.setFillColor(borderColor);		
			// The layer index from angle becomes the widget tag; the plain 10x10 fallback gets no
			// tag.
			v.setTag(angle);
		}

		return object;

	}

	/**
	 * 
	 * @param color the hover color
	 * @return this
	 */
	public DropDownDescriptor setHoverColor(ColorDescriptor color) {
		Check.check(color != null, "color is null");
		if (color == null)
			this.hoverColor = ColorValue.BLACK;
		else
			this.hoverColor = color.getColor();
		return this;
	}

	@Override
	public void load(PlaybackContext ctx) {
		font.apply(ctx.getResourceManager());
		Check.check(image != null, "dropdownimage is not set");
		// setTiling is called on the same image descriptor before draw, and createElement later
		// loads its texture from that descriptor.
		image.setTiling(1, 4);
		image.draw(ctx.getResourceManager());

	}

	/**
	 * Two drop-downs are equal when the base comparison holds and colours, items, font, image and
	 * padding all match; the items vectors are compared element by element.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof DropDownDescriptor))
			return false;
		DropDownDescriptor other = (DropDownDescriptor) obj;
		if (hoverColor == null) {
			if (other.hoverColor != null)
				return false;
		} else if (!hoverColor.equals(other.hoverColor))
			return false;
		if (items == null) {
			if (other.items != null)
				return false;
		} else if (!items.equals(other.items))
			return false;
		if (font == null) {
			if (other.font != null)
				return false;
		} else if (!font.equals(other.font))
			return false;
		if (textColor == null) {
			if (other.textColor != null)
				return false;
		} else if (!textColor.equals(other.textColor))
			return false;
		if (image == null) {
			if (other.image != null)
				return false;
		} else if (!image.equals(other.image))
			return false;
		if (borderColor == null) {
			if (other.borderColor != null)
				return false;
		} else if (!borderColor.equals(other.borderColor))
			return false;
		if (paddingX != other.paddingX)
			return false;
		if (paddingY != other.paddingY)
			return false;
		return true;
	}

}
