/*
 * Repositions and restyles descriptors for one layout of the game. Most overrides take a
 * descriptor, change it through chained setters and return the chained result. The paytable
 * override is the only one that can return its input untouched, which happens when the type does
 * not match. Colours and item ids come from static fields of MysticSecretsDecorator, which other
 * decorators in this package also read, so changing one of those values affects each decorator
 * that uses it. The class keeps no state of its own.
 */
package com.rennonex.slot.client.mysticsecrets.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.gamble.AbstractComponent;
import com.rennonex.slot.client.skin.DecoratorHTML5Clock;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;

public class MysticSecretsDecoratorHTML5 extends PassThroughSkin {
    /**
     * The context value goes to PassThroughSkin unchanged; this class never reads it.
     */
    public MysticSecretsDecoratorHTML5(int contextTypes) {
        super(contextTypes);
    }

    /**
     * Moves three container items vertically: the footer to y 725 and both clock positions to y
     * 735. Only y is set on each new PositionDescriptor; x is not set here.
     */
    @Override
    public ContainerDescriptor a (ContainerDescriptor descriptor, HandlerChain s) {
        return descriptor
                     .addBuildable(StarVegasSlotDecorator.footerId, PositionDescriptor.create().setY(725))
                     .addBuildable(DecoratorHTML5Clock.clockPosLeft, PositionDescriptor.create().setY(735))
                     .addBuildable(DecoratorHTML5Clock.clockPosRight, PositionDescriptor.create().setY(735));
    }

    /**
     * clearSymbols runs before the five addSymbol calls, so the entry ends up with only these bold
     * Times New Roman fonts, in the order 170, 160, 150, 140, 130. Calling clearSymbols after them
     * would remove them. The fill is the shared blueColor, and setThickness receives -1 with a
     * null colour.
     */
    @Override
    public PaytableEntry a (PaytableEntry descriptor, HandlerChain s) {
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

    /**
     * Sets y 735 on the console slots slotIdO and slotIdV, the same y given to both clock
     * positions in the container override above.
     */
    @Override
    public InfoPanelBuilder a (InfoPanelBuilder descriptor, HandlerChain s) {
        return descriptor
                .applyModifier(ConsolePanel.slotIdO, PositionDescriptor.create().setY(735))
                .applyModifier(ConsolePanel.slotIdV, PositionDescriptor.create().setY(735))
                ;
    }

    /**
     * b, c and d each make the same single change, setOutline(-1, null), on the text area they
     * receive. A change meant for all three has to be made in each one.
     */
    @Override
    public DynamicTextAreaDescriptor b (DynamicTextAreaDescriptor f, HandlerChain s) {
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
        // The cast is unchecked, so a descriptor of any other type throws ClassCastException here.
        // This override depends on receiving a GambleRedBlackDescriptor.
        GambleRedBlackDescriptor mine = (GambleRedBlackDescriptor) descriptor;
            // Adds one text area under AbstractComponent.DEFAULT_MODE and places it on that same
            // layer. clearFonts drops the fonts it held, so only bold Verdana 120, 110 and 100
            // remain, in that order. The text is yellow with an outline of 1 in white, its bounds
            // are (0, 45), and its content is the literal "${infotable_currency}".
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
        // Only a PaytableDescriptor is changed; any other descriptor falls through to the final
        // return unchanged.
        if (descriptor instanceof PaytableDescriptor) {
            PaytableDescriptor pt = (PaytableDescriptor) descriptor;
            // The first six setItemAt calls give their items darkRedColor and the next six give
            // goldColor. Symbol ids take a PaytableEntry with a fill, and text ids take a
            // DynamicTextAreaDescriptor with a colour. The vendor logo moves to x 45. The TYPE_WIN
            // entry replaces its fonts with bold Verdana 120, 110 and 100 in grey with a white
            // outline of 1, centred both ways, at position (1232, 38) with bounds (0, 675).
            return pt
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
                                               .setBounds(0, 675))
                    ;

        }
        return descriptor;
    }
}
