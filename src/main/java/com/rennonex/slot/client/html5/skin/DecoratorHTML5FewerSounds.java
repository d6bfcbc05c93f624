/*
 * Strips sound-related output from several descriptors on their way through the skin chain. It
 * clears win sound values, the reel stop label, reel overlays, the texts of the info panel, gamble
 * card images and paytable labels. Each override changes only descriptors of the expected type and
 * returns any other input unchanged.
 */
package com.rennonex.slot.client.html5.skin;

import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.Descriptor;
import com.rennonex.ui.descriptor.TextDescriptor;

/**
 * Removes sounds and sound related texts for html5 skins.
 *
 */
public class DecoratorHTML5FewerSounds extends PassThroughSkin {
    public DecoratorHTML5FewerSounds(int priority) {
        super(priority);
    }

    public DecoratorHTML5FewerSounds() {
        // The default priority is 400001, one above the 400000 default of the other html5
        // decorators here.
        super(400001);
    }

    @Override
    public SymbolHighlightCaption applyWinSounds(SymbolHighlightCaption input, HandlerChain chain) {
        // Every int value of the caption is cleared.
        return input.clearIntValues();
    }

    @Override
    public ReelDescriptor applyReelStopSound(ReelDescriptor input, HandlerChain chain) {
    	// The cast tells the compiler which setLabel overload to call with null.
    	return input.setLabel((String)null);
    }
    
    @Override
    public InfoPanelBuilder decorateLayout(InfoPanelBuilder input, HandlerChain chain) {
    	// Along with the credits label, the info, left and right texts of the panel are all set to
    	// null.
    	return input.
    	// the credits label gets the label key "uglyworkaround"
    	putState(ConsolePanel.creditsLabelId, (Applicable)TextDescriptor.create().setLabelKey("uglyworkaround")).
        setInfoText(null).
        setLeftText(null).
        setRightText(null);
    }
    
    @Override
    public Descriptor decorateSpinningReel(Descriptor input, HandlerChain chain) {
        // Only a ReelsBuilder has its overlays cleared; a null input fails the check and is
        // returned as null.
        return input != null && input instanceof ReelsBuilder ? ((ReelsBuilder)input).clearOverlays() : input;
    }

    @Override
    public Descriptor decorateIdleReel(Descriptor input, HandlerChain chain){
        // Uses the same rule as for spinning reels, so idle and spinning reels both lose their
        // overlays.
        return input != null && input instanceof ReelsBuilder ? ((ReelsBuilder)input).clearOverlays() : input;
    }

    @Override
    public Descriptor decorateSlotView(Descriptor input, HandlerChain chain) {
        if (input instanceof GambleRedBlackDescriptor) {
            GambleRedBlackDescriptor descriptor = (GambleRedBlackDescriptor) input;
            // The joker and tie card images are removed, and the scales are set to 0, 6500 and
            // 500.
            return descriptor.setJokerCardImage(null).setTieCardImage(null).setScales(0D, 6500D, 500D);
        }
        return input;
    }

    @Override
    public Descriptor decorateMenuScreen(Descriptor input, HandlerChain chain) {
        if (input instanceof PaytableDescriptor) {
            PaytableDescriptor descriptor = (PaytableDescriptor) input;
            // Both paytable labels are cleared; menu screens that are not paytables pass through.
            return descriptor.setFirstLabel((String) null).setSecondLabel((String) null);
        }
        return input;
    }
}
