/*
 * Sets up the Plenty on Twenty slot client: it builds the game view, adds lobby and frame
 * modifiers, assembles a handler chain of skin decorators, and preloads symbol images, sounds and
 * videos. Which decorators and image variants are used depends on manager permissions (thinclient,
 * skyvegas) and integer properties (mobile, html5, improvedreadability, onebutton, smalllogo),
 * each read again wherever it is needed rather than cached. A property counts as on only when it
 * parses to exactly 1, except in the end-image choice, which tests for 0.
 */
package com.rennonex.slot.client.plentyontwenty;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.novo.skin.NovoSlotDecorator;
import com.rennonex.slot.client.plentyontwenty.skin.PlentyOnTwentyDecorator;
import com.rennonex.slot.client.plentyontwenty.skin.PlentyOnTwentyDecorator2;
import com.rennonex.slot.client.plentyontwenty.skin.PlentyOnTwentyHTML5Decorator;
import com.rennonex.slot.client.plentyontwenty.skin.PlentyOnTwentyImprovedReadabilityDecorator;
import com.rennonex.slot.client.plentyontwenty.skin.PlentyOnTwentyMobileAppDecorator;
import com.rennonex.slot.client.plentyontwenty.skin.PlentyOnTwentyMobileAppGambleDecorator;
import com.rennonex.slot.client.plentyontwenty.skin.PlentyOnTwentyOneButtonDecorator;
import com.rennonex.slot.client.plentyontwenty.skin.PlentyOnTwentySmallLogoDecorator;
import com.rennonex.slot.client.plentyontwenty.skin.PlentyOnTwentyThinClientDecorator;
import com.rennonex.slot.client.plentyontwenty.data.PlentyOnTwentyTables;
import com.rennonex.slot.client.plentyontwenty.spin.PlentyOnTwentyGame;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skyvegas.skin.SkyVegasConsoleDecorator;
import com.rennonex.slot.client.thinclient.skin.ThinClientSkinSetup;

public class PlentyOnTwentyClient extends ClientSlotApplet
{
	@Override
	protected GameView createGameView(final SpinState2 spin, final HandlerChain chain, final Container canvas, final TimedTaskQueue timer, final GuiStateManager resourceLoader, final SlotEventDispatcher eventSender, final PlaybackContext recorder, final NumberFormatter textFormatter)
	{
		// Only a parsed value of exactly 1 turns the mobile skin on; any other number leaves it
		// off.
		final boolean mobileSkin =IntParser.parse(getManager().getProperty("mobile"))==1;
		return new PlentyOnTwentyGame(spin, chain, canvas, timer, resourceLoader, eventSender, recorder, textFormatter, mobileSkin);
	}

	@Override
	protected void applyLobbyContext(final LobbyContext context)
	{
		// The base lobby setup runs first, so thin-client lobby skins are added on top of it.
		super.applyLobbyContext(context);
		if (getManager().isAllowed("thinclient"))
		{
			ThinClientSkinSetup.addLobbySkins(context, this, showBetLimitDialog(), getBounds());
		}
	}

	@Override
	protected void applyLobbyFrame(final LobbyContext2 skins)
	{
		super.applyLobbyFrame(skins);

		// This frame decorator is added for every client; thin-client screen skins follow it only
		// when that permission is granted.
		skins.addModifier(new PlentyOnTwentyDecorator2());
		if (getManager().isAllowed("thinclient"))
		{
			ThinClientSkinSetup.addScreenSkins(skins, this, showBetLimitDialog());
		}
	}

	@Override
	protected int getGameId()
	{
		return 54;
	}

