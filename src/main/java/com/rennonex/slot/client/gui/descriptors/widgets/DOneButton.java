/*
 * Describes a button and builds an AnimatedButton from it. The child descriptors are created
 * inside the button, the size is fitted to them when not given, and then state, label, text
 * styles, enabled state, layout, click sound, caption, slide, fade and color targets are applied.
 * Hover and pressed colors are finally pushed onto the labels of the matching state containers.
 * load prepares the children and the click sound, and applyTo overlays flagged values onto another
 * button after the base copy.
 */
package com.rennonex.slot.client.gui.descriptors.widgets;

import com.rennonex.core.log.Check;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.slot.client.gui.components.animated.AnimatedButton;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.PolygonDescriptor;
import com.rennonex.ui.descriptor.SoundDescriptor;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.SpacedLabel;

public class DOneButton extends BaseLayout implements Applicable
{
	
	private PolygonDescriptor background3;
	private boolean backgroundSet;
	private SoundDescriptor iconSource;
	private boolean iconSet;
	private boolean paddingSet;
	private int insetX;
	private int insetY;
	private int insetZ;
	private boolean scaleSet;
	private double scaleX3;
	private double scaleY3;
	private int scaleZ;
	private String caption;
	private ColorValue pressedImage;
	private ColorValue hoverImage;
	private String labelKey;
	private int iconX;
	private int iconY;
	private int iconSize;
	/**
	 * -1 means no clip rectangle is set on the button.
	 */
	private int highlightIndex = -1;
	private ImageArrayDescriptor textStyles;
	private Object userData;
	private boolean interactive = true;
	private boolean iconEnabled;
	private boolean enabled = true;
	private boolean enabledSet = false;
	private int colorR, colorG, colorB;
	private boolean colorSet = false;
	
	protected DOneButton()
	{
	}
	
	public static DOneButton create()
	{
		return new DOneButton();
	}
	
	@Override
	public Widget createElement(Container parent, PlaybackContext context)
	{
		// A size of -1 starts the button at 0 so that it can be fitted to its children below.
		int tempWidth = overrideWidth;
		int tempHeight = overrideHeight;
		int w = overrideWidth == -1 ? 0 : tempWidth;
		int h = overrideHeight == -1 ? 0 : tempHeight;
		AnimatedButton b = new AnimatedButton(parent, posX, posY, w, h, context.getTimer());
		// Children are created before fitting, since fitToChildren measures them.
		for (int i = 0; i < children.size(); ++i) {
			Descriptor2 child = (Descriptor2) children.elementAt(i);
			child.createElement(b, context);
		}
		// Any negative dimension triggers fitting; if the fitted width or height is still 0, as
		// with no children, the button takes its parent's full size.
		if (overrideWidth < 0 || overrideHeight < 0) {
			b.fitToChildren();
			if (b.getWidth() == 0 || b.getHeight() == 0) {
				b.onPositionChanged(b.getParent().getWidth(), b.getParent().getHeight());
			}
		}
		// The layer value and userData become the button's state.
		b.setStateWithData(angle, userData);
		// The clip rectangle applies only when the icon is enabled and an index other than -1 is
		// set.
		if (iconEnabled) {
			b.setAnimated(true);
			if (highlightIndex != -1) {
				b.setClipRect(highlightIndex, iconX, iconY, iconSize);
			}
		}
		if (labelKey != null) {
			b.setLabel(context.expand(labelKey));
		}
		// Entry i of the style array maps to state index i; null entries are skipped.
		if (textStyles != null) {
			LayoutKind[] styles = textStyles.getImages();
			for (int i = 0; i < styles.length; ++i) {
				if (styles[i] != null) {
					b.setStateIndex(styles[i], i);
				}
			}
		}
		// The enabled state is pushed only when set explicitly; otherwise the button keeps its
		// own.
		if(enabledSet) {
			b.setEnabled(enabled);
		}
		if (background3 != null) {
			b.setLayout(background3.toPolygon());
		}
		// The click sound is created from the descriptor and played through the context's sound
		// player on each click.
		if (iconSource != null) {
			b.addListener(new AnimationEndListener(iconSource.createSound(context), context.getSoundPlayer()));
		}
		b.setDisplayActive(interactive);
		b.updateSize();
		b.setHidden(hidden);
		// A null caption becomes empty text; any other caption is expanded by the context.
		if (caption == null) {
			b.setText("");
		} else {
			b.setText(context.expand(caption));
		}
		if (paddingSet) {
			b.slideTo(insetX, insetY, insetZ);
		}
		if (scaleSet) {
			b.fadeTo(scaleX3, scaleY3, scaleZ);
		}
		if (colorSet) {
			b.setSlideTarget(colorR, colorG, colorB);
		}
		// The child at the ZERO state index must be a Container; only its direct SpacedLabel
		// children are recolored.
		if (hoverImage != null) {
			Container c = (Container) b.getChild(b.getStateIndex(LayoutKind.ZERO));
			for (int i = 0; i < c.getChildCount(); i++) {
				Widget child = c.getChild(i);
				if (child instanceof SpacedLabel) {
					((SpacedLabel) child).setColor(hoverImage);
				}
			}
		}
		// The same recoloring for the TWO state, using the pressed color.
		if (pressedImage != null) {
			Container c = (Container) b.getChild(b.getStateIndex(LayoutKind.TWO));
			for (int i = 0; i < c.getChildCount(); i++) {
				Widget child = c.getChild(i);
				if (child instanceof SpacedLabel) {
					((SpacedLabel) child).setColor(pressedImage);
				}
			}
		}
		return b;
	}
	
