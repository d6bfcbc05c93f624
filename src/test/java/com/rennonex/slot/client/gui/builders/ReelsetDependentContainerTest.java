package com.rennonex.slot.client.gui.builders;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.ixledor.gtca.platform.PlatformFactory;
import com.ixledor.slots.R;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.slot.client.GameInfoParameter;
import com.rennonex.slot.client.SlotGame;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.ui.widget.GameScreen;
import com.rennonex.ui.widget.PlaybackContext;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A reelset-dependent layout follows the reel set of the current spin ("f" field 3, the level). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReelsetDependentContainerTest {

    @Test
    public void builtForTheSpinsReelSetNotItsWinningLineCount() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AssetLoader.init(activity, R.string.shell_current_lang);
        GameScreen screen = new GameScreen();
        screen.setParams(new Hashtable<String, String>());
        screen.setCache(new PlatformFactory(new ActivityProvider() {
            public Activity getActivity() {
                return activity;
            }
        }));
        PlaybackContext ctx = screen.getManager();

        final SpinState2 state = new SpinState2(null);
        GameInfoParameter f = new GameInfoParameter(state);
        f.onStart();
        f.setValue("f,20,3,2,1,0,0.0,0.0"); // 20 lines, 3 winning, reel set 2
        SlotGame game = new SlotGame(ctx.getResourceManager(), ctx.getSoundPlayer(), ctx.getTimer(),
                key -> "reelsetdependent".equals(key) ? "1" : null, null) {
            @Override
            public SpinState2 getState() {
                return state;
            }
        };

        assertNotNull(ReelsetDependentContainer.create().addReelset(2)
                .createElement(screen.getRootView(), game));
    }
}
