package com.rennonex.slot.client.fruitsandsevens.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.gui.builders.JackpotFieldDescriptor;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.HandlerChain;

public class FruitsAndSevensSmallLogoDecorator extends PassThroughSkin
{

	@Override
	public ContainerDescriptor a(ContainerDescriptor dflt, HandlerChain skin) {
		// Replaces the jackpot group with a fixed, unscaled one at (642, 58) and moves the
		// newsflash to (590, 5). Info and history panels move to offsetY - 12 (offsetY - 24 + 12).
		// The rules and animation containers move to y 12.
		return dflt
			.replace (GameView.componentIdHighlightGroup, 
				ContainerDescriptor.create()
				.setPosition(642, 58)
				.disableScaling()
				.add(createJackpotField()
					.setSize(246, 50)
					.addFont(FontDescriptor.create()
							.setFace(FontFace.VERDANA)
							.bold()
							.setSize(235))
					.addFont(FontDescriptor.create()
							.setFace(FontFace.VERDANA)
							.bold()
							.setSize(215))
					.addFont(FontDescriptor.create()
							.setFace(FontFace.VERDANA)
							.bold()
							.setSize(195))
					.addFont(FontDescriptor.create()
							.setFace(FontFace.VERDANA)
							.bold()
							.setSize(175))
			))
			.replace (GameView.componentIdTwenty, 
				DynamicTextAreaDescriptor.create()
					.setPosition(590, 5)
					.setSize(350, 120)
					.add(ImageDescriptor2.create()
							.setPath("game/small_logo/jackpot_newsflash_background_small_logo.jpg"))
					.setOutline(0, ColorDescriptor.create().black())
					.setPadding(0, 0, 0, 0))
			.replace(GameView.componentIdTwelve, ContainerDescriptor.create().setPosition(0, skin.getReelsY()-24+12))
			.replace(GameView.componentIdTen, ContainerDescriptor.create().setPosition(0, skin.getReelsY()-24+12))
			.replace(GameView.componentIdNine, ContainerDescriptor.create().setPosition(0, 12))
			.replace(GameView.componentIdFifteen, ContainerDescriptor.create().setPosition(0, 12))
			;
	}
	
	@Override
	public Descriptor2 a(Descriptor2 dflt, HandlerChain skin) {
		return ImageDescriptor2.create ()
				.setPath("game/small_logo/game_small_logo.jpg")
			.setOffset(0, 0);
	}
	
	/**
	 * @return The JackpotFieldDescriptor
	 */
	JackpotFieldDescriptor createJackpotField()
	{
		// Copy of the base jackpot field with outline width 0, where the base field uses 1.
		return JackpotFieldDescriptor.create()
			.setSymbol('7')
			.setCount(5)
			.setHAlign(HAlign.CENTER)
			.setVAlign(VAlign.CENTER)
			.addColor(ColorDescriptor.create().white())
			.setOutline(0, ColorDescriptor.create().black());
	}

}
