/*
 * Customizes the base slot view for this game: it picks a win sound from the symbol and the win
 * length, chooses one sound for a combined win by the highest cash value, and registers the game's
 * own state objects on the event bus. MysticSecretsUtils uses the two static layer keys to find or
 * create the wild-image and wild-video containers, and the states destroy those containers to
 * clear the layers.
 */
package com.rennonex.slot.client.mysticsecrets.game;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.Label;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SimpleWaysEvaluatorBase;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.mysticsecrets.game.states.StateBeforeSpin;
import com.rennonex.slot.client.mysticsecrets.game.states.StateDecideGamble;
import com.rennonex.slot.client.mysticsecrets.game.states.StateReelsSpinning;
import com.rennonex.slot.client.mysticsecrets.game.states.StateReelsStopping;
import com.rennonex.slot.client.mysticsecrets.game.states.StateWinAnimations;
import com.rennonex.slot.client.mysticsecrets.util.GameplayLog;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;

public class MysticSecretsGame extends GameView
{

	/**
	 * Passes every dependency straight to GameView; all game-specific behavior comes from the
	 * overrides below.
	 */
	public MysticSecretsGame(
		SpinState2 gameState,
		HandlerChain wmcBonusChain,
		Container wmcBonusNode,
		TimedTaskQueue wmcBonusTimer,
		GuiStateManager guiStateManager,
		SlotEventDispatcher eventBus,
		PlaybackContext settings,
		NumberFormatter nf)
	{
		super(gameState,wmcBonusChain,wmcBonusNode,wmcBonusTimer,guiStateManager,eventBus,settings,nf);
	}

	
	//************* layers ******************//
	public static final int wildLayerKey = Widget.newId();
	public static final int winLayerKey = Widget.newId();
	
	protected Sound winSoundFor(char symbol, int count)
	{
		final int LONG_THRESHOLD = 4;
		final String SHORT = "short";
		final String LONG = "long";
		// A count of 4 or more picks the long clip: 'C' with 4 gives audio/chalice_long.mp3, and
		// 'C' with 3 gives audio/chalice_short.mp3.
		boolean longWin = count >= LONG_THRESHOLD;
		String lengthTag = (longWin) ? LONG : SHORT;
		String clipSlug = "scatter.mp3";
		String subDir = "audio";
		 
		switch (symbol) {
			// Paytable symbols
		case 'H':
			clipSlug = "candle_holder_" + lengthTag + ".mp3";
			break;
			
		case 'C':
			clipSlug = "chalice_" + lengthTag + ".mp3";
			break;
			
		case 'N':
			clipSlug = "novice_" + lengthTag + ".mp3";
			break;
			
		case 'P':
			clipSlug = "parchment_pen_and_ink_" + lengthTag + ".mp3";
			break;
			
		case 'S':
			clipSlug = "scholar_" + lengthTag + ".mp3";
			break;
			
		case 'W':
			clipSlug = "serving_wench_" + lengthTag + ".mp3";
			break;
			
		case 'M':
			clipSlug = "scatter.mp3";
			break;
			
			// Card symbols
		case 'A':
		case 'K':
			subDir = "/com/rennonex/slot/client/res/novo";
			if (count == 5) {
				clipSlug = "threeadmi.mp3";
			} else if (count == LONG_THRESHOLD) {
				clipSlug = "oneadmi.mp3";
			} else {
				clipSlug = "win10.mp3";
			}
			break;
			
		case '1':
		case 'J':
		case 'Q':
			subDir = "/com/rennonex/slot/client/res/novo";
			if (count == 5) {
				clipSlug = "twoadmi.mp3";
			} else if (count == LONG_THRESHOLD) {
				clipSlug = "win25.mp3";
			} else {
				clipSlug = "win5.mp3";
			}
			break;
			
		// An unknown symbol keeps the default audio/scatter.mp3; the failure report only runs when
		// the GAMEPLAY channel has info logging on.
		default:
			if (GameplayLog.log.logInfo)
				Check.fail("=> An error has occurred while attempting to fetch a regular win sound for symbol " + symbol + " with a win number of " + count + " in " + toString());
		}
		return getSettings().getResourceManager().getLoadedSound(subDir + "/" + clipSlug);
	}
	
      
	/**
	 * Only the type of the win at position and the array length decide the branch; the sound comes
	 * from the highest-cash win in the whole array. Strict greater-than keeps the earliest on
	 * ties, so cash 5, 20, 20 selects index 1. Arrays with at least the paytable's win line count
	 * and another win type go to the base choice.
	 */
	@Override
	protected Sound getCoverageAt(ReelPattern[] wins,int position){
    	//we assume that this is a "combined" win and therefore find the single win which has the highest cash value
    	int index=0;
    	boolean skipClass0=wins[position] instanceof Label;  		
    	boolean skipClass1=wins[position] instanceof SimpleWaysEvaluatorBase; 

    	//the number of wins per line (handlerCount) is used to check whether this is a "combined" win or not.
    	if ((skipClass0 || skipClass1) || (wins.length<getPaytable().getWinLineCount())){
    	 	for (int i = 1; i < wins.length; i++) {
    	 		if (wins[i].cash > wins[index].cash){
    	 			index=i;
    	 		}
		    }		
    		return winSoundFor(wins[index].symbol,wins[index].count);
    	}
    	else return super.getCoverageAt(wins,position);
    }
	
	@Override
 	public void registerStates() {
		// Base states are registered first, then these five, each bound to this view.
		super.registerStates();
		
		getEventBus().addState(new StateBeforeSpin(this));
		getEventBus().addState(new StateDecideGamble(this));
		getEventBus().addState(new StateReelsSpinning(this));
		getEventBus().addState(new StateReelsStopping(this));
		getEventBus().addState(new StateWinAnimations(this));
	}

 	
		
}
