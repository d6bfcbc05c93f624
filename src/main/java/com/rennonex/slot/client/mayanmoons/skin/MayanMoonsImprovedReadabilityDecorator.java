/*
 * Restyles two skin hooks. a ignores def and builds a free-spins panel from the chain with three
 * stacked children: the ${freespins_won} and ${with} texts in the chain's free-spins style, and a
 * gold, blue-bordered ${bonus_wins} caption with the sun/moon bonus image.
 */
package com.rennonex.slot.client.mayanmoons.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;

public class MayanMoonsImprovedReadabilityDecorator extends PassThroughSkin
{
	public MayanMoonsImprovedReadabilityDecorator()
	{
		super(400000);
	}
	
	/**
	 * The three children share x 145 and stack at y 115, 240 and 335. The third child takes its
	 * 865x200 pair through setPosition3 and its offset through setPosition, the same pairing the
	 * first two make with setPosition and setBounds.
	 */
	@Override
	public FreeGameStartEndDescriptor a(FreeGameStartEndDescriptor def,HandlerChain chain)
	{
		return chain.buildFreeSpinsPanel()
			.withChild(chain.buildFreeSpinsTextStyle()
				.addFont(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(385))
				.setPosition(865,130)
				.setVerticalAlign(VAlign.BOTTOM)
				.setAutoSize(false)
				.setText("${freespins_won}")
				.setBounds(145,115)
			)
			.withChild(chain.buildFreeSpinsTextStyle()
				.setPosition(865,110)
				.setVerticalAlign(VAlign.BOTTOM)
				.addFont(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(225))
				.setText("${with}")
				.setBounds(145,240)
			)
			.withChild(TextAreaWithImagesDescriptor.create()
				.setPosition3(865,200)
				.setAlignment(HAlign.CENTER)
				.setVerticalAlignment(VAlign.CENTER)
				.setFont3(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(385))
				.setColor(ColorDescriptor.create().setRgbComponents(246,201,34))
				.setBorder(2,ColorDescriptor.create().setRgbComponents(2,134,255))
				.setShadow3(-3,3,ColorDescriptor.create().setWhite())
				.setText4("${bonus_wins}")
				.setImage(0,ImageDescriptor.create().setFileName("game/info/sun_moon_bonus_shadow.png"),124,117)
				.setPosition(145,335))
			;					
	}
	
	/**
	 * def must be a PaytableDescriptor, otherwise the cast throws ClassCastException.
	 * MayanMoonsDecorator.uniqueId serves both as the slot passed to setDescriptorAt and as the
	 * setAngle2 argument. The method returns whatever setDescriptorAt returns, carrying a gold
	 * ${feature_scatter_outro} caption with a 60x60 sun/moon image.
	 */
	@Override
	public Descriptor2 k(Descriptor2 def,HandlerChain chain)
	{
		return ((PaytableDescriptor)def).setDescriptorAt(MayanMoonsDecorator.uniqueId,(Descriptor2) TextAreaWithImagesDescriptor.create().setAngle2(MayanMoonsDecorator.uniqueId)
			.setPosition3(390,80)
			.setAlignment(HAlign.CENTER)
			.setVerticalAlignment(VAlign.CENTER)
			.setFont3(FontDescriptor.create().setFont(FontFace.A_FUTURICA_EXTRA_BLACK_MOD_01_1V).setSize(150))
			.setColor(ColorDescriptor.create().setRgbComponents(246,201,34))
			.setBorder(1,ColorDescriptor.create().setWhite())
			.setShadow3(-2,2,ColorDescriptor.create().setWhite())
			.setText4("${feature_scatter_outro}")
			.setImage(0,ImageDescriptor.create().setFileName("game/info/sun_moon_bonus_shadow.png"),60,60)
			.setPosition(380,385))
		;
	}
	
}
