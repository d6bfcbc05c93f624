/*
 * Overrides PassThroughSkin hooks to return replacement descriptors. These cover text-area styles
 * built from Georgia fonts, a background image at 0,0, a paytable entry style, a red/black gamble
 * panel, and a paytable made of three containers. Most overrides build a new descriptor instead of
 * changing their argument. The three TextAreaDescriptor overloads are the exception: they set
 * font, border and colour on the one they receive. The static ids serve as layers in k and are
 * also the keys ColumbusImprovedReadabilityDecorator.k uses to replace those same texts, so
 * changing how k uses them affects both classes.
 */
package com.rennonex.slot.client.columbus.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class ColumbusMobileAppDecorator extends PassThroughSkin
{
   /**
    * These ids come from Widget.newId() when the class is initialized, in the order the fields
    * are declared. Their values therefore depend on that order and on earlier nextId calls, so
    * never hard-code them.
    */
   public static final int paytablePanelMain = Widget.newId();
   /**
    * Layer of the centred text at position 438,250 beside the game/symbols/columbus.jpg image in
    * the second paytable container, showing ${columbus_paytabletext0} with three Georgia bold
    * italic sizes (300, 270, 240). ColumbusImprovedReadabilityDecorator.k replaces it, under this
    * id, with a right-aligned Georgia bold 220 text.
    */
   public static final int paytablePanelSymbols = Widget.newId();
   
   /**
    * paytableNoteLine1 to paytableNoteLine4 are the layers of the four note texts in the second
    * paytable container, showing ${columbus_paytabletext1} to ${columbus_paytabletext4} in that
    * order. paytableNoteLine1 shows the same ${columbus_paytabletext1} key as paytablePanelMain.
    */
   public static final int paytableNoteLine1 = Widget.newId();
   public static final int paytableNoteLine2 = Widget.newId();
   /**
    * Both of the last two note lines use bounds 616 and one Georgia bold italic 180 font in k, and
    * differ in max lines, 23 and 26. They also differ in the second setBounds and setPosition
    * values, 507 and 67 against 574 and 92.
    */
   public static final int paytableNoteLine3 = Widget.newId();
   public static final int paytableNoteLine4 = Widget.newId();
   
   /**
    * Unlike the other ids, this one is applied with setId on a TextAreaDescriptor rather than with
    * setLayer on a dynamic text. ColumbusImprovedReadabilityDecorator.k still keys and layers a
    * dynamic text with it.
    */
   public static final int paytableRulesHeader = Widget.newId();
   
   @Override
   public DynamicTextAreaDescriptor a( DynamicTextAreaDescriptor infoText, HandlerChain c )
   {
      return DynamicTextAreaDescriptor.create().setBounds( 295, 90 ).setPosition( 644, 512 ).setHorizontalAlign( HAlign.CENTER ).setVerticalAlign( VAlign.CENTER ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setItalic().setSize( 320 ) ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setItalic().setSize( 240 ) ).setColor( ColorDescriptor.create().setWhite() ).setMargins( 5, 5, 5, 5 ).setAutoSize( false ).setMaxLines( 65 );
   }

   @Override
   public Descriptor2 a( Descriptor2 descriptor, HandlerChain c )
   {
      // Returns a new background image, game/game_mobile_app.jpg at 0,0.
      // ColumbusSmallLogoDecorator and ColumbusThinClientDecorator override this same overload
      // with their own images.
      return ImageDescriptor2.create().setImageFile( "game/game_mobile_app.jpg" ).setPosition( 0, 0 );
   }

   @Override
   public TextAreaDescriptor a( TextAreaDescriptor infoText, HandlerChain c )
   {
      // Unlike the other a overloads, this one keeps its argument. It only sets Georgia bold 180
      // through setFont2 and returns what setFont2 returns.
      return infoText.setFont2( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 180 ) );
   }
   
   @Override
   public PaytableEntry a( PaytableEntry descriptor, HandlerChain c )
   {
      // Builds a new PaytableEntry with six Verdana bold symbol fonts falling by 15 from 215 to
      // 140, an RGB 56,13,0 fill and margins 4,0,0,0. It passes HAlign.CENTER to setFont and
      // VAlign.CENTER to setStyle, and sets size 34 and origin 100,100. The entries placed in k
      // also call setSize(34) and set their own origins, such as 126,180 or 155,180.
      return PaytableEntry.create()
            .addSymbol( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 215 ) )
            .addSymbol( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 200 ) )
            .addSymbol( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 185 ) )
            .addSymbol( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 170 ) )
            .addSymbol( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 155 ) )
            .addSymbol( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 140 ) )
            .setFill( ColorDescriptor.create(). setRgbComponents(56, 13, 0) )
            .setMargins( 4, 0, 0, 0 )
            .setFont( HAlign.CENTER )
            .setStyle( VAlign.CENTER )
            .setSize( 34 )
            .setOrigin( 100, 100 );
   }

   @Override
   public DynamicTextAreaDescriptor b( DynamicTextAreaDescriptor infoText, HandlerChain c )
   {
      // New area with three Georgia bold fonts, 180, 170 and 160, a white outline of width 1 and
      // white colour. d follows the same pattern with 200, 180, 160 and yellow colour.
      return DynamicTextAreaDescriptor.create().addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 180 ) ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 170 ) ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 160 ) ).setOutline( 1, ColorDescriptor.create().setWhite() ).setColor( ColorDescriptor.create().setWhite() );
   }
   
   @Override
   public TextAreaDescriptor b( TextAreaDescriptor infoText, HandlerChain c )
   {
      // Keeps infoText and sets Georgia bold italic 200 through setFont2, a white border of width
      // 1 and gray colour.
      return infoText.setFont2( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 200 ) ).setBorder( 1, ColorDescriptor.create().setWhite() ).setColor( ColorDescriptor.create().setGray() );
   }
   
   /**
    * The parameter c and the method c do not clash, because Java keeps method names and variable
    * names apart; inside this body c still means the HandlerChain.
    */
   @Override
   public DynamicTextAreaDescriptor c( DynamicTextAreaDescriptor infoText, HandlerChain c )
   {
      // New area with three Georgia bold italic fonts, 225, 210 and 200, a white outline of width
      // 0 and white colour.
      return DynamicTextAreaDescriptor.create().addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 225 ) ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 210 ) ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 200 ) ).setOutline( 0, ColorDescriptor.create().setWhite() ).setColor( ColorDescriptor.create().setWhite() );
   }
   
   @Override
   public TextAreaDescriptor c( TextAreaDescriptor infoText, HandlerChain c )
   {
      // Keeps infoText and sets Georgia bold italic 260, a white border of width 0 and white
      // colour; the outline width is 0 here as in the DynamicTextAreaDescriptor overload of c.
      return infoText.setFont2( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 260 ) ).setBorder( 0, ColorDescriptor.create().setWhite() ).setColor( ColorDescriptor.create().setWhite() );
   }

   @Override
   public DynamicTextAreaDescriptor d( DynamicTextAreaDescriptor infoText, HandlerChain c )
   {
      // New area in the same shape as b but with sizes 200, 180 and 160 and a yellow colour, the
      // only yellow text colour among these overloads.
      return DynamicTextAreaDescriptor.create().addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 200 ) ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 180 ) ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 160 ) ).setOutline( 1, ColorDescriptor.create().setWhite() ).setColor( ColorDescriptor.create().setYellow() );
   }
   
   @Override
   public Descriptor2 g( Descriptor2 descriptor, HandlerChain c )
   {
      // Asks the HandlerChain for a red/black gamble builder instead of using the argument, and
      // sets its card image to game/gamble_card_png.png. ColumbusImprovedReadabilityDecorator.g
      // and ColumbusReducedSoundsDecorator.g act only on a GambleRedBlackDescriptor instance, so
      // whether they change this result depends on the type buildRedBlackGamble returns.
      return c.buildRedBlackGamble().setGambleImageSource( ImageDescriptor.create().setFileName( "game/gamble_card_png.png" ) );
   }
   

   // PAYTABLE
   @Override
   public Descriptor2 k( Descriptor2 descriptor, HandlerChain c )
   {
      // Adds three containers, in order, to the HandlerChain's buildPaytableInfo. The first is a
      // base page: background, six paytable entries in two rows, the main text on
      // paytablePanelMain and the ${infotable_currency} text on PayTable.TYPE_WIN. The other two
      // are both visible and on PayTable.TYPE_LABEL: one holds scroll and symbol images plus the
      // paytablePanelSymbols and note-line texts, the other the rules header and rules text. The
      // rules text joins placeholder keys, each followed by a space, as in "${infopt_prize_same}
      // ${infopt_order_lefttorightexeptscatter} ...". It includes GAMBLELIMITS, MINIMUMTOTALBET
      // and THEORETICALRTP as bare words without the ${} wrapper.
      return c.buildPaytableInfo()
               .addDescriptor( ContainerDescriptor.create()

               // background image
               .addChildAt( ImageDescriptor2.create().setImageFile( "game/paytable_mobile_app.jpg" ).setPosition( 0, 0 ) )
               
               .addChildAt( ImageDescriptor2.create().setImageFile( "/com/rennonex/slot/client/res/novo/novomatic.png" ).setPosition( 1150, 660 ).setOverrideSize( 80, 15 ) )

               .addChildAt( c.buildPaytableEntry().setSymbol( 'P' ).setOrigin( 126, 180 ).setPosition( 209, 17 ).setSize( 34 ) )
               .addChildAt( c.buildPaytableEntry().setSymbol( 'C' ).setOrigin( 155, 180 ).setPosition( 647, 17 ).setSize( 34 ) )
               .addChildAt( c.buildPaytableEntry().setSymbol( 'N' ).setOrigin( 126, 180 ).setPosition( 1003, 17 ).setSize( 34 ) )

               .addChildAt( c.buildPaytableEntry().setSymbol( 'S' ).setOrigin( 126, 180 ).setPosition( 209, 227 ).setSize( 34 ) )
               .addChildAt( c.buildPaytableEntry().setSymbol( 'A' ).setOrigin( 118, 180 ).setPosition( 647, 226 ).setSize( 34 ) )
               .addChildAt( c.buildPaytableEntry().setSymbol( 'J' ).setOrigin( 126, 180 ).setPosition( 1073, 226 ).setSize( 34 ) )
               
               .addChildAt( c.buildDynamicText()
                     .setLayer( paytablePanelMain )
                     .addFont(
                           FontDescriptor
                                 .create()
                                 .setFont( FontFace.GEORGIA )
                                 .setBold()
                                 .setSize( 200 ) )
                     .setHorizontalAlign( HAlign.CENTER )
                     .setVerticalAlign( VAlign.BOTTOM )
                     .setOutline( 0, ColorDescriptor.create().setGray() )
                     .setBounds( 850, 396 )
                     .setPosition( 390, 90 )
                     .setColor( ColorDescriptor.create().setGray() )
                     .setText( "${columbus_paytabletext1}" )

               )

               .addChildAt( c.buildSmallDynamicText().setVerticalAlign( VAlign.TOP ).setLayer( PayTable.TYPE_WIN ).setBounds( 0, 0 ).setPosition( 370, 50 ).setText( "${infotable_currency}" ).setColor( ColorDescriptor.create().setGray() ).setAutoSize( true ) )
               )
               
               .addDescriptor( ContainerDescriptor.create()
                     .setVisible2( true )
                     .setLayer( PayTable.TYPE_LABEL )

                     .addChildAt( ImageDescriptor3.create().setImage( "game/border.jpg" ).setSize( 1232, 685 ) )
                     
                     .addChildAt( ImageDescriptor3.create().setImage( "game/scroll.png" ).setPosition( 70, 20 ).setSize( 277, 250 ) )

                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/columbus.jpg" ).setPosition( 121, 57 ).setOverrideSize( 175, 175 ) )

                     .addChildAt( c.buildDynamicText()
                           .setLayer( paytablePanelSymbols )
                           .addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 300 ) )
                           .addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 270 ) )
                           .addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 240 ) )
                           .setHorizontalAlign( HAlign.CENTER )
                           .setVerticalAlign( VAlign.CENTER )
                           .setBounds( 347, 20 )
                           .setPosition( 438, 250 )
                           .setMaxLines( 40 )
                           .setColor( ColorDescriptor.create().setWhite() )
                           .setOutline( 0, ColorDescriptor.create().setGray() )
                           .setText( "${columbus_paytabletext0}" )

                     )
                     
                     .addChildAt( ImageDescriptor3.create().setImage( "game/scroll.png" ).setPosition( 785, 20 ).setSize( 377, 250 ) )

                     // symbols
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship1.jpg" ).setPosition( 832, 59 ).setOverrideSize( 82, 82 ) )
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship3.jpg" ).setPosition( 932, 59 ).setOverrideSize( 82, 82 ) )
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship5.jpg" ).setPosition( 1032, 59 ).setOverrideSize( 82, 82 ) )
                     
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship1f.jpg" ).setPosition( 832, 149 ).setOverrideSize( 82, 82 ) )
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship3f.jpg" ).setPosition( 932, 149 ).setOverrideSize( 82, 82 ) )
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship5f.jpg" ).setPosition( 1032, 149 ).setOverrideSize( 82, 82 ) )
                     
                     .addChildAt( c.buildDynamicText()
                           .setLayer( paytableNoteLine1 )
                           .addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 300 ) )
                           .setHorizontalAlign( HAlign.CENTER )
                           .setBounds( 20, 283 )
                           .setPosition( 630, 60 )
                           .setColor( ColorDescriptor.create().setWhite() )
                           .setOutline( 0, ColorDescriptor.create().setGray() )
                           .setText( "${columbus_paytabletext1}" )
                           .setAutoSize( true )
                     )
                     
                     .addChildAt( c.buildDynamicText()
                           .setLayer( paytableNoteLine2 )
                           .addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 240 ) )
                           .setHorizontalAlign( HAlign.CENTER )
                           .setBounds( 20, 328 )
                           .setPosition( 630, 66 )
                           .setColor( ColorDescriptor.create().setWhite() )
                           .setOutline( 0, ColorDescriptor.create().setGray() )
                           .setText( "${columbus_paytabletext2}" )
                           .setAutoSize( true )
                     )
                     
                     .addChildAt( ImageDescriptor3.create().setImage( "game/scroll.png" ).setPosition( 48, 418 ).setSize( 568, 224 ).setInsets( 10, 10, 30, 33 ) )

                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship1.jpg" ).setPosition( 106, 460 ).setOverrideSize( 142, 142 ) )
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship3.jpg" ).setPosition( 263, 460 ).setOverrideSize( 142, 142 ) )
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship5.jpg" ).setPosition( 420, 460 ).setOverrideSize( 142, 142 ) )

                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/band_scatter.png" ).setPosition( 38, 380 ).setOverrideSize( 597, 67 ) ) // scatters
                     
                     .addChildAt( ImageDescriptor3.create().setImage( "game/scroll.png" ).setPosition( 670, 314 ).setSize( 496, 185 ).setInsets( 10, 10, 30, 33 ) )
                     
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship1f.jpg" ).setPosition( 731, 356 ).setOverrideSize( 103, 103 ) )
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship3f.jpg" ).setPosition( 859, 356 ).setOverrideSize( 103, 103 ) )
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/symbols/ship5f.jpg" ).setPosition( 987, 356 ).setOverrideSize( 103, 103 ) )
                     
                     .addChildAt( ImageDescriptor2.create().setImageFile( "game/band_scatter2.png" ).setPosition( 657, 283 ).setOverrideSize( 530, 59 ) )
                     
                     .addChildAt( c.buildDynamicText()
                           .setLayer( paytableNoteLine3 )
                           .addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 180 ) )
                           .setHorizontalAlign( HAlign.CENTER )
                           .setVerticalAlign( VAlign.TOP )
                           .setBounds( 616, 507 )
                           .setPosition( 596, 67 )
                           .setMaxLines( 23 )
                           .setColor( ColorDescriptor.create().setWhite() )
                           .setOutline( 0, ColorDescriptor.create().setGray() )
                           .setText( "${columbus_paytabletext3}" )
                     )
                     
                     .addChildAt( c.buildDynamicText()
                           .setLayer( paytableNoteLine4 )
                           .addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setItalic().setSize( 180 ) )
                           .setHorizontalAlign( HAlign.CENTER )
                           .setVerticalAlign( VAlign.TOP )
                           .setBounds( 616, 574 )
                           .setPosition( 596, 92 )
                           .setMaxLines( 26 )
                           .setColor( ColorDescriptor.create().setWhite() )
                           .setOutline( 0, ColorDescriptor.create().setGray() )
                           .setText( "${columbus_paytabletext4}" )
                     )

               )
               
               // Rules
               .addDescriptor( ContainerDescriptor.create()
                     .setVisible2( true )
                     .setLayer( PayTable.TYPE_LABEL )
                     .addChildAt( ImageDescriptor3.create().setImage( "game/border.jpg" ).setSize( 1232, 685 ) )
                     
                     // Rules header
                     .addChildAt( TextAreaDescriptor.create()
                           .setId( paytableRulesHeader )
                           .setFont2( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 450 ) )
                           .setFont2( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 400 ) )
                           .setColor( ColorDescriptor.create().setWhite() )
                           .setAlignment( HAlign.CENTER )
                           .setVerticalAlignment( VAlign.CENTER )
                           .setSize6( 20, 20 )
                           .setPosition2( 1192, 100 )
                           .setText3("${infopt_header_rules}") )
                     
                     .addChildAt( DynamicTextAreaDescriptor.create().setLayer( PayTable.TYPE_VALUE )
                           .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 200 ) )
                           .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 190 ) )
                           .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 180 ) )
                           .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 170 ) )
                           .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 160 ) )
                           .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 150 ) )
                           .setColor( ColorDescriptor.create().setWhite() )
                           .setBounds( 20, 120 )
                           .setPosition( 1192, 535 )
                           .setHorizontalAlign( HAlign.CENTER )
                           .setMaxLines( 40 )
                           .setText( "${infopt_prize_same} "
                                       + "${infopt_order_lefttorightexeptscatter} "
                                       + "${infopt_lines_selectedexeptscatter} "
                                       + "${infopt_scatter_anyposition} "
                                       + "${infopt_highestprize_eachlineandscatter} "
                                       + "${infopt_added_scatterandlines} "
                                       + "${infopt_paytable_shownprizes} "
                                       + "${columbus_paytabletext5} "
                                       + "${infopt_freegames_samelinesandbet} "
                                       + "GAMBLELIMITS "
                                       + "MINIMUMTOTALBET "
                                       + "THEORETICALRTP "
                                       + "${infopt_malfunction}" )
                           
                     )
               );
   }
}
