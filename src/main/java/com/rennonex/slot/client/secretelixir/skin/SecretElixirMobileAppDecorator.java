/*
 * Builds the descriptors for a fixed layout whose info pages assume a screen width of 1232 and a
 * horizontal margin of 40. Most overrides ignore the descriptor they receive and build fresh ones:
 * a text label, the two small logos, three free-spin panels, the paytable symbol styling and a
 * five-page paytable. Package-private helpers produce shared text styles and the brand logo. The
 * paytable method then overrides position, bounds, text or fonts for each use. The free-spin
 * panels come from chain.buildFreeSpinsPanel and chain.buildFreeSpinsTextStyle, so their base
 * styling lives in the HandlerChain.
 */
package com.rennonex.slot.client.secretelixir.skin;

import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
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
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.Widget;

public class SecretElixirMobileAppDecorator extends PassThroughSkin {
    /**
     * Both ids are taken from Widget.newId() once, during static initialisation, in declaration
     * order, so bonusSeedOne is obtained before bonusSeedTwo.
     */
    public static final int bonusSeedOne = Widget.newId();
	public static final int bonusSeedTwo = Widget.newId();
	
    /**
     * Both arguments are ignored and a new centred label is built. It uses Impact at 420, 380, 340
     * and 300, fill RGB 253, 214, 33 and an outline set with 2 and RGB 46, 0, 0. The four margins
     * are 300, 300, 220 and 220.
     */
    @Override
    public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor complyLabel, HandlerChain chain) {
        return DynamicTextAreaDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.IMPACT).setSize(420))
                .addFont(FontDescriptor.create().setFont(FontFace.IMPACT).setSize(380))
                .addFont(FontDescriptor.create().setFont(FontFace.IMPACT).setSize(340))
                .addFont(FontDescriptor.create().setFont(FontFace.IMPACT).setSize(300))
                .setColor(ColorDescriptor.create().setRgbComponents(253, 214, 33))
                .setOutline(2, ColorDescriptor.create().setRgbComponents(46, 0, 0))
                .setMargins(300, 300, 220, 220);
    }
    
	/**
	 * Ignores both arguments and returns the game_small_logo image at 0,0;
	 * SecretElixirSmallLogoDecorator.a returns the same image.
	 */
	@Override
	public Descriptor2 a(Descriptor2 descriptor, HandlerChain chain) {
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_small_logo.jpg").setPosition(0, 0);
    }
	        
	/**
	 * The incoming descriptor is ignored. The panel's children are added in this order: a
	 * right-aligned "+" text, five multiplier images and then the ${freespins_won} text.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor descriptor, HandlerChain chain) {
	    // Each multiplier image is forced to 110 by 110. Their first coordinates 415, 505, 595,
	    // 700 and 810 step by 90, 90, 105 and 110, and all five share 435 with the second bounds
	    // value of the "+" text. The closing text keeps chain's free-spin style but gets margins
	    // 280, 280, 220 and 280, while the "+" text has all margins at 0.
	    return chain.buildFreeSpinsPanel()
            .withChild(chain.buildFreeSpinsTextStyle()
                    .setPosition(75, 110)
                    .setHorizontalAlign(HAlign.RIGHT)
                    .setText("+")
                    .setBounds(355, 435)
                    .setMargins(0, 0, 0, 0))
            .withChild(ImageDescriptor2.create()
                    .setOverrideSize(110, 110)
                    .setImageFile("feature/special_x2.png")
                    .setPosition(415, 435))
            .withChild(ImageDescriptor2.create()
                    .setOverrideSize(110, 110)
                    .setImageFile("feature/special_x3.png")
                    .setPosition(505, 435))
            .withChild(ImageDescriptor2.create()
                    .setOverrideSize(110, 110)
                    .setImageFile("feature/special_x5.png")
                    .setPosition(595, 435))
            .withChild(ImageDescriptor2.create()
                    .setOverrideSize(110, 110)
                    .setImageFile("feature/special_x10.png")
                    .setPosition(700, 435))
            .withChild(ImageDescriptor2.create()
                    .setOverrideSize(110, 110)
                    .setImageFile("feature/special_x20.png")
                    .setPosition(810, 435))
            .withChild(chain.buildFreeSpinsTextStyle()
                    .setText("${freespins_won}")
                    .setMargins(280, 280, 220, 280));
	}
	
	/**
	 * clearSymbols runs first, so the entry ends up with Arial bold at 200, 180 and 160 added in
	 * that order. It also gets fill RGB 251, 245, 177, thickness 0 with RGB 46, 0, 0, and size 44.
	 * The paytable in k sets origin and size again on several entries it builds with
	 * chain.buildPaytableEntry.
	 */
	@Override
	public PaytableEntry a(PaytableEntry builder, HandlerChain chain) {
	    return builder
                .setOrigin(180, 100)
                .clearSymbols()
                .addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(200))
                .addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180))
                .addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(160))
                .setFill(ColorDescriptor.create().setRgbComponents(251, 245, 177))
                .setThickness(0, ColorDescriptor.create().setRgbComponents(46, 0, 0))
                .setSize(44);
	}
	
	/**
	 * This is the shared base for the paytable's title labels. It is centred both ways and has six
	 * bold Times New Roman sizes that fall from 155 to 130 in steps of 5, a limit of 33 lines and
	 * fill RGB 253, 214, 33. Nothing here clears the list, so callers that add fonts append them
	 * after these six.
	 */
	DynamicTextAreaDescriptor buildTitleLabel() {
	    return DynamicTextAreaDescriptor.create()
                .setPosition(360, 50)
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(155))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(150))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(145))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(135))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(130))
                .setMaxLines(33)
                .setColor(ColorDescriptor.create().setRgbComponents(253, 214, 33));
	}
	
	/**
	 * Returns the game_feature_small_logo image at 0,0 and ignores its arguments;
	 * SecretElixirSmallLogoDecorator.b returns the same image.
	 */
	@Override
	public Descriptor2 b(Descriptor2 descriptor, HandlerChain chain) {
        return ImageDescriptor2.create().setImageFile("game/small_logo/game_feature_small_logo.jpg").setPosition(0, 0);
    }
	
	/**
	 * Builds two containers, one on layer CounterPanel.positiveId holding ${freespins_end_prize}
	 * and one on CounterPanel.negativeId holding ${freespins_end_nowin}. Both texts use chain's
	 * free-spin style with no position of their own. Which one appears is left to the code that
	 * handles those two layer ids.
	 */
	@Override
	public FreeGameStartEndDescriptor b(FreeGameStartEndDescriptor descriptor, HandlerChain chain) {
	    return chain.buildFreeSpinsPanel()
            .withChild(ContainerDescriptor.create()
                    .setLayer(CounterPanel.positiveId)
                    .addChild(chain.buildFreeSpinsTextStyle()
                            .setText("${freespins_end_prize}")))
            .withChild(ContainerDescriptor.create()
                    .setLayer(CounterPanel.negativeId)
                    .addChild(chain.buildFreeSpinsTextStyle()
                            .setText("${freespins_end_nowin}")));
	}
    
    /**
     * This rules text style is centred and uses Impact at 500, 430, 360, 290 and 220, which are
     * steps of 70. It has fill RGB 253, 214, 33 and outline 0 with RGB 46, 0, 0. It sets no
     * position or text; the feature title and the rules header supply both.
     */
    DynamicTextAreaDescriptor buildRulesLabel() {
        return DynamicTextAreaDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.IMPACT).setSize(500))
                .addFont(FontDescriptor.create().setFont(FontFace.IMPACT).setSize(430))
                .addFont(FontDescriptor.create().setFont(FontFace.IMPACT).setSize(360))
                .addFont(FontDescriptor.create().setFont(FontFace.IMPACT).setSize(290))
                .addFont(FontDescriptor.create().setFont(FontFace.IMPACT).setSize(220))
                .setColor(ColorDescriptor.create().setRgbComponents(253, 214, 33))
                .setOutline(0, ColorDescriptor.create().setRgbComponents(46, 0, 0));
    }
    
    /**
     * The panel has a single child: the ${freespins_more} text in chain's default free-spin style,
     * with no further positioning.
     */
    @Override
    public FreeGameStartEndDescriptor c(FreeGameStartEndDescriptor descriptor, HandlerChain chain) {
        return chain.buildFreeSpinsPanel().withChild(chain.buildFreeSpinsTextStyle().setText("${freespins_more}"));
    }
    
    /**
     * This is the common base for the subtitle and footer styles. Its first position value is 1232
     * - 2 * 40 = 1152 and its second is 120. It is centred, with fill RGB 253, 220, 37 and outline
     * 0 with RGB 18, 37, 98. It adds no fonts; callers supply them.
     */
    DynamicTextAreaDescriptor buildHeaderPanel() {
        return DynamicTextAreaDescriptor.create()
                .setPosition(getScreenWidth() - getMargin() * 2, 120)
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .setColor(ColorDescriptor.create().setRgbComponents(253, 220, 37))
                .setOutline(0, ColorDescriptor.create().setRgbComponents(18, 37, 98));
    }
    
    /**
     * Header style plus three bold Times New Roman sizes: 240, 215 and 190. The paytable pages
     * reuse it, then replace position, bounds, text and sometimes alignment.
     */
    DynamicTextAreaDescriptor buildSubtitlePanel() {
        return buildHeaderPanel()
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(240))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(215))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(190));
    }
    
    /**
     * Starts from the header style, changes the second position value from 120 to 460 and aligns
     * to the top. It then adds nine bold Times New Roman sizes from 200 down to 135, with the
     * uneven steps 20, 5, 10, 10, 5, 5, 5, 5. Bounds become (40, 140).
     */
    DynamicTextAreaDescriptor buildFooterPanel() {
        return buildHeaderPanel()
                .setPosition(getScreenWidth() - getMargin() * 2, 460)
                .setVerticalAlign(VAlign.TOP)
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(180))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(175))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(165))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(155))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(150))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(145))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(140))
                .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(135))
                .setBounds(getMargin(), 140)
                .setOutline(0, ColorDescriptor.create().setRgbComponents(18, 37, 98));
    }

    /**
     * The brand logo comes from an absolute resource path at 1010,630. The first paytable page
     * moves it to 1010,665, and the other four pages keep this default.
     */
    ImageDescriptor2 buildBrandLogo() {
        return ImageDescriptor2.create()
                .setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
                .setPosition(1010, 630);
    }
    
    /**
     * Every info-page calculation builds on this value. Together with getMargin it gives the 1152
     * span used by the header, subtitle and footer styles.
     */
    int getScreenWidth() {
        return 1232;
    }
    
    // horizontal margin of the info pages
    int getMargin() {
        // Changing it shifts every computed position on the info pages, including leftWidth and
        // rightOffset in k.
        return 40;
    }
    
    /**
     * Ignores the incoming descriptor and returns chain.buildPaytableInfo() with five page
     * containers added in order. Each page starts with one ReelsetDependentContainer for reelset 0
     * and one for reelset 1, and each holds a full-page background at 0,0. Pages two to five call
     * setVisible2(true) and the first does not. Page three places x2, x3 and x5 at 250, 500 and
     * 750, with ${multipliers-description-long} at first value 1152 - 220 = 932 and bounds (150,
     * 400). Page four places all five multipliers 225 apart from 50 and uses the same geometry for
     * its short text. Page five joins eight ${...} keys and four bare words with single spaces
     * into one footer string.
     */
    @Override
    public Descriptor2 k(Descriptor2 descriptor, HandlerChain chain) {
        // width of the feature title and its x position; the post title follows right after it
        final int leftWidth = getScreenWidth() - getMargin() * 2 - 580;
        // With width 1232 and margin 40, leftWidth is 1232 - 80 - 580 = 572 and rightOffset is 40
        // + 290 = 330, so the post-title's first bounds value is 902. Page two also shows three
        // 151 by 151 stone images at 345, 545 and 745. Its description is placed at first value
        // 1152 - 470 = 682 with bounds (510, 420).
        final int rightOffset = getMargin() + 290;
        
        // On page one, seven chain paytable entries ('P', 'G', 'E', 'S', 'R', 'A', 'Q') get
        // thickness 0 in white. 'P' and 'S' also get size 48, and those two plus 'R' and 'Q' get
        // their own origins of 190, 175, 175 and 185 by 100. The ${substitute} and ${scatter}
        // title labels append their extra fonts after buildTitleLabel's six. The page ends with
        // the moved brand logo and a mirrored TYPE_WIN text showing ${infotable_currency}.
        return chain.buildPaytableInfo()
            .addDescriptor(ContainerDescriptor.create()
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(0)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/paytable_mobile.jpg")
                        .setPosition(0, 0)))
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(1)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/paytable_feature_mobile.jpg")
                        .setPosition(0, 0)))
                     
                .addChild(chain.buildPaytableEntry()
                    .setOrigin(190, 100)
                    .setSymbol('P')
                    .setPosition(617, 57)
                    .setSize(48)
                    .setThickness(0, ColorDescriptor.create().setWhite()))
                .addChild(buildTitleLabel()
                    .setPosition(401, 81)
                    .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(190))
                    .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(180))
                    .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(175))
                    .setText("${substitute}")
                    .setBounds(415, 150))
                .addChild(chain.buildPaytableEntry()
                    .setSymbol('G')
                    .setPosition(155, 175)
                    .setThickness(0, ColorDescriptor.create().setWhite()))
                .addChild(chain.buildPaytableEntry()
                    .setSymbol('E')
                    .setPosition(952, 175)
                    .setThickness(0, ColorDescriptor.create().setWhite()))
                .addChild(chain.buildPaytableEntry()
                    .setOrigin(175, 100)
                    .setSymbol('S')
                    .setPosition(637, 290)
                    .setSize(48)
                    .setThickness(0, ColorDescriptor.create().setWhite()))
                .addChild(buildTitleLabel()
                    .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(180))
                    .addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(140))
                    .setText("${scatter}")
                    .setPosition(400, 46)
                    .setBounds(415, 429))
                .addChild(chain.buildPaytableEntry()
                    .setOrigin(175, 100)
                    .setSymbol('R')
                    .setPosition(140, 495)
                    .setThickness(0, ColorDescriptor.create().setWhite()))
                .addChild(chain.buildPaytableEntry()
                    .setSymbol('A')
                    .setPosition(970, 495)
                    .setThickness(0, ColorDescriptor.create().setWhite()))
                .addChild(chain.buildPaytableEntry()
                    .setOrigin(185, 100)
                    .setSymbol('Q')
                    .setPosition(602, 538)
                    .setThickness(0, ColorDescriptor.create().setWhite()))
                     
                .addChild(buildBrandLogo()
                    .setPosition(1010, 665))
                     
                .addChild(chain.buildSmallDynamicText()
                    .setHorizontalAlign(HAlign.LEFT)
                    .setVerticalAlign(VAlign.CENTER)
                    .setLayer(PayTable.TYPE_WIN)
                    .setBounds(845, 325)
                    .setPosition(365, 65)
                    .setText("${infotable_currency}")
                    .setMirrored(true)
                    .setOutline(0, ColorDescriptor.create().setWhite())))
            .addDescriptor(ContainerDescriptor.create()
                .setVisible2(true)
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(0)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/infotable.jpg")
                        .setPosition(0, 0)))
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(1)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/infotable_feature.jpg")
                        .setPosition(0, 0)))
                     
                .addChild(ImageDescriptor2.create()
                    .setOverrideSize(151, 151)
                    .setImageFile("symbols/stone.jpg")
                    .setPosition(345, 40))
                .addChild(ImageDescriptor2.create()
                    .setOverrideSize(151, 151)
                    .setImageFile("symbols/stone.jpg")
                    .setPosition(545, 40))
                .addChild(ImageDescriptor2.create()
                    .setOverrideSize(151, 151)
                    .setImageFile("symbols/stone.jpg")
                    .setPosition(745, 40))
                     
                .addChild(buildSubtitlePanel()
                    .setPosition(getScreenWidth() - getMargin() * 2, 80)
                    .setText("${feature-scatter-pre}")
                    .setBounds(getMargin(), 200))
                     
                .addChild(buildRulesLabel()
                    .setLayer(SecretElixirDecorator.TITLE_ID)
                    .setPosition(leftWidth, 120)
                    .setText("${feature-title}")
                    .setBounds(rightOffset, 280))
                .addChild(buildSubtitlePanel()
                    .setLayer(SecretElixirDecorator.POST_TITLE_ID)
                    .setPosition(290, 100)
                    .setHorizontalAlign(HAlign.LEFT)
                    .setText("${feature-scatter-post}")
                    .setBounds(leftWidth + rightOffset, 300))
                     
                .addChild(ImageDescriptor2.create()
                    .setImageFile("game/slotscreen_info.png")
                    .setPosition(getMargin() + 60, 400))
                     
                .addChild(buildSubtitlePanel()
                    .setPosition(getScreenWidth() - getMargin() * 2 - 470, 180)
                    .setHorizontalAlign(HAlign.LEFT)
                    .setText("${feature-description}")
                    .setBounds(getMargin() + 470, 420))

                .addChild(buildBrandLogo()))
            .addDescriptor(ContainerDescriptor.create()
                .setVisible2(true)
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(0)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/infotable.jpg")
                        .setPosition(0, 0)))
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(1)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/infotable_feature.jpg")
                        .setPosition(0, 0)))
                     
                .addChild(ImageDescriptor2.create()
                    .setImageFile("feature/special_x2.png")
                    .setPosition(250, 170))
                .addChild(ImageDescriptor2.create()
                    .setImageFile("feature/special_x3.png")
                    .setPosition(500, 170))
                .addChild(ImageDescriptor2.create()
                    .setImageFile("feature/special_x5.png")
                    .setPosition(750, 170))
                     
                .addChild(buildSubtitlePanel()
                    .setPosition(getScreenWidth() - getMargin() * 2 - 220, 180)
                    .setVerticalAlign(VAlign.TOP)
                    .setText("${multipliers-description-long}")
                    .setBounds(getMargin() + 110, 400))
                .addChild(buildBrandLogo()))

            .addDescriptor(ContainerDescriptor.create()
                .setVisible2(true)
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(0)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/infotable.jpg")
                        .setPosition(0, 0)))
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(1)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/infotable_feature.jpg")
                        .setPosition(0, 0)))
                     
                .addChild(buildSubtitlePanel()
                    .setPosition(getScreenWidth() - getMargin() * 2, 80)
                    .setText("${multipliers-intro}")
                    .setBounds(getMargin(), 80))
                     
                .addChild(ImageDescriptor2.create()
                    .setImageFile("feature/special_x2.png")
                    .setPosition(50, 170))
                .addChild(ImageDescriptor2.create()
                    .setImageFile("feature/special_x3.png")
                    .setPosition(275, 170))
                .addChild(ImageDescriptor2.create()
                    .setImageFile("feature/special_x5.png")
                    .setPosition(500, 170))
                .addChild(ImageDescriptor2.create()
                    .setImageFile("feature/special_x10.png")
                    .setPosition(725, 170))
                .addChild(ImageDescriptor2.create()
                    .setImageFile("feature/special_x20.png")
                    .setPosition(950, 170))
                     
                .addChild(buildSubtitlePanel()
                    .setPosition(getScreenWidth() - getMargin() * 2 - 220, 180)
                    .setVerticalAlign(VAlign.TOP)
                    .setText("${multipliers-description-short}")
                    .setBounds(getMargin() + 110, 400))
                .addChild(buildBrandLogo()))

            .addDescriptor(ContainerDescriptor.create()
                .setVisible2(true)
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(0)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/infotable.jpg")
                        .setPosition(0, 0)))
                .addChild(ReelsetDependentContainer.create()
                    .addReelset(1)
                    .withChild(ImageDescriptor2.create()
                        .setImageFile("game/infotable_feature.jpg")
                        .setPosition(0, 0)))
                     
                .addChild(buildRulesLabel()
                    .setPosition(getScreenWidth() - getMargin() * 2, 120)
                    .setBounds(getMargin(), 25)
                    .setText("${infopt_header_rules}"))
                 
                .addChild(buildFooterPanel()
                    .setText(
                        "${infopt_prize_same} " +
                        "${infopt_order_lefttorightexeptscatter} " +
                        "${infopt_lines_selectedexeptscatter} " +
                        "${infopt_scatter_anyposition} " +
                        "${infopt_highestprize_eachlineandscatter} " +
                        "${infopt_added_scatterandlines} " +
                        "${infopt_paytable_shownprizes} " +
                        "GAMBLELIMITS " +
                        "MINIMUMTOTALBET " +
                        "THEORETICALRTP " +
                        "RTPEXPLANATION " +
                        "${infopt_malfunction}"))
                        
                .addChild(buildBrandLogo()));
    }
}
