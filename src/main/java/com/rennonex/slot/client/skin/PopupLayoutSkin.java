/*
 * Builds the descriptor trees for the slot client's popup dialogs, player bar, status lines and
 * settings panel by overriding the passThrough hooks of PassThroughRule. Each hook from
 * passThrough through passThrough11 creates a fresh ContainerDescriptor, lays it out with fixed
 * pixel values and returns it. passThrough13 returns null, and passThrough15 builds onto the given
 * container when there is one. Text areas come from a stack of helpers: buildBaseLayout sets
 * colour, alignment and a first font, buildColumnLayout adds three more sizes, and
 * buildMessageLayout adds two larger ones. buttonStyle supplies the rounded backdrop frame,
 * panelStyle the button look, and buildLabelButton joins them with a label. Only passThrough3
 * reads state set by the constructor; the p argument is read only by passThrough15, and ctxt by
 * none.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.slot.client.gui.builders.FilmStripDescriptor;
import com.rennonex.slot.client.gui.descriptors.widgets.DColoredFrame;
import com.rennonex.slot.client.gui.descriptors.widgets.DOneButton;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ProgressBarDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.IntRect;

/**
 * Clientside descriptor of popup dialogs.
 */
public class PopupLayoutSkin extends PassThroughRule {

	/**
	 * Popup area handed to the constructor; passThrough3 reads its x and width to place the banner
	 * horizontally.
	 */
	private IntRect frame;
	/**
	 * Computed once in the constructor from frame.x, margin and the width difference; no method
	 * here changes it afterwards.
	 */
	private int offsetY;
	/**
	 * Fixed at 10 by the constructor and folded into offsetY.
	 */
	private int margin;

	/**
	 * Stores frame, then derives offsetY: it starts at frame.x plus the margin and, when the frame
	 * is wider than leftWidth, adds half the excess. Example: x 0, width 1600 and leftWidth 1400
	 * give 10 + 200 / 2 = 110; with a width of 1400 or less the result stays 10. Integer division
	 * drops the remainder, so an odd excess of 201 also adds 100. chosenModifier goes unchanged to
	 * PassThroughRule.
	 */
	public PopupLayoutSkin(IntRect frame, int leftWidth, int chosenModifier) {
		// Java requires the super call before any field is set.
		super(chosenModifier);
		this.frame = frame;
		// margin must be assigned before the next line reads it; otherwise offsetY would start
		// from frame.x plus 0.
		this.margin = 10;
		offsetY = frame.x + margin;
		if (frame.width > leftWidth)
			offsetY += (frame.width - leftWidth) / 2;
	}

	/**
	 * Builds a button from panelStyle, passing width and height to setPosition, and gives it four
	 * child containers, each holding a new buttonStyle frame topped by label. The count of four
	 * matches the indices 0 to 3 that panelStyle fills in its text style array. Callers pass in
	 * one centred layout and then set caption, label key, layer and placement on the returned
	 * button.
	 */
	private DOneButton buildLabelButton(DynamicTextAreaDescriptor label, int width, int height) {
		// Each withChild call gets its own new container and frame; only the label object is the
		// same in all four.
		return panelStyle().setPosition(width, height)
				.withChild(ContainerDescriptor.create().addChildAt(buttonStyle()).addChildAt(label))
				.withChild(ContainerDescriptor.create().addChildAt(buttonStyle()).addChildAt(label))
				.withChild(ContainerDescriptor.create().addChildAt(buttonStyle()).addChildAt(label))
				.withChild(ContainerDescriptor.create().addChildAt(buttonStyle()).addChildAt(label));
	}

