/*
 * Drives a one-reel, two-row ReelGrid through a TimedTaskQueue whose clock is the test's now
 * field, so animation steps advance only when the test moves now and calls tick. It checks the
 * highlight value on the cell off the win: 100 after a delayed spin, then 255 again after
 * applyEffect.
 */
package com.rennonex.slot.client.gui.components;

import static org.junit.Assert.assertEquals;

import com.rennonex.core.ImageBuffer;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ElapsedTimer;
import com.rennonex.ui.widget.IntProperty;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReelGridTest {

    /**
     * Milliseconds reported by the queue's timer; it starts at 0 and only the test moves it.
     */
    private int now;

    @Test
    public void highlightValueFadesInOnSpinAndBackOnIdle() {
        Container root = new Container() {
            { hidden = true; } // a detached root that takes no repaints
            public boolean isAttached() { return true; }
        };
        TimedTaskQueue queue = new TimedTaskQueue(new ElapsedTimer() {
            public int getElapsedMillis() { return now; }
        });
        Texture[] symbols = new Texture[] { null, new Texture(new ImageBuffer(10, 10)) };
        ReelGrid grid = new ReelGrid(root, 0, 0, 10, 20, symbols, new ReelGeometry(1, 2, 10, 10, 0), 0, 0);
        grid.setAnimator(queue);
        grid.setHighlight(100);
        // the win is on row 1, so the symbol on row 0 gets the highlight value
        grid.spinWithDelay(new int[] { 0 }, new ReelSet(new char[][] { { 1, 1 } }),
                new CellPositions(new int[] { 0 }, new int[] { 1 }), 500);
        IntProperty symbol = (IntProperty) ((Container) grid.getCell(0, 0)).getChild(0);
        // The tick at 0 starts the spin's tasks, and the tick at 600 is past its 500 ms delay.
        queue.tick();
        now = 600;
        queue.tick();
        assertEquals(100, symbol.getValue());
        // applyEffect(500) is started at 600 and checked at 1200, more than 500 ms later.
        grid.applyEffect(500);
        queue.tick();
        now = 1200;
        queue.tick();
        assertEquals(255, symbol.getValue());
    }
}