	@Override
	protected void onSkinApplied(final HandlerChain chain)
	{
		// Handlers join the chain in call order: the shared Novo decorator, then the game
		// decorator, then each optional one below.
		chain.addHandler(new NovoSlotDecorator());

		chain.addHandler(new PlentyOnTwentyDecorator());
		// Either flag is enough, so a client with only improvedreadability set still gets the
		// HTML5 decorator.
		if (IntParser.parse(getManager().getProperty("html5"))==1||IntParser.parse(getManager().getProperty("improvedreadability"))==1)
		{
			chain.addHandler(new PlentyOnTwentyHTML5Decorator(300000));
		}

		if (getManager().isAllowed("thinclient"))
		{
			// The shared thin-client decorators go in before the game's own thin-client decorator.
			ThinClientSkinSetup.addSlotDecorators(chain, this, showBetLimitDialog(), getBounds());
			chain.addHandler(new PlentyOnTwentyThinClientDecorator());
		}

		if (getManager().isAllowed("skyvegas"))
		{
			chain.addHandler(new SkyVegasConsoleDecorator());
		}

		// With improvedreadability=1 alone, this block and the HTML5, improved readability and
		// mobile gamble blocks all add handlers. With html5=1 alone, only the HTML5 and mobile app
		// handlers are added.
		if (IntParser.parse(getManager().getProperty("mobile"))==1||IntParser.parse(getManager().getProperty("html5"))==1||IntParser.parse(getManager().getProperty("improvedreadability"))==1)
		{
			chain.addHandler(new PlentyOnTwentyMobileAppDecorator());
		}
		if (IntParser.parse(getManager().getProperty("improvedreadability"))==1)
		{
			chain.addHandler(new PlentyOnTwentyImprovedReadabilityDecorator(400001));
		}
		// The gamble handler needs mobile or improvedreadability; html5 alone does not add it.
		if (IntParser.parse(getManager().getProperty("mobile"))==1||IntParser.parse(getManager().getProperty("improvedreadability"))==1)
		{
			chain.addHandler(new PlentyOnTwentyMobileAppGambleDecorator(300001));
		}
		if (IntParser.parse(getManager().getProperty("onebutton"))==1)
		{
			chain.addHandler(new PlentyOnTwentyOneButtonDecorator(400100));
		}
        if (IntParser.parse(getManager().getProperty("smalllogo"))==1)
        {
            chain.addHandler(new PlentyOnTwentySmallLogoDecorator());
        }
	}

	@Override
	protected boolean isSupportedOption(final String name)
	{
		// name must not be null, since equals is called on it; these two names are accepted here
		// and all others are left to the superclass.
		if (name.equals("thinclient")||name.equals("plentyontwenty") )
		{
			return true;
		}
		return super.isSupportedOption(name);
	}

