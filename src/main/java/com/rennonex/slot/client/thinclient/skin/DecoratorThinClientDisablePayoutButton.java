/*
 * Adds payoutButtonId to the first group of the symbol sets for animation types A to D by merging
 * a one-id set into each. No other animation type is touched by this method.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class DecoratorThinClientDisablePayoutButton extends PassThroughSkin {

    @Override
    public InfoPanelBuilder b(InfoPanelBuilder component, HandlerChain chain) {
        // In DecoratorThinClientConsole, payoutButtonId is a third-group id for TYPE_A, TYPE_B and
        // TYPE_C and is already first for TYPE_D.
        return component
                .mergeSymbol(AnimationType.TYPE_A, SymbolSetBuilder.create().addFirst(ConsolePanel.payoutButtonId))
                .mergeSymbol(AnimationType.TYPE_B, SymbolSetBuilder.create().addFirst(ConsolePanel.payoutButtonId))
                .mergeSymbol(AnimationType.TYPE_C, SymbolSetBuilder.create().addFirst(ConsolePanel.payoutButtonId))
                .mergeSymbol(AnimationType.TYPE_D, SymbolSetBuilder.create().addFirst(ConsolePanel.payoutButtonId));
    }

}
