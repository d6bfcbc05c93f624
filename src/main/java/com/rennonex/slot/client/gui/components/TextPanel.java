/*
 * Builds a panel whose background is drawn into a shared vector group rather than as child
 * widgets. The label is created first so its measured size can set the panel's size. Then a thick
 * stroke fills the area and two frames are drawn: an outer one in the fill colour and an inset one
 * in the border colour. Every point is shifted by the panel's offset into the painter's
 * coordinates, and the alignment policies adjust the position the panel reports.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TextLabel;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.VectorGroup;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

final class TextPanel extends Container {
  private VectorGroup painter;
  private int offsetX;
  private int offsetY;
  private String text;
  private TextMeasurer icon;
  private ColorValue borderColor;
  private ColorValue fillColor;
  private int padding;
  private HAlign widthPolicy;
  private VAlign heightPolicy;

  TextPanel(Container parent, VectorGroup shape, int x, int y, HAlign hMode, VAlign vMode, String text, TextMeasurer overlay, ColorValue border,
      ColorValue inner, int margin) {
    super(parent);
    painter = shape;
    offsetX = x;
    offsetY = y;
    this.text = text;
    icon = overlay;
    borderColor = border;
    fillColor = inner;
    padding = margin;
    widthPolicy = hMode;
    heightPolicy = vMode;
    buildLayout();
  }

  private void buildLayout() {
    // Removes existing children before the label is added again.
    removeAll();
    // The text colour is derived from the border colour through the bright contrast transform.
    ColorValue textColor = ColorTransform.CONTRAST_BRIGHT.transform(borderColor);
    TextLabel label = new TextLabel(this, 0, 0, HAlign.CENTER.toFlags(VAlign.CENTER), text, icon, textColor);
    // For example, a label 50 by 20 with padding 4 gives a panel 66 by 28; only the width gets the
    // extra 8.
    int width = label.getWidth() + padding * 2 + 8, height = label.getHeight() + padding * 2;
    onPositionChanged(width, height);
    // fill the panel area with one thick horizontal stroke
    painter.addCurve(new int[] {
      offsetX, offsetY + getHeight() / 2, offsetX + getWidth(), offsetY + getHeight() / 2
    }, getHeight() - 1, ColorValue.BLACK);
    // draw label
    label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);
    // Keeps the label above the frames.
    label.setOnTop(true);
    // draw shape
    drawFrame(0, 0, getWidth(), getHeight(), padding, fillColor, false);
    // Integer halving, so padding 5 gives an inner frame inset 2 on each side with edge 2.
    int half = padding / 2;
    drawFrame(half, half, getWidth() - half * 2, getHeight() - half * 2, half, borderColor, true);
    // place panel
    setLocalPosition(offsetX, offsetY);
  }

  private void drawFrame( int down , int width , int height , int top , int edge , ColorValue color , boolean check ) {
    drawPolygon(ArrowGeometry.adjustArrowX(down, edge, check), ArrowGeometry.adjustArrowX(width, edge, check),
        ArrowGeometry.adjustArrowEnd(height, edge, check), ArrowGeometry.adjustArrowEnd(top, edge, check), edge,
        ArrowGeometry.arrowPoints(height, top, edge, check), color, 0, 0);
  }

  /** Draw a polygon on a surface. */
  private void drawPolygon(int down , int width , int height , int surface , int y , int click[] , ColorValue thin , int errorY ,
      int ax) {
    int dest[] = new int[click.length];
    // Points are x,y pairs, shifted in place inside the caller's array.
    for (int i = 0; i < click.length; i += 2) {
      click[i] = click[i] + down + offsetX;
      click[i + 1] = click[i + 1] + width + offsetY;
    }
    // The edge value becomes the curve thickness, as with the fill stroke.
    painter.addCurve(click, y, thin);
  }

  @Override
  public int getLocalX() {
    // The reported X is derived from the horizontal policy, the stored X and the width.
    return widthPolicy.align(getX(), getWidth());
  }

  @Override
  public int getLocalY() {
    return heightPolicy.align(getY(), getHeight());
  }
}
