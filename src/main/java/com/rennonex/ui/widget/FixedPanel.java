/*
 * Adds nothing to ColorBox: the constructor passes every argument through unchanged.
 */
package com.rennonex.ui.widget;

public class FixedPanel extends ColorBox {
  public FixedPanel(Container parent, int x, int y, int width, int height,
      ColorValue color) {
    super(parent, x, y, width, height, color);
  }

}
