package com.rennonex.slot.client.gui.components;

import com.rennonex.animation2.ColorTransformAnimator;
import com.rennonex.animation2.KeyframeAnimator;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.FixedPanel;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.Widget;
import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.event.TextEvent;
import com.rennonex.slot.client.gui.ReelGeometry;

public class ReelGrid extends Container {

  private static final Logger log = Check.getChannel("slot.client");
  /** Tile layout metadata, geometry for given slot reels. */
  private final ReelGeometry layout;
  /** Reference to symbol images for use when refreshing specific cells. */
  private final Texture[] symbols;
  /** All animation tasks currently running on this reel set. */
  private CallbackRegistry tasks;
  /** Cells per reel, with one extra row above and one below the visible rows. */
  private Container cells[][];
  /** Largest number of rows spanned by any symbol. */
  private int maxRows;
  /** Vertical offset added to symbol positions. */
  private int offsetX6;
  /** Additional vertical offset of the cells; a positive value adds a row above. */
  private int offsetY6;
  /** Positive value adds a row below the visible rows. */
  private int extraRow;
  /** Used to draw placeholder cells for symbols without images. */
  private TextMeasurer overlay;
  /** Task scheduler for event-driven animations. */
  private TimedTaskQueue tweener;
  /** Listener for debugging messages if any. */
  private SlotEventDispatcher debugListener;
  /** Win color transform to be applied to cells. */
  private ColorTransform winEffect;
  /** Idle color transform to be applied to cells. */
  private ColorTransform idleEffect;
  /** Symbols whose cells are not brought to front. */
  private String lockedSymbols;
  /** Value applied to highlighted symbol images; negative disables it. */
  private int highlight;
  /** Whether highlighted cells get a translucent black overlay. */
  boolean animate;
  /** Whether partially visible tall symbols are filled in reversed order. */
  private boolean reversed;
  /** Whether tall symbols outside the visible rows are left out. */
  private boolean skipCascade;
  /** Whether marked cells are brought to front after a spin. */
  private boolean clearOnWin;
  /** Whether the missing symbol warning has already been posted. */
  private boolean warned;

  public ReelGrid(Container parent, int x, int y, int width, int height, Texture[] symbols, ReelGeometry layout, int count,
      int limit) {
    super(parent, x, y, width, height);
    this.layout = new ReelGeometry(layout, count, limit);
    this.symbols = symbols;
    highlight = -1;
    tasks = new CallbackRegistry();
    cells = new Container[this.layout.count][this.layout.step + 2];
    for (int i = 0; i < symbols.length; i++) {
      if (symbols[i] != null) maxRows = Math.max(maxRows, rowCount(symbols[i]));
    }
    warned = false;
    lockedSymbols = null;
  }

  /**
   * @param touched
   *          texture of a symbol
   * @return number of rows this symbol takes
   */
  private int rowCount(Texture touched) {
    if (touched == null) return 1;
    else {
      if (touched.getHeight() % layout.margin > 0) {
        Check.check(
            false,
            "Symbol image: " + touched.toString() + " height is " + touched.getHeight()
                + " which is not a multiply of layout symbol height:" + layout.margin);
      }
      return (int) Math.round((double) touched.getHeight() / layout.margin);
    }
  }

  /**
   * Create slot item starting from defined row, spanning also to below rows.
   */
  private Container createSymbol( Texture touched , int left , int top , int width , int touchedDiv , int margin ,
      int align , boolean isHighlighted , boolean isIdle , int duration ) {
    Container back = new Container(this, left, top, width, touchedDiv);
    if (winEffect != null && isHighlighted) {
      if (duration > 0 && tweener != null) tasks.register(new ColorTransformAnimator(tweener, back, winEffect, duration, false));
      else back.setBackground(winEffect);
      if (animate) new FixedPanel(back, 0, -align * layout.margin, layout.offset, layout.margin, new ColorValue(0, 0, 0)).setValue(128);
    } else if (isIdle) back.setBackground(idleEffect);
    int items = touched.getHeight();
    int thumb = rowCount(touched) == 1 ? items : back.getHeight();
    IntProperty child = new ImageTile(back, 0, 0, back.getWidth(), back.getHeight(), touched, 0, margin, touched.getWidth(), thumb, true);
    if (highlight >= 0 && isHighlighted) {
      if (child.getValue() != highlight && duration > 0 && tweener != null)
      tasks.register(new KeyframeAnimator(tweener, child, false, new int[][] { { duration, child.getValue(), highlight } }));
      else child.setValue(highlight);
    }
    return back;
  }

