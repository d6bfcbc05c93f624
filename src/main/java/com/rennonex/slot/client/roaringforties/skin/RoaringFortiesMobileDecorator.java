/*
 * Restyles the paytable for mobile. It strips the outline from paytable entries and fills them
 * white. Through the ids shared with RoaringFortiesDecorator, it selects overlay and bar items and
 * resets the info table, header and paytable text styles. It is added when "mobilepaytable" parses
 * to 1 or "mobile" is allowed.
 */
package com.rennonex.slot.client.roaringforties.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

public class RoaringFortiesMobileDecorator extends PassThroughSkin
{
	
		
	@Override
	public PaytableEntry a(PaytableEntry entry, HandlerChain decorator)
	{ 
		// Edits the incoming entry rather than building a new one, so the origin and fonts from
		// earlier decorators stay and only the outline and fill change.
		return entry.setThickness(0,ColorDescriptor.create().setWhite())
					.setFill(ColorDescriptor.create().setWhite());
					
		
	}
	

	
	
@Override
	public Descriptor2 k(Descriptor2 win, HandlerChain decorator)
	{
		// Casts without a check, so a descriptor that is not a PaytableDescriptor throws
		// ClassCastException. The info table moves to (892, 430) with bounds 170×160 in white. The
		// header and paytable ids get a zero-width border and a bold Verdana font of size 330.
		return ((PaytableDescriptor) win)
					//   INFO TABLE
					.selectItem(RoaringFortiesDecorator.topOverlayId)
					.selectItem(RoaringFortiesDecorator.bottomOverlayId)
					.selectItem(RoaringFortiesDecorator.logoOverlayId)
					.selectItem(RoaringFortiesDecorator.sideOverlayId)
					.selectItem(RoaringFortiesDecorator.gambleButtonId)
					.selectItem(RoaringFortiesDecorator.topBarId)
					.selectItem(RoaringFortiesDecorator.bottomBarId)
					.setItemAt(RoaringFortiesDecorator.infoTableId, (Applicable) DynamicTextAreaDescriptor.create().setOutline(0, ColorDescriptor.create().setWhite()).setColor(ColorDescriptor.create().setWhite()).setBounds(170, 160).setPosition(892, 430))
					.setItemAt(RoaringFortiesDecorator.infoHeaderId, (Applicable) TextAreaDescriptor.create().setBorder(0, ColorDescriptor.create().setRgbComponents(0x4a,0x1e,0x18)).setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(330)))
					.setItemAt(RoaringFortiesDecorator.infoPaytableId, (Applicable) TextAreaDescriptor.create().setBorder(0, ColorDescriptor.create().setRgbComponents(0x4a,0x1e,0x18)).setFont2(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(330)))
					;
	}
	
	
}
