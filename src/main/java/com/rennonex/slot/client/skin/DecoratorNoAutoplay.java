package com.rennonex.slot.client.skin;

import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.ConsoleState;

/**
 * Pads the autoplay stepper labels and redefines console visibility for the idle, spinning and
 * both autoplay states.
 */
public class DecoratorNoAutoplay extends PassThroughSkin {

	public DecoratorNoAutoplay(int order) {
		super(order);
	}
	
	@Override
	public PaytableDescriptor a(PaytableDescriptor child, HandlerChain hc) {
		// Four payout label keys, each gamble win text followed by the gamble possible win key
		// except the steps-only one.
		return child.setLabels("${infopt_payouts_maxgamblewin} ${infopt_payouts_gamblepossible_win}", 
				"${infopt_payouts_maxgamblestepsandwin} ${infopt_payouts_gamblepossible_win}", 
				"${infopt_payouts_maxgamblesteps}",
				"${infopt_payouts_maxgambleabsolutewin} ${infopt_payouts_gamblepossible_win}"
		);
	}

	@Override
	public InfoPanelBuilder b(InfoPanelBuilder h, HandlerChain hc) {
		return h
			.setPadding(ConsolePanel.autoplayAddLabelId)
			.setPadding(ConsolePanel.autoplaySubtractLabelId)
			.putState(ConsolePanel.lowerLeftSlotId, PositionDescriptor.create().setX(0))
			.putState(ConsolePanel.leftInnerSlotId, PositionDescriptor.create().setX(180))
			.putSymbol(ConsoleState.IDLE, hc.createVisibility()
					.show(ConsolePanel.stakeSubtractLabelId).show(ConsolePanel.linesLabelId).show(ConsolePanel.linesValueId)
					.show(ConsolePanel.startButtonId)
					.hide(ConsolePanel.lowerLeftSlotId)
					.hide(ConsolePanel.gambleButtonId)
					.hide(ConsolePanel.gambleLabelId)
					.hide(ConsolePanel.gambleValueId)
					.hide(ConsolePanel.leftInnerSlotId)
					.hide(ConsolePanel.autoplayUnlimitedLabelId))
			.putSymbol(ConsoleState.SPINNING, hc.createVisibility()
					.show(ConsolePanel.startButtonId)
					.hide(ConsolePanel.lowerLeftSlotId)
					.hide(ConsolePanel.linesValueId)
					.hide(ConsolePanel.stakeSubtractLabelId)
					.hide(ConsolePanel.linesLabelId)
					.hide(ConsolePanel.leftInnerSlotId)
					.hide(ConsolePanel.autoplayUnlimitedLabelId))
			.putSymbol(ConsoleState.AUTOPLAY_IDLE, hc.createVisibility()
					.show(ConsolePanel.autoplayUnlimitedLabelId).show(ConsolePanel.startButtonId)
					.showDisabled(ConsolePanel.denominationLabelId).showDisabled(ConsolePanel.denominationValueId)
					.hide(ConsolePanel.linesValueId).hide(ConsolePanel.stakeSubtractLabelId).hide(ConsolePanel.linesLabelId)
					.hide(ConsolePanel.lowerLeftSlotId).hide(ConsolePanel.leftInnerSlotId)
			)
			.putSymbol(ConsoleState.AUTOPLAY_SPINNING, hc.createVisibility()
					.show(ConsolePanel.autoplayUnlimitedLabelId).show(ConsolePanel.startButtonId)
					.hide(ConsolePanel.linesValueId).hide(ConsolePanel.stakeSubtractLabelId).hide(ConsolePanel.linesLabelId)
					.hide(ConsolePanel.lowerLeftSlotId).hide(ConsolePanel.leftInnerSlotId)
			)
			;
	}

}
