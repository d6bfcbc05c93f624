/*
 * Replaces the free-spin start and end panels, the red/black gamble text and the paytable text
 * slots with restyled versions, each through a PassThroughSkin override that receives the current
 * descriptor and a HandlerChain. The two free-spin overrides build a new panel from the chain's
 * free-spins builders instead of changing their argument. The gamble override configures the
 * descriptor it is given, chosen by its runtime type, and returns that same object. The paytable
 * override casts its argument and replaces text entries keyed by the static ids that
 * ColumbusMobileAppDecorator allocates, so both classes address the same paytable slots through
 * shared ids.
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
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.ScaledBuilder;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

/**
 * Declares no fields, so instances carry no state between calls. Every override works only from
 * its arguments and from static ids on ColumbusMobileAppDecorator, PayTable, CounterPanel and
 * AbstractComponent.
 */
public class ColumbusImprovedReadabilityDecorator extends PassThroughSkin
{

   public ColumbusImprovedReadabilityDecorator()
   {
      // Passes 400000 to the PassThroughSkin constructor, the same value
      // ColumbusReducedSoundsDecorator passes. ColumbusMobileAppDecorator,
      // ColumbusSmallLogoDecorator and ColumbusThinClientDecorator declare no constructor, so they
      // get the superclass's no-argument one.
      super( 400000 );
   }