  private Container createSymbolAt(Texture touched, int count, int door, int row, boolean highlight, boolean go, int animate) {
    int align = centerOffset(count);
    return createSymbol(touched, layout.getAnchor(door), offsetX6 + layout.getExtent(door) + layout.getBoundary(row)
        + layout.margin * align + offsetY6, layout.offset, layout.margin * count, 0, align, highlight, go, animate);
  }

  private void setCell(Container back, int door, int row) {
    cells[door][row + 1] = back;
  }

  /** Brings the cells at the given positions to the front. */
  private void clearMarked(CellPositions pattern) {
    for (int door = getChildCount(), i = 0; i < door; i++) {
      Widget touch = getChild(i);
      boolean clear = false;
      for (int j = layout.count - 1; j >= 0; j--) {
        for (int k = layout.step - 1; k >= 0; k--) {
          if (cellAt(j, k) == touch && pattern.contains(j, k)) {
            clear = true;
            door--;
            i--;
            touch.setOnTop(true);
            break;
          }
        }
        if (clear) break;
      }
    }
  }

  private void fillTop(int seed[], ReelSet random, boolean check, int animate) {
    for (int j = 0; j < layout.count; j++) {
      char data = random.symbolAt(j, (seed[j] + layout.step) % random.reelLength(j));
      Texture touched = symbols[data];
      int span = centerOffset(rowCount(touched));
      if (span < 0) {
        int left = layout.getAnchor(j), top = offsetX6 + layout.getExtent(j) + layout.getBoundary(layout.step - 1), width = top + (span + 1) * layout.margin, height = layout.offset, margin = layout.getBoundary(layout.step - 1) + layout.margin
            - width;
        Container back = createSymbol(touched, left, width, height, offsetX6 + margin, 0, span, check, true, animate);
        if (lockedSymbols != null) {
          if (back != null) {
            for (int idx = 0; idx < lockedSymbols.length(); idx++) {
              if (data == lockedSymbols.charAt(idx)) {
                back.setOnTop(false);
              }
            }
          }
        }
        setCell(back, j, layout.step);
      }
    }
  }

  private void fillBottom(int seed[], ReelSet random, boolean check, int animate) {
    for (int j = layout.count - 1; j >= 0; j--) {
      char data = random.symbolAt(j, (seed[j] - 1 + random.reelLength(j)) % random.reelLength(j));
      Texture touched = symbols[data];
      int rows = rowCount(touched);
      int span = centerOffset(rows);
      if (span - 1 + rows > 0) {
        int left = layout.getAnchor(j), margin = -(layout.getBoundary(0) + (span - 1) * layout.margin);
        Container back = createSymbol(touched, left, offsetX6 + layout.getExtent(j), layout.offset, rows * layout.margin - margin, margin, span,
            check, true, animate);
        if (lockedSymbols != null) {
          if (back != null) {
            for (int idx = 0; idx < lockedSymbols.length(); idx++) {
              if (data == lockedSymbols.charAt(idx)) {
                back.setOnTop(false);
              }
            }
          }
        }
        setCell(back, j, -1);
      }
    }
  }

  private final void warnOnce() {
    if (!warned && debugListener != null) {
      warned = true;
      debugListener
          .dispatch(new TextEvent(
              "Attempting to create a debug symbol on the stopped reels, this means that the used room ID perhaps doesn't match the slot client."));
    }
  }

