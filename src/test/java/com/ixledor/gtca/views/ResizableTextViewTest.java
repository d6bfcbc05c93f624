/*
 * Checks that ResizableTextView shrinks its text size when laid out narrower than the text needs.
 * It also checks that the size returns to the one set by setTextSize, here 40 px, once the text
 * fits again.
 */
package com.ixledor.gtca.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResizableTextViewTest {

    @Test
    public void aNarrowerLayoutFitsTheTextToTheNewSize() {
        ResizableTextView view = new ResizableTextView(RuntimeEnvironment.getApplication());
        view.setText("Download and play");
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.layout(0, 0, 1000, 100);
        // At 1000 px wide the text fits, so the set 40 px must hold exactly (delta 0).
        assertEquals(40, view.getTextSize(), 0);

        // as on rotation: the same view laid out again at another size
        view.layout(0, 0, 100, 50);
        assertTrue("text size " + view.getTextSize(), view.getTextSize() < 40);
    }

    @Test
    public void shorterTextGrowsBackToTheSetSize() {
        ResizableTextView view = new ResizableTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.setText("Download and play");
        view.layout(0, 0, 200, 100);
        assertTrue("text size " + view.getTextSize(), view.getTextSize() < 40);

        view.setText("Go");
        // There is no new layout call here, so setting the shorter text alone must restore 40 px.
        assertEquals(40, view.getTextSize(), 0);
    }
}
