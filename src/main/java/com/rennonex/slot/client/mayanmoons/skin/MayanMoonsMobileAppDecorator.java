/*
 * Builds the mobile layout of the game's info screens and swaps in a mobile gamble card image. The
 * k override asks the handler chain for a paytable-info builder and adds four page containers to
 * it: a symbol paytable with two reelset-dependent sub-pages, a free-games description, a
 * bonus-prize page and a rules page. Small package-private factories supply the shared pieces
 * (title label, base text, left and right columns, blue text blocks, header bar, icons, logo).
 * Most horizontal positions are derived from getScreenWidth and getSideMargin, so the layout
 * follows whatever width DecoratorDynScreens reports each time a factory runs.
 */
package com.rennonex.slot.client.mayanmoons.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.ReelsetDependentContainer;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.mayanmoons.MayanMoonsClient;
import com.rennonex.slot.client.skin.DecoratorDynScreens;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;

/**
 * Overrides only g and k. Every other method is a helper that starts from a create() call and is
 * refined further by its callers through chained setters.
 */
public class MayanMoonsMobileAppDecorator extends PassThroughSkin
{
	/**
	 * Five-row multiplier table shown on the reelset 1 sub-page. Each row is a sun/moon icon plus
	 * an arrow, flanked by a left column numbered 1 to 5, a right-aligned column of five
	 * ${label_bet} keys, and a column of multipliers x5 to x25. The rows sit 35 px apart (y 305 to
	 * 445), with each arrow 2 px below its icon. The five icon pairs and the five lines of each
	 * text column must stay in step, so a new row needs one more pair and one more line in all
	 * three texts.
	 */
	ContainerDescriptor createPaytableScreen()
	{
		// Anchors the text columns to the screen centre. For a 1280-wide screen this is 640 - 215
		// = 425, so the title starts at x 425, the bet labels at 570 (xStarting + 145) and the
		// multipliers at 760 (xStarting + 125 + 210).
		int xStarting = getScreenWidth() / 2 - 215;
		
		// The banner, icons and arrows use fixed pixel positions while the three text columns
		// follow xStarting, so a different screen width moves only the text.
		return ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable_banner.png").setPosition(330,225))
			.addChildAt(createTitleLabel()
				.setPosition(425,55)
				.setText("${during_free_games}")
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(210))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(195))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180))
				.setBounds(xStarting,245))
				
			.addChildAt(createLeftButton()
				.setPosition(50,185)
				.setWrap(false)
				.setMaxLines(35)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(180))
				.setText("1.\n2.\n3.\n4.\n5.")
				.setBounds(xStarting,300)
				)				
			.addChildAt(createSunMoonIcon().setOverrideSize(35,35).setPosition(405,305))
			.addChildAt(createArrowIcon().setOverrideSize(45,30).setPosition(465,307))
			.addChildAt(createSunMoonIcon().setOverrideSize(35,35).setPosition(405,340))
			.addChildAt(createArrowIcon().setOverrideSize(45,30).setPosition(465,342))
			.addChildAt(createSunMoonIcon().setOverrideSize(35,35).setPosition(405,375))
			.addChildAt(createArrowIcon().setOverrideSize(45,30).setPosition(465,377))
			.addChildAt(createSunMoonIcon().setOverrideSize(35,35).setPosition(405,410))
			.addChildAt(createArrowIcon().setOverrideSize(45,30).setPosition(465,412))
			.addChildAt(createSunMoonIcon().setOverrideSize(35,35).setPosition(405,445))
			.addChildAt(createArrowIcon().setOverrideSize(45,30).setPosition(465,447))
			
			.addChildAt(createTitleLabel()
				.setPosition(190,185)
				.setAutoSize(false)
				.setWrap(false)
				.setMaxLines(35)
				.setHorizontalAlign(HAlign.RIGHT)
				.setVerticalAlign(VAlign.BOTTOM)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(170))
				.setText("${label_bet}\n${label_bet}\n${label_bet}\n${label_bet}\n${label_bet}")
				.setBounds(xStarting+145,300)
				)
			.addChildAt(createRightButton()
				.setPosition(90,184)
				.setMaxLines(35)
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(180))
				.setText("x   5\nx 10\nx 15\nx 20\nx 25")
				.setBounds(xStarting+125+210,299)
				)
			
				
			;
	}
	
	/**
	 * Larger variant of the same five-row layout, used on the bonus-prize page. Icons are 50x50
	 * and spaced 48 px apart (y 315 to 507), and the fonts are bigger. The left column, the
	 * multiplier column and the first arrow keep the default positions from createLeftButton,
	 * createRightButton and createArrowIcon instead of setting their own.
	 */
	ContainerDescriptor createInfoBannerScreen()
	{
		// Only the banner image is centred from the screen width (width/2 - 372, i.e. 268 at width
		// 1280). The title takes its bounds from createTitleLabel, and every other child uses
		// fixed pixels.
		return ContainerDescriptor.create()
			.addChildAt(ImageDescriptor2.create().setImageFile("game/info_banner.jpg").setPosition(getScreenWidth()/2-372,225))
			.addChildAt(createTitleLabel()
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(245))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(230))
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(215))
				.setText("${during_free_games}")
				)	
				
			.addChildAt(createLeftButton()					
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(200))
				.setText("1.\n2.\n3.\n4.\n5.")
			)
			
			.addChildAt(createSunMoonIcon().setOverrideSize(50,50).setPosition(340,315))
			.addChildAt(createArrowIcon())
			.addChildAt(createSunMoonIcon().setOverrideSize(50,50).setPosition(340,363))
			.addChildAt(createArrowIcon().setPosition(435,370))
			.addChildAt(createSunMoonIcon().setOverrideSize(50,50).setPosition(340,411))
			.addChildAt(createArrowIcon().setPosition(435,417))
			.addChildAt(createSunMoonIcon().setOverrideSize(50,50).setPosition(340,459))
			.addChildAt(createArrowIcon().setPosition(435,465))
			.addChildAt(createSunMoonIcon().setOverrideSize(50,50).setPosition(340,507))
			.addChildAt(createArrowIcon().setPosition(435,513))
			
			.addChildAt(createTitleLabel()
				.setPosition(270,255)
				.setAutoSize(false)
				.setHorizontalAlign(HAlign.RIGHT)
				.setVerticalAlign(VAlign.BOTTOM)
				.setMaxLines(48)
				.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setSize(230))
				.setText("${label_bet}\n${label_bet}\n${label_bet}\n${label_bet}\n${label_bet}")
				.setBounds(490,305)
				)
			.addChildAt(createRightButton()					
				.addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setItalic().setSize(260))
				.setText("x   5\nx 10\nx 15\nx 20\nx 25")					
				)
			
			;
	}
	
	/**
	 * Header line for the info pages. Callers supply the text and may override the vertical
	 * alignment or bounds, as the free-games page does to move it to y 170.
	 */
	DynamicTextAreaDescriptor createHeaderBar()
	{
		// setPosition receives the screen width less both side margins and setBounds the left
		// margin. With a 1280-wide screen the values are 1040 and 120, which leaves 120 on each
		// side. The two bold fonts are added largest first (350, then 250).
		return DynamicTextAreaDescriptor.create()
			.setPosition(getScreenWidth()-getSideMargin()*2,100).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(350))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(250))
			.setColor(blueColor)
			.setOutline(3,ColorDescriptor.create().setGray())
			.setBounds(getSideMargin(),20);
	}
	
	/**
	 * Fixed margin shared by the header bar, rules text and blue text blocks. Each of them
	 * computes width - 2 * margin for one pair and margin for the other, or margin - 45 for the
	 * substitute-exception block, so changing this value moves all of them together.
	 */
	int getSideMargin()
	{
		return 120;
	}
		
	/**
	 * Builds the logo at (975,600). The paytable page moves its copy to (1045,620), while the
	 * other three pages keep this default.
	 */
	ImageDescriptor2 createBrandLogo()
	{
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(975,600);
	}
	
	/**
	 * Base for gold titles and labels: centred, gold (246,201,34), with a 1 px white outline and a
	 * white shadow offset by (-2,2). Callers add their own fonts and text. The info banner title
	 * is the only use that keeps the default position and bounds; the others override them.
	 */
	DynamicTextAreaDescriptor createTitleLabel()
	{
		// The bounds x is half the screen width minus 360, so at width 1280 it is 280.
		return DynamicTextAreaDescriptor.create()
			.setPosition(720,70).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
			.setColor(ColorDescriptor.create().setRgbComponents(246,201,34))
			.setOutline(1,ColorDescriptor.create().setWhite())
			.setShadow(-2,2,ColorDescriptor.create().setWhite())
			.setBounds(getScreenWidth()/2-360,235);
	}
	
	/**
	 * Blue, centred text-with-images base for the three text blocks on the free-games page. The
	 * line spacing defaults to 70, and the second block overrides it to 90.
	 */
	TextAreaWithImagesDescriptor createBlueTextBlock()
	{
		return TextAreaWithImagesDescriptor.create()
			.setLineSpacing3(70)						
			.setAlignment(HAlign.CENTER).setVerticalAlignment(VAlign.CENTER)
			.setColor(blueColor);
	}
	
	/**
	 * def must be a GambleRedBlackDescriptor, otherwise the cast throws ClassCastException. The
	 * mobile card image is passed together with true as the second argument.
	 */
	@Override
	public Descriptor2 g(Descriptor2 def, HandlerChain chain)
	{
		return ((GambleRedBlackDescriptor)def).setGambleImage("game/gamble_card_shadow_mobile.jpg",true);
	}
	
	/**
	 * Purple substitute caption with a green shadow and a pale yellow border, shared by both
	 * reelset sub-pages. Each caller attaches its own image at index 0: a 60x60 transparent moon
	 * on reelset 0, and the transparent crescent moon with no size given on reelset 1.
	 */
	TextAreaWithImagesDescriptor createSubstituteText()
	{
		return TextAreaWithImagesDescriptor.create()
			.setPosition3(225,200)
			.setFont3(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(155))
			.setAlignment(HAlign.CENTER)
			.setVerticalAlignment(VAlign.CENTER)
			.setText4("${substitute}")
			.setLineSpacing3(45)
			.setShadow3(-2,2,ColorDescriptor.create().setGreen())
			.setColor(ColorDescriptor.create().setRgbComponents(176,73,251))
			.setBorder(1,ColorDescriptor.create().setRgbComponents(255,255,190))
			.setPosition(555,30);
	}
	
	/**
	 * Grey, non-auto-sized, bottom-aligned text with a white outline and shadow. createLeftButton
	 * and createRightButton both start from this style.
	 */
	DynamicTextAreaDescriptor createBaseStyle()
	{
		return DynamicTextAreaDescriptor.create()
			.setAutoSize(false)
			.setVerticalAlign(VAlign.BOTTOM)
			.setColor(ColorDescriptor.create().setGray())
			.setOutline(1,ColorDescriptor.create().setWhite())
			.setShadow(-2,2,ColorDescriptor.create().setWhite());
	}
	
	/**
	 * Left column of row numbers. It is right-aligned with bounds x 215 and allows up to 48 lines;
	 * the paytable screen moves it to xStarting and turns wrapping off.
	 */
	DynamicTextAreaDescriptor createLeftButton()
	{
		return createBaseStyle()
			.setPosition(130,255)
			.setMaxLines(48)
			.setHorizontalAlign(HAlign.RIGHT)
			.setBounds(215,305);
	}
	
	/**
	 * Right column of multipliers. It differs from createLeftButton only by left alignment,
	 * wrapping turned off, and bounds x 760.
	 */
	DynamicTextAreaDescriptor createRightButton()
	{
		return createBaseStyle()
			.setPosition(130,255)
			.setWrap(false)
			.setMaxLines(48)
			.setHorizontalAlign(HAlign.LEFT)
			.setBounds(760,305);
	}
	
	/**
	 * Body text for the rules page. It has the same horizontal extent as the header bar but a
	 * value of 500 in the second setPosition slot, top alignment, and an offset of y 100. Seven
	 * bold Arial sizes from 145 down to 125 are added in descending order. The caller passes one
	 * long string of ${...} keys and sets the maximum to 30 lines.
	 */
	DynamicTextAreaDescriptor createRulesText()
	{
		return DynamicTextAreaDescriptor.create()
			.setPosition(getScreenWidth()-getSideMargin()*2,500)
			.setHorizontalAlign(HAlign.CENTER)
			.setVerticalAlign(VAlign.TOP)
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(145))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(140))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(137))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(133))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(130))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(128))
			.addFont(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(125))
			.setColor(blueColor)
			.setBounds(getSideMargin(),100);
	}
	
	/**
	 * Ignores def and returns the chain's paytable-info builder with four pages added in order:
	 * symbol paytable, free-games description, bonus prize, rules. Each page is a
	 * ContainerDescriptor whose first child is a background image at (0,0): game/paytable.jpg on
	 * the first page and game/gamble.jpg on the other three. The last three pages are marked with
	 * setVisible2(true); the first page is not.
	 */
	@Override
	public Descriptor2 k(Descriptor2 def, HandlerChain chain)
	{
		// On the first page, two ReelsetDependentContainer groups hold the content for reelset 0
		// (scatter intro, trigger text, outro) and reelset 1 (corner image, substitute text,
		// createPaytableScreen). After them come payout entries for symbols M, O, T, S, F, B, A, Q
		// and 1 at fixed positions, then the logo, then a mirrored ${infotable_currency} text on
		// the PayTable.TYPE_WIN layer. Texts built as MayanMoonsClient.freeSpinTrigger + " ${key}"
		// place the trigger value in front of the key.
		return chain.buildPaytableInfo()
			.addDescriptor((ContainerDescriptor.create()
				.addChildAt(ImageDescriptor2.create().setImageFile("game/paytable.jpg").setPosition(0,0))
				.addChildAt(ReelsetDependentContainer.create().addReelset(0)
					.withChild(createSubstituteText().setImage(0,ImageDescriptor.create().setFileName("game/info/transparent_moon.png"),60,60))
					.withChild(TextAreaWithImagesDescriptor.create()
						.setPosition3(390,70)
						.setAlignment(HAlign.CENTER)
						.setVerticalAlignment(VAlign.CENTER)
						.setFont3(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(175))
						.setColor(ColorDescriptor.create().setRgbComponents(246,201,34))
						.setBorder(1,ColorDescriptor.create().setWhite())
						.setText4("${feature_scatter_intro}")
						.setImage(0,ImageDescriptor.create().setFileName("game/info/transparent_moon.png"),65,65)
						.setPosition(395,260))
					.withChild(createTitleLabel()
						.setPosition(390,60).setAutoSize(false)
						.addFont(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(230))
						.addFont(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(205))
						.addFont(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(180))
						.setText(MayanMoonsClient.freeSpinTrigger+" ${feature_scatter_middle}")
						.setBounds(380,325))
					.withChild(TextAreaWithImagesDescriptor.create()
						.setPosition3(390,85)
						.setAlignment(HAlign.CENTER)
						.setVerticalAlignment(VAlign.CENTER)
						.setFont3(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(160))
						.setFont3(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(155))
						.setColor(ColorDescriptor.create().setRgbComponents(246,201,34))
						.setBorder(1,ColorDescriptor.create().setWhite())
						.setText4("${feature_scatter_outro}")
						.setImage(0,ImageDescriptor.create().setFileName("game/info/sun_moon_bonus_shadow.png"),55,55)
						.setLineSpacing3(42)
						.setPosition(390,370))
					) // END OF PAGE 0
				.addChildAt(ReelsetDependentContainer.create().addReelset(1)
					.withChild(ImageDescriptor2.create().setImageFile("game/scatter_paytable_f_corner.jpg").setPosition(8,8))
					.withChild(createSubstituteText().setImage(0,ImageDescriptor.create().setFileName("game/info/transparent_crescent_moon.png")))
					.withChild(createPaytableScreen())
					) // END OF PAGE 1
				) // END OF ALL PAGES
			
			.addChildAt((chain.buildPaytableEntry().setOrigin(160,110).setSymbol('M').setPosition(170,30)))
			.addChildAt((chain.buildPaytableEntry().setOrigin(165,110).setSymbol('O').setPosition(845,35)))
			
			.addChildAt(chain.buildPaytableEntry().setSymbol('T').setPosition(160,185))
			.addChildAt(chain.buildPaytableEntry().setSymbol('S').setPosition(850,185))
			
			.addChildAt((chain.buildPaytableEntry().setSymbol('F').setPosition(160,345)))
			.addChildAt((chain.buildPaytableEntry().setSymbol('B').setPosition(850,345)))

			.addChildAt((chain.buildPaytableEntry().setSymbol('A').setPosition(150,510)))
			.addChildAt((chain.buildPaytableEntry().setSymbol('Q').setPosition(500,510)))
			.addChildAt((chain.buildPaytableEntry().setSymbol('1').setPosition(850,510)))
			
			.addChildAt(createBrandLogo().setPosition(1045,620))
			
			.addChildAt(chain.buildSmallDynamicText()
				.setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
				.setLayer(PayTable.TYPE_WIN)
				.setBounds(355,228)
				.setPosition(440,35)
				.setText("${infotable_currency}")
				.setOutline(2,ColorDescriptor.create().setWhite())
				.setMirrored(true))
			)
			
			.addDescriptor(ContainerDescriptor.create().setVisible2(true)
				.addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0,0))
				.addChildAt(createBlueTextBlock()
					.setPosition3(getScreenWidth()-getSideMargin()*2,130)
					.setFont3(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(190)) // MOBILE
					.setText4("${description_free_games_p1}")
					.setImage(0,ImageDescriptor.create().setFileName("symbols/moon.jpg"),50,50)
					.setImage(1,ImageDescriptor.create().setFileName("symbols/crescent_moon.jpg"),50,50)
					.setBorder(3,ColorDescriptor.create().setGray())
					.setPosition(getSideMargin(),40)
					)
				.addChildAt(createHeaderBar().setVerticalAlign(VAlign.TOP)	
					.setText(MayanMoonsClient.freeSpinTrigger+" ${infopt_header_freespins}")
					.setBounds(getSideMargin(),170))
									
				.addChildAt(createBlueTextBlock()
					.setPosition3(getScreenWidth()-getSideMargin()*2,255)
					.setVerticalAlignment(VAlign.TOP)
					.setFont3(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(190)) // MOBILE
					.setText4("${description_free_games_p2}")							
					.setImage(0,ImageDescriptor.create().setFileName("symbols/crescent_moon.jpg"),50,50)
					.setImage(1,ImageDescriptor.create().setFileName("symbols/crescent_moon_back.jpg"),50,50)
					.setImage(2,ImageDescriptor.create().setFileName("symbols/sun.png"),100,100)
					.setImage(3,ImageDescriptor.create().setFileName("symbols/crescent_moon_back.jpg"),88,88)
					.setLineSpacing3(90)									
					.setBorder(3,ColorDescriptor.create().setGray())										
					.setPosition(getSideMargin(),295)									
					)
				.addChildAt(createBlueTextBlock()
					.setPosition3(getScreenWidth()-getSideMargin()*2+90,70)
					.setFont3(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(175))
					.setText4("${description_substitute_exception}")
					.setImage(0,ImageDescriptor.create().setFileName("symbols/princess.jpg"),50,50)
					.setImage(1,ImageDescriptor.create().setFileName("symbols/crescent_moon_back.jpg"),50,50)
					.setPosition(getSideMargin()-45,550)
					)
				.addChildAt(createBrandLogo()) 
			)
			
			.addDescriptor(ContainerDescriptor.create().setVisible2(true)
				.addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0,0))
				.addChildAt(TextAreaWithImagesDescriptor.create()
					.setPosition3(getScreenWidth()-getSideMargin()*2,185)
					.setAlignment(HAlign.CENTER)
					.setVerticalAlignment(VAlign.CENTER)
					.setLineSpacing3(70)
					.setFont3(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(230)) // MOBILE
					.setText4("${bonus_prize_award}")
					.setImage(0,ImageDescriptor.create().setFileName("game/info/sun_moon_bonus.png"))
					.setColor(blueColor)
					.setBorder(3,ColorDescriptor.create().setGray())
					.setPosition(getSideMargin(),40)
					)
				.addChildAt(createInfoBannerScreen())
				.addChildAt(createBrandLogo()))
			
			.addDescriptor(ContainerDescriptor.create().setVisible2(true)
				.addChildAt(ImageDescriptor2.create().setImageFile("game/gamble.jpg").setPosition(0,0))
				.addChildAt(createHeaderBar().setText("${infopt_header_rules}"))
				.addChildAt(createRulesText().setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_freegames_cannotbewonduringfreegames} ${infopt_freegames_samelinesandbet} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}")
					.setMaxLines(30)) // MOBILE
				.addChildAt(createBrandLogo()));
	}
	
	/**
	 * Sun/moon icon with a default position of (200,45). Every caller in both table builders
	 * overrides its size and position.
	 */
	ImageDescriptor2 createSunMoonIcon()
	{
		return ImageDescriptor2.create().setImageFile("game/info/sun_moon_bonus.png").setPosition(200,45);
	}
	
	/**
	 * Arrow icon with a default position of (435,321). Only the first arrow of the info banner
	 * keeps this position; every other caller sets its own.
	 */
	ImageDescriptor2 createArrowIcon()
	{
		return ImageDescriptor2.create().setImageFile("game/info/arrow.png").setPosition(435,321);
	}
	
	/**
	 * The width is read on every call rather than stored, so each factory uses the width
	 * DecoratorDynScreens reports at the moment it runs.
	 */
	int getScreenWidth()
	{
		return DecoratorDynScreens.screenWidth();
	}
	
	/**
	 * A single shared instance, used by the header bar, the blue text blocks, the rules text and
	 * the bonus-prize text.
	 */
	static final ColorDescriptor blueColor = ColorDescriptor.create().setRgbComponents(0,66,221);
	static final ColorDescriptor greyColor = ColorDescriptor.create().setRgbComponents(64,64,64);
	
}
