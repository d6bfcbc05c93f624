/*
 * Places children one after another along a single axis. layoutChildren picks a starting cursor
 * from the padding, the alignment or a selected child. placeChild then puts each child at the
 * cursor, aligns it on the other axis and advances the cursor by the child's size. When vertical
 * is true the cursor runs along x and verticalAlign applies; otherwise the cursor runs along y and
 * horizontalAlign applies. The setters only store values, so changes show only after
 * layoutChildren or refresh runs.
 */
package com.rennonex.ui.widget;

import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;

public class FlowLayout extends Container {
  private boolean wrap;
  private boolean vertical;
  private HAlign horizontalAlign;
  private VAlign verticalAlign;
  private int paddingLeft, paddingRight, paddingTop, paddingBottom;
  /**
   * Running position along the flow axis. It is reset at the start of every layoutChildren.
   */
  private int cursor;
  /**
   * Index of the child that is stretched to fill the spare space. -1 means no child is stretched.
   */
  private int selectedIndex = -1;
  private boolean reverse = false;

  public FlowLayout(Container parent, int x, int y, int width, int height) {
    super(parent, x, y, width, height);
  }

  /**
   * Returns the cursor after this child. A null alignment keeps the child's existing cross-axis
   * coordinate. CENTER ignores padding, so a 30-high child in a 100-high layout gets y = 35.
   */
  private int placeChild(Widget child) {
    if (vertical) {
      int y = child.getY();
      if (verticalAlign == VAlign.TOP) {
        y = paddingTop;
      } else if (verticalAlign == VAlign.BOTTOM) {
        y = getHeight() - child.getHeight() - paddingBottom;
      } else if (verticalAlign == VAlign.CENTER) {
        y = (getHeight() - child.getHeight()) / 2;
      }
      child.setPosition(cursor, y);
      cursor += child.getWidth();
    } else {
      int x = child.getX();
      if (horizontalAlign == HAlign.LEFT) {
        x = paddingLeft;
      } else if (horizontalAlign == HAlign.RIGHT) {
        x = (getWidth() - child.getWidth() - paddingRight);
      } else if (horizontalAlign == HAlign.CENTER) {
        x = (getWidth() - child.getWidth()) / 2;
      }
      child.setPosition(x, cursor);
      cursor += child.getHeight();
    }
    // With auto-resize on, the layout fits itself to its children after every placement. It then
    // reports its size plus the right and bottom padding through onPositionChanged.
    if (wrap) {
      fitToChildren();
      onPositionChanged(getWidth() + paddingRight, getHeight() + paddingBottom);
    }
    return cursor;
  }

  public void layoutChildren() {
    int cursorFirst = 0;
    if (vertical) {
      cursor = paddingLeft;
    } else {
      cursor = paddingTop;
    }
    // A selected child is resized only if it exists, is attached and is a PositionListener.
    // Otherwise the alignment branches below choose the start.
    if (selectedIndex >= 0 && selectedIndex < getChildCount()
        && getChild(selectedIndex).isAttached()
        && getChild(selectedIndex) instanceof PositionListener) {
      PositionListener cursel = (PositionListener) getChild(selectedIndex);
      if (vertical) {
        int sumWidth = 0;
        for (int a = 0; a < getChildCount(); a++) {
          if (selectedIndex != a) {
            sumWidth += getChild(a).getWidth();
          }
        }
        // Example: width 300, other children 200 wide and padding 10 and 10 give the selected
        // child 80. If no space is left, the selected child gets width 0 and the others are
        // centred instead.
        int widthOfCurrent = getWidth() - sumWidth - paddingLeft - paddingRight;
        if (widthOfCurrent <= 0) {
          cursel.onPositionChanged(0, getChild(selectedIndex).height);
          cursor = (getWidth() - sumWidth) / 2;
        } else {
          cursel.onPositionChanged(widthOfCurrent,
              getChild(selectedIndex).height);
        }
      } else {
        // Same as the branch above, but along y, summing the heights of the other children.
        int sumWidth = 0;
        for (int a = 0; a < getChildCount(); a++) {
          if (selectedIndex != a) {
            sumWidth += getChild(a).getHeight();
          }
        }
        int heightOfCurrent = getHeight() - sumWidth - paddingTop
            - paddingBottom;
        if (heightOfCurrent <= 0) {
          cursel.onPositionChanged(getChild(selectedIndex).width, 0);
          cursor = (getHeight() - sumWidth) / 2;
        } else {
          cursel.onPositionChanged(getChild(selectedIndex).width,
              heightOfCurrent);
        }
      }
    } else if (vertical && (horizontalAlign == HAlign.RIGHT || horizontalAlign == HAlign.CENTER)) {
      // Right or centre alignment moves the start so the whole run ends at the right padding or
      // sits centred. Example: width 300, children 120 wide and right padding 10 give a start of
      // 170.
      int sumWidth = 0;
      for (int a = 0; a < getChildCount(); a++) {
        sumWidth += getChild(a).getWidth();
      }
      if (horizontalAlign == HAlign.RIGHT) {
        cursor = getWidth() - paddingRight - sumWidth;
      } else {
        cursor = (getWidth() - sumWidth) / 2;
      }
    } else if (!vertical && (verticalAlign == VAlign.BOTTOM || verticalAlign == VAlign.CENTER)) {
      int sumHeight = 0;
      for (int a = 0; a < getChildCount(); a++) {
        sumHeight += getChild(a).getHeight();
      }
      if (verticalAlign == VAlign.BOTTOM) {
        cursor = getHeight() - paddingBottom - sumHeight;
      } else {
        // Vertical centring uses the centred offset, like horizontal centring.
        cursor = (getHeight() - sumHeight) / 2;
      }
    }
    // Reverse places children from last to first, so the last child sits at the start of the
    // cursor run.
    if (reverse) {
      for (int i = getChildCount() - 1; i >= cursorFirst; i--) {
        placeChild(getChild(i));
      }
    } else {
      for (int i = cursorFirst; i < getChildCount(); i++) {
        placeChild(getChild(i));
      }
    }
  }

  public final void setSelectedIndex(int index) {
    selectedIndex = index;
  }

  /**
   * Only stores the values; the next layout uses them.
   */
  public void setPadding(int left, int right, int top, int bottom) {
    if (paddingLeft != left || paddingRight != right || paddingTop != top
        || paddingBottom != bottom) {
      paddingLeft = left;
      paddingRight = right;
      paddingTop = top;
      paddingBottom = bottom;
    }
  }

  public final void setHorizontalAlign(HAlign align) {
    if (horizontalAlign != align) {
      horizontalAlign = align;
    }
  }

  public final void setVerticalAlign(VAlign align) {
    if (verticalAlign != align) {
      verticalAlign = align;
    }
  }

  /**
   * invert child-order
   */
  public final void setReverse(boolean reverse) {
    this.reverse = reverse;
  }

  public void setVertical(boolean vertical) {
    this.vertical = vertical;
  }

  /**
   * The child argument is not used: the whole layout is redone. With auto-resize on, a size change
   * is passed up to a FlowLayout parent, which can pass it further up.
   */
  public void refresh(Widget child) {
    int oldWidth = this.getWidth(), oldHeight = this.getHeight();
    layoutChildren();
    if (wrap) {
      if (oldWidth != this.getWidth() || oldHeight != this.getHeight()) {
        Container parent = getParent();
        if (parent instanceof FlowLayout) {
          ((FlowLayout) parent).refresh(this);
        }
      }
    }
  }

  public void setAutoResize(boolean autoResize) {
    wrap = autoResize;
  }
}
