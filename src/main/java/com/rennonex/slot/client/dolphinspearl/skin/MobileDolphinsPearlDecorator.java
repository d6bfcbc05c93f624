/*
 * Supplies descriptors through overloads of a, b, c and d that differ by parameter type, so the
 * compile-time type of the argument decides which overload runs. The overloads taking
 * DynamicTextAreaDescriptor, Descriptor2, SymbolHighlightCaption or PaytableEntry ignore their
 * input and build new descriptors. The TextAreaDescriptor overloads keep the incoming descriptor
 * and only replace its font. k builds a three-page paytable from builders that the HandlerChain
 * supplies, and the package-private rulesHeader and rulesBody helpers supply the text areas for
 * the rules page. Most text styles use a yellow fill with a 1-pixel white outline.
 */
package com.rennonex.slot.client.dolphinspearl.skin;

import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor3;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.SpacerDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

/**
 * Has no constructor of its own, so it is created through PassThroughSkin's no-argument
 * constructor.
 */
public class MobileDolphinsPearlDecorator extends PassThroughSkin{
  /**
   * Builds a new text area with a 295 by 100 box at 644, 512, centred both ways, with no wrapping
   * and at most 65 lines. It adds two bold italic Georgia fonts, size 290 and then 200.
   */
  @Override
  public DynamicTextAreaDescriptor a(DynamicTextAreaDescriptor _to_decorate,HandlerChain chain) {
    // The fill is RGB 251, 206, 42 with a 2-pixel white outline, heavier than the 1-pixel outline
    // of the other text styles here, and margins are 5 on all four sides.
    return DynamicTextAreaDescriptor
        .create()
        .setBounds(295, 100)
        .setPosition(644, 512)
        .setHorizontalAlign(HAlign.CENTER)
        .setVerticalAlign(VAlign.CENTER)
        .addFont(
            FontDescriptor.create()
            .setFont(FontFace.GEORGIA)
            .setItalic()
            .setBold()
            .setSize(290)
       )
       .addFont(
            FontDescriptor.create()
            .setFont(FontFace.GEORGIA)
            .setItalic()
            .setBold()
            .setSize(200)
       )
       .setColor(ColorDescriptor.create()
         .setRgbComponents(251,206,42)
       )
       .setOutline(
         2,ColorDescriptor.create().setWhite()
         
       )
       .setMargins(5,5,5,5)
       .setWrap(false)
       .setMaxLines(65)
       
       
    ;
  }
  
  
  /**
   * Returns a new container holding two images, the game.jpg background at 0, 0 and a logo at 670,
   * -1. It then calls setEnabled2(true) on the container.
   */
  @Override
  public Descriptor2 a(Descriptor2 _to_decorate,HandlerChain chain) {
    return 
        ContainerDescriptor.create().addChildAt(
            ImageDescriptor2
            .create()
            .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/game.jpg")
          .setPosition(0, 0)
     )
     .addChildAt(
            ImageDescriptor2
            .create()
      .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/logo.png")
          .setPosition(670, -1)
     )
     .setEnabled2(true)
     ;
  }
  /**
   * Keeps the incoming text area and sets bold Georgia 120 as its font. The a, b and c
   * TextAreaDescriptor overloads differ only in size, 120, 170 and 250, plus italic on c.
   */
  @Override
  public TextAreaDescriptor a(TextAreaDescriptor _to_decorate,HandlerChain chain) {
return _to_decorate.setFont2(
  FontDescriptor
  .create()
  .setFont(FontFace.GEORGIA)
  .setBold()
  .setSize(120)
);
    
  }
  
  /**
   * Ignores the input and returns a new caption with one sound item and its two numbers exactly as
   * written. It also sets a second sound as the subtitle and a fade time of 0.
   */
  @Override
  public SymbolHighlightCaption a(SymbolHighlightCaption _to_decorate,HandlerChain chain) {
    return 
        SymbolHighlightCaption.create()
        .addItem("/com/rennonex/slot/client/dolphinspearl/res/sounds/feature_background.mp3",2318.413,11226.667)
        .setSubtitle("/com/rennonex/slot/client/dolphinspearl/res/sounds/feature_end_long.mp3")
        .setFadeTime(0);
        
  }
  
