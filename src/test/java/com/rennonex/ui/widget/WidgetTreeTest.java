/*
 * Tests building, hit testing, click delivery and font fitting on a GameScreen prepared the way
 * the app shell does it. setUpScreen is shared with the slot GUI tests and gives the screen its
 * parameters, assets and platform cache before any descriptor builds an element. Mouse events go
 * through the screen's event queue, and the Screen subclass records each button the screen reports
 * as clicked, so tests assert on that list.
 */
package com.rennonex.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixledor.gtca.platform.PlatformFactory;
import com.ixledor.slots.R;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.input.event.MouseEvent;
import com.rennonex.ui.descriptor.ButtonContainerDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The widget tree of an applet set up through PlatformFactory, as GameShell does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTreeTest {

    /**
     * Records clicked buttons in order; each test gets an empty list because setUp builds a new
     * Screen.
     */
    static class Screen extends GameScreen {
        final List<StatefulGroup> clicked = new ArrayList<StatefulGroup>();

        @Override
        protected void onButtonClicked(StatefulGroup button) {
            clicked.add(button);
        }
    }

    private Screen screen;

    @Before
    public void setUp() {
        screen = setUpScreen(new Screen());
    }

    /** Sets a screen up as GameShell does: assets of a new activity, no parameters, PlatformFactory. */
    public static <T extends GameScreen> T setUpScreen(T screen) {
        // A real Robolectric activity backs AssetLoader and PlatformFactory, and the provider
        // always returns this one instance.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssetLoader.init(activity, R.string.shell_current_lang);
        screen.setParams(new Hashtable<String, String>());
        screen.setCache(new PlatformFactory(new ActivityProvider() {
            public Activity getActivity() {
                return activity;
            }
        }));
        return screen;
    }

    private void mouse(int code, int x, int y) {
        // Events go through the screen's queue, so the screen's own routing decides which button,
        // if any, receives them.
        screen.getEventQueue().dispatch(new MouseEvent(code, x, y, 1));
    }

    private StatefulGroup button(Container parent) {
        // BaseLayout: setSize places, setOffset sizes
        return (StatefulGroup) ButtonContainerDescriptor.create().setSize3(100, 50).setOffset5(80, 40)
                .createElement(parent, screen.getManager());
    }

    @Test
    public void clickOnAButtonBuiltByItsDescriptorReachesTheScreen() {
        StatefulGroup button = button(screen.getRootView());
        assertEquals(100, button.getX());
        assertEquals(80, button.getWidth());
        mouse(MouseEvent.MOUSE_DOWN, 120, 60);
        mouse(MouseEvent.MOUSE_UP, 120, 60);
        assertEquals(1, screen.clicked.size());
        assertSame(button, screen.clicked.get(0));
    }

    @Test
    public void pressAndReleaseMustHitTheSameButton() {
        button(screen.getRootView());
        // Following the swapped names, the button spans x 100 to 180 and y 50 to 90. The first
        // pair lands outside it. The second pair presses inside and releases outside, and neither
        // pair may count as a click.
        mouse(MouseEvent.MOUSE_DOWN, 20, 20);
        mouse(MouseEvent.MOUSE_UP, 20, 20);
        mouse(MouseEvent.MOUSE_DOWN, 120, 60);
        mouse(MouseEvent.MOUSE_UP, 300, 300);
        assertTrue(screen.clicked.isEmpty());
    }

    @Test
    public void hitTestingFollowsTheContainerOffset() {
        // With the same swapped names the panel sits at (100, 100) and is 200 by 200. The button
        // therefore spans (200, 150) to (280, 190) on screen, so (210, 160) hits it and its
        // unnested spot (120, 60) does not.
        Container panel = (Container) ContainerDescriptor.create().setSize2(100, 100).setOffset2(200, 200)
                .createElement(screen.getRootView(), screen.getManager());
        StatefulGroup button = button(panel);
        assertSame(button, StatefulGroup.hitTest(screen.getRootView(), 210, 160));
        assertEquals(null, StatefulGroup.hitTest(screen.getRootView(), 120, 60));
    }

    @Test
    public void hiddenButtonsTakeNoClicks() {
        StatefulGroup button = button(screen.getRootView());
        button.setHidden(true);
        mouse(MouseEvent.MOUSE_DOWN, 120, 60);
        mouse(MouseEvent.MOUSE_UP, 120, 60);
        assertTrue(screen.clicked.isEmpty());
    }

    /** The fit loop grows the size while "Some words" fits; text that never outgrows it would loop. */
    @Test(timeout = 20000)
    public void fontSizeIsFittedToTheWidthAndCached() {
        // Size 120 acts as the target width for "Some words". The assertions bound the fitted
        // width to more than 90 and at most 120, and assertSame shows that an equal descriptor
        // returns the cached TextMeasurer.
        TextMeasurer font = FontDescriptor.create().setFont(FontFace.ARIAL).setSize(120).toFont(screen.getRenderer());
        int width = font.measureWidth("Some words");
        assertTrue("width " + width, width <= 120 && width > 90);
        assertSame(font, FontDescriptor.create().setFont(FontFace.ARIAL).setSize(120).toFont(screen.getRenderer()));
    }

    /** Auto-size (on by default) wraps a text too wide for one line; multiline, off by default, leaves it on. */
    @Test
    public void autoSizedTextAreaWrapsALongText() {
        // Only a position is set, so the width comes from the descriptor's defaults, and the
        // twelve-word text must exceed one line at that width.
        AutoFitLabel label = (AutoFitLabel) DynamicTextAreaDescriptor.create().setPosition(200, 400)
                .setText("one two three four five six seven eight nine ten eleven twelve")
                .createElement(screen.getRootView(), screen.getManager());
        assertTrue(label.needsWrap());
    }
}
