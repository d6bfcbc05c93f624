/*
 * Rearranges the HTML5 layout to make room for a clock. Both clock positions move to y 736, and
 * the jackpot highlight group moves to (953, 775). The newsflash gets its own bounds and the HTML5
 * background, and the game background changes to a separate image.
 */
package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.DecoratorHTML5Clock;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Clock display at bottom of the screen
 *
 */
public class FruitsAndSevensDecoratorHTML5ClockVisible extends PassThroughSkin
{

	public FruitsAndSevensDecoratorHTML5ClockVisible (int index)
	{
		super (index);
	}

	@Override
	public ContainerDescriptor a  (ContainerDescriptor dflt, HandlerChain skin)
	{
		// Each addBuildable result replaces dflt, so the three position changes and the newsflash
		// entry build on one another in this order.
		dflt = dflt.addBuildable(DecoratorHTML5Clock.clockPosLeft, PositionDescriptor.create()
				.setY(735+1));
		dflt = dflt.addBuildable(DecoratorHTML5Clock.clockPosRight, PositionDescriptor.create()
				.setY(735+1));
		dflt = dflt.addBuildable(GameView.componentIdHighlightGroup, PositionDescriptor.create()
				.setX(953)
				.setY(775));

		dflt = dflt.addChild (GameView.componentIdTwenty, DynamicTextAreaDescriptor.create ()
				.setLayer (GameView.componentIdTwenty)
				.setBounds(445, 725)
				.setPosition (485, 110)
				.setChild(ImageDescriptor2.create()
						.setImageFile("game/jackpot_newsflash_bg_html5.jpg")));
		return dflt;
	}

	@Override
	public Descriptor2 a  (Descriptor2 dflt, HandlerChain skin)
	{
		// The incoming background is ignored, and the new image is anchored at the origin.
		return ImageDescriptor2.create()
				.setImageFile("game/game_mobile_sg.jpg")
				.setPosition(0, 0);
	}


}
