/*
 * Describes the Sky Vegas slot console as a tree of UI descriptors. The overridden method takes
 * the builder from handlers.buildAnimationSets(), sets its placement, a text placeholder, sound
 * clip paths and three icon colors, then adds children from the background image up to the spin
 * and auto-spin controls. Three private factories start the recurring text styles, each call
 * beginning a fresh chain from create(), and the setters chained after a call configure that
 * child. Ids for labels, spinners, buttons and panels come from ConsolePanel constants.
 */
package com.rennonex.slot.client.skyvegas.skin;

import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skyvegas.button.ImageButtonBuilder;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

/**
 * SkyVegasConsoleDecoratorDynScreens keeps this whole layout and only changes the origin, so edits
 * here affect both consoles.
 */
public class SkyVegasConsoleDecorator extends PassThroughSkin {

	/**
	 * Value-label style: centered, no wrap, gray background, padding (4, 4, 2, 2) and three bold
	 * Verdana fonts of falling size 200, 160 and 110. Used for the credits, stake, line-bet,
	 * lines-win and auto-spin count labels, each of which then adds its own id, setExplicitSize
	 * and setOffset3; the credits label also sets RIGHT alignment after this CENTER and adds a
	 * text key.
	 */
	private TextDescriptor createPanelStyle() {
		return TextDescriptor.create()
		.setHorizontalAlign(HAlign.CENTER)
		.setVerticalAlign(VAlign.CENTER).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110))
		.setBackgroundColor(
				ColorDescriptor.create()
						.setGray()).setPadding(4, 4, 2, 2)
		.setWrap(false);
	}


	/**
	 * Label for the small buttons: centered gray text with a 3-wide outline in RGB (50, 50, 50),
	 * margins (10, 10, 0, 0), autosize off and bold Verdana 125 then 100. Given to
	 * ButtonDescriptor.setChildren for PAYTABLE, MORE INFO and both pairs of AUTO SPIN and STOP
	 * SPIN buttons.
	 */
	private DynamicTextAreaDescriptor createButtonLabelSmall() {
		return DynamicTextAreaDescriptor.create()
		.setHorizontalAlign(HAlign.CENTER)
		.setVerticalAlign(VAlign.CENTER).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(125))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100)).setColor(
				ColorDescriptor.create()
						.setGray()).setOutline(3,
		 ColorDescriptor
						.create()
						.setRgbComponents(50,
										50, 50))
						.setMargins(10,
								10, 0, 0)
						.setAutoSize(false);
	}
	
	/**
	 * Same as the small label except for the larger fonts, 220 then 150. It is the only child of
	 * each of the four SPIN buttons, passed through ImageButtonBuilder.setChild; no position or
	 * bounds are set here, and createElement in that builder replaces them anyway with the frame's
	 * width and height.
	 */
	private DynamicTextAreaDescriptor createButtonLabelLarge() {
		return DynamicTextAreaDescriptor.create()
		.setHorizontalAlign(HAlign.CENTER)
		.setVerticalAlign(VAlign.CENTER).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(220))
		.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
				.setColor(
				ColorDescriptor.create()
						.setGray()).setOutline(3,
		 ColorDescriptor
						.create()
						.setRgbComponents(50,
										50, 50))
						.setMargins(10,10, 0, 0)
						.setAutoSize(false);
	}

	

	/**
	 * Caption style for the fixed headings STAKE/LINE, LINES, STAKE and BALANCE: one bold Verdana
	 * 140 font, gray, centered, a border of 3 in RGB (50, 50, 50), line spacing 20 and zero
	 * insets. Each caption then gets its own setSize6 and setPosition2 pair.
	 */
	private TextAreaDescriptor createTextArea() {
		return TextAreaDescriptor.create()
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
		 .setColor(ColorDescriptor.create().setGray())
		 .setBorder(3, ColorDescriptor.create().setRgbComponents(50, 50, 50))
		 .setLineSpacing(20)
				.setInsets(0, 0, 0, 0);
	}

	/**
	 * Anchors the panel with setOrigin(384, 830) and setRange(1280, 230) and passes the
	 * placeholder string "${console_wintext}" as its text. The headline, subheadline, footer,
	 * bonus, info, left, right and note setters all receive mp3 resource paths, not display text;
	 * the right and note setters share the forced-stop clip, and setFooter also takes 20.0 and
	 * 2460.0. The left, right and center icons get RGB (255, 0, 0), (50, 150, 255) and (222, 0,
	 * 255).
	 */
	@Override
  public InfoPanelBuilder a(InfoPanelBuilder defaultPanel, final HandlerChain handlers) {
    // Children in order: background JPEG; a container at (1244, 38) with the free-games highlight,
    // message and bet labels and a bonus text area; four captions; credits and stake labels; lines
    // spinner; line-bet label and spinner; lines-win label; PAYTABLE and MORE INFO; four SPIN
    // buttons, all at (550, 55); two 896 by 59 auto-spin containers at (200, 115). Each spinner
    // puts its plus arrow on setDownButton at (0, 0) and its minus arrow on setButton at (0, 32).
    // Only the first two SPIN buttons get the 22-tile overlay, so the static ones never animate.
    return handlers.buildAnimationSets()
		.setOrigin(384, 830)
		.setRange(1280, 230)
		.setText("${console_wintext}")
      .setSubheadline("/com/rennonex/slot/client/res/changemaxbet.mp3")
      .setHeadline("/com/rennonex/slot/client/res/changebet.mp3")
      .setFooter("/com/rennonex/slot/client/res/decidegamble.mp3", 20.0, 2460.0)
      .setBonusText("/com/rennonex/slot/client/res/supergame/supergamewon.mp3")
      .setInfoText("/com/rennonex/slot/client/res/autoplaystart.mp3")
      .setLeftText("/com/rennonex/slot/client/res/autoplaystop.mp3")
      .setRightText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
      .setNoteText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
		.setIconLeft(ColorDescriptor.create().setRgbComponents(255, 0, 0))
		.setIconRight(ColorDescriptor.create().setRgbComponents(50, 150, 255))
		.setIconCenter(ColorDescriptor.create().setRgbComponents(222, 0, 255))
		.addChild(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/skyvegas/consol_bg.jpg"))
		.addChild(ContainerDescriptor.create().setSize2(17, 11).setOffset2(1244, 38)
			.addChildAt(ImageDescriptor3.create().setId(ConsolePanel.freeGamesHighlightId).setImage("/com/rennonex/slot/client/res/info_highlight_freegames.png").setInsets(15, 15, 15, 15).setPosition(1244, 38))
			.addChildAt(TextDescriptor.create()
				.setId(ConsolePanel.messageLabelId)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
				.setBackgroundColor(
						ColorDescriptor.create()
								.setGray()).setPadding(3, 3, 0, 2)
				.setWrap(false))
			.addChildAt(TextDescriptor.create()
				.setId(ConsolePanel.betLabelId)
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
				.setBackgroundColor(
						ColorDescriptor.create()
								.setGray()).setPadding(3, 3, 0, 2)
				.setWrap(false)
				.setLineSpacing(3000))
			.addChildAt(DynamicTextAreaDescriptor.create()
				.setLayer(ConsolePanel.bonusId)
				.setBounds(900, 7)
				.setPosition(113, 77)
				.setMargins(0,0,0,0).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(190))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(130))
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
				.setOutline(1, ColorDescriptor.create().setWhite())
				.setVerticalAlign(VAlign.CENTER).setHorizontalAlign(HAlign.CENTER)
				.setChild(ImageDescriptor3.create().setImage("/com/rennonex/slot/client/res/info_highlight_supergame.png").setInsets(10, 10, 10, 10))
			)
		)
		.addChild(createTextArea().setSize6(8, 66).setPosition2(175, 53)
				.setText("STAKE/LINE"))
		.addChild(createTextArea().setSize6(217, 66).setPosition2(130, 53)
				.setText("LINES"))
		.addChild(createTextArea().setSize6(382, 66).setPosition2(180, 53)
				.setText("STAKE"))
		.addChild(createTextArea().setSize6(724, 66).setPosition2(165, 53)
				.setText("BALANCE"))
		.addChild(createPanelStyle()
						.setId(ConsolePanel.creditsLabelId)
						.setExplicitSize(739, 123)
						.setOffset3(138, 42).setLineSpacing(3000)
						.setHorizontalAlign(HAlign.RIGHT).setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3"))
		.addChild(createPanelStyle()
						.setId(ConsolePanel.stakeLabelId)
						.setExplicitSize(238, 123)
						.setOffset3(88, 42))
		.addChild(SpinnerDescriptor.create()
				.setId(ConsolePanel.linesSpinnerId)
				.setPosition(337, 107)
				.setSize5(37, 60)
				.setDownButton(
						HighlightedButtonDescriptor.create()
								.setOrder(ConsolePanel.linesPlusButtonId)
								.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_arrow_plus.png")
					.setOffset4(0, 0))
				.setButton(
				HighlightedButtonDescriptor
						.create()
						.setOrder(ConsolePanel.linesMinusButtonId)
						.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_arrow_minus.png")
					.setOffset4(0, 32)))
		.addChild(createPanelStyle()
						.setId(ConsolePanel.lineBetLabelId)
						.setExplicitSize(27, 123)
						.setOffset3(138, 42))
		.addChild(SpinnerDescriptor
						.create()
						.setId(ConsolePanel.lineBetSpinnerId)
						.setPosition(176, 107)
						.setSize5(37, 60)
						.setDownButton(HighlightedButtonDescriptor.create()
										.setOrder(ConsolePanel.lineBetPlusButtonId)
										.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_arrow_plus.png")
							.setOffset4(0, 0))
						.setButton(HighlightedButtonDescriptor.create()
								.setOrder(ConsolePanel.lineBetMinusButtonId)
								.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_arrow_minus.png")
						.setOffset4(0, 32)))
		.addChild(createPanelStyle()
						.setId(ConsolePanel.linesWinId)
						.setExplicitSize(402, 123)
						.setOffset3(138, 42))
		.addChild(ButtonDescriptor
						.create()
						.setOrder(ConsolePanel.paytableButtonId)
						.setOffset4(1100, 59)
						.setImageFile(
										"/com/rennonex/slot/client/res/skyvegas/b_paytable.png")
						.setChildren(createButtonLabelSmall().setText("PAYTABLE"))
						.setColors(
										ColorDescriptor.create().setRgbComponents(150, 150, 150),
										ColorDescriptor.create().setRgbComponents(120, 120, 120)))
		.addChild(ButtonDescriptor
						.create()
						.setOrder(ConsolePanel.moreInfoButtonId)
						.setOffset4(1100, 115)
						.setImageFile(
										"/com/rennonex/slot/client/res/skyvegas/b_paytable.png")
						.setChildren(createButtonLabelSmall().setText("MORE INFO"))
						.setColors(
										ColorDescriptor.create().setRgbComponents(150, 150, 150),
										ColorDescriptor.create().setRgbComponents(120, 120, 120)))
		.addChild(ImageButtonBuilder.create()
						.setPriority(ConsolePanel.spinButtonId)
						.setPosition(550, 55)
						.setImageFile(
										"/com/rennonex/slot/client/res/skyvegas/b_spin.png")
						.setOverlayImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/skyvegas/b_animation.png").setTiling(1, 22))
						.setChild(createButtonLabelLarge().setText("SPIN"))
						.setColors(
										ColorDescriptor.create().setRgbComponents(150, 150, 150),
										ColorDescriptor.create().setRgbComponents(120, 120, 120)))
		.addChild(ImageButtonBuilder.create()
						.setPriority(ConsolePanel.alternateSpinButtonId)
						.setPosition(550, 55)
						.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_spin.png")
						.setOverlayImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/skyvegas/b_animation.png").setTiling(1, 22))
						.setChild(createButtonLabelLarge().setText("SPIN"))
						.setColors(
										ColorDescriptor.create().setRgbComponents(150, 150, 150),
										ColorDescriptor.create().setRgbComponents(120, 120, 120)))		
		.addChild(ImageButtonBuilder.create()
						.setPriority(ConsolePanel.staticSpinButtonId)
						.setPosition(550, 55)
						.setImageFile(
										"/com/rennonex/slot/client/res/skyvegas/b_spin.png")
						.setChild(createButtonLabelLarge().setText("SPIN"))
                        .setColors(
								ColorDescriptor.create().setRgbComponents(150, 150, 150),
								ColorDescriptor.create().setRgbComponents(120, 120, 120)))
    .addChild(ImageButtonBuilder.create()
        .setPriority(ConsolePanel.alternateStaticSpinButtonId)
        .setPosition(550, 55)
        .setImageFile(
            "/com/rennonex/slot/client/res/skyvegas/b_spin.png")
        .setChild(createButtonLabelLarge().setText("SPIN"))
        .setColors(
            ColorDescriptor.create().setRgbComponents(150, 150, 150),
            ColorDescriptor.create().setRgbComponents(120, 120, 120)))
    .addChild(ContainerDescriptor.create().setLayer(ConsolePanel.autoSpinPanelId)
						.setSize2(896, 59).setOffset2(200, 115)
						.addChildAt(ButtonDescriptor.create()
										.setOrder(ConsolePanel.autoSpinButtonId)
										.setOffset4(0, 0)
										.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_autospin.png")
								.setChildren(createButtonLabelSmall().setText("AUTO SPIN"))
								.setColors(
												ColorDescriptor.create().setRgbComponents(150, 150, 150),
												ColorDescriptor.create().setRgbComponents(120, 120, 120)))
						.addChildAt(ButtonDescriptor.create()
								.setOrder(ConsolePanel.stopSpinButtonId)
										.setOffset4(0, 0)
										.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_autospin.png")
								.setChildren(createButtonLabelSmall().setText("STOP SPIN"))
								.setColors(
										ColorDescriptor.create().setRgbComponents(150, 150, 150),
										ColorDescriptor.create().setRgbComponents(120, 120, 120))))
		.addChild(ContainerDescriptor.create().setLayer(ConsolePanel.autoSpinSettingsPanelId)
						.setSize2(896, 59).setOffset2(200, 115)
						.addChildAt(SpinnerDescriptor.create()
										.setId(ConsolePanel.autoSpinCountSpinnerId)
										.setPosition(153, 48)
										.setSize5(37, 60)
										.setDownButton(ButtonDescriptor.create()
														.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_arrow_plus.png")
										.setOffset4(0, 0))
								.setButton(ButtonDescriptor.create()
										.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_arrow_minus.png")
										.setOffset4(0, 32)))
						.addChildAt(createPanelStyle()
								.setId(ConsolePanel.autoSpinCountLabelId)
								.setExplicitSize(3, 64)
								.setOffset3(138, 42))
						.addChildAt(ButtonDescriptor
								.create()
								.setOrder(ConsolePanel.autoSpinSettingsStartButtonId)
								.setOffset4(0, 0)
								.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_autospin.png")
								.setChildren(createButtonLabelSmall().setText("AUTO SPIN"))
								.setColors(
										ColorDescriptor.create().setRgbComponents(150, 150, 150),
										ColorDescriptor.create().setRgbComponents(120, 120, 120)))
						.addChildAt(ButtonDescriptor
								.create()
								.setOrder(ConsolePanel.autoSpinSettingsStopButtonId)
								.setOffset4(0, 0)
								.setImageFile("/com/rennonex/slot/client/res/skyvegas/b_autospin.png")
								.setChildren(createButtonLabelSmall().setText("STOP SPIN"))
								.setColors(
										ColorDescriptor.create().setRgbComponents(150, 150, 150),
										ColorDescriptor.create().setRgbComponents(120, 120, 120)))
			)
		;
	}

}
