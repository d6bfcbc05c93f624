/*
 * Wires the Rumpel Wildspins game into the slot applet by overriding the factory and setup hooks
 * of ClientSlotApplet. The framework calls the three factories to build the controller, the spin
 * state and the screen, passing the same SpinState2 into the controller and screen factories. Skin
 * setup runs through applyLobbyContext, applyLobbyFrame and onSkinApplied, each of which checks
 * manager permissions and properties to decide which decorators join the chain. onPreload requests
 * the image and sounds that RumpelWildspinsScreen later fetches with getLoadedImage and
 * getLoadedSound, so asset names in the two places must match exactly.
 */
package com.rennonex.slot.client.rumpelwildspins;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotContext;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecoratorDynScreens;
import com.rennonex.slot.client.rumpelwildspins.decorator.RumpelWildspinsDecorator;
import com.rennonex.slot.client.rumpelwildspins.decorator.RumpelWildspinsDecoratorThinClient;
import com.rennonex.slot.client.rumpelwildspins.decorator.RumpelWildspinsDecoratorThinClientIce2015;
import com.rennonex.slot.client.rumpelwildspins.decorator.RumpelWildspinsHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.rumpelwildspins.decorator.RumpelWildspinsLobbyDecorator;
import com.rennonex.slot.client.rumpelwildspins.decorator.RumpelWildspinsMobileAppDecorator;
import com.rennonex.slot.client.rumpelwildspins.decorator.RumpelWildspinsSmallLogoDecorator;
import com.rennonex.slot.client.rumpelwildspins.view.RumpelWildspinsScreen;
import com.rennonex.slot.client.rumpelwildspins.screen.skin.RumpelWildspinsSkin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecoratorDynScreens;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

/**
 * Client applet for the Rumpel Wildspins slot game.
 */
public class RumpelWildspinsClient extends ClientSlotApplet {

  @Override
  protected SlotController createSlotController( final ClientCallbacks theCallbacks, final SpinState2 theSettings, final GuiStateManager theStateManager, final SlotEventDispatcher theEventDispatcher) {
    // Returns a controller that adds nothing to SlotController; the game-specific logic sits in
    // the state and screen returned by the other two factories.
    return new RumpelWildspinsGame(theCallbacks, theSettings, theStateManager, theEventDispatcher);
  }

  @Override
  protected SpinState2 createSpinState( final SlotContext theContext ) {
    // RumpelWildspinsScreen.getGameState2 casts its game state to RumpelWildspinsState, so this
    // factory must keep returning that type or the cast fails.
    return new RumpelWildspinsState(theContext);
  }

  @Override
  protected GameView createGameView( final SpinState2 theGame, final HandlerChain theSkin, final Container theRoot, final TimedTaskQueue theTimer, final GuiStateManager theStateManager,
      final SlotEventDispatcher theDispatcher, final PlaybackContext thePlaybackContext, final NumberFormatter theFormatter) {
    return new RumpelWildspinsScreen(theGame, theSkin, theRoot, theTimer, theStateManager, theDispatcher, thePlaybackContext, theFormatter);
  }

  @Override
  protected void applyLobbyContext( final LobbyContext theLobbyContext ) {
    super.applyLobbyContext(theLobbyContext);
    // Thin-client lobby skins are added only when the manager allows "thinclient", which
    // isSupportedOption below reports as supported.
    if (getManager().isAllowed("thinclient")) {
      ThinClientSkinSetup.addLobbySkins(theLobbyContext, this, showBetLimitDialog(), getBounds());
    }
  }

  @Override
  protected void applyLobbyFrame( final LobbyContext2 theLobbyContext ) {
    super.applyLobbyFrame(theLobbyContext);
    // The lobby decorator is added on every call, before any thin-client screen skins.
    theLobbyContext.addModifier(new RumpelWildspinsLobbyDecorator());
    if (getManager().isAllowed("thinclient")) {
      ThinClientSkinSetup.addScreenSkins(theLobbyContext, this, showBetLimitDialog());
    }
  }

  @Override
  protected int getGameId() {
    return 54;
  }

