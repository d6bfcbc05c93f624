/*
 * Describes a multi-state button and builds it as a StatefulGroup. load requests the button image
 * tiled into one column of rows, one row per frame or per image-array entry, and also loads the
 * first child. createElement fetches that texture by file name. Without a child it adds the image
 * tiles directly; with a text-area child it creates one label per row, each carrying an icon tile
 * from the same image. applyTo overlays the settings set here onto another button descriptor.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.Texture;

public class ButtonDescriptor extends BaseLayout implements Applicable
{
	protected ImageArrayDescriptor	images;
	protected PolygonDescriptor		action;
	protected ColorValue			upImage;
	protected ColorValue			downImage;
	protected ColorValue			hoverImage;
	protected ImageDescriptor		buttonImage;
	protected String				text;
	protected boolean				enabled;
	protected SoundDescriptor		sounds;
	protected int					borderStyle;
	protected int					borderTop;
	protected int					borderBottom;
	protected int					borderSide;
	/**
	 * Row count used when no image array is set; the no-argument constructor passes 4.
	 */
	private final int				frameCount;
	/**
	 * These flags decide what applyTo copies. setOffset4 sets hasOffset and setChildren sets
	 * hasChildren.
	 */
	private boolean					hasOffset;
	private boolean					hasChildren;
	private boolean					hasTextOffset;
	private boolean					hasSounds;
	private boolean					hasEnabled2;

protected ButtonDescriptor()
{
	this(4);
}

protected ButtonDescriptor(int frameCount)
{
	this.frameCount = frameCount;
	hasOffset = false;
	hasTextOffset = false;
	borderStyle = -1;
	images = null;
	action = null;
	upImage = null;
	downImage = null;
	hoverImage = null;
	buttonImage = null;
	text = null;
	hasEnabled2 = false;
	enabled = true;
	sounds = null;
	hasSounds = false;
}

public static ButtonDescriptor create()
{
	return new ButtonDescriptor();
}

public ButtonDescriptor setImages(ImageArrayDescriptor images)
{
	this.images = images;
	return this;
}

public ButtonDescriptor setHoverColor(ColorDescriptor hover)
{
	if (hover == null)
	{
		hoverImage = null;
	}
	else
	{
		hoverImage = hover.getColor();
	}
	return this;
}

public ButtonDescriptor setColors(ColorDescriptor up, ColorDescriptor down)
{
	if (up == null)
	{
		upImage = null;
	}
	else
	{
		upImage = up.getColor();
	}
	if (down == null)
	{
		downImage = null;
	}
	else
	{
		downImage = down.getColor();
	}
	return this;
}

public ButtonDescriptor setButtonImage(ImageDescriptor image)
{
	Check.check(image != null, "image is null");
	buttonImage = image;
	return this;
}

public ButtonDescriptor setAction(PolygonDescriptor action)
{
	this.action = action;
	return this;
}

public ButtonDescriptor setImageFile(String file)
{
	Check.check(file != null, "file is null");
	buttonImage = ImageDescriptor.create().setFileName(file);
	return this;
}

@Override
public Widget createElement(Container parent, PlaybackContext context)
{
	LayoutKind[] imageIndices = images != null ? images.getImages() : null;
	// With an image array of 3 entries rowCount is 3; without an array it is frameCount.
	int rowCount = imageIndices == null ? frameCount : imageIndices.length;

	Texture texture = buttonImage != null ? buttonImage.load(context.getResourceManager()) : null;

	StatefulGroup button = newState(parent, posX, posY, context);

	if (text != null)
	{
		button.setLabel(context.expand(text));
	}
	// A borderStyle of -1 means no clip border. Any other value turns on pressed animation and
	// sets the clip from the four border fields.
	if (borderStyle != -1)
	{
		button.setPressedAnimated(true);
		button.setClipRect(borderStyle, borderTop, borderBottom, borderSide);
	}

	Descriptor2 child = getChild();
	// Without a child the button is made only of image tiles. With no image array the whole set is
	// added; otherwise each tile gets the state given by its array entry.
	if (child == null)
	{
		if (texture != null)
		{
			Check.check(texture.hasImage(), "image " + buttonImage + " wasn't loaded");
			if (imageIndices == null)
			{
				button.addTilesFromSet(texture);
			}
			else
			{
				button.addTilesWithStates(texture, imageIndices);
			}
		}
	}
	else
	{
		Check.check(child instanceof TextAreaDescriptor || child instanceof DynamicTextAreaDescriptor, "text must be of type DTextArea oder DDynamicTextArea");
		Check.check(texture != null, "no image set for the button");
		Check.check(texture != null && texture.hasImage(), "image " + buttonImage + " wasn't loaded");

		// After the checks, a button that has a child but no texture yields a plain 10 by 10
		// Widget at the button position instead of a StatefulGroup.
		if (texture == null)
			return new Widget(parent, posX, posY, 10, 10);

		int width = texture.getWidth();
		// Height of one row is the texture height divided by its vertical scale.
		int height = texture.getHeight() / texture.getScaleY();

		button.onPositionChanged(width, height);
		button.addTiles(width, height, rowCount);

		// create the labels
		SpacedLabel firstLabel = null;

		// The child gets the tile size as its position and a zero size once, before the loop, so
		// every row's label is built from the same settings.
		if (child instanceof TextAreaDescriptor)
		{
			((TextAreaDescriptor)child).setPosition2(width, height);
			((TextAreaDescriptor)child).setSize6(0, 0);
		}
		else
		{
			((DynamicTextAreaDescriptor)child).setPosition(width, height);
			((DynamicTextAreaDescriptor)child).setBounds(0, 0);
		}

		// Creates one label per row inside that row's container from button.getChild(index). Rows
		// whose array entry is null keep their current state index.
		for (int index = 0; index < rowCount; index++)
		{
			// set proper image
			if (imageIndices != null && imageIndices[index] != null)
			{
				button.setStateIndex(imageIndices[index], index);
			}
			firstLabel = (SpacedLabel)child.createElement((Container)button.getChild(index), context);

			// only the first state gets the configured colors
			if (imageIndices == null && index == LayoutKind.ZERO.getValue() || imageIndices != null && imageIndices[index] == LayoutKind.ZERO)
			{
				// The rule above works in two ways. Without an array it matches the row whose
				// index equals ZERO's value. With an array it matches the row whose entry is ZERO,
				// wherever that row sits.
				if (upImage != null)
				{
					firstLabel.setColor(upImage);
				}
				if (downImage != null)
				{
					// downImage is passed together with the current gap, and hoverImage together
					// with the current offsets, so spacing and position stay as created.
					firstLabel.setGap(firstLabel.getGap(), downImage);
				}
				if (hoverImage != null)
				{
					firstLabel.setOffset(firstLabel.getOffsetX(), firstLabel.getOffsetY(), hoverImage);
				}
			}

			// add icon
			ImageDescriptor2.create().setImage(buttonImage).setRepeat(0, index).createElement(firstLabel.getContentView(), context);
		}
		// After the loop, firstLabel holds the last row's label, and its text becomes the button
		// label. It is null when rowCount is 0.
		if (firstLabel != null)
			button.setLabel(firstLabel.getText());

	}

	if (action != null)
	{
		button.setLayout(action.toPolygon());
	}
	// enabled drives setAnimated, and the value from setOrder, kept in angle, becomes the tag.
	button.setAnimated(enabled);
	button.setTag(angle);
	button.setHidden(hidden);
	if (sounds != null)
	{
		// With sounds set, each click plays the sound resolved by SoundDescriptor.createSound.
		button.addListener(new PlayOnFinishListener(sounds.createSound(context), context.getSoundPlayer()));
	}

	return button;
}

