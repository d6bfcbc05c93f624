/*
 * Replaces the paytable for mobile layouts; the applet adds it after FruitsAndRoyalsDecorator when
 * the mobilepaytable property parses to 1 or the mobile feature is on. Its k hook builds the same
 * two parts as the main decorator's, with the same background, logo, currency text and most entry
 * positions. It differs in four ways: it creates entries with PaytableEntry.create() rather than
 * through the chain, moves the 'S' and 'C' entries, enlarges the rules header, and gives the rules
 * body three font sizes and a line limit. The main decorator's sound, image and gamble hooks are
 * not overridden here.
 */
package com.rennonex.slot.client.fruitsandroyals.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.Descriptor2;

public class FruitsAndRoyalsMobilePaytableDecorator extends PassThroughSkin
{
	/**
	 * Holds the same eight characters in the same order as FruitsAndRoyalsDecorator.SYMBOLS, so a
	 * change to one array needs the same change in the other.
	 */
	private static final char[] SYMBOLS = { '7', 'M', 'G', 'P', 'O', 'L', 'C', 'S' };
	
	/**
	 * Uses the same font list, fill, alignment, outline and margins as
	 * FruitsAndRoyalsDecorator.buildPaytable. Unlike that method, it starts from a new
	 * PaytableEntry, makes no clearSymbols call and takes no chain argument. Only size varies
	 * between calls: 73 for '7', 48 for 'S', 42 for 'C' and 50 for the rest.
	 */
	protected PaytableEntry buildPaytable( int size )
	{
		return PaytableEntry.create()
			.setOrigin( 180, 110 )
			.addSymbol( FontDescriptor.create().setFont( FontFace.ARIAL ).setBold().setItalic().setSize( 240 ) )
			.addSymbol( FontDescriptor.create().setFont( FontFace.ARIAL ).setBold().setItalic().setSize( 235 ) )
			.addSymbol( FontDescriptor.create().setFont( FontFace.ARIAL ).setBold().setItalic().setSize( 200 ) )
			.addSymbol( FontDescriptor.create().setFont( FontFace.ARIAL ).setBold().setItalic().setSize( 180 ) )
			.addSymbol( FontDescriptor.create().setFont( FontFace.ARIAL ).setBold().setItalic().setSize( 160 ) )
			.addSymbol( FontDescriptor.create().setFont( FontFace.ARIAL ).setBold().setItalic().setSize( 140 ) )
			.addSymbol( FontDescriptor.create().setFont( FontFace.ARIAL ).setBold().setItalic().setSize( 120 ) )
			.setFill( ColorDescriptor.create().setRgbComponents( 0xfe, 0xce, 0x00 ) )
			.setFont( HAlign.CENTER )
			.setStyle( VAlign.CENTER )
			.setSize( size )
			.setThickness( 2, ColorDescriptor.create().setWhite() )
			.setMargins( 2, 4, 0, 0 )
		;
	}
	
