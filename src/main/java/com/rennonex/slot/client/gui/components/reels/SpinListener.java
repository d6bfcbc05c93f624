/*
 * Follows one spin reel's animation events and places extra image tiles in the reel group for
 * symbols taller than one row, at the first and last visible rows. onSpinStart records the offset,
 * and onSymbol creates the tiles when an edge row gets a multi-row symbol. run repositions the
 * tiles from the current offset on each call and hides the reel sprite each one covers. onSpinEnd
 * places them a last time and drops them. The offset field holds the previous value that run
 * compares against.
 */
package com.rennonex.slot.client.gui.components.reels;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Texture;

/**
* receiver of spin animation events & controller of reel rows
*/
class SpinListener implements ReelListener, Runnable {
    private final ReelGroup group;
    private final SpinReel reel;
    private int offset;
    private int state; //spin sequence state: 0 idle, 1 spinning, 2 stopping, 3 final stop
    //extra tiles for symbols spanning several rows
    private ImageTile firstRowSymbol;
    private ImageTile lastRowSymbol;
    
    /**
     * constructor
     * @param group - reel group which contains the reels
     * @param reel - spin reel
     */
    public SpinListener(ReelGroup group, SpinReel reel) {
        this.group = group;
        this.reel = reel;
        this.state = 0;
    }

    /** @return symbol height with respect to layout  */
    private int rowSpan(Texture img) {
        final int margin = reel.getLayout().margin;
        // Symbol heights must be whole multiples of the row height; otherwise the check fails and
        // the division truncates, e.g. height 250 with margin 100 gives a span of 2.
        if (img.getHeight() % margin > 0) {
            Check.check(false, "Symbol image: " + img.toString() + " height is " + img.getHeight()
                + " which is not a multiply of layout symbol height:" + margin);
        }
        return img.getHeight()/margin;
    }

    /** @return first row of the symbol according reel state / offset */
    private int rowFor(boolean center, int row, Texture img) {
        final int span = rowSpan(img);
        if (span > 1) {
            // Moves a multi-row symbol up by half its span: span 2 at row 2 gives row 1, and
            // because 1 * 2 equals the span a centered reel moves it back to row 2.
            row -= (span / 2);
            if (center && row * 2 == span)
                row++;
        }
        //scrolled up by more than a third of a row => one row lower
        if (offset < -reel.getLayout().margin / 3)
            return row + 1;
        return row;
    }

    private boolean matches(int row, Texture symbol) {
        final Widget spr = reel.getSprite(row);
        final int sn = rowSpan(symbol);
        final String sfile = symbol.toString(); 
        // A sprite matches only when it is a live image tile whose source has the same row span
        // and string form; it is then hidden so the extra tile shows in its place.
        if (Widget.isAlive(spr) && spr instanceof ImageTile) {
            final int sn2 = rowSpan(((ImageTile)spr).getSource());
            final String sfile2 = ((ImageTile)spr).getSource().toString(); 
            if (sn2 == sn && sfile2.equals(sfile)) {
               spr.setHidden(true);
               return true;
            }
        }
        return false;
    }

    @Override
    public void onSpinStart(AbstractReel reel) {
        group.attachListeners();
       
        state = 1;
        offset = this.reel.getOffset();
    }

