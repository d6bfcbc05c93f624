/*
 * Builds the descriptor trees for a casino lobby screen: a top bar of text buttons, icon buttons
 * and labels, a pay-in panel, a settings panel with three sliders, several limit and reality-check
 * dialogs, a message bar, an info banner and an optional player bar. The build methods chain
 * create() and setter calls and return the result; nothing is loaded into a host except by attach.
 * Four helpers (buildFramedButton, buildImageStrip, buildPayinBoxButtons and buildIconButton) give
 * each ButtonContainerDescriptor four child variants, one for each image slot ZERO to THREE of its
 * ImageArrayDescriptor. attach stores the PlaybackContext in host before building, because
 * buildLargeRealityCheckDialog reads it, and then loads each top-level part in a fixed order. Hook
 * methods such as hasPlayerBar, createOverlay and buildExtraLayer return false or null here, so
 * attach skips the parts they guard until a subclass overrides them.
 */
package com.rennonex.casinolobbymanager.client.modifiers;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorAreaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.LabelDescriptor;
import com.rennonex.ui.descriptor.PolygonDescriptor;
import com.rennonex.ui.descriptor.ProgressBarDescriptor;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;
import com.rennonex.ui.descriptor.SimpleImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Holds no state apart from host; every layout choice sits in public, non-final build and hook
 * methods that a subclass can override, while buildLabelButton and buildIconButton are final and
 * the other helpers are private.
 */
