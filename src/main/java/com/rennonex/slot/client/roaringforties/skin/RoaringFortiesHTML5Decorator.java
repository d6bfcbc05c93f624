/*
 * Restyles the game for HTML5 or improved readability, layered after RoaringFortiesDecorator. It
 * changes the reel spin end, uses larger paytable fonts, sets plain bold white Verdana text,
 * simplifies the gamble screen and right-aligns the paytable win text. Some overrides edit the
 * descriptor passed in; the paytable entry and text-area styles are rebuilt from scratch.
 */
package com.rennonex.slot.client.roaringforties.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;

public class RoaringFortiesHTML5Decorator extends PassThroughSkin
{
	
	
	@Override
	public ReelViewBuilder a(ReelViewBuilder reelView, HandlerChain decorator)
	{
		// Keeps everything else on the incoming reel view and replaces only the spin end, with 150
		// where the base decorator uses 185.
		return reelView.
			setSpinWithEnd("count.mp3",22, 150,200);
	}
	
	@Override
	public PaytableEntry a(PaytableEntry entry, HandlerChain decorator)
	{ 
		// A fresh entry, not a copy of the incoming one, so the base shadow is dropped. The fonts
		// are larger than the base (180 down to 150), with size 35 and an outline thickness of 2.
		return PaytableEntry.create().setOrigin(170, 110)
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(180))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(170))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(160))
				.addSymbol(FontDescriptor.create().setFont(FontFace.ARIAL).setBold().setSize(150))
				.setFill(ColorDescriptor.create().setGray())
				.setFont(HAlign.CENTER)
				.setStyle(VAlign.CENTER)
				.setSize(35)
				.setThickness(2,ColorDescriptor.create().setWhite())
				.setFill(ColorDescriptor.create().setYellow());
				
	}
	
	@Override
	public DynamicTextAreaDescriptor b(DynamicTextAreaDescriptor descriptor, HandlerChain decorator)
	{ 
		// Four bold, non-italic Verdana fonts from 148 down to 124, white, with no outline or
		// shadow set.
		return DynamicTextAreaDescriptor.create().setHorizontalAlign(HAlign.CENTER).setVerticalAlign(VAlign.CENTER).addFont(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(148)).addFont(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(132)).addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(124)).setColor(ColorDescriptor.create().setWhite());
	}
	@Override
	public Descriptor2 g(Descriptor2 gamble, HandlerChain decorator)
	{ 
		// Only a red-black gamble is changed: the gamble image is skipped and the default-mode
		// text gets two white Verdana fonts, 160 and 140. Other descriptors pass through.
		if (gamble instanceof GambleRedBlackDescriptor)
		{
						
			((GambleRedBlackDescriptor)gamble).
				skipGambleImage(null)
				.addDescriptorAt(AbstractComponent.DEFAULT_MODE, (Applicable) DynamicTextAreaDescriptor.create().setOutline(0, ColorDescriptor.create().setWhite()).addFont(
						FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(160)).addFont(
								FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(140)).setColor(ColorDescriptor.create().setWhite()));
			
		}
		return gamble;
	}
	@Override
	public Descriptor2 k(Descriptor2 info, HandlerChain decorator)
	{ 
		// The info descriptor is cast without a check, so anything other than a PaytableDescriptor
		// throws ClassCastException. The TYPE_WIN item is replaced with single-line, right-aligned
		// currency text at (540, 50) with bounds 680×660.
		return ((PaytableDescriptor) info).setDescriptorAt(PayTable.TYPE_WIN, (Descriptor2) decorator.buildSmallDynamicText().setLayer(PayTable.TYPE_WIN).addFont(
				FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(170)).addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(150)).setHorizontalAlign(HAlign.RIGHT).setVerticalAlign(VAlign.CENTER).setPosition(540, 50)
				.setBounds(680, 660).setMultiline(false).setText("${infotable_currency}"));
	}	

	

}
