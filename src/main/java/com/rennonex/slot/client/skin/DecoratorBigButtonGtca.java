/*
 * Describes the big-button console of a slot client as data: the methods build descriptor trees
 * and symbol sets and draw nothing themselves. The constructors pass panel geometry to
 * BaseDecoratorBigButton. Inherited values (scale, innerWidth, top, height, offsetX, padding,
 * scaledWidth(), getHeight(), getPaddedWidth()) then size every element the builders create.
 * a(InfoPanelBuilder, HandlerChain) lays out labels, spinners, buttons and the four-frame autoplay
 * and autostop animations under ConsolePanel ids. a(SymbolSetBuilder, HandlerChain) lists ids at
 * the third level, and b maps each AnimationType to a set that places ids at the first, second or
 * third level. The two static ids at the end are the ones this skin adds to the shared
 * ConsolePanel ids.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.SpinnerDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.AnimationType;

/**
 * A concrete skin whose constructors all end in one superclass call. Its overrides return builders
 * without reading their root argument. None of the methods shown here assigns an instance field,
 * so whatever geometry they read comes from the superclass state set up by the constructor chain.
 */
public class DecoratorBigButtonGtca extends BaseDecoratorBigButton {
	
	/**
	 * Shortest public form. For example, new DecoratorBigButtonGtca(r, 12, 600) becomes this(r,
	 * 12, 0, 600), then this(r, 12, 0, 840, 600), and finally super(r, 12, 0, 840, 600).
	 */
	public DecoratorBigButtonGtca(IntRect bounds, int offx, int baseY) {
		// Supplies 0 for offy and forwards bounds, offx and baseY unchanged, so this form behaves
		// exactly like the four-argument one called with a zero vertical offset.
		this(bounds, offx, 0, baseY);
	}

	/**
	 * Public form that takes an explicit vertical offset but no offWidth. Callers that need a
	 * width other than 840 must go through a subclass, because the constructor that accepts
	 * offWidth is protected.
	 */
	public DecoratorBigButtonGtca(IntRect bounds, int offx, int offy, int baseY) {
		// Fixes offWidth at 840. Both public constructors reach the superclass through this line,
		// so they always get 840 and never any other value.
		this(bounds, offx, offy, 840, baseY);
	}
	
	/**
	 * The only constructor that calls super, so every instance is initialized through here. It is
	 * protected so that subclasses can choose their own offWidth while other callers are limited
	 * to the fixed 840 above.
	 */
	protected DecoratorBigButtonGtca(IntRect bounds, int offx, int offy, int offWidth, int baseY) {
		// Argument order must match the superclass: bounds, offx, offy, offWidth, baseY. Swapping
		// offx and offy here would silently move the panel, because both are plain ints.
		super(bounds, offx, offy, offWidth, baseY);
	}

	// start button sheet, split into 1 x 4 frames
	private ImageDescriptor createStartImage() {
		// Each tile is offset by scaledWidth() horizontally and getHeight() vertically, so a tile
		// is the size of one start button at the current scale. The eight animation containers in
		// a(InfoPanelBuilder, ...) each call this method and then setRepeat(0, n) with n from 0 to
		// 3. Those four values line up with the 4 in setTiling(1, 4); changing the tiling count
		// without changing those setRepeat calls would leave them out of step.
		return ImageDescriptor.create()
				.setFileName("/com/rennonex/slot/client/res/bigbutton/b_start.png")
				.setTileOffset(scaledWidth(), getHeight())
				.setTiling(1, 4);
	}

	/**
	 * Builds the label drawn over each animation frame. It starts from the inherited
	 * createTextStyle() and gives the text area the same size as a start-button tile, centred both
	 * ways. Callers set only the layer and text, so every autoplay and autostop frame shares this
	 * geometry. Editing this method changes all eight frames at once.
	 */
	private DynamicTextAreaDescriptor createAnimationText() {
		// Auto-size is off so the area keeps the button size whatever the text length. Only the
		// fourth margin is non-zero, at 50 * scale truncated by the int cast. At scale 0.75 that
		// is 37.5, which becomes 37.
		return createTextStyle()
				.setPosition(scaledWidth(), getHeight())
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.setAutoSize(false)
				.setMargins(0, 0, 0, (int) (50.0 * scale));
	}

