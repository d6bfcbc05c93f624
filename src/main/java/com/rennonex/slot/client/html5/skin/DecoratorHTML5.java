/*
 * Swaps in fixed html5 background images, forces a row count of 21, and moves the info and status
 * lines to y 720. It also shortens the red/black gamble animation delay, restyles the paytable and
 * registers the menu and close button images. Each override works only on its own input and never
 * consults the chain.
 */
package com.rennonex.slot.client.html5.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.ImageDescriptor2;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * Backgrounds, layout and button images for html5 skins.
 *
 */
public class DecoratorHTML5 extends PassThroughSkin {
    public DecoratorHTML5(int priority) {
        super(priority);
    }

    public DecoratorHTML5() {
        // Without an argument the decorator uses priority 400000.
        super(400000);
    }

    @Override
    public Descriptor decorateBackground(Descriptor input, HandlerChain chain) {
        // A null input stays null, so a missing background is not turned into one; any other input
        // is discarded and replaced by a fixed image at the origin.
        return input == null ? null : ImageDescriptor2.create().setImageFile("game/game_mobile.jpg").setPosition(0, 0);
    }

    @Override
    public Descriptor decorateFeatureBackground(Descriptor input, HandlerChain chain) {
        return input == null ? null : ImageDescriptor2.create().setImageFile("game/game_feature_mobile.jpg").setPosition(0, 0);
    }

    @Override
    public int getRowCount(int baseRowCount, HandlerChain chain) {
        // Both the base row count and the chain are ignored, so every caller gets 21.
        return 21;
    }

    @Override
    public Descriptor decorateSlotView(Descriptor input, HandlerChain chain) {
        if (input instanceof GambleRedBlackDescriptor) {
            GambleRedBlackDescriptor descriptor = (GambleRedBlackDescriptor) input;
            // Only the red/black gamble descriptor is changed; every other slot view, including
            // null, passes through unchanged.
            return descriptor.setAnimationDelay(1000);
        }
        return input;
    }

    @Override
    public InfoPanelBuilder decorateLayout(InfoPanelBuilder input, HandlerChain chain) {
        // The info line and the status line are both placed at y 720.
        return input
                .putState(ConsolePanel.infoLineId, PositionDescriptor.create().setY(720))
                .putState(ConsolePanel.statusLineId, PositionDescriptor.create().setY(720));
    }

    @Override
    public Descriptor decorateMenuScreen(Descriptor input, HandlerChain chain) {
        if (input instanceof PaytableDescriptor) {
            PaytableDescriptor descriptor = (PaytableDescriptor) input;
            // The paytable is set to auto size, with a row limit and column width of 0 and padding
            // of 3.
            return descriptor.setAutoSize(true).setRowLimit(0).setPadding(3).setColumnWidth(0);
        }
        return input;
    }

    @Override
    public void loadButtonImages(PlaybackContext context) {
        // Both button images are registered with the same arguments, 1, 4 and false.
        context.getResourceManager().addImage("/com/rennonex/slot/client/res/html5/b_menu.png", 1, 4, false);
        context.getResourceManager().addImage("/com/rennonex/slot/client/res/html5/b_close.png", 1, 4, false);
    }
}
