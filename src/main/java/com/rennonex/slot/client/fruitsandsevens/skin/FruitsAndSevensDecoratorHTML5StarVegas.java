/*
 * Adapts the HTML5 layout when the starvegas option is allowed. It lifts the footer to y 715,
 * moves the jackpot highlight group to (953, 775), and replaces the newsflash with one that uses
 * the HTML5 background.
 */
package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 *
 *         StarVegas adaptations for Fruits 'n Sevens
 */
public class FruitsAndSevensDecoratorHTML5StarVegas extends PassThroughSkin {

	public FruitsAndSevensDecoratorHTML5StarVegas(int index) {
		super(index);
	}

	@Override
	public ContainerDescriptor a  (ContainerDescriptor dflt, HandlerChain skin)
	{
		dflt = dflt.addBuildable(StarVegasSlotDecorator.footerId, PositionDescriptor.create()
				.setY(725-10));
		dflt = dflt.addBuildable(GameView.componentIdHighlightGroup, PositionDescriptor.create()
				.setX(953)
				.setY(775));
		// Bounds 517 and position 418 differ from the plain HTML5 and clock variants, which use
		// 460/620 and 445/485 for the same component id.
		dflt = dflt.addChild (GameView.componentIdTwenty, DynamicTextAreaDescriptor.create ()
				.setLayer (GameView.componentIdTwenty)
				.setBounds(517, 725)
				.setPosition (418, 110)
				.setChild(ImageDescriptor2.create()
						.setImageFile("game/jackpot_newsflash_bg_html5.jpg")));
		
		return dflt;
	}
}
