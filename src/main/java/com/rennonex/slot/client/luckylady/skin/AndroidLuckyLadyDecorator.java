/*
 * Replaces the paytable item at LuckyLadyDecorator's lady text id with a bold Georgia text area,
 * coloured yellow and outlined in white.
 */
package com.rennonex.slot.client.luckylady.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class AndroidLuckyLadyDecorator extends PassThroughSkin {
    @Override
    public Descriptor2 k(Descriptor2 descriptor, HandlerChain chain) {
    	// The cast requires the incoming descriptor to be a PaytableDescriptor. The three fonts
    	// are added largest first, at sizes 140, 130 and 120, and whatever setItemAt returns is
    	// passed back as the result.
    	return ((PaytableDescriptor)descriptor).setItemAt(LuckyLadyDecorator.ladyTextId,(Applicable) DynamicTextAreaDescriptor.create().addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 140 ) ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 130 ) ).addFont( FontDescriptor.create().setFont( FontFace.GEORGIA ).setBold().setSize( 120 ) ).setOutline( 1, ColorDescriptor.create().setWhite() ).setColor( ColorDescriptor.create().setYellow()) );
    }
}
