/*
 * Shows the XtraHot game screen and its looping feature reels. Construction registers a
 * SpinEventListener and builds randomized symbol strips with their stop offsets. onSpinMessage
 * creates a ReelSpinner per feature slot on an unflagged event and disposes it on a flagged one,
 * keeping spinners in a Hashtable keyed by the event count as a string. Special symbols other than
 * 'S' get their own presenter, highlighting and paytable handling across the overrides.
 * startFeatureReels puts static placeholder strips into the first feature slot, and onSpinMessage
 * destroys them before a spinner takes over.
 */
package com.rennonex.slot.client.xtrahot.game;

import com.rennonex.core.random.ThrottleTimer;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.RepeatEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.gui.winpresentation.GambleInfoPresenter;
import com.rennonex.slot.client.gui.winpresentation.WinStep;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.xtrahot.assets.ReelAssets;
import com.rennonex.slot.client.xtrahot.reels.XtraHotSpinController;
import com.rennonex.slot.client.xtrahot.state.XtraHotWinAnimationsState;
import com.rennonex.slot.client.xtrahot.state.XtraHotInitState;
import com.rennonex.slot.client.xtrahot.state.XtraHotPaytableClosingState;
import com.rennonex.slot.client.xtrahot.state.XtraHotPaytableOpeningState;
import com.rennonex.slot.client.xtrahot.state.XtraHotReelsSpinningState;
import com.rennonex.slot.client.xtrahot.state.XtraHotReelsStoppingState;
import com.rennonex.slot.client.xtrahot.skin.XtraHotSkinLayouts;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.TimedTaskQueue;

import java.util.Enumeration;
import java.util.Hashtable;

public class XtraHotGameView extends GameView{
	/**
	 * Static, so every instance shares it and each constructor overwrites it. A ReelSpinner stores
	 * the array reference it was given, so a spinner created earlier keeps its old strips. Shape
	 * is [reel 0..2][strip 0..4][cell].
	 */
	private static char[][][] symbolStrips;

	/**
	 * Two feature slots; onSpinMessage ignores any event count of 2 or more.
	 */
	public static final int[] featureIds = new int[] {Widget.newId(), Widget.newId()};
	public static final int gameFrameId = Widget.newId();
	public static final int reelsId = Widget.newId();
	public static final int reelSetId = Widget.newId();
	public static final int reelAId = Widget.newId();
	public static final int reelBId = Widget.newId();
	public static final int reelCId = Widget.newId();
	public static final int reelDId = Widget.newId();
	public static final int reelEId = Widget.newId();
	public static final int reelFId = Widget.newId();
	
	/**
	 * Indexed [step 0..3][strip 0..4]; each entry is the cell where that step's three fixed
	 * symbols begin.
	 */
	private int[][] stopOffsets;
	/**
	 * Placeholder strips from startFeatureReels; null when none are shown.
	 */
	private ReelGrid[] featureReels;
	private ThrottleTimer random;
	/**
	 * Creates the XtraHot game view and builds the feature symbol strips.
	 */
	public XtraHotGameView(SpinState2 spinstate, HandlerChain skin, Container container, TimedTaskQueue taskQueue, GuiStateManager stateManager, SlotEventDispatcher eventBus, PlaybackContext ctx, NumberFormatter nf) {
		super(spinstate, skin, container, taskQueue, stateManager, eventBus,  ctx, nf);		
		eventBus.addListener(new SpinEventListener(this));
		
		// Seeded before buildSymbolStrips, which draws the filler symbols from it.
		random = new ThrottleTimer(getDisplay().currentTime());
		
		// Must exist before any spin message arrives, because onSpinMessage reads it without a
		// null check.
		spinners = new Hashtable();

		buildSymbolStrips();
	}


