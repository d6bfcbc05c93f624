/*
 * Client applet for the gorilla game: it supplies the game's controller and screen and the game
 * id, and it builds the skin chain from the Novo and gorilla decorators plus optional ones picked
 * by manager properties and applet parameters. When the manager allows thinclient, thin-client
 * lobby, screen and slot skins are added as well. The thinclient option is declared supported
 * here, and preloading also fetches the reel-spin ambience sound.
 */
package com.rennonex.slot.client.gorilla;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientCallbacks;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gorilla.screen.GorillaScreen;
import com.rennonex.slot.client.gorilla.skin.GorillaDecorator;
import com.rennonex.slot.client.gorilla.skin.GorillaHTML5FewerSoundsDecorator;
import com.rennonex.slot.client.gorilla.skin.GorillaImprovedReadabilityDecorator;
import com.rennonex.slot.client.gorilla.skin.GorillaMobileAppDecorator;
import com.rennonex.slot.client.gorilla.skin.GorillaRoomDecorator;
import com.rennonex.slot.client.gorilla.skin.GorillaSmallLogoDecorator;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

public class GorillaSlotApplet extends ClientSlotApplet
{
  @Override
  protected SlotController createSlotController(ClientCallbacks callbacks, SpinState2 state,
    GuiStateManager gui, SlotEventDispatcher publisher)
  {
    // The controller receives the same callbacks, spin state, GUI manager and dispatcher passed to
    // this factory.
    return new GorillaSlotGame(callbacks, state, gui, publisher);
  }

  @Override
  protected GameView createGameView(SpinState2 state,
    HandlerChain skinner,
    Container contentPane,
    TimedTaskQueue queue,
    GuiStateManager gui,
    SlotEventDispatcher publisher,
    PlaybackContext playback,
    NumberFormatter formatter)
  {
    return new GorillaScreen(state,
                             skinner, 
                             contentPane, 
                             queue, 
                             gui, 
                             publisher, 
                             playback, 
                             formatter);
  }
  
  @Override
  protected void applyLobbyContext(LobbyContext context)
  {
    // The base lobby setup runs first, so thin-client skins are added after it.
    super.applyLobbyContext(context);
    if (getManager().isAllowed("thinclient"))
    {
      ThinClientSkinSetup.addLobbySkins(context, this,
          showBetLimitDialog(), getBounds());
    }
  }
  
  @Override
  protected void applyLobbyFrame(LobbyContext2 context)
  {
    super.applyLobbyFrame(context);
    // The room decorator is added for every lobby frame, before any thin-client screen skins.
    context.addModifier(new GorillaRoomDecorator());    
    
    if (getManager().isAllowed("thinclient"))
    {
      ThinClientSkinSetup.addScreenSkins(context, this,
          showBetLimitDialog());
    } 
  }

  @Override
  protected int getGameId()
  {
    return 54; //gorilla
  }
  
  @Override
  protected void onSkinApplied(HandlerChain decorators)
  {
    // The Novo and gorilla decorators are added unconditionally and ahead of every optional
    // handler below.
    decorators.addHandler(new NovoSlotDecorator());
    decorators.addHandler(new GorillaDecorator());
    
    if (getManager().isAllowed("thinclient"))
    {
      ThinClientSkinSetup.addSlotDecorators(decorators,
          this, showBetLimitDialog(), getBounds());
    }
    
    // Fewer sounds are used when html5 is 1, when usingwebaudio is 0 (default 1), or when
    // reducedsounds is 1 (default 0); an html5 value of 1 also turns on improved readability
    // below.
    if ( IntParser.parseInt( getManager().getProperty("html5") ) == 1 ||
         getParam("usingwebaudio","1").equals("0") ||
         getParam("reducedsounds", "0").equals("1") )
    {
      decorators.addHandler(new GorillaHTML5FewerSoundsDecorator(400100));
    }
    
    if ( IntParser.parseInt(getManager().getProperty("html5")) == 1 || 
         IntParser.parseInt(getManager().getProperty("improvedreadability")) == 1)
    {
      decorators.addHandler(new GorillaImprovedReadabilityDecorator(300000));
    }
    
    // The mobile and smalllogo properties are each checked on their own, so both decorators can be
    // added together.
    if ( IntParser.parseInt(getManager().getProperty("mobile")) == 1)
    {
      decorators.addHandler(new GorillaMobileAppDecorator());
    }
    
    if ( IntParser.parseInt(getManager().getProperty("smalllogo")) == 1)
    {
      decorators.addHandler(new GorillaSmallLogoDecorator());
    }
  }

  @Override
  protected boolean isSupportedOption(String feature)
  {
    // thinclient is reported as supported here; every other feature goes to the base class.
    if (feature.equals("thinclient"))
      return true;
    else
      return super.isSupportedOption(feature);
  }
  
  @Override
  protected void onPreload()
  {
    super.onPreload();
    // The sound is requested only after the base preload has run.
    getManager().getResourceManager().getSound("sound/reelspin_ambience.mp3");
  }

  @Override
  protected String isBigButton() {
    return "1.0.0";
  }
}
