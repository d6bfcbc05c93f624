/*
 * Draws a reel's visible symbols as inactive-style images split across two child containers.
 * Blurred variants are used while the reel spins and is not yet finishing. The constructor stores
 * the reel, resources and geometry, and keeps the index in the tag. It then builds the top and
 * bottom containers at that index's anchor, for the first and last row, and calls run once. run
 * can be called again, for example through the reel's finish task that ReelBoardScreen installs,
 * to clear and redraw both containers from the reel's current offset.
 */
package com.rennonex.slot.client.africansimba.reels.cells;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.SpinReel;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Texture;

public class SymbolCell extends Container implements Runnable {
    SpinReel reel;
    ResourceProvider resources;
    ReelGeometry geometry;
    Container topSprite, bottomSprite;

    public SymbolCell(Container parent, SpinReel reel,
            ResourceProvider resources, ReelGeometry geometry, int index) {
        super(parent);
        this.reel = reel;
        this.resources = resources;
        this.geometry = geometry;
        // the tag holds the reel index offset by 10000
        setTag(index + 10000);

        topSprite = new Container(this, geometry.getAnchor(getRowIndex()),
                geometry.getBoundary(0), geometry.offset, geometry.margin);
        bottomSprite = new Container(this, geometry.getAnchor(getRowIndex()),
                geometry.getBoundary(geometry.step - 1), geometry.offset,
                geometry.margin);
        run();
    }

    /**
     * Undoes the 10000 offset to get back the constructor's index, which picks the horizontal
     * anchor for both containers.
     */
    int getRowIndex() {
        return getTag() - 10000;
    }

    /**
     * Returns the inactive texture, or its _b variant when isBlurred; 'I' uses the regular
     * kilimanjaro images. Unknown characters are logged and keep the error image, so path is never
     * null.
     */
    Texture getInactiveSymbolImage(char id, boolean isBlurred) {
        String path = isBlurred ? "symbols/error_b.png"
                : "symbols/error.png";
        switch (id) {
            case 'A':
                path = isBlurred ? "symbols/ace_inactive_b.jpg"
                        : "symbols/ace_inactive.jpg";
                break;
            case 'K':
                path = isBlurred ? "symbols/king_inactive_b.jpg"
                        : "symbols/king_inactive.jpg";
                break;
            case 'Q':
                path = isBlurred ? "symbols/queen_inactive_b.jpg"
                        : "symbols/queen_inactive.jpg";
                break;
            case 'J':
                path = isBlurred ? "symbols/jack_inactive_b.jpg"
                        : "symbols/jack_inactive.jpg";
                break;
            case '1':
                path = isBlurred ? "symbols/ten_inactive_b.jpg"
                        : "symbols/ten_inactive.jpg";
                break;
            case '9':
                path = isBlurred ? "symbols/nine_inactive_b.jpg"
                        : "symbols/nine_inactive.jpg";
                break;
            case 'L':
                path = isBlurred ? "symbols/lion_inactive_b.jpg"
                        : "symbols/lion_inactive.jpg";
                break;
            case 'M':
                path = isBlurred ? "symbols/meerkat_inactive_b.jpg"
                        : "symbols/meerkat_inactive.jpg";
                break;
            case 'G':
                path = isBlurred ? "symbols/giraffe_inactive_b.jpg"
                        : "symbols/giraffe_inactive.jpg";
                break;
            case 'B':
                path = isBlurred ? "symbols/buffalo_inactive_b.jpg"
                        : "symbols/buffalo_inactive.jpg";
                break;
            case 'F':
                path = isBlurred ? "symbols/flamingo_inactive_b.jpg"
                        : "symbols/flamingo_inactive.jpg";
                break;
            case 'I':
                path = isBlurred ? "symbols/kilimanjaro_b.jpg"
                        : "symbols/kilimanjaro.jpg";
                break;
            default:
                Check.debug("Invalid symbol delivered as parameter in " + toString()
                        + " -> getInactiveSymbolImage(char symbol, boolean isBlurred)");
                break;
        }
        return resources.getLoadedImage(path);
    }

    /**
     * Sharp images are used as soon as the reel is finishing or has stopped.
     */
    boolean shouldBlur() {
        return reel.isSpinning() && !reel.isFinishing();
    }

    /**
     * Empties both containers so that run redraws without stacking new tiles on old ones.
     */
    public void clearSprites() {
        topSprite.removeAll();
        bottomSprite.removeAll();
    }

    @Override
    public void run() {
        clearSprites();

        char[] symbols = reel.getVisibleSymbols();
        for (int i = 0; i < symbols.length; i++) {
            // first half of the symbols goes to the top sprite, the rest to the bottom one
            boolean isTop = (i < (symbols.length / 2));
            // Rows are margin apart from the reel offset. The bottom half is shifted up by half
            // the rows so that it starts at its own container's origin. Example: 4 symbols, margin
            // 100 and offset 20 give y values 20 and 120 in each container.
            int y = reel.getOffset() + geometry.margin * i
                    - (isTop ? 0 : geometry.margin * (symbols.length / 2));
            Texture image = getInactiveSymbolImage(symbols[i], shouldBlur());
            // A missing texture skips that symbol rather than adding an empty tile, and only a
            // console line records it.
            if (image != null) {
                new ImageTile(isTop ? topSprite : bottomSprite,
                        geometry.getAnchor(0), y, image);
            } else {
                System.out.println("-> NULL POINTER EXCEPTION!");
            }
        }
    }
}
