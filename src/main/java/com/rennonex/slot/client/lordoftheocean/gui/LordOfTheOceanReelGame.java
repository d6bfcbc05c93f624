/*
 * Reel view for this game. It adds expanding special-symbol presentation and scatter highlighting
 * on top of the generic game view. The special symbol of a spin comes from the game state's
 * variant index, which symbolAt turns into one of the block keys. When every win in a list is that
 * symbol, the sound, payline and presenter overrides switch from the base behaviour to chime,
 * payline 200 and final paytable sound. The sequence of expanded wins is driven by playNextWin,
 * which updateCounters calls. That sequence ends by calling the base updateCounters once no
 * block-key win is left. The static rng and lastRandomValue are shared by all instances and reset
 * by each constructor.
 */
package com.rennonex.slot.client.lordoftheocean.gui;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.Logger;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.lordoftheocean.highlight.SymbolHighlightDecorator;
import com.rennonex.slot.client.lordoftheocean.states.ExpandingSymbolsState;
import com.rennonex.slot.client.lordoftheocean.states.GuiStateBaseGame;
import com.rennonex.slot.client.lordoftheocean.states.GuiStateCollectWin;
import com.rennonex.slot.client.lordoftheocean.states.GuiStateFreeGamesMore;
import com.rennonex.slot.client.lordoftheocean.states.GuiStateFreeGamesStart;
import com.rennonex.slot.client.lordoftheocean.states.GuiStatePaytableOpen;
import com.rennonex.slot.client.lordoftheocean.states.GuiStateReelsSpinning;
import com.rennonex.slot.client.lordoftheocean.states.GuiStateWinHighlight;
import com.rennonex.slot.client.lordoftheocean.states.ReelsStoppingState;
import com.rennonex.slot.client.lordoftheocean.skin.LordOfTheOceanDecorator;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Main class that handles all the required data that has to get passed around the game.
 */
public class LordOfTheOceanReelGame extends GameView
{
	
	/**
	 * Shared channel for all instances. Each log call below is guarded by logInfo, so no message
	 * string is built when that level is off.
	 */
	static final Logger log = Check.getChannel("slot.client");
	private static ThrottleTimer rng;
	private static int lastRandomValue;

	public static final int wildSymbolId = Widget.newId();
	public static final int scatterSymbolId = Widget.newId();

	private char[] symbolKeys = {'Z', 'Y', 'X', 'I', 'H', 'G', 'F', 'E', 'D'};		// these are the symbols that block on animation and when rolling up fill the screen
	private char[] symbolValues = {'P',  'M',  'S',  'C',  'A', 'K',  'Q',  'J',   '1' };	//these are the proper symbols of the game
	/**
	 * Passed to paintExpandedSymbol as the sound flag. It is cleared by disableWinSound and when
	 * the expanded wins run out, and it is set again after each painted win.
	 */
	private boolean enabled;

    public LordOfTheOceanReelGame(SpinState2 newSpinState, HandlerChain newHandlerChain, Container newRoot,
            TimedTaskQueue newTimedQueue, GuiStateManager newGuiStateManager, SlotEventDispatcher newEventDispatcher,
            PlaybackContext newPlayback, NumberFormatter newFontContext)
    {
        super(newSpinState, newHandlerChain, newRoot, newTimedQueue, newGuiStateManager, newEventDispatcher, newPlayback, newFontContext);
		// Replaces the shared generator with a fixed seed, so each new view restarts the same
		// decor sequence. randomizeDecor depends on this having run.
		rng = new ThrottleTimer(9874);
		lastRandomValue = -1;
		enabled = true;
    }

    // Converts the symbols on the reel to ones that are used to change over from symbol to win sound and video.
    public static char decodeSymbol(char symbol)
	{
		// Each proper symbol and its block key at the same array index map to one digit; for
		// example 'S' and 'X' both give '3'. The scatter 'B' gives 'V', and any other character is
		// returned unchanged.
		switch (symbol)
		{
			case 'P':
			case 'Z':
				symbol = '0';
				break;
			case 'M':
			case 'Y':
				symbol = '2';
				break;
			case 'S':
			case 'X':
				symbol = '3';
				break;
			case 'C':
			case 'I':
				symbol = '4';
				break;
			case 'A':
			case 'H':
				symbol = '5';
				break;
			case 'K':
			case 'G':
				symbol = '6';
				break;
			case 'Q':
			case 'F':
				symbol = '7';
				break;
			case 'J':
			case 'E':
				symbol = '8';
				break;
			case '1':
			case 'D':
				symbol = '9';
				break;
			case 'B':
				symbol = 'V'; // this goes from the scatter to the special token.
					break;
		}
		return symbol;
	}