	/**
	 * Each strip consists of four steps: three fixed symbols followed by random filler symbols.
	 */
	private void buildSymbolStrips(){
		symbolStrips = new char[3][5][];
		stopOffsets = new int[4][5];
		
		char[] definition = new char[] {'C', 'P', 'O', 'L', '7', 'B', 'X', 'S'};
		for (int r=0; r<symbolStrips.length; r++){
			for (int i=0; i<symbolStrips[0].length; i++){
				int multi = i+1;
				// Strip i has four steps, each 3 fixed cells plus 3*(i+1) filler cells. Strip 0 is
				// 4*6 = 24 cells; strip 4 is 4*18 = 72.
				symbolStrips[r][i] = new char[(3+(3*multi))*4];
				
				int symbolIndex = 0;
				int multiSize = multi * 3;
				for (int d=0; d<symbolStrips[r][i].length; d++){
					// Position inside the current step; 0 to 2 are the fixed cells.
					int positionInStep = d % (3 + multiSize);
					if (positionInStep < 3){
						// Reel 1 strip 4 and reel 2 strips 3 and 4 get 'Q' instead of the fixed
						// symbols and record no offsets. Reel 0 has no such case, so it fills
						// every stopOffsets entry; strip lengths match across reels, so those rows
						// fit all three reels.
						if ((r == 1 && (i == 4)) || (r == 2 && (i == 4 || i == 3))) 
							symbolStrips[r][i][d] = 'Q';
						else{
							if (positionInStep == 0)
								stopOffsets[symbolIndex][i] = d;
							// Step k's fixed symbol is definition[k], so steps 0 to 3 show 'C',
							// 'P', 'O', 'L'. Example for strip 0: the offsets are 0, 6, 12 and 18.
							symbolStrips[r][i][d] = definition[symbolIndex];
						}
					}else{
						// Filler for step k skips definition[k] and definition[k+1]: a draw equal
						// to either is bumped to k+2. Example at step 0: draw 0 becomes 2, draw 1
						// becomes 2, and draw 5 stays 5.
						int nextSymbol = random.nextBelow(8);
						while (nextSymbol == symbolIndex || nextSymbol == symbolIndex + 1)
							nextSymbol++;
							
						nextSymbol = nextSymbol%8;
						symbolStrips[r][i][d] = definition[nextSymbol];
						
					}
					
					// On the last cell of a step, moves on to the next step's symbol.
					if (positionInStep + 1 == 3 + multiSize)
						symbolIndex++;
				}
			}
		}		
	}

	/**
	 * Uses the XtraHot spin controller for special symbols other than 'S'.
	 */
	@Override
	protected WinStep createPresenter(ReelPattern[] patterns, int index, boolean triggerAutopilot) {
		// 'S' and all non-special patterns keep the base presenter.
		if (patterns[index] instanceof SpecialSymbol && patterns[index].symbol != 'S') {
			Container multiComponent = (Container)getComponents().findById(componentIdFifteen);
			// Without the componentIdFifteen container, no presenter is built and null is
			// returned.
			if (multiComponent == null)
				return null;
			
			multiComponent.setHidden(false);

			// Both feature sounds are fetched by the same paths the client requests in onPreload.
			return new XtraHotSpinController(
				getChannel(), 
				getTextProvider(), 
				(Container)getComponents().findById(reelsId),
				(Container)getComponents().findById(reelSetId),
				getLayout(),
				getSettings().getResourceManager(), 
				getGameState().getPositions(),
				triggerAutopilot,
				getSettings().getResourceManager().getLoadedSound("audio/feature_x.mp3"),
				getSettings().getResourceManager().getLoadedSound("audio/feature_multi.mp3"),
				getButtonPanel(),
				patterns,
				getSettings().expand("${gamble_info_topwon0}")
			);
		} else
			return super.createPresenter(patterns, index, triggerAutopilot);
	}
	
	
	@Override
	public void registerStates(){
		// Base states are registered first; the six XtraHot states are added after them in this
		// order.
		super.registerStates();
		getEventBus().addState(new XtraHotInitState(this));
		getEventBus().addState(new XtraHotReelsStoppingState(this));
		getEventBus().addState(new XtraHotPaytableClosingState(this));
		getEventBus().addState(new XtraHotPaytableOpeningState(this));
		getEventBus().addState(new XtraHotReelsSpinningState(this));
		getEventBus().addState(new XtraHotWinAnimationsState(this));
	}
	
