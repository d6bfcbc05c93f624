package com.rennonex.slot.client.skin;

import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.LayoutKind;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageArrayDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.ReflowContainerDescriptor;

/**
 * Restyles the paytable into pages with an exit button.
 */
public class DecoratorPaytableSwipe extends PassThroughSkin
{

	public DecoratorPaytableSwipe ()
	{
		super ();
	}

	public DecoratorPaytableSwipe (int depth)
	{
		super (depth);
	}

	/**
	 * Builds a four-state button whose states are tiles of the given image.
	 */
	private ButtonContainerDescriptor buildPaytablePages (ImageDescriptor buttonImage)
	{
		// The caller tiles the exit image 1 by 4, and setRepeat (0, 0) to (0, 3) pick those four
		// tiles as the four button states. Changing the tiling needs matching repeat indices here.
		// All four layout kinds map to image index 0.
		return ButtonContainerDescriptor.create ().setImages
			((ImageArrayDescriptor.create ()).setImageAt (0, LayoutKind.ZERO).setImageAt (0, LayoutKind.ONE).setImageAt (0, LayoutKind.TWO).setImageAt (0, LayoutKind.THREE)).addChild2 (ImageDescriptor2.create ().setImage (buttonImage).setRepeat (0, 0)).addChild2 (ImageDescriptor2.create ().setImage (buttonImage).setRepeat (0, 1)).addChild2 (ImageDescriptor2.create ().setImage (buttonImage).setRepeat (0, 2)).addChild2 (ImageDescriptor2.create ().setImage (buttonImage).setRepeat (0, 3));
	}

	/**
	 * Restyles a paytable descriptor; any other descriptor is returned unchanged.
	 *
	 * @param descriptor - the descriptor to decorate
	 * @param image - the image binding
	 * @return the decorated descriptor (or `descriptor` as is)
	 */
	@Override
	public Descriptor2 k (Descriptor2 descriptor, HandlerChain image)
	{
		// Only a PaytableDescriptor is restyled. Any other descriptor, null included, fails
		// instanceof and is returned as is. The exit button sits in a reflow container aligned
		// top-right and is offset by 88, 86.
		if (descriptor instanceof PaytableDescriptor)
			return ((PaytableDescriptor) descriptor).setPadding (4).setRowLimit (600).setFontSource (ImageDescriptor.create ().setFileName ("/com/rennonex/casinolobbymanager/client/res/onebutton/paytable_page.png")).setFontSize (663).addDescriptor (ContainerDescriptor.create ().setLayer (PayTable.TYPE_MIN_BET).addChildAt (ButtonContainerDescriptor.create ().setLayer (PayTable.TYPE_JACKPOT)).addChildAt ((ReflowContainerDescriptor.create ()).setId (PayTable.TYPE_LIMIT).setFillPaint (HAlign.RIGHT).setStrokePaint (VAlign.TOP).addChild3 (buildPaytablePages (ImageDescriptor.create ().setFileName ("/com/rennonex/casinolobbymanager/client/res/onebutton/b_paytable_exit.png").setTiling (1, 4)).setLayer (PayTable.TYPE_ROUND).setOffset5 (88, 86))));
		else
			return descriptor;
	}
}