	public static char symbolAt(int reelIndex)
	{
		char symbol;
		// Reel indices 2 to 10 map in order onto symbolKeys, so the result is symbolKeys[reelIndex
		// - 2]; for example 4 gives 'X'. Any other index yields 'u'.
		switch (reelIndex)
		{
			case 2:
				symbol = 'Z';
				break;
			case 3:
				symbol = 'Y';
				break;
			case 4:
				symbol = 'X';
				break;
			case 5:
				symbol = 'I';
				break;
			case 6:
				symbol = 'H';
				break;
			case 7:
				symbol = 'G';
				break;
			case 8:
				symbol = 'F';
				break;
			case 9:
				symbol = 'E';
				break;
			case 10:
				symbol = 'D';
				break;
			default:
				// this line of code should never be reached
				symbol = 'u';
				break;
		}
		return symbol;
	}

	public static void randomizeDecor(GameView view)
	{
		// randomly find one
		Container container = (Container)view.getComponents().findById(LordOfTheOceanDecorator.RULES_P_ID);
		// All four rules containers are hidden first, so exactly one is visible after the call.
		container.setHidden(true);
		container = (Container)view.getComponents().findById(LordOfTheOceanDecorator.RULES_M_ID);
		container.setHidden(true);
		container = (Container)view.getComponents().findById(LordOfTheOceanDecorator.RULES_C_ID);
		container.setHidden(true);
		container = (Container)view.getComponents().findById(LordOfTheOceanDecorator.RULES_S_ID);
		container.setHidden(true);

		int index = rng.nextBelow(4);
		// On the first call lastRandomValue is -1, so any index is accepted. After that the loop
		// keeps drawing until the index differs from the previous one.
		while (index == lastRandomValue)	// if we see the same value, get a new index.
			index = rng.nextBelow(4);			//two of the same index in a row looks weird

		lastRandomValue = index;

		// Index 3 shows S, 2 shows C, 1 shows M, and any other value falls through to P.
		if (index == 3)
		{
			container = (Container)view.getComponents().findById(LordOfTheOceanDecorator.RULES_S_ID);
			container.setHidden(false);
		}
		else if (index == 2)
		{
			container = (Container)view.getComponents().findById(LordOfTheOceanDecorator.RULES_C_ID);
			container.setHidden(false);
		}
  		else if (index == 1)
		{
			container = (Container)view.getComponents().findById(LordOfTheOceanDecorator.RULES_M_ID);
			container.setHidden(false);
		}
		else
  		{
			container = (Container)view.getComponents().findById(LordOfTheOceanDecorator.RULES_P_ID);
			container.setHidden(false);
		}

	}

	public static String getVideoPath(int symbol)
	{
		String video;
		// Index 0 to 8 selects a clip in symbolValues order, as the case labels note; any other
		// value returns null.
		switch (symbol)
		{
			case 0:		// P pos
				video = "/com/rennonex/slot/client/lordoftheocean/res/game/video/pos_0ba56edc6e55848b.flv";
				break;
			case 1:		// M maid
				video = "/com/rennonex/slot/client/lordoftheocean/res/game/video/maid_328d38c76595fb58.flv";
				break;
			case 2:		// S statue
				video = "/com/rennonex/slot/client/lordoftheocean/res/game/video/statue_54e838846df7bfa4.flv";
				break;
			case 3:		// C chest
				video = "/com/rennonex/slot/client/lordoftheocean/res/game/video/chest_1d0d7da06ac47a7d.flv";
				break;
			case 4:		// A ace
				video = "/com/rennonex/slot/client/lordoftheocean/res/game/video/ace_4eb99d3f4a8d330f.flv";
				break;
			case 5:		// K  King
				video = "/com/rennonex/slot/client/lordoftheocean/res/game/video/king_02d3ef4934098806.flv";
				break;
			case 6:		// Q
				video = "/com/rennonex/slot/client/lordoftheocean/res/game/video/queen_5b145ac776441b6d.flv";
				break;
			case 7:		// J
				video = "/com/rennonex/slot/client/lordoftheocean/res/game/video/jack_38db48cf3111ee59.flv";
				break;
			case 8:		// 1   ten
				video = "/com/rennonex/slot/client/lordoftheocean/res/game/video/ten_04eff8bc1a547a4f.flv";
				break;
			default:
				video = null;
				break;
		}
		return video;
	}

