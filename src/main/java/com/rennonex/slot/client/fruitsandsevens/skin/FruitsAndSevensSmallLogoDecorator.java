/*
 * Switches the layout to a small-logo variant. It replaces the container entries for the jackpot
 * highlight group, the newsflash and four panel layers, and it supplies a matching background
 * image. The jackpot field is built like the base decorator's but with a zero-width border, and
 * the newsflash drops its outline and margins.
 */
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
		// The jackpot field gets four fonts that step down by 20, from 235 to 175. The layers
		// under componentIdTwelve and componentIdTen take height reelsY - 24 + 12, so reelsY 100
		// gives 88. The layers under componentIdNine and componentIdFifteen get a fixed height of
		// 12.
		return dflt
			.addBuildable (GameView.componentIdHighlightGroup, 
				ContainerDescriptor.create()
				.setSize2(642, 58)
				.applyLayout()
				.addChildAt(createJackpotField()
					.setPosition(246, 50)
					.addItem(FontDescriptor.create()
							.setFont(FontFace.VERDANA)
							.setBold()
							.setSize(235))
					.addItem(FontDescriptor.create()
							.setFont(FontFace.VERDANA)
							.setBold()
							.setSize(215))
					.addItem(FontDescriptor.create()
							.setFont(FontFace.VERDANA)
							.setBold()
							.setSize(195))
					.addItem(FontDescriptor.create()
							.setFont(FontFace.VERDANA)
							.setBold()
							.setSize(175))
			))
			.addBuildable (GameView.componentIdTwenty, 
				DynamicTextAreaDescriptor.create()
					.setBounds(590, 5)
					.setPosition(350, 120)
					.setChild(ImageDescriptor2.create()
							.setImageFile("game/small_logo/jackpot_newsflash_background_small_logo.jpg"))
					.setOutline(0, ColorDescriptor.create().setBlack())
					.setMargins(0, 0, 0, 0))
			.addBuildable(GameView.componentIdTwelve, ContainerDescriptor.create().setSize2(0, skin.getReelsY()-24+12))
			.addBuildable(GameView.componentIdTen, ContainerDescriptor.create().setSize2(0, skin.getReelsY()-24+12))
			.addBuildable(GameView.componentIdNine, ContainerDescriptor.create().setSize2(0, 12))
			.addBuildable(GameView.componentIdFifteen, ContainerDescriptor.create().setSize2(0, 12))
			;
	}
	
	@Override
	public Descriptor2 a(Descriptor2 dflt, HandlerChain skin) {
		// The incoming background is discarded, and the small-logo image is placed at the origin.
		return ImageDescriptor2.create ()
				.setImageFile("game/small_logo/game_small_logo.jpg")
			.setPosition(0, 0);
	}
	
	/**
	 * @return The JackpotFieldDescriptor
	 */
	JackpotFieldDescriptor createJackpotField()
	{
		// Separator, spacing, alignment and white text match the base decorator's field; only the
		// border width differs, 0 here instead of 1.
		return JackpotFieldDescriptor.create()
			.setSeparator('7')
			.setSpacing(5)
			.setFormat(HAlign.CENTER)
			.setStyle(VAlign.CENTER)
			.setColor(ColorDescriptor.create().setWhite())
			.setBorder(0, ColorDescriptor.create().setBlack());
	}

}
