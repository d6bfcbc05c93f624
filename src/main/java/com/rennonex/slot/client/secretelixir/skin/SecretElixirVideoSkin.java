/*
 * Extends HandlerChain with builders for the bonus reel game's two symbol layers and for symbol
 * highlights in two variants. Both highlight builders share the reel grid layout, the reel
 * position, the shadow and the 1198 by 664 size. They differ only in the symbol-to-video map
 * passed as listener. featureSymbolVideos starts from symbolVideos, so a subclass override of
 * symbolVideos also changes the feature map for every symbol the feature map does not set again.
 */
package com.rennonex.slot.client.secretelixir.skin;

import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlightVideo;
import com.rennonex.slot.client.secretelixir.gui.BonusReelsGame;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;

public class SecretElixirVideoSkin extends HandlerChain {
    
    /**
     * This layer is sized 0 by 0, whereas the multiplier layer below receives getReelsX() and
     * getReelsY() as its size values.
     */
    public Descriptor2 buildFreeGamesSymbolLayer() {
        return ContainerDescriptor.create()
                .setLayer(BonusReelsGame.FREE_GAMES_SYMBOL_ID)
                .setSize2(0, 0);
    }
    
    public Descriptor2 buildMultiplierSymbolLayer() {
        return ContainerDescriptor.create()
                .setLayer(BonusReelsGame.MULTIPLIER_SYMBOL_ID)
                .setSize2(getReelsX(), getReelsY());
    }
    
    public Descriptor2 buildSymbolHighlight() {
        return SymbolHighlightVideo.create()
                .setListener(symbolVideos())
                .setLayout(getReelGrid())
                .setPosition(getReelsX(), getReelsY())
                .enableShadow()
                .setSize(1198, 664);
    }
    
    /**
     * Identical to buildSymbolHighlight apart from using featureSymbolVideos as the listener.
     */
    public Descriptor2 buildFeatureSymbolHighlight() {
        return SymbolHighlightVideo.create()
                .setListener(featureSymbolVideos())
                .setLayout(getReelGrid())
                .setPosition(getReelsX(), getReelsY())
                .enableShadow()
                .setSize(1198, 664);
    }
    
    // highlight video for each symbol in the base game
    protected FontBuilder symbolVideos() {
        return FontBuilder.create()
                .setDefaultText('P', "video/alchemist_special_4a3e55a6719b15ee.flv")
                .setDefaultText('G', "video/girl_special_149a120d6d108da8.flv")
                .setDefaultText('I', "video/igor_special_12932da846fda551.flv")
                .setDefaultText('E', "video/eagle_owl_special_006cd4ef4c67d9e3.flv")
                .setDefaultText('R', "video/red_special_023b2d5f79dd8bf0.flv")
                .setDefaultText('N', "video/green_special_31076a3a2a686863.flv")
                .setDefaultText('A', "video/ace_special_26c8da00521fe915.flv")
                .setDefaultText('K', "video/king_special_2527231e2d3b51e7.flv")
                .setDefaultText('Q', "video/queen_special_1dbc5f15129cedec.flv")
                .setDefaultText('J', "video/jack_special_05d6fec7563c12de.flv")
                .setDefaultText('T', "video/ten_special_1407a5eb226dd1f1.flv")
                .setDefaultText('S', "video/stone_special_080d2793571ab234.flv");
    }

    // base game videos with the feature variants replacing some symbols
    protected FontBuilder featureSymbolVideos() {
        return symbolVideos()
                .setDefaultText('E', "video/eagle_owl_f_special_5b361ffa6012afe2.flv")
                .setDefaultText('R', "video/red_f_special_31e88ab2246ec420.flv")
                .setDefaultText('N', "video/green_f_special_40818a6127433102.flv")
                .setDefaultText('A', "video/ace_f_special_00bd5489c688bf78.flv")
                .setDefaultText('K', "video/king_f_special_0d1f9f281b4eadaa.flv")
                .setDefaultText('Q', "video/queen_f_special_019a5556c477d30e.flv")
                .setDefaultText('J', "video/jack_f_special_516cae437d38b5f7.flv")
                .setDefaultText('T', "video/ten_f_special_649abb015d46fee8.flv");
    }
}