  /** Make sure tall items are over short ones. */
  private void refreshLocks() {
    if (skipCascade) {
      for (int j = layout.count - 1; j >= 0; j--) {
        for (int r = layout.step - 1; r >= 0; r--) {
          if (hasTallSymbol(j, r)) {
            Container wrap = (Container) cellAt(j, r);
            boolean flag = true;
            if (lockedSymbols != null) {
              for (int idx = 0; idx < lockedSymbols.length(); idx++) {
                Widget child = wrap.getChild(0);
                if (child != null && child instanceof ImageTile) {
                  Texture source = ((ImageTile) child).getSource();
                  if (source != null && source.equals(symbols[lockedSymbols.charAt(idx)])) {
                    flag = false;
                  }
                }
              }
            }
            wrap.setOnTop(flag);
          }
        }
      }
    } else {
      for (int door = 0; door < layout.count; door++) {
        for (int back = 0; back < layout.step; back++) {
          if (hasTallSymbol(door, back)) {
            Container wrap = (Container) cellAt(door, back);
            boolean flag = true;
            if (lockedSymbols != null) {
              for (int idx = 0; idx < lockedSymbols.length(); idx++) {
                Widget child = wrap.getChild(0);
                if (child != null && child instanceof ImageTile) {
                  Texture source = ((ImageTile) child).getSource();
                  if (source != null && source.equals(symbols[lockedSymbols.charAt(idx)])) {
                    flag = false;
                  }
                }
              }
            }
            wrap.setOnTop(flag);
          }
        }
      }
    }
  }

  /** @return mid-level position on tall sprites rounding down by default. */
  private int centerOffset(int align) {
    int span = 0;
    if (align > 1) {
      span = -align / 2;
      if (reversed && -span * 2 == align) span++;
    }
    return span;
  }

  private boolean hasTallSymbol(int door, int row) {
    Widget check = cellAt(door, row);
    if (check != null) {
      Container back = (Container) check;
      for (int j = 0, k = back.getChildCount(); j < k; j++) {
        if (back.getChild(j) instanceof ImageTile) {
          if (rowCount(((ImageTile) back.getChild(j)).getSource()) > 1) return true;
        }
      }
    }
    return false;
  }

  private Widget cellAt(int door, int row) {
    return door < 0 || door >= layout.count || row < -1 || row >= layout.step ? null : cells[door][row + 1];
  }

  public void showIdle() {
    applyEffect(0);
  }

  /**
   * Set the value applied to highlighted symbol images.
   * 
   * @param debugTest
   *          value, negative to disable
   */
  public void setHighlight(int debugTest) {
    highlight = debugTest;
  }

  public void replaceSymbol(int door, int row, char symbol) {
    replaceSymbolDelayed(door, row, symbol, 0);
  }

  /** Replace a new value for a specific widget. */
  public void replaceSymbolDelayed(int door, int row, char symbol, int duration) {
    int back = 0;
    for (int c = getChildCount(), k = 0; k < c; k++) {
      if (cellAt(door, row) == getChild(k)) {
        back = k;
        break;
      }
    }
    destroy(cellAt(door, row));
    Texture touched = symbols[symbol];
    if (touched != null && touched.hasImage()) {
      int count = rowCount(touched);
      Container back2 = createSymbolAt(touched, count, door, row, false, false, duration);
      back2.setZOrder(back);
      setCell(back2, door, row);
      if (count > 1) refreshLocks();
    }
  }

  /** Set a timed task queue for running animations. */
  public final void setAnimator(TimedTaskQueue tweener) {
    this.tweener = tweener;
  }

  public void setOverlay(TextMeasurer overlay) {
    this.overlay = overlay;
  }

  /** Set event dispatcher for reporting possible debugging data. */
  public final void setDebugListener(SlotEventDispatcher listener) {
    debugListener = listener;
  }

  /** Sets symbols whose cells are not brought to front. */
  public void setLockedSymbols(String symbols) {
    this.lockedSymbols = symbols;
  }

  /** Sets whether highlighted cells get a translucent overlay. */
  public void setAnimate(boolean animate) {
    this.animate = animate;
  }

  /** Regenerate visible slot. */
  public void spin(int offset[], ReelSet table, CellPositions positions) {
    spinWithDelay(offset, table, positions, 0);
  }

