/*
 * Restyles a paytable that already exists instead of building one. The a override resizes each
 * entry passed to it. The k override patches five layers of a PaytableDescriptor through
 * setItemAt, addressing them by layer ids declared on QueenOfHeartsDeluxeDecorator. The text
 * layers get bold Times New Roman font lists, white color and a white outline, and the cherubs
 * entry gets a new position and size.
 */
package com.rennonex.slot.client.queenofheartsdeluxe.skin;

import com.rennonex.e.a.styles.FontFace;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.PositionDescriptor;
import com.rennonex.ui.descriptor.TextAreaWithImagesDescriptor;

/**
 * Adjusts the fonts, sizes and colors of the paytable for better readability.
 */
public class QueenOfHeartsDeluxeDecoratorImprovedReadability extends PassThroughSkin {

  /**
   * Stores nothing of its own; the id goes straight to the PassThroughSkin constructor.
   */
  public QueenOfHeartsDeluxeDecoratorImprovedReadability(int id) {
     super(id);
  }

  /**
   * Returns what setSize(35) gives back on the incoming entry, so this hook edits the given entry
   * rather than creating a new PaytableEntry.
   */
  @Override
  public PaytableEntry a (PaytableEntry entry, HandlerChain chain) {
    return entry.setSize(35);
  }

  /**
   * The argument must be a PaytableDescriptor at runtime, or the cast throws ClassCastException.
   * The inline descriptors passed to setItemAt are cast to Applicable, which fails the same way if
   * a class does not implement it.
   */
  @Override
  public Descriptor2 k (Descriptor2 paytable, HandlerChain chain) {
    // On both dynamic text areas, clearFonts() comes before the addFont calls, which list sizes
    // largest first: 155 to 140 in steps of 5 for the rules text, and 170 then 155 for the
    // free-spin header. The topSymbolId item is a PositionDescriptor that sets only Y, to 20.
    return ((PaytableDescriptor)paytable).
                setItemAt(
                    QueenOfHeartsDeluxeDecorator.cherubsLayerId,
                    (Applicable) PaytableEntry.create().setPosition(650, 321).setSize(37)).
                setItemAt(
                    QueenOfHeartsDeluxeDecorator.topSymbolId,
                    PositionDescriptor.create().setY(20)).
                setItemAt(
                    QueenOfHeartsDeluxeDecorator.rulesTextId,
                    (Applicable) DynamicTextAreaDescriptor.create().
                    setOutline(0, ColorDescriptor.create().setWhite()).
                    clearFonts().
                    addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(155)).
                    addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(150)).
                    addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(145)).
                    addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(140)).
                    setColor(ColorDescriptor.create().setWhite()).
                    setPosition(485, 78)).
                setItemAt(
                    QueenOfHeartsDeluxeDecorator.freeSpinHeaderId,
                    (Applicable) DynamicTextAreaDescriptor.create().
                    clearFonts().
                    addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(170)).
                    addFont(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setBold().setSize(155)).
                    setColor(ColorDescriptor.create().setWhite()).
                    setOutline(0, ColorDescriptor.create().setWhite())
                    ).
                setItemAt(
                    QueenOfHeartsDeluxeDecorator.featureTextId,
                    (Applicable) TextAreaWithImagesDescriptor.create().
                    setLineSpacing3(72).
                    setFont3(FontDescriptor.create().setFont(FontFace.TIMES_NEW_ROMAN).setSize(180))
                    );
  }

}
