/*
 * Checks that a reelset-dependent container registered for reel set 2 builds an element when the
 * spin state is on reel set 2. The state is filled by parsing a game-info string, and an anonymous
 * SlotGame returns that state from getState. Its parameter lookup answers "1" only for the key
 * "reelsetdependent".
 */
package com.rennonex.slot.client.gui.builders;

import static org.junit.Assert.assertNotNull;

import com.rennonex.slot.client.GameInfoParameter;
import com.rennonex.slot.client.SlotGame;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.ui.widget.GameScreen;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.WidgetTreeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A reelset-dependent layout follows the reel set of the current spin ("f" field 3, the level). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReelsetDependentContainerTest {

    @Test
    public void builtForTheSpinsReelSetNotItsWinningLineCount() {
        GameScreen screen = WidgetTreeTest.setUpScreen(new GameScreen());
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

        // Passes only if createElement returns non-null. The only reel set registered is 2, which
        // matches the parsed reel set, while the winning-line count 3 is not registered.
        assertNotNull(ReelsetDependentContainer.create().addReelset(2)
                .createElement(screen.getRootView(), game));
    }
}
