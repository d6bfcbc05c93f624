/*
 * Adjusts the console layout built earlier in the chain by applying modifier descriptors keyed by
 * element id, then returns the same builder. The free games container from
 * DecoratorThinClientConsole is resized to 458 wide and offset to x 450, with its y taken from the
 * TC2014 bar height. Its highlight also moves to x 450. The credit label and caption move to x 100
 * and the credit info to x 105, while the games label and caption go to x 1036.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.OffsetDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class DecoratorThinClientButtonPanelConsoleTC2014DynScreens extends PassThroughSkin {

    @Override
    public InfoPanelBuilder a(InfoPanelBuilder components, HandlerChain chain) {
        // The right arrow is placed one arrow width left of x 450, so it ends at the x where the
        // free games container now starts. For example, a 40 wide arrow lands at x 410.
        return components
                .applyModifier(DecoratorThinClientConsole.freeGamesId, (Applicable) ContainerDescriptor.create().setSize2(458, 0)
                .setOffset2(450, DecoratorThinClientButtonPanelConsoleTC2014.getBarHeight()))

                .applyModifier(ConsolePanel.freeGamesHighlightId, OffsetDescriptor.create().setOffsetX(450))
                .applyModifier(ConsolePanel.creditsLabelId, PositionDescriptor.create().setX(100))
                .applyModifier(ConsolePanel.creditsCaptionId, PositionDescriptor.create().setX(100))

                .applyModifier(ConsolePanel.creditsInfoId, PositionDescriptor.create().setX(105))

                .applyModifier(ConsolePanel.gamesLabelId, PositionDescriptor.create().setX(1036))
                .applyModifier(ConsolePanel.gamesCaptionId, PositionDescriptor.create().setX(1036))
                .applyModifier(DecoratorThinClientButtonPanelConsoleTC2014.rightArrowLayerId, PositionDescriptor.create().setX(450 - DecoratorThinClientButtonPanelConsoleTC2014.getArrowWidth()))
                ;
    }
}
