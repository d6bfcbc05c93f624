/*
 * Client state for the start of the free games. On entry it marks the handlers busy and may stop
 * autoplay quickly. It then queues either FreeGamesStartState2 or the generic GUI start state,
 * dispatches the FREE_BETS label with the total line count, and sends the BONUS_GAME mode. Spin
 * and autoplay events update the accumulator flag and autoplay, then move to the spinning state
 * only when FreeGamesStartState2.isBusy() and FreeGamesStartState.isActive3() both hold.
 */
package com.rennonex.slot.client.goldenark.state;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.goldenark.freegame.FreeGamesStartState2;
import com.rennonex.slot.client.goldenark.freegame.FreeGamesStartState;
import com.rennonex.slot.client.gui.state.BeforeSpinState;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.gui.state.PaytableNextState;
import com.rennonex.slot.client.state.ClientState;
import com.rennonex.slot.client.state.ClientStatePaytable;
import com.rennonex.slot.client.state.FreeGamesSpinningState;

/**
 * State to handle the start of the free games.
 * The events are forwarded to the GUI states.
 */
public class GoldenArkFreeGamesStartState 
	extends ClientState
{

	public GoldenArkFreeGamesStartState
		( final SlotController cxt) 
	{
		super(cxt);
	}

	@Override
	protected final void onEnter(
		final SlotEvent event) 
	{
		getController().getHandlers().setBusy(true);
	
		// Autoplay is stopped quickly only when the game is stoppable and the accumulator flag is
		// clear.
		if (getGame().isStoppable() && !getGame().getAccumulator().isFlagged())
			getController().changeAutoPlay(SlotController.AUTOPLAY_STOP_QUICK);
		
		// The game-specific GUI state is chosen only when isActive() and
		// FreeGamesStartState.isActive3() both hold.
		if(	isActive() && FreeGamesStartState.isActive3()){
			enqueueCommand(FreeGamesStartState2.stateId);
		}else{
			enqueueCommand(GuiStateFreeGamesStart.STATE_ID);
		}
		
		final LabelEvent lv = new LabelEvent(SlotEvent.WRAPPER, "FREE_BETS", ""+getGame().getAccumulator().getTotalLines());
		getController().getEventDispatcher().dispatch(lv);
	
		sendGameMode("BONUS_GAME");
	}


	@Override
	protected final void handleEvent(final SlotEvent e) 
	{
		if (e.getEventId() == SlotEvent.START_SPIN) 
		{
			// The flag is set when the result is not ready, and autoplay is then started only if
			// the reel engine is not visible.
			getGame().getAccumulator().setFlagged(!getGame().isResultReady());
			if(	getGame().getAccumulator().isFlagged() 
			&&	!getGame().getReelEngine().isVisible()){
				getController().changeAutoPlay(SlotController.AUTOPLAY_START);
			}
			advanceFreeGames();			
			
		}
		else if (e.getEventId() == SlotEvent.AUTOPLAY) 
		{
			// The autoplay path clears the flag, starts autoplay and consumes one autoplay count
			// before advancing.
			getGame().getAccumulator().setFlagged(false);
			getController().changeAutoPlay(SlotController.AUTOPLAY_START);
			getController().decrementAutoPlay();
			advanceFreeGames();
			
		} 
		else if(e.getEventId() == SlotEvent.EVENT_EXIT){
			exitBonusGame();
		} else if (e.getEventId() == SlotEvent.PAYTABLE) {
			enqueueCommand(PaytableNextState.stateId);
		}
		
	}
	
	protected void advanceFreeGames(){
		
		if(	FreeGamesStartState2.isBusy()
		&&	FreeGamesStartState.isActive3()){
			sendCommand(FreeGamesSpinningState.STATE_ID);
			

		}
		
	}
	
	protected void exitBonusGame(){
		if(	FreeGamesStartState2.isBusy()
		&&	FreeGamesStartState.isActive3()){
			sendCommand(ClientStatePaytable.stateId);
		}
	}
	
	@Override
	public String toString(){
		return "ClientStateFreeGamesStart ("+getStateId()+")";
	}
	
	@Override
	public int getStateId(){
		// Fully qualified because FreeGamesStartState in this file names the goldenark freegame
		// class.
		return com.rennonex.slot.client.state.FreeGamesStartState.STATE_ID;
	}

	@Override
	protected final void onInput
		(	final int stateId) 
	{
		final SlotController cxt = getController();
		// Handlers are released on every input, before the source state is checked.
		cxt.getHandlers().setBusy(false);
		if (stateId == GuiStateFreeGamesStart.STATE_ID) 
		{
			if(getGame().isResultReady()){
				cxt.decrementAutoPlay();
				
				// START_SPIN is handled directly through handleEvent after decrementAutoPlay, and
				// result readiness is checked a second time first.
				if(getGame().isResultReady())
					handleEvent(new SlotEvent(SlotEvent.START_SPIN));
			}
		}
		else if(stateId == PaytableNextState.stateId){
			enqueueCommand(BeforeSpinState.ID);
		}
	}

	@Override
	protected final void onRefresh() {
	}

	@Override
	protected final void onResume() {
	}
}
