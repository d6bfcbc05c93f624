/*
 * Drives the reel-stopping phase. On entry with lines that are not all winning, it plays uncover
 * videos unless graphics are reduced and rebuilds a selection frame overlay. It also swaps in a
 * substitute reel set: reel 0 lands on its real middle symbol between random fillers from
 * chooseSymbols, and reel 1 gets fillers too when that symbol is M. In every case it registers an
 * end listener and starts the meter component, jumping straight to the result in fast mode.
 * onLeave snaps the reels to the real stops, and onExit undoes the overlay, listener and
 * visibility changes. The static random source and symbolCache are shared by every instance.
 */
package com.rennonex.slot.client.fairyqueen.state;

import com.rennonex.core.log.Check;
import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.fairyqueen.FairyQueenSlotApplet;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.ReelsStoppingState;
import com.rennonex.slot.client.state.ClientStateMachine;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;

public final class GuiStateReelsStopping extends GuiState {

    public static final int reelStopDelay = ClientStateMachine.newStateId();
    
    /**
     * Filler alphabet; if nextBelow(5) yields 0..4, the index expression gives 1..5, so only J, G,
     * D, 9 and T are ever drawn.
     */
    public static final char[] SYMBOLS = new char[] { 'P', 'J', 'G', 'D','9', 'T', 'F', 'Q', '1', 'A', 'K' };
    
    /**
     * Static and reseeded with the display time by each constructor call, so the newest instance's
     * seed governs all later draws.
     */
    private static ThrottleTimer random = null;
    
    /**
     * Four fillers: slots 0 and 1 are reel 0's top and bottom, and slots 2 and 3 are reel 1's top
     * and bottom.
     */
    private static char[] symbolCache = null;
    
    /**
     * Returns '0' until chooseSymbols has filled the cache, or when offset is past the end of the
     * cache.
     */
    public static char symbolAt(int offset){
    	if(symbolCache==null||symbolCache.length<=offset)
    		return '0';
    	return symbolCache[offset];
    }
    
    

    public GuiStateReelsStopping(GameView gui) {
        super(gui);
        random = new ThrottleTimer(getGui().getDisplay().currentTime());
        // Discards fillers chosen by any earlier instance, since the cache is static.
        symbolCache = null;
    }

    private MeterComponent reels;

    private Runnable reelsListener;

    public final void stopReels() {
        postStateEvent();
    }

    @Override
    public int getStateId() {
        // Reuses the id of ReelsStoppingState rather than allocating its own.
        return ReelsStoppingState.stateId;
    }
    
    
    // Picks filler symbols that differ from the given symbol and from their neighbours on the third reel.
    public static void chooseSymbols(char s1, ReelSet set, int[] pos){
    	// Allocated lazily and then reused, so every call overwrites all four slots.
    	if(symbolCache==null||symbolCache.length<4)
    		symbolCache = new char[4];
    	
    	// These are the three visible rows of reel 2 from its stop position, wrapping; each filler
    	// is kept distinct from the two reel-2 rows beside its own row.
    	char reel31 = set.symbolAt(2, (pos[2] + 0) % set.reelLength(2));
    	char reel32 = set.symbolAt(2, (pos[2] + 1) % set.reelLength(2));
    	char reel33 = set.symbolAt(2, (pos[2] + 2) % set.reelLength(2));
    	
    	char s2 = s1;

    	// s2 starts equal to s1, so the loop always draws at least once.
    	while(s2 == s1 || s2 == reel31 || s2 == reel32)
    		s2 = SYMBOLS[((random.nextBelow(SYMBOLS.length >> 1) + 1) % SYMBOLS.length)];

    	char s3 = s1;
    	symbolCache[2] = s2;

    	// s3 must also differ from s2, so reel 1's top and bottom never match.
    	while(s3 == s1 || s3 == reel32 || s3 == reel33 || s3 == s2){
    		s3 = SYMBOLS[(random.nextBelow(SYMBOLS.length>>1) + 1) %SYMBOLS.length];
    	}
		
		symbolCache[3] = s3;
    	
		// Reel 0 mirrors reel 1, so reel 0 reads s3, s1, s2 while reel 1 reads s2, middle, s3.
		symbolCache[0] = symbolCache[3];
    	symbolCache[1] = symbolCache[2];
    }
    
    
	
	/**
	 * Plays the gold uncover video for reel 0's middle symbol (N treated as M). It then plays one
	 * video per row on reels start to 4, gold when a symbol matches, otherwise plain. For example,
	 * s1 = 'K' gives start 3, so reels 3 and 4 play six videos.
	 */
	private void playUncoverVideos(){
		ReelSet set = getSlot().getReelSet();
		int[] pos = getSlot().getReelStops();
		
		int pc = 1;
		char s1 = set.symbolAt(0, (pos[0]+pc) % set.reelLength(0));
		if(s1=='N') s1 = 'M';
		
		int start = 3;
		if(s1 == 'W'||s1=='P'||s1=='G'||s1=='1'||s1=='9'||s1=='M'||s1=='N')
			start = 2;
		getGui().getSettings().getResourceManager().getVideo("game/video/"+ FairyQueenSlotApplet.getSymbolName(s1)+"_uncover_gold.flv").execute();
    	
    	for(int i = start; i < 5; i++){
			for(int j = 0; j < 3; j++){
				char sym = set.symbolAt(i, (pos[i]+j) % set.reelLength(i));
				boolean isWild = sym==s1;
				getGui().getSettings().getResourceManager().getVideo("game/video/"+FairyQueenSlotApplet.getSymbolName(sym)+(isWild?"_uncover_gold.flv":"_uncover.flv")).execute();
			}
		}
	}
	