    @Override
    public void onSymbol(AbstractReel reel, char symbol, int row) {
        state = 2;
        //spawn top first and last symbol
        final ReelGeometry layout = reel.getLayout();
        offset = this.reel.getOffset();
        if (row == layout.step - 1) {
            final Texture img = reel.getSymbol(symbol);
            if (rowSpan(img) > 1) {
                // This row comes from the reel's child count minus one, and the position adds the
                // group's reel width and height to the reel's x and the offset.
                final int showRow = rowFor(this.reel.isCentered(), reel.getChildCount() - 1, img);
                int px = reel.getX() + group.getReelWidth(), 
                    py = offset + showRow * layout.margin + group.getReelHeight();
                lastRowSymbol = new ImageTile(group, px, py,
                    img.getWidth(), img.getHeight(), img, 0, 0, img.getWidth(), img.getHeight(), 
                    true, reel.getPainter());
            }
        }
        if (row == 0) {
            final Texture imgFirst = reel.getSymbol(symbol);
            if (rowSpan(imgFirst) > 1) {
                //add hidden replacement
                final int hideRow = rowFor(this.reel.isCentered(), 0, imgFirst);
                int px = reel.getX() + group.getReelWidth(), 
                    py = offset + hideRow * layout.margin + group.getReelHeight();
                firstRowSymbol = new ImageTile(group, px, py, 
                    imgFirst.getWidth(), imgFirst.getHeight(), imgFirst, 0, 0,
                    imgFirst.getWidth(), imgFirst.getHeight(), true, reel.getPainter());
                // Starts hidden; run shows it once the offset decreases.
                firstRowSymbol.setHidden(true);
            }
        }
    }

    @Override
    public void onSpinEnd(AbstractReel reel) {
        state = 0;
        offset = this.reel.getOffset();
        if (lastRowSymbol != null) {
            if (lastRowSymbol.isAttached()) {
                int row = rowFor(this.reel.isCentered(), reel.getLayout().step - 1, lastRowSymbol.getSource());
                lastRowSymbol.setPosition(reel.getX() + group.getReelWidth(),
                    offset + row * reel.getLayout().margin + group.getReelHeight());
            }
            // Clearing the field stops later run calls from moving this tile, which stays in the
            // group.
            lastRowSymbol = null;
        }
        if (firstRowSymbol != null) {
            if (firstRowSymbol.isAttached()) {
                final int row = rowFor(this.reel.isCentered(), 0, firstRowSymbol.getSource());
                firstRowSymbol.setPosition(reel.getX() + group.getReelWidth(),
                    offset + row * reel.getLayout().margin + group.getReelHeight());
            }
            firstRowSymbol = null;
        }
    }

    /* Updates the positions of the extra shown first and last symbol on the reel.
     */
    @Override
    public void run() {
        // A drop in offset since the last call, e.g. from 10 to 4, switches to state 3 once and
        // reveals the first-row tile; state 3 is reached only here.
        if (reel.getOffset() < offset && state != 3) {
           state = 3;
           if (firstRowSymbol != null) {
               firstRowSymbol.setHidden(false);
           }
        }
        offset = reel.getOffset();
        // States 0 and 1 leave the tiles untouched, so nothing moves before the first symbol
        // event.
        if (state == 2
            || state == 3) {
            final ReelGeometry layout = reel.getLayout(); 
            //update positions of the extra rows, see 'rowFor'
            final double stopRatio = reel.getStopRatio();
            if (lastRowSymbol != null) {
                int row = rowFor(reel.isCentered(), layout.step - 1, lastRowSymbol.getSource());
                lastRowSymbol.setPosition(reel.getX() + group.getReelWidth(),
                    offset + row * layout.margin + group.getReelHeight());
                //update symbol visibility
                if (!lastRowSymbol.isHidden()) {
                    // A stop ratio of at least zero or exactly -1 checks the last visible row, any
                    // other value the row below it: with a step of 3 a ratio of -0.5 checks row 3.
                    matches(stopRatio >= 0 || stopRatio == -1
                        ? layout.step - 1 : layout.step, lastRowSymbol.getSource());
                }
            }
            if (firstRowSymbol != null) {
                int row = rowFor(reel.isCentered(), 0, firstRowSymbol.getSource());
                firstRowSymbol.setPosition(reel.getX() + group.getReelWidth(),
                    offset + row * layout.margin + group.getReelHeight());
                //update symbol visibility
                if (!firstRowSymbol.isHidden()) {
                    // Likewise the first tile is matched against row 0, or row 1 for other ratios.
                    matches(stopRatio >= 0 || stopRatio == -1 ? 0 : 1, firstRowSymbol.getSource());
                }
            }
        }
    }

}
