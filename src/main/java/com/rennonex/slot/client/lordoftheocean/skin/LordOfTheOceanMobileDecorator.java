/*
 * Mobile skin with three overrides. The background override builds a container holding the main
 * game image inside a uniform transform border, plus eight bar images placed relative to the
 * chain's reels Y. The gamble background is replaced by a single image. The paytable bonus item is
 * replaced by a container of two images. The first two overrides ignore what they receive, while
 * the paytable one casts and edits its input.
 */
package com.rennonex.slot.client.lordoftheocean.skin;

import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.TransformDescriptor;

public class LordOfTheOceanMobileDecorator extends PassThroughSkin
{
	/**
	 * Every bar's y comes from handlers.getReelsY(). With reels at y 100, the four middle bars sit
	 * at y 93 at x 390, 634, 878 and 1122, which are 244 apart. The top bar is at (159, 82), the
	 * bottom bar at (159, 765), and the left and right bars at x 151 and 1365 with y 82. Each bar
	 * takes its id from the base decorator's text id constants.
	 */
	@Override
	public Descriptor2 b(Descriptor2 bg, HandlerChain handlers)
	{
		return ContainerDescriptor
				.create()
				.addChildAt(
						ContainerDescriptor
								.create()
								.setBorder(TransformDescriptor.create().setUniform(130))
								.addChildAt(
										ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/game.jpg")))
				.addChildAt(
						ImageDescriptor2.create().setId(LordOfTheOceanDecorator.TEXT_ID_A)
								.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/mobile/feature_middle_bar.jpg")
								.setPosition(390, handlers.getReelsY() - 7))
				.addChildAt(
						ImageDescriptor2.create().setId(LordOfTheOceanDecorator.TEXT_ID_B)
								.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/mobile/feature_middle_bar.jpg")
								.setPosition(634, handlers.getReelsY() - 7))
				.addChildAt(
						ImageDescriptor2.create().setId(LordOfTheOceanDecorator.TEXT_ID_C)
								.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/mobile/feature_middle_bar.jpg")
								.setPosition(878, handlers.getReelsY() - 7))
				.addChildAt(
						ImageDescriptor2.create().setId(LordOfTheOceanDecorator.TEXT_ID_D)
								.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/mobile/feature_middle_bar.jpg")
								.setPosition(1122, handlers.getReelsY() - 7))
				.addChildAt(
						ImageDescriptor2.create().setId(LordOfTheOceanDecorator.TEXT_ID_E)
								.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/mobile/feature_top_bar.jpg")
								.setPosition(159, handlers.getReelsY() - 18))
				.addChildAt(
						ImageDescriptor2.create().setId(LordOfTheOceanDecorator.TEXT_ID_F)
								.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/mobile/feature_bottom_bar.jpg")
								.setPosition(159, handlers.getReelsY() + 665))
				.addChildAt(
						ImageDescriptor2.create().setId(LordOfTheOceanDecorator.TEXT_ID_G)
								.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/mobile/feature_left_bar.jpg")
								.setPosition(151, handlers.getReelsY() - 18))
				.addChildAt(
						ImageDescriptor2.create().setId(LordOfTheOceanDecorator.TEXT_ID_H)
								.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/mobile/feature_right_bar.jpg")
								.setPosition(1365, handlers.getReelsY() - 18));
	}

	/**
	 * Discards the incoming descriptor and returns only the gamble image.
	 */
	@Override
	public Descriptor2 g(Descriptor2 bg, HandlerChain handlers)
	{
		return ImageDescriptor2.create().setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/gamble.jpg");
	}

	/**
	 * Throws ClassCastException if the input is not a PaytableDescriptor. The bonus item is
	 * replaced by a container holding the full paytable image and the mobile bonus image at (417,
	 * 28).
	 */
	@Override
	public Descriptor2 k(Descriptor2 app, HandlerChain handlers)
	{
		return ((PaytableDescriptor)app).setItemAt(
				LordOfTheOceanDecorator.PAYTABLE_BONUS_ID,
				(Applicable) ContainerDescriptor
						.create()
						.setLayer(LordOfTheOceanDecorator.PAYTABLE_BONUS_ID)
						.addChildAt(
								ImageDescriptor2.create()
										.setImageFile("/com/rennonex/slot/client/lordoftheocean/res/game/paytable.jpg"))
						.addChildAt(
								ImageDescriptor2
										.create()
										.setImageFile(
												"/com/rennonex/slot/client/lordoftheocean/res/game/mobile/paytable_bonus_mobile.jpg")
										.setPosition(417, 28)));
	}


}