	private boolean allSymbolsMatch(ReelPattern[] wins)
	{
		boolean allMatch = false;
		int countSpecial = 0;

		// Counts leading wins whose symbol is the special symbol and stops at the first mismatch.
		// The result is true only when every win matches, and also when the array is empty,
		// because then 0 equals the length 0.
		for (int index = 0; index < wins.length; ++index)
		{
			if (wins[index].symbol == getSpecialSymbol())
				++countSpecial;
			else
				break;
		}

		if (countSpecial == wins.length)
			allMatch = true;

		return allMatch;

	}


	private char getSpecialSymbol()
	{
		// The special symbol depends on the current variant index; for example, variant 5 gives
		// 'I'.
		char symbol = symbolAt(getReelStop());

		return symbol ;
	}

	private int getReelStop()
	{
		return getGameState().getVariantIndex();
    }

	@Override
	protected Sound getCoverageAt(ReelPattern[] singleWins, int index)
	{
 		if (log.logInfo)
			Check.log("determineFinalWinSound("
					+ "SingleWins" + "[" + singleWins.length + "]"
					+ ", " + index + ")");


		Sound sound;

		// A paytable sound is chosen only when every win is the special symbol and index has
		// reached the last win. The lookup uses the key symbol itself, unlike findCoverageAt,
		// which first converts it, and it takes the count from the first win.
		if ( allSymbolsMatch(singleWins)
			&& index >= singleWins.length - 1)
		{
			// If this is the last win anyways, play the end sound.

			if (log.logInfo)
				Check.log("returning final special sym sound!");

			sound = getPaytable().lookupSymbol(getSpecialSymbol(),
												  singleWins[0].count);
		}
		else
		{
			if(allSymbolsMatch(singleWins))
			{
				if (log.logInfo)
					Check.log("NO -> winindex!");
			}
			sound = null;
		}

		return sound;
	}

	// A scatter win that loops is presented by the game's own highlight step.
	@Override
	protected WinStep createPresenter(ReelPattern[] singleWins, int index, boolean loop)
	{
		boolean scatter = false;
		WinStep presenter = null;

		// A looping scatter win is swapped for a copy with count 0 and the flag false. Because the
		// copy is written back into the caller's array, later steps see the copy.
		if (singleWins[index].symbol == 'B' && loop )
		{
			SpecialSymbol win = (SpecialSymbol)singleWins[index];
			SpecialSymbol replace = new SpecialSymbol('B', 0, win.startIndex,
					  false, win.freeSpins, win.multiplier, win.cash, win.games);
			singleWins[index] = replace;
			scatter = true;
		}

		if (scatter)
		{
			AbstractLineContainer winLabel = (AbstractLineContainer)getComponents().findById(GameView.componentIdWinLabel);
			AbstractGrid reels =(AbstractGrid)getComponents().findById(GameView.componentIdReelBoard);
			ReelGrid counterGrid = (ReelGrid)getComponents().findById(GameView.componentIdCounters);

			// The sound comes from this class's findCoverageAt, so special-symbol runs get the
			// chime or the converted paytable sound.
			Sound sound = findCoverageAt(singleWins, index);

			presenter = new SymbolHighlightDecorator(
							getDisplay(),
							winLabel,
							sound,
							getSettings().getSoundPlayer(),
							getTextProvider(),
							reels,
							counterGrid);
		}

		// Wins that are not looping scatters fall through to the generic presenter.
		if (presenter == null)
		{
			presenter =  super.createPresenter(singleWins, index, loop);
		}

		return presenter;

	}