	Hashtable spinners;
	public void onSpinMessage(RepeatEvent evt){
		// A null event, or a count of 2 or more, has no feature slot and is ignored.
		if (evt == null || evt.getCount() >= featureIds.length)
			return;

		// A flagged event disposes and forgets the spinner for that count; if none is registered,
		// it does nothing.
		if (evt.isFlagged()){
			if (spinners.containsKey(""+evt.getCount())){
				((ReelSpinner)spinners.get(""+evt.getCount())).dispose();
				spinners.remove(""+evt.getCount());
			}
		}else{
			// Any placeholder strips from startFeatureReels are destroyed first, even when a
			// spinner for this count already exists.
			if (featureReels != null){
				for (int i=0; i<featureReels.length; i++)
					Widget.destroy(featureReels[i]);
				featureReels = null;
			}
			
			// A repeated unflagged event for a running count is ignored, so each slot has at most
			// one spinner.
			if (!spinners.containsKey(""+evt.getCount())){
				int index = evt.getCount();
				
				// The componentIdMeter component is cast to PayTable, and the reels are created
				// inside its feature container for this slot.
				PayTable table = (PayTable)getComponents().findById(componentIdMeter);
				Container reelContainer = (Container)table.findById(featureIds[index]);

				// Three reel views and three strip sprites, one per level, placed at the same
				// ReelAssets positions for this slot.
				MeterComponent[] reels = new MeterComponent[] 
						{
							(MeterComponent) ((XtraHotSkinLayouts)getSkin()).createReelsLevel0().createElement(reelContainer, getSettings()), 
							(MeterComponent) ((XtraHotSkinLayouts)getSkin()).createReelsLevel1().createElement(reelContainer, getSettings()), 
							(MeterComponent) ((XtraHotSkinLayouts)getSkin()).createReelsLevel2().createElement(reelContainer, getSettings()),
						};
				ReelGrid[] sprites = new ReelGrid[] 
						{
							(ReelGrid) ((XtraHotSkinLayouts)getSkin()).createStripLevel0().createElement(reelContainer, getSettings()), 
							(ReelGrid) ((XtraHotSkinLayouts)getSkin()).createStripLevel1().createElement(reelContainer, getSettings()), 
							(ReelGrid) ((XtraHotSkinLayouts)getSkin()).createStripLevel2().createElement(reelContainer, getSettings()),
						};

				reels[0].setPosition(ReelAssets.symbolPositions[index][0].posX, ReelAssets.symbolPositions[index][0].posY);
				reels[1].setPosition(ReelAssets.symbolPositions[index][1].posX, ReelAssets.symbolPositions[index][1].posY);
				reels[2].setPosition(ReelAssets.symbolPositions[index][2].posX, ReelAssets.symbolPositions[index][2].posY);
				sprites[0].setPosition(ReelAssets.symbolPositions[index][0].posX, ReelAssets.symbolPositions[index][0].posY);
				sprites[1].setPosition(ReelAssets.symbolPositions[index][1].posX, ReelAssets.symbolPositions[index][1].posY);
				sprites[2].setPosition(ReelAssets.symbolPositions[index][2].posX, ReelAssets.symbolPositions[index][2].posY);
				// The sprites start on row 0 of the stop offsets, each showing its own reel's
				// strips. ReelSpinner hides them on its first "start".
				sprites[0].spin(stopOffsets[0], new ReelSet(symbolStrips[0]), new CellPositions());
				sprites[1].spin(stopOffsets[0], new ReelSet(symbolStrips[1]), new CellPositions());
				sprites[2].spin(stopOffsets[0], new ReelSet(symbolStrips[2]), new CellPositions());
				
				ImageTile scheduler = (ImageTile)getComponents().findById(gameFrameId);				
				// The slot index doubles as the spin mode. Slot 1 restarts through the blink
				// timeline on the gameFrameId tile; slot 0 restarts after a 6000 ms delay.
				ReelSpinner spinner = new ReelSpinner(getDisplay(), reels, sprites, stopOffsets, symbolStrips, index, scheduler);
				spinners.put(""+evt.getCount(), spinner);
				spinner.start();
			}
		}
	}
	
	
	/**
	 * Highlights the multiplier components of special symbols before applying the patterns.
	 */
	@Override
	public void startWinPresentation(ReelPattern[] symbols, boolean highlight){
		// Non-'S' special symbols are highlighted before the base presentation runs.
		if (highlight){
			for (int i=0; i<symbols.length; i++){
				if (symbols[i] instanceof SpecialSymbol)
					updateHighlightedComponents(symbols[i]);
			}
		}
			
		super.startWinPresentation(symbols, highlight);
	}
	
	@Override
	protected ReelPattern[] insertExtraSymbols(ReelPattern[] winPatterns){
		// Base extras are inserted first. Each non-'S' special symbol is then replaced by a copy
		// with the same fields read here, except that 0.0 is passed in the argument after
		// multiplier; 'S' and other patterns stay as they are.
		winPatterns = super.insertExtraSymbols(winPatterns);
		
		for (int i=0; i<winPatterns.length; i++){
			if (winPatterns[i] instanceof SpecialSymbol && winPatterns[i].symbol != 'S'){
				SpecialSymbol special = (SpecialSymbol)winPatterns[i];
				winPatterns[i] = new SpecialSymbol(special.symbol, special.startIndex, special.count, special.consecutive, special.freeSpins, special.multiplier, 0.0, special.games, special.getLabel(), special.getCannedPositions());
			}
		}
		
		return winPatterns;
	}
	
	/**
	 * Hides the win info of the gamble-info presenter for special symbols other than 'S'.
	 */
	@Override
	public GambleInfoPresenter createPaytablePresenter(ReelPattern pattern){
		GambleInfoPresenter result = super.createPaytablePresenter(pattern);
		if (pattern instanceof SpecialSymbol && pattern.symbol != 'S') {
			result.setShowWinInfo(false);
		}
		return result;
	}
	
