/*
 * Defines the game's main skin: the background, a 5×3 reel grid, still and blurred symbol images,
 * win clips and win sounds keyed by symbol and count, the info panel items, the gamble screens and
 * a two-part paytable. Each hook receives the chain's current value. Most of them ignore it and
 * return a newly created descriptor or builder, while the reel-sound and info-panel hooks add to
 * the builder they are given. The eight characters in SYMBOLS are the keys that tie these tables
 * together, so every asset of one symbol is registered under the same character.
 */
package com.rennonex.slot.client.fruitsandroyals.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.Descriptor2;

public class FruitsAndRoyalsDecorator extends PassThroughSkin
{
	/**
	 * Index 0 is '7' and index 7 is 'S'. Every method below reads symbols by index, so reordering
	 * this array moves all images, clips, sounds and paytable entries to other characters at once.
	 * FruitsAndRoyalsMobilePaytableDecorator keeps its own array with the same characters.
	 */
	private static final char[] SYMBOLS = { '7', 'M', 'G', 'P', 'O', 'L', 'C', 'S' };

	/**
	 * Discards the incoming descriptor and returns the full game background image at the origin.
	 * FruitsAndRoyalsSmallLogoDecorator overrides the same hook with a different image.
	 */
	@Override
	public Descriptor2 a( Descriptor2 b, HandlerChain skin )
	{
		return ImageDescriptor2
			.create()
			.setImageFile( "/com/rennonex/slot/client/fruitsandroyals/res/game/game.jpg" )
			.setPosition( 0, 0 ); 
	}
	
	/**
	 * Builds a grid of five columns by three rows of square 222-pixel cells with a gap of 22. If
	 * the gap sits only between neighbouring cells, the grid spans 5×222 + 4×22 = 1198 by 3×222 +
	 * 2×22 = 710 pixels.
	 */
	@Override
	public GridBuilder a( GridBuilder g, HandlerChain skin )
	{
		return GridBuilder
			.create()
			.setColumns( 5 )
			.setRows( 3 )
			.setCellHeight( 222 )
			.setCellWidth( 222 )
			.setGap( 22 )
		;
	}

	/**
	 * Registers one still image for each of the eight symbols; the builder passed in is ignored.
	 */
	@Override
	public CharSpriteBuilder a( CharSpriteBuilder c, HandlerChain skin )
	{
		return
				CharSpriteBuilder
				.create()
				.addGlyphText( SYMBOLS[ 0 ], "game/fr_gsym_top.jpg" )
				.addGlyphText( SYMBOLS[ 1 ], "game/fr_gsym_pic1.jpg" )
				.addGlyphText( SYMBOLS[ 2 ], "game/fr_gsym_pic2.jpg" )
				.addGlyphText( SYMBOLS[ 3 ], "game/fr_gsym_pic3.jpg" )
				.addGlyphText( SYMBOLS[ 4 ], "game/fr_gsym_pic4.jpg" )				
				.addGlyphText( SYMBOLS[ 5 ], "game/fr_gsym_pic5.jpg" )
				.addGlyphText( SYMBOLS[ 6 ], "game/fr_gsym_pic6.jpg" )
				.addGlyphText( SYMBOLS[ 7 ], "game/fr_gsym_scatter.jpg" );
	}
	
