package com.ixledor.gtca.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.views.helpers.Fonts;
import com.ixledor.slots.R;
import com.ixledor.standin.PlatformState;
import com.rennonex.android.base.AndroidConfig;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.core2.Json;
import com.rennonex.mvc.StringResources;
import com.rennonex.mvc.model.ContextStorageProvider;
import com.rennonex.mvc.model.Model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * assets/config.json read into the models by the steps of GtcApp.loadConfigs, with the storage and
 * text providers GameShell hands it (GameShell, the only BaseGameActivity, is not in the build).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConfigJsonTest {

    @Test
    public void configJsonFromTheAssetsFillsTheModels() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidConfig.init(app);
        AssetLoader.init(app, R.string.shell_current_lang);
        ModelRegistry.initialize(new ContextStorageProvider(app));
        Hashtable config = (Hashtable) Json.parse(new StringResources(app).translate("/config.json"));
        Model.getInstance().deserialize(config, false);
        Model.getInstance().unload();

        for (Object key : config.keySet()) {
            // A key passes if the session holds it either as a child model or as a plain value,
            // and the key itself is the failure message.
            assertTrue((String) key, ModelRegistry.getSession().getChild((String) key) != null || ModelRegistry.getSession().hasKey((String) key));
        }
        // These are fixed values expected from the bundled config.json, so changing those settings
        // means changing these numbers too.
        assertEquals(Integer.valueOf(4000), ModelRegistry.getSplashScreens().getTotalSplashDuration());
        assertEquals(Integer.valueOf(500), ModelRegistry.getNetworkTimeouts().getMinimumDelayMs());
        assertEquals(Integer.valueOf(30000), ModelRegistry.getNetworkTimeouts().getMaximumDelayMs());
        List<String> configured = new ArrayList<String>(), served = new ArrayList<String>();
        for (Game g : ModelRegistry.getSession().getConfiguredGames()) {
            configured.add(g.gameId);
        }
        for (PlatformState.Game g : PlatformState.defaultGames()) {
            served.add(g.mobileId);
        }
        assertEquals(served, configured);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theViewsFontsLoadFromTheAssets() {
        for (String font : new String[] {Fonts.fontBlackItalic, Fonts.fontItalic, Fonts.fontRegular, Fonts.fontGearedExtrabold,
                Fonts.fontGearedBold, Fonts.fontGearedLight, Fonts.fontWisdomScript, Fonts.fontShadowsIntoLight}) {
            // The font name doubles as the failure message, so a font that fails to load names
            // itself.
            assertNotNull(font, Fonts.loadTypeface(RuntimeEnvironment.getApplication(), font));
        }
    }
}