  @Override
  protected void onSkinApplied( final HandlerChain theSkin ) {
    // Handlers are appended in a fixed order: the dynamic-screen and game decorators first, then
    // the optional thin-client, skyvegas, reduced-sound, mobile and small-logo decorators.
    theSkin.addHandler(new NovoSlotDecoratorDynScreens());
    theSkin.addHandler(new RumpelWildspinsDecorator());
    if (getManager().isAllowed("thinclient")) {
      ThinClientSkinSetup.addSlotDecorators(theSkin, this, showBetLimitDialog(), getBounds());
      theSkin.addHandler(new RumpelWildspinsDecoratorThinClient());
      // Only a parsed value of exactly 1 adds the extra thin-client decorator, and because this
      // sits inside the thin-client check it never applies without that option.
      final int show_logo_on_top_screen = IntParser.parse(this.getManager().getProperty("logoontopscreen"));
      if (show_logo_on_top_screen == 1) {
        theSkin.addHandler(new RumpelWildspinsDecoratorThinClientIce2015());
      }
    }
    if (getManager().isAllowed("skyvegas")) {
      theSkin.addHandler(new SkyVegasConsoleDecoratorDynScreens());
    }
    // Any one of three conditions adds the reduced-sound decorator: the html5 property parses to
    // 1, the usingwebaudio parameter is "0", or the reducedsounds parameter is "1".
    if (IntParser.parse(getManager().getProperty("html5")) == 1 || getParam("usingwebaudio", "1").equals("0") || getParam("reducedsounds", "0").equals("1")) {
      theSkin.addHandler(new RumpelWildspinsHTML5FewerSoundsDecorator(400100));
    }
    int mobile = IntParser.parse(getManager().getProperty("mobile"));
    if (mobile == 1) {
      theSkin.addHandler(new RumpelWildspinsMobileAppDecorator());
    }
    if(IntParser.parse(getManager().getProperty("smalllogo")) == 1){
      theSkin.addHandler(new RumpelWildspinsSmallLogoDecorator());
    }
  }

  @Override
  protected boolean isSupportedOption( final String theFeatureName ) {
    // Reports "thinclient" as supported and leaves every other name to the base class; a null name
    // throws NullPointerException from equals.
    if (theFeatureName.equals("thinclient")) {
      return true;
    }
    return super.isSupportedOption(theFeatureName);
  }

  @Override
  protected boolean showBetLimitDialog() {
    // Always true, and this result is also passed into each ThinClientSkinSetup call above.
    return true;
  }

  @Override
  protected void onPreload() {
    super.onPreload();

    // The screen constructor fetches these with getLoadedSound and getLoadedImage, so each name
    // here must match the screen's string exactly.
    getManager().getResourceManager().getImage("symbols/wild_feature.png", 1, 1, false);

    getManager().getResourceManager().getSound("sounds/feat_wait.mp3");
    getManager().getResourceManager().getSound("sounds/wild_land.mp3");
    getManager().getResourceManager().getSound("sounds/new_wild.mp3");

    getManager().getResourceManager().getSound("/com/rennonex/slot/client/res/novo/wintiny.mp3");
    getManager().getResourceManager().getSound("/com/rennonex/slot/client/res/novo/win2.mp3");
    getManager().getResourceManager().getSound("sounds/win_tiny.mp3");
    getManager().getResourceManager().getSound("sounds/win_small.mp3");
    getManager().getResourceManager().getSound("sounds/win_medium.mp3");
    getManager().getResourceManager().getSound("sounds/win_large.mp3");

    // Runs 1 through 20 inclusive, matching the screen's scaleSounds indices 0 to 19, which map to
    // files scale_1 to scale_20.
    for (int scale_index = 1; scale_index <= 20; scale_index++) {
      getManager().getResourceManager().getSound("sounds/scale_" + scale_index + ".mp3");
    }

    getManager().getResourceManager().getVideo("videos/wild_feature_spin_29575d.flv");
    getManager().getResourceManager().getVideo("videos/wild_feature_particles_459.flv");
    getManager().getResourceManager().getVideo("videos/wild_feature_2f1d.flv");
    getManager().getResourceManager().getVideo("videos/girl_036497290a123afc.flv");
  }

  @Override
  protected String isBigButton() {
    return "1.0.0";
  }

  @Override
  protected HandlerChain sendBalanceUpdate() {
    // Builds a new RumpelWildspinsSkin on each call.
    return new RumpelWildspinsSkin();
  }
}