	/**
	 * Returns a new overlay text chain tagged with ConsolePanel.autoplayOverlayTextId. Every call
	 * uses that same id, so the overlay added to each of the eight animation frames carries one
	 * shared id. That same id is also listed at the third level by a(SymbolSetBuilder, ...).
	 */
	private TextDescriptor createAutoplayOverlay() {
		// Offset width, explicit height and font size scale with the skin; padding 10, 10, 5, 5
		// and the zero border do not. At scale 0.5 the offset height is 52 * 0.5 = 26, the
		// explicit height is 75 * 0.5 = 37.5, truncated to 37, and the bold Verdana size is 90.
		// Tall fonts at large scales can therefore outgrow the fixed padding.
		return TextDescriptor.create()
				.setId(ConsolePanel.autoplayOverlayTextId)
				.setOffset3(scaledWidth(), (int) (52.0 * scale))
				.setExplicitSize(0, (int) (75.0 * scale))
				.setHorizontalAlign(HAlign.CENTER)
				.setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (180.0 * scale)))
				.setBackgroundColor(ColorDescriptor.create().setWhite())
				.setBorder(0, null)
				.setPadding(10, 10, 5, 5);
	}

	/**
	 * Ignores both parameters and starts from SymbolSetBuilder.create(), so the result never
	 * depends on the builder passed in. It places 18 ids at the third level. These include this
	 * class's firstComponentId and secondComponentId as well as layout ids such as bonusId,
	 * lineBetLabelId, linesWinId and autoplayAnimationGroupId.
	 */
	@Override
	public SymbolSetBuilder a(SymbolSetBuilder root,
			HandlerChain graphics) {
		// Several ids listed here also appear as ids or layers in a(InfoPanelBuilder, ...):
		// messageLabelId, betLabelId, creditsLabelId, firstComponentId, lineBetLabelId,
		// linesWinId, bonusId, autoplayGroupId, autoplayAnimationGroupId and
		// autoplayOverlayTextId. Replacing one of those ids in the layout without replacing it
		// here, or the reverse, leaves the two lists naming different elements.
		return SymbolSetBuilder.create()
				.addThird(ConsolePanel.messageLabelId)
				.addThird(ConsolePanel.betLabelId)
				.addThird(ConsolePanel.creditsLabelId)
				.addThird(firstComponentId)
				.addThird(secondComponentId)
				.addThird(ConsolePanel.stakeLabelId)
				.addThird(ConsolePanel.lineBetLabelId)
				.addThird(ConsolePanel.linesWinId)
				.addThird(ConsolePanel.bonusId)
				.addThird(ConsolePanel.totalWinLabelId)
				.addThird(ConsolePanel.reservedSlot2)
				.addThird(ConsolePanel.reservedSlot5)
				.addThird(ConsolePanel.reservedSlot6)
				.addThird(ConsolePanel.reservedSlot7)
				.addThird(ConsolePanel.autoplayGroupId)
				.addThird(ConsolePanel.autoplayAnimationGroupId)
				.addThird(ConsolePanel.autoplayOverlayTextId)
				.addThird(ConsolePanel.reservedSlot3)
				;
	}
	
	/**
	 * Ignores root and builds on graphics.buildAnimationSets(). It first sets the panel id, frame,
	 * origin (offsetX, 0), range (innerWidth, height + top), text key, sound paths and three
	 * colours, then adds children one after another. Info and close buttons share the fixed,
	 * unscaled offset (1135, 10). Autoplay, autostop and gamble buttons all use (0, top). Most
	 * sizes are multiplied by scale, but the last-win-unavailable fonts (180, 150, 120), the bonus
	 * fonts (250, 225) and the bet changer's 171 x 74 are fixed.
	 */
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder root, HandlerChain graphics) {
		// The start and skip buttons both sit at (innerWidth - scaledWidth(), top). The collect
		// and skip-collect buttons both sit at (innerWidth - getPaddedWidth(), top), as do the
		// max-bet button and the win lines sprite. Moving one button of a pair separates it from
		// its partner.
		return graphics
				.buildAnimationSets()
				.setId(GameView.componentIdButtonPanel)
				.setFramed(true)
				.setShowBorder(true)
				.setOrigin(offsetX, 0)
				.setRange(innerWidth, height + top)
				.setText("${console_wintext}")
				.setSubheadline("/com/rennonex/slot/client/res/changemaxbet.mp3")
				.setHeadline("/com/rennonex/slot/client/res/changebet.mp3")
				.setFooter("/com/rennonex/slot/client/res/decidegamble.mp3", 20d, 2460d)
				.setBonusText("/com/rennonex/slot/client/res/supergame/supergamewon.mp3")
				.setInfoText("/com/rennonex/slot/client/res/autoplaystart.mp3")
				.setLeftText("/com/rennonex/slot/client/res/autoplaystop.mp3")
				.setRightText("/com/rennonex/slot/client/res/autoplayforcedstop.mp3")
				.setIconLeft(ColorDescriptor.create().setRgbComponents(255, 0, 0))
				.setIconRight(ColorDescriptor.create().setRgbComponents(50, 150, 255))
				.setIconCenter(ColorDescriptor.create().setRgbComponents(222, 0, 255))
				.addChild(ContainerDescriptor.create()
						.setSize2(getPaddedWidth() + padding, top)
						.setOffset2(getInnerWidth(), height)
						.addChildAt(createConsoleGroup())
						.addChildAt(createLabelSequence()
								.setId(ConsolePanel.linesWinId)
								.setExplicitSize(0, (int) (45.0 * scale))
								.setOffset3(getInnerWidth(), (int) (67.0 * scale))
								.setLinkKeys("${console_label_bet} ", "")
						)
						.addChildAt(createConsoleGroup()
								.setLayer(ConsolePanel.consoleOverlayId)
						)
						.addChildAt(createConsoleRedGroup()
								.setLayer(ConsolePanel.consoleHighlightId)
						)
						.addChildAt(createLabelSequence()
								.setId(ConsolePanel.messageLabelId)
								.setExplicitSize(0, (int) (45.0 * scale))
								.setOffset3(getInnerWidth(), (int) (67.0 * scale))
						)
						.addChildAt(createLabelSequence()
								.setId(ConsolePanel.betLabelId)
								.setExplicitSize(0, (int) (45.0 * scale))
								.setOffset3(getInnerWidth(), (int) (67.0 * scale))
								.setLineSpacing(3000)
						)
						.addChildAt(createBaseSequence()
								.setId(ConsolePanel.lastWinLabelId)
								.setExplicitSize(0, 0)
								.setOffset3(getInnerWidth(), (int) (50.0 * scale))
								.setBackgroundColor(ColorDescriptor.create().setWhite())
								.setBorder(0, null)
								.setHorizontalAlign(HAlign.CENTER)
								.setLinkKeys("${console_label_lastwin} ", "")
								.setPadding(5, 5, 5, 5)
						)
						.addChildAt(ContainerDescriptor.create()
								.setLayer(ConsolePanel.lastWinUnavailableGroupId)
								.setSize2(0, 0)
								.setOffset2(getInnerWidth(), (int) (50.0 * scale))
								.addChildAt(DynamicTextAreaDescriptor.create()
										.setLayer(ConsolePanel.lastWinUnavailableTextId)
										
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setItalic().setBold().setSize(180))
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setItalic().setBold().setSize(150))
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setItalic().setBold().setSize(120))
										
										.setColor(ColorDescriptor.create().setRgbComponents(220, 220, 220))
										
										.setHorizontalAlign(HAlign.CENTER)
										.setVerticalAlign(VAlign.CENTER)
										.setMargins(1, 1, 1, 1)
										.setPosition(getInnerWidth(), (int) (50.0 * scale))
										.setText("${console_label_lastwin} ${console_lastwin_na}")
								)
						)
				)
				.addChild(createBaseSequence()
						.setId(ConsolePanel.creditsLabelId)
						.setBackgroundColor(ColorDescriptor.create().setWhite())
						.setBorder(0, null)
						.setExplicitSize(getPaddedWidth() + padding, (int) (107.0 * scale) + top)
						.setOffset3(getInnerWidth(), (int) (50.0 * scale))
						.setLinkKeys("${console_label_credit} ", "")
						.setTextKey("/com/rennonex/slot/client/res/creditincrease.mp3")
						.setPadding(5, 5, 1, 5)
				)
				.addChild(SpinnerDescriptor.create()
						.setId(ConsolePanel.betSpinnerId)
						.setPosition(scaledWidth() + padding, top)
						.setSize5(scaledWidth(), getHeight())
						.setSelected(true)
						.setDownButton(createStartButton()
							.setOrder(ConsolePanel.betSpinnerButtonId)
						)
				)
				.addChild(createTextStyle()	// text
						.setLayer(firstComponentId)
						.setBounds(scaledWidth() + padding, top)
						.setPosition(scaledWidth(), getHeight())
						.setColor(ColorDescriptor.create().setWhite())
						.setOutline(0, null)
						.setText("${console_label_betperline}")
						.setMargins(5, 5, 0, (int) (50.0 * scale))
				)
				.addChild(createTextGroup()		// text
						.setId(ConsolePanel.lineBetLabelId)
						.setExplicitSize(scaledWidth() + padding, (int) (75.0 * scale) + top)
				)
				.addChild(ButtonDescriptor.create()
						.setButtonImage(ImageDescriptor.create()
								.setFileName("/com/rennonex/slot/client/res/bigbutton/b_info.png")
						)
						.setColors(ColorDescriptor.create().setWhite(), ColorDescriptor.create().setWhite())
						.setOrder(ConsolePanel.infoButtonId)
						.setOffset4(1135, 10)
						)
				.addChild(ButtonDescriptor.create()
						.setButtonImage(ImageDescriptor.create()
								.setFileName("/com/rennonex/slot/client/res/bigbutton/b_close.png")
						)
						.setColors(ColorDescriptor.create().setWhite(), ColorDescriptor.create().setWhite())
						.setOrder(ConsolePanel.closeButtonId)
						.setOffset4(1135, 10)
						)
				// win lines display
				.addChild(ImageDescriptor2.create()
						.setId(ConsolePanel.winLinesDisplayId)
						.setImageFile("/com/rennonex/slot/client/res/bigbutton/display_win_lines.png")
						.setPosition(innerWidth - getPaddedWidth(), top)
						.setOverrideSize(scaledWidth(), getHeight())
				)
				//Buttons
				.addChild(ContainerDescriptor.create()
						.setSize2(innerWidth - getPaddedWidth(), top)
						.setOffset2(scaledWidth(), getHeight())
						.addChildAt(createTextStyle()
								.setLayer(ConsolePanel.bonusId)
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(250))
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(225))
								.setOutline(2, ColorDescriptor.create().setWhite())
								
								.setVerticalAlign(VAlign.CENTER)
								.setHorizontalAlign(HAlign.CENTER)
								.setChild(ImageDescriptor3.create()
										.setImage("/com/rennonex/slot/client/res/bigbutton/info_highlight_supergame.png")
										.setInsets(10,10,10,10)
								)
								.setMargins(5, 5, 5, 5)
						)
				)
				.addChild(createStartButton()
						.setOrder(ConsolePanel.maxBetButtonId)
						.setChildren(createTextStyle()
								.setText("${buttontext_maxbet}")
								.setAutoSize(true)
						)
						.setOffset4(innerWidth - getPaddedWidth(), top)

				)
				.addChild(createStartButton()  	// start
						.setOrder(ConsolePanel.startButtonId)
						.setOffset4(innerWidth - scaledWidth(), top)
						.setChildren(createTextStyle()
								.setLayer(ConsolePanel.startButtonTextId)
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (260.0 * scale)))
								.setText("${buttontext_start}")
						)
				)
				.addChild(createSkipButton()  	// skip
						.setOrder(ConsolePanel.skipButtonId)
						.setOffset4(innerWidth - scaledWidth(), top)
						.setChildren(createTextStyle()
								.setLayer(ConsolePanel.skipButtonTextId)
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (260.0 * scale)))
								.setText("${buttontext_start}")
						)
				)
				.addChild(createStartButtonBig() // collect button
						.setOrder(ConsolePanel.collectButtonId)
						.setOffset4(innerWidth - getPaddedWidth(), top)
						.setChildren(createTextStyle()
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (300.0 * scale)))
								.setText("${buttontext_collect}")
						)
				)
				.addChild(createSkipButtonBig() // collect button, skip variant
						.setOrder(ConsolePanel.skipCollectButtonId)
						.setOffset4(innerWidth - getPaddedWidth(), top)
						.setChildren(createTextStyle()
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (300.0 * scale)))
								.setText("${buttontext_collect}")
						)
				)
				.addChild(ContainerDescriptor.create()  	// autoplay, autostop
						.setLayer(ConsolePanel.autoplayGroupId)
						.addChildAt(createStartButton()
								.setOrder(ConsolePanel.autoplayButtonId)
								.setChildren(createTextStyle()
										.setLayer(ConsolePanel.autoplayTextId)
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (260.0 * scale)))
										.setText("${buttontext_autoplay}")
								)
								.setOffset4(0, top)

						)
						.addChildAt(createStartButtonNoSkin()
								.setOrder(ConsolePanel.autostopButtonId)
								.setChildren(createTextStyle()
										.setLayer(ConsolePanel.autostopTextId)
										.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (260.0 * scale)))
										.setText("${buttontext_autostop}")
								)
								.setOffset4(0, top)
						)
				)
				// animated autoplay / autostop buttons
				.addChild(ContainerDescriptor.create()
						.setLayer(ConsolePanel.autoplayAnimationGroupId)
						.addChildAt(ButtonContainerDescriptor.create()
								.setLayer(ConsolePanel.autoplayAnimationId)
								.setOffset5(scaledWidth(), getHeight())
								.setSize3(0, top)
								
								.addChild(ContainerDescriptor.create()
										.addChildAt(ImageDescriptor2.create()
												.setImage(createStartImage())
												.setRepeat(0, 0)
										)
										.addChildAt(createAnimationText()
												.setLayer(ConsolePanel.autoplayTextId)
												.setText("${buttontext_autoplay}")
										)
										.addChildAt(createAutoplayOverlay())
								)
								
								.addChild(ContainerDescriptor.create()
										.addChildAt(ImageDescriptor2.create()
												.setImage(createStartImage())
												.setRepeat(0, 1)
										)
										.addChildAt(createAnimationText()
												.setLayer(ConsolePanel.autoplayTextId)
												.setText("${buttontext_autoplay}")
										)
										.addChildAt(createAutoplayOverlay())
								)
								
								.addChild(ContainerDescriptor.create()
										.addChildAt(ImageDescriptor2.create()
												.setImage(createStartImage())
												.setRepeat(0, 2)
										)
										.addChildAt(createAnimationText()
												.setLayer(ConsolePanel.autoplayTextId)
												.setText("${buttontext_autoplay}")
										)
										.addChildAt(createAutoplayOverlay())
								)
								
								.addChild(ContainerDescriptor.create()
										.addChildAt(ImageDescriptor2.create()
												.setImage(createStartImage())
												.setRepeat(0, 3)
										)
										.addChildAt(createAnimationText()
												.setLayer(ConsolePanel.autoplayTextId)
												.setText("${buttontext_autoplay}")
										)
										.addChildAt(createAutoplayOverlay())
								)
						)
						.addChildAt(ButtonContainerDescriptor.create() 						
								.setLayer(ConsolePanel.autostopAnimationId)
								.setOffset5(scaledWidth(), getHeight())
								.setSize3(0, top)
								
								.addChild(ContainerDescriptor.create()
										.addChildAt(ImageDescriptor2.create()
												.setImage(createStartImage())
												.setRepeat(0, 0)
										)
										.addChildAt(createAnimationText()
												.setLayer(ConsolePanel.autostopTextId)
												.setText("${buttontext_autostop}")
										)
										.addChildAt(createAutoplayOverlay())
								)
								
								.addChild(ContainerDescriptor.create()
										.addChildAt(ImageDescriptor2.create()
												.setImage(createStartImage())
												.setRepeat(0, 1)
										)
										.addChildAt(createAnimationText()
												.setLayer(ConsolePanel.autostopTextId)
												.setText("${buttontext_autostop}")
										)
										.addChildAt(createAutoplayOverlay())
								)
								
								.addChild(ContainerDescriptor.create()
										.addChildAt(ImageDescriptor2.create()
												.setImage(createStartImage())
												.setRepeat(0, 2)
										)
										.addChildAt(createAnimationText()
												.setLayer(ConsolePanel.autostopTextId)
												.setText("${buttontext_autostop}")
										)
										.addChildAt(createAutoplayOverlay())
								)
								
								.addChild(ContainerDescriptor.create()
										.addChildAt(ImageDescriptor2.create()
												.setImage(createStartImage())
												.setRepeat(0, 3)
										)
										.addChildAt(createAnimationText()
												.setLayer(ConsolePanel.autostopTextId)
												.setText("${buttontext_autostop}")
										)
										.addChildAt(createAutoplayOverlay())
								)
						)
				)
				.addChild(SpinnerDescriptor.create()
						.setId(ConsolePanel.betChangerId)
						.setSize5(171, 74)
				)
				.addChild(createStartButtonBig() 	// gamble button
						.setOrder(ConsolePanel.gambleButtonId)
						.setChildren(createTextStyle()
								.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (300.0 * scale)))
								.setText("${buttontext_gamble}")
						)
						.setOffset4(0, top)
				);
	}

	
	/**
	 * Each state builds a fresh symbol set from graphics.buildBaseSymbolSet(). An id missing from a
	 * state's set is not mentioned for that state at all.
	 */
	@Override
	public InfoPanelBuilder b(InfoPanelBuilder root,
			HandlerChain graphics) {
		// Several states are twins, so a change to one usually needs the same change to the other.
		// IDLE and READY bind identical sets, and so do GAMBLE_CHOICE and GAMBLE_RUNNING.
		// BETS_AND_INFO_LOCKED and LOCKED_READY list the same ids at the same levels in a
		// different call order, as do GAMBLE_FINISHED and GAMBLE_RESOLVED. SKIP_AVAILABLE and
		// START_AVAILABLE differ only in skipButtonId versus startButtonId.
		// The gamble states take the ids of their places in the common order, as in DecoratorBigButtonDynScreensGtca.
		return InfoPanelBuilder.create()
				.putSymbol(AnimationType.IDLE, graphics.buildBaseSymbolSet().addSecond(ConsolePanel.startButtonId).addThird(ConsolePanel.autoplayButtonId).addThird(ConsolePanel.infoButtonId).addThird(ConsolePanel.betSpinnerId).addThird(ConsolePanel.maxBetButtonId).addThird(ConsolePanel.winLinesDisplayId).addThird(ConsolePanel.betMinusButtonId).addThird(ConsolePanel.betPlusButtonId).addThird(ConsolePanel.betChangerId).addThird(ConsolePanel.autoplayAnimationId))
				.putSymbol(AnimationType.READY, graphics.buildBaseSymbolSet().addSecond(ConsolePanel.startButtonId).addThird(ConsolePanel.autoplayButtonId).addThird(ConsolePanel.infoButtonId).addThird(ConsolePanel.betSpinnerId).addThird(ConsolePanel.maxBetButtonId).addThird(ConsolePanel.winLinesDisplayId).addThird(ConsolePanel.betMinusButtonId).addThird(ConsolePanel.betPlusButtonId).addThird(ConsolePanel.betChangerId).addThird(ConsolePanel.autoplayAnimationId))
				.putSymbol(AnimationType.BET_SELECTION, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.startButtonId).addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addFirst(ConsolePanel.betChangerId).addSecond(ConsolePanel.maxBetButtonId).addSecond(ConsolePanel.activeIndicatorId).addSecond(ConsolePanel.betSpinnerButtonId).addThird(ConsolePanel.infoButtonId).addThird(ConsolePanel.betSpinnerId).addThird(ConsolePanel.winLinesDisplayId).addThird(ConsolePanel.betMinusButtonId).addThird(ConsolePanel.betPlusButtonId))
				.putSymbol(AnimationType.BET_CHANGE, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.startButtonId).addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addFirst(ConsolePanel.betChangerId).addThird(ConsolePanel.infoButtonId).addThird(ConsolePanel.betSpinnerId).addThird(ConsolePanel.maxBetButtonId).addThird(ConsolePanel.winLinesDisplayId).addThird(ConsolePanel.betMinusButtonId).addThird(ConsolePanel.betPlusButtonId))
				.putSymbol(AnimationType.BETS_LOCKED, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addSecond(ConsolePanel.startButtonId).addThird(ConsolePanel.autoplayButtonId).addThird(ConsolePanel.infoButtonId).addThird(ConsolePanel.betChangerId).addThird(ConsolePanel.autoplayAnimationId))
				.putSymbol(AnimationType.START_AND_INFO, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addFirst(ConsolePanel.betChangerId).addThird(ConsolePanel.startButtonId).addThird(ConsolePanel.infoButtonId))
				.putSymbol(AnimationType.SPINNING, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.startButtonId).addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addFirst(ConsolePanel.infoButtonId).addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.betChangerId))
				.putSymbol(AnimationType.SKIP_AVAILABLE, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addFirst(ConsolePanel.infoButtonId).addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.betChangerId).addThird(ConsolePanel.skipButtonId))
				.putSymbol(AnimationType.COLLECT_AVAILABLE, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betChangerId).addFirst(ConsolePanel.gambleButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addFirst(ConsolePanel.infoButtonId).addThird(ConsolePanel.collectButtonId))
				.putSymbol(AnimationType.SKIP_COLLECT_AVAILABLE, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.gambleButtonId).addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.betChangerId).addFirst(ConsolePanel.infoButtonId).addThird(ConsolePanel.skipCollectButtonId))
				.putSymbol(AnimationType.START_AVAILABLE, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addFirst(ConsolePanel.infoButtonId).addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.betChangerId).addThird(ConsolePanel.startButtonId))
				.putSymbol(AnimationType.GAMBLE_OFFER, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.infoButtonId).addThird(ConsolePanel.gambleButtonId).addThird(ConsolePanel.collectButtonId))
				.putSymbol(AnimationType.GAMBLE_OPEN, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.infoButtonId).addSecond(ConsolePanel.collectButtonId).addSecond(ConsolePanel.gambleButtonId))
				.putSymbol(AnimationType.GAMBLE_COLLECT_ONLY, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.infoButtonId).addFirst(ConsolePanel.gambleButtonId).addSecond(ConsolePanel.collectButtonId))
				.putSymbol(AnimationType.GAMBLE_REOPEN, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.infoButtonId).addSecond(ConsolePanel.collectButtonId).addSecond(ConsolePanel.gambleButtonId))
				.putSymbol(AnimationType.GAMBLE_DECIDED, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.gambleButtonId).addSecond(ConsolePanel.collectButtonId))
				.putSymbol(AnimationType.GAMBLE_PANEL_ACTIVE, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.infoButtonId).addSecond(ConsolePanel.collectButtonId).addSecond(ConsolePanel.gambleButtonId).addSecond(ConsolePanel.gamblePanelId))
				.putSymbol(AnimationType.GAMBLE_PANEL_LOCKED, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.gamblePanelId).addSecond(ConsolePanel.collectButtonId).addSecond(ConsolePanel.gambleButtonId))
				.putSymbol(AnimationType.GAMBLE_PANEL_COLLECT_ONLY, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.gamblePanelId).addFirst(ConsolePanel.gambleButtonId).addSecond(ConsolePanel.collectButtonId))
				.putSymbol(AnimationType.GAMBLE_WON, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.infoButtonId).addFirst(ConsolePanel.gambleButtonId).addSecond(ConsolePanel.collectButtonId))
				.putSymbol(AnimationType.GAMBLE_RESOLVED, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.gambleButtonId).addFirst(ConsolePanel.infoButtonId).addSecond(ConsolePanel.collectButtonId))
				.putSymbol(AnimationType.AUTOPLAY, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.startButtonId).addFirst(ConsolePanel.infoButtonId).addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.betChangerId).addThird(ConsolePanel.autostopButtonId).addThird(ConsolePanel.autostopAnimationId))
				.putSymbol(AnimationType.AUTOPLAY_SKIP, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.infoButtonId).addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.betChangerId).addThird(ConsolePanel.skipButtonId).addThird(ConsolePanel.autostopButtonId).addThird(ConsolePanel.autostopAnimationId))
				.putSymbol(AnimationType.AUTOPLAY_COLLECT, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.infoButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.betChangerId).addThird(ConsolePanel.skipCollectButtonId).addThird(ConsolePanel.autostopButtonId).addThird(ConsolePanel.autostopAnimationId))
				.putSymbol(AnimationType.INFO, graphics.buildBaseSymbolSet().addThird(ConsolePanel.closeButtonId).addThird(ConsolePanel.betSpinnerId).addThird(ConsolePanel.maxBetButtonId).addThird(ConsolePanel.winLinesDisplayId).addThird(ConsolePanel.betMinusButtonId).addThird(ConsolePanel.betPlusButtonId).addThird(ConsolePanel.startButtonId).addThird(ConsolePanel.autoplayButtonId).addThird(ConsolePanel.autoplayAnimationId).addSecond(ConsolePanel.infoPanelId))
				.putSymbol(AnimationType.INFO_BETS_LOCKED, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addThird(ConsolePanel.closeButtonId).addThird(ConsolePanel.startButtonId).addThird(ConsolePanel.autoplayButtonId).addThird(ConsolePanel.autoplayAnimationId).addSecond(ConsolePanel.infoPanelId))
				.putSymbol(AnimationType.INFO_START_ONLY, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.betChangerId).addThird(ConsolePanel.closeButtonId).addThird(ConsolePanel.infoPanelId).addThird(ConsolePanel.startButtonId))
				.putSymbol(AnimationType.INFO_BET_SELECTION, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.startButtonId).addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addSecond(ConsolePanel.activeIndicatorId).addSecond(ConsolePanel.betSpinnerButtonId).addThird(ConsolePanel.betSpinnerId).addThird(ConsolePanel.maxBetButtonId).addThird(ConsolePanel.winLinesDisplayId).addThird(ConsolePanel.betMinusButtonId).addThird(ConsolePanel.betPlusButtonId).addThird(ConsolePanel.closeButtonId).addThird(ConsolePanel.infoPanelId))
				.putSymbol(AnimationType.INFO_BET_CHANGE, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.startButtonId).addFirst(ConsolePanel.betChangerId).addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addThird(ConsolePanel.betSpinnerId).addThird(ConsolePanel.maxBetButtonId).addThird(ConsolePanel.winLinesDisplayId).addThird(ConsolePanel.betMinusButtonId).addThird(ConsolePanel.betPlusButtonId).addThird(ConsolePanel.closeButtonId).addThird(ConsolePanel.infoPanelId))
				.putSymbol(AnimationType.INFO_LOCKED, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addFirst(ConsolePanel.betChangerId).addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.startButtonId).addThird(ConsolePanel.closeButtonId).addThird(ConsolePanel.infoPanelId))
				.putSymbol(AnimationType.BETS_AND_INFO_LOCKED, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.infoButtonId).addThird(ConsolePanel.betChangerId).addThird(ConsolePanel.autoplayButtonId).addThird(ConsolePanel.autoplayAnimationId).addSecond(ConsolePanel.startButtonId))
				.putSymbol(AnimationType.LOCKED_READY, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.infoButtonId).addSecond(ConsolePanel.startButtonId).addThird(ConsolePanel.betChangerId).addThird(ConsolePanel.autoplayButtonId).addThird(ConsolePanel.autoplayAnimationId))
				.putSymbol(AnimationType.START_HIGHLIGHTED, graphics.buildBaseSymbolSet().addFirst(ConsolePanel.maxBetButtonId).addFirst(ConsolePanel.winLinesDisplayId).addFirst(ConsolePanel.betMinusButtonId).addFirst(ConsolePanel.betPlusButtonId).addFirst(ConsolePanel.betSpinnerId).addFirst(ConsolePanel.infoButtonId).addFirst(ConsolePanel.betChangerId).addFirst(ConsolePanel.autoplayButtonId).addFirst(ConsolePanel.autoplayAnimationId).addSecond(ConsolePanel.startButtonId));
	}


    /**
     * Both ids come from Widget.newId() while the class is initialized, in declaration order,
     * so firstComponentId is assigned before secondComponentId.
     */
    public static final int firstComponentId = Widget.newId();		// text
    /**
     * Because both ids are static final, they are assigned once, when the class is initialized,
     * and every instance of this skin shares them. firstComponentId is the layer of the
     * bet-per-line text in a(InfoPanelBuilder, ...). Both ids are listed at the third level by
     * a(SymbolSetBuilder, ...).
     */
    public static final int secondComponentId = Widget.newId();		// text
}