/**
 * Factory for the group, which subclasses can override to supply another StatefulGroup.
 */
protected StatefulGroup newState(Container parent, int posX, int posY, PlaybackContext context)
{
	return new StatefulGroup(parent, posX, posY);
}

@Override
public void load(PlaybackContext context)
{
	Descriptor2 child = getChild();

	LayoutKind[] image = null;
	if (images != null)
		image = images.getImages();
	// The sound is fetched here through playDefault, before the image is requested.
	if (sounds != null)
		sounds.playDefault(context);
	Check.check(buttonImage != null, "buttonimage is not set");
	// The tiling must match the row count that createElement uses: one column and, for the default
	// frameCount, 4 rows.
	buttonImage.setTiling(1, image == null ? frameCount : image.length);
	buttonImage.draw(context.getResourceManager());

	if (child != null)
	{
		child.load(context);
	}
}

/**
 * Replaces all children with the given one, or with none for null. Setting hasChildren makes
 * applyTo replace the target's children even when this list is empty.
 */
public ButtonDescriptor setChildren(Descriptor2 text)
{
	hasChildren = true;
	children.setSize(0);
	if (text != null)
	{
		children.addElement(text);
	}
	return this;
}

public ButtonDescriptor setText(String text)
{
	this.text = text;
	return this;
}

public ButtonDescriptor setOrder(int order)
{
	angle = order;
	return this;
}

/**
 * Copies onto another ButtonDescriptor only what is set here: non-null references, a borderStyle
 * other than -1, and fields whose has-flag is true.
 */
@Override
public void applyTo(Descriptor2 des)
{
	boolean isType = des instanceof ButtonDescriptor;
	Check.check(isType, "Descriptor is no Button");
	if (isType)
	{
		ButtonDescriptor button = (ButtonDescriptor)des;
		if (hasOffset)
		{
			button.posX = posX;
			button.posY = posY;
		}
		if (buttonImage != null)
		{
			button.buttonImage = buttonImage;
		}
		if (hasChildren)
		{
			button.children.clear();
			for (int i = 0; i < children.size(); i++)
			{
				button.children.add(children.get(i));
			}
		}
		if (text != null)
		{
			button.text = text;
		}
		if (borderStyle != -1)
		{
			button.borderStyle = borderStyle;
			button.borderTop = borderTop;
			button.borderBottom = borderBottom;
			button.borderSide = borderSide;
		}
		if (upImage != null)
		{
			button.upImage = upImage;
		}
		if (downImage != null)
		{
			button.downImage = downImage;
		}
		if (hoverImage != null)
		{
			button.hoverImage = hoverImage;
		}
		if (images != null)
		{
			button.images = images;
		}
		if (hasEnabled2)
		{
			button.enabled = enabled;
		}
		if (action != null)
		{
			button.action = action;
		}
		// hasTextOffset decides whether hidden is copied.
		if (hasTextOffset)
		{
			button.hidden = hidden;
		}
		if (hasSounds)
		{
			button.sounds = sounds;
		}
	}
}

/**
 * Sets the position and marks it for copying in applyTo.
 */
public ButtonDescriptor setOffset4(int x, int y)
{
	hasOffset = true;
	posX = x;
	posY = y;
	return this;
}

protected Descriptor2 getChild()
{
	return children.size() > 0 ? (Descriptor2)children.elementAt(0) : null;
}
}
