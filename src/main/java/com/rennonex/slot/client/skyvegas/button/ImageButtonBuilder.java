/*
 * Configures and builds an image button: fluent setters record the image file, an optional overlay
 * texture, one label descriptor, two colors, a position and a tag value. load() gives the image
 * loader its tiling and preloads the images and the label. createElement() then builds an
 * AnimatedOverlay with one tile per frame and, when a label is set, one label per tile holding the
 * image with that frame's index. The frame count is stateCount, or the length of frameSource's
 * state array when one is set.
 */
package com.rennonex.slot.client.skyvegas.button;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.skyvegas.overlay.AnimatedOverlay;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.Texture;

/**
 * Builds an image button, optionally with a text label per state and an animated overlay.
 */
public final class ImageButtonBuilder extends BaseLayout {
	
	/**
	 * No null check guards it in load or createElement, so setImageFile must run before either.
	 */
	private ImageDescriptor imageLoader;
	private String imageName;
	private int offsetX;
	private int offsetY;
	private int padding;
	private ImageArrayDescriptor frameSource;
	private ImageDescriptor overlayLoader;
	/**
	 * -1 means no clip; any other value makes createElement animate the overlay and call
	 * setClipRect with the offsets and padding.
	 */
	private int frameIndex;
	private ColorValue normalStyle;
	private ColorValue hoverStyle;
	private boolean visible;
	private final int stateCount;
	
	/**
	 * Only this constructor sets these defaults; the one-argument constructor leaves frameIndex at
	 * 0 and visible false.
	 */
	protected ImageButtonBuilder() {
		this(4);
		frameIndex=-1;
		normalStyle=null;
		hoverStyle=null;
		visible=true;
	}
	
	protected ImageButtonBuilder(final int toplevelFrames) {
		stateCount = toplevelFrames;
	}
	
	public static ImageButtonBuilder create() {
		return new ImageButtonBuilder();
	}
	
	/**
	 * Only the first child is ever read, and setChild cuts the list down to the one descriptor it
	 * is given.
	 */
	private Descriptor2 firstChild() {
		return children.size() > 0 ? (Descriptor2) children.elementAt(0) : null;
	}
		
	@Override
	public Widget createElement(Container parent, PlaybackContext ctx) {
		SpacedLabel writer=null;
		LayoutKind[] nstates=(frameSource != null) ? frameSource.getImages() : null;
		// create() without a frameSource gives 4 frames; a frameSource with three states gives 3.
		int nframes=nstates==null?stateCount:nstates.length;
		Texture tximg_dynamic = imageLoader.load(ctx.getResourceManager());
		Texture tximg_overlay = (overlayLoader != null) ? overlayLoader.load(ctx.getResourceManager()) : null;
		AnimatedOverlay ao = new AnimatedOverlay(parent, posX, posY, ctx.getTimer(), tximg_overlay);
		if (imageName != null) {
			ao.setText(imageName);
		}
		if (frameIndex != -1) {
			ao.setAnimated(true);
			ao.setClipRect(frameIndex, offsetX, offsetY, padding);
		}
		Descriptor2 text = firstChild();
		// Without a label the image is added as tiles directly, either plainly or mapped to
		// nstates; with no image the overlay gets no tiles.
		if (text == null) {
			// no childtext
			if (tximg_dynamic != null) {
				Check.check(
						tximg_dynamic.hasImage(), "image "
								+ imageLoader + " wasn't loaded");
				if (nstates==null)
					ao.addTilesFromSet(tximg_dynamic);
				else
					ao.addTilesWithStates(tximg_dynamic, nstates);
			}
		} else {
			Check
					.check(
							(text instanceof TextAreaDescriptor)
									|| (text instanceof DynamicTextAreaDescriptor),
							"text must be of type DTextArea oder DDynamicTextArea");
			Check.check((tximg_dynamic != null), "no image and no text set for the button");
			Check.check(
					tximg_dynamic.hasImage(), "image "
							+ imageLoader + " wasn't loaded");
			int dw = tximg_dynamic.getWidth();
			int dh = tximg_dynamic.getHeight();
			// One frame's height: e.g. 240 / 4 = 60 for a scale of 4; integer division truncates,
			// and a zero scale throws ArithmeticException.
			dh = dh / tximg_dynamic.getScaleY();
			ao.onPositionChanged(dw, dh);
			// Must come before the loop, which fetches the per-frame containers through
			// getChild(i).
			ao.addTiles(dw, dh, nframes);
			if (text instanceof TextAreaDescriptor) {
				((TextAreaDescriptor)text).setPosition2(dw, dh);
				((TextAreaDescriptor)text).setSize6(0, 0);
			} else {
				((DynamicTextAreaDescriptor)text).setPosition(dw, dh);
				((DynamicTextAreaDescriptor)text).setBounds(0, 0);
			}
			for (int i = 0; i < nframes; i++) {
				if (nstates!=null)
					ao.setStateIndex(nstates[i],i);
				// One label per frame is built from the same descriptor; writer keeps the last,
				// whose text becomes the overlay label. The cast throws ClassCastException if
				// another widget type comes back.
				SpacedLabel sl = writer = (SpacedLabel) text.createElement(
						(Container) ao.getChild(i), ctx);
				// Colors go only to the frame for state ZERO, found by index when there are no
				// states and by state value when there are.
				if ( (nstates==null && i==LayoutKind.ZERO.getValue()) || (nstates!=null && nstates[i]==LayoutKind.ZERO) ) {
					// [1st state normal]
					if (normalStyle != null)
						sl.setColor(normalStyle);
					if (hoverStyle != null)
						sl.setGap(sl.getGap(), hoverStyle);
				}
				ImageDescriptor2.create().setImage(imageLoader)
						.setRepeat(0, i).createElement((sl).getContentView(), ctx);
			}
			if (writer != null)
				ao.setLabel(((SpacedLabel) writer).getText());
		}
		ao.setHidden(!visible);
		ao.setTag(angle);
		return ao;
	}
	
