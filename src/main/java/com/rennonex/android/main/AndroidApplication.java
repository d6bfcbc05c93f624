/*
 * Application subclass. onCreate sets up configuration, assets, substitution constants and the
 * Branch instance. refresh builds a new GameShell, launches it with /config.json, fills the
 * session with the device id, package name and build version, and starts the state manager. The
 * GameShell is also the view context returned by getContext, so that is null until refresh has
 * run. A push value saved in private preferences is moved into the session and then removed.
 */
package com.rennonex.android.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.R;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.android.base.AndroidConfig;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.DeviceUtils;
import com.rennonex.android.base.res.AppInfo;
import com.rennonex.mvc.HasViewContext;
import com.rennonex.mvc.Refreshable;
import com.rennonex.mvc.ViewContext;

import java.util.Vector;

public class AndroidApplication
    extends MultiDexApplication
    implements Refreshable, HasViewContext {
    private GameShell game;
    Configuration configuration;

    public GameShell getGame() {
        return game;
    }

    @Override
    public void refresh() {
        // Configuration is initialised here as well as in onCreate, before the shell is built.
        AndroidConfig.init(this);

        game = new GameShell(AndroidApplication.this);
        Vector<String> configs = new Vector<String>();
        configs.add("/config.json");
        GtcApp.launch(game, configs);

        //initialise session, restore pushvalues if needed
        ModelRegistry.getSession().setDeviceId(DeviceUtils.getDeviceId(this));
        ModelRegistry.getSession().setPackageName(this.getPackageName());
        ModelRegistry.getSession().setAppVersionString(this.getResources().getString(R.string.build_version));

        // Runs after the session fields are set and before the saved push value is restored.
        GtcApp.getInstance().initStateManager();
        restorePushValue();

    }

    @Override
    public ViewContext getContext() {
        return game;
    }

    public void restorePushValue() {
        SharedPreferences sharedPref = this.getSharedPreferences(
            "com.ixledor.gtca", Context.MODE_PRIVATE);
        // With no saved key there is nothing to restore; a saved value is copied to the session
        // and then removed, so it is applied only once.
        if(sharedPref.getString("pushValue", null) != null) {
            ModelRegistry.getSession().setPushValue(sharedPref.getString("pushValue", null));
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove("pushValue");
            editor.apply();
        }
    }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            // Kept so the latest configuration is at hand; onCreate seeds it from resources.
            configuration = newConfig;
            super.onConfigurationChanged(newConfig);
        }

        @Override
    public void onCreate() {
        super.onCreate();
        AndroidConfig.init(this);

        AssetLoader.init(this, R.string.shell_current_lang);
        Bundle constants = new Bundle();
        constants.putString("[game]", this.getResources().getString(R.string.app_name));
        constants.putString("[version]", AppInfo.getVersionName(this));
        // The constants bundle is built locally and handed to AppInfo.fillBundle, and this class
        // keeps no reference to it.
        AppInfo.fillBundle(constants);

        io.branch.referral.Branch.getAutoInstance(this);

        configuration = this.getResources().getConfiguration();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {

        super.onTerminate();
    }
}
