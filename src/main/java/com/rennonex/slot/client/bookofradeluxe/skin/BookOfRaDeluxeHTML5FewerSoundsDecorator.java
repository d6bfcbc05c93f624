/*
 * Sets the game's sounds. It supplies a replacement symbol highlight caption with loop, end and
 * win sounds, and adds a per-symbol win sound table to the incoming reel view builder. For the
 * red-black gamble descriptor only, it clears the black card image.
 */
package com.rennonex.slot.client.bookofradeluxe.skin;

import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;

public class BookOfRaDeluxeHTML5FewerSoundsDecorator extends PassThroughSkin {

    public BookOfRaDeluxeHTML5FewerSoundsDecorator(int id) {
        super(id);
    }

    /**
     * Discards builderSoFar and builds a new caption, so no setting from the incoming caption is
     * carried over. The same end file is used for both footer and subtitle, and the fade time is
     * 0.
     */
    @Override
    public SymbolHighlightCaption a(
            SymbolHighlightCaption builderSoFar, HandlerChain chain) {
        return SymbolHighlightCaption.create().addItem("sound/brd_loop_short.mp3", 25.0, 7842.0).setFooter("sound/brd_f_end_long.mp3")
                .setSubtitle("sound/brd_f_end_long.mp3").setFadeTime(0).setLayer(30).putIntValue("/com/rennonex/slot/client/res/novo/win2.mp3", 100);
    }

    @Override
    public ReelViewBuilder a(
            ReelViewBuilder builderSoFar, HandlerChain chain) {
        // Entries are keyed by symbol and count. B maps counts 3 to 5 to the trigger sound. P, M,
        // S and C map counts 3 to 5 to their own sound and count 2 to win2. A, K, Q, J and 1 map
        // count 5 to oneadmi and counts 3 or 4 to win2. Counts without an entry are not set here.
        return builderSoFar
                .setSymbol('B', 3, "sound/brd_f_trigger.mp3")
                .setSymbol('B', 4, "sound/brd_f_trigger.mp3")
                .setSymbol('B', 5, "sound/brd_f_trigger.mp3")
                .setSymbol('P', 5, "sound/brd_explorer_short.mp3")
                .setSymbol('P', 4, "sound/brd_explorer_short.mp3")
                .setSymbol('P', 3, "sound/brd_explorer_short.mp3")
                .setSymbol('P', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('M', 5, "sound/brd_mummy_short.mp3")
                .setSymbol('M', 4, "sound/brd_mummy_short.mp3")
                .setSymbol('M', 3, "sound/brd_mummy_short.mp3")
                .setSymbol('M', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('S', 5, "sound/brd_statue_short.mp3")
                .setSymbol('S', 4, "sound/brd_statue_short.mp3")
                .setSymbol('S', 3, "sound/brd_statue_short.mp3")
                .setSymbol('S', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('C', 5, "sound/brd_scarab_short.mp3")
                .setSymbol('C', 4, "sound/brd_scarab_short.mp3")
                .setSymbol('C', 3, "sound/brd_scarab_short.mp3")
                .setSymbol('C', 2, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('A', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
                .setSymbol('A', 4, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('A', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('K', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
                .setSymbol('K', 4, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('K', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('Q', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
                .setSymbol('Q', 4, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('Q', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('J', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
                .setSymbol('J', 4, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('J', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('1', 5, "/com/rennonex/slot/client/res/novo/oneadmi.mp3")
                .setSymbol('1', 4, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSymbol('1', 3, "/com/rennonex/slot/client/res/novo/win2.mp3")
                .setSpinWithEnd("sound/countup_silent.mp3", 0.0, 500, 250)
                .setVariant(2);


    }

    @Override
    public Descriptor2 g(Descriptor2 builderSoFar, HandlerChain chain) {
        // Only a GambleRedBlackDescriptor is changed; any other descriptor passes through
        // untouched. The (String) cast fixes the parameter type of the null argument.
        if (builderSoFar instanceof GambleRedBlackDescriptor)
            ((GambleRedBlackDescriptor) builderSoFar).setBlackCardImage((String) null);
        // The same object is returned in both cases, so the change made above stays on it.
        return builderSoFar;
    }

}