	@Override
	public void registerStates()
		{
			super.registerStates();

			// Here we decorate the GUI with a GuiStateSomething instance.
			getEventBus().addState( new ExpandingSymbolsState(this, symbolKeys,
				getSettings().getResourceManager().getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/brd_fx_thud.mp3"),
				getSettings().getSoundPlayer(), 500));
			getEventBus().addState(new ReelsStoppingState(this));
			getEventBus().addState(new GuiStateReelsSpinning(this));
			getEventBus().addState(new GuiStateBaseGame(this));
			getEventBus().addState(new GuiStateCollectWin(this));
			getEventBus().addState(new GuiStateFreeGamesStart(this));
			getEventBus().addState(new GuiStateFreeGamesMore(this, symbolKeys));
			getEventBus().addState(new GuiStateWinHighlight(this, symbolKeys));
			getEventBus().addState(new GuiStatePaytableOpen(this));
		}


	public void playNextWin(boolean skipComplete)
	{
		ReelPattern nextWin;
		// findWin searches the game state's full win array, not a list passed in, for a win among
		// the block keys.
		nextWin = ExpandingSymbolsState.findWin(getGameState().getWinArray(), symbolKeys);
		if (nextWin == null)
		{
			enabled = false;
			ExpandingSymbolsState.clearReelListener(this);
			// The base method is called directly because this class's updateCounters calls
			// playNextWin, and calling it again would recurse without end.
			super.updateCounters();
		}
		else
		{
			// The flag value from before this call is passed on, so the first win painted after
			// disableWinSound is painted with false. The flag is then set to true.
			ExpandingSymbolsState.paintExpandedSymbol(nextWin.symbol, this, enabled, skipComplete);
			enabled = true;
		}

	}

	@Override
	public void startWinPresentation(ReelPattern[] wins, boolean skipComplete)
	{
		ReelPattern nextWin;

		nextWin = ExpandingSymbolsState.findWin(getGameState().getWinArray(), symbolKeys);
		// The last win is swapped only when it is a scatter and the presentation is not a skip.
		// The copy keeps the count, sets the index argument to 0 and the flag to true.
		if (wins.length != 0 && wins[wins.length-1].symbol == 'B' && skipComplete == false)
		{
			SpecialSymbol win = (SpecialSymbol)wins[wins.length-1];
			SpecialSymbol replace = new SpecialSymbol('B', win.count, 0, true, win.freeSpins, win.multiplier, win.cash, win.games);
			wins[wins.length-1] = replace;
		}

		// During a skip, a pending block-key win plays its expanding animation in place of the
		// generic presentation.
		if (nextWin != null && skipComplete == true)
		{
			ExpandingSymbolsState.playWinAnimation(nextWin, this, skipComplete);
		}
		else
			super.startWinPresentation(wins, skipComplete);
	}


	@Override
	protected Sound findCoverageAt(ReelPattern[] singleWins, int index)
		{
		if (log.logInfo)
								Check.log("determineWinSound("
										+ "SingleWins" + "[" + singleWins.length + "]"
										+ ", " + index + ")");


		Sound sound;

		if( ! allSymbolsMatch(singleWins))
		{
			sound    = super.findCoverageAt(singleWins, index);
		}
		else
		{
			// Example with three wins that are all the special 'X': indices 0 and 1 get the chime,
			// and index 2 gets the paytable sound for 'S' with that win's count.
			if(index < singleWins.length - 1)
				sound = getSettings().getResourceManager().getSound("/com/rennonex/slot/client/lordoftheocean/res/sound/brd_fx_chime.mp3");
			else if(index == singleWins.length - 1)
			{
				char symbol = singleWins[index].symbol;

				// convert the scatter symbol to the proper one
				for (int j = 0; j < symbolValues.length; ++j)
					if (symbol == symbolKeys[j])
					{
						symbol = symbolValues[j];
						break;
					}

				sound = getPaytable().lookupSymbol(symbol, singleWins[index].count);
			}
			else
				sound = null;
		}

		return sound;
		}

	@Override
	protected int getPaylineIndex(ReelPattern[] singleWins, int index)
	{
		// For an all-special run every win except the last reports payline 200, and the last
		// reports -1.
		if( ! allSymbolsMatch(singleWins))
		{
			return super.getPaylineIndex(singleWins, index);
		}
		else if (index < singleWins.length - 1)
			return 200;
		else
			return -1;
	}

	public void disableWinSound()
	{
		enabled = false;
	}

	@Override
	public void updateCounters()
	{
		// Routing through playNextWin keeps showing expanded wins; the base counters update only
		// once none remain.
		playNextWin(false);
	}
}
