/*
 * Builds descriptor trees for two lobby screens of the slot client. The first is a warning panel
 * with a heading, a message and three buttons. The second is a settings menu with help, leave,
 * sound and music buttons above a row of three link buttons. Neither override reads the descriptor
 * or context it is handed; each returns a new tree. The bounds field drives every horizontal
 * position through centerX, secondX and thirdX. The mode and applet fields decide whether the link
 * row is built from expanded JSON placeholders, from fixed help paths, or not at all.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.DecoratedPanelBuilder;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.core2.MiscUtil;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.ClientSlotApplet;

public class LobbyMenuSkin extends PassThroughRule {
	
	/**
	 * Each value is taken from MiscUtil.nextId() once, when the class is initialised, so all
	 * instances share them. Each one is the order key of one link button in every mode that builds
	 * that button.
	 */
	public static final int privacyId = MiscUtil.nextId();
	public static final int agbId = MiscUtil.nextId();
	public static final int responsibleGamingId = MiscUtil.nextId();
	
	/**
	 * Only bounds.x and bounds.width are read, and only by centerX, so every horizontal position
	 * follows from them.
	 */
	private IntRect bounds;
	/**
	 * Dereferenced only to expand link placeholders; the no-argument constructor leaves it null.
	 */
	private ClientSlotApplet applet;
	/**
	 * Values 1 and 2 build the link buttons; any other value makes the three link-button methods
	 * return null.
	 */
	private int mode;

	/**
	 * Uses priority 400000 and 1280 x 1024 bounds at the origin, with applet null and mode 0, so
	 * the link-button methods take their default branch and never touch applet.
	 */
	public LobbyMenuSkin() {
		super(400000);
		bounds = new IntRect(0, 0, 1280, 1024);
	}
	/**
	 * Stores bounds and applet as the given references; mode 1 needs a non-null applet.
	 */
	public LobbyMenuSkin(IntRect bounds, int priority, ClientSlotApplet applet, int mode) {
		super(priority);
		this.bounds = bounds;
		this.applet = applet;
		this.mode = mode;
	}

	/**
	 * Base style for every button here: RGB 24, 46, 71 and white from setColors, with RGB 54, 80,
	 * 111 on hover. Callers chain the image, text, order and offset onto it.
	 */
	private ButtonDescriptor buttonTemplate() {
		return ButtonDescriptor.create()
				.setColors(ColorDescriptor.create().setRgbComponents(24, 46, 71), ColorDescriptor.create().setWhite())
				.setHoverColor(ColorDescriptor.create().setRgbComponents(54, 80, 111));
	}

	/**
	 * Bold, left-aligned, vertically centred heading style with a light shadow offset by 2, 2;
	 * used for the warning heading.
	 */
	private TextAreaDescriptor buttonTextStyle() {
		return TextAreaDescriptor.create()
				.setFont2(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(400))
				.setColor(ColorDescriptor.create().setRgbComponents(18, 55, 99))
				.setShadow2(2, 2, ColorDescriptor.create().setRgbComponents(201, 225, 255))
				.setAlignment(HAlign.LEFT).setVerticalAlignment(VAlign.CENTER);
	}

	/**
	 * Offers two font sizes and up to 50 lines; which size is used is decided inside
	 * DynamicTextAreaDescriptor.
	 */
	private DynamicTextAreaDescriptor messageStyle() {
		return DynamicTextAreaDescriptor.create()
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(310))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(240))
				.setColor(ColorDescriptor.create().setRgbComponents(18, 55, 99))
				.setShadow(2, 2, ColorDescriptor.create().setRgbComponents(201, 225, 255)).setMaxLines(50)
				.setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.CENTER);
	}

	// left edge of the 1496 px wide panel, centred within the bounds
	private int centerX() {
		// With the default bounds, (1280 - 1496) / 2 = -108, plus 0 + 2 gives -106, so the 1496 px
		// panel overhangs the bounds on both sides.
		return bounds.x + (bounds.width - 1496) / 2 + 2;
	}

	private int secondX() {
		// With the default bounds this gives -106 + 73 = -33; 73 is also the shop button's x
		// inside the warning panel.
		return centerX() + 73;
	}

	private int thirdX() {
		// Sits 689 px (660 + 29) right of secondX, so with the default bounds it is -33 + 689 =
		// 656.
		return secondX() + 660 + 29;
	}
	/**
	 * Caption style drawn inside each button: centred both ways, gray with a white 3, 3 shadow,
	 * and insets of 20, 20, 0, 0.
	 */
	private TextAreaDescriptor buttonLabelStyle() {
		return TextAreaDescriptor.create()
				.setFont2(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(330))
				.setShadow2(3, 3, ColorDescriptor.create().setWhite())
				.setColor(ColorDescriptor.create().setGray())
				.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
				.setInsets(20, 20, 0, 0);
	}
	
	/**
	 * Returns false for every input and reads neither argument.
	 */
	@Override
	public boolean passThrough(boolean isGenerated, LobbyContext lobbyContext) {
		return false;
	}
	
	/**
	 * Left link of the bottom row at 420, 615, ordered by responsibleGamingId. setText receives
	 * the link path and the child text area the caption.
	 */
	public Descriptor2 responsibleGamingButton(){
		
		Descriptor2 buttonDescriptor;
		// mode 1 resolves link and caption as variables, mode 2 uses a fixed help page
		switch(mode)
		{
		// Both placeholders are expanded through the applet's manager when this method runs, so
		// the strings hold the values the manager has at that moment.
		case 1:
				buttonDescriptor = ButtonDescriptor.create()
				.setOrder(responsibleGamingId)
				.setOffset4(420, 615)
				.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/app/b_menubutton.jpg")
				.setText(applet.getManager().expand("${JSON:2006:linkUrl}"))
				.setChildren(TextAreaDescriptor.create()
						.setText3(applet.getManager().expand("${JSON:2006:content}"))
						.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
						.setColor(ColorDescriptor.create().setGray())
						.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
						.setInsets(0, 0, 0, 0));
			
			break;
		// Uses a fixed help path and caption and never calls applet, so this branch works for an
		// instance built without one.
		case 2:
				buttonDescriptor = ButtonDescriptor.create()
				.setOrder(responsibleGamingId)
				.setOffset4(420, 615)
				.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/app/b_menubutton.jpg")
				.setText("/web/Help?xpf=single&tag=responsible_gaming")
				.setChildren(TextAreaDescriptor.create()
						.setText3("Gioco responsabile")
						.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
						.setColor(ColorDescriptor.create().setGray())
						.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
						.setInsets(0, 0, 0, 0));
			
			break;
		// Any other mode, including the 0 left by the no-argument constructor, yields null, which
		// passThrough13 passes straight to addChildAt.
		default:
			buttonDescriptor = null;
			break;
		}
				
		return buttonDescriptor;
	}

	/**
	 * Ignores both arguments and returns a new INFO_BANNER container.
	 */
	@Override
	public ContainerDescriptor passThrough3(ContainerDescriptor descriptor, LobbyContext lobbyContext) {
		// A white shade at 32% alpha comes first, then a 1496 x 735 panel at centerX(), 95 with
		// the background image, heading and message. The shop button sits at 73, 430. The
		// watcher-on and watcher-off buttons both sit at 762, 430 with the same caption, so only
		// their order keys tell them apart. The "${...}" texts are passed unexpanded, unlike the
		// mode 1 link buttons.
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.INFO_BANNER)
				.addChildAt(ReflowContainerDescriptor.create()
						.setFillPaint(HAlign.CENTER)
						.addChild3(ColorAreaDescriptor.create()
								.setLayer(LobbyContext.BACKGROUND_SHADE)
								.setColor(ColorDescriptor
										.create().setWhite())
								.setColorIndex(AlphaDescriptor
										.create().setAlphaPercent(32))))
				.addChildAt(ContainerDescriptor.create().setSize2(1496, 735)
						.setOffset2(centerX(), 95)
					.addChildAt(ImageDescriptor2.create()
						.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/outoftwist_background.png"))
					.addChildAt(buttonTextStyle()
						.setText3("${warning}")
						.setSize6(75, 145)
						.setPosition2(740, 80))
					.addChildAt(messageStyle()
						.setText("${outoftwists}")
						.setBounds(75, 235)
						.setPosition(1350, 160))
					.addChildAt(buttonTemplate()
						.setButtonImage(ImageDescriptor
						.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/b_menubutton.png"))
						.setText("${alttext_lobby_help}")
						.setChildren(buttonLabelStyle().setText3("${buttontext_twistshop}"))
						.setOrder(LobbyContext2.modifierKindE)
						.setOffset4(73, 430))
					.addChildAt(buttonTemplate()
						.setButtonImage(ImageDescriptor
						.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/b_menubutton.png"))
						.setText("${alttext_lobby_help}")
						.setChildren(buttonLabelStyle().setText3("${alttext_closepayindialog}"))
						.setOrder(LobbyContext.WATCHER_ON_BUTTON)
						.setOffset4(762, 430))
					.addChildAt(buttonTemplate()
						.setButtonImage(ImageDescriptor
						.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/b_menubutton.png"))
						.setText("${alttext_lobby_help}")
						.setChildren(buttonLabelStyle().setText3("${alttext_closepayindialog}"))
						.setOrder(LobbyContext.WATCHER_OFF_BUTTON)
						.setOffset4(762, 430))
					);
	}
	
	/**
	 * Follows the same pattern as responsibleGamingButton, in the middle of the bottom row at 853,
	 * 615 and ordered by privacyId. Mode 1 reads the 2005 JSON entry; mode 2 uses the privacy help
	 * tag.
	 */
	public Descriptor2 privacyButton(){
		Descriptor2 buttonDescriptor;
		switch(mode)
		{
		case 1:
			buttonDescriptor = ButtonDescriptor.create()
					.setOrder(privacyId)
					.setOffset4(853 , 615)
					.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/app/b_menubutton.jpg")
					.setText(applet.getManager().expand("${JSON:2005:linkUrl}"))
					.setChildren(TextAreaDescriptor.create()
							.setText3(applet.getManager().expand("${JSON:2005:content}"))
							.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
							.setColor(ColorDescriptor.create().setGray())
							.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
							.setInsets(0, 0, 0, 0));
			break;
		case 2:
			buttonDescriptor = ButtonDescriptor.create()
					.setOrder(privacyId)
					.setOffset4(853 , 615)
					.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/app/b_menubutton.jpg")
					.setText("/web/Help?xpf=single&tag=privacy")
					.setChildren(TextAreaDescriptor.create()
							.setText3("Privacy")
							.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
							.setColor(ColorDescriptor.create().setGray())
							.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
							.setInsets(0, 0, 0, 0));
			break;
		default:
			buttonDescriptor = null;
			break;
		}
		
		
		
		return buttonDescriptor;
	}
	
	/**
	 * Right link at 1295, 615, ordered by agbId; mode 1 expands the 2004 JSON entry. Mode 2 here
	 * also passes its fixed caption through applet.getManager().expand, so it needs a non-null
	 * applet too.
	 */
	public Descriptor2 agbButton(){
		
		Descriptor2 buttonDescriptor;
		switch(mode)
		{
		case 1:
			buttonDescriptor = ButtonDescriptor.create()
					.setOrder(agbId)
					.setOffset4(1295 , 615)
					.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/app/b_menubutton.jpg")
					.setText(applet.getManager().expand("${JSON:2004:linkUrl}"))
					.setChildren(TextAreaDescriptor.create()
							.setText3(applet.getManager().expand("${JSON:2004:content}"))
							.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
							.setColor(ColorDescriptor.create().setGray())
							.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
							.setInsets(0, 0, 0, 0));
			break;
		case 2:
			buttonDescriptor = ButtonDescriptor.create()
					.setOrder(agbId)
					.setOffset4(1295, 615)
					.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/app/b_menubutton.jpg")
					.setText("/web/Help?xpf=single&tag=agb")
					.setChildren(TextAreaDescriptor.create()
							.setText3(applet.getManager().expand("Condizioni generali"))
							.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
							.setColor(ColorDescriptor.create().setGray())
							.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
							.setInsets(0, 0, 0, 0));
			break;
		default:
			buttonDescriptor = null;
			break;
		}
		
		return buttonDescriptor;
	}

	/**
	 * Ignores both arguments and returns a SETTINGS_PANEL tree. A white shade at 50% alpha, placed
	 * by OffsetSkin.margin, is followed by a MENU_ID container. That container holds the
	 * background at centerX(), 95 and a 1407 x 484 button container 40 px further right at y 217.
	 */
	@Override
	public ContainerDescriptor passThrough13(ContainerDescriptor panel, LobbyContext ctx) {
		// Help and leave fill the secondX column at y 280 and 453; sound and music fill the thirdX
		// column at the same rows, each as an off/on pair sharing one offset. Help and leave call
		// setColors after buttonTemplate, replacing its base colours with RGB 57, 27, 48 and
		// white; the hover colour is left as the template set it. The bottom row at y 615
		// alternates the three link buttons (420, 853, 1295) with two "|" texts whose 763 and 1195
		// values fall between neighbouring link offsets.
		return DecoratedPanelBuilder.create()
				.setLayer(LobbyContext.SETTINGS_PANEL)
				.addChildAt(
				ButtonContainerDescriptor.create().setLayer(LobbyContext.BACKGROUND_SHADE)
				.addChild2(ColorAreaDescriptor.create()
						.setColor(ColorDescriptor.create().setWhite())
						.setColorIndex(AlphaDescriptor.create().setAlphaPercent(50))
						.setSize(0, 0)
						.setPosition(2048, OffsetSkin.margin + 1024)))
				
				.addChildAt(
				ContainerDescriptor.create()
						.setLayer(LobbyContext.MENU_ID)
						.addChildAt(
						ImageDescriptor2.create()
								.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/menu_background.png")
								.setPosition(centerX(), 95)
								)
								
						.addChildAt(
								ButtonContainerDescriptor.create().setOffset5(centerX() + 40, 217)
								.setSize3(1407, 484)
								)
								
						.addChildAt(
						buttonTemplate().setButtonImage(ImageDescriptor.create().setFileName(		
								"/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/b_helpbutton.png"))
								.setText("${alttext_lobby_help}")
								.setChildren(buttonLabelStyle().setText3("${alttext_lobby_help}"))
								.setOrder(LobbyContext.HELP_BUTTON)
								.setColors(
										ColorDescriptor.create().setRgbComponents(57, 27, 48),
										ColorDescriptor.create().setWhite()
										)
								.setOffset4(secondX(), 280)
								)
						.addChildAt(
						buttonTemplate().setButtonImage(ImageDescriptor.create().setFileName(		
								"/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/b_exitbutton.png"))
								.setText("${alttext_leavecasinotable}")
								.setChildren(buttonLabelStyle().setText3("${alttext_leavecasinotable}"))
								.setOrder(LobbyContext.LEAVE_TABLE_BUTTON)
								.setColors(
										ColorDescriptor.create().setRgbComponents(57, 27, 48),
										ColorDescriptor.create().setWhite()
										)
								.setOffset4(secondX(), 453)
								)
								
								
						.addChildAt(
						buttonTemplate()
								.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/b_soundbutton.png")
								.setText("${tip_soundoff}")
								.setChildren(buttonLabelStyle().setText3("${alttext_sound}"))
								.setOrder(LobbyContext.SOUND_OFF_BUTTON)
								.setOffset4(thirdX(), 280)
								)
						.addChildAt(
						buttonTemplate().setButtonImage(ImageDescriptor.create().setFileName(		
								"/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/b_soundbutton_on.png"))
								.setText("${tip_soundon}")
								.setChildren(buttonLabelStyle().setText3("${alttext_sound}"))
								.setOrder(LobbyContext.SOUND_ON_BUTTON)
								.setOffset4(thirdX(), 280)
								)
								
						.addChildAt(
						buttonTemplate()
								.setButtonImage(ImageDescriptor.create().setFileName(		
										"/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/b_musicbutton.png"))
								.setText("${tip_musicoff}")
								.setChildren(buttonLabelStyle().setText3("${alttext_music}"))
								.setOrder(LobbyContext.MUSIC_OFF_BUTTON)
								.setOffset4(thirdX(), 453)
								)
								
						.addChildAt(
						buttonTemplate()
								.setButtonImage(ImageDescriptor.create().setFileName(		
										"/com/rennonex/casinolobbymanager/client/res/mobile/starvegas/b_musicbutton_on.png"))
								.setText("${tip_musicon}")
								.setChildren(buttonLabelStyle().setText3("${alttext_music}"))
								.setOrder(LobbyContext.MUSIC_ON_BUTTON)
								.setOffset4(thirdX(), 453)
								)
						.addChildAt(responsibleGamingButton())
						.addChildAt(
								TextAreaDescriptor.create()
								.setText3("|")
								.setFont2(FontDescriptor.create().setSize(250).setBold().setFont(FontFace.ARIAL))
								.setColor(ColorDescriptor.create().setGray())
								.setSize6(763, 615)
								.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
								.setPosition2(100, 50)
								)
						.addChildAt(privacyButton())
						.addChildAt(
								TextAreaDescriptor.create()
								.setText3("|")
								.setFont2(FontDescriptor.create().setSize(250).setBold().setFont(FontFace.ARIAL))
								.setColor(ColorDescriptor.create().setGray())
								.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
								.setPosition2(100, 50)
								.setSize6(1195, 615)
								)
						.addChildAt(agbButton())
						
							);
	}

	
}
