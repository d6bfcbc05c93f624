/*
 * Lays out a taller console panel for the thin client by overriding two InfoPanelBuilder hooks.
 * a() registers state views for the background, logo, bet selector, icon buttons, value and label
 * texts and a row of wide buttons, and removes several components. b() gives each AnimationType a
 * symbol set built from the chain's base set. Positions come from the screen width and bar height
 * of DecoratorThinClientButtonPanelConsoleTC2014, a fixed 1280-wide design area centred in that
 * width, and an 800-high panel below the bar. The static helpers build style and color descriptors
 * through create() on every call, so each component starts its own setter chain.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.builders.BorderedImageDescriptor;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.ReelSelector;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TextDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.IntRect;

/**
 * Both hooks return the InfoPanelBuilder they are given, extended through one fluent chain, so the
 * written order of that chain is the order in which views are put and components removed.
 */
public class DecoratorThinClientHighButtonPanelConsoleTC2014 extends PassThroughSkin {

    public DecoratorThinClientHighButtonPanelConsoleTC2014(final IntRect config) {
    }

    /**
     * Delegates to the base console's createRoundButton with the same four arguments. Callers pass
     * 28, 30 and 90 for the bet selector's min and max buttons, and 80, 80 and 140 for the icon
     * buttons.
     */
    public static ButtonContainerDescriptor createButton(final String bgImg, final int imgW, final int imgH, final int size) {
        return DecoratorThinClientButtonPanelConsoleTC2014.createRoundButton(bgImg, imgW, imgH, size);
    }
    /**
     * Returns the base console's bar height. Every vertical value in a() is getTop() plus a
     * constant, so changing the bar height shifts the whole layout.
     */
    public static int getTop() {
        return DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight();
    }
    /**
     * Fixed at 800. Added to getTop(), it gives the vertical extent passed to setRange; it is also
     * the override height of the background image.
     */
    public static int getPanelHeight() {
        return 800;
    }
    /**
     * Centres the 1280 design area in the screen width using integer division. A 1920 width gives
     * (1920-1280)/2 = 320, and an odd difference such as 1921 still gives 320. A width below 1280
     * gives a negative value.
     */
    public static int getOffsetX() {
        return (getWidth() - getDesignWidth()) / 2;
    }
    /**
     * Screen width from the base console. It is used for setRange and for centring the logo and
     * the wide buttons across the whole width, rather than only across the design area.
     */
    public static int getWidth() {
        return DecoratorThinClientButtonPanelConsoleTC2014.getScreenWidth();
    }
    
    /**
     * Width of the design area that holds the background, bet selector, icon buttons and text
     * columns. Their horizontal values are getOffsetX() plus an offset inside these 1280 units.
     */
    public static int getDesignWidth() {
        return 1280;
    }
    
    /**
     * Value-text style, used for linesWinId and stakeLabelId: centred both ways, no wrapping, and
     * the highlight color as background. The tint font is added four times at sizes 250, 220, 160
     * and 140, largest first, calling getButtonStyle() again for each size.
     */
    public static TextDescriptor createFrameStyle() {
        return TextDescriptor.create()
                .setHorizontalAlign( HAlign.CENTER )
                .setVerticalAlign( VAlign.CENTER )
                .addFont( getButtonStyle().setSize( 250 ) )
                .addFont( getButtonStyle().setSize( 220 ) )
                .addFont( getButtonStyle().setSize( 160 ) )
                .addFont( getButtonStyle().setSize( 140 ) )
                .setBackgroundColor( getHighlightColor() )
                .setWrap( false );
    }
    
    /**
     * Label style for the bet and lines labels: bold Verdana at size 120 in the shadow color,
     * centred. a() calls setInsets again with 5, 5, 0, 10 on both labels, after the 0, 0, 1, 3 set
     * here.
     */
    public static TextAreaDescriptor createPanelStyle() {
        return TextAreaDescriptor.create()
                .setAlignment( HAlign.CENTER )
                .setVerticalAlignment( VAlign.CENTER )
                .setFont( FontDescriptor
                                .create()
                                .setFont( FontFace.VERDANA )
                                .setBold()
                                .setSize( 120 ))
                .setColor( getShadowColor() ).setInsets( 0, 0, 1, 3 );          
    }