   // Free games
   @Override
   public FreeGameStartEndDescriptor a( FreeGameStartEndDescriptor fges, HandlerChain c )
   {
      // Builds a new panel from the HandlerChain's buildFreeSpinsPanel rather than from fges, with
      // one text child. That child starts from buildFreeSpinsTextStyle, gets max lines -1 and
      // wrapping on, then four Georgia italic fonts added largest first (450, 420, 390, 320), and
      // shows the ${freespins_won} placeholder key. b repeats this exact font list twice, so a
      // size change here must also be made there for the start and end panels to match.
      FreeGameStartEndDescriptor freesBonusDescriptor = c.buildFreeSpinsPanel()
            .withChild(
                  c.buildFreeSpinsTextStyle().setMaxLines( -1 ).setWrap( true )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA ).setItalic()
                                    .setSize( 450 ) )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA ).setItalic()
                                    .setSize( 420 ) )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA ).setItalic()
                                    .setSize( 390 ) )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA ).setItalic()
                                    .setSize( 320 ) ).setText( "${freespins_won}" ) );

      return freesBonusDescriptor;
   }

   @Override
   public FreeGameStartEndDescriptor b( FreeGameStartEndDescriptor fges,
         HandlerChain c )
   {
      // Uses the same HandlerChain builders as a, again without starting from fges, but adds two
      // children instead of one. Each child is a ContainerDescriptor on its own layer,
      // CounterPanel.positiveId or CounterPanel.negativeId, wrapping an identical text style. Only
      // the placeholder differs: ${freespins_end_prize} on the positive layer and
      // ${freespins_end_nowin} on the negative one. The two text styles are built separately, so
      // editing one leaves the other as it was; keep both of their four fonts, 450 down to 320, in
      // step with a.
      FreeGameStartEndDescriptor freesEndDescriptor = c.buildFreeSpinsPanel()
            .withChild(
                  ContainerDescriptor.create().setLayer( CounterPanel.positiveId )
                        .addChildAt(
                              c.buildFreeSpinsTextStyle()
                                    .setMaxLines( -1 )
                                    .setWrap( true )
                                    .addFont(
                                          FontDescriptor.create().setFont( FontFace.GEORGIA )
                                                .setItalic().setSize( 450 ) )
                                    .addFont(
                                          FontDescriptor.create().setFont( FontFace.GEORGIA )
                                                .setItalic().setSize( 420 ) )
                                    .addFont(
                                          FontDescriptor.create().setFont( FontFace.GEORGIA )
                                                .setItalic().setSize( 390 ) )
                                    .addFont(
                                          FontDescriptor.create().setFont( FontFace.GEORGIA )
                                                .setItalic().setSize( 320 ) )
                                    .setText( "${freespins_end_prize}" ) ) )
            .withChild(
                  ContainerDescriptor.create().setLayer( CounterPanel.negativeId )
                        .addChildAt(
                              c.buildFreeSpinsTextStyle()
                                    .setMaxLines( -1 )
                                    .setWrap( true )
                                    .addFont(
                                          FontDescriptor.create().setFont( FontFace.GEORGIA )
                                                .setItalic().setSize( 450 ) )
                                    .addFont(
                                          FontDescriptor.create().setFont( FontFace.GEORGIA )
                                                .setItalic().setSize( 420 ) )
                                    .addFont(
                                          FontDescriptor.create().setFont( FontFace.GEORGIA )
                                                .setItalic().setSize( 390 ) )
                                    .addFont(
                                          FontDescriptor.create().setFont( FontFace.GEORGIA )
                                                .setItalic().setSize( 320 ) )
                                    .setText( "${freespins_end_nowin}" ) ) );

      return freesEndDescriptor;
   }

   // Gamble
   @Override
   public Descriptor2 g( Descriptor2 descriptor, HandlerChain c )
   {
      // GambleRedBlackDescriptor is tested before ScaledBuilder, so an object that is both takes
      // only the first branch and never gets addModifier; any other type passes through unchanged.
      // The first branch sets the card image to game/gamble_card_png.png, the same file
      // ColumbusMobileAppDecorator.g sets. It then adds a dynamic text under
      // AbstractComponent.DEFAULT_MODE, on that same layer, with a white outline of width 2 and
      // yellow colour. The ScaledBuilder branch builds that same text style anew and adds it
      // through addModifier under the same key.
      if ( descriptor instanceof GambleRedBlackDescriptor )
      {
         ((GambleRedBlackDescriptor) descriptor).setGambleImageSource(
               ImageDescriptor.create().setFileName( "game/gamble_card_png.png" ) ).addDescriptorAt(
               AbstractComponent.DEFAULT_MODE,
               (Descriptor2) c.buildDynamicText()
                     .setLayer( AbstractComponent.DEFAULT_MODE )
                     .setOutline(
                           2,
                           ColorDescriptor.create().setWhite() )
                     .setColor(
                           ColorDescriptor.create().setYellow() ) );
      }
      else if ( descriptor instanceof ScaledBuilder )
      {
         ((ScaledBuilder) descriptor).addModifier( AbstractComponent.DEFAULT_MODE,
               c.buildDynamicText()
                     .setLayer( AbstractComponent.DEFAULT_MODE )
                     .setOutline(
                           2,
                           ColorDescriptor.create().setWhite() )
                     .setColor(
                           ColorDescriptor.create().setYellow() ) );
      }
      // Every branch hands back the same object it received, whatever the builder calls above
      // returned, so only changes those calls make on the descriptor itself reach the caller.
      return descriptor;
   }

   // Paytable texts
   @Override
   public Descriptor2 k( Descriptor2 descriptor, HandlerChain c )
   {
      // Precondition: the argument must be a PaytableDescriptor, or the cast throws
      // ClassCastException. Each of the nine setDescriptorAt calls keys a text by an id and puts
      // that text on the layer of the same id, matching the layers ColumbusMobileAppDecorator.k
      // uses. paytableNoteLine3 and paytableNoteLine4 start from
      // DynamicTextAreaDescriptor.create() instead of the HandlerChain's buildDynamicText, and set
      // gray text, left alignment and several descending Georgia bold sizes. Example: the main
      // text changes from size 200 at bounds 850,396 and position 390,90 there to size 180 at
      // 885,396 and 340,90 here.
      return ((PaytableDescriptor) descriptor)
            .setDescriptorAt(
                  ColumbusMobileAppDecorator.paytablePanelMain,
                  c.buildDynamicText()
                        .setLayer(
                              ColumbusMobileAppDecorator.paytablePanelMain )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 180 ) )
                        .setHorizontalAlign(
                              HAlign.CENTER )
                        .setVerticalAlign(
                              VAlign.BOTTOM )
                        .setBounds(
                              885, 396 )
                        .setPosition(
                              340, 90 )
                        .setText(
                              "${columbus_paytabletext1}" )
                        .setOutline(
                              3,
                              ColorDescriptor.create().setWhite() ) )

            .setDescriptorAt(
                  ColumbusMobileAppDecorator.paytablePanelSymbols,
                  c.buildDynamicText()
                        .setLayer(
                              ColumbusMobileAppDecorator.paytablePanelSymbols )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 220 ) )
                        .setHorizontalAlign(
                              HAlign.RIGHT )
                        .setVerticalAlign(
                              VAlign.TOP )
                        .setBounds(
                              360, 75 )
                        .setPosition(
                              420, 160 )
                        .setMaxLines(
                              40 )
                        .setOutline(
                              3,
                              ColorDescriptor.create().setWhite() )
                        .setText( "${columbus_paytabletext0}" ) )

            .setDescriptorAt(
                  ColumbusMobileAppDecorator.paytableNoteLine1,
                  c.buildDynamicText()
                        .setLayer(
                              ColumbusMobileAppDecorator.paytableNoteLine1 )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 280 ) )
                        .setHorizontalAlign(
                              HAlign.CENTER )
                        .setBounds(
                              20, 305 )
                        .setPosition(
                              630, 60 )
                        .setOutline(
                              3,
                              ColorDescriptor.create().setWhite() )
                        .setText(
                              "${columbus_paytabletext1}" )
                        .setAutoSize( true ) )

            .setDescriptorAt(
                  ColumbusMobileAppDecorator.paytableNoteLine2,
                  c.buildDynamicText()
                        .setLayer(
                              ColumbusMobileAppDecorator.paytableNoteLine2 )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 220 ) )
                        .setHorizontalAlign(
                              HAlign.CENTER )
                        .setBounds(
                              20, 350 )
                        .setPosition(
                              630, 66 )
                        .setOutline(
                              3,
                              ColorDescriptor.create().setWhite() )
                        .setText(
                              "${columbus_paytabletext2}" )
                        .setAutoSize( true ) )

            .setDescriptorAt(
                  ColumbusMobileAppDecorator.paytableNoteLine3,
                  DynamicTextAreaDescriptor.create()
                        .setLayer( ColumbusMobileAppDecorator.paytableNoteLine3 )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 155 ) )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 150 ) )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 140 ) )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 130 ) )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 110 ) )
                        .setOutline(
                              3,
                              ColorDescriptor.create().setWhite() )
                        .setColor(
                              ColorDescriptor.create().setGray() )
                        .setHorizontalAlign(
                              HAlign.LEFT )
                        .setVerticalAlign(
                              VAlign.TOP )
                        .setBounds(
                              615, 554 )
                        .setPosition(
                              600, 56 )
                        .setText( "${columbus_paytabletext3}" )
                        .setAutoSize( false ) )

            .setDescriptorAt(
                  ColumbusMobileAppDecorator.paytableNoteLine4,
                  DynamicTextAreaDescriptor.create()
                        .setLayer( ColumbusMobileAppDecorator.paytableNoteLine4 )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 180 ) )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 170 ) )
                        .addFont(
                              FontDescriptor.create().setFont( FontFace.GEORGIA )
                                    .setBold().setSize( 160 ) )
                        .setOutline(
                              3,
                              ColorDescriptor.create().setWhite() )
                        .setColor(
                              ColorDescriptor.create().setGray() )
                        .setHorizontalAlign(
                              HAlign.LEFT )
                        .setVerticalAlign(
                              VAlign.BOTTOM )
                        .setBounds(
                              615, 600 )
                        .setPosition(
                              600, 66 )
                        .setMaxLines(
                              26 )
                        .setText( "${columbus_paytabletext4}" ) )

            .setDescriptorAt(
                  ColumbusMobileAppDecorator.paytableRulesHeader,
                  c.buildDynamicText()
                        .setLayer(
                              ColumbusMobileAppDecorator.paytableRulesHeader )
                        .setOutline(
                              3,
                              ColorDescriptor.create().setWhite() ) )

            .setDescriptorAt(
                  PayTable.TYPE_VALUE,
                  c.buildDynamicText()
                        .setLayer(
                              PayTable.TYPE_VALUE )
                        .setOutline(
                              3,
                              ColorDescriptor.create().setWhite() ) )

            .setDescriptorAt(
                  PayTable.TYPE_WIN,
                  c.buildSmallDynamicText()
                        .setVerticalAlign(
                              VAlign.TOP )
                        .setLayer(
                              PayTable.TYPE_WIN )
                        .setBounds(
                              767, 653 )
                        .setPosition(
                              388, 50 )
                        .setText(
                              "${infotable_currency}" )
                        .setAutoSize( true ) );
   }
}