	/**
	 * Ignores the incoming paytable and builds a new one from the chain's paytable info. It
	 * differs from the main decorator in these ways. 'S' uses size 48 at 547, 487 with origin 169,
	 * 153 instead of 46 at 552, 495. 'C' sits at 938, 490 with origin 174, 179. The rules header
	 * grows from 250 to 340 and moves from y 80 to 170. The rules body uses Verdana 210, 190 and
	 * 170, bounds 80 by 200, position 1060, 600 and at most 35 lines. The rules container gets no
	 * setEnabled2 call.
	 */
	@Override
	public Descriptor2 k( Descriptor2 paytable, HandlerChain skin )
	{	
		return skin.buildPaytableInfo()
			.addDescriptor(
				ContainerDescriptor
					.create()
					.addChildAt(			ContainerDescriptor
									.create()
									.addChildAt( ImageDescriptor2
										.create()
										.setImageFile( "game/paytable.jpg" )
										.setPosition( 0, 0 )
									)
									.addChildAt(	ImageDescriptor2
										.create()
										.setImageFile( "/com/rennonex/slot/client/res/novo/novomatic.png" )
										.setPosition( 14, 680 )
									)
									.addChildAt( buildPaytable( 73 )
											.setSymbol( SYMBOLS[ 0 ] )
											.setPosition( 586, 70 )
											.setOrigin( 241, 226 )
									)
									.addChildAt( buildPaytable( 50 )
											.setSymbol( SYMBOLS[ 1 ] )			
											.setPosition( 173, 86 )
											.setOrigin( 171, 153 )
									)	
									.addChildAt( buildPaytable( 50 )
											.setSymbol( SYMBOLS[ 3 ] )
											.setPosition( 79, 299 )
											.setOrigin( 169, 152 )
									)
									.addChildAt( buildPaytable( 50 )
											.setSymbol( SYMBOLS[ 5 ] )
											.setPosition( 158, 510 )
											.setOrigin( 169, 153 )
									)	
									.addChildAt( buildPaytable( 48 )
											.setSymbol( SYMBOLS[ 7 ] )
											.setPosition( 547, 487 )
											.setOrigin( 169, 153 )
									)									
									.addChildAt( buildPaytable( 50 )
											.setSymbol( SYMBOLS[ 2 ] )
											.setPosition( 940, 86 )
											.setOrigin( 171, 153 )
									)
									.addChildAt( buildPaytable( 50 )
											.setSymbol( SYMBOLS[ 4 ] )
											.setPosition( 1025, 299 )
											.setOrigin( 170, 152 )
									)
									.addChildAt( buildPaytable( 42 )
											.setSymbol( SYMBOLS[ 6 ] )
											.setPosition( 938, 490 )
											.setOrigin( 174, 179 )
									)
					)
					.addChildAt( skin.buildDynamicText()
							.setVerticalAlign( VAlign.CENTER )
							.setHorizontalAlign( HAlign.CENTER )
							.setLayer( PayTable.TYPE_WIN )
							.setBounds( 430, 660 )
							.setPosition( 370, 50 )
							.setText( "${infotable_currency}" )
							.setMirrored( true )
					)
			)
			.addDescriptor( ContainerDescriptor
					.create()
					.addChildAt( ImageDescriptor2
						.create()
						.setImageFile( "game/paytable_empty.jpg" )
						.setPosition( 0, 0 )
					)
					.addChildAt( DynamicTextAreaDescriptor
							.create()
							.addFont( FontDescriptor
									.create()
									.setFont( FontFace.GEORGIA )
									.setBold()
									.setSize( 340 )
							)
							.setColor( ColorDescriptor.create().setYellow() )
							.setOutline( 1,  ColorDescriptor.create().setWhite() )	
							.setBounds( 308, 100 )
							.setPosition( 600, 170 )
							.setText( "${infopt_header_rules}" )
							.setHorizontalAlign( HAlign.CENTER )
							.setVerticalAlign( VAlign.TOP )
					)
					.addChildAt( DynamicTextAreaDescriptor
							.create()
							
							.addFont( FontDescriptor
									.create()
									.setFont( FontFace.VERDANA )
									.setBold()
									.setSize( 210 )
							)
							.addFont( FontDescriptor
									.create()
									.setFont( FontFace.VERDANA )
									.setBold()
									.setSize( 190 )
							)
							.addFont( FontDescriptor
									.create()
									.setFont( FontFace.VERDANA )
									.setBold()
									.setSize( 170 )
							)
							.setColor( ColorDescriptor.create().setYellow() )
							.setOutline( 1,  ColorDescriptor.create().setWhite() )	
							.setBounds( 80, 200 )
							.setPosition( 1060, 600 )
							.setText( "${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}" )
							.setHorizontalAlign( HAlign.CENTER )
							.setVerticalAlign( VAlign.TOP )
							.setMaxLines( 35 )
					)
			);
	}
}
