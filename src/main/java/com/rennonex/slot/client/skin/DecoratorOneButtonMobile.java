/*
 * Builds the mobile one-button console from a fixed panel size of 1032 by 600. The info-panel hook
 * calls setPadding on the lobby ids and the menu button. It replaces slots O and V with a paytable
 * button and slot W with a max-bet button, then gives the background container a negative width of
 * panelWidth / 6. Every button comes from buildPaytableArea, which stacks four state containers on
 * a base style. Each state draws the shared frame, the text area and one tile of a 1 by 4 icon
 * strip. The text areas are layered: the background area sets the basic style, the panel area adds
 * a font, and the base area clears the fonts and sets its own.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.descriptors.widgets.DColoredFrame;
import com.rennonex.slot.client.gui.descriptors.widgets.DOneButton;

public class DecoratorOneButtonMobile extends PassThroughSkin {

	/**
	 * Computed in the constructor as half of the width minus panelWidth.
	 */
	private int panelOffsetX; //center the panel horizontally
	private int width, buttonSize, rowHeight, panelWidth, panelHeight;
	
	public DecoratorOneButtonMobile(IntRect barSize,
			int _screenWidth, int _screenHeight, int _priority,
			boolean simpleMode, boolean useGradient) {
		super(_priority);
		
		// Bar width plus a margin of barSize.x on both sides plus 4; for example, x 10 and width
		// 1000 give 1024.
		width = barSize.width + barSize.x * 2 + 4;
		
		buttonSize = 86; rowHeight = 86;
		
		panelWidth = 1032; panelHeight = 200 * 3;
		
		// With width 1024 and panelWidth 1032 this gives (1024 - 1032) / 2 = -4, so the offset is
		// negative whenever the bar is narrower than the panel.
		panelOffsetX = (width - panelWidth) / 2;
	}
	
	/** button with four states, each a frame, the text area
	 * and one tile of the icon image
	 */
	protected DOneButton buildPaytableArea(DynamicTextAreaDescriptor dframe,
			ImageDescriptor picture, int w, int h, int btnOffset, int colWidth,
				Descriptor2 bgnd) {
		// Both sizes grow by 2 before anything uses them, so the image offset and the text column
		// below are based on the enlarged height and width.
		w += 2;
		h  += 2;
		// Vertical centring of the 86-pixel icon; for the paytable call h is 120 + 2 = 122, so the
		// offset is (122 - 86) / 2 = 18.
		int image_x_off = (h - buttonSize) / 2;
		// The four withChild calls are the four button states, and setRepeat(0, n) for n = 0..3
		// chooses the matching tile of the 1 by 4 tiled image. Only the first state sets bounds
		// and a position on dframe: a column colWidth wide starting at w - colWidth, for example
		// 690 - 215 = 475.
		return createBaseStyle()
				.setPosition(w, h)
				.withChild(ContainerDescriptor.create()
						.addChildAt(bgnd)
						.addChildAt(dframe.setBounds(colWidth, 0)
								.setPosition(w - colWidth, h))
						.addChildAt(ImageDescriptor2.create()
								.setImage(picture).setRepeat(0,0)
								.setPosition(btnOffset, image_x_off)))
				.withChild(ContainerDescriptor.create()
						.addChildAt(bgnd)
						.addChildAt(dframe)
						.addChildAt(ImageDescriptor2.create()
								.setImage(picture).setRepeat(0,1)
								.setPosition(btnOffset, image_x_off)))
				.withChild(ContainerDescriptor.create()
						.addChildAt(bgnd)
						.addChildAt(dframe)
						.addChildAt(ImageDescriptor2.create()
								.setImage(picture).setRepeat(0,2)
								.setPosition(btnOffset, image_x_off)))
				.withChild(ContainerDescriptor.create()
						.addChildAt(bgnd)
						.addChildAt(dframe)
						.addChildAt(ImageDescriptor2.create()
								.setImage(picture).setRepeat(0,3)
								.setPosition(btnOffset, image_x_off)));
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder pt, HandlerChain chain) {
		// Sizes come from the panel: panelWidth / 3 * 2 = 688 and panelHeight / 5 = 120 give the O
		// and V buttons, which are placed with withSize(344, 480). Slot W is 344 by 120 with a
		// 90-wide text column, rowHeight + 4, and withSize(0, 0).
		return pt
				.setPadding(LobbyContext.LEAVE_TABLE_BUTTON)
				.setPadding(LobbyContext.PAYIN_BUTTON)
				.setPadding(LobbyContext.SETTINGS_PANEL)
				.setPadding(LobbyContext.SOUND_OFF_BUTTON)
				.setPadding(LobbyContext.FULLSCREEN_BUTTON)
				.setPadding(DecoratorOneButton.menuButtonId)
				.applyModifier(ConsolePanel.slotIdO, 
						(Applicable) buildPaytableArea(createBaseArea(),
						ImageDescriptor.create().setFileName(
								"/com/rennonex/casinolobbymanager/client/res/onebutton/b_paytable.png")
						.setTiling(1,4),
						panelWidth / 3 * 2, panelHeight / 5, 127, 215,
						createPaytableStyle())
						.withSize(panelWidth / 3, panelHeight / 5 * 4))
				.applyModifier(ConsolePanel.slotIdV, 
						(Applicable) buildPaytableArea(createBaseArea(),
						ImageDescriptor.create().setFileName(
								"/com/rennonex/casinolobbymanager/client/res/onebutton/b_paytable.png")
						.setTiling(1,4),
						panelWidth / 3 * 2, panelHeight / 5, 127, 215,
						createPaytableStyle())
						.withSize(panelWidth / 3, panelHeight / 5 * 4))
				.applyModifier(ConsolePanel.slotIdW, 
						(Applicable) buildPaytableArea(createBaseArea(),
						ImageDescriptor.create().setFileName(
								"/com/rennonex/casinolobbymanager/client/res/onebutton/b_max_bet.png")
						.setTiling(1,4),
						panelWidth / 3, panelHeight / 5, 2, rowHeight + 4,
						createPaytableStyle())
						.withSize(0, 0))
				.applyModifier(DecoratorOneButton.backgroundId, 
						(Applicable) ContainerDescriptor.create()
										.setSize2(-panelWidth / 6, 0));
		
	}
	
	/**
	 * Shared style for every button: pressed and hover values from DecoratorOneButton, with text
	 * styles 0 to 3 mapped to LayoutKind.ZERO to THREE so they line up with the four state
	 * children.
	 */
	protected DOneButton createBaseStyle() {
		return DOneButton.create()
					.setPressedImage(DecoratorOneButton.buttonColor)
					.setHoverImage(DecoratorOneButton.dimTextColor)
					.setTextStyles(ImageArrayDescriptor.create()
							.setImageAt(0, LayoutKind.ZERO)
							.setImageAt(1, LayoutKind.ONE)
							.setImageAt(2, LayoutKind.TWO)
							.setImageAt(3, LayoutKind.THREE))
					.setColor(1628, 357, 150);
	}
	
	/** text area for the button artwork, left aligned
	 */
	protected DynamicTextAreaDescriptor createBaseArea() {
		// Built on createPanelArea. clearFonts runs before the 203-size button font is added, and
		// alignment is then switched from centre to left.
		return createPanelArea()
				.clearFonts()
				.addFont(FontDescriptor.create()
						.setFont(FontFace.DEFAULT_BUTTON_FONT)
						.setSize(203))
				.setHorizontalAlign(HAlign.LEFT);
	}

	/**
	 * Adds a second button font of size 190 to the background area.
	 */
	protected DynamicTextAreaDescriptor createPanelArea() {
		return createBackgroundArea()
				.addFont(FontDescriptor.create()
						.setFont(FontFace.DEFAULT_BUTTON_FONT)
						.setSize(190));
	}
	
	/** centered text area with margins 
	 */
	protected DynamicTextAreaDescriptor createBackgroundArea() {
		// Starting point of the text-area chain: a 140-size button font, margins (10, 10, 0, 0),
		// no auto size, gray colour, outline width 0, and centred both ways.
		return DynamicTextAreaDescriptor.create()
				.addFont(FontDescriptor.create()
						.setFont(FontFace.DEFAULT_BUTTON_FONT)
						.setSize(140))
				.setMargins(10, 10, 0, 0)
				.setAutoSize(false)
				.setColor(ColorDescriptor.create().setGray())
				.setOutline(0, null)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER);
	}

	/** draw a frame around the text area with rounded corners
	 */
	protected DColoredFrame createPaytableStyle() {
		// Frame with border width 2, DecoratorOneButton's panel and accent colours, and corner
		// radius 230. A new frame is built on each call.
		return DColoredFrame.create()
				.setBorderWidth(2)
				.setBorderColor(DecoratorOneButton.panelColor)
				.setFillColor(DecoratorOneButton.accentColor)
				.setCornerRadius(230);
	}

	
}
