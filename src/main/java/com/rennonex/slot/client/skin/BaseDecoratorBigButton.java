/*
 * Computes a scaled layout for a bottom button console from a screen rectangle, and builds
 * descriptors that subclasses place into the info panel. The constructor sets padding, height,
 * innerWidth, offsetX and scale. Every size helper and factory derives its pixels from those
 * fields, mostly by multiplying a base figure by scale. Buttons reuse a start or skip image in
 * normal or big size, and the console background is assembled from three tiles of one image.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.ui.widget.IntRect;

/**
 * Shared layout and descriptors for the big button decorators.
 */
public abstract class BaseDecoratorBigButton extends PassThroughSkin 
{

	/**
	 * Empty band around the buttons.
	 */
	protected int padding;

	/**
	 * We start drawing the button this far down.
	 */
	protected int top;

	/**
	 * Height of the button area.
	 */
	protected int height;

	/**
	 * The horizontal distance available for the button, minus the padding.
	 */
	protected int innerWidth;

	/**
	 * The left side of the area within which we place the button.
	 */
	protected int offsetX;

	/**
	 * Scale of the button area relative to the 157 pixel tall default button.
	 */
	protected double scale;

	protected BaseDecoratorBigButton(IntRect screen, int maxWidth, int reservedHeight, int top, int layer)
	{
		super(layer);
		padding = 10; 
		this.top = top;
		// With a finite maxWidth the height is fixed at 156 (166 minus the padding). Otherwise it
		// fills the screen below top, less padding and reservedHeight: a 1080-high screen with top
		// 840 and reservedHeight 0 gives 230.
		height = maxWidth < Integer.MAX_VALUE ? 166 - padding : screen.height - top - padding - reservedHeight;
		// Width is capped by maxWidth, then padding comes off both sides: a 1920-wide screen gives
		// 1900 with no cap and 1260 with maxWidth 1280.
		innerWidth = Math.min(maxWidth,screen.width) - 2 * padding;
		offsetX = screen.x + padding;
		// A screen wider than maxWidth centres the capped area: x 0, width 1920, maxWidth 1280
		// gives offsetX 10 + 320 = 330.
		if (screen.width > maxWidth) {
			offsetX += (screen.width - maxWidth) / 2;
		}
		// Floating point division, so 230 gives about 1.465; later scaled sizes truncate when cast
		// to int.
		scale = height / 157.0;
	}

	protected int scaledWidth()
	{
		// Buttons are 170 units wide at scale 1: with height 230 this gives (int)(1.465 * 170) =
		// 249.
		return (int)(scale * 170);
	}

	protected int getHeight()
	{
		return height;
	}

	protected int getWidth()
	{
		return scaledWidth();
	}

	protected int scaledSmallHeight()
	{
		return (int)(scale * 75);
	}

	protected int getPaddedWidth()
	{
		// Two button widths plus one padding gap, e.g. 2 * 249 + 10 = 508; the big button images
		// use this width.
		return 2 * scaledWidth() + padding;
	}

	protected int getBigHeight()
	{
		return getHeight();
	}

	protected int getInnerWidth()
	{
		// What remains after a padded two-button block and a gap on each side: 1900 - 2 * (508 +
		// 10) = 864.
		return innerWidth - 2 * (getPaddedWidth() + padding);
	}