  /**
   * Builds a new entry with origin 175, 140 and three bold Verdana symbol fonts of falling size:
   * 180, 170 and 155.
   */
  @Override
  public PaytableEntry a(PaytableEntry _to_decorate,HandlerChain chain) {
    // setFont receives the horizontal alignment and setStyle the vertical one, both centred. Size
    // 30, a yellow fill and a 1-pixel white thickness complete the entry style.
    return PaytableEntry
    .create()
    .setOrigin(175, 140)
        .addSymbol(
            FontDescriptor.create()
            .setFont(FontFace.VERDANA)
            .setBold()
            .setSize(180)
    )
    
     .addSymbol(
            FontDescriptor.create()
            .setFont(FontFace.VERDANA)
            .setBold()
            .setSize(170)
    )   
    .addSymbol(
            FontDescriptor.create()
            .setFont(FontFace.VERDANA)
            .setBold()
            .setSize(155)
    )
    .setFill(
       ColorDescriptor.create().setYellow()
    )
    .setFont(HAlign.CENTER)
    .setStyle(VAlign.CENTER)
    .setSize(30)
    .setThickness(1, ColorDescriptor.create().setWhite())
   ;
  }
  
  
  
  /**
   * Package-private helper that k uses for the rules page header. Each call starts from
   * DynamicTextAreaDescriptor.create(), so the text that k sets applies to that call's result
   * only. The header sits at x 1232, y 170, with bounds 0 by 20, margins 100, 100, 0, 0 and bold
   * Verdana fonts of size 450 and then 400.
   */
  DynamicTextAreaDescriptor rulesHeader() {
      return DynamicTextAreaDescriptor.create()
       .setPosition(1232, 170)
       .setHorizontalAlign(HAlign.CENTER)
       .setVerticalAlign(VAlign.CENTER)
       .addFont(
           FontDescriptor
           .create()
           .setFont(FontFace.VERDANA)
           .setBold()
           .setSize(450)
       
       )
       .addFont(
           FontDescriptor
           .create()
           .setFont(FontFace.VERDANA)
           .setBold()
           .setSize(400)
       
       )
       .setBounds(0, 20)
       .setColor(
           ColorDescriptor.create().setYellow()
       )
       .setOutline(
           1,
           ColorDescriptor.create().setWhite()
       )
       .setMargins(100,100,0,0)
        
       
        ;
    }
  
  
  
  
  
  
  /**
   * Ignores the input and returns a text style with no position or bounds. It uses three bold
   * Verdana fonts of size 120, 110 and 100, a yellow fill and a 1-pixel white outline. The c and d
   * overloads below follow the same shape with larger sizes, and d uses Georgia.
   */
  @Override
  public DynamicTextAreaDescriptor b(DynamicTextAreaDescriptor to_decorate,HandlerChain chain) {
    
    // Fonts are added largest first, as in every multi-font style in this class.
    return DynamicTextAreaDescriptor
    .create()
    .addFont(
    FontDescriptor.create()
    .setFont(FontFace.VERDANA)
    .setBold()
    .setSize(120)
    )
    .addFont(
    FontDescriptor.create()
    .setFont(FontFace.VERDANA)
    .setBold()
    .setSize(110)
    )
    .addFont(
    FontDescriptor.create()
    .setFont(FontFace.VERDANA)
    .setBold()
    .setSize(100)
    )
    
    
    .setOutline(1, ColorDescriptor.create().setWhite())
    .setColor(ColorDescriptor.create().setYellow())
    ;
  }
  
  /**
   * Keeps the incoming text area and sets bold Georgia 170 as its font.
   */
  @Override
  public TextAreaDescriptor b(TextAreaDescriptor _to_decorate,HandlerChain chain) {
 
  
 
return _to_decorate.setFont2(
  FontDescriptor
  .create()
  .setFont(FontFace.GEORGIA)
  .setBold()
  .setSize(170)
);
    
  }
  
