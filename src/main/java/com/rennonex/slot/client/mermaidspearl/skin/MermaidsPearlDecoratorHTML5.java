/*
 * Adjusts the layout for HTML5 sessions: a mobile background from hook b and vertical positions
 * for the footer, both clocks and two console slots. Both clocks and both console slots share Y
 * 727, while the footer sits 12 higher at 715. Moving one of these rows means checking the others.
 */
package com.rennonex.slot.client.mermaidspearl.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.DecoratorHTML5Clock;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class MermaidsPearlDecoratorHTML5 extends PassThroughSkin {
	
	/**
	 * The skin id is forwarded unchanged; the client passes 400001.
	 */
	public MermaidsPearlDecoratorHTML5(int skinId) {
		super(skinId);
	}

	@Override
	public Descriptor2 b(Descriptor2 in, HandlerChain c) {
		return ImageDescriptor2.create().setImageFile("game/game_mobile.jpg");
	}

	/**
	 * Adds position modifiers to the incoming container without replacing it, and sets only Y on
	 * each one.
	 */
	@Override
	public ContainerDescriptor a(ContainerDescriptor in, HandlerChain c) {
		return in
				.addBuildable(
					StarVegasSlotDecorator.footerId,
					PositionDescriptor.create().setY(715))
				.addBuildable(
					DecoratorHTML5Clock.clockPosLeft,
					PositionDescriptor.create().setY(727))
				.addBuildable(
					DecoratorHTML5Clock.clockPosRight,
					PositionDescriptor.create().setY(727));
	}
	
	@Override
	public InfoPanelBuilder a(InfoPanelBuilder in, HandlerChain c) {
		return in
				.applyModifier(
					ConsolePanel.slotIdO,
					PositionDescriptor.create().setY(727))
				.applyModifier(
					ConsolePanel.slotIdV,
					PositionDescriptor.create().setY(727));
	}
}