	public DOneButton setLabelKey(String key)
	{
		this.labelKey = key;
		return this;
	}
	
	/**
	 * Stores the three values that createElement passes to slideTo, and marks them as set.
	 */
	public DOneButton setPadding(int x, int y, int z)
	{
		paddingSet = true;
		this.insetX = x;
		this.insetY = y;
		this.insetZ = z;
		return this;
	}
	
	public DOneButton setTextStyles(ImageArrayDescriptor styles)
	{
		this.textStyles = styles;
		return this;
	}
	
	public DOneButton setHoverImage(ColorDescriptor colorDescriptor)
	{
		if (colorDescriptor == null) {
			this.hoverImage = null;
		} else {
			this.hoverImage = colorDescriptor.getColor();
		}
		return this;
	}
	
	@Override
	public void load(PlaybackContext context)
	{
		// Children load first, and then the sound descriptor's default is played on the context.
		initChildren(context);
		if (iconSource != null) {
			iconSource.playDefault(context);
		}
	}
	
	/**
	 * Stores the three values for setSlideTarget, which is applied only when this has been called.
	 */
	public DOneButton setColor(int r, int g, int b)
	{
		colorSet = true;
		colorR = r;
		colorG = g;
		colorB = b;
		return this;
	}
	
	public DOneButton setPressedImage(ColorDescriptor color)
	{
		if (color == null) {
			this.pressedImage = null;
		} else {
			this.pressedImage = color.getColor();
		}
		return this;
	}
	
	public DOneButton withChild(Descriptor2 child)
	{
		addChild(child);
		return this;
	}
	
	public DOneButton setCaption(String text)
	{
		this.caption = text;
		return this;
	}
	
	public DOneButton setLayer(int layer)
	{
		this.angle = layer;
		return this;
	}
	
	@Override
	public void applyTo(Descriptor2 other)
	{
		// copyTo runs first, then each flagged value here is written over the target along with
		// its flag, so the target's createElement applies it.
		Check.check(other instanceof DOneButton, "Descriptor is no DOneButton");
		if (other instanceof DOneButton) {
			DOneButton buttonToChange = (DOneButton) other;
			copyTo((DOneButton) other);
			if(enabledSet) {
				buttonToChange.enabledSet = true;
				buttonToChange.enabled = this.enabled;
			}
			if (backgroundSet) {
				buttonToChange.background3 = background3;
			}
			if (iconSet) {
				buttonToChange.iconSource = iconSource;
			}
			if (paddingSet) {
				buttonToChange.paddingSet = true;
				buttonToChange.insetX = insetX;
				buttonToChange.insetY = insetY;
				buttonToChange.insetZ = insetZ;
			}
			if (scaleSet) {
				buttonToChange.scaleSet = true;
				buttonToChange.scaleX3 = scaleX3;
				buttonToChange.scaleY3 = scaleY3;
				buttonToChange.scaleZ = scaleZ;
			}
			if (colorSet) {
				buttonToChange.colorSet = true;
				buttonToChange.colorR = colorR;
				buttonToChange.colorG = colorG;
				buttonToChange.colorB = colorB;
			}
		}
	}
	
	/**
	 * Delegates to the base class setSize with the same values.
	 */
	public DOneButton withSize(int x, int y)
	{
		setSize(x, y);
		return this;
	}
	
	/**
	 * Delegates to the base class setOffset with the given coordinates.
	 */
	public DOneButton setPosition(int x, int y)
	{
		setOffset(x, y);
		return this;
	}
}