  /**
   * Companion to rulesHeader for the rules body. It keeps the same x of 1232 and the same
   * centring, but sits at y 520, 350 px below the header, with bounds 0 by 120. It uses three
   * smaller bold Verdana fonts of size 170, 155 and 140.
   */
  DynamicTextAreaDescriptor rulesBody() {
    return DynamicTextAreaDescriptor.create()
     .setPosition(1232, 520)
     .setHorizontalAlign(HAlign.CENTER)
     .setVerticalAlign(VAlign.CENTER)
     .addFont(
         FontDescriptor
         .create()
         .setFont(FontFace.VERDANA)
         .setBold()
         .setSize(170)
     
     )
     .addFont(
         FontDescriptor
         .create()
         .setFont(FontFace.VERDANA)
         .setBold()
         .setSize(155)
     
     )
     .addFont(
         FontDescriptor
         .create()
         .setFont(FontFace.VERDANA)
         .setBold()
         .setSize(140)
     
     )
     .setBounds(0, 120)
     .setColor(ColorDescriptor.create().setYellow())
     .setOutline(1, ColorDescriptor.create().setWhite())
     .setMargins(100,100,0,0)
      
     
      ;
  }
  
  /**
   * Keeps the incoming text area and sets bold italic Georgia 250, the largest of the three
   * TextAreaDescriptor font sizes, as its font.
   */
  @Override
  public TextAreaDescriptor c(TextAreaDescriptor _to_decorate,HandlerChain chain) {
return _to_decorate.setFont2(
  FontDescriptor
  .create()
  .setFont(FontFace.GEORGIA)
  .setItalic()
  .setBold()
  .setSize(250)
  
);
    
  }
/**
 * Returns a new Verdana style with sizes 170, 150 and 130; it steps down by 20 where b steps down
 * by 10.
 */
@Override
public DynamicTextAreaDescriptor c(DynamicTextAreaDescriptor _to_decorate,HandlerChain chain) {
  
  return DynamicTextAreaDescriptor
  .create()
  .addFont(
  FontDescriptor.create()
  .setFont(FontFace.VERDANA)
  .setBold()
  .setSize(170)
  )
  .addFont(
  FontDescriptor.create()
  .setFont(FontFace.VERDANA)
  .setBold()
  .setSize(150)
  )
  .addFont(
  FontDescriptor.create()
  .setFont(FontFace.VERDANA)
  .setBold()
  .setSize(130)
  )
  
  
  .setOutline(1, ColorDescriptor.create().setWhite())
  .setColor(ColorDescriptor.create().setYellow())
  ;
}

/**
 * Returns a new Georgia style with sizes 200, 180 and 160 and the same outline and fill as b and
 * c. Apart from a, it is the only DynamicTextAreaDescriptor overload that uses Georgia.
 */
@Override
public DynamicTextAreaDescriptor d(DynamicTextAreaDescriptor _to_decorate,HandlerChain chain) {
  
  return DynamicTextAreaDescriptor
  .create()
  .addFont(
  FontDescriptor.create()
  .setFont(FontFace.GEORGIA)
  .setBold()
  .setSize(200)
  )
  .addFont(
  FontDescriptor.create()
  .setFont(FontFace.GEORGIA)
  .setBold()
  .setSize(180)
  )
  .addFont(
  FontDescriptor.create()
  .setFont(FontFace.GEORGIA)
  .setBold()
  .setSize(160)
  )
  
  
  .setOutline(1, ColorDescriptor.create().setWhite())
  .setColor(ColorDescriptor.create().setYellow())
  ;
}
  
/**
 * Ignores the input and returns a new gamble.jpg image at 0, 8.
 */
@Override  
public Descriptor2 h(Descriptor2 _to_decorate,HandlerChain chain) {
  return 
    
      ImageDescriptor2
      .create()
      .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/gamble.jpg")
    .setPosition(0, 8)
  ;
 
}
/**
 * Builds the paytable from chain.buildPaytableInfo() and never reads _to_decorate. As an example,
 * reels at x 100 and y 50 give setCellSize(341, 43). The grid origin 1232, 685 equals the position
 * of the border image on pages 2 and 3. On page 1, only D and P override the entry origin, to 200,
 * 160 and 200, 200. On page 2, both blocks put their image at x 100 and their text column at x
 * 295. The pearl block's image (y 55) and column (y 0) sit 15 px higher than the dolphin block's
 * (y 70 and y 15).
 */
@Override
 public Descriptor2 k(Descriptor2 _to_decorate, HandlerChain chain) {
      
       
    
   // The position is derived from chain.getReelsX() and chain.getReelsY() (+241 and -7), so it
   // moves with the chain's size. On page 1, the '9' and 'L' panels use font 29 and 'D' and 'P'
   // use 33 with enlarged sizes. The 'P' panel text leaves a blank line before its fourth value.
   // The currency area carries component id PayTable.TYPE_WIN and is clipped to 460x50. On page 2,
   // panel heights of 10000 with wrapping on leave the height to the reflow containers. Spacers of
   // 50 and 40 px separate the captions, and the second block starts at y 300.
   return  
   chain.buildPaytableInfo()
    .setCellSize(
      chain.getReelsX()+241,
      chain.getReelsY()-7
     )
    .setGridOrigin(1232,685)
    // Page 1: symbol payouts
    .addDescriptor(
         ContainerDescriptor
          .create()
          .addChildAt(
              ImageDescriptor2
              .create()
              .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/paytable.jpg")
            .setPosition(0, 0)
              
          )
          
          .addChildAt(
               chain.buildPaytableEntry()
              .setSymbol('A')
              .setPosition(950, 333)
                
            )
            .addChildAt(
                chain.buildPaytableEntry()
                .setSymbol('S')
                .setPosition(200, 320)
               
            )
            .addChildAt(
                chain.buildPaytableEntry()
                .setSymbol('Q')
                .setPosition(200, 517)
               
            )
            
           .addChildAt(
                chain.buildPaytableEntry()
                .setSymbol('9')
                .setSize(29)
                .setPosition(950, 523)
               
            )
           
           .addChildAt(
               chain.buildPaytableEntry()
               .setSymbol('L')
               .setSize(29)
               .setPosition(200, 151)
              
           )    
           
           .addChildAt(
               chain.buildPaytableEntry()
               .setSymbol('F')
               .setPosition(950, 133)
              
           )
           
           .addChildAt(
               chain.buildPaytableEntry()
              .setSymbol('D')
              .setSize(33)
              .setOrigin(200,160)
              .setPosition( 453, 50)
             
           )
           
           .addChildAt(
          
              chain.buildPaytableEntry()
              .setSymbol('P')
              .setSize(33)
              .setText("#0\n#1\n#2\n\n#3")
              .setOrigin(200, 200)
              .setPosition(456, 465)
            )
        
            .addChildAt( 
                chain.buildDynamicText()
                .setText("${dolphinspearl_paytabletext2}\n${dolphinspearl_paytabletext3}")
                .setPosition(476, 117)
                .setBounds(395, 215)
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .setMargins(0,0,0,0)
             )   
            
            .addChildAt( 
                chain.buildLargeDynamicText()
                .setText("${dolphinspearl_paytabletext0}\n${dolphinspearl_paytabletext1}")
                 .setPosition(365, 80)
                .setBounds(444, 356)
                 .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .setMargins(0,0,0,0)
                 
                
            )   
            
            .addChildAt(
              
                ImageDescriptor2
                .create()
                .setImageFile("/com/rennonex/slot/client/res/novo/novomatic.png")
              .setPosition(1125, 660)
            )
            .addChildAt(
                 chain.buildSmallDynamicText()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .setLayer(PayTable.TYPE_WIN)
                .setBounds(400, 640)
                .setPosition(460, 50)
                .setText("${infotable_currency}")
                .setMargins(0,0,0,0)
                .setMirrored(true)
             
            ) 
            
  )
             
    // Page 2: dolphin and pearl feature descriptions
    .addDescriptor(
        ContainerDescriptor
         .create()
         .setEnabled2(true)
         .setSize2(0, 0)
         .addChildAt(
ImageDescriptor3.create()
.setImage("/com/rennonex/slot/client/dolphinspearl/res/border.jpg")
.setPosition(1232, 685)
)
    
    .addChildAt(
          ReflowContainerDescriptor
            .create()
            .setNotHighlighted()
            .setPosition(25,0)
            .addChild3(
                ContainerDescriptor
                .create()
        		.setEnabled2(true)
                .addChildAt(
                    ImageDescriptor2
                    .create()
                    .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/symbols/dolphin.jpg")
	                .setOverrideSize(180,180)
	                .setPosition(100,70)
                )
                .addChildAt(
                    ReflowContainerDescriptor
                    .create()
                    .setPosition(295,15)
                    .setNotHighlighted()
                    .setClipped(true)
                    .addChild3(
                    SpacerDescriptor.create().setSize(0, 50)
                    )
                    .addChild3(
                        chain.buildSmallValueText()
                        .setPosition2(825, 10000)
                        .setWrap(true)
                        .setText("${dolphinspearl_paytabletext2}")
                    )
                    
                    .addChild3(
                        chain.buildSmallValueText()
                        .setPosition2(825, 10000)
                        .setWrap(true)
                        .setText("${dolphinspearl_paytabletext4}")
                    )
                )
            )
    )
   
    .addChildAt(  
                 
                    ReflowContainerDescriptor
                      .create()
                      .setNotHighlighted()
                      .setPosition(25,300)
                      .addChild3(
                          ContainerDescriptor
                          .create()
                          .setEnabled2(true)
                          .addChildAt(  
                          
                            chain.buildValueText()
                            .setAlignment(HAlign.CENTER)
                            .setSize6(120,0)
                            .setPosition2(1000,10000)
                            .setText("${infopt_header_freespins}")
                            .setWrap(true)
                          )
                          
                          .addChildAt(
                              ImageDescriptor2
                              .create()
                              .setImageFile("/com/rennonex/slot/client/dolphinspearl/res/symbols/pearl.jpg")
          		              .setOverrideSize(180,180)
          		              .setPosition(100,55)
                          )
                          .addChildAt(  
                              ReflowContainerDescriptor
                                .create()
                                .setNotHighlighted()
                                .setPosition(295,0)
                                .setClipped(true)
                                .addChild3(  
                                SpacerDescriptor.create().setSize(0, 50)
                                )
                                .addChild3(  
                                chain.buildSmallValueText()
                                .setSize6(0,0)
                                .setPosition2(825,10000)
                                .setWrap(true)
                                .setText("${dolphinspearl_paytabletext5}")
                                )
                                .addChild3(  
                                  SpacerDescriptor.create().setSize(0, 40)
                                )
                                .addChild3(  
                                  chain.buildSmallValueText()
                                  .setSize6(0,0)
                                  .setPosition2(825,10000)
                                  .setWrap(true)
                                  .setText("${dolphinspearl_paytabletext6}")
                                )
      
                          )
  
    
                       )
                
            )
            
      
    )
    // Page 3: game rules
    .addDescriptor(
     
     ContainerDescriptor
     .create()
     .setEnabled2(true)
     .addChildAt(
 
ImageDescriptor3
.create()
.setImage("/com/rennonex/slot/client/dolphinspearl/res/border.jpg")
.setPosition(1232, 685)
)
    .addChildAt(rulesHeader().setText("${infopt_header_rules}"))
      
    .addChildAt(
      rulesBody().setText(
          "${infopt_prize_same} ${infopt_order_lefttorightexeptscatter} ${infopt_lines_selectedexeptscatter} ${infopt_scatter_anyposition} ${infopt_highestprize_eachlineandscatter} ${infopt_added_scatterandlines} ${infopt_freegames_samelinesandbet} ${infopt_paytable_shownprizes} GAMBLELIMITS MINIMUMTOTALBET THEORETICALRTP RTPEXPLANATION ${infopt_malfunction}"))
    )
    
      
 ;
 }
}
