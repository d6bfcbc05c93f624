/*
 * Supplies replacement UI descriptors for the Gorilla slot client: the free-game start, end and
 * more-games banners, the paytable value style, a vertical offset for the red/black gamble screen,
 * and the three paytable pages. Each override gets the existing descriptor and a HandlerChain.
 * Most ignore the existing descriptor and build a new tree, taking a base builder from the chain
 * where they need one. Four private factories hold the shared styles, so every panel of one kind
 * starts with the same fonts and colours, and callers chain only placement, bounds and text. Only
 * g changes and returns the descriptor it was given.
 */
package com.rennonex.slot.client.gorilla.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;

/**
 * A version of the Gorilla skin with plainer text messages, for improved readability.
 */
public class GorillaImprovedReadabilityDecorator extends PassThroughSkin
{
	/**
	 * Passes the priority straight to PassThroughSkin. It is the only constructor, so every
	 * instance must be given a priority.
	 */
	public GorillaImprovedReadabilityDecorator(int priority){super(priority);}
	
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
		// Starts from the chain's paytable entry builder and calls clearSymbols before adding
		// fonts, so any fonts the builder already carries are dropped and the three bold Arial
		// sizes here are the whole list. Each size is a literal divided by 1.63 and then cast to
		// int, which truncates toward zero. Callers that append (int)(360/1.63) get 220.86 cut
		// down to 220. The alignment enums go through setFont and setStyle, and the size argument
		// is applied last. Callers pass 27, 28 or 34.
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
		// Fixes both position (104,82) and bounds (1024x544), so every banner screen puts its
		// message in the same place over banner.jpg, which callers draw at 54,32. Fonts are added
		// from 525 down to 300 with auto-size on, in gray with a 2-wide white outline and 80
		// margins on all four sides. Callers only add the text key.
		return DynamicTextAreaDescriptor.create().setPosition(104,82).setBounds(1024, 544).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(525))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(450))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(375))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(300))
				
				.setColor(ColorDescriptor.create().setGray())
				.setOutline(2, ColorDescriptor.create().setWhite())
				.setMargins(80,80,80,80).setAutoSize(true);
	}
	
	/**
	 * Generates a standard text message panel.
	 * 
	 * @return the text message panel
	 */
	private DynamicTextAreaDescriptor textPanel()
	{
		// Sets no position. Its default bounds of 1232x708 match the grid origin passed in k, so
		// every caller sets its own position and usually smaller bounds. Fonts run from 225 down
		// to 170. The dark red colour and the zero-width gray outline are defaults that many
		// callers override with setColor or setOutline.
		return DynamicTextAreaDescriptor.create().setBounds(1232,708).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(225))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(210))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(195))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170))
				
				.setColor(ColorDescriptor.create().setRgbComponents(79,0,0))
				.setOutline(0, ColorDescriptor.create().setGray())
				.setAutoSize(true);
	}
	
	/**
	 * Generates a standard prize info panel.
	 * 
	 * @return the text message panel
	 */
	private DynamicTextAreaDescriptor prizeInfoPanel()
	{
		// Same shape as textPanel but with three smaller fonts, 175, 162 and 155. Its only caller
		// is the rules body in k, which appends one more 155 entry and sets the position and the
		// 1068x520 bounds itself.
		return DynamicTextAreaDescriptor.create().setBounds(1232,708).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(175))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(162))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(155))
				.setColor(ColorDescriptor.create().setRgbComponents(79,0,0))
				.setOutline(0, ColorDescriptor.create().setGray())
				.setAutoSize(true);
	}

	//Free Games Start Screen
	
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor base, HandlerChain ba)
	{
		// Ignores base and builds on the chain's free-spins panel. The banner image is added first
		// and the message panel second, so the text is the later child of the two.
		return ba.buildFreeSpinsPanel()
				.withChild(
						ImageDescriptor2.create().setImageFile("game/banner.jpg").setPosition(54,32)
						)
				.withChild(
						bigMessagePanel().setText("${gr_free_games_start}")
						);
	}
	
	/**
	 * Ignores both base and the chain and starts from PaytableValue.create(), so nothing from
	 * earlier handlers survives. It lists eight bold Arial sizes from 360 down to 180, uses the
	 * same dark red fill and zero-thickness gray edge as symbolIcon, and applies size 28.
	 */
	@Override
	public PaytableValue a(PaytableValue base, HandlerChain ba)
	{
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
		// The end screen holds two containers on the CounterPanel.positiveId and negativeId
		// layers. Both draw the same banner, built through ImageDescriptor rather than
		// setImageFile, and differ only in the text key: a prize message on the positive layer and
		// a no-win message on the negative one. Anything added here must go into both containers
		// to show in either outcome.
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
		// Same layout as the start screen, with the more-games text key. The base descriptor is
		// ignored.
		return ba.buildFreeSpinsPanel()
				.withChild(
						ImageDescriptor2.create().setImageFile("game/banner.jpg").setPosition(54,32)
						)
				.withChild(
						bigMessagePanel().setText("${gr_free_games_more}")
						);
		
	}
	
	
	/**
	 * This hook receives every kind of Descriptor2, so it filters by type instead of relying on
	 * the caller.
	 */
	@Override
	public Descriptor2 g(Descriptor2 descriptor, HandlerChain ba) {
		// Any other descriptor type is returned unchanged, as the same instance.
		if(!(descriptor instanceof GambleRedBlackDescriptor)) {
			return descriptor;
		}
		
		// The cast cannot fail because of the instanceof check above.
		GambleRedBlackDescriptor od=(GambleRedBlackDescriptor) descriptor;
		
		// Attaches a position with Y set to 53 under the gamble component's default mode. No X is
		// set here. This changes the incoming object in place rather than a copy.
		od.addDescriptorAt(AbstractComponent.DEFAULT_MODE,PositionDescriptor.create().setY(53));
		
		// Returns the same instance it received, now carrying the added position.
		return descriptor;
	}

	//Paytable
	@Override
	public Descriptor2 k(Descriptor2 base, HandlerChain ba) {
		// Builds three pages, one addDescriptor each, on a grid origin of 1232x708 with font size
		// 640 and alpha 200. On every page, a reelset 0 container and a reelsets 1 to 15 container
		// each pick that page's background image, and the children after them are shared by both.
		// Page one holds the symbol icons, a 1000 value, bet and free-games panels, and the
		// currency text. Page two holds the feature text in two reflow containers. Page three
		// holds the rules. The rules header appends sizes 300 to 240 after textPanel's 225 to 170,
		// so that font list is not in descending order. The reelset lists repeat on every page, so
		// changing them means editing all three.
		return ba.buildPaytableInfo().setGridOrigin(1232,708).setFontSize(640).setFontStyle(AlphaDescriptor.create().setAlpha(200))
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
									ba.buildPaytableValue().setFill(ColorDescriptor.create().setRgbComponents(255,192,0)).setThickness(1,ColorDescriptor.create().setWhite()).setOrigin(263,88).setPosition(522, 77).setWide(true).setValue(1000)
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
									symbolIcon(ba,34).addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize((int) (360/1.63))).setSymbol('G').setOrigin(202,174).setPosition(320, 31)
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
						.setMargins(40,40,0,0).setSymbol('#').setOrigin(220,50).setPosition(645,405)
					)
					.addChildAt(
						//three
						ImageDescriptor2.create().setId(GorillaScreen.betPanel).setImageFile("game/three.png").setPosition(644,416)
					)
					.addChildAt(
						//plus
						ImageDescriptor2.create().setId(GorillaScreen.autoplayButton).setImageFile("game/plus.png").setPosition(745,452)
					)
					.addChildAt(
						//Free Games
						textPanel().setLayer(GorillaScreen.freeGamesLabel).setPosition(631,467).setBounds(234,63).setVerticalAlign(VAlign.TOP)
						.setText("${gr_free_games}").setColor(ColorDescriptor.create().setRgbComponents(0,97,158)).setAutoSize(true)
					)			
					.addChildAt(
							symbolIcon(ba,28).setOffset(GorillaScreen.freeGamesPanel).setIndex(3)
							.setMargins(40,40,0,0).setSymbol('#').setOrigin(220,50).setPosition(645,435) 	
					)
					.addChildAt(
						//three
						ImageDescriptor2.create().setId(GorillaScreen.freeGamesBonusPanel).setImageFile("game/three.png").setPosition(644,446)
					)		
				
					.addChildAt(
						ba.buildSmallDynamicText().setLayer(PayTable.TYPE_WIN).setText("${infotable_currency}").setMirrored(true).setBounds(611,322).setVerticalAlign(VAlign.BOTTOM).setHorizontalAlign(HAlign.LEFT).setPosition(350,50)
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
						prizeInfoPanel().addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(155))
						.setPosition(82, 167).setBounds(1068, 520)
						.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}")
					)
				);
	}

}
