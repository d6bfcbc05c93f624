/*
 * Builds descriptor trees for an out-of-twists warning panel and a settings menu with help, leave,
 * sound and music buttons. Neither override reads its arguments; each returns a new tree. The
 * bounds field is the only state, and it feeds every horizontal position through centerX, secondX
 * and thirdX. The style helpers start each chain from create() on every call, so each caller
 * customises its own descriptor.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.DecoratedPanelBuilder;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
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

public class OutOfTwistsSkin extends PassThroughRule{
	
	/**
	 * Only bounds.x and bounds.width are read, and only by centerX.
	 */
	private IntRect bounds;

	/**
	 * Uses priority 400000 and 1280 x 1024 bounds at the origin.
	 */
	public OutOfTwistsSkin() {
		super(400000);
		bounds = new IntRect(0, 0, 1280, 1024);
	}
	/**
	 * Stores the given reference as the bounds for every later build.
	 */
	public OutOfTwistsSkin(IntRect bounds, int priority) {
		super(priority);
		this.bounds = bounds;
	}

	/**
	 * Base button style: RGB 24, 46, 71 and white, with RGB 54, 80, 111 on hover; callers add the
	 * image, text, order and offset.
	 */
	private ButtonDescriptor buttonTemplate() {
		return ButtonDescriptor.create()
				.setColors(ColorDescriptor.create().setRgbComponents(24, 46, 71), ColorDescriptor.create().setWhite())
				.setHoverColor(ColorDescriptor.create().setRgbComponents(54, 80, 111));
	}

	/**
	 * Bold, left-aligned heading style with a 2, 2 shadow, used for the warning heading.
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
		// With the default bounds, (1280 - 1496) / 2 = -108, plus 2 gives -106, so the panel
		// overhangs both sides.
		return bounds.x + (bounds.width - 1496) / 2 + 2;
	}

	private int secondX() {
		// The 1 * 73 is simply 73, giving -106 + 73 = -33 with the default bounds.
		return centerX() + 1 * 73;
	}

	private int thirdX() {
		// Sits 689 px (660 + 29) right of secondX: -33 + 689 = 656 with the default bounds.
		return secondX() + 660 + 29;
	}
	/**
	 * Centred gray caption with a white 3, 3 shadow and insets of 20, 20, 0, 0, drawn inside each
	 * button.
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
	 * Ignores both arguments and returns a new INFO_BANNER container.
	 */
	@Override
	public ContainerDescriptor passThrough3(ContainerDescriptor descriptor, LobbyContext lobbyContext) {
		// A white shade at 32% alpha comes first, then a 1496 x 735 panel at centerX(), 95 with
		// the background, heading and message. The shop button sits at 73, 430. The watcher-on and
		// watcher-off buttons share 762, 430 and one caption, so only their order keys tell them
		// apart. Placeholder texts are passed unexpanded.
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
						.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/stargames/b_menubutton.png"))
						.setText("${alttext_lobby_help}")
						.setChildren(buttonLabelStyle().setText3("${buttontext_twistshop}"))
						.setOrder(LobbyContext2.modifierKindE)
						.setOffset4(73, 430))
					.addChildAt(buttonTemplate()
						.setButtonImage(ImageDescriptor
						.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/stargames/b_menubutton.png"))
						.setText("${alttext_lobby_help}")
						.setChildren(buttonLabelStyle().setText3("${alttext_closepayindialog}"))
						.setOrder(LobbyContext.WATCHER_ON_BUTTON)
						.setOffset4(762, 430))
					.addChildAt(buttonTemplate()
						.setButtonImage(ImageDescriptor
						.create().setFileName("/com/rennonex/casinolobbymanager/client/res/mobile/stargames/b_menubutton.png"))
						.setText("${alttext_lobby_help}")
						.setChildren(buttonLabelStyle().setText3("${alttext_closepayindialog}"))
						.setOrder(LobbyContext.WATCHER_OFF_BUTTON)
						.setOffset4(762, 430))
					);
	}

	/**
	 * Ignores both arguments and returns a SETTINGS_PANEL tree. A white shade at 50% alpha, placed
	 * by OffsetSkin.margin, is followed by a MENU_ID container with the background at centerX(),
	 * 95 and a 1407 x 484 button container at centerX() + 40, 217.
	 */
	@Override
	public ContainerDescriptor passThrough13(ContainerDescriptor panel, LobbyContext ctx) {
		// The buttons form a two-by-two grid. Help and leave sit in the secondX column at y 310
		// and 483, 173 apart; sound and music sit in the thirdX column at the same rows, each as
		// an off/on pair sharing one offset. Help and leave call setColors after buttonTemplate,
		// so RGB 57, 27, 48 and white replace the template's base colours while its hover colour
		// stays.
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
								.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/stargames/menu_background.png")
								.setPosition(centerX(), 95)
								)
								
						.addChildAt(
								ButtonContainerDescriptor.create().setOffset5(centerX() + 40, 217)
								.setSize3(1407, 484)
								)
								
						.addChildAt(
						buttonTemplate().setButtonImage(ImageDescriptor.create().setFileName(		
								"/com/rennonex/casinolobbymanager/client/res/mobile/stargames/b_helpbutton.png"))
								.setText("${alttext_lobby_help}")
								.setChildren(buttonLabelStyle().setText3("${alttext_lobby_help}"))
								.setOrder(LobbyContext.HELP_BUTTON)
								.setColors(
										ColorDescriptor.create().setRgbComponents(57, 27, 48),
										ColorDescriptor.create().setWhite()
										)
								.setOffset4(secondX(), 310)
								)
						.addChildAt(
						buttonTemplate().setButtonImage(ImageDescriptor.create().setFileName(		
								"/com/rennonex/casinolobbymanager/client/res/mobile/stargames/b_exitbutton.png"))
								.setText("${alttext_leavecasinotable}")
								.setChildren(buttonLabelStyle().setText3("${alttext_leavecasinotable}"))
								.setOrder(LobbyContext.LEAVE_TABLE_BUTTON)
								.setColors(
										ColorDescriptor.create().setRgbComponents(57, 27, 48),
										ColorDescriptor.create().setWhite()
										)
								.setOffset4(secondX(), 483)
								)
								
								
						.addChildAt(
						buttonTemplate()
								.setImageFile("/com/rennonex/casinolobbymanager/client/res/mobile/stargames/b_soundbutton.png")
								.setText("${tip_soundoff}")
								.setChildren(buttonLabelStyle().setText3("${alttext_sound}"))
								.setOrder(LobbyContext.SOUND_OFF_BUTTON)
								.setOffset4(thirdX(), 310)
								)
						.addChildAt(
						buttonTemplate().setButtonImage(ImageDescriptor.create().setFileName(		
								"/com/rennonex/casinolobbymanager/client/res/mobile/stargames/b_soundbutton_on.png"))
								.setText("${tip_soundon}")
								.setChildren(buttonLabelStyle().setText3("${alttext_sound}"))
								.setOrder(LobbyContext.SOUND_ON_BUTTON)
								.setOffset4(thirdX(), 310)
								)
								
						.addChildAt(
						buttonTemplate()
								.setButtonImage(ImageDescriptor.create().setFileName(		
										"/com/rennonex/casinolobbymanager/client/res/mobile/stargames/b_musicbutton.png"))
								.setText("${tip_musicoff}")
								.setChildren(buttonLabelStyle().setText3("${alttext_music}"))
								.setOrder(LobbyContext.MUSIC_OFF_BUTTON)
								.setOffset4(thirdX(), 483)
								)
								
						.addChildAt(
						buttonTemplate()
								.setButtonImage(ImageDescriptor.create().setFileName(		
										"/com/rennonex/casinolobbymanager/client/res/mobile/stargames/b_musicbutton_on.png"))
								.setText("${tip_musicon}")
								.setChildren(buttonLabelStyle().setText3("${alttext_music}"))
								.setOrder(LobbyContext.MUSIC_ON_BUTTON)
								.setOffset4(thirdX(), 483)
								)
							);
	}
}