  /** Regenerate visible slot with given animation delay. */
  public void spinWithDelay(int offset[], ReelSet table, CellPositions positions, int ms) {
    tasks.finishAll(false);
    removeAll();
    int start = offsetY6 > 0 ? -1 : 0, count = layout.step;
    if (extraRow > 0) count++;
    boolean hasTall = false;
    for (int door = 0; door < layout.count; door++) {
      setCell(null, door, -1);
      setCell(null, door, layout.step);
      for (int back = start; back < count; back++) {
        char data = table.symbolAt(door, (offset[door] + back + table.reelLength(door)) % table.reelLength(door));
        Texture touched = symbols[data];
        if (touched == null || !touched.hasImage()) {
          if (overlay != null) {
            // display overlay element
            Container debug = new Container(this, layout.getAnchor(door), layout.getExtent(door) + layout.getBoundary(back) + offsetY6,
                layout.offset, layout.margin);
            setCell(debug, door, back);
            new FramedImage(debug, 0, 0, debug.getWidth(), debug.getHeight(), data, false, overlay, !Check.isDebug());
          } else if (log.logInfo) {
            log.info("no image " + IntParser.format(data));
          }
          warnOnce();
        } else {
          int count2 = rowCount(touched);
          hasTall |= count2 != 0;
          Container child = createSymbolAt(touched, count2, door, back,
              positions.size() > 0 && !positions.contains(door, back), true, ms);
          setCell(child, door, back);
        }
      }
    }
    // fill symbols which may still be visible
    if (!skipCascade && maxRows > 1) {
      if (reversed) fillTop(offset, table, positions.size() > 0, ms);
      else fillBottom(offset, table, positions.size() > 0, ms);
    }
    if (hasTall) refreshLocks();
    if (!skipCascade && maxRows > 1) {
      if (reversed) fillBottom(offset, table, positions.size() > 0, ms);
      else fillTop(offset, table, positions.size() > 0, ms);
    }
    if (positions.size() > 0 && clearOnWin) clearMarked(positions);
    tasks.updateAll();
  }

  /** Sets the additional vertical offset of the cells and whether an extra row below is drawn. */
  public void setOffset(int x, int extra) {
    offsetY6 = x;
    extraRow = extra;
  }

  /** Hides or shows all displayed symbols. */
  public void setAllEnabled(boolean status) {
    for (int door = getChildCount(), i = 0; i < door; i++) {
      getChild(i).setHidden(status);
    }
  }

  /** Sets idle color transform, applied to all symbols. */
  public void setIdleEffect(ColorTransform effect) {
    idleEffect = effect;
  }

  /** Set win color transform for applying to highlighted symbols. */
  public void setWinEffect(ColorTransform effect) {
    winEffect = effect;
  }

  /** Sets whether partially visible tall symbols are filled in reversed order. */
  public void setReversed(boolean isReversed) {
    reversed = isReversed;
  }

  /** Sets whether tall symbols outside the visible rows are left out. */
  public void setSkipCascade(boolean status) {
    skipCascade = status;
  }

  /** Sets the vertical offset added to symbol positions. */
  public void setOffsetX(int x) {
    offsetX6 = x;
  }

  /** Sets whether marked cells are brought to front after a spin. */
  public void setClearOnWin(boolean status) {
    clearOnWin = status;
  }

  /** Update cell color transforms. */
  public void applyEffect(int duration) {
    tasks.finishAll(false);
    for (int door = 0; door < cells.length; door++) {
      for (int back = 0; back < cells[door].length; back++) {
        if (isAlive(cells[door][back])) {
          if (duration > 0 && tweener != null)
            tasks.register(new ColorTransformAnimator(tweener, cells[door][back], idleEffect, duration, false));
          else cells[door][back].setBackground(idleEffect);
          if (animate && cells[door][back].getChildCount() > 0 && isAlive(cells[door][back].getChild(0))
              && cells[door][back].getChild(0) instanceof FixedPanel) cells[door][back].getChild(0).removeFromParent();
          if (highlight >= 0 && cells[door][back].getChildCount() > 0 && isAlive(cells[door][back].getChild(0))
              && cells[door][back].getChild(0) instanceof ImageTile) {
            IntProperty child = (IntProperty) cells[door][back].getChild(0);
            if (child.getValue() != 255 && duration > 0 && tweener != null)
            tasks.register(new KeyframeAnimator(tweener, child, false, new int[][] { { duration, child.getValue(), 255 } }));
            else child.setValue(255);
          }
        }
      }
    }
    tasks.updateAll();
  }

  /** Returns drawable element in grid for highlighting. */
  public Widget getCell(int door, int row) {
    return cellAt(door, row);
  }
}