	public void showReels(){
		// Hides the reel set and all six reel tiles. updateHighlightedComponents uses this to
		// reset before showing a chosen few.
		getComponents().findById(reelSetId).setHidden(true);
		getComponents().findById(reelAId).setHidden(true);
		getComponents().findById(reelBId).setHidden(true);
		getComponents().findById(reelCId).setHidden(true);
		getComponents().findById(reelDId).setHidden(true);
		getComponents().findById(reelEId).setHidden(true);
		getComponents().findById(reelFId).setHidden(true);
	}
	
	public void updateHighlightedComponents(ReelPattern symbol){
		if (symbol instanceof SpecialSymbol && symbol.symbol != 'S'){
			Container reelSet = (Container)getComponents().findById(reelSetId);
			ImageTile reelA = (ImageTile)reelSet.findById(reelAId);
			ImageTile[] reels = new ImageTile[] {
					(ImageTile)reelSet.findById(reelBId),
					(ImageTile)reelSet.findById(reelCId),
					(ImageTile)reelSet.findById(reelDId),
					(ImageTile)reelSet.findById(reelEId),
					(ImageTile)reelSet.findById(reelFId)
			};

			// Everything is hidden first; then the componentIdFifteen container, the reel set,
			// reel A and exactly one of reels B to F are shown.
			showReels();
			getComponents().findById(componentIdFifteen).setHidden(false);
			reelSet.setHidden(false);
			reelA.setHidden(false);
			// count picks that one reel: count 1 shows B and count 3 shows D. A count outside 1 to
			// 5 throws ArrayIndexOutOfBoundsException.
			reels[symbol.count-1].setHidden(false);
		}
	}
	
	public void startFeatureReels(){
		Container meterComponent = (Container)getComponents().findById(componentIdMeter);
		// Runs only when the meter component is an attached PayTable with children and feature
		// slot 0's container is attached and visible; otherwise nothing changes.
		if (meterComponent != null && meterComponent.isAttached() && meterComponent instanceof PayTable && meterComponent.getChildCount() > 0){
			Container reelContainer = (Container)meterComponent.findById(XtraHotGameView.featureIds[0]);			
			if (reelContainer != null && reelContainer.isAttached() && !reelContainer.isHidden()){
				// Earlier placeholders are detached so repeated calls do not stack strips.
				if (featureReels != null){
					for (int i=0; i<featureReels.length; i++)
						featureReels[i].removeFromParent();
					featureReels = null;
				}
				
				// Five three-cell strips, all 'C', each started at offset 0.
				char[][] pregeneratedSymbolStrips = new char[5][];
				for (int i=0; i<pregeneratedSymbolStrips.length; i++)
					pregeneratedSymbolStrips[i] = new char[] {'C', 'C', 'C'};

				featureReels = new ReelGrid[3];
				featureReels[0] = (ReelGrid) ((XtraHotSkinLayouts)getSkin()).createStripLevel0().createElement(reelContainer, getSettings());
				featureReels[0].setPosition(ReelAssets.symbolPositions[0][0].posX, ReelAssets.symbolPositions[0][0].posY);
				featureReels[0].spin(new int[] {0, 0, 0, 0, 0}, new ReelSet(pregeneratedSymbolStrips), new CellPositions());

				// The shared array is changed between spin calls. Level 1 receives it with strip 4
				// set to 'Q', and level 2 with strips 3 and 4 set to 'Q', the same layout
				// buildSymbolStrips gives reels 1 and 2.
				pregeneratedSymbolStrips[4] = new char[] {'Q', 'Q', 'Q'};
				featureReels[1] = (ReelGrid) ((XtraHotSkinLayouts)getSkin()).createStripLevel1().createElement(reelContainer, getSettings());
				featureReels[1].setPosition(ReelAssets.symbolPositions[0][1].posX, ReelAssets.symbolPositions[0][1].posY);
				featureReels[1].spin(new int[] {0, 0, 0, 0, 0}, new ReelSet(pregeneratedSymbolStrips), new CellPositions());

				pregeneratedSymbolStrips[3] = new char[] {'Q', 'Q', 'Q'};
				featureReels[2] = (ReelGrid) ((XtraHotSkinLayouts)getSkin()).createStripLevel2().createElement(reelContainer, getSettings());
				featureReels[2].setPosition(ReelAssets.symbolPositions[0][2].posX, ReelAssets.symbolPositions[0][2].posY);
				featureReels[2].spin(new int[] {0, 0, 0, 0, 0}, new ReelSet(pregeneratedSymbolStrips), new CellPositions());
			}
		}
	}
	
	public void stopAllSpinners(){
		// Disposes each spinner and empties the map; later spin messages can then create new ones.
		if (spinners != null && spinners.size() > 0){
			Enumeration list = spinners.elements();
			while (list.hasMoreElements()){
				((ReelSpinner)list.nextElement()).dispose();
			}
			spinners.clear();
		}
	}
}