	/**
	 * Starts from buildColumnLayout and appends Arial 350 and 300 after its fonts, giving six
	 * fonts in the order 200, 200, 180, 160, 350, 300. It then sets the line limit to 70 after the
	 * base set 50. Used for ${warning}, ${maximumwinreached} and ${landscapemode}.
	 */
	private DynamicTextAreaDescriptor buildMessageLayout() {
		return buildColumnLayout().addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(350))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(300)).setMaxLines(70);
	}

	/**
	 * Adds Arial 200, 180 and 160 after the base font, so the layout holds four fonts: 200, 200,
	 * 180, 160. Most dialog texts start here, and so does every label button's caption layout.
	 */
	private DynamicTextAreaDescriptor buildColumnLayout() {
		return buildBaseLayout().addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(200))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(180))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(160));
	}

	/**
	 * Root of the text layout chain: a new DynamicTextAreaDescriptor with one Arial 200 font, gray
	 * text, a 50 line limit, left alignment and vertical centring. Callers override alignment,
	 * colour or line limit afterwards. The checkbox X in passThrough6 uses this layout directly.
	 */
	private DynamicTextAreaDescriptor buildBaseLayout() {
		return DynamicTextAreaDescriptor.create()
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(200))
				.setColor(ColorDescriptor.create().setGray()).setMaxLines(50)
				.setHorizontalAlign(HAlign.LEFT).setVerticalAlign(VAlign.CENTER);
	}

	/**
	 * Player bar on the PLAYER_BAR layer: four 120 by 120 tiled image buttons on the row at 780.
	 * Close is at 40 and rewind at 165 on the left, forward at 1160 and play at 1285 on the right,
	 * so each pair is 125 apart. Two empty bold Arial 200 labels share setPosition2(215, 80) and
	 * differ only in setSize6, at 5 and 45, which puts them 40 apart.
	 */
	@Override
	public ContainerDescriptor passThrough(ContainerDescriptor p, LobbyContext ctxt) {
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.PLAYER_BAR).setSize2(300, 0)
				.addChildAt(
						ButtonDescriptor
								.create()
								.setButtonImage(
										ImageDescriptor
												.create()
												.setFileName("/com/rennonex/slot/client/res/bigbutton/b_close_big.png")
												.setTileOffset(120, 120)).setOrder(LobbyContext.PLAYER_EXIT_BUTTON)
								.setOffset4(40, 780))
				.addChildAt(
						ButtonDescriptor
								.create()
								.setButtonImage(
										ImageDescriptor
												.create()
												.setFileName(
														"/com/rennonex/slot/client/res/bigbutton/b_backward_big.png")
												.setTileOffset(120, 120)).setOrder(LobbyContext.REWIND_BUTTON)
								.setOffset4(165, 780))
				.addChildAt(
						ButtonDescriptor
								.create()
								.setButtonImage(
										ImageDescriptor
												.create()
												.setFileName(
														"/com/rennonex/slot/client/res/bigbutton/b_forward_big.png")
												.setTileOffset(120, 120)).setOrder(LobbyContext.FORWARD_BUTTON)
								.setOffset4(1160, 780))
				.addChildAt(
						ButtonDescriptor
								.create()
								.setButtonImage(
										ImageDescriptor
												.create()
												.setFileName("/com/rennonex/slot/client/res/bigbutton/b_play_big.png")
												.setTileOffset(120, 120)).setOrder(LobbyContext.PLAY_BUTTON)
								.setOffset4(1285, 780))
				.addChildAt(
						TextAreaDescriptor
								.create()
								.setId(LobbyContext.PLAYER_TIME_LABEL_LEFT)
								.setText3("")
								.setSize6(1150, 5)
								.setPosition2(215, 80)
								.setFont2(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
								.setColor(ColorDescriptor.create().setGray())
								.setBorder(2, ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER))
				.addChildAt(
						TextAreaDescriptor
								.create()
								.setId(LobbyContext.PLAYER_TIME_LABEL_RIGHT)
								.setText3("")
								.setSize6(1150, 45)
								.setPosition2(215, 80)
								.setFont2(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
								.setColor(ColorDescriptor.create().setGray())
								.setBorder(2, ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER));
	}

	/**
	 * Three empty status lines in a 1423 wide container, right aligned, unwrapped and without
	 * insets. Their setSize6 second values 0, 33 and 66 step by 33, the same as the second value
	 * given to setPosition2. A fourth row in this pattern would go at 99.
	 */
	@Override
	public ContainerDescriptor passThrough2(ContainerDescriptor p, LobbyContext ctxt) {
		return ContainerDescriptor.create()
				.setSize2(1423, 10)
				.setEnabled2(true)
				.addChildAt(
						TextAreaDescriptor
								.create()
								.setId(LobbyContext.STATUS_LINE_TOP)
								.setText3("")
								.setSize6(0, 0)
								.setPosition2(275, 33)
								.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
								.setColor(ColorDescriptor.create().setGray())
								.setBorder(1, ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.RIGHT).setVerticalAlignment(VAlign.CENTER).setWrap(false)
								.setInsets(0, 0, 0, 0))
				.addChildAt(
						TextAreaDescriptor
								.create()
								.setId(LobbyContext.STATUS_LINE_MIDDLE)
								.setText3("")
								.setSize6(0, 33)
								.setPosition2(275, 33)
								.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
								.setColor(ColorDescriptor.create().setGray())
								.setBorder(1, ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.RIGHT).setVerticalAlignment(VAlign.CENTER).setWrap(false)
								.setInsets(0, 0, 0, 0))
				.addChildAt(
						TextAreaDescriptor
								.create()
								.setId(LobbyContext.STATUS_LINE_BOTTOM)
								.setText3("")
								.setSize6(0, 66)
								.setPosition2(275, 33)
								.setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150))
								.setColor(ColorDescriptor.create().setGray())
								.setBorder(1, ColorDescriptor.create().setWhite())
								.setAlignment(HAlign.RIGHT).setVerticalAlignment(VAlign.CENTER).setWrap(false)
								.setInsets(0, 0, 0, 0));
	}

	/**
	 * Rounded backdrop frame used behind most dialogs and inside each label button: border width 2
	 * in the panel colour, accent fill, corner radius 230. A new frame comes from create() on each
	 * call, so each caller positions its own copy.
	 */
	protected DColoredFrame buttonStyle() {
		return DColoredFrame.create().setBorderWidth(2).setBorderColor(DecoratorOneButton.panelColor)
				.setFillColor(DecoratorOneButton.accentColor).setCornerRadius(230);
	}

	/**
	 * Banner 1100 wide on the INFO_BANNER layer, with a backdrop at (1100, 372), the ${warning}
	 * and ${outoftwists} texts, and three label buttons. The BUY_TICKETS_BUTTON is at (0, 370) and
	 * 552 wide. The CLOSE_PAYIN_BUTTON and PAYIN_LEAVE_TABLE_BUTTON are both at (550, 370) and 550
	 * wide, with the same caption and label key, and differ only in layer.
	 */
	@Override
	public ContainerDescriptor passThrough3(ContainerDescriptor p, LobbyContext ctxt) {
		// The first setSize2 value subtracts the banner's 1100 width from frame.width and halves
		// the rest. With frame.x 0 and width 1600 it gives 0 + 250 + 2 = 252. A frame narrower
		// than 1100 makes the half negative, and integer division rounds it toward zero.
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.INFO_BANNER)
				// centered horizontally inside the frame
				.setSize2(frame.x + (frame.width - 1100) / 2 + 2, 250)
				.setOffset2(1100, 475)
				.addChildAt(buttonStyle().setPosition(1100, 372))
				.addChildAt(
						buildMessageLayout().setText("${warning}").setBounds(30, 25).setPosition(1045, 80))
				.addChildAt(
						buildColumnLayout().setText("${outoftwists}").setBounds(30, 125).setPosition(1045, 220))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 552, 105)
								.setCaption("${buttontext_twistshop}")
								.setLabelKey("${buttontext_twistshop}")
								.setLayer(LobbyContext.BUY_TICKETS_BUTTON).withSize(0, 370))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 550, 105)
								.setCaption("${alttext_closepayindialog}")
								.setLabelKey("${alttext_closepayindialog}").setLayer(LobbyContext.CLOSE_PAYIN_BUTTON)
								.withSize(550, 370))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 550, 105)
								.setCaption("${alttext_closepayindialog}")
								.setLabelKey("${alttext_closepayindialog}")
								.setLayer(LobbyContext.PAYIN_LEAVE_TABLE_BUTTON).withSize(550, 370));
	}

	/**
	 * Button look used by buildLabelButton: pressed and hover images taken from DecoratorOneButton
	 * colours, and a text style array whose indices 0 to 3 map to LayoutKind ZERO to THREE. A new
	 * DOneButton comes from create() on each call.
	 */
	protected DOneButton panelStyle() {
		return DOneButton
				.create()
				.setPressedImage(DecoratorOneButton.buttonColor)
				.setHoverImage(DecoratorOneButton.dimTextColor)
				.setTextStyles(
						ImageArrayDescriptor.create().setImageAt(0, LayoutKind.ZERO).setImageAt(1, LayoutKind.ONE)
								.setImageAt(2, LayoutKind.TWO).setImageAt(3, LayoutKind.THREE));
	}

	/**
	 * Settings panel: a white layer at alpha 32 on BACKGROUND_SHADE, then a reflow container
	 * centring one block whose setOffset2(900, 855) matches its backdrop position. The block has
	 * three rows, for session timeout, reality check interval and block period. Each row sits at
	 * offsets[i] and holds a title, a gray frame sized 100 by offsets[i] + 120, a slider from 0 to
	 * 10 at offsets[i] + 125, and an empty shadowed value label at offsets[i] + 145. For the last
	 * row (510) these are 630, 635 and 655.
	 */
	@Override
	public ContainerDescriptor passThrough4(ContainerDescriptor p, LobbyContext ctxt) {
		// vertical offsets of the three limit rows
		final int offsets[] = { 0, 255, 510 };
		// Rows step by 255, so a fourth row would use offset 765 and copy one set of four
		// children. The OK button follows the last row at 510 + 240 = 750, so it must move with
		// that offset. It is 450 wide at x 225, which is (900 - 450) / 2, centring it in the 900
		// block.
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.SETTINGS_PANEL)
				.addChildAt(
						ColorAreaDescriptor.create().setLayer(LobbyContext.BACKGROUND_SHADE)
								.setColor(ColorDescriptor.create().setWhite())
								.setColorIndex(AlphaDescriptor.create().setAlpha(32)))
				.addChildAt(
						ReflowContainerDescriptor
								.create()
								.setPadding(0, 0, -30, 0)
								.setFillPaint(HAlign.CENTER).setStrokePaint(VAlign.CENTER)
								.addChild3(
										ContainerDescriptor.create()
												.setOffset2(900, 855)
												.setSize2(0, 270)
												.addChildAt(
														ContainerDescriptor.create()
																.addChildAt(buttonStyle().setPosition(900, 855)))
												.addChildAt(
														ContainerDescriptor.create()
																.addChildAt(
																		buildColumnLayout()
																				.setBounds(0, offsets[0])
																				.setPosition(900, 100)
																				.setText("${sessiontimeouttext}")
																				.setHorizontalAlign(HAlign.CENTER)
																				.setVerticalAlign(VAlign.CENTER)
																				.setLayer(LobbyContext.SESSION_TIMEOUT_TEXT))
																.addChildAt(
																		DColoredFrame
																				.create()
																				.setBorderWidth(2)
																				.setBorderColor(
																						DecoratorOneButton.panelColor)
																				.setFillColor(
																						ColorDescriptor.create()
																								.setGray())
																				.setCornerRadius(230).setPosition(700, 10)
																				.setSize(100, offsets[0] + 120))
																.addChildAt(
																		ProgressBarDescriptor
																				.create()
																				.setPosition(50, offsets[0] + 125)
																				.setId(LobbyContext.SESSION_TIMEOUT_SLIDER)
																				.setWidth(800)
																				.setMinValue(0).setMaxValue(10)
																				.setImage(
																						ImageDescriptor
																								.create()
																								.setFileName(
																										"/com/rennonex/casinolobbymanager/client/res/onebutton/b_payin.png")))
																.addChildAt(
																		buildColumnLayout()
																				.setBounds(0, offsets[0] + 145)
																				.setPosition(900, 100)
																				.setText("")
																				.setHorizontalAlign(HAlign.CENTER)
																				.setVerticalAlign(VAlign.CENTER)
																				.setMargins(6, 0, 3, 0)
																				.setLayer(LobbyContext.SESSION_TIMEOUT_VALUE)
																				.setShadow(3, 3,
																						ColorDescriptor.create()
																								.setWhite()))
																.addChildAt(
																		buildColumnLayout()
																				.setBounds(0, offsets[1])
																				.setPosition(900, 100)
																				.setText("${realitycheckintervaltext}")
																				.setHorizontalAlign(HAlign.CENTER)
																				.setVerticalAlign(VAlign.CENTER)
																				.setLayer(LobbyContext.REALITY_CHECK_INTERVAL_TEXT))
																.addChildAt(
																		DColoredFrame
																				.create()
																				.setBorderWidth(2)
																				.setBorderColor(
																						DecoratorOneButton.panelColor)
																				.setFillColor(
																						ColorDescriptor.create()
																								.setGray())
																				.setCornerRadius(230).setPosition(700, 10)
																				.setSize(100, offsets[1] + 120))
																.addChildAt(
																		ProgressBarDescriptor
																				.create()
																				.setPosition(50, offsets[1] + 125)
																				.setId(LobbyContext.REALITY_CHECK_INTERVAL_SLIDER)
																				.setWidth(800)
																				.setMinValue(0).setMaxValue(10)
																				.setImage(
																						ImageDescriptor
																								.create()
																								.setFileName(
																										"/com/rennonex/casinolobbymanager/client/res/onebutton/b_payin.png")))
																.addChildAt(
																		buildColumnLayout()
																				.setBounds(0, offsets[1] + 145)
																				.setPosition(900, 100)
																				.setText("")
																				.setHorizontalAlign(HAlign.CENTER)
																				.setVerticalAlign(VAlign.CENTER)
																				.setMargins(6, 0, 3, 0)
																				.setLayer(LobbyContext.REALITY_CHECK_INTERVAL_VALUE)
																				.setShadow(3, 3,
																						ColorDescriptor.create()
																								.setWhite()))
																.addChildAt(
																		buildColumnLayout()
																				.setBounds(0, offsets[2])
																				.setPosition(900, 100)
																				.setText("${rgblockperiodtext}")
																				.setHorizontalAlign(HAlign.CENTER)
																				.setVerticalAlign(VAlign.CENTER)
																				.setLayer(LobbyContext.BLOCK_PERIOD_TEXT))
																.addChildAt(
																		DColoredFrame
																				.create()
																				.setBorderWidth(2)
																				.setBorderColor(
																						DecoratorOneButton.panelColor)
																				.setFillColor(
																						ColorDescriptor.create()
																								.setGray())
																				.setCornerRadius(230).setPosition(700, 10)
																				.setSize(100, offsets[2] + 120))
																.addChildAt(
																		ProgressBarDescriptor
																				.create()
																				.setPosition(50, offsets[2] + 125)
																				.setId(LobbyContext.BLOCK_PERIOD_SLIDER)
																				.setWidth(800)
																				.setMinValue(0).setMaxValue(10)
																				.setImage(
																						ImageDescriptor
																								.create()
																								.setFileName(
																										"/com/rennonex/casinolobbymanager/client/res/onebutton/b_payin.png")))
																.addChildAt(
																		buildColumnLayout()
																				.setBounds(0, offsets[2] + 145)
																				.setPosition(900, 100)
																				.setText("")
																				.setHorizontalAlign(HAlign.CENTER)
																				.setVerticalAlign(VAlign.CENTER)
																				.setMargins(6, 0, 3, 0)
																				.setLayer(LobbyContext.BLOCK_PERIOD_VALUE)
																				.setShadow(3, 3,
																						ColorDescriptor.create()
																								.setWhite()))
																.addChildAt(
																		buildLabelButton(buildColumnLayout().setHorizontalAlign(
																				HAlign.CENTER), 450, 75)
																				.setCaption("${dialog_ok}")
																				.withSize(225, offsets[2] + 240)
																				.setLayer(LobbyContext.SETTINGS_OK_BUTTON)))));
	}

	/**
	 * Two-choice REALITY_CHECK_DIALOG, 646 by 452, whose backdrop gets the same pair as
	 * setOffset2. Content keeps a 30 inset: texts at x 30 with width 586 end at 616 = 646 - 30.
	 * Both text areas, which share the REALITY_CHECK_TEXT layer, end at y 242 (30 + 212 and 125 +
	 * 117). The continue and stop buttons are 278 wide at x 30 and 338, leaving a 30 gap and
	 * ending at 616. At y 347 plus 75 they end at 422, 30 above the bottom.
	 */
	@Override
	public ContainerDescriptor passThrough6(ContainerDescriptor p, LobbyContext ctxt) {
		// The checkbox gets setSize3(30, 267) and setOffset5(50, 50) and holds two children: a
		// bare frame, and a frame with a centred opaque X in RGB 0, 255, 255. Its caption starts
		// at x 110 on row 267 with width 506, again ending at 616.
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.REALITY_CHECK_DIALOG)
				.setSize2(317, 255)
				.setOffset2(646, 452)
				.addChildAt(buttonStyle().setPosition(646, 452))
				.addChildAt(
						buildColumnLayout()
								.setLayer(LobbyContext.REALITY_CHECK_TEXT)
								.setBounds(30, 30)
								.setPosition(586, 212)
								.setHorizontalAlign(HAlign.LEFT)
								.setVerticalAlign(VAlign.TOP)
								.setText(""))
				.addChildAt(
						buildColumnLayout()
								.setLayer(LobbyContext.REALITY_CHECK_TEXT)
								.setBounds(30, 125)
								.setPosition(586, 117)
								.setHorizontalAlign(HAlign.LEFT)
								.setVerticalAlign(VAlign.TOP)
								.setText(""))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 278, 75)
								.setCaption("${alttext_realitycheckcontinue}").withSize(30, 347)
								.setLayer(LobbyContext.CONTINUE_BUTTON))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 278, 75)
								.setCaption("${alttext_realitycheckstop}").withSize(338, 347)
								.setLayer(LobbyContext.STOP_BUTTON))
				// check box with an "X" mark
				.addChildAt(
						ButtonContainerDescriptor.create()
								.setLayer(LobbyContext.CHECKBOX_BUTTON)
								.setSize3(30, 267)
								.setOffset5(50, 50)
								.addChild2(buttonStyle())
								.addChild2(
										ContainerDescriptor.create().addChildAt(buttonStyle())
												.addChildAt(buildBaseLayout().setText("X").setVerticalAlign(VAlign.CENTER).setHorizontalAlign(HAlign.CENTER)
														.setAlpha(AlphaDescriptor.create().setOpaque())
														.setColor(ColorDescriptor.create().setRgbComponents(0, 255, 255)))))
				.addChildAt(
						buildColumnLayout()
								.setLayer(LobbyContext.REALITY_CHECK_CHECKBOX_TEXT)
								.setBounds(110, 267)
								.setPosition(506, 50)
								.setHorizontalAlign(HAlign.LEFT)
								.setVerticalAlign(VAlign.CENTER)
								.setText("${realitycheckmessage3}").setAutoSize(false));
	}

	/**
	 * Stop-only variant, 646 by 402. Both texts end at y 297 (30 + 267 and 125 + 172), where the
	 * single stop button starts. The button is 323 wide at x 161, leaving 161 on the left and 162
	 * on the right, and ends at 372 = 402 - 30.
	 */
	@Override
	public ContainerDescriptor passThrough7(ContainerDescriptor p, LobbyContext ctxt) {
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.REALITY_CHECK_DIALOG)
				.setSize2(317, 280)
				.setOffset2(646, 402)
				.addChildAt(buttonStyle().setPosition(646, 402))
				.addChildAt(
						buildColumnLayout()
								.setLayer(LobbyContext.REALITY_CHECK_TEXT)
								.setBounds(30, 30)
								.setPosition(586, 267)
								.setHorizontalAlign(HAlign.LEFT)
								.setVerticalAlign(VAlign.TOP)
								.setText(""))
				.addChildAt(
						buildColumnLayout()
								.setLayer(LobbyContext.REALITY_CHECK_TEXT)
								.setBounds(30, 125)
								.setPosition(586, 172)
								.setHorizontalAlign(HAlign.LEFT)
								.setVerticalAlign(VAlign.TOP)
								.setText(""))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 323, 75)
								.setCaption("${alttext_realitycheckstop}").withSize(161, 297)
								.setLayer(LobbyContext.STOP_BUTTON));
	}

	/**
	 * Same 646 by 402 frame and button spot as passThrough7, but with one text on
	 * REALITY_CHECK_DETAILS_TEXT and a continue button instead of stop.
	 */
	@Override
	public ContainerDescriptor passThrough8(ContainerDescriptor p, LobbyContext ctxt) {
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.REALITY_CHECK_DIALOG)
				.setSize2(317, 280)
				.setOffset2(646, 402)
				.addChildAt(buttonStyle().setPosition(646, 402))
				.addChildAt(
						buildColumnLayout()
								.setLayer(LobbyContext.REALITY_CHECK_DETAILS_TEXT)
								.setBounds(30, 30)
								.setPosition(586, 267)
								.setHorizontalAlign(HAlign.LEFT)
								.setVerticalAlign(VAlign.TOP)
								.setText(""))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 323, 75)
								.setCaption("${alttext_realitycheckcontinue}").withSize(161, 297)
								.setLayer(LobbyContext.CONTINUE_BUTTON));
	}

	/**
	 * LIMIT_DIALOG using the same frame, text and button geometry as passThrough8. The continue
	 * and stop buttons both get withSize(161, 297) and width 323, so they take the same spot and
	 * differ only in caption and layer.
	 */
	@Override
	public ContainerDescriptor passThrough9(ContainerDescriptor p, LobbyContext ctxt) {
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.LIMIT_DIALOG)
				.setSize2(317, 280)
				.setOffset2(646, 402)
				.addChildAt(buttonStyle().setPosition(646, 402))
				.addChildAt(
						buildColumnLayout()
								.setLayer(LobbyContext.LIMIT_TEXT)
								.setBounds(30, 30)
								.setPosition(586, 267)
								.setHorizontalAlign(HAlign.LEFT)
								.setVerticalAlign(VAlign.TOP)
								.setText(""))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 323, 75)
								.setCaption("${alttext_limitcontinuebutton}").withSize(161, 297)
								.setLayer(LobbyContext.CONTINUE_BUTTON))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 323, 75)
								.setCaption("${alttext_limitstopbutton}").withSize(161, 297)
								.setLayer(LobbyContext.STOP_BUTTON));
	}

	/**
	 * LIMIT_DIALOG for ${maximumwinreached}, 1280 by 722, with a 75 inset: the text at x 75 with
	 * width 1130 ends at 1205 = 1280 - 75. The stop button is 640 wide at x 320; since 1280 - 640
	 * = 640 splits into 320 on each side, it is centred. It ends at y 572 + 75 = 647 = 722 - 75.
	 */
	@Override
	public ContainerDescriptor passThrough10(ContainerDescriptor p, LobbyContext ctxt) {
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.LIMIT_DIALOG)
				.setSize2(0, 115)
				.setOffset2(1280, 722)
				.addChildAt(buttonStyle().setPosition(1280, 722))
				.addChildAt(
						buildMessageLayout()
								.setLayer(LobbyContext.LIMIT_TEXT)
								.setBounds(75, 75)
								.setPosition(1130, 380)
								.setHorizontalAlign(HAlign.LEFT)
								.setVerticalAlign(VAlign.TOP)
								.setText("${maximumwinreached}"))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 640, 75)
								.setCaption("${alttext_limitstopbutton}").withSize(320, 572)
								.setLayer(LobbyContext.STOP_BUTTON));
	}

	/**
	 * LIMIT_DIALOG for ${responsiblegaminginfo}, 646 by 502. The text's y of 30 plus its second
	 * setPosition value of 367 gives 397, where the continue and MORE_INFO buttons start. Those
	 * buttons reuse passThrough6's layout of 278 wide at x 30 and x 338, and end at 472 = 502 -
	 * 30.
	 */
	@Override
	public ContainerDescriptor passThrough11(ContainerDescriptor p, LobbyContext ctxt) {
		return ContainerDescriptor.create()
				.setLayer(LobbyContext.LIMIT_DIALOG)
				.setSize2(317, 230)
				.setOffset2(646, 502)
				.addChildAt(buttonStyle().setPosition(646, 502))
				.addChildAt(
						buildColumnLayout()
								.setLayer(LobbyContext.LIMIT_TEXT)
								.setBounds(30, 30)
								.setPosition(586, 367)
								.setHorizontalAlign(HAlign.LEFT)
								.setVerticalAlign(VAlign.TOP)
								.setText("${responsiblegaminginfo}"))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 278, 75)
								.setCaption("${alttext_limitcontinuebutton}").withSize(30, 397)
								.setLayer(LobbyContext.CONTINUE_BUTTON))
				.addChildAt(
						buildLabelButton(buildColumnLayout().setHorizontalAlign(HAlign.CENTER), 278, 75)
								.setCaption("${moreinfo}").withSize(338, 397).setLayer(LobbyContext.MORE_INFO_BUTTON));
	}

	/**
	 * Returns null whatever p and ctxt are, so this hook supplies no container.
	 */
	@Override
	public ContainerDescriptor passThrough13(ContainerDescriptor p, LobbyContext ctxt) {
		return null;
	}

	/**
	 * Overlay showing ${landscapemode}. When p is given, the overlay builds on p itself instead of
	 * calling create().
	 */
	@Override
	public ContainerDescriptor passThrough15(ContainerDescriptor p, LobbyContext ctxt) {
		// The null test comes before any call on p, so a missing parent yields a new container
		// instead of failing.
		ContainerDescriptor cd = (p == null) ? ContainerDescriptor.create() : p;
		// Adds, in order, a white layer at alpha 200, an empty ButtonContainerDescriptor, and a
		// horizontally centred reflow container. The reflow container holds a looping film strip
		// (frame rate 500, setImage arguments 1, 3, false), followed by a centred, auto-sized
		// message. The cast gives the null argument to setStrokePaint the static type VAlign, the
		// same type passed in passThrough4. That fixes which signature Java picks when null could
		// match more than one.
		return cd.setVisible2(true)
				.addChildAt(
						ColorAreaDescriptor.create().setColor(ColorDescriptor.create().setWhite())
								.setColorIndex(AlphaDescriptor.create().setAlpha(200)))
				.addChildAt(ButtonContainerDescriptor.create())
				.addChildAt(
						ReflowContainerDescriptor
								.create()
								.setFillPaint(HAlign.CENTER)
								.setStrokePaint((VAlign) null)
								.setPadding(0, 0, 200, 0)
								.addChild3(
										ContainerDescriptor.create()
												.setOffset2(326, 234)
												.setSize2(0, 500)
												.addChildAt(
														FilmStripDescriptor
																.create()
																.setImage(
																		"/com/rennonex/casinolobbymanager/client/res/onebutton/turnscreenanimation.png",
																		1, 3, false).setLooping(true).setFrameRate(500)))
								.addChild3(
										buildMessageLayout()
												.setText("${landscapemode}").setHorizontalAlign(HAlign.CENTER)
												.setAutoSize(true).setPosition(900, 250).setBounds(0, 0)));
	}
}