	/**
	 * Win clips are registered per symbol and count through setText, plus one entry per symbol
	 * through setDefaultText. '7' and 'S' register the same long clip for counts 5 and 4, while
	 * the other six symbols register a long clip only for count 5. The incoming builder is
	 * ignored.
	 */
	@Override
	public FontBuilder a( FontBuilder f, HandlerChain skin )
	{
		return FontBuilder
			.create()
			.setText( SYMBOLS[ 0 ], 5, "game/video/top_long_607b11401c42b29c.flv" )
			.setText( SYMBOLS[ 0 ], 4, "game/video/top_long_607b11401c42b29c.flv" )
			.setDefaultText( SYMBOLS[ 0 ], "game/video/top_short_149e4c713a5f49fc.flv" )
			.setText( SYMBOLS[ 1 ], 5, "game/video/pic1_long_3ef59ff54dc19466.flv" )
			.setDefaultText( SYMBOLS[ 1 ], "game/video/pic1_short_03997f9e6da6c9cd.flv" )	
			.setText( SYMBOLS[ 2 ], 5, "game/video/pic2_long_6e175d6839a86d92.flv" )	
			.setDefaultText( SYMBOLS[ 2 ], "game/video/pic2_short_6891520e339af228.flv" )
			.setText( SYMBOLS[ 3 ], 5, "game/video/pic3_long_32d2e5fe43abe76e.flv" )	
			.setDefaultText( SYMBOLS[ 3 ], "game/video/pic3_short_663d38f131530e56.flv" )
			.setText( SYMBOLS[ 4 ], 5, "game/video/pic4_long_18250b7371b5b32e.flv" )	
			.setDefaultText( SYMBOLS[ 4 ], "game/video/pic4_short_4baa413a71db9802.flv" )
			.setText( SYMBOLS[ 5 ], 5, "game/video/pic5_long_74895a8c6e2917ba.flv" )	
			.setDefaultText( SYMBOLS[ 5 ], "game/video/pic5_short_230aa3e04ba46e8e.flv" )
			.setText( SYMBOLS[ 6 ], 5, "game/video/pic6_long_524dddb530a508ca.flv" )	
			.setDefaultText( SYMBOLS[ 6 ], "game/video/pic6_short_135de9a73583175b.flv" )
			.setText( SYMBOLS[ 7 ], 5, "game/video/scatter_long_30b08f8b1ee87f26.flv" )
			.setText( SYMBOLS[ 7 ], 4, "game/video/scatter_long_30b08f8b1ee87f26.flv" )
			.setDefaultText( SYMBOLS[ 7 ], "game/video/scatter_short_6699b20b551a8b68.flv" )		
			;
	}
	
	/**
	 * Unlike most hooks here, this one adds to the builder it receives. '7', 'M' and 'G' each have
	 * entries for counts 5, 4 and 3, with 'M' and 'G' reusing their short file for both 4 and 3.
	 * 'P', 'O', 'L' and 'C' share one long file and one short file, plus a common library sound
	 * for count 3. 'C' alone has an entry for count 2. 'S' uses its long file for both 5 and 4.
	 */
	@Override
	public ReelViewBuilder a( ReelViewBuilder reels, HandlerChain skin )
	{
		return reels
			.setSymbol( SYMBOLS[ 0 ], 5, "sound/fr_gsym_top_18sec.mp3" )
			.setSymbol( SYMBOLS[ 0 ], 4, "sound/fr_gsym_top_long.mp3" )
			.setSymbol( SYMBOLS[ 0 ], 3, "sound/fr_gsym_top_short.mp3" )

			.setSymbol( SYMBOLS[ 1 ], 5, "sound/fr_gsym_pic1_long.mp3" )
			.setSymbol( SYMBOLS[ 1 ], 4, "sound/fr_gsym_pic1_short.mp3" )
			.setSymbol( SYMBOLS[ 1 ], 3, "sound/fr_gsym_pic1_short.mp3" )

			.setSymbol( SYMBOLS[ 2 ], 5, "sound/fr_gsym_pic2_long.mp3" )
			.setSymbol( SYMBOLS[ 2 ], 4, "sound/fr_gsym_pic2_short.mp3" )
			.setSymbol( SYMBOLS[ 2 ], 3, "sound/fr_gsym_pic2_short.mp3" )

			.setSymbol( SYMBOLS[ 3 ], 5, "sound/fr_gsym_pic3-6_long.mp3" )
			.setSymbol( SYMBOLS[ 3 ], 4, "sound/fr_gsym_pic3-6_short.mp3" )
			.setSymbol( SYMBOLS[ 3 ], 3, "/com/rennonex/slot/client/res/novo/win25.mp3" )

			.setSymbol( SYMBOLS[ 4 ], 5, "sound/fr_gsym_pic3-6_long.mp3" )
			.setSymbol( SYMBOLS[ 4 ], 4, "sound/fr_gsym_pic3-6_short.mp3" )
			.setSymbol( SYMBOLS[ 4 ], 3, "/com/rennonex/slot/client/res/novo/win25.mp3" )

			.setSymbol( SYMBOLS[ 5 ], 5, "sound/fr_gsym_pic3-6_long.mp3" )
			.setSymbol( SYMBOLS[ 5 ], 4, "sound/fr_gsym_pic3-6_short.mp3" )
			.setSymbol( SYMBOLS[ 5 ], 3, "/com/rennonex/slot/client/res/novo/win25.mp3" )

			.setSymbol( SYMBOLS[ 6 ], 5, "sound/fr_gsym_pic3-6_long.mp3" )
			.setSymbol( SYMBOLS[ 6 ], 4, "sound/fr_gsym_pic3-6_short.mp3" )
			.setSymbol( SYMBOLS[ 6 ], 3, "/com/rennonex/slot/client/res/novo/win25.mp3" )
			.setSymbol( SYMBOLS[ 6 ], 2, "/com/rennonex/slot/client/res/novo/win5.mp3" )
			
			.setSymbol( SYMBOLS[ 7 ], 5, "sound/fr_gsym_scatter_long.mp3" )
			.setSymbol( SYMBOLS[ 7 ], 4, "sound/fr_gsym_scatter_long.mp3" )
			.setSymbol( SYMBOLS[ 7 ], 3, "sound/fr_gsym_scatter_short.mp3" );
	}
	
