/*
 * Describes a stateful button and builds it as a StatefulGroup widget. Setters record options and
 * return this for chaining. createElement creates the child widgets inside the group, then applies
 * size, state data, label, per-state images, blinking, clickable shape, sound listener and
 * visibility. load prepares the children and plays the default sound. applyTo passes the base
 * layout values and the flagged blinking, shape and sound settings to another button descriptor.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.StatefulGroup;

public class ButtonContainerDescriptor extends BaseLayout implements
		Applicable {
	/**
	 * -1 means no clip rectangle; createElement passes the border values to setClipRect only when
	 * this is not -1 and the descriptor is centered.
	 */
	protected int borderStyle = -1;
	protected String labelKey;
	protected int borderWidth;
	protected int borderY;
	protected ButtonContainerDescriptor() {

	}

	public static ButtonContainerDescriptor create() {
		return new ButtonContainerDescriptor();
	}

	/**
	 * 
	 * @param images  sets the images to be shown per button state
	 */
	public ButtonContainerDescriptor setImages(ImageArrayDescriptor images) {
		imageSet = images;
		return this;
	}

	protected ImageArrayDescriptor imageSet;
	/**
	 * 
	 * @param polygon sets a polygon responsible for the clickable area
	 */
	public ButtonContainerDescriptor setShape(PolygonDescriptor polygon) {
		hasShape = true;
		shape = polygon;
		return this;
	}
	protected Object userData;
	public ButtonContainerDescriptor setTag(Object object) {
		userData = object;
		return this;
	}

	public ButtonContainerDescriptor setLabelKey(String expand) {
		labelKey = expand;
		return this;
	}
	protected PolygonDescriptor shape;

	@Override
	public Widget createElement(Container parent, PlaybackContext ctx) {
		// A -1 override becomes 0, so the group starts with no size and is sized by the fit step
		// below.
		int layout_width = (overrideWidth == -1 ? 0 : overrideWidth);
		int layout_height = (overrideHeight == -1 ? 0 : overrideHeight);
		StatefulGroup button = new StatefulGroup(parent, posX, posY,
				layout_width, layout_height);

		// Children are created with the group as their parent before the size check below, which
		// depends on them.
		for (int i = 0; i < children.size(); i++)
			((Descriptor2) children.elementAt(i)).createElement(button, ctx);

		// Without an explicit size the button takes the size of its children, else of its parent
		if(overrideWidth<0||overrideHeight<0){
			button.fitToChildren();
			// If fitting still leaves a zero width or height, the parent's width and height are
			// passed on instead.
			if(button.getWidth() == 0 || button.getHeight() == 0){
				button.onPositionChanged(button.getParent().getWidth(), button.getParent().getHeight());
			}
		}

		// angle, set through setLayer, goes in together with the object from setTag.
		button.setStateWithData(angle, userData);
		if (centered){ 
			button.setPressedAnimated(true);
			if (borderStyle != -1) {
				button.setClipRect(borderStyle, borderX, borderY, borderWidth);
			}
		}
		if (labelKey != null)
			button.setLabel(ctx.expand(labelKey));

		// Array index i is the state index, and a null entry sets nothing for that state.
		if (imageSet != null) {
			LayoutKind[] images = imageSet.getImages();
			for (int i = 0; i < images.length; i++)
				if (images[i] != null)
					button.setStateIndex(images[i], i);
		}

		// blinking defaults to true but is applied only after setBlinking has also set
		// hasBlinking.
		if (hasBlinking)
			button.setDisplayActive(blinking);

		if (shape != null)
			button.setLayout(shape.toPolygon());
		if (animation != null) {
			button.addListener(new PlayOnFinishListener(
					animation.createSound(ctx), ctx.getSoundPlayer()));
		}
		
		// visible2 defaults to true and is passed to setAnimated before updateSize; hidden is
		// applied last.
		boolean oldVisible = visible2;
		
		button.setAnimated(oldVisible);
		button.updateSize();
		
		button.setHidden(hidden);
		
		return button;
	}

	@Override
	public void load(PlaybackContext ctx) {
		// Children are initialised first, and the default sound plays only when a sound descriptor
		// is present.
		initChildren(ctx);
		if (animation != null) {
			 animation.playDefault(ctx);
		}
	}

	public ButtonContainerDescriptor addChild2(Descriptor2 child) {
		addChild(child);
		return this;
	}

	public ButtonContainerDescriptor setLayer(int angle) {
		this.angle = angle;
		return this;
	}

	protected boolean visible2 = true;
	boolean blinking = true;
	boolean hasBlinking = false;
	boolean hasShape;

	public ButtonContainerDescriptor setVisible3(boolean visible2) {
		this.visible2 = visible2;
		return this;
	}

	@Override
	public void applyTo(Descriptor2 other) {
		// When other is not a button descriptor and execution continues past Check.check, nothing
		// is copied.
		boolean hasDefaultType = (other instanceof ButtonContainerDescriptor);
		Check.check(hasDefaultType, "Descriptor is no DButtonContainer");
		if (hasDefaultType) {
			ButtonContainerDescriptor desc = (ButtonContainerDescriptor) other;

			// copyTo handles the base layout values. Of the fields declared in this class, this
			// method copies only the blinking pair, the shape and the sound, each guarded by its
			// flag. imageSet, userData, labelKey, centered and visible2 stay as they are on desc.
			copyTo(desc);
			if (hasBlinking) {
				desc.hasBlinking = true;
				desc.blinking = blinking;
			}
			if (hasShape)
				desc.shape = shape;
			if (animationSet)
				desc.animation = animation;
		}
	}

	public ButtonContainerDescriptor setSize3(int x, int y) {
		setSize(x, y);
		return this;
	}

	public ButtonContainerDescriptor setBlinking(boolean blinking) {
		this.blinking = blinking;
		hasBlinking = true;
		return this;
	}

	protected boolean centered;

	public ButtonContainerDescriptor setCentered() {
		centered = true;
		return this;
	}

	public ButtonContainerDescriptor setOffset5(int offset, int onTime) {
		setOffset(offset, onTime);
		return this;
	}

	protected int borderX;

	protected SoundDescriptor animation = null;
	private boolean animationSet = false;

	@Override
	public ButtonContainerDescriptor addChild(Descriptor2 child) {
		super.addChild(child);
		return this;
	}
}
