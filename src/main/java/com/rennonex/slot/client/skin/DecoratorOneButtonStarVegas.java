/*
 * Console skin in one of two variants, selected in the constructor by which_decoration. The
 * container hook lowers the header, concession text and balance to y 995 and the panel to 990,
 * then adds a small coloured reel background. The info-panel hook calls setPadding on the bottom
 * frame and installs an icon button for max bet. It then makes three changes to the reel frame in
 * turn: it adds a help icon button, sets a position with y 147, and adds a container holding a row
 * of three footer links. Each link is a four-state tab from buildTabLink. Its target and caption
 * come from JSON texts expanded by the applet's manager in variant 1, or from fixed strings in
 * variant 2.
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
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.descriptors.widgets.DColoredFrame;
import com.rennonex.slot.client.gui.descriptors.widgets.DOneButton;

public class DecoratorOneButtonStarVegas extends PassThroughSkin {
	
	/**
	 * Needed only by the variant-1 links, which expand their texts through applet.getManager().
	 */
	private ClientSlotApplet applet;
	private int variant, buttonHeight, tabHeight, tabWidth;
	
	public DecoratorOneButtonStarVegas(int priority, ClientSlotApplet local,
			int which_decoration) {
		super(priority);
		applet = local;
		variant = which_decoration;
		
		// Fixed metrics: the tabs are 344 by 55 and the icon buttons are 120 high; the link and
		// button sizes below are built from these values.
		buttonHeight = 120; tabHeight = 55; tabWidth = 344;
	}
	
	private DOneButton buildTabLink(DynamicTextAreaDescriptor dglyphs,
			int width, int height) {
		// Width and height are padded by 2 before setPosition; with the tab metrics this gives 346
		// by 57.
		width += 2;
		height  += 2;
		// Four identical state children, each a new tab frame with the same text area. Unlike the
		// icon buttons, tabs carry no image tile.
		return createBaseStyle()
				.setPosition(width, height)
						.withChild(ContainerDescriptor.create()
								.addChildAt(createTabStyle())
								.addChildAt(dglyphs))
				
						.withChild(ContainerDescriptor.create()
								.addChildAt(createTabStyle())
								.addChildAt(dglyphs))
				
						.withChild(ContainerDescriptor.create()
								.addChildAt(createTabStyle())
								.addChildAt(dglyphs))
				
						.withChild(ContainerDescriptor.create()
								.addChildAt(createTabStyle())
								.addChildAt(dglyphs));
	}
	
	private DOneButton buildIconButton(DynamicTextAreaDescriptor dglyphs,
			ImageDescriptor icon, int width, int height) {
		// Unlike buildPaytableArea in the mobile skin, the offset uses the height before padding:
		// (120 - 86) / 2 = 17.
		int image_x_off = (height - 86) / 2;
		// Each state repeats setBounds(90, 0) and setPosition(width - 90, height) on the same text
		// area, giving a 90-wide column at x 254 for width 344. The icon tile index follows the
		// state number, 0 to 3.
		return createBaseStyle()
				.setPosition(width + 2, height + 2)
					.withChild(ContainerDescriptor.create()
							.addChildAt(createTabStyle())
							.addChildAt(dglyphs.setBounds(90, 0)
									.setPosition(width - 90, height))
							.addChildAt(ImageDescriptor2.create()
									.setImage(icon).setRepeat(0,0)
									.setPosition(2, image_x_off)))
				
					.withChild(ContainerDescriptor.create()
							.addChildAt(createTabStyle())
							.addChildAt(dglyphs.setBounds(90, 0)
									.setPosition(width - 90, height))
							.addChildAt(ImageDescriptor2.create()
									.setImage(icon).setRepeat(0,1)
									.setPosition(2, image_x_off)))
					
					.withChild(ContainerDescriptor.create()
							.addChildAt(createTabStyle())
							.addChildAt(dglyphs.setBounds(90, 0)
									.setPosition(width - 90, height))
							.addChildAt(ImageDescriptor2.create()
									.setImage(icon).setRepeat(0,2)
									.setPosition(2, image_x_off)))
				
					.withChild(ContainerDescriptor.create()
							.addChildAt(createTabStyle())
							.addChildAt(dglyphs.setBounds(90, 0)
									.setPosition(width - 90, height))
							.addChildAt(ImageDescriptor2.create()
									.setImage(icon).setRepeat(0,3)
									.setPosition(2, image_x_off)));
	}
	
	/**
	 * A new rounded frame is created for each state, with border width 2 and corner radius 230.
	 */
	private DColoredFrame createTabStyle() {
		return DColoredFrame.create()
				.setBorderWidth(2)
				.setBorderColor(DecoratorOneButton.panelColor)
				.setFillColor(DecoratorOneButton.accentColor)
				.setCornerRadius(230);
	}
	
	/**
	 * Centred text area with a 150-size button font, gray colour and at most 50 lines.
	 */
	private DynamicTextAreaDescriptor createTabArea() {
		return DynamicTextAreaDescriptor.create()
				.addFont(FontDescriptor.create()
						.setFont(FontFace.DEFAULT_BUTTON_FONT)
						.setSize(150))
				.setColor(ColorDescriptor.create().setGray())
				.setMaxLines(50)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER);
	}
	
	// variant 1 takes link and text from the JSON texts, variant 2 uses fixed ones
	private Descriptor2 createResponsibleGamingLink() {
		DOneButton link;
		// Any variant other than 1 or 2 leaves link as null, and the hook below passes that null
		// to addChildAt unchanged.
		switch(variant) {
		case 1:
			link = buildTabLink(createTabArea(),
					tabWidth, tabHeight)
					.setLayer(LobbyMenuSkin.responsibleGamingId)
					.withSize(0, 0)
					.setLabelKey(applet.getManager().expand("${JSON:2006:linkUrl}"))
					.setCaption(applet.getManager().expand("${JSON:2006:content}"));
			break;
		case 2:
			link = buildTabLink(createTabArea(),
					tabWidth, tabHeight)
					.setLayer(LobbyMenuSkin.responsibleGamingId)
					.withSize(0, 0)
					.setLabelKey("/web/Help?xpf=single&tag=responsible_gaming")
					.setCaption("Gioco responsabile");
			break;
		default: link = null;
		}
		
		return link;
	}
	
	private Descriptor2 createPrivacyLink() {
		DOneButton link;
		switch(variant) {
		case 1:
			// withSize(tabWidth, 0) places this link 344 after the responsible-gaming link, which
			// uses withSize(0, 0).
			link = buildTabLink(createTabArea(),
					tabWidth, tabHeight)
					.setLayer(LobbyMenuSkin.privacyId)
					// right next to the responsible gaming link
					.withSize(tabWidth, 0)
					.setLabelKey(applet.getManager().expand("${JSON:2005:linkUrl}"))
					.setCaption(applet.getManager().expand("${JSON:2005:content}"));
			break;
		case 2:
			link = buildTabLink(createTabArea(),
					tabWidth, tabHeight)
					.setLayer(LobbyMenuSkin.privacyId)
					// right next to the responsible gaming link
					.withSize(tabWidth, 0)
					.setLabelKey("/web/Help?xpf=single&tag=privacy")
					.setCaption("Privacy");
			break;
		default: link = null;
		}
		
		return link;
	}
	
	private Descriptor2 createTermsLink() {
		DOneButton link;
		switch(variant) {
		case 1:
			// Third tab of the row, at tabWidth * 2 = 688.
			link = buildTabLink(createTabArea(),
					tabWidth, tabHeight)
					.setLayer(LobbyMenuSkin.agbId)
					.withSize(tabWidth * 2, 0)
					.setLabelKey(applet.getManager().expand("${JSON:2004:linkUrl}"))
					.setCaption(applet.getManager().expand("${JSON:2004:content}"));
			break;
		case 2:
			link = buildTabLink(createTabArea(),
					tabWidth, tabHeight)
					.setLayer(LobbyMenuSkin.agbId)
					.withSize(tabWidth * 2, 0)
					.setLabelKey("/web/Help?xpf=single&tag=agb")
					.setCaption(applet.getManager().expand("Condizioni generali"));
			break;
		default: link = null;
		}
		
		return link;
	}

	@Override
	public ContainerDescriptor a(ContainerDescriptor g, HandlerChain chain) {
		// Each position sets only y, so x stays as it is. The added frame is borderless, 10 by 10
		// with corner radius 200 at (415, 103), and reuses reelBackgroundId both as the child key
		// and as its layer.
		return g
				.addBuildable(StarVegasSlotDecorator.headerId, PositionDescriptor.create().setY(995))
				.addBuildable(StarVegasSlotDecorator.concessionTextId, PositionDescriptor.create().setY(995))
				.addBuildable(StarVegasSlotDecorator.balanceId, PositionDescriptor.create().setY(995))
				.addBuildable(StarVegasSlotDecorator.panelId, PositionDescriptor.create().setY(990))
				
				.addChild(StarVegasSlotDecorator.reelBackgroundId,
						DColoredFrame.create()
						.setLayer(StarVegasSlotDecorator.reelBackgroundId)
						.setBorderWidth(0)
						.setBorderColor(DecoratorOneButton.panelColor)
						.setFillColor(DecoratorOneButton.accentColor)
						.setCornerRadius(200)
						.setSize(10, 10)
						.setPosition(415, 103));
		
	}
	
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder pt, HandlerChain g) {
		// Max bet is installed as a state view of slot W sized 688 by 480 (tabWidth * 2,
		// buttonHeight * 4), and help gets 344 by 480. The three reel-frame modifiers are applied
		// in the order written. The footer container is offset by (1034, 657), that is tabWidth *
		// 3 + 2 and tabHeight + 600 + 2. Its inner row uses the same x and a y of 57.
		return pt
				.setPadding(DecoratorOneButton.bottomFrameId)
				.putStateView(ConsolePanel.slotIdW, (Descriptor2) 
						buildIconButton(createRowArea(),
						ImageDescriptor.create().setFileName(
								"/com/rennonex/casinolobbymanager/client/res/onebutton/b_max_bet.png")
						.setTiling(1,4),
						tabWidth, buttonHeight)
						.setCaption("${buttontext_maxbet}")
						.setLayer(ConsolePanel.slotIdW)
						.withSize(tabWidth * 2, buttonHeight * 4))
				.applyModifier(DecoratorOneButton.reelFrameId, 
						(Applicable) ContainerDescriptor.create()
						.addChildAt(buildIconButton(createRowArea(),
						ImageDescriptor.create().setFileName(
								"/com/rennonex/casinolobbymanager/client/res/onebutton/b_help.png")
						.setTiling(1,4),
						tabWidth, buttonHeight)
						.setCaption("${alttext_lobby_help}")
						.setLayer(LobbyContext.HELP_BUTTON)
						.withSize(tabWidth, buttonHeight * 4)))
					.applyModifier(DecoratorOneButton.reelFrameId, PositionDescriptor.create().setY(147))
					// row of the three footer links below the reels
					.applyModifier(DecoratorOneButton.reelFrameId, (Applicable) 
							ContainerDescriptor
									.create()
									.setOffset2(tabWidth * 3 + 2, tabHeight + 600 + 2)
									.addChildAt(ContainerDescriptor.create()
											.setSize2(0, 600)
											.setOffset2(tabWidth * 3 + 2, tabHeight + 2)
											.addChildAt(createResponsibleGamingLink())
											.addChildAt(createPrivacyLink())
											.addChildAt(createTermsLink())));
		
	}
	
	/**
	 * Same as the mobile base style except that no setColor call is made.
	 */
	protected DOneButton createBaseStyle() {
		return DOneButton.create()
					.setPressedImage(DecoratorOneButton.buttonColor)
					.setHoverImage(DecoratorOneButton.dimTextColor)
					.setTextStyles(ImageArrayDescriptor.create()
							.setImageAt(0, LayoutKind.ZERO)
							.setImageAt(1, LayoutKind.ONE)
							.setImageAt(2, LayoutKind.TWO)
							.setImageAt(3, LayoutKind.THREE));
	}

	/** text area for the button artwork, left aligned
	 */
	protected DynamicTextAreaDescriptor createRowArea() {
		// Text area for the icon buttons: a 203-size font, margins (15, 10, 0, 0), no auto size,
		// gray colour, outline width 0, centred vertically and aligned left.
		return DynamicTextAreaDescriptor.create()
				.addFont(FontDescriptor.create()
						.setFont(FontFace.DEFAULT_BUTTON_FONT)
						.setSize(203))
				.setMargins(15, 10, 0, 0)
				.setAutoSize(false)
				.setColor(ColorDescriptor.create().setGray())
				.setOutline(0, null)
				.setVerticalAlign(VAlign.CENTER)
				.setHorizontalAlign(HAlign.LEFT);
	}
	
}