    /**
     * Built from RGB 51, 204, 255 through create() on each call. It is the background of the value
     * texts.
     */
    public static ColorDescriptor getHighlightColor() {
        return ColorDescriptor.create().setRgbComponents( 51, 204, 255 );   
    }
    /**
     * Each hex component (0x24, 0x8e, 0xb2) is lower than the matching highlight component (51,
     * 204, 255).
     */
    public static ColorDescriptor getShadowColor() {
        return ColorDescriptor.create().setRgbComponents( 0x24, 0x8e, 0xb2 );   
    }

    /**
     * Every button and value-text font starts from the base console's tint font. Each caller then
     * sets its own size on the descriptor returned.
     */
    public static FontDescriptor getButtonStyle() {
        return DecoratorThinClientButtonPanelConsoleTC2014.createTint();
    }
    /**
     * Text style for the wide buttons: centred, gray, fonts at 180, 160 and 140, margins 10, 10,
     * 0, 0, and auto-size off. a() calls it once per button and sets that button's ${...} text on
     * the result.
     */
    private DynamicTextAreaDescriptor createButtonTextStyle() {
        return DynamicTextAreaDescriptor
                .create()
                .setHorizontalAlign( HAlign.CENTER )
                .setVerticalAlign( VAlign.CENTER )
                .addFont( getButtonStyle().setSize( 180 ) )
                .addFont( getButtonStyle().setSize( 160 ) )
                .addFont( getButtonStyle().setSize( 140 ) )    
                .setColor( ColorDescriptor.create().setGray())                
                .setMargins( 10, 10, 0, 0 )
                .setAutoSize( false );
    }
    
    /**
     * Size 140 shared by the payout, info and qr buttons. Payout and qr also pass it twice to
     * setOffset5; info does not.
     */
    private int getIconSize() {
        return 140;
    }
    
