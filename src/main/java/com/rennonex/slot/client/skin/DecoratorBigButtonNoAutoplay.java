/*
 * Big button decorator whose b hook passes six console ids to setPadding and adds a small paytable
 * button plus a full-height start-image view for slotIdO. It then fills the symbol sets of five
 * animation states. The inherited size helpers give every image its pixels, so the small button
 * sits on the bottom edge of the full button area.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.IntRect;

public class DecoratorBigButtonNoAutoplay extends DecoratorBigButton {

	/**
	 * Passes every argument unchanged to DecoratorBigButton.
	 */
	public DecoratorBigButtonNoAutoplay(IntRect screen, int maxWidth, int reservedHeight, int layer) {
		super(screen, maxWidth, reservedHeight, layer);
	}

	private ButtonDescriptor createStartButtonImage()
	{
		// Plain, non-highlighted button one button wide and full height tall; it becomes the state
		// view for slotIdO.
		return ButtonDescriptor.create()
				.setButtonImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/bigbutton/b_start.png")
						.setTileOffset(getWidth(), getBigHeight()))
						.setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray());		 
	}

	private ButtonDescriptor createButtonLabel()
	{
		// Image cut at one button width and scaledSmallHeight, 170 by 75 at scale 1.
		return ButtonDescriptor.create()
				.setButtonImage(ImageDescriptor.create()
						.setFileName("/com/rennonex/slot/client/res/bigbutton/b_small.png")
						.setTileOffset(getWidth(), scaledSmallHeight()))
						.setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray());		 
	}

	/**
	 * The paytable text appears twice, on the small button and on the slotIdO view, both on layer
	 * slotIdP.
	 */
	@Override
	public InfoPanelBuilder b(InfoPanelBuilder builder, HandlerChain handlers) {

		// The small button's y is getHeight() - scaledSmallHeight(), 157 - 75 = 82 at scale 1.
		// Each putSymbol starts from a fresh handlers.buildBaseSymbolSet() and sorts ids into
		// first, second or third groups. startButtonId is in the first group for the locked and
		// both idle states, and in the third for both active states.
		return builder
				.setPadding(ConsolePanel.slotIdAg)
				.setPadding(ConsolePanel.slotIdAi)
				.setPadding(ConsolePanel.slotIdAh)
				.setPadding(ConsolePanel.slotIdAj)
				.setPadding(ConsolePanel.slotIdAe)
				.setPadding(ConsolePanel.slotIdAf)
				.addChild(
						createButtonLabel()
						.setOrder(ConsolePanel.slotIdV)
						.setOffset4(0, getHeight() - scaledSmallHeight())
						.setChildren(createTextStyle().setText("${buttontext_paytable}").setLayer(ConsolePanel.slotIdP))
						)
						.putStateView(ConsolePanel.slotIdO, (Descriptor2) createStartButtonImage()
								.setOrder(ConsolePanel.slotIdO)
								.setOffset4(0, 0)
								.setChildren(createTextStyle().setText("${buttontext_paytable}").setLayer(ConsolePanel.slotIdP))
								)
								.putSymbol(AnimationType.STATE_LOCKED, handlers.buildBaseSymbolSet()

										.addFirst(ConsolePanel.slotIdV)
										.addFirst(ConsolePanel.slotIdAs)
										.addFirst(ConsolePanel.slotIdAo)
										.addFirst(ConsolePanel.slotIdAp)
										.addFirst(ConsolePanel.startButtonId)
										.addSecond(ConsolePanel.slotIdQ)
										)
										.putSymbol(AnimationType.STATE_IDLE, handlers.buildBaseSymbolSet()
												.addThird(ConsolePanel.slotIdAo)
												.addThird(ConsolePanel.slotIdAp)
												.addThird(ConsolePanel.slotIdAs)											
												.addFirst(ConsolePanel.slotIdV)
												.addFirst(ConsolePanel.startButtonId)
												.addSecond(ConsolePanel.slotIdQ)
												)
												.putSymbol(AnimationType.STATE_IDLE_EXTENDED, handlers.buildBaseSymbolSet()
														.addThird(ConsolePanel.slotIdAo)
														.addThird(ConsolePanel.slotIdAp)
														.addThird(ConsolePanel.slotIdAs)
														.addThird(ConsolePanel.slotIdAk)
														.addFirst(ConsolePanel.slotIdV)
														.addFirst(ConsolePanel.slotIdQ)
														.addFirst(ConsolePanel.startButtonId)
														)
														.putSymbol(AnimationType.STATE_ACTIVE_HIGHLIGHTED, handlers.buildBaseSymbolSet()
																.addThird(ConsolePanel.startButtonId)
																.addSecond(ConsolePanel.slotIdAq)
																.addSecond(ConsolePanel.slotIdAt)
																.addFirst(ConsolePanel.slotIdAs)											
																.addFirst(ConsolePanel.slotIdAo)
																.addFirst(ConsolePanel.slotIdAp)
																.addFirst(ConsolePanel.slotIdV)
																.addFirst(ConsolePanel.slotIdQ)
																)
																.putSymbol(AnimationType.STATE_ACTIVE, handlers.buildBaseSymbolSet()
																.addThird(ConsolePanel.startButtonId)
																.addFirst(ConsolePanel.slotIdAs)											
																.addFirst(ConsolePanel.slotIdAo)
																.addFirst(ConsolePanel.slotIdAp)
																.addFirst(ConsolePanel.slotIdV)
																.addFirst(ConsolePanel.slotIdQ)															
																);

	}
}
