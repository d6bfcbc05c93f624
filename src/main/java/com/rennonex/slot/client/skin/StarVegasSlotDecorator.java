/*
 * Builds the Star Vegas look of the slot client as descriptor trees returned from the
 * PassThroughSkin overrides: fixed background images, a white footer strip with header, concession
 * and balance texts and three licence badges, a modal link menu, and optional credit bars in the
 * info panel. The full constructor works out all geometry once from screen bounds, available width
 * and height adjustment, and every builder reads those fields. layoutMode picks the content
 * source: 1 expands JSON placeholders through the applet's manager, 2 uses fixed texts and bundled
 * images, and any other value gives null badge and concession descriptors.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.ui.widget.PlaybackContext;

public class StarVegasSlotDecorator extends PassThroughSkin
{
	/**
	 * Fixed once at class load; they tag the logo background image and the three badge buttons.
	 */
	public static final int backgroundId = com.rennonex.core2.MiscUtil.nextId();
	public static final int aamsLinkId = com.rennonex.core2.MiscUtil.nextId();
	public static final int aamsLinkId2 = com.rennonex.core2.MiscUtil.nextId();
	public static final int aamsLinkId3 = com.rennonex.core2.MiscUtil.nextId();

	/**
	 * Widget ids fixed at class load tag the labels, texts, footer layers and menu buttons;
	 * closeButtonId marks both the backdrop's button container and the close button.
	 */
	public static final int creditLabelId = com.rennonex.ui.widget.Widget.newId();
	public static final int accountLabelId = com.rennonex.ui.widget.Widget.newId();
	public static final int balanceId = com.rennonex.ui.widget.Widget.newId();
	public static final int headerId = com.rennonex.ui.widget.Widget.newId();
	public static final int concessionTextId = com.rennonex.ui.widget.Widget.newId();
	public static final int panelId = com.rennonex.ui.widget.Widget.newId();
	public static final int footerId = com.rennonex.ui.widget.Widget.newId();
	public static final int okButtonId = com.rennonex.ui.widget.Widget.newId();
	public static final int closeButtonId = com.rennonex.ui.widget.Widget.newId();
	/** Rounded reel frame of the one-button Star Vegas layout (DecoratorOneButtonStarVegas). */
	public static final int reelBackgroundId = com.rennonex.ui.widget.Widget.newId();
	
	/**
	 * Width of the link menu panel: getMenuY centers a panel this wide, and the menu text area is
	 * sized from it (850 - 10 = 840).
	 */
	private static int BASE_PANEL_WIDTH = 850;

	private IntRect screenBounds;
	private ClientSlotApplet clientApplet;
	private int layoutMode;
	/**
	 * When false the InfoPanelBuilder override hands the builder back unchanged.
	 */
	private boolean showCredit;
	private int margin;
	private int sideWidth;
	private int sideOffset;
	private int contentWidth;
	private int contentX;
	/**
	 * sideOffset/157, so sizes written for the reference offset follow it; stays 0 after the
	 * default constructor.
	 */
	private double scale;
	/**
	 * Y of the white footer strip and a size value for the footer text areas: screen height minus
	 * heightAdd.
	 */
	private int xOffset;

	public StarVegasSlotDecorator()
	{
		// Only the layer and a 1280x1024 screen are set, so layoutMode, scale and clientApplet
		// keep their defaults of 0, 0 and null.
		super(400000);
		screenBounds = new IntRect(0, 0, 1280, 1024);
	}

	public StarVegasSlotDecorator(IntRect screenBounds, int availableWidth, int heightAdd, int layer, ClientSlotApplet clientApplet, int layoutMode, boolean showCredit)
	{
		super(layer);
		this.clientApplet = clientApplet;
		this.layoutMode = layoutMode;
		this.showCredit = showCredit;
		margin = 10;
		sideWidth = 840;
		// Any finite availableWidth gives the fixed 156; only Integer.MAX_VALUE derives it from
		// the height, e.g. 1024 - 840 - 10 - 0 = 174.
		sideOffset = availableWidth < Integer.MAX_VALUE ? 20-10+146 : screenBounds.height-sideWidth-margin-heightAdd;
		// Narrower of available and screen width less a margin each side: min(Integer.MAX_VALUE,
		// 1280) - 20 = 1260.
		contentWidth = Math.min(availableWidth, screenBounds.width) - 2*margin;
		contentX = screenBounds.x + margin;
		this.screenBounds = screenBounds;
		// Centers narrower content: a 1280 screen with 1000 available moves contentX by 140 past
		// the margin.
		if (screenBounds.width > availableWidth) contentX += (screenBounds.width-availableWidth)/2;
		// scale factor relative to a reference side offset of 157
		scale = sideOffset/157.0;
		xOffset = screenBounds.height-heightAdd;
	}

	private int getInnerWidth()
	{
		// Content width less margin plus spacing on both sides; at scale 156/157 the spacing is
		// 346, so 1260 leaves 1260 - 712 = 548.
		return contentWidth - 2*(margin+getSpacing());
	}

	protected int getUnit()
	{
		// Truncates the scaled 170: 170 * 156 / 157 = 168.9 gives 168.
		return (int)(170*scale);
	}

	protected int getSpacing()
	{
		// Two units plus the margin: 2 * 168 + 10 = 346.
		return getUnit()*2+margin;
	}

	@Override
	public Descriptor2 a(Descriptor2 i, HandlerChain slotImage)
	{
		// Discards the given descriptor and returns the fixed game background image at the origin.
		return ImageDescriptor2.create().setImageFile("game/game_sv.jpg").setPosition(0, 0);
	}

	private TextDescriptor buildCreditBar()
	{
		// Base bar for the info panel: five bold title fonts from 150 down to 70, each scaled by
		// scale, on yellow with a 1px white border and no wrapping; each caller swaps the
		// background to gray and the padding to zeros.
		return TextDescriptor.create()
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.TITLE).setBold().setSize((int)(150*scale)))
			.addFont(FontDescriptor.create().setFont(FontFace.TITLE).setBold().setSize((int)(130*scale)))
			.addFont(FontDescriptor.create().setFont(FontFace.TITLE).setBold().setSize((int)(110*scale)))
			.addFont(FontDescriptor.create().setFont(FontFace.TITLE).setBold().setSize((int)(103*scale)))
			.addFont(FontDescriptor.create().setFont(FontFace.TITLE).setBold().setSize((int)(70*scale)))
			.setBackgroundColor(ColorDescriptor.create().setYellow())
			.setBorder(1, ColorDescriptor.create().setWhite()).setPadding(5, 5, 1, 5).setWrap(false);
	}

	private Descriptor2 buildConcessionLabel()
	{
		Descriptor2 descriptor = null;
			// Mode 1 takes the text from the expanded JSON placeholder and mode 2 uses a fixed
			// text, with the same font, size and position; any other mode returns null.
			switch (layoutMode)
			{
				case 1:
					descriptor = TextAreaDescriptor.create()
					.setId(concessionTextId)
					.setText3(clientApplet.getManager().expand("${JSON:3002:content}"))
					.setFont2(FontDescriptor.create().setSize(145).setFont(FontFace.REGULAR))
					.setSize6(520, xOffset)
					.setPosition2(500,30)
					.setAlignment(HAlign.CENTER)
					.setVerticalAlignment(VAlign.CENTER)
					.setColor(ColorDescriptor.create().setGray());
				break;
				case 2:
					descriptor = TextAreaDescriptor.create()
					.setId(concessionTextId)
					.setText3("Concessione N. 15231")
					.setFont2(FontDescriptor.create().setSize(145).setFont(FontFace.REGULAR))
					.setSize6(520, xOffset)
					.setPosition2(500,30)
					.setAlignment(HAlign.CENTER)
					.setVerticalAlignment(VAlign.CENTER)
					.setColor(ColorDescriptor.create().setGray());
			}
		return descriptor;
	}

	private Descriptor2 buildLeftBadge()
	{
		Descriptor2 descriptor = null;
			// Mode 1 reads the button's text and image from the placeholders of entry 1001, mode 2
			// uses a fixed text and a bundled image; other modes return null, and a new descriptor
			// is built on each call.
			switch (layoutMode)
			{
				case 1:
					descriptor = ButtonDescriptor.create()
					.setOrder(aamsLinkId)
					.setText(clientApplet.getManager().expand("${JSON:1001:linkUrl}"))
					.setImageFile(clientApplet.getManager().expand("${JSON:1001:content}"))
					.setImages(buildBadgeImages())
					.setOffset4(20, 17);
				break;
				case 2:
					descriptor = ButtonDescriptor.create()
					.setOrder(aamsLinkId)
					.setImageFile("/com/rennonex/slot/client/res/starvegas/aams_01.png")
					.setImages(buildBadgeImages())
					.setText("http://www.aams.it/")
					.setOffset4(20, 17);
			}
		return descriptor;
	}

	private ImageArrayDescriptor buildBadgeImages()
	{
		// Maps all four LayoutKind states to image 0, so a badge keeps one image in every state.
		return ImageArrayDescriptor.create().setImageAt(0, LayoutKind.ZERO).setImageAt(0, LayoutKind.ONE).setImageAt(0, LayoutKind.TWO).setImageAt(0, LayoutKind.THREE);
	}

	private Descriptor2 buildMiddleBadge()
	{
		Descriptor2 descriptor = null;
			// Same pattern with entry 1002 and x offset 150, between the left badge at 20 and the
			// right one at 322.
			switch (layoutMode)
			{
				case 1:
					descriptor = ButtonDescriptor.create()
					.setOrder(aamsLinkId2)
					.setText(clientApplet.getManager().expand("${JSON:1002:linkUrl}"))
					.setImageFile(clientApplet.getManager().expand("${JSON:1002:content}"))
					.setImages(buildBadgeImages())
					.setOffset4(150, 18);
				break;
				case 2:
					descriptor = ButtonDescriptor.create()
					.setOrder(aamsLinkId2)
					.setText("http://www.aams.it/")	
					.setImageFile("/com/rennonex/slot/client/res/starvegas/aams_02.png")
					.setImages(buildBadgeImages())
					.setOffset4(150, 18);
			}
		return descriptor;
	}

	private Descriptor2 buildRightBadge()
	{
		Descriptor2 descriptor = null;
			// Entry 1003 in mode 1; in mode 2 the text is a help path and the image the bundled
			// 18plus picture.
			switch (layoutMode)
			{
				case 1:
					descriptor = ButtonDescriptor.create()
					.setOrder(aamsLinkId3)
					.setText(clientApplet.getManager().expand("${JSON:1003:linkUrl}"))
					.setImageFile(clientApplet.getManager().expand("${JSON:1003:content}"))
					.setImages(buildBadgeImages())
					.setOffset4(322, 15);
				break;
				case 2:
					descriptor = ButtonDescriptor.create()
					.setOrder(aamsLinkId3)
					.setText("/web/Help?xpf=single&tag=responsible_gaming")
					.setImageFile("/com/rennonex/slot/client/res/starvegas/18plus.png")
					.setImages(buildBadgeImages())
					.setOffset4(322, 15);
			}
		return descriptor;
	}

	private int getMenuY()
	{
		// Centers a BASE_PANEL_WIDTH panel inside screenBounds and adds 2: for x 0 and width 1280
		// it gives (1280 - 850) / 2 + 2 = 217.
		return screenBounds.x + (screenBounds.width-BASE_PANEL_WIDTH)/2+2;
	}

	/**
	 * Returns target after addBuildable under GameView.componentIdNine with a new container;
	 * slotImage supplies the game area x that sizes the inner footer container. The white strip is
	 * 2048 by 50 at xOffset; header, concession and balance texts sit left, center and right. The
	 * overlay on the modifierKindZ layer has a half-transparent white backdrop 2048 wide and 1024
	 * plus OffsetSkin.margin tall, then the menu at getMenuY with its background, the openLink
	 * text, and OK and close buttons at x 60 and 440. In modes other than 1 and 2 the concession
	 * and badge children are null.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor target, HandlerChain slotImage)
	{
		// footer bar with the info texts and the licence badges, then the modal overlay with the link menu
		return target.addBuildable(GameView.componentIdNine,
			(Applicable) ContainerDescriptor.create().setSize2(0, 0).applyLayout()
			.addChildAt(ColorAreaDescriptor.create()
				.setLayer(panelId)
				.setColor(ColorDescriptor.create().setWhite())
				.setPosition(0, xOffset)
				.setSize(2048, 50))
			.addChildAt(ContainerDescriptor.create().setSize2(slotImage.getGameAreaX(), 0)
				.addChildAt(TextAreaDescriptor.create()
					.setId(headerId)
					.setFont2(FontDescriptor.create().setSize(145).setFont(FontFace.REGULAR))
					.setSize6(93,xOffset)
					.setPosition2(650,30)
					.setAlignment(HAlign.LEFT)
					.setVerticalAlignment(VAlign.CENTER)
					.setColor(ColorDescriptor.create().setGray())
				).addChildAt(buildConcessionLabel())
				.addChildAt(TextAreaDescriptor.create()
					.setId(balanceId)
					.setFont2(FontDescriptor.create().setSize(145).setFont(FontFace.REGULAR))
					.setSize6(935,xOffset)
					.setPosition2(500,30)
					.setAlignment(HAlign.RIGHT)
					.setVerticalAlignment(VAlign.CENTER)
					.setColor(ColorDescriptor.create().setGray())
				)
				.addChildAt(ContainerDescriptor.create().setSize2(65, 0).setOffset2(450, 150).setLayer(footerId)
					.addChildAt(ImageDescriptor2.create().setId(backgroundId).setImageFile("/com/rennonex/slot/client/res/logo_background.png").setPosition(0,0))
					.addChildAt(buildLeftBadge())
					.addChildAt(buildMiddleBadge())
					.addChildAt(buildRightBadge()))))
		.addChildAt(ContainerDescriptor.create().setVisible2(true).setLayer(LobbyContext.modifierKindZ).setSize2(0,0)
			.addChildAt(ButtonContainerDescriptor.create().setLayer(closeButtonId)
				.addChild(ColorAreaDescriptor.create()
					.setColor(ColorDescriptor.create().setWhite())
					.setColorIndex(AlphaDescriptor.create().setAlphaPercent(50))
					.setPosition(0, 0)
					.setSize(2048, OffsetSkin.margin + 1024)))
			.addChildAt(ContainerDescriptor.create().setSize2(getMenuY(), 300)
				.addChildAt(ButtonContainerDescriptor.create().setSize3(43, 126).setOffset5(761, 233))
				.addChildAt(ImageDescriptor2.create()
					.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/menu_background_small.png"))
				.addChildAt(TextAreaDescriptor.create()
					.setSize6(5, 110)
					.setPosition2(BASE_PANEL_WIDTH - 10, 300)
					.setInsets(50, 50, 30, 0)
					.setAlignment(HAlign.CENTER)
					.setVerticalAlignment(VAlign.TOP)
					.setText3("${openLink}")
					.setFont2(FontDescriptor.create().setFont(FontFace.TITLE).setBold().setSize(200))
					.setColor(ColorDescriptor.create().setGray()))
				.addChildAt(ButtonDescriptor.create()
					.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/app/b_menubutton.jpg")
					.setOrder(okButtonId)
					.setOffset4(60, 260)
					.setChildren(TextAreaDescriptor.create()
						.setText3("OK")
						.setFont2(FontDescriptor.create().setFont(FontFace.TITLE).setBold().setSize(180))
						.setColor(ColorDescriptor.create().setGray())
						.setAlignment(HAlign.CENTER)
						.setVerticalAlignment(VAlign.CENTER)
						.setInsets(0, 0, 0, 0))
					.setColors(ColorDescriptor.create().setBlack(), ColorDescriptor.create().setWhite()))
				.addChildAt(ButtonDescriptor.create()
					.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/app/b_menubutton.jpg")
					.setOrder(closeButtonId)
					.setOffset4(440, 260)
					.setChildren(TextAreaDescriptor.create()
						.setText3("${alttext_closepayindialog}")
						.setFont2(FontDescriptor.create().setFont(FontFace.TITLE).setBold().setSize(180))
						.setColor(ColorDescriptor.create().setGray())
						.setAlignment(HAlign.CENTER)
						.setVerticalAlignment(VAlign.CENTER)
						.setInsets(0, 0, 0, 0))
					.setColors(ColorDescriptor.create().setBlack(), ColorDescriptor.create().setWhite()))));
	}

	/**
	 * With showCredit false the builder comes back unchanged; otherwise four bars from
	 * buildCreditBar are added: the ConsolePanel credits and total-win labels, the credits one
	 * also given two sound resource keys, then a container with the credit and account captions
	 * built from placeholder texts.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder infoPanelBuilder, HandlerChain slotImage)
	{
		// Worked sizes for a 1280 screen and unlimited width: getInnerWidth is 548, a quarter is
		// 137, so the first size values are 630 - 137 = 493 for credits, 630 + 137 = 767 for total
		// win, 356 for the credit caption and 630 for the account caption; every second value is
		// (int)(112 * scale) + 840 = 951, and every offset is 137 and (int)(40 * scale) = 39.
		return showCredit ? infoPanelBuilder.setPadding(ConsolePanel.reservedSlot1)
			.setPadding(ConsolePanel.creditsLabelId)
			.addChild(buildCreditBar().setId(ConsolePanel.creditsLabelId).setExplicitSize(contentWidth/2-getInnerWidth()/4, (int)(112*scale) + sideWidth).setOffset3(getInnerWidth()/4, (int)(40*scale))
					.setBackgroundColor(ColorDescriptor.create().setGray())
					.setHorizontalAlign(HAlign.LEFT)
					.setPadding(0, 0, 0, 0)
					.setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3")
					.setLabelKey("/com/rennonex/slot/client/res/novo/wincountstop.mp3")
			)
			.addChild(buildCreditBar().setId(ConsolePanel.totalWinLabelId).setExplicitSize(contentWidth/2 + getInnerWidth()/4, (int)(112*scale) + sideWidth).setOffset3(getInnerWidth()/4, (int)(40*scale))
					.setBackgroundColor(ColorDescriptor.create().setGray())
					.setHorizontalAlign(HAlign.LEFT)
					.setPadding(0, 0, 0, 0)
			)
			.addChild(ContainerDescriptor.create()
				.addChildAt(buildCreditBar().setId(creditLabelId).setText("${console_label_credit} ").setExplicitSize(contentWidth/2-getInnerWidth()/4-getInnerWidth()/4, (int)(112*scale) + sideWidth).setOffset3(getInnerWidth()/4, (int)(40*scale))
						.setBackgroundColor(ColorDescriptor.create().setGray())
						.setHorizontalAlign(HAlign.RIGHT)
						.setPadding(0, 0, 0, 0)
				)
				.addChildAt(buildCreditBar().setId(accountLabelId).setText("${alttext_lobby_account}: ").setExplicitSize(contentWidth/2+getInnerWidth()/4-getInnerWidth()/4, (int)(112*scale) + sideWidth).setOffset3(getInnerWidth()/4, (int)(40*scale))
						.setBackgroundColor(ColorDescriptor.create().setGray())
						.setHorizontalAlign(HAlign.RIGHT)
						.setPadding(0, 0, 0, 0)
				)
			)
		: infoPanelBuilder;
	}

	@Override
	public Descriptor2 b(Descriptor2 background, HandlerChain slotImage)
	{
		// Returns null when no background is given, otherwise the fixed feature image at the
		// origin.
		return background==null ? null : ImageDescriptor2.create().setImageFile("game/game_feature_sv.jpg").setPosition(0,0);
	}

	@Override
	public void a(PlaybackContext gameSceneManager)
	{
		// The superclass runs first; in mode 1 the resource manager is then asked for the three
		// badge images under the same expanded keys the mode-1 badge buttons use.
		super.a(gameSceneManager);
		if (layoutMode == 1)
		{
			gameSceneManager.getResourceManager().getImage(clientApplet.getManager().expand("${JSON:1001:content}"), 1, 1, false);
			gameSceneManager.getResourceManager().getImage(clientApplet.getManager().expand("${JSON:1002:content}"), 1, 1, false);
			gameSceneManager.getResourceManager().getImage(clientApplet.getManager().expand("${JSON:1003:content}"), 1, 1, false);
		}
	}
}
