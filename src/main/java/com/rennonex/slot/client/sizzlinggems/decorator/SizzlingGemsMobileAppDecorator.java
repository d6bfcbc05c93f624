/*
 * Supplies the mobile-app skin overrides for the Sizzling Gems slot, which the client adds to its
 * handler chain only when the "mobile" property parses to 1. One override moves, resizes and
 * outlines each paytable entry. Another, k, ignores its base descriptor and builds three pages in
 * order: a symbol page, then two rules pages. The private helpers create the header, rules text
 * and logo; k calls them once for each rules page, so each page gets its own header and text to
 * set. The pages keep the desktop layout's positions but use larger outlined fonts and split the
 * rules text.
 */
package com.rennonex.slot.client.sizzlinggems.decorator;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * A simple decoration for customizing the look and feel of the Sizzling Gems mobile app.
 * The paytable uses a mobile background and the rules are split over two pages.
 * 
 */
public class SizzlingGemsMobileAppDecorator extends PassThroughSkin {
    /**
     * Creates a SizzlingGemsMobileAppDecorator.
     */
    public SizzlingGemsMobileAppDecorator() {
    }
    
    /**
     * Modifies the placement and size of the entries on the actual paytable.
     * @param a_base     The original paytable entry.
     * @param a_handler  The next handler in the decoration chain.
     * @return           The modified paytable entry with a white line.
     */
    @Override
    public PaytableEntry a(PaytableEntry a_base, HandlerChain a_handler) {
        // Modifies and returns a_base instead of building a new entry; against the desktop
        // decorator the origin moves from 205 to 208, size grows from 44 to 45, and a 1-pixel
        // white line is added.
        return a_base.setOrigin(208, 140).setSize(45).setThickness(1, ColorDescriptor.create().setWhite());
    }
    
    /**
     * Customizes the header of the info panel.
     * @return The fonts, color, and bounds needed to display a proper header.
     */
    DynamicTextAreaDescriptor createInfoHeader() {
        // Same position and fonts (450, then 400) as the desktop header, but with a 2-pixel
        // outline and 20-unit margins on three sides; k sets the page-specific "1/2" or "2/2" text
        // on each returned header.
        return DynamicTextAreaDescriptor.create().setPosition(1110, 120)
                .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(450))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(400))
                .setColor(ColorDescriptor.create().setYellow())
                .setOutline(2, ColorDescriptor.create().setWhite())
                .setMargins(20, 20, 0, 20).setBounds(20, 20);
    }

    /**
     * Customizes the info text blob.
     * @return  The fonts, color, margins, and bounds needed to display the text.
     */
    DynamicTextAreaDescriptor createInfoText() {
        // Ten bold Verdana sizes are added from largest (380) to smallest (155), far larger than
        // the desktop's 200 to 155, because each rules page holds only part of the text; the text
        // is centred vertically at y 500 rather than top-aligned at 470.
        return DynamicTextAreaDescriptor.create().setPosition(1110, 500)
                .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(380))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(350))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(320))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(260))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(230))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(215))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(185))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
                .setColor(ColorDescriptor.create().setYellow())
                .setOutline(2, ColorDescriptor.create().setWhite())
                .setMargins(20, 20, 0, 20).setBounds(20, 140);
    }

    /**
     * Customizes the Novomatic logo in paytable and info tabs.
     * @return  The image needed to display a proper logo.
     */
    ImageDescriptor2 createNovomaticLogo() {
        // Used on all three pages; the symbol page also gets a second copy of the same image at
        // 45, 675.
        return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(1035, 615);
    }

    /**
     * Creates the actual paytable screen, including symbols and info text.
     * @param a_base  The original container for symbols and text (ignored).
     * @param a_handler  The next handler in the decoration chain.
     * @return  The paytable pages: the symbol page and two rules pages.
     */
    @Override
    public Descriptor2 k(Descriptor2 a_base, HandlerChain a_handler) {
    	
    	// Only the '7' entry uses s, as the y of its origin (240, 140), matching the origin y that
    	// a(PaytableEntry) gives the other entries.
    	int s = 140; 
    	
        // Page order matters: symbol page, rules 1/2, rules 2/2. The symbol page places 7 and S on
        // the top row, G and P on the second row at y 303 with the centre left empty, and L, M and
        // C on the bottom row at y 475. Its dynamic text steps through sixteen font sizes from 188
        // down to 113 in steps of 5, allows at most 32 lines, and fits inside bounds of 50 by 173.
        // The rules text is split after the six ${infopt_...} placeholders. The second page holds
        // the shown-prizes line, the plain words GAMBLELIMITS, MINIMUMTOTALBET and THEORETICALRTP
        // (written without ${} wrapping), and the malfunction notice.
        Descriptor2 paytable =  a_handler.buildPaytableInfo().    			
	            addDescriptor(ContainerDescriptor.create()
                .addChildAt(ImageDescriptor2.create().setImageFile("game/paytable_mobile_new.jpg"))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('7').setPosition(94, 33).setOrigin(240, s))
                .addChildAt(a_handler.buildDynamicText().setPosition(310, 100)
                        .setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
                        .addFont(FontDescriptor.create().setBold().setSize(188).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(183).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(178).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(173).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(168).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(163).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(158).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(153).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(148).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(143).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(138).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(133).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(128).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(123).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(118).setFont(FontFace.VERDANA))
                        .addFont(FontDescriptor.create().setBold().setSize(113).setFont(FontFace.VERDANA))
                        .setMaxLines(32)
                        .setText ("${sizzling_gems_paytable_text0}").setMargins(0, 0, 0, 0).setBounds(50, 173)                        
                        .setColor(ColorDescriptor.create().setYellow())
                        .setOutline(1, ColorDescriptor.create().setWhite())
                )
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('S').setPosition(905, 65))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('G').setPosition(94, 303))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('P').setPosition(905, 303))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('L').setPosition(94, 475))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('M').setPosition(495, 475))
                .addChildAt(a_handler.buildPaytableEntry().setSymbol('C').setPosition(905, 475))
                .addChildAt(ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png").setPosition(45, 675))
                .addChildAt(createNovomaticLogo()))
            .addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0))
                .addChildAt(createInfoHeader()
                    .setText ("${infopt_header_rules} 1/2 "))
                .addChildAt(createInfoText() 
                    .setText ("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} "
										+ "${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} "))
                .addChildAt(createNovomaticLogo()))
			.addDescriptor(ContainerDescriptor.create().addChildAt(ImageDescriptor2.create().setImageFile("game/info.jpg").setPosition(0, 0))
                .addChildAt(createInfoHeader()
                    .setText ("${infopt_header_rules} 2/2 "))
                .addChildAt(createInfoText() 
                    .setText ("${infopt_paytable_shownprizes} "
										+ "GAMBLELIMITS "
										+ "MINIMUMTOTALBET "
										+ "THEORETICALRTP ${infopt_malfunction}"))
                .addChildAt(createNovomaticLogo()));
		
		// Returns the builder chain as one descriptor; a_base never reaches it, so any paytable
		// built earlier in the chain is replaced.
		return paytable;
    }
}
