/*
 * Reworks the console for play without autoplay controls. Paytable labels are replaced with four
 * placeholder templates. The info panel pads the autoplay add and subtract labels, repositions two
 * slots, and defines which ids show in each of four animation states.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.AnimationType;

public class DecoratorNoAutoplay extends PassThroughSkin {

	public DecoratorNoAutoplay(int order) {
		super(order);
	}
	
	@Override
	public PaytableDescriptor a(PaytableDescriptor child, HandlerChain hc) {
		// Four label templates built from placeholder keys; the first, second and fourth end with
		// the gamble-possible-win placeholder.
		return child.setLabels("${infopt_payouts_maxgamblewin} ${infopt_payouts_gamblepossible_win}", 
				"${infopt_payouts_maxgamblestepsandwin} ${infopt_payouts_gamblepossible_win}", 
				"${infopt_payouts_maxgamblesteps}",
				"${infopt_payouts_maxgambleabsolutewin} ${infopt_payouts_gamblepossible_win}"
		);
	}

	@Override
	public InfoPanelBuilder b(InfoPanelBuilder h, HandlerChain hc) {
		// lowerLeftSlotId moves to X 0 and leftInnerSlotId to X 180 before the symbol sets are
		// registered. In all four states (IDLE, SPINNING, AUTOPLAY_IDLE and AUTOPLAY_SPINNING) the
		// start button is added and the lower-left and left-inner slots are hidden. The
		// unlimited-autoplay label is hidden in the first two states and added in the two autoplay
		// states. The denomination label and value are added only in AUTOPLAY_IDLE.
		return h
			.setPadding(ConsolePanel.autoplayAddLabelId)
			.setPadding(ConsolePanel.autoplaySubtractLabelId)
			.applyModifier(ConsolePanel.lowerLeftSlotId, PositionDescriptor.create().setX(0))
			.applyModifier(ConsolePanel.leftInnerSlotId, PositionDescriptor.create().setX(180))
			.putSymbol(AnimationType.IDLE, hc.buildBaseSymbolSet()
					.addThird(ConsolePanel.stakeSubtractLabelId).addThird(ConsolePanel.linesLabelId).addThird(ConsolePanel.linesValueId)
					.addThird(ConsolePanel.startButtonId)
					.hide(ConsolePanel.lowerLeftSlotId)
					.hide(ConsolePanel.gambleButtonId)
					.hide(ConsolePanel.gambleLabelId)
					.hide(ConsolePanel.gambleValueId)
					.hide(ConsolePanel.leftInnerSlotId)
					.hide(ConsolePanel.autoplayUnlimitedLabelId))
			.putSymbol(AnimationType.SPINNING, hc.buildBaseSymbolSet()
					.addThird(ConsolePanel.startButtonId)
					.hide(ConsolePanel.lowerLeftSlotId)
					.hide(ConsolePanel.linesValueId)
					.hide(ConsolePanel.stakeSubtractLabelId)
					.hide(ConsolePanel.linesLabelId)
					.hide(ConsolePanel.leftInnerSlotId)
					.hide(ConsolePanel.autoplayUnlimitedLabelId))
			.putSymbol(AnimationType.AUTOPLAY_IDLE, hc.buildBaseSymbolSet()
					.addThird(ConsolePanel.autoplayUnlimitedLabelId).addThird(ConsolePanel.startButtonId)
					.addThird(ConsolePanel.denominationLabelId).addThird(ConsolePanel.denominationValueId)
					.hide(ConsolePanel.linesValueId).hide(ConsolePanel.stakeSubtractLabelId).hide(ConsolePanel.linesLabelId)
					.hide(ConsolePanel.lowerLeftSlotId).hide(ConsolePanel.leftInnerSlotId)
			)
			.putSymbol(AnimationType.AUTOPLAY_SPINNING, hc.buildBaseSymbolSet()
					.addThird(ConsolePanel.autoplayUnlimitedLabelId).addThird(ConsolePanel.startButtonId)
					.hide(ConsolePanel.linesValueId).hide(ConsolePanel.stakeSubtractLabelId).hide(ConsolePanel.linesLabelId)
					.hide(ConsolePanel.lowerLeftSlotId).hide(ConsolePanel.leftInnerSlotId)
			)
			;
	}

}
