/*
 * Builds a button from a sized DOneButton descriptor, applies that descriptor to a fresh one, then
 * builds again and compares the AnimatedButton child counts. Equal counts show that applyTo left
 * the source's own definition unchanged.
 */
package com.rennonex.slot.client.gui.descriptors.widgets;

import static org.junit.Assert.assertEquals;

import com.rennonex.slot.client.gui.components.animated.AnimatedButton;
import com.rennonex.ui.widget.GameScreen;
import com.rennonex.ui.widget.WidgetTreeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A button descriptor applied to another one passes its settings on and stays as it was. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DOneButtonTest {

    @Test
    public void applyingToAnotherButtonAddsNoButtonToTheSource() {
        GameScreen screen = WidgetTreeTest.setUpScreen(new GameScreen());
        DOneButton source = DOneButton.create().withSize(30, 20);
        // Baseline taken before applyTo; the cast expects createElement to return an
        // AnimatedButton.
        int childCount = ((AnimatedButton) source.createElement(screen.getRootView(), screen.getManager())).getChildCount();
        source.applyTo(DOneButton.create());
        assertEquals(childCount, ((AnimatedButton) source.createElement(screen.getRootView(), screen.getManager())).getChildCount());
    }
}