    /**
     * For the background, a() gives (getOffsetX(), getTop()) and an override size of 1280 by 800.
     * The logo's first coordinate (getWidth()-153)/2 centres a 153-wide span; on a 1280 screen
     * that is 563, since 1127/2 truncates. The bet selector is anchored at getOffsetX(),
     * getTop()+363, with offsets 1280 and 90. Its 80-by-50 cover images sit at 0 and 1280-80 =
     * 1200, and its min and max buttons get 0 and 1280-90 = 1190 with size 90, so each pair ends
     * at the 1280 edge.
     */
    @Override
    public InfoPanelBuilder a(final InfoPanelBuilder what, final HandlerChain chain) {
        // The icon buttons get getOffsetX() plus 50, 250 and 450, a step of 200 for icons of size
        // 140, with getRowY() as the second setSize3 argument. The value texts and labels form two
        // columns 300 wide: the right pair at getOffsetX()+1280-300 = getOffsetX()+980, the left
        // pair at getOffsetX(). The values use getTop()+210 with setOffset3(300, 70), and 210+70 =
        // 280, the labels' vertical value. Collect and the two colored gamble buttons form a
        // 760-wide group, 3*240+40 (see getButtonWidth).
        return what
                .setRange( getWidth(), getTop() + getPanelHeight() )
                .setCentered( true )

                // static image
                .putStateView( DecoratorThinClientButtonPanelConsoleTC2014.deckBackLayerId, 
                        ContainerDescriptor.create()
                            .setLayer( DecoratorThinClientButtonPanelConsoleTC2014.deckBackLayerId )
                            // background image
                            .addChildAt( ImageDescriptor2.create()
                                        .setImage( ImageDescriptor.create()
                                                     .setFileName( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/high_background.png" ))
                                                     .setPosition( getOffsetX(), getTop() )
                                                     .setOverrideSize( getDesignWidth(), getPanelHeight() )))
                        

                // static image
                .putStateView( DecoratorThinClientButtonPanelConsoleTC2014.logoLayerId,
                        ImageDescriptor2.create().setId( DecoratorThinClientButtonPanelConsoleTC2014.logoLayerId )
                            // logo 
                              .setPosition( ( getWidth() - 153 ) / 2, getTop() + 173 )
                              .setImageFile( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/logo_novo_2.png" ) )

                .removeComponent( DecoratorThinClientButtonPanelConsoleTC2014.collectButtonLayerId )
                            
                // autplay button
                .putStateView( ConsolePanel.autoplayButtonId , 
                                        HighlightedButtonDescriptor                
                                            .create()
                                            .setOrder( ConsolePanel.autoplayButtonId  )
                                            .setChildren( createButtonTextStyle().setText( "${buttontext_autoplay}" ))                
                                            .setButtonImage( ImageDescriptor.create().setFileName( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_default.png" ) )
                                            .setOffset4( (getWidth() - getButtonWidth() ) / 2, getTop() + getButtonRowY() ))
                
                // stopplay button
                .putStateView( ConsolePanel.autostopButtonId , 
                        ButtonDescriptor                
                                        .create()
                                        .setOrder( ConsolePanel.autostopButtonId )
                                        .setChildren( createButtonTextStyle().setText( "${buttontext_autostop}" ))                
                                        .setButtonImage( ImageDescriptor.create().setFileName( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_default.png" ) )
                                        .setOffset4( (getWidth() - getButtonWidth() ) / 2, getTop() + getButtonRowY() ))

                // bet selector
                .putStateView( ConsolePanel.betSelectorId ,
                			BorderedImageDescriptor
	                			.create()
	                			.setOrder( ConsolePanel.betSelectorId )
	                			.setOffsets( getDesignWidth(), 90 )
	                			.setAnchor(  getOffsetX(), getTop() + 363 )
                                .setSources( getButtonStyle().setSize( 180 ), ColorDescriptor.create().setGray() )
		                        .setColumns( 35 )
		                        .setGapX( 3 )
		                        .setRows( 120 )
		                        .setGapY( 80 )
		                        .setChild( ImageDescriptor2
		                        				.create()
		                        				.setImageFile( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/betselectorcover_l.png" )
		                        				.setPosition( 0, 20 )
		                        				.setOverrideSize( 80, 50 ))
		                        .setChild( ImageDescriptor2
		                        				.create()
		                        				.setImageFile( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/betselectorcover_r.png" )
		                        				.setPosition( getDesignWidth() - 80, 20 )
		                        				.setOverrideSize( 80, 50 ))
		                        // min button
		                        .setChild( createButton( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_min.png", 28, 30, 90 )
		                                	.setLayer( ReelSelector.LEFT_ARROW )
		                                	.setSize3( 0, 0 ))
		                        // max button
		                        .setChild( createButton( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_max.png", 28, 30, 90 )
		                                	.setLayer( ReelSelector.RIGHT_ARROW )
		                                	.setSize3( getDesignWidth() - 90 , 0 )))
                
                // payout button
                .putStateView( ConsolePanel.payoutButtonId, 
                        createButton( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_payout.png", 80, 80, getIconSize() )                
                            .setLayer( ConsolePanel.payoutButtonId )
                            .setOffset5( getIconSize(), getIconSize())
                            .setSize3( getOffsetX() + 50, getRowY() ))
                
                // info button
                .putStateView( ConsolePanel.infoButtonId, 
                        createButton( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_info.png", 80, 80, getIconSize() )                
                            .setLayer( ConsolePanel.infoButtonId )
                            .setSize3( getOffsetX() + 250, getRowY() ))

                // qr button
                .putStateView( ConsolePanel.qrButtonId, 
                        createButton( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_qr.png", 80, 80, getIconSize() )                
                            .setLayer( ConsolePanel.qrButtonId )
                            .setOffset5( getIconSize(), getIconSize())
                            .setSize3( getOffsetX() + 450, getRowY() ))

                // value text above the bet label
                .putStateView( ConsolePanel.linesWinId, createFrameStyle()
                        .setId( ConsolePanel.linesWinId )
                        .setExplicitSize( getOffsetX() + getDesignWidth() - 300, getTop() + 210 )
                        .setOffset3( 300, 70 )
                        .setPadding( 5, 5, 10, 0 ))

                // bet text
                .putStateView( ConsolePanel.betLabelId, createPanelStyle().setId( ConsolePanel.betLabelId )
                    .setInsets( 5, 5, 0, 10 )                
                    .setSize6(  getOffsetX() + getDesignWidth() - 300, getTop() + 280 )
                    .setPosition2( 300, 30 )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setAlignment( HAlign.CENTER )
                    .setText( "${console_label_bet}" ))

                // value text above the lines label
                .putStateView( ConsolePanel.stakeLabelId, createFrameStyle()
                                .setId( ConsolePanel.stakeLabelId)
                                .setExplicitSize( getOffsetX() , getTop() +  210 )
                                .setPadding( 5, 5, 10, 0 )
                                .setOffset3( 300, 70 ))
                                
                   // seleced lines text
                .putStateView( ConsolePanel.linesLabelId, createPanelStyle().setId( ConsolePanel.linesLabelId )
                    .setInsets( 5, 5, 0, 10 )                
                    .setSize6(  getOffsetX(), getTop() + 280 )
                    .setPosition2( 300, 30 )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setAlignment( HAlign.CENTER )
                    .setText( "${console_label_lines}" ))
                    
                .removeComponent( DecoratorThinClientButtonPanelConsoleTC2014.gambleLayerId )
                .removeComponent( DecoratorThinClientButtonPanelConsoleTC2014.collectLayerId )
                                
                .putStateView( ConsolePanel.collectButtonId , 
                        HighlightedButtonDescriptor                
                            .create()
                            .setOrder( ConsolePanel.collectButtonId  )
                            .setChildren( createButtonTextStyle().setText( "${buttontext_collect}" ))                
                            .setButtonImage( ImageDescriptor.create().setFileName( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_default.png" ) )
                            .setOffset4( (getWidth() - (getButtonWidth() * 3 + 40) ) / 2, getTop() + getButtonRowY() )) 
              
                .putStateView( ConsolePanel.gambleButtonId , 
                          HighlightedButtonDescriptor                
                              .create()
                              .setOrder( ConsolePanel.gambleButtonId  )
                              .setChildren( createButtonTextStyle().setText( "${buttontext_gamble}" ))                
                              .setButtonImage( ImageDescriptor.create().setFileName( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_default.png" ) )
                              .setOffset4( (getWidth() - (getButtonWidth() * 3 + 40) ) / 2 + (getButtonWidth() *2 + 40) , getTop() + getButtonRowY() )) 

                .putStateView( ConsolePanel.gambleRedButtonId , 
                        HighlightedButtonDescriptor                
                            .create()
                            .setOrder( ConsolePanel.gambleRedButtonId  )
                            .setChildren( createButtonTextStyle().setText( "${buttontext_gamblered}" ))                
                            .setButtonImage( ImageDescriptor.create().setFileName( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_gamble_r.png" ) )
                            .setOffset4( (getWidth() - (getButtonWidth() * 3 + 40) ) / 2 + (getButtonWidth() + 40/2), getTop() + getButtonRowY() )) 

                .putStateView( ConsolePanel.gambleBlackButtonId , 
                        HighlightedButtonDescriptor                
                            .create()
                            .setOrder( ConsolePanel.gambleBlackButtonId  )
                            .setChildren( createButtonTextStyle().setText( "${buttontext_gambleblack}" ))                
                            .setButtonImage( ImageDescriptor.create().setFileName( "/com/rennonex/slot/client/res/thinclient/buttonpanel_v2/b_gamble_b.png" ) )
                            .setOffset4( (getWidth() - (getButtonWidth() * 3 + 40) ) / 2 + (getButtonWidth() *2 + 40), getTop() + getButtonRowY() )) 
                                       
                .removeComponent(  DecoratorThinClientButtonPanelConsoleTC2014.autoplayLayerId )
                .removeComponent(  ConsolePanel.slotIdW )
                .removeComponent(  ConsolePanel.slotIdX )
                ;
    }
    
    /**
     * Assigns one symbol set to each of IDLE, HOVER, PRESSED, DISABLED, DOWN, UP, ACTIVE and
     * SELECTED, each from a separate chain.buildBaseSymbolSet() call. Every set adds slotIdO,
     * infoButtonId, slotIdAo, slotIdAp, betSelectorId, slotIdW and slotIdX with addFirst, and
     * deckLayerId with addThird. collectButtonId is in all eight, through addThird in IDLE and
     * HOVER and addSecond in the rest.
     */
    @Override
    public InfoPanelBuilder b(final InfoPanelBuilder what, final HandlerChain chain) {
                
        // gambleButtonId is in every state except DOWN and UP. gambleRedButtonId and
        // gambleBlackButtonId occur only in those two, through addSecond in DOWN and addFirst in
        // UP. qrButtonId is added with addThird everywhere except IDLE and HOVER. gambleLayerId is
        // added in DOWN, UP, ACTIVE and SELECTED, and collectLayerId in HOVER, PRESSED and
        // DISABLED. A change to which components show therefore has to be repeated in each of the
        // eight sets.
        return what
                .putSymbol( AnimationType.IDLE, chain
                                .buildBaseSymbolSet()                    
                                .addFirst( ConsolePanel.slotIdO )
                                .addFirst( ConsolePanel.infoButtonId )
                                .addFirst( ConsolePanel.slotIdAo  )
                                .addFirst( ConsolePanel.slotIdAp )
                                .addFirst( ConsolePanel.betSelectorId )
                                .addFirst( ConsolePanel.slotIdW )
                                .addFirst( ConsolePanel.slotIdX )
                                .addFirst( ConsolePanel.slotIdX )
                                .addFirst( ConsolePanel.gambleButtonId )
                                .addThird( ConsolePanel.collectButtonId )
                                .addThird( DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId ))
                        
                .putSymbol( AnimationType.HOVER, chain
                                .buildBaseSymbolSet()                    
                                .addFirst( ConsolePanel.slotIdO )
                                .addFirst( ConsolePanel.infoButtonId )
                                .addFirst( ConsolePanel.slotIdAo  )
                                .addFirst( ConsolePanel.slotIdAp )
                                .addFirst( ConsolePanel.betSelectorId )
                                .addFirst( ConsolePanel.slotIdW )
                                .addFirst( ConsolePanel.slotIdX )
                                .addThird( DecoratorThinClientButtonPanelConsoleTC2014.collectLayerId )
                                .addThird( ConsolePanel.gambleButtonId )
                                .addThird( ConsolePanel.collectButtonId )
                                .addThird( DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId ))     
                
                .putSymbol( AnimationType.PRESSED, chain
                        .buildBaseSymbolSet()                    
                        .addFirst( ConsolePanel.slotIdO )
                        .addFirst( ConsolePanel.infoButtonId )
                        .addFirst( ConsolePanel.slotIdAo  )
                        .addFirst( ConsolePanel.slotIdAp )
                        .addFirst( ConsolePanel.betSelectorId )
                        .addFirst( ConsolePanel.slotIdW )
                        .addFirst( ConsolePanel.slotIdX ) 
                        .addSecond( ConsolePanel.collectButtonId )
                        .addSecond( ConsolePanel.gambleButtonId )
                        .addThird( DecoratorThinClientButtonPanelConsoleTC2014.collectLayerId )
                        .addThird( ConsolePanel.qrButtonId )
                        .addThird( DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId ))     
                
                .putSymbol( AnimationType.DISABLED, chain
                        .buildBaseSymbolSet()                    
                        .addFirst( ConsolePanel.slotIdO )
                        .addFirst( ConsolePanel.infoButtonId )
                        .addFirst( ConsolePanel.slotIdAo  )
                        .addFirst( ConsolePanel.slotIdAp )
                        .addFirst( ConsolePanel.betSelectorId ) 
                        .addFirst( ConsolePanel.slotIdW )
                        .addFirst( ConsolePanel.slotIdX )     
                        .addFirst( ConsolePanel.gambleButtonId )                    
                        .addSecond( ConsolePanel.collectButtonId )
                        .addThird( DecoratorThinClientButtonPanelConsoleTC2014.collectLayerId )
                        .addThird( ConsolePanel.qrButtonId )
                        .addThird( DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId ))  

                .putSymbol( AnimationType.DOWN, chain
                        .buildBaseSymbolSet()                    
                        .addFirst( ConsolePanel.slotIdO )
                        .addFirst( ConsolePanel.infoButtonId )
                        .addFirst( ConsolePanel.slotIdAo  )
                        .addFirst( ConsolePanel.slotIdAp )
                        .addFirst( ConsolePanel.betSelectorId )
                        .addFirst( ConsolePanel.slotIdW )
                        .addFirst( ConsolePanel.slotIdX )  
                        .addSecond( ConsolePanel.collectButtonId )
                        .addSecond( ConsolePanel.gambleRedButtonId )
                        .addSecond( ConsolePanel.gambleBlackButtonId )
                        .addThird( DecoratorThinClientButtonPanelConsoleTC2014.gambleLayerId )
                        .addThird( ConsolePanel.qrButtonId )
                        .addThird( DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId ))   

                .putSymbol( AnimationType.UP, chain
                        .buildBaseSymbolSet()                    
                        .addFirst( ConsolePanel.slotIdO )
                        .addFirst( ConsolePanel.infoButtonId )
                        .addFirst( ConsolePanel.slotIdAo  )
                        .addFirst( ConsolePanel.slotIdAp )
                        .addFirst( ConsolePanel.betSelectorId )
                        .addFirst( ConsolePanel.slotIdW )
                        .addFirst( ConsolePanel.slotIdX )                
                        .addFirst( ConsolePanel.gambleRedButtonId )
                        .addFirst( ConsolePanel.gambleBlackButtonId ) 
                        .addSecond( ConsolePanel.collectButtonId )
                        .addThird( DecoratorThinClientButtonPanelConsoleTC2014.gambleLayerId )
                        .addThird( ConsolePanel.qrButtonId )
                        .addThird( DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId ))    
                        
                .putSymbol( AnimationType.ACTIVE, chain
                                .buildBaseSymbolSet()                    
                                .addFirst( ConsolePanel.slotIdO )
                                .addFirst( ConsolePanel.infoButtonId )
                                .addFirst( ConsolePanel.slotIdAo  )
                                .addFirst( ConsolePanel.slotIdAp )
                                .addFirst( ConsolePanel.betSelectorId )
                                .addFirst( ConsolePanel.slotIdW )
                                .addFirst( ConsolePanel.slotIdX )         
                                .addFirst( ConsolePanel.slotIdO ) 
                                .addSecond( ConsolePanel.collectButtonId )
                                .addSecond( ConsolePanel.gambleButtonId )
                                .addThird( DecoratorThinClientButtonPanelConsoleTC2014.gambleLayerId )
                                .addThird( ConsolePanel.qrButtonId )  
                                .addThird( DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId ))
                                
                .putSymbol( AnimationType.SELECTED, chain
                                .buildBaseSymbolSet()                    
                                .addFirst( ConsolePanel.slotIdO )
                                .addFirst( ConsolePanel.infoButtonId )
                                .addFirst( ConsolePanel.slotIdAo  )
                                .addFirst( ConsolePanel.slotIdAp )
                                .addFirst( ConsolePanel.betSelectorId )
                                .addFirst( ConsolePanel.slotIdW )
                                .addFirst( ConsolePanel.slotIdX )      
                                .addFirst( ConsolePanel.slotIdO )                   
                                .addFirst( ConsolePanel.gambleButtonId ) 
                                .addSecond( ConsolePanel.collectButtonId )
                                .addThird( DecoratorThinClientButtonPanelConsoleTC2014.gambleLayerId )
                                .addThird( ConsolePanel.qrButtonId )
                                .addThird( DecoratorThinClientButtonPanelConsoleTC2014.deckLayerId ))
                                
                ;
    }      

	/**
	 * A single wide button is centred with (getWidth()-240)/2, which is 520 on a 1280 screen. The
	 * three-button group needs 3*240+40 = 760 and starts at (1280-760)/2 = 260. From there collect
	 * gets 260, gamble red 260+240+20 = 520 and gamble black 260+480+40 = 780, leaving 20 between
	 * neighbours. Gamble uses the same 780 expression as gamble black.
	 */
	public int getButtonWidth() {
		return 240;
	}

	/**
	 * Autoplay, autostop, collect and all three gamble buttons get getTop()+505 as their second
	 * setOffset4 argument.
	 */
	public int getButtonRowY() {
		return 505;
	}
	
	/**
	 * Returns getTop() itself, so the payout, info and qr buttons get the bar height, with no
	 * extra offset, as their second setSize3 argument.
	 */
	public int getRowY() {
		return getTop();
	}

}