	/**
	 * Builds one paytable entry from the chain's entry builder. clearSymbols runs first, then
	 * seven bold italic Arial fonts are added in falling size order from 240 to 120. The fill is
	 * RGB 254, 206, 0 with a 2-pixel white thickness. Only size differs between calls: in k the
	 * '7' entry uses 73, 'S' 46, 'C' 42 and the other five 50. Each call site then sets its own
	 * symbol and position and calls setOrigin again with its own values.
	 */
	protected PaytableEntry buildPaytable( HandlerChain skin, int size )
	{
		return skin.buildPaytableEntry()
			.clearSymbols()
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
	 * Registers blurred counterparts of the still images under the same eight keys, using the same
	 * file names with a _blur suffix; the incoming builder is ignored.
	 */
	@Override
	public CharSpriteBuilder b( CharSpriteBuilder c, HandlerChain skin )
	{
		return 
				CharSpriteBuilder
				.create()
				.addGlyphText( SYMBOLS[ 0 ], "game/fr_gsym_top_blur.jpg" )
				.addGlyphText( SYMBOLS[ 1 ], "game/fr_gsym_pic1_blur.jpg" )
				.addGlyphText( SYMBOLS[ 2 ], "game/fr_gsym_pic2_blur.jpg" )
				.addGlyphText( SYMBOLS[ 3 ], "game/fr_gsym_pic3_blur.jpg" )
				.addGlyphText( SYMBOLS[ 4 ], "game/fr_gsym_pic4_blur.jpg" )				
				.addGlyphText( SYMBOLS[ 5 ], "game/fr_gsym_pic5_blur.jpg" )
				.addGlyphText( SYMBOLS[ 6 ], "game/fr_gsym_pic6_blur.jpg" )
				.addGlyphText( SYMBOLS[ 7 ], "game/fr_gsym_scatter_blur.jpg" );
	}
	
	/**
	 * Adds one INFO entry to the given builder. The entry is built from the chain's base symbol
	 * set, with eight console items appended in the order listed.
	 */
	@Override
	public InfoPanelBuilder b( InfoPanelBuilder ip, HandlerChain skin )
	{
		return ip
			.putSymbol
			(
				AnimationType.INFO,

				skin.buildBaseSymbolSet()
					.addThird( ConsolePanel.ONE_LINE )
					.addThird( ConsolePanel.LINES )
					.addThird( ConsolePanel.LINE_BET )
					.addThird( ConsolePanel.LINE_BETS )
					.addThird( ConsolePanel.NOTIFICATION_WIN )
					.addThird( ConsolePanel.NOTIFICATION_WIN_ELEMENTS )
					.addThird( ConsolePanel.NOTIFICATION_WIN_AMOUNT )
					.addThird( ConsolePanel.NOTIFICATION_MESSAGE )
			);
	}
	
	/**
	 * Builds a red/black gamble descriptor from the chain, setting the card image and the tiny
	 * card image, each with a true flag. When FruitsAndRoyalsFewerSoundsDecorator is installed, it
	 * resets the gamble image of a GambleRedBlackDescriptor to null with a false flag.
	 */
	@Override
	public Descriptor2 g( Descriptor2 gambleCard, HandlerChain skin )
	{
		return skin.buildRedBlackGamble()
				.setGambleImage( "/com/rennonex/slot/client/fruitsandroyals/res/game/gamble_card.jpg", true )
				.skipGamble( "/com/rennonex/slot/client/fruitsandroyals/res/game/gamble_card_tiny.jpg", true );
	}
	
	/**
	 * Returns a fixed gamble background image and ignores the incoming descriptor.
	 */
	@Override
	public Descriptor2 h( Descriptor2 gamble, HandlerChain skin )
	{
		return ImageDescriptor2
			.create()
			.setImageFile( "/com/rennonex/slot/client/fruitsandroyals/res/game/gamble.jpg" );	
	}
	
	/**
	 * Builds the paytable from the chain's paytable info and adds two descriptors in order. The
	 * first holds the paytable background, a logo at 14, 680 and eight symbol entries. The '7'
	 * entry sits at 586, 70; 'M', 'P' and 'L' are on the left, 'G', 'O' and 'C' on the right, and
	 * 'S' at 552, 495. Over them, a mirrored text on layer PayTable.TYPE_WIN shows
	 * ${infotable_currency} within 430 by 660 at 370, 50, and FruitsAndRoyalsOneButtonDecorator.k
	 * calls setItemAt with that same key. The second descriptor is a rules page on
	 * paytable_empty.jpg with setEnabled2(true), a Georgia header, and a body text with five
	 * Verdana sizes from 220 down to 160. The body string mixes ${...} keys with bare uppercase
	 * words, which are passed as they stand.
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
									.addChildAt( buildPaytable( skin, 73 )
											.setSymbol( SYMBOLS[ 0 ] )
											.setPosition( 586, 70 )
											.setOrigin( 241, 226 )
									)
									.addChildAt( buildPaytable( skin, 50 )
											.setSymbol( SYMBOLS[ 1 ] )			
											.setPosition( 173, 86 )
											.setOrigin( 171, 153 )
									)	
									.addChildAt( buildPaytable( skin, 50 )
											.setSymbol( SYMBOLS[ 3 ] )
											.setPosition( 79, 299 )
											.setOrigin( 169, 152 )
									)
									.addChildAt( buildPaytable( skin, 50 )
											.setSymbol( SYMBOLS[ 5 ] )
											.setPosition( 158, 510 )
											.setOrigin( 169, 153 )
									)	
									.addChildAt( buildPaytable( skin, 46 )
											.setSymbol( SYMBOLS[ 7 ] )
											.setPosition( 552, 495 )
											.setOrigin( 159, 135 )
									)									
									.addChildAt( buildPaytable( skin, 50 )
											.setSymbol( SYMBOLS[ 2 ] )
											.setPosition( 940, 86 )
											.setOrigin( 171, 153 )
									)
									.addChildAt( buildPaytable( skin, 50 )
											.setSymbol( SYMBOLS[ 4 ] )
											.setPosition( 1025, 299 )
											.setOrigin( 170, 152 )
									)
									.addChildAt( buildPaytable( skin, 42 )
											.setSymbol( SYMBOLS[ 6 ] )
											.setPosition( 938, 495 )
											.setOrigin( 174, 169 )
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
					.setEnabled2( true )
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
									.setSize( 250 )
							)
							.setColor( ColorDescriptor.create().setYellow() )
							.setOutline( 1,  ColorDescriptor.create().setWhite() )	
							.setBounds( 308, 100 )
							.setPosition( 600, 80 )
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
									.setSize( 220 )
							)
							.addFont( FontDescriptor
									.create()
									.setFont( FontFace.VERDANA )
									.setBold()
									.setSize( 200 )
							)
							.addFont( FontDescriptor
									.create()
									.setFont( FontFace.VERDANA )
									.setBold()
									.setSize( 180 )
							)
							.addFont( FontDescriptor
									.create()
									.setFont( FontFace.VERDANA )
									.setBold()
									.setSize( 170 )
							)
							.addFont( FontDescriptor
									.create()
									.setFont( FontFace.VERDANA )
									.setBold()
									.setSize( 160 )
							)
							.setColor( ColorDescriptor.create().setYellow() )
							.setOutline( 1,  ColorDescriptor.create().setWhite() )	
							.setBounds( 80, 180 )
							.setPosition( 1060, 500 )
							.setText( "${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP ${infopt_malfunction}" )
							.setHorizontalAlign( HAlign.CENTER )
							.setVerticalAlign( VAlign.TOP )
					)
			);
	}
}
