/*
 * Mobile-app variant of the main Plenty on Twenty skin. It replaces the background, the paytable
 * entry fonts and the two info pages with mobile images and larger Verdana text, and leaves every
 * other hook to PassThroughSkin. The page layout mirrors PlentyOnTwentyDecorator.k with small
 * shifts in position, so a layout change there usually needs the same change here.
 */
package com.rennonex.slot.client.plentyontwenty.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class PlentyOnTwentyMobileAppDecorator extends PassThroughSkin
{

	/**
	 * Replaces the passed background with the mobile-app image.
	 */
	@Override
	public Descriptor2 a (Descriptor2 gameImage, HandlerChain handlers) {
		return ImageDescriptor2.create().setImageFile("game/game_mobile_app.jpg");
	}
	
	
	/**
	 * As in the desktop skin, clearSymbols runs first, so the entry keeps only these four bold
	 * Verdana fonts, 200 down to 155. The fill is dark blue (0, 0, 175), the outline thickness is
	 * 0 and the entry size is 42.
	 */
	@Override
	public PaytableEntry a (PaytableEntry paytableEntry,
			HandlerChain handlers) {
		return paytableEntry
				.clearSymbols()
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(200))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(180))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170))
				.addSymbol(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(155))
				.setFill(ColorDescriptor.create().setRgbComponents(0,0,175))
				.setThickness(0,ColorDescriptor.create().setWhite())
				.setSize(42)
				.setOrigin(205, 125);
	}

	
	/**
	 * Ignores the passed descriptor and builds the paytable and rules pages afresh from
	 * handlers.buildPaytableInfo(), with the same 407 by getReelsY() - 17 cells as the desktop
	 * skin.
	 */
	@Override
	public Descriptor2 k (Descriptor2 descriptor, HandlerChain handlers) {
		// On the paytable page the currency label is left-aligned at 400, 50 rather than centred
		// at 1232, and the '7' entry also sets size 42. The substitute text uses four Verdana
		// fonts from 180 down to 150 in dark red. The rules page is explicitly visible, with the
		// header at y 80 and the body centred vertically at y 500 in five Verdana sizes, 210 to
		// 160. All outlines are set to 0. The body string again relies on the trailing space in
		// each + piece to keep placeholders apart.
		return 	handlers.buildPaytableInfo()
				.setCellSize(407, handlers.getReelsY()-17)
				.addDescriptor(
				ContainerDescriptor.create()
					.addChildAt(
						ImageDescriptor2.create().setImageFile("game/paytable_mobile.jpg")
						.setPosition(0, 0)
					)
					.addChildAt ( 
							handlers.buildSmallDynamicText().setVerticalAlign(VAlign.TOP)
							.setHorizontalAlign(HAlign.LEFT)
							.setLayer (PayTable.TYPE_WIN)
							.setBounds(220, -1)
							.setPosition(400, 50)
							.setText ( "${infotable_currency}" )
							.setColor ( ColorDescriptor.create().setGray() )
							.setOutline ( 2, ColorDescriptor.create().setWhite()  ) 
							.setMirrored ( true )
					)
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( '7'  ).setPosition( 290, 62).setOrigin(220, 130).setSize(42))
		            .addChildAt(
						DynamicTextAreaDescriptor.create()
			        	 .setText("${substitute}")
			        	 .setBounds(702,46)
						 .setPosition(300, 157)
			        	 .clearFonts()
						.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 180 ) ) 
						.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 170 ) )
						.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 160 ) )
						.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 150 ) )
						.setColor(ColorDescriptor.create().setRgbComponents(100,0,0))
						.setOutline(0,ColorDescriptor.create().setWhite())
			        	.setHorizontalAlign(HAlign.CENTER)
			        	.setVerticalAlign(VAlign.CENTER)
			        )
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( 'B' ).setPosition( 560, 235).setOrigin(190, 125))
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( 'M' ).setPosition( 209, 402))
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( 'L' ).setPosition( 884, 401))
		            .addChildAt(handlers.buildPaytableEntry().setSymbol ( 'S' ).setPosition( 545, 541))

						)
					.addDescriptor(
							ContainerDescriptor.create().setVisible2(true)
									.addChildAt(
										ImageDescriptor2.create().setImageFile("game/infotable_mobile.jpg")
										.setPosition(0, 0)
									)
						        .addChildAt(DynamicTextAreaDescriptor.create().setPosition(1232, 80).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
						        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 400 )) 
						        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 350 ) )
						        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 300 ) )
						        		.setColor(ColorDescriptor.create().setYellow())
						        		.setOutline(0,ColorDescriptor.create().setWhite())
						        		.setBounds( 0,  30)
						        		.setText("${infopt_header_rules}")
						        )
						        .addChildAt(DynamicTextAreaDescriptor.create().setPosition(1232, 500).setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER)
						        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 210 ) )
						        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA).setBold ().setSize ( 195 ) )
						        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 180 ) )
						        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 170 ) )
						        		.addFont ( FontDescriptor.create().setFont ( FontFace.VERDANA ).setBold ().setSize ( 160 ) )
										.setText("${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} " +
								        		"${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} " +
								        		"${infopt_paytable_shownprizes} " +
								        		"GAMBLELIMITS " +
								        		"MINIMUMTOTALBET " +
								        		"THEORETICALRTP ${infopt_malfunction}")
						        		.setColor(ColorDescriptor.create().setGray())
						        		.setOutline(0, ColorDescriptor.create().setWhite())
						        		.setMaxLines(40)
						        		.setMargins(80,80,0,0)
						        		.setBounds(0, 130)
						        )
						)	
				;

	}
	
}
