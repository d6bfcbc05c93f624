/*
 * Thin-client decorator, appended after the base game decorator. It narrows the container
 * descriptor to the SIZZLING_VIEW_ID child and swaps the background to game_tc.jpg. It also places
 * the console logo in the info panel and reuses the chain's reel spin config in place of the
 * second still-image set.
 */
package com.rennonex.slot.client.sizzlinghot.skin;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.sizzlinghot.gui.SizzlingHotGameState;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.thinclient.skin.DecoratorThinClientConsole;

public class SizzlingHotDecoratorThinClient extends PassThroughSkin {

	@Override
	public ContainerDescriptor a(ContainerDescriptor in, HandlerChain skin) {
		// Returns that child instead of the whole descriptor. It relies on SizzlingHotDecorator
		// having added a child under this id earlier in the chain.
		return in.getChild(SizzlingHotGameState.SIZZLING_VIEW_ID);
	}

	@Override
	public Descriptor2 a(Descriptor2 out1, HandlerChain skin) {
		return ImageDescriptor2.create().setImageFile("game_tc.jpg");
	}

	@Override
	public InfoPanelBuilder a(InfoPanelBuilder in1, HandlerChain skin) {
		// The logo is registered under DecoratorThinClientConsole.logoId.
		// SizzlingHotGameState.startGamble looks up that same id to toggle the logo around the
		// gamble animation.
		return in1.applyModifier(DecoratorThinClientConsole.logoId, (Applicable) ImageDescriptor2.create().setImageFile("console_logo.png").setPosition(525, -12));
	}

	@Override
	public CharSpriteBuilder b(CharSpriteBuilder in1, HandlerChain skin) {
		return skin.getReelSpinConfig();
	}

}