	/**
	 * Both arguments are dereferenced at once, so neither may be null.
	 */
	public ImageButtonBuilder setColors(ColorDescriptor norm, ColorDescriptor hover) {
		normalStyle=norm.getColor();
		hoverStyle=hover.getColor();
		return this;
	}
	
	public ImageButtonBuilder setOverlayImage(ImageDescriptor image) {
		Check.check(image != null, "file is null");
		overlayLoader=image;
		return this;
	}

	public ImageButtonBuilder setImageFile(String file) {
		Check.check(file != null, "file is null");
		imageLoader=ImageDescriptor.create().setFileName(file);
		return this;
	}


	/**
	 * Tiles the loader with the same frame count createElement uses, then preloads the image,
	 * overlay and label; createElement never sets tiling itself.
	 */
	@Override
	public void load(PlaybackContext pb) {
		Descriptor2 text = firstChild();
		LayoutKind[] images = null;
		if (frameSource != null)
			images = frameSource.getImages();
		imageLoader.setTiling(1, images == null ? stateCount : images.length);
		imageLoader.load(pb.getResourceManager());
		if (overlayLoader != null)
			overlayLoader.load(pb.getResourceManager());
		if (text != null)
			text.load(pb);
	}

	public ImageButtonBuilder setChild(Descriptor2 descriptor) {
		children.setSize(0);
		children.addElement(descriptor);
		return this;
	}

	public ImageButtonBuilder setPriority(int layer) {
		this.angle = layer;
		return this;
	}

	public ImageButtonBuilder setPosition(int posx, int posy) {
		this.posX = posx;
		this.posY = posy;
		return this;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;
		if (!super.equals(object))
			return false;
		if (!(object instanceof ImageButtonBuilder))
			return false;
		ImageButtonBuilder other = (ImageButtonBuilder) object;
		if (frameSource == null) {
			if (other.frameSource != null)
				return false;
		} else if (!frameSource.equals(other.frameSource))
			return false;
		if (imageLoader == null) {
			if (other.imageLoader != null)
				return false;
		} else if (!imageLoader.equals(other.imageLoader))
			return false;
		if (imageName == null) {
			if (other.imageName != null)
				return false;
		} else if (!imageName.equals(other.imageName))
			return false;
		if (overlayLoader == null) {
			if (other.overlayLoader != null)
				return false;
		} else if (!overlayLoader.equals(other.overlayLoader))
			return false;
		if (padding != other.padding)
			return false;
		if (offsetY != other.offsetY)
			return false;
		if (frameIndex != other.frameIndex)
			return false;
		if (offsetX != other.offsetX)
			return false;
		if (normalStyle == null) {
			if (other.normalStyle != null)
				return false;
		} else if (!normalStyle.equals(other.normalStyle))
			return false;
		if (hoverStyle == null) {
			if (other.hoverStyle != null)
				return false;
		} else if (!hoverStyle.equals(other.hoverStyle))
			return false;
		if (visible != other.visible)
			return false;
		if (stateCount != other.stateCount)
			return false;
		return true;
	}
	
}
