/*
 * Restyles descriptors for a mobile paytable layout. The caption override builds a new caption and
 * ignores the one passed in. The other overrides edit their input through chained setters and
 * return it. Colours and item ids are read from static fields of MysticSecretsDecorator, which
 * other decorators in this package share. No instance state is kept.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class MysticSecretsDecoratorMobileAppPaytable extends PassThroughSkin {
    public MysticSecretsDecoratorMobileAppPaytable(int contextTypes) {
        // contextTypes is passed straight to PassThroughSkin.
        super(contextTypes);
    }

    @Override
    public SymbolHighlightCaption a (SymbolHighlightCaption descriptor, HandlerChain s) {
        // Discards the incoming caption and returns a new one, so anything set on the input is
        // lost. The new caption holds a title, a subtitle and a footer audio path, plus one item
        // whose two numbers are 950.0 and 39100.0.
        return SymbolHighlightCaption.create().setTitle("audio/f_trigger.mp3")
                .addItem("audio/f_reelspin_complete.mp3", 950.0, 39100.0)
                .setSubtitle("audio/f_end_short.mp3").setFooter("audio/f_end_long.mp3");
    }

    @Override
    public PaytableEntry a (PaytableEntry descriptor, HandlerChain s) {
        // clearSymbols comes first, so the entry holds only these four bold AUGUSTA_MOD_1V fonts,
        // sizes 180 down to 150 in steps of 10. The fill is the shared blueColor, and setThickness
        // gets -1 with no colour.
        return descriptor
                       .setFont(HAlign.CENTER)
                       .setSize(31)
                       .clearSymbols()
                       .addSymbol(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setBold().setSize(180))
                       .addSymbol(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setBold().setSize(170))
                       .addSymbol(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setBold().setSize(160))
                       .addSymbol(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setBold().setSize(150))
                       .setFill(MysticSecretsDecorator.blueColor)
                       .setThickness(-1, null);
    }

    @Override
    public DynamicTextAreaDescriptor b (DynamicTextAreaDescriptor f, HandlerChain s) {
        // The size-170 AUGUSTA_MOD_1V font is added without clearFonts, so it is appended after
        // whatever fonts the area already holds rather than replacing them. c repeats this
        // exactly, while d only sets the outline.
        return f.setOutline(-1, null)
                       .addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(170))
                       ;
    }

    @Override
    public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor f, HandlerChain s) {
        return f.setOutline(-1, null)
                       .addFont(FontDescriptor.create().setFont(FontFace.AUGUSTA_MOD_1V).setSize(170))
                       ;
    }

    @Override
    public DynamicTextAreaDescriptor d (DynamicTextAreaDescriptor f, HandlerChain s) {
        return f.setOutline(-1, null);
    }

    @Override
    public Descriptor2 k (Descriptor2 descriptor, HandlerChain s) {
        // Only a PaytableDescriptor is changed; other descriptors reach the final return
        // untouched.
        if (descriptor instanceof PaytableDescriptor) {
            PaytableDescriptor pd = (PaytableDescriptor) descriptor;
            // Six ids get darkRedColor and six get goldColor, either as fills on PaytableEntry
            // items or as colours on text areas. The two rules items, infoRulesId and
            // infoRulesFeatureId, are also centred vertically with bounds (100, 155). The vendor
            // logo moves to x 45. No TYPE_WIN item is set here.
            return pd
                       .setItemAt(MysticSecretsDecorator.paytableSymbolId, (Applicable) PaytableEntry.create().setFill(MysticSecretsDecorator.darkRedColor))
                       .setItemAt(MysticSecretsDecorator.paytableSubstituteTextId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor))
                       .setItemAt(MysticSecretsDecorator.paytableFreeGamesTextId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor))
                       .setItemAt(MysticSecretsDecorator.infoSubstituteId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor))
                       .setItemAt(MysticSecretsDecorator.infoWildReelsId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor))
                       .setItemAt(MysticSecretsDecorator.infoRulesId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor).setVerticalAlign(VAlign.CENTER).setBounds(100, 155))

                    .setItemAt(MysticSecretsDecorator.paytableFeatureSymbolId, (Applicable) PaytableEntry.create().setFill(MysticSecretsDecorator.goldColor))
                    .setItemAt(MysticSecretsDecorator.paytableFeatureSubstituteId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor))
                    .setItemAt(MysticSecretsDecorator.paytableFeatureFreeGamesId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor))
                    .setItemAt(MysticSecretsDecorator.gambleSubstituteId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor))
                    .setItemAt(MysticSecretsDecorator.gambleWildReelsId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor))

                    .setItemAt(MysticSecretsDecorator.infoRulesFeatureId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor).setVerticalAlign(VAlign.CENTER).setBounds(100,155))

                       .setItemAt(MysticSecretsDecorator.vendorLogoId, PositionDescriptor.create().setX(45))
                    ;

        }
        return descriptor;
    }
}
