/*
 * Draws one reel cell: unless plain, three nested boxes (white outer, black one pixel in, inner
 * two pixels in), and, when a text measurer is given, a label centred in the cell that shows the
 * cell's character value formatted as a number.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.ColorBox;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.core2.IntParser;

public final class FramedImage extends Container {

  public FramedImage(Container parent, int left, int y, int width, int height, char cellValue, boolean win, TextMeasurer overlay, boolean plain) {
    super(parent, left, y, width, height);
    if (!plain) {
      new ColorBox(this, ColorValue.WHITE);
      new ColorBox(this, 1, 1, width - 2, height - 2, ColorValue.BLACK);
      // The inner box is red for a winning cell and white otherwise; with width 40 the three boxes
      // are 40, 38 and 36 wide.
      new ColorBox(this, 2, 2, width - 4, height - 4, win ? ColorValue.RED : ColorValue.WHITE);
    }
    if (overlay != null) {
      TextLabel label = new TextLabel(this, width / 2, height / 2, 5, IntParser.format(cellValue), overlay, ColorValue.BLACK, 2, ColorValue.WHITE);
      if (plain) label.setValue(100);
    }
  }
}
