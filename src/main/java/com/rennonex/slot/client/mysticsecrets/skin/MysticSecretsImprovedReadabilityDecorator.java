/*
 * Restyles paytable entries, text areas, the gamble descriptor and the paytable through chained
 * setters, returning the result for the next handler. Colours and item ids are static fields of
 * MysticSecretsDecorator, which other decorators in this package also use. The class holds no
 * state.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class MysticSecretsImprovedReadabilityDecorator extends PassThroughSkin {
    public MysticSecretsImprovedReadabilityDecorator(int contextTypes) {
        // contextTypes is handed to PassThroughSkin as is.
        super(contextTypes);
    }

    @Override
    public PaytableEntry a (PaytableEntry descriptor, HandlerChain s) {
        // Because clearSymbols precedes the additions, the entry keeps exactly five bold Times New
        // Roman fonts ordered 170, 160, 150, 140, 130. The fill is blueColor, and setThickness is
        // given -1 with a null colour.
        return descriptor
                       .setFont(HAlign.CENTER)
                       .setSize(31)
                       .clearSymbols()
                       .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(170))
                       .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(160))
                       .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(150))
                       .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(140))
                       .addSymbol(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(130))
                       .setFill(MysticSecretsDecorator.blueColor)
                       .setThickness(-1, null);
    }

    @Override
    public DynamicTextAreaDescriptor b (DynamicTextAreaDescriptor f, HandlerChain s) {
        // b, c and d apply the identical setOutline(-1, null) to their text area and change
        // nothing else.
        return f.setOutline(-1, null);
    }

    @Override
    public DynamicTextAreaDescriptor c (DynamicTextAreaDescriptor f, HandlerChain s) {
        return f.setOutline(-1, null);
    }

    @Override
    public DynamicTextAreaDescriptor d (DynamicTextAreaDescriptor f, HandlerChain s) {
        return f.setOutline(-1, null);
    }

    @Override
    public Descriptor2 g (Descriptor2 descriptor, HandlerChain s) {
        // The cast has no type check, so any descriptor other than a GambleRedBlackDescriptor
        // throws ClassCastException.
        GambleRedBlackDescriptor mine = (GambleRedBlackDescriptor) descriptor;
            // Adds a text area keyed and layered by AbstractComponent.DEFAULT_MODE. After
            // clearFonts it holds bold Verdana 120, 110 and 100. It is drawn in yellow with a
            // white outline of 1, has bounds (0, 45), and shows the literal
            // "${infotable_currency}".
            return mine.addDescriptorAt(
                                              AbstractComponent.DEFAULT_MODE,
                                              (Applicable) DynamicTextAreaDescriptor.create().setLayer(AbstractComponent.DEFAULT_MODE).clearFonts()
                                                             .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
                                                             .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110))
                                                             .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                        .setOutline(1, ColorDescriptor.create().setWhite())
                        .setColor(ColorDescriptor.create().setYellow())
                        .setBounds(0, 45)
                        .setText("${infotable_currency}")
                                              );
    }

    @Override
    public Descriptor2 k (Descriptor2 descriptor, HandlerChain s) {
        // Non-paytable descriptors skip the restyle and are returned unchanged at the end.
        if (descriptor instanceof PaytableDescriptor) {
            PaytableDescriptor pt = (PaytableDescriptor) descriptor;
            // setFontSize(1097) is applied to the paytable first, then the items are set. Six ids
            // take darkRedColor and six take goldColor; symbol ids take a PaytableEntry fill and
            // text ids a text colour. The vendor logo moves to x 45. The TYPE_WIN text gets bold
            // Verdana 120, 110 and 100 in grey with a white outline of 1, centred, at position
            // (1232, 38) with bounds (-265, 675), whose first value is negative.
            return pt
                           .setFontSize(1097)
                           .setItemAt(MysticSecretsDecorator.paytableSymbolId, (Applicable) PaytableEntry.create().setFill(MysticSecretsDecorator.darkRedColor))
                           .setItemAt(MysticSecretsDecorator.paytableSubstituteTextId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor))
                           .setItemAt(MysticSecretsDecorator.paytableFreeGamesTextId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor))
                           .setItemAt(MysticSecretsDecorator.infoSubstituteId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor))
                           .setItemAt(MysticSecretsDecorator.infoWildReelsId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor))
                           .setItemAt(MysticSecretsDecorator.infoRulesId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.darkRedColor))
                            .setItemAt(MysticSecretsDecorator.paytableFeatureSymbolId, (Applicable) PaytableEntry.create().setFill(MysticSecretsDecorator.goldColor))
                            .setItemAt(MysticSecretsDecorator.paytableFeatureSubstituteId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor))
                            .setItemAt(MysticSecretsDecorator.paytableFeatureFreeGamesId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor))
                            .setItemAt(MysticSecretsDecorator.gambleSubstituteId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor))
                            .setItemAt(MysticSecretsDecorator.gambleWildReelsId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor))
                            .setItemAt(MysticSecretsDecorator.infoRulesFeatureId, (Applicable) DynamicTextAreaDescriptor.create().setColor(MysticSecretsDecorator.goldColor))
                           .setItemAt(MysticSecretsDecorator.vendorLogoId, PositionDescriptor.create().setX(45))
                           .setItemAt(PayTable.TYPE_WIN,
                                             (Applicable) DynamicTextAreaDescriptor.create().clearFonts()
                                               .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(120))
                                               .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(110))
                                               .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize(100))
                                               .setColor(ColorDescriptor.create().setGray())
                                               .setOutline(1, ColorDescriptor.create().setWhite())
                                               .setHorizontalAlign(HAlign.CENTER)
                                               .setVerticalAlign(VAlign.CENTER)
                                               .setPosition(1232, 38)
                                               .setBounds(-265, 675))
                    ;

        }
        return descriptor;
    }
}