	protected ButtonDescriptor createStartButton() {
		// Highlighted button whose image is cut at one button width by the full height, with gray
		// passed for both colours.
		return HighlightedButtonDescriptor.create()
				.setButtonImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/bigbutton/b_start.png")
						.setTileOffset(scaledWidth(), getHeight()))
						.setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray());		 
	}

	protected ButtonDescriptor createStartButtonNoSkin() {
		return ButtonDescriptor.create()
				.setButtonImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/bigbutton/b_start.png")
						.setTileOffset(scaledWidth(), getHeight()))
						.setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray());		 
	}

	protected ButtonDescriptor createSkipButton() {
		return HighlightedButtonDescriptor.create()
				.setButtonImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/bigbutton/b_skip.png")
						.setTileOffset(scaledWidth(), getHeight()))
						.setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray());		 
	}

	/**
	 * Big variants use getPaddedWidth and the full height, so one big button covers two normal
	 * ones plus the gap.
	 */
	protected ButtonDescriptor createStartButtonBig() {
		return HighlightedButtonDescriptor.create()
				.setButtonImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/bigbutton/b_start_big.png")
						.setTileOffset(getPaddedWidth(), getBigHeight()))
						.setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray());		 
	}

	protected ButtonDescriptor createSkipButtonBig() {
		return HighlightedButtonDescriptor.create()
				.setButtonImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/bigbutton/b_skip_big.png")
						.setTileOffset(getPaddedWidth(), getBigHeight()))
						.setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray());		 
	}

	protected ImageDescriptor createConsoleImage() {
		// The 636-unit console image is cut into three tiles a third wide each, 212 pixels at
		// scale 1, and as tall as the button area.
		return ImageDescriptor.create()
				.setFileName("/com/rennonex/slot/client/res/bigbutton/console2.png")
				.setTiling(3, 1)
				.setTileOffset((int)(636 * scale/3), height);
	}

	/**
	 * Builds three copies side by side, with the middle image stretched 
	 * to make up the available horizontal space around the button.
	 */
	protected ContainerDescriptor createConsoleGroup() {
		// The stretched middle tile is added first and overlaps each end tile by 10 pixels. With
		// tile 212 and getInnerWidth 864, the middle starts at 202 with width 864 - 424 + 20 =
		// 460, and the right end sits at 652.
		return ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create()
						.setImage(createConsoleImage())
						.setRepeat(1,0)
						.setOverrideWidth(getInnerWidth() - 2 * (int)(636 * scale/3) + 20)
						.setPosition((int)(636 * scale/3) - 10, 0)
						)
				.addChildAt(ImageDescriptor2.create()
						.setImage(createConsoleImage())
						.setRepeat(0,0)
						)
				.addChildAt(ImageDescriptor2.create()
						.setImage(createConsoleImage())
						.setRepeat(2,0)
						.setPosition(getInnerWidth() - (int)(636 * scale/3), 0)
						);
	}

	/**
	 * Red variant of the console image.
	 */
	protected ImageDescriptor createConsoleRedImage()
	{
		return ImageDescriptor.create()
				.setFileName("/com/rennonex/slot/client/res/bigbutton/console2red.png")
				.setTiling(3, 1)
				.setTileOffset((int)(636 * scale/3), height);
	}

	/**
	 * Builds three copies side by side, with the middle image stretched 
	 * to make up the available horizontal space around the button.
	 */
	protected ContainerDescriptor createConsoleRedGroup() {
		return ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create()
						.setImage(createConsoleRedImage())
						.setRepeat(1,0)
						.setOverrideWidth(getInnerWidth() - 2 * (int)(636 * scale/3) + 20)
						.setPosition((int)(636 * scale/3) - 10, 0)
						)
				.addChildAt(ImageDescriptor2.create()
						.setImage(createConsoleRedImage())
						.setRepeat(0,0)
						)
				.addChildAt(ImageDescriptor2.create()
						.setImage(createConsoleRedImage())
						.setRepeat(2,0)
						.setPosition(getInnerWidth() - (int)(636 * scale/3), 0)
						);
	}

	/**
	 * The base text style with an additional, larger font.
	 */
	protected TextDescriptor createLabelSequence() {
		// The 250-unit font is appended after the seven base fonts, so it comes last in the list.
		return createBaseSequence()
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(250 * scale)));
	}

	/**
	 * Centered, bold text style with a range of scaled font sizes.
	 */
	protected TextDescriptor createBaseSequence() {
		// Seven bold Verdana fonts from 170 down to 70 units, each scaled and truncated; at scale
		// 1.465 they run from 249 to 102.
		return TextDescriptor.create()
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(170 * scale)))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(145 * scale)))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(130 * scale)))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(120 * scale)))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(110 * scale)))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(90 * scale)))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(70 * scale)))
				.setBackgroundColor(ColorDescriptor.create().setYellow())
				.setBorder(1, ColorDescriptor.create().setWhite())
				.setPadding(5, 5, 1, 1)
				.setWrap(false);
	}

	/**
	 * Centered text style sized to a button's width.
	 */
	protected TextDescriptor createTextGroup() {
		// One button wide and 52 scaled units high, with three fonts from 180 to 100 units and a
		// gray background without border.
		return TextDescriptor.create()
				.setOffset3(scaledWidth(), (int)(52 * scale))
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(180 * scale)))
						.addFont(FontDescriptor.create()
								.setFont(FontFace.VERDANA).setBold()
								.setSize((int)(140 * scale)))
								.addFont(FontDescriptor.create()
										.setFont(FontFace.VERDANA).setBold()
										.setSize((int)(100 * scale)))
										.setWrap(false)
										.setBackgroundColor(ColorDescriptor.create().setGray())
										.setBorder(0, null)
										.setPadding(10, 10, 5, 5);
	}

	protected DynamicTextAreaDescriptor createTextStyle()
	{
		// Auto size starts off; the MaxBet decorators switch it back on after setting their text.
		return DynamicTextAreaDescriptor.create()
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(180 * scale)))
				.addFont(FontDescriptor.create()
						.setFont(FontFace.VERDANA).setBold()
						.setSize((int)(140 * scale)))
				.setColor(ColorDescriptor.create().setWhite())
				.setMargins(10, 10, 0, 0)
				.setAutoSize(false)
				.setColor(ColorDescriptor.create().setGray())
				.setOutline(0, ColorDescriptor.create().setGray());
	}

}