	@Override
	protected void onPreload()
	{
		super.onPreload();
		// Every request below discards its return value, so the calls only ask the resource
		// manager to load these files ahead of use.
		final ResourceProvider resources = getManager().getResourceManager();

		// Thin-client start images are PNG with false as the last argument, and the others are JPG
		// with true; the numeric arguments match per symbol across both sets.
		if (getManager().isAllowed("thinclient"))
		{
			resources.getImage("symbols/seven_start_tc.png", 17, 1, false);
			resources.getImage("symbols/bell_start_tc.png", 17, 1, false);
			resources.getImage("symbols/melon_start_tc.png", 17, 1, false);
			resources.getImage("symbols/plum_start_tc.png", 17, 1, false);
			resources.getImage("symbols/lemon_start_tc.png", 17, 1, false);
			resources.getImage("symbols/orange_start_tc.png", 16, 1, false);
			resources.getImage("symbols/cherry_start_tc.png", 16, 1, false);
			resources.getImage("symbols/star_start_tc.png", 16, 1, false);
		}
		else
		{
			resources.getImage("symbols/seven_start.jpg", 17, 1, true);
			resources.getImage("symbols/bell_start.jpg", 17, 1, true);
			resources.getImage("symbols/melon_start.jpg", 17, 1, true);
			resources.getImage("symbols/plum_start.jpg", 17, 1, true);
			resources.getImage("symbols/lemon_start.jpg", 17, 1, true);
			resources.getImage("symbols/orange_start.jpg", 16, 1, true);
			resources.getImage("symbols/cherry_start.jpg", 16, 1, true);
			resources.getImage("symbols/star_start.jpg", 16, 1, true);
		}
		// Seven and cherry end images are loaded for every variant and take their counts in the
		// opposite argument order from the remaining end images.
		resources.getImage("symbols/seven_end.jpg", 1, 13, false);
		resources.getImage("symbols/cherry_end.jpg", 1, 10, false);

		if (getManager().isAllowed("thinclient"))
		{
			resources.getImage("symbols/bell_end_tc.png", 13, 1, false);
			resources.getImage("symbols/melon_end_tc.png", 12, 1, false);
			resources.getImage("symbols/plum_end_tc.png", 13, 1, false);
			resources.getImage("symbols/lemon_end_tc.png", 12, 1, false);
			resources.getImage("symbols/orange_end_tc.png", 12, 1, false);
			resources.getImage("symbols/star_end_tc.png", 10, 1, false);
		}
		else if (IntParser.parse(getManager().getProperty("mobile"))==0)
		{
			resources.getImage("symbols/bell_end.jpg", 13, 1, true);
			resources.getImage("symbols/melon_end.jpg", 12, 1, true);
			resources.getImage("symbols/plum_end.jpg", 13, 1, true);
			resources.getImage("symbols/lemon_end.jpg", 12, 1, true);
			resources.getImage("symbols/orange_end.jpg", 12, 1, true);
			resources.getImage("symbols/star_end.jpg", 10, 1, true);
		}
		else
		{
			resources.getImage("symbols/bell_end_mobile_app.jpg", 13, 1, true);
			resources.getImage("symbols/melon_end_mobile_app.jpg", 12, 1, true);
			resources.getImage("symbols/plum_end_mobile_app.jpg", 13, 1, true);
			resources.getImage("symbols/lemon_end_mobile_app.jpg", 12, 1, true);
			resources.getImage("symbols/orange_end_mobile_app.jpg", 12, 1, true);
			resources.getImage("symbols/star_end_mobile_app.jpg", 10, 1, true);
		}

		// The sound counts come from the tables class, so adding a name there is enough to preload
		// it.
		for (int i = 0; i<PlentyOnTwentyTables.winSounds.length; i++)
		{
			resources.getSound(PlentyOnTwentyTables.winSounds[i]);
		}

		for (int i = 0; i<PlentyOnTwentyTables.miscSounds.length; i++)
		{
			resources.getSound(PlentyOnTwentyTables.miscSounds[i]);

		}

		for (int i = 0; i<PlentyOnTwentyTables.reelSpinSounds.length; i++)
		{
			resources.getSound(PlentyOnTwentyTables.reelSpinSounds[i]);
		}

		// These voice sounds are named directly rather than kept in the tables.
		resources.getSound("audio/PT_VoicesReelSpin_stopmixA_01_OK.mp3");

		resources.getSound("audio/PT_VoicesZCF_7Pats_01_OK.mp3");
		resources.getSound("audio/PT_VoicesZCF_BellBlinks_01_OK.mp3");
		resources.getSound("audio/PT_VoicesZCF_MelonBlinks_01_OK.mp3");
		resources.getSound("audio/PT_VoicesZCF_PlumHand_03_OK.mp3");
		resources.getSound("audio/PT_VoicesZCF_Lemon2Blinks_01_OK.mp3");
		resources.getSound("audio/PT_VoicesZCF_OrangeBlinks_01_OK.mp3");
		resources.getSound("audio/PT_VoicesZCF_CherriesGiggle_03_OK.mp3");
		resources.getSound("audio/PT_VoicesZCF_Star2Blinks_01_OK.mp3");

		// There is one idle video per symbol, in the same order as the start images.
		resources.getVideo("video/seven_idle_7qbs7br8sn.flv");
		resources.getVideo("video/bell_idle_0288w9e64s.flv");
		resources.getVideo("video/melon_idle_xn0kkai3wf.flv");
		resources.getVideo("video/plum_idle_g0mub6ok4p.flv");
		resources.getVideo("video/lemon_idle_mogvnu4zsx.flv");
		resources.getVideo("video/orange_idle_3ne4nw1y3j.flv");
		resources.getVideo("video/cherry_idle_qh4bmvkl3s.flv");
		resources.getVideo("video/star_idle_3yef1iz69x.flv");

	}

	@Override
	protected String isBigButton()
	{
		return "1.0.0";
	}
}