	/**
	 * Rebuilt on every entry that shows reels; the old frame's children are removed first.
	 */
	private Container selectionFrame;

    @Override
    protected void onEnter(SlotEvent event) {
    	
    	boolean showReels = getSlot().getAccumulator().hasLines() && !getSlot().getAccumulator().isAllWinning();
    	if (showReels) {
    		
    		if(!((FairyQueenScreen)getGui()).isReducedGraphics())
    			playUncoverVideos();
    		
			// The container is emptied first, so repeated entries do not stack overlays; onExit
			// empties it again.
			Container scr = (Container)getGui().getComponents().findById(FairyQueenSlotApplet.showAutoRebuy());
			scr.removeAll();
			if(selectionFrame!=null) selectionFrame.removeAll();
			
			int y = getGui().getSkin().getReelsY()-4;
	    	int xR = getGui().getSkin().getReelsX()-7;
	    	
			// The frame sits one reel height left of the reel x offset and 22 pixels above; it is
			// reelHeight + 1209 wide and 700 tall.
			selectionFrame = new Container(scr, xR-((FairyQueenScreen)getGui()).getReelHeight(), y-22, ((FairyQueenScreen)getGui()).getReelHeight()+1209, 700);
			new ImageTile(selectionFrame, ((FairyQueenScreen)getGui()).getReelHeight(), ((FairyQueenScreen)getGui()).getReelWidth(), ((FairyQueenScreen)getGui()).getLayerTexture(false));
	    	new ImageTile(selectionFrame, -2, 142, getGui().getSettings().getResourceManager().getLoadedImage("game/selection_frame.png"));
	    	
			
        }
        // The component is looked up again only when it is missing or has been detached.
        if (this.reels == null || !this.reels.isAttached()) {
            this.reels = (MeterComponent) getGui().getComponents().findById(
                    GameView.componentIdFourteen);
        }
        // A new listener is made on every entry and is removed in onExit, so only one is
        // registered at a time.
        this.reelsListener = GuiStateReelsStopping.createListener(this);
        this.reels.addEndListener(this.reelsListener);
        ReelSet set = getSlot().getReelSet();
        int[] pos = getSlot().getReelStops();
        
        if (showReels) {
        	// Build a reel set whose first two reels show the chosen symbol between filler symbols.
        	char[][] reelSets = new char[5][];
        	reelSets[0] = set.getReelSymbols(0);
        	reelSets[1] = set.getReelSymbols(1);
        	
        	// Row 1 of reel 0 takes the real middle symbol, and N is shown as M.
        	reelSets[0][1] = set.symbolAt(0, (pos[0]+1) % set.reelLength(0));
        	char s1 = reelSets[0][1];
        	if(s1=='N'){
        		reelSets[0][1] = 'M';
        		s1 = 'M';
        	}
        	
        	chooseSymbols(s1, set, pos);
        	
        	reelSets[0][0] = symbolAt(0);
        	reelSets[0][2] = symbolAt(1);
        	
        	// Reel 1 gets fillers only for M or m; otherwise its symbol array is left as returned.
        	if(s1=='M'||s1=='m'){
            	reelSets[1][0] = symbolAt(2);
            	reelSets[1][2] = symbolAt(3);
        	}
        	
        	
        	
        	// Reels 2 to 4 keep their symbols, and any zero char is replaced with a random filler.
        	for(int i = 2; i < 5; i++){
        		reelSets[i] = set.getReelSymbols(i);
        		for(int j = 0; j < reelSets[i].length; j++){
        			if(reelSets[i][j]==(char)0)
        				reelSets[i][j] = SYMBOLS[(random.nextBelow(SYMBOLS.length >> 1) + 1) % SYMBOLS.length]; 
        		}
        	}
        	set = new ReelSet(reelSets);
        	// With stop 0, reel 0 lands showing indices 0 to 2: filler, real symbol, filler.
        	pos[0] = 0;
        }
        

        
        // Fast mode places the result at once; otherwise the stops are animated and the end
        // listener fires when they finish.
        if (getGui().getGameState().isFastMode()) {
            this.reels.applyResult(pos, set);
        } else {
            this.reels.applyStops(pos, set);
        }
        getGui().getButtonPanel().setCreditsAnimated(getSlot().getElapsed(), true);
    }
    
	
    @Override
    protected void onLeave() {
        // Make sure that the reels are in the right position when leaving the
        // state.
        this.reels.applyResult(getSlot().getReelStops(),
                getSlot().getReelSet());
        // The button panel is refreshed after the reels are snapped into position.
        getGui().getButtonPanel().refreshState();

    }

    @Override
    protected void onExit() {
    	((Container)getGui().getComponents().findById(FairyQueenSlotApplet.showAutoRebuy())).removeAll();
    	
        // The reels must still be attached before the listener is removed from them.
        Check.check(this.reels.isAttached(),
                "Reels were destroyed while stopping");
        this.reels.removeEndListener(this.reelsListener);
        this.reelsListener = null;
        // The meter reels are hidden and the counters grid is shown in their place.
        this.reels.setHidden(true);
        getGui().updateCounters();
        ((ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters)).setHidden(false);
        getGui().getButtonPanel().refreshItem(AnimationType.STATE_DEFAULT);
    }

    @Override
	public String toString() {
		return "GuiStateReelsStopping (" + getStateId() + ")";
	}
    
    /**
     * The returned Runnable is the end listener added in onEnter and removed in onExit.
     */
    public static Runnable createListener(final GuiStateReelsStopping parent) {
        return new DelayedStarter(parent);
    }
}
