package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.ui.descriptor.AlphaDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.LabelDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;

/**
 * Overrides only passThrough5 for containers; every other hook keeps PassThroughRule's behaviour.
 */
public class PanelLayoutSkin extends PassThroughRule {
	public PanelLayoutSkin (int i) {
		super (i);
	}

	/**
	 * Adds the label and text children to the incoming container without changing its size or
	 * offset. setId takes LABEL_KEY, the same constant used as the child key. The text border
	 * is 0 wide.
	 */
	@Override
	public ContainerDescriptor passThrough5 (ContainerDescriptor ad, LobbyContext lc) {
		return ad.addChild (LobbyContext.DIALOG_TITLE_BAR, LabelDescriptor.create ()
				.setId (LobbyContext.DIALOG_TITLE_BAR)
				.setOffsetX (1)
				.setTopColor (ColorDescriptor.create ().setWhite ())
				.setBottomColor (ColorDescriptor.create ().setGray ())
				.setTopAlpha (AlphaDescriptor.create ().setAlphaPercent (40))
				.setBottomAlpha (AlphaDescriptor.create ().setAlphaPercent (50)))
			.addChild (LobbyContext.LIMIT_TEXT, (Descriptor2) TextAreaDescriptor.create ()
				.setAlpha2 (AlphaDescriptor.create ().setAlpha (255))
				.setBorder (0, ColorDescriptor.create ().setWhite ()));
	}
}