public class CasinoLobbyLayout
    extends Descriptor
{
    /**
     * Set only by attach and read only by buildLargeRealityCheckDialog, which checks it for null
     * first; a call to that builder before attach therefore picks the checkbox position used when
     * isRtl is false.
     */
    private PlaybackContext host;
    
    /**
     * Returns 0 for this layout; the method is public and non-final, so a subclass can report a
     * different value.
     */
    public int getDesignVariant()
    {
        return 0;
    }
    
    /**
     * Builds a text button with four child containers, added through addChild2 in image-slot order
     * ZERO to THREE. Each holds a background ColorAreaDescriptor at alpha 60, the bold centred
     * Verdana text at size 120 with a white border of 1, and two frame strips. A strip is 1 wide
     * and height tall when its flag is true, and 0 by 0 when it is false; the left one sits at x 0
     * and the right one at x width - 1. Example: width 140, height 33, frameleft true, frameright
     * false gives a 1 by 33 strip at (0, 0) and a 0 by 0 strip at (139, 0).
     */
    private final ButtonContainerDescriptor buildFramedButton( final String text, final int width, final int height, final boolean frameleft, final boolean frameright )
    {
        // The four variants differ only in background colour (green, white, yellow, green), in
        // text colour (RGB 180,180,180, gray, gray, then RGB 255,255,150) and in an extra
        // setSize6( 0, 1 ) on the third variant's text. The frame strips use the same rule in all
        // four. The last variant writes its right strip height as !frameright ? 0 : height, which
        // gives the same value as frameright ? height : 0 in the others, so a change to the frame
        // rule must be made in all eight places.
        return ButtonContainerDescriptor.create()
                .setOffset5( width, height )
                .setImages( ImageArrayDescriptor.create()
                    .setImageAt( 0, LayoutKind.ZERO )
                    .setImageAt( 1, LayoutKind.ONE )
                    .setImageAt( 2, LayoutKind.TWO )
                    .setImageAt( 3, LayoutKind.THREE )
                )
                .addChild2( ContainerDescriptor.create()
                    .addChild( ColorAreaDescriptor.create()
                        .setColor( ColorDescriptor.create().setGreen() )
                        .setColorIndex( AlphaDescriptor.create().setAlpha( 60 ) ) )
                    .addChild( TextAreaDescriptor.create()
                        .setPosition2( width, height )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.CENTER )
                        .setText( text )
                        .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                            .setSize( 120 ) )
                        .setColor( ColorDescriptor.create().setRgbComponents( 180, 180,
                            180 ) )
                        .setBorder( 1, ColorDescriptor.create().setWhite() )
                        .setInsets( 0, 0, 0, 0 ) )
                    .addChild( ColorAreaDescriptor.create()
                        .setPosition( 0, 0 )
                        .setSize( frameleft ? 1 : 0, frameleft ? height : 0 )
                        .setColor( ColorDescriptor.create().setGreen() ) )
                    .addChild( ColorAreaDescriptor.create()
                        .setPosition( width - 1, 0 )
                        .setSize( frameright ? 1 : 0, frameright ? height : 0 )
                        .setColor( ColorDescriptor.create().setGreen() ) )
                )
                .addChild2( ContainerDescriptor.create()
                    .addChild( ColorAreaDescriptor.create()
                        .setColor( ColorDescriptor.create().setWhite() )
                        .setColorIndex( AlphaDescriptor.create().setAlpha( 60 ) ) )
                    .addChild( TextAreaDescriptor.create()
                        .setPosition2( width, height )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.CENTER )
                        .setText( text )
                        .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                            .setSize( 120 ) )
                        .setColor( ColorDescriptor.create().setGray() )
                        .setBorder( 1, ColorDescriptor.create().setWhite() )
                        .setInsets( 0, 0, 0, 0 ) )
                    .addChild( ColorAreaDescriptor.create()
                        .setPosition( 0, 0 )
                        .setSize( frameleft ? 1 : 0, frameleft ? height : 0 )
                        .setColor( ColorDescriptor.create().setGreen() ) )
                    .addChild( ColorAreaDescriptor.create()
                        .setPosition( width - 1, 0 )
                        .setSize( frameright ? 1 : 0, frameright ? height : 0 )
                        .setColor( ColorDescriptor.create().setGreen() ) )
                )
                .addChild2( ContainerDescriptor.create()
                    .addChild( ColorAreaDescriptor.create()
                        .setColor( ColorDescriptor.create().setYellow() )
                        .setColorIndex( AlphaDescriptor.create().setAlpha( 60 ) ) )
                    .addChild( TextAreaDescriptor.create().setSize6( 0, 1 )
                        .setPosition2( width, height )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.CENTER )
                        .setText( text )
                        .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                            .setSize( 120 ) )
                        .setColor( ColorDescriptor.create().setGray() )
                        .setBorder( 1, ColorDescriptor.create().setWhite() )
                        .setInsets( 0, 0, 0, 0 ) )
                    .addChild( ColorAreaDescriptor.create()
                        .setPosition( 0, 0 )
                        .setSize( frameleft ? 1 : 0, frameleft ? height : 0 )
                        .setColor( ColorDescriptor.create().setGreen() ) )
                    .addChild( ColorAreaDescriptor.create()
                        .setPosition( width - 1, 0 )
                        .setSize( frameright ? 1 : 0, frameright ? height : 0 )
                        .setColor( ColorDescriptor.create().setGreen() ) )
                )
                .addChild2( ContainerDescriptor.create()
                    .addChild( ColorAreaDescriptor.create()
                        .setColor( ColorDescriptor.create().setGreen() )
                        .setColorIndex( AlphaDescriptor.create().setAlpha( 60 ) ) )
                    .addChild( TextAreaDescriptor.create()
                        .setPosition2( width, height )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.CENTER )
                        .setText( text )
                        .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                            .setSize( 120 ) )
                        .setColor( ColorDescriptor.create().setRgbComponents( 255, 255,
                            150 ) )
                        .setBorder( 1, ColorDescriptor.create().setWhite() )
                        .setInsets( 0, 0, 0, 0 ) )
                    .addChild( ColorAreaDescriptor.create()
                        .setPosition( 0, 0 )
                        .setSize( frameleft ? 1 : 0, frameleft ? height : 0 )
                        .setColor( ColorDescriptor.create().setGreen() ) )
                    .addChild( ColorAreaDescriptor.create()
                        .setPosition( width - 1, 0 )
                        .setSize( frameright ? 1 : 0, !frameright ? 0 : height )
                        .setColor( ColorDescriptor.create().setGreen() ) )
                );
    }
    
    // label button framed on both sides
    public final ButtonContainerDescriptor buildLabelButton( final String text,
        final int width, final int height )
    {
        // Passes true for both frame flags and is the form used for the top-bar text buttons.
        // buildPayinPanel calls buildFramedButton directly when one side must stay unframed.
        return buildFramedButton( text, width, height, true, true );
    }
    
    /**
     * Builds a button from one image file that all four variants share. In each variant the
     * ImageDescriptor gets setTiling( 1, 4 ) and the ImageDescriptor2 gets setRepeat( 0, n ),
     * where n is the variant index from 0 to 3, so the same file serves all four slots. The
     * default hit shape is the polygon (5,10), (270,10), (270,70), (5,70), a rectangle 265 wide
     * and 60 high. buildSettingsPanel sets its own polygon on the returned button afterwards.
     */
    private final ButtonContainerDescriptor buildImageStrip( final String text, final String filename )
    {
        // Every variant has bold Verdana text at size 150 with a white border of 1. The first is
        // drawn at 80 percent alpha, the third uses insets (3, 8, 2, 5) instead of (1, 8, 0, 5),
        // and the fourth switches from gray to RGB 255,255,150. Each child container calls
        // setEnabled2( true ).
        return ButtonContainerDescriptor.create()
            .setImages( ImageArrayDescriptor.create()
                .setImageAt( 0, LayoutKind.ZERO )
                .setImageAt( 1, LayoutKind.ONE )
                .setImageAt( 2, LayoutKind.TWO )
                .setImageAt( 3, LayoutKind.THREE )
            )
            .setShape( PolygonDescriptor.create().setPoints( new int[]
            { 5, 10, 270, 10, 270, 70, 5, 70 } ) )
            .addChild2( ContainerDescriptor.create().setEnabled2( true )
                .addChild( ImageDescriptor2.create()
                    .setImage( ImageDescriptor.create()
                        .setFileName( filename ).setTiling( 1, 4 ) )
                    .setRepeat( 0, 0 )
                )
                .addChild( TextAreaDescriptor.create()
                    .setText( text )
                    .setInsets( 1, 8, 0, 5 )
                    .setAlignment( HAlign.CENTER )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                            .setSize( 150 ) )
                    .setColor( ColorDescriptor.create().setGray() )
                    .setBorder( 1, ColorDescriptor.create().setWhite() )
                    .setAlpha( AlphaDescriptor.create().setAlphaPercent( 80 ) )
                )
            )
            .addChild2( ContainerDescriptor.create().setEnabled2( true )
                .addChild( ImageDescriptor2.create()
                    .setImage( ImageDescriptor.create()
                        .setFileName( filename ).setTiling( 1, 4 ) )
                    .setRepeat( 0, 1 )
                )
                .addChild( TextAreaDescriptor.create()
                    .setText( text )
                    .setInsets( 1, 8, 0, 5 )
                    .setAlignment( HAlign.CENTER )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                            .setSize( 150 ) )
                    .setColor( ColorDescriptor.create().setGray() )
                    .setBorder( 1, ColorDescriptor.create().setWhite() )
                )
            )
            .addChild2( ContainerDescriptor.create().setEnabled2( true )
                .addChild( ImageDescriptor2.create()
                    .setImage( ImageDescriptor.create()
                        .setFileName( filename ).setTiling( 1, 4 ) )
                    .setRepeat( 0, 2 )
                )
                .addChild( TextAreaDescriptor.create()
                    .setText( text )
                    .setInsets( 3, 8, 2, 5 )
                    .setAlignment( HAlign.CENTER )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                            .setSize( 150 ) )
                    .setColor( ColorDescriptor.create().setGray() )
                    .setBorder( 1, ColorDescriptor.create().setWhite() )
                )
            )
            .addChild2( ContainerDescriptor.create().setEnabled2( true )
                .addChild( ImageDescriptor2.create()
                    .setImage( ImageDescriptor.create()
                        .setFileName( filename ).setTiling( 1, 4 ) )
                    .setRepeat( 0, 3 )
                )
                .addChild( TextAreaDescriptor.create()
                    .setText( text )
                    .setInsets( 1, 8, 0, 5 )
                    .setAlignment( HAlign.CENTER )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                            .setSize( 150 ) )
                    .setColor( ColorDescriptor.create().setRgbComponents( 255, 255,
                            150 ) )
                    .setBorder( 1, ColorDescriptor.create().setWhite() )
                )
            );
    }
    
    /**
     * Uses the same four-variant pattern as buildImageStrip, but the image is always
     * b_payinboxbutton.png and no shape is set here. Both callers in buildPayinPanel add the
     * polygon (10,10) to (199,62), a rectangle 189 wide and 52 high, after the call.
     */
    private final ButtonContainerDescriptor buildPayinBoxButtons( final String text )
    {
        // The text insets are 5 on every side except in the third variant, which uses (6, 4, 6,
        // 4). The first variant's text is at 80 percent alpha and the fourth is RGB 255,255,150,
        // as in buildImageStrip. The setRepeat( 0, n ) second argument again matches the variant
        // index, from 0 to 3.
        return ButtonContainerDescriptor.create()
            .setImages( ImageArrayDescriptor.create()
                .setImageAt( 0, LayoutKind.ZERO )
                .setImageAt( 1, LayoutKind.ONE )
                .setImageAt( 2, LayoutKind.TWO )
                .setImageAt( 3, LayoutKind.THREE )
            )
            .addChild2( ContainerDescriptor.create().setEnabled2( true )
                .addChild( ImageDescriptor2.create()
                    .setImage( ImageDescriptor.create()
                            .setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_payinboxbutton.png" )
                            .setTiling( 1, 4 ) )
                        .setRepeat( 0, 0 )
                )
                .addChild( TextAreaDescriptor.create()
                    .setText( text )
                    .setInsets( 5, 5, 5, 5 )
                    .setAlignment( HAlign.CENTER )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                        .setBold().setSize( 150 ) )
                    .setColor( ColorDescriptor.create().setGray() )
                    .setBorder( 1, ColorDescriptor.create().setWhite() )
                    .setAlpha( AlphaDescriptor.create().setAlphaPercent( 80 ) )
                )
            )
            .addChild2( ContainerDescriptor.create().setEnabled2( true )
                .addChild( ImageDescriptor2.create()
                    .setImage( ImageDescriptor.create()
                                .setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_payinboxbutton.png" )
                                .setTiling( 1, 4 ) )
                        .setRepeat( 0, 1 )
                )
                .addChild( TextAreaDescriptor.create()
                    .setText( text )
                    .setInsets( 5, 5, 5, 5 )
                    .setAlignment( HAlign.CENTER )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                            .setBold().setSize( 150 ) )
                    .setColor( ColorDescriptor.create().setGray() )
                    .setBorder( 1, ColorDescriptor.create().setWhite() )
                )
            )
            .addChild2( ContainerDescriptor.create().setEnabled2( true )
                .addChild( ImageDescriptor2.create()
                    .setImage( ImageDescriptor.create()
                        .setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_payinboxbutton.png" )
                        .setTiling( 1, 4 ) )
                    .setRepeat( 0, 2 )
                )
                .addChild( TextAreaDescriptor.create()
                    .setText( text )
                    .setInsets( 6, 4, 6, 4 )
                    .setAlignment( HAlign.CENTER )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                        .setBold().setSize( 150 ) )
                        .setColor( ColorDescriptor.create().setGray() )
                        .setBorder( 1, ColorDescriptor.create().setWhite() )
                )
            )
            .addChild2( ContainerDescriptor.create().setEnabled2( true )
                .addChild( ImageDescriptor2.create()
                    .setImage( ImageDescriptor.create()
                        .setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_payinboxbutton.png" )
                        .setTiling( 1, 4 ) )
                        .setRepeat( 0, 3 )
                )
                .addChild( TextAreaDescriptor.create()
                    .setText( text )
                    .setInsets( 5, 5, 5, 5 )
                    .setAlignment( HAlign.CENTER )
                    .setVerticalAlignment( VAlign.CENTER )
                    .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                         .setBold().setSize( 150 ) )
                         .setColor( ColorDescriptor.create().setRgbComponents( 255, 255, 150 ) )
                         .setBorder( 1, ColorDescriptor.create().setWhite() )
                )
            );
    }

    /**
     * Builds the limit dialog that offers only a continue button. It sits on layer
     * REALITY_CHECK_DIALOG, uses the slot_casino_limit.png background, and its body text has id
     * LIMIT_CONTINUE_TEXT and starts as an empty string, with one bold Verdana font at size 200,
     * left- and top-aligned. The continue strip from buildImageStrip is placed with setSize3( 183,
     * 300 ) on layer CONTINUE_BUTTON.
     */
    public ContainerDescriptor buildLimitContinueDialog()
    {
        // left and top feed setSize2 only. Every builder here that declares them, the five
        // 646-wide dialogs, passes the same 317 and 280.
        final int left = 317;
        final int top = 280;
        
        // The title-bar child is an empty ButtonContainerDescriptor with setSize3( 0, 0 ),
        // setOffset5( 646, 35 ), layer DIALOG_TITLE_BAR, tag Integer 1 and setCentered; every
        // dialog in this class tags it 1, while buildPayinPanel and buildSettingsPanel tag theirs
        // 2. The text area's setSize6( 0, 35 ) and setPosition2( 646, 245 ) put its arguments
        // right after that 35.
        return ContainerDescriptor.create().setLayer( LobbyContext.REALITY_CHECK_DIALOG )
            .setSize2( left, top ).setOffset2( 646, 400 )
            .addChild( ImageDescriptor2.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/slot_casino_limit.png" ) )
            .addChild( ButtonContainerDescriptor.create().setSize3( 0, 0 ).setOffset5( 646, 35 ).setLayer( LobbyContext.DIALOG_TITLE_BAR ).setTag( new Integer( 1 ) ).setCentered() )
            .addChild( TextAreaDescriptor.create()
                .setSize6( 0, 35 ).setPosition2( 646, 245 )
                .setInsets( 35, 35, 25, 0 )
                .setAlignment( HAlign.LEFT )
                .setVerticalAlignment( VAlign.TOP )
                .setText( "" )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 200 ) )
                .setColor( getDefaultTint() ).setBorder( 1, ColorDescriptor.create().setWhite() )
                .setId( LobbyContext.LIMIT_CONTINUE_TEXT )
            )
            .addChild( buildImageStrip( "${alttext_realitycheckcontinue}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" )
            .setLayer( LobbyContext.CONTINUE_BUTTON ).setSize3( 183, 300 ) );
    }

    /**
     * Uses the same frame as buildLimitContinueDialog but on layer LIMIT_DIALOG, with both a
     * continue and a stop button from buildImageStrip. The body is a DynamicTextAreaDescriptor
     * identified by setLayer( LIMIT_TEXT ) rather than setId. It gets five bold Verdana fonts in
     * falling size 200, 185, 180, 175 and 170 instead of one font, and its text starts empty.
     */
    public ContainerDescriptor buildLimitChoiceDialog()
    {
        final int left = 317;
        final int top = 280;
        
        // setBounds is called twice on the text area, first with ( 0, 35 ) and then with ( 646,
        // 245 ). These are the same numbers that the TextAreaDescriptor version passes to setSize6
        // and setPosition2, and setMargins( 35, 35, 25, 0 ) likewise matches its setInsets. The
        // outline is set through setOutline here, where the plain text areas use setBorder.
        return ContainerDescriptor.create().setLayer( LobbyContext.LIMIT_DIALOG )
            .setSize2( left, top ).setOffset2( 646, 400 )
            .addChild( ImageDescriptor2.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/slot_casino_limit.png" ) )
            .addChild( ButtonContainerDescriptor.create().setSize3( 0, 0 ).setOffset5( 646, 35 ).setLayer( LobbyContext.DIALOG_TITLE_BAR ).setTag( new Integer( 1 ) ).setCentered() )
            .addChild( DynamicTextAreaDescriptor.create().setLayer( LobbyContext.LIMIT_TEXT )
                .setBounds( 0, 35 ).setBounds( 646, 245 )
                .setMargins( 35, 35, 25, 0 )
                .setHorizontalAlign( HAlign.LEFT )
                .setVerticalAlign( VAlign.TOP )
                .setText( "" )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 200 ) )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 185 ) )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 180 ) )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 175 ) )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 170 ) )
                .setColor( getDefaultTint() ).setOutline( 1, ColorDescriptor.create().setWhite() )
            )
            .addChild( buildImageStrip( "${alttext_limitcontinuebutton}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" )
                .setLayer( LobbyContext.CONTINUE_BUTTON ).setSize3( 183, 300 ) )
            .addChild( buildImageStrip( "${alttext_limitstopbutton}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" )
                .setLayer( LobbyContext.STOP_BUTTON ).setSize3( 183, 300 ) )
        ;
    }

    /**
     * Builds a banner with a white frame made of two colour areas. The white one is 466 by 66 at
     * (117, 32), and the gray one, added after it, is 460 by 60 at (120, 35). Since 117 + 3 = 120
     * and 466 - 2 * 3 = 460, a 3-pixel band of white remains on each side. The text area, id
     * BANNER_TEXT, gets no text here and draws bold Verdana at size 310, gray, with setBorder( 3,
     * white ).
     */
    public ContainerDescriptor buildInfoBanner()
    {
        // The root comes from SimpleImageDescriptor rather than ContainerDescriptor. It sets only
        // setOffset2( 700, 130 ) and a layer, with no setSize2, and the text area gets no size or
        // position of its own.
        return SimpleImageDescriptor.create().setLayer( LobbyContext.INFO_BANNER ).setOffset2( 700, 130 )
            .addChild( ColorAreaDescriptor.create().setSize( 466, 66 ).setPosition( 117, 32 ).setColor( ColorDescriptor.create().setWhite() ) )
            .addChild( ColorAreaDescriptor.create().setSize( 460, 60 ).setPosition( 120, 35 ).setColor( ColorDescriptor.create().setGray() ) )
            .addChild( TextAreaDescriptor.create().setId( LobbyContext.BANNER_TEXT ).setAlignment( HAlign.CENTER ).setVerticalAlignment( VAlign.CENTER ).setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 310 ) ).setColor( ColorDescriptor.create().setGray() ).setBorder( 3, ColorDescriptor.create().setWhite() ) );
    }

    /**
     * Returns false in this layout. attach therefore skips loading the player icon and the player
     * bar, and buildLobbyRoot passes null in the player-icon slot. A subclass that returns true
     * gets both built.
     */
    public boolean hasPlayerBar()
    {
        return false;
    }
    
    /**
     * Returns null, so by default attach loads no overlay. When an override returns a descriptor,
     * attach calls this method twice for its own block, once to test for null and once to load.
     */
    public ButtonDescriptor createOverlay()
    {
        return null;
    }
    
    /**
     * Delegates to createOverlay. A subclass that overrides only createOverlay has that overlay
     * loaded twice by attach, once through each method; override this method as well to give the
     * fallback a different tree or null.
     */
    public ButtonDescriptor createFallbackOverlay()
    {
        return createOverlay();
    }
    
    /**
     * Builds a full-width dialog on layer LIMIT_DIALOG: the limit image forced to 1280 by 720 with
     * setOverrideSize, a title bar with setOffset5( width, 65 ), and one left-aligned, vertically
     * centred text in bold Verdana at size 400. Its text is the ${maximumwinreached} key rather
     * than an empty string, and it carries id LIMIT_TEXT. The only button is the stop strip at
     * setSize3( 500, 575 ).
     */
    public ContainerDescriptor buildMaxWinDialog()
    {
        // width is shared by setOffset2, the image override, the title bar and the text area's
        // setPosition2, so changing it here changes all four together.
        final int width = 1280;
        // top is passed to setSize2 with an x of 0. It is 115 here, against 280 in the smaller
        // dialogs.
        final int top = 115;
        
        return ContainerDescriptor.create().setLayer( LobbyContext.LIMIT_DIALOG )
            .setSize2( 0, top ).setOffset2( width, 720 )
            .addChild( ImageDescriptor2.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/slot_casino_limit.png" )
                .setOverrideSize( width, 720 ) )
            .addChild( ButtonContainerDescriptor.create().setSize3( 0, 0 ).setOffset5( width, 65 ).setLayer( LobbyContext.DIALOG_TITLE_BAR ).setTag( new Integer( 1 ) ).setCentered() )
            .addChild( TextAreaDescriptor.create()
                .setSize6( 0, 65 ).setPosition2( width, 435 )
                .setInsets( 150, 150, 25, 25 )
                .setAlignment( HAlign.LEFT )
                .setVerticalAlignment( VAlign.CENTER )
                .setText( "${maximumwinreached}" )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 400 ) )
                .setColor( getDefaultTint() ).setBorder( 1, ColorDescriptor.create().setWhite() )
                .setId( LobbyContext.LIMIT_TEXT )
            )
            .addChild( buildImageStrip( "${alttext_limitstopbutton}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" )
                .setLayer( LobbyContext.STOP_BUTTON ).setSize3( 500, 575 ) )
        ;
    }
    
    /**
     * Built like buildLimitChoiceDialog, with the same five falling font sizes, but the text is
     * the ${responsiblegaminginfo} key and is set before setBounds. The second setBounds height is
     * 255 instead of 245. The two buttons are continue at setSize3( 33, 305 ) and more-info, on
     * layer MORE_INFO_BUTTON, at ( 333, 305 ): 300 apart, with the same second argument.
     */
    public ContainerDescriptor buildResponsibleGamingDialog()
    {
        final int left = 317;
        final int top = 280;
        
        return ContainerDescriptor.create().setLayer( LobbyContext.LIMIT_DIALOG )
            .setSize2( left, top ).setOffset2( 646, 400 )
            .addChild( ImageDescriptor2.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/slot_casino_limit.png" ) )
            .addChild( ButtonContainerDescriptor.create().setSize3( 0, 0 ).setOffset5( 646, 35 ).setLayer( LobbyContext.DIALOG_TITLE_BAR ).setTag( new Integer( 1 ) ).setCentered() )
            .addChild( DynamicTextAreaDescriptor.create().setLayer( LobbyContext.LIMIT_TEXT )
                .setText( "${responsiblegaminginfo}" )
                .setBounds( 0, 35 ).setBounds( 646, 255 )
                .setMargins( 35, 35, 25, 0 )
                .setHorizontalAlign( HAlign.LEFT )
                .setVerticalAlign( VAlign.TOP )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 200 ) )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 185 ) )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 180 ) )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 175 ) )
                .addFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 170 ) )
                .setColor( getDefaultTint() )
                .setOutline( 1, ColorDescriptor.create().setWhite() )
            )
            .addChild( buildImageStrip( "${alttext_limitcontinuebutton}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" )
                .setLayer( LobbyContext.CONTINUE_BUTTON )
                .setSize3( 33, 305 ) )
            .addChild( buildImageStrip( "${moreinfo}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" )
                .setLayer( LobbyContext.MORE_INFO_BUTTON )
                .setSize3( 333, 305 ) )
        ;
    }
    
    /**
     * Returns null, so attach loads nothing for it. An override that returns a tree is called
     * twice by attach, once for the null check and once for the load.
     */
    public ContainerDescriptor buildExtraLayer()
    {
        return null;
    }

    /**
     * Returns null for this layout; it is public and non-final like the other hooks.
     */
    public ContainerDescriptor buildBottomLayer()
    {
        return null;
    }
    
    /**
     * Gray colour used for the body text of every dialog, the pay-in description, the settings
     * headings and the status lines. Each builder calls this method while building, so an override
     * recolours all of them.
     */
    protected ColorDescriptor getDefaultTint()
    {
        return ColorDescriptor.create().setGray();
    }
    
    /**
     * Yellow colour for the value texts: PAYIN_PRIMARY_TEXT, PAYIN_SECONDARY_TEXT and the three
     * settings value texts. The yellow backgrounds and the message-bar text call setYellow
     * directly, so an override here does not change them.
     */
    protected ColorDescriptor getAltTint()
    {
        return ColorDescriptor.create().setYellow();
    }
    
    /**
     * Builds an icon button whose four variants all draw the same image file. The first is wrapped
     * in a container whose setBorder gets TransformDescriptor.setUniform( 90 ), with the image at
     * alpha 220. The third and fourth are wrapped in containers with setAll( 90, 0, 110, 0, 90, 0
     * ) and setAll( 110, 0, 110, 0, 60, 0 ), and only the third container also gets setSize2( 0, 1
     * ). The label key, position and layer are left to the callers.
     */
    public final ButtonContainerDescriptor buildIconButton(
        final String filename )
    {
        // The second variant is passed to addChild2 as a bare ImageDescriptor2, not wrapped in a
        // ContainerDescriptor, so it has no transform, no setEnabled2 and no alpha setting.
        return ButtonContainerDescriptor.create()
                .setImages( ImageArrayDescriptor.create()
                    .setImageAt( 0, LayoutKind.ZERO )
                    .setImageAt( 1, LayoutKind.ONE )
                    .setImageAt( 2, LayoutKind.TWO )
                    .setImageAt( 3, LayoutKind.THREE )
                )
                .addChild2( ContainerDescriptor.create()
                    .setEnabled2( true )
                    .setBorder( TransformDescriptor.create().setUniform( 90 ) )
                    .addChild( ImageDescriptor2.create().setImageFile( filename ).setAlpha( AlphaDescriptor.create().setAlpha( 220 ) ) ) )
                .addChild2( ImageDescriptor2.create().setImageFile( filename ) )
                .addChild2( ContainerDescriptor.create()
                        .setSize2( 0, 1 )
                        .setEnabled2( true )
                        .setBorder( TransformDescriptor.create().setAll( 90, 0, 110, 0,  90, 0 ) )
                        .addChild( ImageDescriptor2.create().setImageFile( filename ) ) )
                .addChild2( ContainerDescriptor.create()
                        .setEnabled2( true )
                        .setBorder( TransformDescriptor.create().setAll( 110, 0, 110, 0,  60, 0 ) )
                        .addChild( ImageDescriptor2.create().setImageFile( filename ) ) )
            ;
    }
    
    /**
     * The fullscreen and windowed buttons share setSize3( 1005, 3 ). Each on/off pair below also
     * shares one position (940 for sound, 910 for music, 970 for aspect), so the two members of a
     * pair differ only in image, label key and layer.
     */
    public ButtonContainerDescriptor buildFullscreenButton()
    {
        return buildIconButton( "/com/rennonex/casinolobbymanager/client/res/casino/makefullscreen.png" )
            .setLabelKey( "${tip_fullscreen}" ).setSize3( 1005, 3 ).setLayer( LobbyContext.FULLSCREEN_BUTTON );
    }
    
    /**
     * Same position as buildFullscreenButton; they are told apart by layer WINDOWED_BUTTON and the
     * makewindow.png image.
     */
    public ButtonContainerDescriptor buildWindowedButton()
    {
        return buildIconButton( "/com/rennonex/casinolobbymanager/client/res/casino/makewindow.png" )
                .setLabelKey( "${tip_windowed}" ).setSize3( 1005, 3 ).setLayer( LobbyContext.WINDOWED_BUTTON );
    }
    
    /**
     * The sound pair sits at 940, 30 to the right of the music pair at 910 and 30 to the left of
     * the aspect pair at 970.
     */
    public ButtonContainerDescriptor buildSoundOnButton()
    {
        return buildIconButton( "/com/rennonex/casinolobbymanager/client/res/casino/sound_on.png" )
                .setLabelKey( "${tip_soundon}" ).setSize3( 940, 3 ).setLayer( LobbyContext.SOUND_ON_BUTTON );
    }
    
    /**
     * Shares the position of buildSoundOnButton and differs only in image, label key and layer
     * SOUND_OFF_BUTTON.
     */
    public ButtonContainerDescriptor buildSoundOffButton()
    {
        return buildIconButton( "/com/rennonex/casinolobbymanager/client/res/casino/sound_off.png" )
                .setLabelKey( "${tip_soundoff}" ).setSize3( 940, 3 ).setLayer( LobbyContext.SOUND_OFF_BUTTON );
    }
    
    /**
     * The music pair at 910 is the leftmost of the icon buttons.
     */
    public ButtonContainerDescriptor buildMusicOnButton()
    {
        return buildIconButton( "/com/rennonex/casinolobbymanager/client/res/casino/music_on.png" )
                .setLabelKey( "${tip_musicon}" ).setSize3( 910, 3 ).setLayer( LobbyContext.MUSIC_ON_BUTTON );
    }
    
    /**
     * Shares the position of buildMusicOnButton and differs only in image, label key and layer
     * MUSIC_OFF_BUTTON.
     */
    public ButtonContainerDescriptor buildMusicOffButton()
    {
        return buildIconButton( "/com/rennonex/casinolobbymanager/client/res/casino/music_off.png" )
                .setLabelKey( "${tip_musicoff}" ).setSize3( 910, 3 ).setLayer( LobbyContext.MUSIC_OFF_BUTTON );
    }
    
    /**
     * The aspect pair at 970 is 35 to the left of the fullscreen pair at 1005.
     */
    public ButtonContainerDescriptor buildWideAspectButton()
    {
        return buildIconButton( "/com/rennonex/casinolobbymanager/client/res/casino/width.png" )
                .setLabelKey( "${tip_wideaspect}" ).setSize3( 970, 3 ).setLayer( LobbyContext.WIDE_ASPECT_BUTTON );
    }
    
    /**
     * Shares the position of buildWideAspectButton and differs only in image, label key and layer
     * NORMAL_ASPECT_BUTTON.
     */
    public ButtonContainerDescriptor buildNormalAspectButton()
    {
        return buildIconButton( "/com/rennonex/casinolobbymanager/client/res/casino/width_no.png" )
                .setLabelKey( "${tip_normalaspect}" ).setSize3( 970, 3 ).setLayer( LobbyContext.NORMAL_ASPECT_BUTTON );
    }
    
    /**
     * The top-bar text buttons are framed on both sides, 30 high, on row 0. Account is 121 wide at
     * x 0, pay-in is 120 wide at 120, help is 121 wide at 1040, and leave-table is 120 wide at
     * 1160, which ends at 1160 + 120 = 1280.
     */
    public ButtonContainerDescriptor buildAccountButton()
    {
        return buildLabelButton( "${alttext_lobby_account}", 121, 30 )
            .setSize3( 0, 0 ).setLayer( LobbyContext.ACCOUNT_BUTTON );
    }
    
    /**
     * Help takes the same 121 width as account and sits just to the left of leave-table.
     */
    public ButtonContainerDescriptor buildHelpButton()
    {
        return buildLabelButton( "${alttext_lobby_help}", 121, 30 )
            .setSize3( 1040, 0 ).setLayer( LobbyContext.HELP_BUTTON );
    }
    
    /**
     * Leave-table's right edge, 1160 + 120 = 1280, is the same value as width in
     * buildMaxWinDialog. buildPayinPanel reuses the same ${alttext_leavecasinotable} key for a
     * 140-wide variant.
     */
    public ButtonContainerDescriptor buildLeaveTableButton()
    {
        return buildLabelButton( "${alttext_leavecasinotable}", 120, 30 )
            .setSize3( 1160, 0 ).setLayer( LobbyContext.LEAVE_TABLE_BUTTON );
    }
    
    /**
     * Placed at x 120, after the account button. The pay-in panel itself is built by
     * buildPayinPanel, which attach loads as a separate tree.
     */
    public ButtonContainerDescriptor buildPayinButton()
    {
        return buildLabelButton( "${alttext_openpayindialog}", 120, 30 )
            .setSize3( 120, 0 ).setLayer( LobbyContext.PAYIN_BUTTON );
    }

    
    /**
     * Starts with empty text under id BALANCE_LABEL. Its first setSize6 argument, 830, is 40 less
     * than the clock label's 870, and both use row 3.
     */
    public TextAreaDescriptor buildBalanceLabel()
    {
        return TextAreaDescriptor.create().setId( LobbyContext.BALANCE_LABEL ).setText( "" ).setSize6( 830, 3 )
            .setPosition2( 70, 30 )
            .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                    .setSize( 120 ) )
            .setColor( ColorDescriptor.create().setGray() )
            .setBorder( 1, ColorDescriptor.create().setWhite() )
            .setAlignment( HAlign.LEFT )
            .setVerticalAlignment( VAlign.TOP )
            .setEnabled2( true )
            .setInsets( 0, 0, 0, 0 );
    }

    /**
     * Styled like the balance label apart from the id CLOCK_LABEL, setSize6( 870, 3 ) and
     * setPosition2( 100, 30 ).
     */
    public TextAreaDescriptor buildClockLabel()
    {
        return TextAreaDescriptor.create().setId( LobbyContext.CLOCK_LABEL ).setText( "" ).setSize6( 870, 3 )
            .setPosition2( 100, 30 )
            .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                    .setSize( 120 ) )
            .setColor( ColorDescriptor.create().setGray() )
            .setBorder( 1, ColorDescriptor.create().setWhite() )
            .setAlignment( HAlign.LEFT )
            .setVerticalAlignment( VAlign.TOP )
            .setEnabled2( true )
            .setInsets( 0, 0, 0, 0 );
    }
    
    /**
     * Left-aligned and sharing setPosition2( 200, 25 ) and row 1 with the subtitle. The two differ
     * in the first setSize6 argument, 250 against 540, and in alignment.
     */
    public TextAreaDescriptor buildTitleLabel()
    {
        return TextAreaDescriptor.create().setId( LobbyContext.TITLE_LABEL ).setText( "" ).setSize6( 250, 1 )
            .setPosition2( 200, 25 )
            .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                    .setSize( 120 ) )
            .setColor( ColorDescriptor.create().setGray() )
            .setBorder( 1, ColorDescriptor.create().setWhite() )
            .setAlignment( HAlign.LEFT )
            .setVerticalAlignment( VAlign.TOP )
            .setEnabled2( true )
            .setInsets( 0, 0, 0, 0 );
    }
    
    /**
     * Centred rather than left-aligned; otherwise styled like the title label.
     */
    public TextAreaDescriptor buildSubtitleLabel()
    {
        return TextAreaDescriptor.create().setId( LobbyContext.SUBTITLE_LABEL ).setText( "" ).setSize6( 540, 1 )
            .setPosition2( 200, 25 )
            .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold()
                    .setSize( 120 ) )
            .setColor( ColorDescriptor.create().setGray() )
            .setBorder( 1, ColorDescriptor.create().setWhite() )
            .setAlignment( HAlign.CENTER )
            .setVerticalAlignment( VAlign.TOP )
            .setEnabled2( true )
            .setInsets( 0, 0, 0, 0 );
    }
    
    /**
     * Unlike the other labels, this one has no setId key, uses Arial and is not hidden. attach
     * loads it on its own rather than through the lobby root.
     */
    public TextAreaDescriptor buildStatusLabel()
    {
        // Unlike the top-bar labels, it also has no setBorder call, so its gray text gets no white
        // outline.
        return TextAreaDescriptor.create().setText( "" )
            .setSize6( 530, 835 ).setPosition2( 400, 25 )
            .setFont( FontDescriptor.create().setFont( FontFace.ARIAL ).setBold()
                    .setSize( 120 ) )
            .setColor( ColorDescriptor.create().setGray() )
            .setAlignment( HAlign.LEFT )
            .setVerticalAlignment( VAlign.TOP )
            .setInsets( 0, 0, 0, 0 );
    }
    
    /**
     * Builds three status lines in a container with setSize2( 1334, 30 ) and setEnabled2( true).
     * The lines have ids STATUS_LINE_TOP, STATUS_LINE_MIDDLE and STATUS_LINE_BOTTOM.
     */
    public ContainerDescriptor buildStatusLines()
    {
        // All three lines start empty, are right-aligned in bold Verdana at size 70 in the default
        // tint, and share setPosition2( 200, 20 ). Their second setSize6 argument steps 0, 15, 30,
        // in even steps of 15.
        return ContainerDescriptor.create().setSize2( 1334, 30 ).setEnabled2( true )
            .addChild( TextAreaDescriptor.create().setId( LobbyContext.STATUS_LINE_TOP ).setText( "" )
                .setSize6( 0, 0 ).setPosition2( 200, 20 )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                        .setBold().setSize( 70 ) )
                .setColor( getDefaultTint() )
                .setBorder( 1, ColorDescriptor.create().setWhite() )
                .setAlignment( HAlign.RIGHT )
                .setVerticalAlignment( VAlign.TOP )
                .setEnabled2( true )
                .setInsets( 0, 0, 0, 0 ) )
            .addChild( TextAreaDescriptor.create().setId( LobbyContext.STATUS_LINE_MIDDLE ).setText( "" ).setSize6( 0, 15 )
                .setPosition2( 200, 20 )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                    .setBold().setSize( 70 ) )
                .setColor( getDefaultTint() )
                .setBorder( 1, ColorDescriptor.create().setWhite() )
                .setAlignment( HAlign.RIGHT )
                .setVerticalAlignment( VAlign.TOP )
                .setEnabled2( true )
                .setInsets( 0, 0, 0, 0 ) )
            .addChild( TextAreaDescriptor.create().setId( LobbyContext.STATUS_LINE_BOTTOM ).setText( "" ).setSize6( 0, 30 )
                .setPosition2( 200, 20 )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                    .setBold().setSize( 70 ) )
                .setColor( getDefaultTint() )
                .setBorder( 1, ColorDescriptor.create().setWhite() )
                .setAlignment( HAlign.RIGHT )
                .setVerticalAlignment( VAlign.TOP )
                .setEnabled2( true )
            .setInsets( 0, 0, 0, 0 ) );
    }
    
    /**
     * Icon button at setSize3( 30, 30 ) on layer PLAYER_BUTTON. Both buildLobbyRoot and attach
     * build it only when hasPlayerBar returns true, so with this class's false neither builds it.
     */
    public ButtonContainerDescriptor buildPlayerIcon()
    {
        return buildIconButton( "/com/rennonex/casinolobbymanager/client/res/casino/player.png" )
            .setSize3( 30, 30 ).setLayer( LobbyContext.PLAYER_BUTTON );
    }
    
    /**
     * Builds the playback bar on a player_back.png image. Rewind is at (24, 17), play at (72, 17),
     * forward at (234, 17) and exit at (234, 65), all placed through setOffset4, with a
     * REPLAY_SLIDER progress bar 202 wide at (23, 86). These buttons are keyed with setOrder,
     * where the rest of the class uses setLayer or setId.
     */
    public ContainerDescriptor buildPlayerBar()
    {
        // The two time labels share setSize6( 107, 18 ) and setPosition2( 115, 37 ), so they fill
        // the same box. PLAYER_TIME_LABEL_LEFT is top-aligned with 2 in its third inset, and
        // PLAYER_TIME_LABEL_RIGHT is bottom-aligned with 2 in its fourth. Both start empty.
        return ContainerDescriptor.create().setLayer( LobbyContext.PLAYER_BAR )
            .setSize2( 625, 10 )
            .addChild( ImageDescriptor2.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/player_back.png" ) )
            .addChild( ButtonDescriptor.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/b_rew.png" )
                .setOrder( LobbyContext.REWIND_BUTTON )
                .setOffset4( 24, 17 ) )
            .addChild( ButtonDescriptor.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/b_forward.png" )
                .setOrder( LobbyContext.FORWARD_BUTTON )
                .setOffset4( 234, 17 ) )
            .addChild( ButtonDescriptor.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/b_play.png" )
                .setOrder( LobbyContext.PLAY_BUTTON )
                .setOffset4( 72, 17 ) )
            .addChild( ButtonDescriptor.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/b_player_exit.png" )
                .setOrder( LobbyContext.PLAYER_EXIT_BUTTON )
                .setOffset4( 234, 65 ) )
            .addChild( ProgressBarDescriptor.create()
                .setImage( ImageDescriptor.create()
                    .setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_replayslider.png" ) )
                .setId( LobbyContext.REPLAY_SLIDER )
                .setPosition( 23, 86 )
                .setWidth( 202 ) )
            .addChild( TextAreaDescriptor.create().setId( LobbyContext.PLAYER_TIME_LABEL_LEFT ).setText( "" ).setSize6( 107, 18 )
                .setPosition2( 115, 37 )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                    .setBold().setSize( 100 ) )
                .setColor( ColorDescriptor.create().setGray() )
                .setInsets( 0, 0, 2, 0 )
                .setAlignment( HAlign.CENTER )
                .setVerticalAlignment( VAlign.TOP ) )
            .addChild( TextAreaDescriptor.create().setId( LobbyContext.PLAYER_TIME_LABEL_RIGHT )
                .setText( "" ).setSize6( 107, 18 )
                .setPosition2( 115, 37 )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                    .setBold().setSize( 100 ) )
                .setColor( ColorDescriptor.create().setGray() )
                .setInsets( 0, 0, 0, 2 )
                .setAlignment( HAlign.CENTER )
                .setVerticalAlignment( VAlign.BOTTOM )

        );
    }
    
    /**
     * Returns true for this layout; it is public and non-final, so a subclass can change it.
     */
    public boolean isVisibleByDefault()
    {
        return true;
    }
    
    /**
     * Builds the pay-in panel on layer PAYIN_PANEL. A white BACKGROUND_SHADE colour area at alpha
     * 32 comes first. After it comes a ReflowContainerDescriptor whose setFillPaint and
     * setStrokePaint take HAlign.CENTER and VAlign.CENTER, holding the panel with setOffset2( 646,
     * 400 ) and setSize2( 0, 270 ). The panel has the payin.png background, a title bar tagged 2
     * and the ${payindescriptiontext} description in the default tint.
     */
    public ContainerDescriptor buildPayinPanel()
    {
        // The slider track image sits at (160, 182), and the PAYIN_SLIDER, ranging 0 to 10 and 318
        // wide, sits at (166, 190), 6 right of and 8 below the track. The primary and secondary
        // texts share setSize6( 0, 240 ) and setPosition2( 646, 100 ) and start empty in the
        // alternate tint. The close and leave-table buttons share setSize3( 503, 3 ) and are
        // framed on the left only. The account button at ( 3, 3 ) is framed on the right only, so
        // its strip lands at x 140 - 1 = 139. Both box buttons share ( 225, 300 ) and the 189 by
        // 52 polygon.
        return ContainerDescriptor.create().setLayer( LobbyContext.PAYIN_PANEL )
            .addChild( ColorAreaDescriptor.create()
                .setLayer( LobbyContext.BACKGROUND_SHADE )
                .setColor( ColorDescriptor.create().setWhite() )
                .setColorIndex( AlphaDescriptor.create().setAlpha( 32 ) ) )
            .addChild( ReflowContainerDescriptor
                    .create().setFillPaint( HAlign.CENTER ).setStrokePaint( VAlign.CENTER )
                .addChild(
                    ContainerDescriptor.create().setOffset2( 646, 400 ).setSize2( 0, 270 )
                    .addChild( ContainerDescriptor.create()
                        .addChild( ImageDescriptor2.create()
                            .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/payin.png" ) )
                        .addChild( ButtonContainerDescriptor.create().setSize3( 0, 0 ).setOffset5( 646, 35 ).setLayer( LobbyContext.DIALOG_TITLE_BAR ).setTag( new Integer( 2 ) ).setCentered() ) )
                    .addChild( ContainerDescriptor.create()
                        .addChild( TextAreaDescriptor.create()
                            .setSize6( 0, 0 ).setPosition2( 646, 188 )
                            .setText( "${payindescriptiontext}" )
                            .setAlignment( HAlign.CENTER )
                            .setVerticalAlignment( VAlign.CENTER )
                            .setInsets( 50, 50, 15, 10 )
                            .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 180 ) )
                            .setColor( getDefaultTint() ).setBorder( 1, ColorDescriptor.create().setWhite() )
                            .setId( LobbyContext.PAYIN_DESCRIPTION_TEXT ) )
                        .addChild( ImageDescriptor2.create()
                            .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/slider.png" ).setPosition( 160, 182 ) )
                        .addChild( ProgressBarDescriptor.create()
                            .setPosition( 166, 190 )
                            .setId( LobbyContext.PAYIN_SLIDER )
                            .setWidth( 318 )
                            .setMinValue( 0 )
                            .setMaxValue( 10 )
                            .setImage( ImageDescriptor.create().setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_slider.png" ) ) )
                        .addChild( TextAreaDescriptor.create().setId( LobbyContext.PAYIN_PRIMARY_TEXT ).setText( "" ).setSize6( 0, 240 )
                            .setPosition2( 646, 100 )
                            .setInsets( 0, 0, 0, 0 )
                            .setAlignment( HAlign.CENTER )
                            .setVerticalAlignment( VAlign.TOP )
                            .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                        .setBold().setSize( 180 ) )
                            .setColor( getAltTint() )
                            .setBorder( 1, ColorDescriptor.create().setWhite() ) )
                        .addChild( TextAreaDescriptor.create().setId( LobbyContext.PAYIN_SECONDARY_TEXT ).setText( "" ).setSize6( 0, 240 )
                            .setPosition2( 646, 100 )
                            .setInsets( 0, 0, 0, 0 )
                            .setAlignment( HAlign.CENTER )
                            .setVerticalAlignment( VAlign.TOP )
                            .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                        .setBold().setSize( 180 ) )
                            .setColor( getAltTint() )
                            .setBorder( 1, ColorDescriptor.create().setWhite() ) )
                        .addChild( buildFramedButton( "${alttext_closepayindialog}", 140, 33, true, false ).setSize3( 503, 3 ).setLayer( LobbyContext.CLOSE_PAYIN_BUTTON ) )
                        .addChild( buildFramedButton( "${alttext_leavecasinotable}", 140, 33, true, false ).setSize3( 503, 3 ).setLayer( LobbyContext.PAYIN_LEAVE_TABLE_BUTTON ) )
                        .addChild( buildFramedButton( "${alttext_lobby_account}", 140, 33, false, true ).setSize3( 3, 3 ).setLayer( LobbyContext.PAYIN_ACCOUNT_BUTTON ) )
                        .addChild( buildPayinBoxButtons( "${alttext_buytickets}" ).setSize3( 225, 300 ).setShape( PolygonDescriptor.create().setPoints( new int[] { 10, 10, 199, 10, 199, 62, 10, 62 } ) ).setLayer( LobbyContext.BUY_TICKETS_BUTTON ) )
                        .addChild( buildPayinBoxButtons( "${alttext_lobby_account}" ).setSize3( 225, 300 ).setShape( PolygonDescriptor.create().setPoints( new int[] { 10, 10, 199, 10, 199, 62, 10, 62 } ) ).setLayer( LobbyContext.PAYIN_BOX_ACCOUNT_BUTTON ) )
                    ) ) );
    }
    
    /**
     * Builds the settings panel with the same shade-plus-reflow structure as buildPayinPanel, on
     * layer SETTINGS_PANEL. The inner panel uses setOffset2( 756, 1014 ) and setSize2( 0, 750 ),
     * with a sessionsettingsback.png background and a title bar tagged 2 at setOffset5( 750, 100
     * ). It holds three rows (session timeout, reality-check interval and block period). Each row
     * has a ${...} heading, a slider background image, a slider ranging 0 to 10 and 315 wide, and
     * an empty value text in the alternate tint.
     */
    public ContainerDescriptor buildSettingsPanel()
    {
        // The rows repeat every 240. The slider backgrounds sit at y 190, 430 and 670, and the
        // sliders at y 231, 471 and 711, each 41 below and 48 to the right of its background (148
        // to 196). The headings use second setSize6 arguments 50, 290 and 530, and the values 280,
        // 520 and 760. A new row continues the same step. The OK strip at setSize3( 225, 830 )
        // gets the polygon (10,10) to (270,62) after buildImageStrip has set its own.
        return ContainerDescriptor.create().setLayer( LobbyContext.SETTINGS_PANEL )
            .addChild( ColorAreaDescriptor.create()
                .setLayer( LobbyContext.BACKGROUND_SHADE )
                .setColor( ColorDescriptor.create().setWhite() )
                .setColorIndex( AlphaDescriptor.create().setAlpha( 32 ) ) )
            .addChild( ReflowContainerDescriptor.create().setFillPaint( HAlign.CENTER ).setStrokePaint( VAlign.CENTER )
                .addChild(
                    ContainerDescriptor.create().setOffset2( 756, 1014 ).setSize2( 0, 750 )
                    .addChild( ContainerDescriptor.create()
                        .addChild( ImageDescriptor2.create()
                            .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/sessionsettingsback.png" ) )
                        .addChild( ButtonContainerDescriptor.create().setSize3( 0, 0 ).setOffset5( 750, 100 ).setLayer( LobbyContext.DIALOG_TITLE_BAR ).setTag( new Integer( 2 ) ).setCentered() ) )
                    .addChild( TextAreaDescriptor.create()
                        .setId( LobbyContext.SESSION_TIMEOUT_TEXT ).setSize6( 31, 50 ).setPosition2( 646, 188 )
                        .setText( "${sessiontimeouttext}" )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.CENTER )
                        .setInsets( 50, 50, 15, 10 )
                        .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                .setBold().setSize( 180 ) )
                        .setColor( getDefaultTint() )
                        .setBorder( 1, ColorDescriptor.create().setWhite() ) )
                    .addChild( ImageDescriptor2.create()
                        .setPosition( 148, 190 )
                        .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/settingssliderback.png" ) )
                    .addChild( ProgressBarDescriptor.create()
                        .setId( LobbyContext.SESSION_TIMEOUT_SLIDER )
                        .setPosition( 196, 231 )
                        .setWidth( 315 )
                        .setMinValue( 0 )
                        .setMaxValue( 10 )
                        .setImage( ImageDescriptor.create().setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_slider.png" ) ) )
                    .addChild( TextAreaDescriptor.create().setId( LobbyContext.SESSION_TIMEOUT_VALUE ).setSize6( 31, 280 )
                        .setPosition2( 646, 100 )
                        .setText( "" )
                        .setInsets( 0, 0, 0, 0 )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.TOP )
                        .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                        .setBold().setSize( 180 ) )
                        .setColor( getAltTint() )
                        .setBorder( 1, ColorDescriptor.create().setWhite() ) )
                    .addChild( TextAreaDescriptor.create().setId( LobbyContext.REALITY_CHECK_INTERVAL_TEXT ).setSize6( 31, 290 )
                        .setPosition2( 646, 188 )
                        .setText( "${realitycheckintervaltext}" )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.CENTER )
                        .setInsets( 50, 50, 15, 10 )
                        .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                .setBold().setSize( 180 ) )
                        .setColor( getDefaultTint() )
                        .setBorder( 1, ColorDescriptor.create().setWhite() ) )
                    .addChild( ImageDescriptor2.create()
                        .setPosition( 148, 430 )
                        .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/settingssliderback.png" ) )
                    .addChild( ProgressBarDescriptor.create()
                        .setId( LobbyContext.REALITY_CHECK_INTERVAL_SLIDER )
                        .setPosition( 196, 471 )
                        .setWidth( 315 )
                        .setMinValue( 0 )
                        .setMaxValue( 10 )
                        .setImage( ImageDescriptor.create().setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_slider.png" ) ) )
                    .addChild( TextAreaDescriptor.create().setId( LobbyContext.REALITY_CHECK_INTERVAL_VALUE ).setSize6( 31, 520 )
                        .setPosition2( 646, 100 )
                        .setText( "" )
                        .setInsets( 0, 0, 0, 0 )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.TOP )
                        .setFont( FontDescriptor.create()
                                .setFont( FontFace.VERDANA )
                                .setBold()
                                .setSize( 180 ) )
                        .setColor( getAltTint() )
                        .setBorder( 1, ColorDescriptor.create().setWhite() ) )
                    .addChild( TextAreaDescriptor.create().setId( LobbyContext.BLOCK_PERIOD_TEXT ).setSize6( 31, 530 )
                        .setPosition2( 646, 188 )
                        .setText( "${rgblockperiodtext}" )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.CENTER )
                        .setInsets( 50, 50, 15, 10 )
                        .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                .setBold().setSize( 180 ) )
                        .setColor( getDefaultTint() )
                        .setBorder( 1, ColorDescriptor.create().setWhite() ) )
                    .addChild( ImageDescriptor2.create()
                        .setPosition( 148, 670 )
                        .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/settingssliderback.png" ) )
                    .addChild( ProgressBarDescriptor.create()
                        .setId( LobbyContext.BLOCK_PERIOD_SLIDER )
                        .setPosition( 196, 711 )
                        .setWidth( 315 )
                        .setMinValue( 0 )
                        .setMaxValue( 10 )
                        .setImage( ImageDescriptor.create().setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_slider.png" ) ) )
                    .addChild( TextAreaDescriptor.create().setId( LobbyContext.BLOCK_PERIOD_VALUE ).setSize6( 37, 760 )
                        .setPosition2( 646, 100 )
                        .setText( "" )
                        .setInsets( 0, 0, 0, 0 )
                        .setAlignment( HAlign.CENTER )
                        .setVerticalAlignment( VAlign.TOP )
                        .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                                        .setBold().setSize( 180 ) )
                        .setColor( getAltTint() )
                        .setBorder( 1, ColorDescriptor.create().setWhite() ) )
                    .addChild( buildImageStrip( "${dialog_ok}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" ).setLayer( LobbyContext.SETTINGS_OK_BUTTON ).setSize3( 225, 830 ).setShape( PolygonDescriptor.create().setPoints( new int[] { 10, 10, 270, 10, 270, 62, 10, 62 } ) ) )
                ) );
    }

    /**
     * Builds a message bar in a container with setSize2( 184, 425 ) and setOffset2( 900, 50 ). Its
     * background is a LabelDescriptor, id MESSAGE_BACKGROUND, with a white top colour at 70
     * percent alpha and a gray bottom colour at 90 percent. On top is an empty, centred, yellow
     * message text in bold Verdana at size 200, id MESSAGE_TEXT. The text colour is set directly
     * rather than through getAltTint.
     */
    public ContainerDescriptor buildMessageBar()
    {
        return ContainerDescriptor.create().setSize2( 184, 425 ).setOffset2( 900, 50 )
            .addChild( LabelDescriptor.create()
                .setId( LobbyContext.MESSAGE_BACKGROUND )
                .setOffsetX( 1 )
                .setTopColor( ColorDescriptor.create().setWhite() )
                .setBottomColor( ColorDescriptor.create().setGray() )
                .setTopAlpha( AlphaDescriptor.create().setAlphaPercent( 70 ) )
                .setBottomAlpha( AlphaDescriptor.create().setAlphaPercent( 90 ) ) )
            .addChild( TextAreaDescriptor.create().setId( LobbyContext.MESSAGE_TEXT )
                .setVerticalAlignment( VAlign.CENTER ).setAlignment( HAlign.CENTER )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA )
                        .setBold().setSize( 200 ) )
                .setColor( ColorDescriptor.create().setYellow() )
                .setText( "" ) );
    }
    
    /**
     * A larger reality-check dialog that uses slot_casino_limit_large.png and setOffset2( 646, 450
     * ) instead of 400. Its REALITY_CHECK_TEXT body sits above a REALITY_CHECK_DETAILS_TEXT whose
     * third inset is 120 instead of 25. The continue and stop strips sit at setSize3( 33, 335 )
     * and ( 333, 335 ), followed by a checkbox and its ${realitycheckmessage3} text with insets
     * (73, 73, 298, 0).
     */
    public ContainerDescriptor buildLargeRealityCheckDialog()
    {
        final int left = 317;
        final int top = 280;
        
        // The checkbox's first setSize3 argument is 580 when host is set and isRtl returns true,
        // and 35 otherwise. With host still null, the && short-circuits before isRtl is called,
        // which gives 35. The checkbox has only two variants, from b_checkbox.png with setTiling(
        // 1, 2 ) and setRepeat( 0, 0 ) and ( 0, 1 ). The details text calls setFont three times,
        // with sizes 200, 180 and 160.
        return ContainerDescriptor.create().setLayer( LobbyContext.REALITY_CHECK_DIALOG )
            .setSize2( left, top ).setOffset2( 646, 450 )
            .addChild( ImageDescriptor2.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/slot_casino_limit_large.png" ) )
            .addChild( ButtonContainerDescriptor.create().setSize3( 0, 0 ).setOffset5( 646, 35 ).setLayer( LobbyContext.DIALOG_TITLE_BAR ).setTag( new Integer( 1 ) ).setCentered() )
            .addChild( TextAreaDescriptor.create()
                .setSize6( 0, 35 ).setPosition2( 646, 245 )
                .setInsets( 35, 35, 25, 0 )
                .setAlignment( HAlign.LEFT )
                .setVerticalAlignment( VAlign.TOP )
                .setText( "" )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 200 ) )
                .setColor( getDefaultTint() ).setBorder( 1, ColorDescriptor.create().setWhite() )
                .setId( LobbyContext.REALITY_CHECK_TEXT )
            )
            .addChild( TextAreaDescriptor.create()
                .setSize6( 0, 35 ).setPosition2( 646, 245 )
                .setInsets( 35, 35, 120, 0 )
                .setAlignment( HAlign.LEFT )
                .setVerticalAlignment( VAlign.TOP )
                .setText( "" )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 200 ) )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 180 ) )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 160 ) )
                .setColor( getDefaultTint() ).setBorder( 1, ColorDescriptor.create().setWhite() )
                .setId( LobbyContext.REALITY_CHECK_DETAILS_TEXT )
            )
            .addChild( buildImageStrip( "${alttext_realitycheckcontinue}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" )
                .setLayer( LobbyContext.CONTINUE_BUTTON ).setSize3( 33, 335 ) )
            .addChild( buildImageStrip( "${alttext_realitycheckstop}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" )
                .setLayer( LobbyContext.STOP_BUTTON ).setSize3( 333, 335 ) )
            .addChild( ButtonContainerDescriptor.create().setLayer( LobbyContext.CHECKBOX_BUTTON ).setSize3( host != null && host.isRtl() ? 580 : 35, 295 ).setOffset5( 42, 38 )
                .addChild2( ImageDescriptor2.create().setImage( ImageDescriptor.create().setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_checkbox.png" ).setTiling( 1, 2 ) ).setRepeat( 0, 0 ) )
                .addChild2( ImageDescriptor2.create().setImage( ImageDescriptor.create().setFileName( "/com/rennonex/casinolobbymanager/client/res/casino/b_checkbox.png" ).setTiling( 1, 2 ) ).setRepeat( 0, 1 ) )
            )
            .addChild( TextAreaDescriptor.create()
                .setId( LobbyContext.REALITY_CHECK_CHECKBOX_TEXT )
                .setSize6( 0, 0 ).setPosition2( 646, 400 )
                .setInsets( 73, 73, 298, 0 )
                .setText( "${realitycheckmessage3}" )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 150 ) )
                .setColor( getDefaultTint() ).setBorder( 1, ColorDescriptor.create().setWhite() )
                .setAlignment( HAlign.LEFT )
                .setVerticalAlignment( VAlign.TOP )
            )
        ;
    }
    
    /**
     * Has the same frame and the same REALITY_CHECK_TEXT and REALITY_CHECK_DETAILS_TEXT areas as
     * buildLargeRealityCheckDialog, but uses the regular slot_casino_limit.png at setOffset2( 646,
     * 400 ). It gives the details text a single font at size 200 and has no checkbox, and its only
     * button is the stop strip at setSize3( 183, 300 ).
     */
    public ContainerDescriptor buildLimitStopDialog()
    {
        final int left = 317;
        final int top = 280;
        
        return ContainerDescriptor.create().setLayer( LobbyContext.REALITY_CHECK_DIALOG )
            .setSize2( left, top ).setOffset2( 646, 400 )
            .addChild( ImageDescriptor2.create()
                .setImageFile( "/com/rennonex/casinolobbymanager/client/res/casino/slot_casino_limit.png" ) )
            .addChild( ButtonContainerDescriptor.create().setSize3( 0, 0 ).setOffset5( 646, 35 ).setLayer( LobbyContext.DIALOG_TITLE_BAR ).setTag( new Integer( 1 ) ).setCentered() )
            .addChild( TextAreaDescriptor.create()
                .setSize6( 0, 35 ).setPosition2( 646, 245 )
                .setInsets( 35, 35, 25, 0 )
                .setAlignment( HAlign.LEFT )
                .setVerticalAlignment( VAlign.TOP )
                .setText( "" )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 200 ) )
                .setColor( getDefaultTint() ).setBorder( 1, ColorDescriptor.create().setWhite() )
                .setId( LobbyContext.REALITY_CHECK_TEXT )
            )
            .addChild( TextAreaDescriptor.create()
                .setSize6( 0, 35 ).setPosition2( 646, 245 )
                .setInsets( 35, 35, 120, 0 )
                .setAlignment( HAlign.LEFT )
                .setVerticalAlignment( VAlign.TOP )
                .setText( "" )
                .setFont( FontDescriptor.create().setFont( FontFace.VERDANA ).setBold().setSize( 200 ) )
                .setColor( getDefaultTint() ).setBorder( 1, ColorDescriptor.create().setWhite() )
                .setId( LobbyContext.REALITY_CHECK_DETAILS_TEXT )

            )
            .addChild( buildImageStrip( "${alttext_realitycheckstop}", "/com/rennonex/casinolobbymanager/client/res/casino/b_dialog.png" )
                .setLayer( LobbyContext.STOP_BUTTON ).setSize3( 183, 300 ) );
    }

    /**
     * Stores host, then builds and loads each top-level part into it in this order: the lobby
     * root, the status label, the player icon and player bar when hasPlayerBar is true, the pay-in
     * panel, the message bar, the large reality-check dialog, the limit-continue and limit-choice
     * dialogs, the info banner and the settings panel. Last come the overlay, the fallback overlay
     * and the extra layer, each only when non-null. Every part is built at the moment it is
     * loaded, so subclass overrides of the build methods take effect here.
     */
    public void attach(
        final PlaybackContext host )
    {
        // Must run before any builder: buildLargeRealityCheckDialog reads host to place its
        // checkbox, and with host still null it would choose 35 whatever the host's direction.
        this.host = host;

        // buildLobbyRoot is called twice, once for this null check and once for the load. An
        // override that returns null skips the root and with it every top-bar button and label.
        if ( buildLobbyRoot() != null )
        {
            buildLobbyRoot().load( host );
        }
        buildStatusLabel().load( host );
        // With hasPlayerBar true, the player icon is loaded here as its own tree and is also built
        // as a child inside buildLobbyRoot under the same condition.
        if ( hasPlayerBar() )
        {
            buildPlayerIcon().load( host );
            buildPlayerBar().load( host );
        }
        // The parts from here through the settings panel load unconditionally; none of their
        // builders can be skipped by a hook.
        buildPayinPanel().load( host );
        buildMessageBar().load( host );
        // The one builder in this class that reads host, which the first line of attach has
        // already set.
        buildLargeRealityCheckDialog().load( host );
        buildLimitContinueDialog().load( host );
        buildLimitChoiceDialog().load( host );
        buildInfoBanner().load( host );
        buildSettingsPanel().load( host );
        
        // Checked and loaded through separate calls, so createOverlay runs twice here and twice
        // more through createFallbackOverlay below. With the default null, both blocks are
        // skipped.
        if ( createOverlay() != null )
        {
            createOverlay().load( host );
        }
        if ( createFallbackOverlay() != null )
        {
            createFallbackOverlay().load( host );
        }
        
        // Loaded last, with the same double call as the other optional parts; the default null
        // skips it.
        if ( buildExtraLayer() != null )
        {
            buildExtraLayer().load( host );
        }
        
    }
    
    /**
     * Collects the top-bar parts into one DecoratedPanelBuilder on layer LOBBY_ROOT: the eight
     * icon buttons, the four text buttons, the player icon or null, and the balance, clock, title
     * and subtitle labels. Each child brings its own position from its builder, so reordering
     * these calls does not move anything on the screen. The status label and the status lines are
     * not part of this root.
     */
    public ContainerDescriptor buildLobbyRoot()
    {
        // When hasPlayerBar is false, the ternary hands null straight to addChild. A subclass that
        // returns true gets the icon here and also a separate copy loaded by attach.
        return DecoratedPanelBuilder.create().setLayer( LobbyContext.LOBBY_ROOT )
            .addChild( buildFullscreenButton() )
            .addChild( buildAccountButton() )
            .addChild( buildHelpButton() )
            .addChild( buildLeaveTableButton() )
            .addChild( buildMusicOffButton() )
            .addChild( buildMusicOnButton() )
            .addChild( buildNormalAspectButton() )
            .addChild( buildPayinButton() )
            .addChild( buildSoundOffButton() )
            .addChild( buildSoundOnButton() )
            .addChild( buildWideAspectButton() )
            .addChild( buildWindowedButton() )
            .addChild( hasPlayerBar() ? buildPlayerIcon() : null )
            .addChild( buildBalanceLabel() )
            .addChild( buildClockLabel() )
            .addChild( buildTitleLabel() )
            .addChild( buildSubtitleLabel() )
            ;
    }

}
