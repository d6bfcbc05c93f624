/*
 * Checks, under Robolectric native graphics, that an ActivityIndicatorButton disabled before its
 * first layout ends up inside a FrameLayout. That frame keeps the 300 by 100 size given to the
 * button, and the spinner's bar inside it gets a non-zero width.
 */
package com.ixledor.gtca.views;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityIndicatorButtonTest {

    @Test
    public void aButtonDisabledBeforeLayoutKeepsItsSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ActivityIndicatorButton button = new ActivityIndicatorButton(activity, null);
        root.addView(button, new LinearLayout.LayoutParams(300, 100));
        button.setEnabled(false);

        activity.setContentView(root);
        // Idling the main looper runs the pending layout pass, so the sizes read below are real.
        shadowOf(Looper.getMainLooper()).idle();

        View frame = (View) button.getParent();
        assertTrue("frame " + frame.getWidth() + "x" + frame.getHeight(), frame instanceof FrameLayout && frame.getWidth() == 300 && frame.getHeight() == 100);
        // Child 1 of the frame is taken as the spinner and its first child as the bar, so the test
        // depends on that child order.
        View spinner = ((FrameLayout) frame).getChildAt(1);
        View bar = ((ViewGroup) spinner).getChildAt(0);
        assertTrue("spinner " + bar.getWidth(), bar.getWidth() > 0);
    }
}
