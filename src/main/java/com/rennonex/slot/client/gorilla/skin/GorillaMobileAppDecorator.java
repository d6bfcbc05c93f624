/*
 * Builds the mobile-app look of the Gorilla slot client by replacing the free-game start, end and
 * more-games banners, the paytable value style and the three paytable pages with new descriptor
 * trees. Every override ignores the descriptor it receives, and the start, end, more-games and
 * paytable overrides take their base builder from the HandlerChain. Three private factories give
 * the shared symbol, banner-text and body-text styles, and callers chain only position, bounds and
 * text onto them. The class declares no constructor, so instances use PassThroughSkin's
 * no-argument one. It overrides no gamble hook, so gamble descriptors are passed through
 * unchanged.
 */
package com.rennonex.slot.client.gorilla.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;

/**
 * Decorator for the mobile app look.
 */
public class GorillaMobileAppDecorator extends PassThroughSkin {

	/**
	 * A utility method for creating a symbol icon with consistent properties - from the
	 * game's symbol set.
	 * 
	 * @param ba the {@link HandlerChain}
	 * @param which the size set on the entry
	 * @return the resulting symbol
	 */
	private PaytableEntry symbolIcon(HandlerChain ba, int which)
	{
		// Takes the chain's paytable entry builder and clears its symbols, so only the three bold
		// Arial sizes added here remain. Each size is a literal divided by 1.63 and cast to int,
		// and the cast drops the fraction. For example, the (int)(360/1.63) that one caller
		// appends becomes 220 from 220.86. Alignment enums go through setFont and setStyle. The
		// size argument, 27, 28 or 34 from the callers, is applied last.
		return ba.buildPaytableEntry().clearSymbols().setOrigin(180,110)
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize((int) (326/1.63)))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize((int) (293.4/1.63)))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize((int) (260.8/1.63)))
				.setFill(ColorDescriptor.create().setRgbComponents(79,0,0)).setThickness(0,ColorDescriptor.create().setGray()).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(which);
	}
	
	/**
	 * Generates a standard big message panel.
	 * 
	 * @return the text message panel
	 */
	private DynamicTextAreaDescriptor bigMessagePanel()
	{
		// Fixes the banner message at 104,82 in a 1024x544 box over banner.jpg, which callers draw
		// at 54,32. Fonts run from 650 down to 350 with auto-size on. The colour is a darker red
		// with no outline call, and margins of 40 on each side leave more of the box for text.
		// Callers add only the text key.
		return DynamicTextAreaDescriptor.create().setPosition(104,82).setBounds(1024, 544).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(650))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(550))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(450))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(350))
				
				.setColor(ColorDescriptor.create().setRgbComponents(55,0,0))
				.setMargins(40,40,40,40).setAutoSize(true);
	}
	
	/**
	 * Generates a standard text message panel.
	 * 
	 * @return the text message panel
	 */
	private DynamicTextAreaDescriptor textPanel()
	{
		// Sets no position and defaults the bounds to 1232x708, the same numbers as the grid
		// origin in k, so each caller sets its own position and smaller bounds. Fonts run from 225
		// down to 170. The dark red colour and zero-width gray outline are defaults that callers
		// often override.
		return DynamicTextAreaDescriptor.create().setBounds(1232,708).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(225))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(210))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(195))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170))
				
				.setColor(ColorDescriptor.create().setRgbComponents(79,0,0))
				.setOutline(0, ColorDescriptor.create().setGray())
				.setAutoSize(true);
	}
	
	//Free Games Start Screen
	
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor base, HandlerChain ba)
	{
		// Ignores base. The banner is added before the message panel, so the text is the later
		// child.
		return ba.buildFreeSpinsPanel()
				.withChild(
						ImageDescriptor2.create().setImageFile("game/banner.jpg").setPosition(54,32)
						)
				.withChild(
						bigMessagePanel().setText("${gr_free_games_start}")
						);
	}
	
	/**
	 * Ignores base and the chain alike and builds a fresh value style, so no earlier handler's
	 * settings reach the result.
	 */
	@Override
	public PaytableValue a(PaytableValue base, HandlerChain ba)
	{
		// Lists eight bold Arial sizes from 360 down to 180 with the same dark red fill and
		// zero-thickness gray edge as symbolIcon, then applies size 28.
		return PaytableValue.create().setOrigin(180,110)
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(360))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(330))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(300))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(260))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(240))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(220))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180))
				.setFill(ColorDescriptor.create().setRgbComponents(79,0,0)).setThickness(0,ColorDescriptor.create().setGray()).setFont(HAlign.CENTER).setStyle(VAlign.CENTER).setSize(28);
	}

	//Free Game Ends
	
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor base, HandlerChain ba)
	{		
		// Two containers on the CounterPanel.positiveId and negativeId layers share one banner and
		// differ only in the text key: the prize message on the positive layer and the no-win
		// message on the negative one. A new element must be added to both containers to appear in
		// both outcomes.
		return ba.buildFreeSpinsPanel()
			.withChild(
				ContainerDescriptor.create().setLayer(CounterPanel.positiveId)//Win
					.addChildAt(
						ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("game/banner.jpg")).setPosition(54,32)
					)
					.addChildAt(
							bigMessagePanel().setText("${freespins_end_prize}")
					)		
			)
			.withChild(
				ContainerDescriptor.create().setLayer(CounterPanel.negativeId)//LOSE
					.addChildAt(
						ImageDescriptor2.create().setImage(ImageDescriptor.create().setFileName("game/banner.jpg")).setPosition(54,32)
					)
					.addChildAt(
							bigMessagePanel().setText("${freespins_end_nowin}")
					)		
			);
	}
	
	//FreeGamesMore notice
	
	@Override
	public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor base, HandlerChain ba)
	{
		// Same as the start screen apart from the more-games text key.
		return ba.buildFreeSpinsPanel()
				.withChild(
						ImageDescriptor2.create().setImageFile("game/banner.jpg").setPosition(54,32)
						)
				.withChild(
						bigMessagePanel().setText("${gr_free_games_more}")
						);
		
	}
	

	//Paytable
	@Override
	public Descriptor2 k(Descriptor2 base, HandlerChain ba) {
		// Builds three pages on a 1232x708 grid origin. Unlike
		// GorillaImprovedReadabilityDecorator, it sets no font size or alpha, and its paytable
		// value uses zero thickness. On each page, a reelset 0 container and a reelsets 1 to 15
		// container pick the background image, and later children are shared by both. The
		// free-games G icon keeps only symbolIcon's three sizes. The two '#' counters have no
		// margins and use origin 147,38, at y 413 and 443. The currency text is right-aligned and
		// vertically centred in 850x665. The rules body appends 155 to textPanel's four fonts, and
		// the header appends 300 to 240 after 225 to 170. The reelset lists repeat on all three
		// pages.
		return ba.buildPaytableInfo().setGridOrigin(1232,708)
				.addDescriptor(
					ContainerDescriptor.create()
						.addChildAt(//Win mode
							ReelsetDependentContainer.create()
								.addReelset(0)
								.withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_mobile_app.jpg").setPosition(0,0)
									)
									
								.withChild(
	//									Icon:G
									symbolIcon(ba,34).addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize((int) (360/1.63))).setSymbol('G').setOrigin(177,174).setPosition(332, 33)
							)
							
								.withChild(
									ba.buildPaytableValue().setFill(ColorDescriptor.create().setRgbComponents(255,192,0)).setThickness(0,ColorDescriptor.create().setWhite()).setOrigin(263,88).setPosition(522, 77).setWide(true).setValue(1000)
									)
								.withChild(
										textPanel().setPosition(830, 221).setBounds(348, 111).setText("${gr_substitutes_long}").setColor(ColorDescriptor.create().setRgbComponents(195,39,0)).setAutoSize(true)
									)
						)
						.addChildAt(//FS
							ReelsetDependentContainer.create()
								.addReelset(1)
								.addReelset(2)
								.addReelset(3)
								.addReelset(4)
								.addReelset(5)
								.addReelset(6)
								.addReelset(7)
								.addReelset(8)
								.addReelset(9)
								.addReelset(10)
								.addReelset(11)
								.addReelset(12)
								.addReelset(13)
								.addReelset(14)
								.addReelset(15)
								.withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_f_mobile_app.jpg").setPosition(0,0)
									)
								.withChild(
	//									Icon:G
									symbolIcon(ba,34).setSymbol('G').setOrigin(202,174).setPosition(320, 31)
									)
								.withChild(
										textPanel().setPosition(624,34).setBounds(581,55).setText("${gr_substitutes_long}").setColor(ColorDescriptor.create().setRgbComponents(195,39,0)).setAutoSize(true)
									)
								.withChild(
										textPanel().setPosition(624,97).setBounds(581,57).setText("${gr_during_feature}").setColor(ColorDescriptor.create().setRgbComponents(195,39,0)).setAutoSize(true)
									)
								.withChild(
										textPanel().setPosition(624,156).setBounds(345,180).setText("${gr_every_freegame}").setAutoSize(true)
									)
						)
					.addChildAt(
						//Icon:B
						symbolIcon(ba,27).setSymbol('B').setOrigin(152,127).setPosition(257,247)
					)
					.addChildAt(
						//Icon:F
						symbolIcon(ba,28).setSymbol('F').setOrigin(165,100).setPosition(230,418)
					)
					.addChildAt(
						symbolIcon(ba,28).setSymbol('A').setOrigin(145,100).setPosition(244,572)
					)
					.addChildAt(
						symbolIcon(ba,28).setSymbol('J').setOrigin(145,100).setPosition(626,572)
					)
					.addChildAt(
						symbolIcon(ba,28).setSymbol('9').setOrigin(145,100).setPosition(1036,572)
					)
					.addChildAt(
						symbolIcon(ba,28).setOffset(GorillaScreen.baseBetPanel).setIndex(3)
							.setSymbol('#').setOrigin(147,38).setPosition(688, 413)
					)
					.addChildAt(
							//three
							ImageDescriptor2.create().setId(GorillaScreen.betPanel).setImageFile("game/three.png").setPosition(644,416)
					)
					.addChildAt(
						//plus
						ImageDescriptor2.create().setId(GorillaScreen.autoplayButton).setImageFile("game/plus.png").setPosition(739,452)
					)
					.addChildAt(
						//Free Games
						textPanel().setLayer(GorillaScreen.freeGamesLabel).setPosition(631,467).setBounds(234,63).setVerticalAlign(VAlign.TOP)
						.setText("${gr_free_games}").setColor(ColorDescriptor.create().setRgbComponents(0,97,158)).setAutoSize(true)
					)			
					.addChildAt(
							symbolIcon(ba,28).setOffset(GorillaScreen.freeGamesPanel).setIndex(3)
							  .setSymbol('#').setOrigin(147,38).setPosition(688, 443) 	
					)
					.addChildAt(
						//three
					ImageDescriptor2.create().setId(GorillaScreen.freeGamesBonusPanel).setImageFile("game/three.png").setPosition(644,446)
					)		
				
					.addChildAt(
						ba.buildSmallDynamicText().setVerticalAlign(VAlign.CENTER).setHorizontalAlign(HAlign.RIGHT).setLayer(PayTable.TYPE_WIN).setBounds(850,665).setPosition(370,50).setText("${infotable_currency}").setMirrored(true)
						)
				)
				
				.addDescriptor(
						ContainerDescriptor.create()
							.addChildAt(//Win mode
								ReelsetDependentContainer.create().addReelset(0)
									.withChild(
										ImageDescriptor2.create().setImageFile("game/paytable_2_mobile_app.jpg").setPosition(0,0)
									)
							)
							.addChildAt(//FS
								ReelsetDependentContainer.create()
									.addReelset(1)
									.addReelset(2)
									.addReelset(3)
									.addReelset(4)
									.addReelset(5)
									.addReelset(6)
									.addReelset(7)
									.addReelset(8)
									.addReelset(9)
									.addReelset(10)
									.addReelset(11)
									.addReelset(12)
									.addReelset(13)
									.addReelset(14)
									.addReelset(15)
									.withChild(
											ImageDescriptor2.create().setImageFile("game/paytable_2_f_mobile_app.jpg").setPosition(0,0)
									)
							)	
						.addChildAt(
								textPanel().setPosition(332, 44).setBounds(252, 154).setText("${gr_substitutes_short}").setColor(ColorDescriptor.create().setRgbComponents(195,39,0)).setAutoSize(true)
							)
						.addChildAt(
								textPanel().setPosition(344, 236).setBounds(305, 190).setText("${gr_trigger}").setColor(ColorDescriptor.create().setRgbComponents(195,39,0)).setAutoSize(true)
						)
						.addChildAt(
							ReflowContainerDescriptor.create().setNotHighlighted().setStrokePaint(VAlign.CENTER).setPosition(658,232).setMargin(485,210)
							.addChild3(textPanel().setPosition(0,0).setBounds(485, 70).setText("${gr_appear}")
									.setColor(ColorDescriptor.create().setRgbComponents(255,255,255))
									.setOutline(0,ColorDescriptor.create().setGray())
									.setAutoSize(true).setMultiline(true).clearFonts().addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170)).setMaxLines(26))					
							.addChild3(textPanel().setPosition(0,0).setBounds(485,35).setText("${gr_during_the_feature}")
									.setColor(ColorDescriptor.create().setRgbComponents(255,192,0)).setAutoSize(true).setMultiline(true).clearFonts().addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170)).setMaxLines(26))
							.addChild3(textPanel().setPosition(0,0).setBounds(485,105).setText("${gr_free_games_can_be_won}")
									.setColor(ColorDescriptor.create().setRgbComponents(255,255,255)).setOutline(0,ColorDescriptor.create().setGray()).setAutoSize(true).setMultiline(true).clearFonts().addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170)).setMaxLines(26))
						)
						.addChildAt(
								ReflowContainerDescriptor.create().setNotHighlighted().setStrokePaint(VAlign.CENTER).setPosition(444,476).setMargin(595,205)
								.addChild3(textPanel().setPosition(0,0).setBounds(595,50).setText("${gr_during_feature}")
										.setColor(ColorDescriptor.create().setRgbComponents(195,39,0)).setAutoSize(true).setMultiline(true))								
								.addChild3(textPanel().setPosition(0,0).setBounds(595,155).setText("${gr_every_freegame}")
										.setOutline(0,ColorDescriptor.create().setGray()).setAutoSize(true).setMultiline(true))
						)
				)
				
				.addDescriptor(
						ContainerDescriptor.create()
							.addChildAt(//Win mode
								ReelsetDependentContainer.create().addReelset(0)
									.withChild(
										ImageDescriptor2.create().setImageFile("game/info_mobile_app.jpg").setPosition(0,0)
									)
							)
							.addChildAt(//FS
								ReelsetDependentContainer.create()
									.addReelset(1)
									.addReelset(2)
									.addReelset(3)
									.addReelset(4)
									.addReelset(5)
									.addReelset(6)
									.addReelset(7)
									.addReelset(8)
									.addReelset(9)
									.addReelset(10)
									.addReelset(11)
									.addReelset(12)
									.addReelset(13)
									.addReelset(14)
									.addReelset(15)
									.withChild(
											ImageDescriptor2.create().setImageFile("game/info_f_mobile_app.jpg").setPosition(0,0)
									)
							)				
					.addChildAt(
						textPanel().setPosition(282, 51).setBounds(668, 96).setText("${infopt_header_rules}")
						.setColor(ColorDescriptor.create().setRgbComponents(255,192,0)).setOutline(0,ColorDescriptor.create().setWhite())
							.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(300))
							.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(280))
							.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(260))
							.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(240))
					)				
					.addChildAt(
						textPanel().addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(155))
						.setPosition(85, 172).setBounds(1051, 508)
						.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}")
					)
				);
	}


}
