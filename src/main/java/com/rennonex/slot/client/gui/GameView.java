/*
 * Drives a slot game's screen from a SpinState2 game state and a skin chain, working on widgets
 * that it finds by id in one component root. The constructor builds the reel geometry from the
 * skin and registers its event listeners, and build() then creates the skin's scene in the root
 * and registers the GUI states. Most other members look widgets up by the static ids and push
 * game-state values into them, and they expect the widgets built by build() to be present. The
 * button panel, custom console, both paytables, meter, status and reel controllers are created on
 * first use and cached. Wins reach the reel controller through startWinPresentation, which first
 * passes them through insertExtraSymbols, and createPresenter chooses how a single win is
 * presented.
 */
package com.rennonex.slot.client.gui;

import com.rennonex.slot.client.PaylineWin;
import com.rennonex.slot.client.Label;
import com.rennonex.slot.client.SpecialSymbol;
import com.rennonex.slot.client.SimpleWaysEvaluatorBase;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMap;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;

import java.util.Vector;

/**
 * Builds and drives the GUI of a slot game: reel board, button panel,
 * paytable and win presentation.
 */
public class GameView {
	
	/**
	 * Each id comes from Widget.newId() as the class initializes; the widgets are then found under
	 * these ids with componentRegistry.findById.
	 */
	public static final int componentIdOne = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdTwo = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdThree = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdFour = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdFive = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdSix = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdSeven = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdEight = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdNine = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdTen = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdEleven = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdTwelve = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdThirteen = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdFourteen = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdCounters = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdWinLabel = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdLampRow = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdFifteen = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdReelBoard = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdButtonPanel = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdMeter = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdSixteen = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdSeventeen = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdEighteen = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdNineteen = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdHighlightGroup = com.rennonex.ui.widget.Widget.newId();

	public static final int componentIdTwenty = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdTwentyOne = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdTwentyTwo = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdTwentyThree = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdTwentyFour = com.rennonex.ui.widget.Widget.newId();
	public static final int componentIdTwentyFive = com.rennonex.ui.widget.Widget.newId();
	/** The symbol highlights over the reels: the skins build them under either name. */
	public static final int SYMBOL_HIGHLIGHTS = componentIdReelBoard;
	/**
	 * Two further ids obtained the same way.
	 */
	public static final int HIGHLIGHT_FRAMES = com.rennonex.ui.widget.Widget.newId();
	public static final int HIGHLIGHT_OVERLAY = com.rennonex.ui.widget.Widget.newId();
	
	/**
	 * Filled by getButtonPanel. refreshDisplay reads this field directly, so getButtonPanel must
	 * have run before it.
	 */
	private com.rennonex.slot.client.gui.components.ConsolePanel buttonPanel;
	/**
	 * Elements are cast to ConsoleControl and attached to the panel only when getButtonPanel first
	 * creates it; items added later are not attached.
	 */
	private final Vector customConsoleItems = new Vector();
	private com.rennonex.slot.client.gui.components.customconsole.ConsoleStateTable customConsole;
    /**
     * Built from the skin on first use; getPaytable picks between this and the alternate one.
     */
    private WinResultState primaryPaytable;
    private WinResultState alternatePaytable;
    private com.rennonex.slot.client.gui.sound.MelodyHandler meterController;
    private ReelStopController statusController;
    /**
     * Changed only through setActive.
     */
    private boolean active;
    /**
     * Created by getReelController and dropped by dispose.
     */
    private com.rennonex.slot.client.gui.winpresentation.WinSwitcher reelController;
	private final com.rennonex.slot.client.SpinState2 gameState;
	/**
	 * Not final because dispose sets it and the settings to null.
	 */
	private HandlerChain skin;
	private final Container componentRegistry;
    private final com.rennonex.ui.widget.TimedTaskQueue display;
    private final com.rennonex.slot.client.gui.state.GuiStateManager listenerRegistry;
    private com.rennonex.ui.widget.PlaybackContext settings;
    /**
     * Built once in the constructor from the skin's reel grid and handed to the reel controller.
     */
    private final ReelGeometry layout;
    private final com.rennonex.slot.client.event.SlotEventDispatcher dispatcher;
    private final com.rennonex.ui.loader.NumberFormatter textProvider;
    
	public GameView(com.rennonex.slot.client.SpinState2 gameState, HandlerChain skin, Container componentRegistry, com.rennonex.ui.widget.TimedTaskQueue display, com.rennonex.slot.client.gui.state.GuiStateManager listenerRegistry, com.rennonex.slot.client.event.SlotEventDispatcher dispatcher, com.rennonex.ui.widget.PlaybackContext settings, com.rennonex.ui.loader.NumberFormatter textProvider) {
		this.gameState = gameState;
		this.skin = skin;
		this.componentRegistry = componentRegistry;
        this.display = display;
        this.listenerRegistry = listenerRegistry;
		this.settings = settings;
		// The skin is read here, so it must not be null at construction.
		this.layout = skin.getReelGrid().build();
        this.dispatcher = dispatcher;
        this.textProvider = textProvider;
        // Seven listeners are added to the dispatcher, each holding this view.
        dispatcher.addListener(new SymbolLabelUpdater(this));
        dispatcher.addListener(new PanelLockListener(this));
        dispatcher.addListener(new PanelSyncListener(this));
        dispatcher.addListener(new SymbolAnimationListener(this));
        dispatcher.addListener(new MeterSyncListener(this));
        dispatcher.addListener(new RefreshOnEventListener(this));
        dispatcher.addListener(new SoundMuteListener(this));
	}

	/**
	 * Returns null when the skin has no symbol highlight map or the widget under
	 * componentIdFifteen is missing. Otherwise that container is unhidden and the map builds the
	 * presenter; the flag passed is true when the reel engine is not in auto start.
	 */
	private com.rennonex.slot.client.gui.winpresentation.HighlightWinPresenter createWinPresenter(ReelPattern payoutValue, AbstractLineContainer labelComponent, Sound channel) {
		SymbolHighlightMap handler = skin.getSymbolHighlightMap();
        if(handler != null) {
        	Container item = (Container) componentRegistry.findById(GameView.componentIdFifteen);
	        if(item != null) {
	            item.setHidden(false);
	            return handler.createView(item, payoutValue, channel, labelComponent, !gameState.getReelEngine().isAutoStart(), textProvider, settings);        
	        }
	        return null;
        }
        return null;
	}	
	
    /**
     * On the first call the panel is found, given the custom console, and linked to a
     * ControlPanelHandler; further listeners depend on settings: "onebutton" equal to "1" adds a
     * SlotGuiController, and the look "plurius2015" with "buttonpanel" equal to "0" adds a
     * WinHighlighter with a click image. Comparing with the literal first keeps a missing property
     * from throwing. Later calls return the cached panel unchanged.
     */
    public com.rennonex.slot.client.gui.components.ConsolePanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = (com.rennonex.slot.client.gui.components.ConsolePanel)componentRegistry.findById(GameView.componentIdButtonPanel);
			buttonPanel.setConsoleSkin(getCustomConsole());
			ControlPanelHandler panelHandler = new ControlPanelHandler(dispatcher, gameState, buttonPanel);
			buttonPanel.addListener(panelHandler);
			if ("1".equals(getSettings().getProperty("onebutton"))) {
				buttonPanel.addListener(new SlotGuiController(getEventQueue(), getGameState(), buttonPanel, getDisplay(), getSettings()));
			}
			if ("plurius2015".equals(getSettings().getProperty("look")) && "0".equals(getSettings().getProperty("buttonpanel"))) {
				buttonPanel.addListener(new com.rennonex.slot.client.gui.components.highlight2.WinHighlighter(getComponents(), getDisplay(), getSettings().getResourceManager().getImage("/com/rennonex/slot/client/res/thinclient/plurius_2015/click.png", 1, 1, false)));
			}
			dispatcher.addListener(new AutoModeListener(buttonPanel, getSettings().getSoundPlayer(), this.gameState));
			// The console items and a ServerConsoleListener are added only when at least one item
			// is present.
			if (null != customConsoleItems && customConsoleItems.size() > 0) {
				for (int i = 0; i < customConsoleItems.size(); i++) {
					buttonPanel.addConsole((com.rennonex.slot.client.gui.components.customconsole.ConsoleControl) customConsoleItems.elementAt(i));
				}
				buttonPanel.addConsoleListener(new com.rennonex.slot.client.gui.components.customconsole.ServerConsoleListener(getEventQueue(), getGameState()));
			}
		}
		return buttonPanel;
	}
    
    /**
     * Walks a grid tree: a SymbolGrid loads the stops, reel set, extended wins and cell positions,
     * while a HighlightGroup recurses into each child cast to AbstractGrid. Any other grid type is
     * left as it is. insertExtraSymbols runs once for each SymbolGrid reached.
     */
    private void applyWins(com.rennonex.slot.client.gui.components.highlight.AbstractGrid board, ReelPattern[] hits) {
        if(board instanceof com.rennonex.slot.client.gui.components.highlight.SymbolGrid) {
        	((com.rennonex.slot.client.gui.components.highlight.SymbolGrid)board).loadLayout(gameState.getReelStops(), gameState.getReelSet(), insertExtraSymbols(hits), gameState.getReelSetup().getCellPositions());
        }else
        if(board instanceof com.rennonex.slot.client.gui.components.highlight.HighlightGroup) {
        	for(int i = 0; i < board.getChildCount(); i++) {
        		applyWins((com.rennonex.slot.client.gui.components.highlight.AbstractGrid)board.getChild(i), hits);
        	}
        }
    }
    
    /**
     * The field changes only when its key char and line count equal the win's symbol and count, so
     * a field for key K with count 3 is set for a three-of-K win but not for four. A MoneyFormat
     * formats the cash with POLICY_SHOW; any other formatter uses plain format.
     */
    private void updateLabelText(com.rennonex.slot.client.gui.components.JackpotField target, SpecialSymbol convertedItem) {
        boolean valueCheck = target.getKeyChar() == convertedItem.symbol && target.getLineCount() == convertedItem.count;
        if(valueCheck) {
        	target.setText(getTextProvider() instanceof com.rennonex.slot.client.MoneyFormat ? ((com.rennonex.slot.client.MoneyFormat)getTextProvider()).format(convertedItem.cash, com.rennonex.slot.client.MoneyFormat.POLICY_SHOW) : (textProvider.format(convertedItem.cash)));
        }
    }
    
    /**
     * Acts only on SpecialSymbol wins and a live highlight widget, which is either one
     * JackpotField or a container whose direct children are scanned one level deep.
     */
    private void updateHighlightedComponents(ReelPattern highlight) {
    	com.rennonex.ui.widget.Widget view = getComponents().findById(GameView.componentIdHighlightGroup);
        if(com.rennonex.ui.widget.Widget.isAlive(view) && highlight instanceof SpecialSymbol) {
        	        	
        	if(view instanceof com.rennonex.slot.client.gui.components.JackpotField) {
        		updateLabelText((com.rennonex.slot.client.gui.components.JackpotField)view, (SpecialSymbol)highlight);
        	}else        		
        	if(view instanceof Container) {
            	for(int i = 0; i < ((Container)view).getChildCount(); i++) {
            		com.rennonex.ui.widget.Widget child = ((Container)view).getChild(i);
            		if(child instanceof com.rennonex.slot.client.gui.components.JackpotField) {
            			com.rennonex.slot.client.gui.components.JackpotField f = (com.rennonex.slot.client.gui.components.JackpotField)child;
                		updateLabelText(f, (SpecialSymbol)highlight);            				
            		}
            	}
        	}
        }
    }
    
    /** The custom console controls (ConsoleControl), handed to the button panel. */
    public final Vector getCustomConsoleItems() {
		return customConsoleItems;
	}

    /**
     * Built on first use with the GUI state manager returned by getEventBus.
     */
    public com.rennonex.slot.client.gui.components.customconsole.ConsoleStateTable getCustomConsole() {
		if (customConsole == null) {
			customConsole = new com.rennonex.slot.client.gui.components.customconsole.ConsoleStateTable(getEventBus());
		}
		return customConsole;
	}
    
	/**
	 * Copies the game state into the button panel. The row values come from the last index when a
	 * result is ready and free spins remain, otherwise from the sequence index.
	 */
	public void refreshDisplay() {
    	buttonPanel.setItemValues(gameState.getReelSetup().getBaseStops().toArray(), gameState.getLineCount());
    	buttonPanel.setLineValues(gameState.getReelSetup().getDisplayStops().toArray(), gameState.getBetLevel());
        buttonPanel.setSplitStake(gameState.getSymbolCount());
    	buttonPanel.setStakeValues(gameState.getBetSteps(), gameState.getAdjustedCoins());
    	buttonPanel.setCreditsAnimated(gameState.getElapsed(), true);
    	buttonPanel.setCredits(gameState.getMultiplier());
    	buttonPanel.setBetAmount(gameState.getWinStats().getWinCount(), gameState.getWinStats().getTier(), true);
    	buttonPanel.setEnabledState(gameState.getReelEngine().isVisible());
    	buttonPanel.setActiveFlag(!gameState.getReelEngine().isAutoStart());
    	if(gameState.isResultReady() && gameState.getReelSetup().getFreeSpinsCount() > 0) {
    		buttonPanel.setRowValues(gameState.getLastIndex());	        		
    	}else {
    		buttonPanel.setRowValues(gameState.getSequenceIndex());
    	}
	}

    /**
     * Returns early when the meter widget is missing or has no children. The round value is the
     * winning line count when the accumulator has lines and 0 otherwise, and the home event fires
     * only after all values are set.
     */
    public void updateMeter() {
        com.rennonex.slot.client.gui.components.PayTable table = (com.rennonex.slot.client.gui.components.PayTable) componentRegistry.findById(GameView.componentIdMeter);
        if (table == null || table.getChildCount() == 0) {
            return;
        }
        table.setRoundValue(gameState.getAccumulator().hasLines() ? gameState.getAccumulator().getWinningLines() : 0);
    	table.updatePosition(gameState.getAdjustedCoins(), gameState.getSymbolCount());
        table.setGambleLimit(gameState.getTimeLimit(), gameState.getReelSetup().getVariant());
        table.fireHomeEvent();
 	}
    
	/**
	 * Running wins are skipped before the counters are respun. The lamp row is cleared and then
	 * lit for the first lineCount lamps, so 10 lines light lamps 0 to 9; the shown line count is
	 * set only while the game is not finished.
	 */
	public void resetState() {
		if(getReelController().isRunning()) {
			getReelController().skipWins();
		}
		updateCounters();
        ((com.rennonex.slot.client.gui.components.ReelGrid)componentRegistry.findById(GameView.componentIdCounters)).showIdle();
        ((com.rennonex.slot.client.gui.components.AbstractLineContainer)componentRegistry.findById(GameView.componentIdWinLabel)).setAllSymbolsVisible(false);
        com.rennonex.slot.client.gui.components.AbstractLineContainer lampRow = (com.rennonex.slot.client.gui.components.AbstractLineContainer)componentRegistry.findById(GameView.componentIdLampRow);
        lampRow.setAllSymbolsVisible(false);
        for(int i = 0; i < gameState.getLineCount(); i++) {
            lampRow.setSymbolVisible(i, true);
        }
        if(!gameState.isFinished()) {
            lampRow.setShownLineCount(gameState.getLineCount());
        }
	}	
 
	/**
	 * Without a bonus symbol the result is 1000. Otherwise it is the column count plus a
	 * correction that applies once the reel controller's index and the column count are nonzero:
	 * column count times index minus the time since the controller started. With 200 columns,
	 * index 2 and 150 elapsed: 400 minus 150 gives 250, plus 200 gives 450. At index 0 the result
	 * is 200, and negative results become 0.
	 */
	public int computeMaxBet() {
		int result = 1000;
		WinResultState paytable = getPaytable();
		if(paytable.getBonusSymbol() != null) {
	    	int elapsedTicks = 0;
			if(getReelController().getCurrentIndex() != 0 && paytable.getColumnCount() != 0) {
				elapsedTicks = getDisplay().currentTime() - getReelController().getStartTime();
				elapsedTicks = (paytable.getColumnCount() * getReelController().getCurrentIndex()) - elapsedTicks;
			}
			result = paytable.getColumnCount() + elapsedTicks;
			result = Math.max(0, result);
		}
		return result;			
	}	
 
	public final boolean isActive() {
        return this.active;
	}
	
    /**
     * True only when the property is exactly "1"; a missing property gives false.
     */
    public final boolean isOmitCents() {
        return "1".equals(getSettings().getProperty("omitcentsonpaytableforhighvalues"));
    }

    /**
     * Returns a new provider on each call; getReelController calls it once when it builds the
     * controller.
     */
    public com.rennonex.slot.client.gui.winpresentation.WinPresenterFactory createSpinState() {
		return new ComponentFilterProvider(this);
    }
    
    /**
     * The payout is looked up by the ratio of total payout to total bet, for example 50 over 2
     * gives 25. This happens when the paytable has a payout curve and the win is a Label or
     * SimpleWaysEvaluatorBase, the kinds convertWinItem produces, or when there are fewer wins
     * than the paytable's selected index; otherwise the result is null.
     */
    protected Sound getCoverageAt(ReelPattern[] hits, int index) {
        Sound payoutValue = null;
        WinResultState combinations = getPaytable();
        boolean symbolValue = hits[index] instanceof Label;
        boolean cashValue = hits[index] instanceof SimpleWaysEvaluatorBase;
        if((combinations.hasPayoutCurve() && (symbolValue || cashValue)) || hits.length < combinations.getSelectedIndex()) {
            double prize = getGameState().getTotalPayout(false);
            double cost = getGameState().getTotalBet();
            payoutValue = combinations.lookupPayout(prize / cost);
        }
        return payoutValue;
    }

    /**
     * A PaylineWin becomes a Label and a SpecialSymbol becomes a SimpleWaysEvaluatorBase with the
     * same positions and count. Null or any other win type gives Label(0, 0, 0). findCoverage
     * returns null for both result types.
     */
    protected ReelPattern convertWinItem(ReelPattern symbolValue) {
		if(symbolValue != null) {
			if(symbolValue instanceof PaylineWin) {
				PaylineWin paylineWin = (PaylineWin)symbolValue;
				return new Label(paylineWin.reelIndex, paylineWin.startIndex, paylineWin.count);
			}else
			if(symbolValue instanceof SpecialSymbol) {
				SpecialSymbol specialSymbol = (SpecialSymbol)symbolValue;
				return new SimpleWaysEvaluatorBase(specialSymbol.symbol, specialSymbol.startIndex, specialSymbol.count, specialSymbol.consecutive);
			}
		}
		return new Label(0, 0, 0);
	}

    /**
     * With wins shown, the highlight presenter is tried first; when it exists the jackpot fields
     * are updated and it is returned without win stats. Failing that, a missing symbol lookup
     * falls back to the curve sound from getCoverageAt, or to a timed presentation using
     * computeMaxBet when there is none. A found lookup is played with its payline index. Hidden
     * wins get the value 1000, the same as computeMaxBet's default.
     */
    protected com.rennonex.slot.client.gui.winpresentation.WinStep createPresenter(ReelPattern[] hits, int index, boolean showWins)			{
		AbstractLineContainer labels = (AbstractLineContainer)getComponents().findById(GameView.componentIdWinLabel);
		com.rennonex.slot.client.gui.winpresentation.WinPresentation view;
		if(showWins) {
	        Sound lookupResult = findCoverageAt(hits, index);
	        Sound fallback = getCoverageAt(hits, index);
			SoundPlayer channel = settings.getSoundPlayer();
	        view = createWinPresenter(hits[index], labels, lookupResult);
	        if(view != null) {
	        	updateHighlightedComponents(hits[index]);
	        	return view;
	        }else
	        if(lookupResult == null) {
	        	if(fallback != null) {
	        		view = new com.rennonex.slot.client.gui.winpresentation.WinPresentation(getDisplay(), labels, fallback, channel, textProvider);
	        	}else {
	        		int maximum = computeMaxBet();
	        		view = new com.rennonex.slot.client.gui.winpresentation.WinPresentation(getDisplay(), maximum, labels, textProvider);
	        	}            
			}else {
	        	int lineIndex = getPaylineIndex(hits, index);
	            view = new com.rennonex.slot.client.gui.winpresentation.WinPresentation(getDisplay(), labels, lookupResult, channel, lineIndex, textProvider);
			}
        }else {
            view = new com.rennonex.slot.client.gui.winpresentation.WinPresentation(getDisplay(), 1000, labels, textProvider);
        }
		if(view != null) {
	        view.setSymbolInfo(getGameState().getWinStats());
		}
        return view;
	}
    
	/**
	 * Returns the text unchanged.
	 */
	public String localize(String ignored) {
		return ignored;
	}
	
	/**
	 * Adds the skin's scene to the component root, then registers the GUI states.
	 */
	public void build() {
		// The scene is created before the states are registered.
		skin.buildScene().createElement(componentRegistry, settings);
		registerStates();
	}

	/**
	 * Registers 31 GUI states, each constructed with this view, in the order listed.
	 */
	public void registerStates()	{
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.AfterCollectWinState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.BeforeSpinState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.ChangeBetState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.CollectWinState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.DecideGambleState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.GuiStateFreeGamesEnd(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.GuiStateFreeGamesMore(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.GuiStateGambleScreenClosing(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.GuiStateGambleScreenOpen(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.GambleScreenOpeningState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.GambleShowLostState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.GambleShowWinState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.GambleWaitingForServerState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.PaytableClosingState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.PaytableNextState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.PaytableOpenState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.PaytableOpeningState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.ReelsSpinningState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.ReelsStoppingState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.SuperGameClosingState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.SuperGameOpeningState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.SuperGameOpenState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.SuperGameWheelSpinningState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.SuperGameWheelStoppingState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.InitState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.WinAnimationsState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.UndefinedState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.SpecialWinVisualizationOpeningState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.SpecialWinVisualizationState(this));
		listenerRegistry.addState(new com.rennonex.slot.client.gui.state.SpecialWinVisualizationClosingState(this));
	}
	
    /**
     * The controller gets the current paytable and sound player before the wins start.
     */
    public void startWinPresentation(ReelPattern[] hits, boolean showWins) {
        getReelController().setLayout(getPaytable(), settings.getSoundPlayer());
        getReelController().startWins(insertExtraSymbols(hits), gameState.getReelStops(), gameState.getReelSet(), showWins);
    }
    
    /**
     * Only with a bonus symbol and a payout curve is a new array built; otherwise the input array
     * itself is returned. At most one converted copy of an earlier win is inserted. If
     * countUnlinkedWins gives 2 for [A, B, C] and C has a payout, the result is [A, B, copy of B,
     * C]. If no win qualifies, a copy of the last win is appended: [A, B, C, copy of C]. With a
     * count of 0 the contents are unchanged, and empty input gives an empty array.
     */
    protected ReelPattern[] insertExtraSymbols(ReelPattern[] symbolList) {
    	ReelPattern[] answer = symbolList;
    	if(getPaytable().getBonusSymbol() != null && getPaytable().hasPayoutCurve()) {
    		Vector<ReelPattern> extendedVector = new Vector<ReelPattern>();
    		boolean alreadyHandled = false;
    		for(int i = 0; i < symbolList.length; i++) {
    			ReelPattern prevItem = symbolList[i];
    			if(getPaytable().isActive()) {
    				Sound payout = getPaytable().lookupSymbol(symbolList[i].symbol, symbolList[i].count);
        			if(payout == null && prevItem.cash > 0.0 && gameState != null) {
        				double bonusMultiplier = prevItem.cash / gameState.getTotalBet();
        				payout = getPaytable().lookupPrimaryPayout(bonusMultiplier);        			
        			}
        			if(payout != null && !alreadyHandled) {
        				if(i > 0) {
                			int primaries = com.rennonex.slot.client.gui.winpresentation.WinSwitcher.countUnlinkedWins(symbolList, getPaytable());
                			if(primaries > 0 && i >= primaries) {
                    			alreadyHandled = true;
                    			extendedVector.add(convertWinItem(symbolList[i - 1]));        				
                			}    				
        				}
        			}
    			}
    			extendedVector.add(prevItem);
    		}
			if(!alreadyHandled && symbolList.length > 0) {
    			int primaries = com.rennonex.slot.client.gui.winpresentation.WinSwitcher.countUnlinkedWins(symbolList, getPaytable());
    			if(primaries > 0) {
        			extendedVector.add(convertWinItem(symbolList[symbolList.length - 1]));
    			}
			}
    		ReelPattern[] extendedArray = new ReelPattern[extendedVector.size()];
    		for(int i = 0; i < extendedVector.size(); i++) {
    			extendedArray[i] = extendedVector.elementAt(i);
    		}
    		answer = extendedArray;
    	}
    	return answer;
    }
    
    /**
     * Empty hook; setActive calls it with the new and the previous flag.
     */
    public void onStateChanged(boolean newFlag, boolean prevFlag) 	{
    }

    /** 
     * Looks up the payout entry for the win at the given index.
     * Subclasses may override this to provide custom behavior.
     */
    protected Sound findCoverageAt(ReelPattern[] hits, int index) {
        // Delegates to findCoverage for the single win; protected, so subclasses can change the
        // lookup.
        return findCoverage(hits[index]);        
    }
    
    /**
     * Uses the primary paytable even when getPaytable would choose the alternate one, and calling
     * getButtonPanel here creates the panel if needed.
     */
    public com.rennonex.slot.client.gui.winpresentation.GambleInfoPresenter createPaytablePresenter(ReelPattern source) {
        if(primaryPaytable == null) {
            primaryPaytable = getSkin().getWinFrameConfig().buildView(settings);
        }
        AbstractLineContainer labels = (AbstractLineContainer)getComponents().findById(GameView.componentIdWinLabel);
        com.rennonex.slot.client.gui.winpresentation.GambleInfoPresenter view = new com.rennonex.slot.client.gui.winpresentation.GambleInfoPresenter(getDisplay(), labels, primaryPaytable.getWinSymbol(), settings.getSoundPlayer(), textProvider, getButtonPanel(), getSettings());
        view.setHoldValue(primaryPaytable.getTotalBet());
        view.setWonValue(primaryPaytable.getBalance());
        view.setTotalValue(primaryPaytable.getRewardAmount());
        view.setTickCount(primaryPaytable.getWinLineCount());
        view.setDelayFactor(primaryPaytable.getStakeAmount());
        return view;
    }

    /**
     * The flag is passed on as showWins.
     */
    public final void setAnimating(boolean noFlag) {
        startWinPresentation(getGameState().getWinArray(), noFlag);
    }
    
    /**
     * The instanceof check also rules out a missing widget.
     */
    public void highlightWins(ReelPattern[] active) {        
    	com.rennonex.ui.widget.Widget view = componentRegistry.findById(GameView.componentIdReelBoard);
        if(view != null && view instanceof com.rennonex.slot.client.gui.components.highlight.AbstractGrid) {
            applyWins((com.rennonex.slot.client.gui.components.highlight.AbstractGrid)view, active);
        }
    }

    /**
     * Returns true for every input here.
     */
    protected boolean isSpinAllowed(ReelPattern[] symbolList, boolean updatedLines) {
    	return true;
    }

    /**
     * Tries the alternate symbol index by symbol and count; when that is negative and the win has
     * cash, the cash-to-bet ratio is used instead, e.g. 30 over 3 gives 10. Without a paytable the
     * result is -1.
     */
    protected int getPaylineIndex(ReelPattern[] hits, int index) {
        WinResultState combinations = getPaytable();
        if(combinations != null) {
        	ReelPattern wireworkSource = hits[index];
            int selectedIndex = combinations.lookupAltSymbol(wireworkSource.symbol, wireworkSource.count);
            if(selectedIndex < 0 && wireworkSource.cash > 0.0) {
                double unitPrice = wireworkSource.cash / getGameState().getTotalBet();
                selectedIndex = combinations.lookupSecondaryIndex(unitPrice);    		
            }
            return selectedIndex;
        }
		return -1;
    }

    /**
     * Label and SimpleWaysEvaluatorBase items yield null. Others are looked up by symbol and
     * count, then by the cash-to-bet ratio when that fails.
     */
    public Sound findCoverage(ReelPattern item) {
    	Sound result = null;
    	if(!(item instanceof Label) && !(item instanceof SimpleWaysEvaluatorBase)) {
        	WinResultState combinations = getPaytable();
        	if(combinations != null) {
        		result = combinations.lookupSymbol(item.symbol, item.count);
        		if(result == null && item.cash > 0.0 && gameState != null) {
                    double length = item.cash / gameState.getTotalBet();
                    result = combinations.lookupPrimaryPayout(length);
            	}
        	}		
    	}
    	return result;
    }

    /** 
     * Defines the current UI state (active or inactive).
     */
    public final void setActive(boolean activeState) 	{
    	// Repeating the current value does nothing. The meter and status controllers follow the
    	// flag only while the reel engine is visible; the hook and the pause of the state manager
    	// follow in every change.
    	if(active != activeState) {
    		boolean prevState = this.active;
    		this.active = activeState;
    		if(getGameState().getReelEngine().isVisible()) {
    			getMeterController().setMuted(activeState);
    			getStatusController().setQuickStop(activeState);
    		}
    		onStateChanged(activeState, prevState);
    		getEventBus().setPaused(activeState);
    	}
    }

    /**
     * Releases any resources that may exist in this view.
     */
    public void dispose()	{
    	// After this getSkin and getSettings return null, so methods that build from them cannot
    	// run. The reel controller is reset and dropped, and a later getReelController builds a
    	// new one.
    	skin = null;
    	settings = null;
        if(componentRegistry.isAttached()) {
        	componentRegistry.removeFromParent();
        }
        if(reelController != null) {
        	reelController.reset();
        	reelController = null;
        }
    }

    /**
     * Provides access to the game state object.
     */
	public final com.rennonex.slot.client.SpinState2 getGameState() {
		// The same state object given to the constructor.
		return this.gameState;
	}
    
	/**
	 * Gets the component registry which contains all the GUI elements
	 * used by this game.
	 */
	public final com.rennonex.ui.widget.Container getComponents()	{
		// The root in which all widget ids are looked up.
		return this.componentRegistry;
	}
	
    /**
     * Returns the controller that presents the wins on the reel board,
     * creating it on first use.
     */
    public com.rennonex.slot.client.gui.winpresentation.WinSwitcher getReelController() {
        // Built once with the display, reel geometry, cell positions, reel board and a new
        // presenter factory. The start listener ties it to the button panel, which gets created
        // here if needed.
        if(reelController == null) {
            com.rennonex.slot.client.gui.components.highlight.AbstractGrid reelboard = (com.rennonex.slot.client.gui.components.highlight.AbstractGrid)componentRegistry.findById(GameView.componentIdReelBoard);
            reelController = new com.rennonex.slot.client.gui.winpresentation.WinSwitcher(display, layout, gameState.getReelSetup().getCellPositions(), reelboard, createSpinState(), -1, gameState);
            reelController.addStartListener(new com.rennonex.slot.client.gui.state.GuiValueUpdater(reelController, getButtonPanel(), gameState.getWinStats()));
        }
        return reelController;
    }

    /**
     * Get the skin currently used for rendering.
     */
    public final HandlerChain getSkin() {
        // Null after dispose.
        return skin;
    }	
	
	/**
	 * Assumes the widget under componentIdCounters is a ReelGrid.
	 */
	public void updateCounters() {
		com.rennonex.slot.client.gui.components.ReelGrid counters = (com.rennonex.slot.client.gui.components.ReelGrid)componentRegistry.findById(GameView.componentIdCounters);
		counters.spin(gameState.getReelStops(), gameState.getReelSet(), gameState.getPositions());
	}
	
    /**
     * The timed task queue; its current time feeds computeMaxBet.
     */
    public final com.rennonex.ui.widget.TimedTaskQueue getDisplay() {
        return this.display;
    }

    /**
     * Returns the GUI state manager; the event dispatcher comes from getEventQueue.
     */
    public final com.rennonex.slot.client.gui.state.GuiStateManager getEventBus()	{
        return this.listenerRegistry;
    }
    
	/**
	 * Gets the settings object for this view.
	 */
	public final com.rennonex.ui.widget.PlaybackContext getSettings() {
		// Null after dispose.
		return settings;
	}

    /**
     * The dispatcher that the constructor's listeners are registered on.
     */
    public final com.rennonex.slot.client.event.SlotEventDispatcher getEventQueue() {
        return this.dispatcher;
    }

    /**
     * Gets the formatter used for amounts shown in this view.
	 * @return the textProvider
	 */
	public com.rennonex.ui.loader.NumberFormatter getTextProvider() {
		// createPresenter and updateLabelText format amounts with it.
		return textProvider;
	}

	/**
	 * Read from the settings on each call.
	 */
	public final com.rennonex.ui.widget.SoundPlayer getChannel() {
		return settings.getSoundPlayer();
	}

	/**
	 * The alternate paytable is used when the accumulator has lines that are not all winning and
	 * the skin offers an optional frame; otherwise the primary one. Each is built once and cached,
	 * but the choice is made again on every call.
	 */
	public final WinResultState getPaytable() {
		WinResultState result;
		if(gameState.getAccumulator().hasLines() && !gameState.getAccumulator().isAllWinning() && getSkin().getOptionalFrame() != null) {
			if(alternatePaytable == null) {
	            alternatePaytable = getSkin().getOptionalFrame().buildView(settings);
	        }
			result = alternatePaytable;
		}else {
	        if(primaryPaytable == null) {
	            primaryPaytable = getSkin().getWinFrameConfig().buildView(settings);
	        }
	        result = primaryPaytable;
		}
		return result;
	}
	
	/**
	 * Built from the skin's message template on first use.
	 */
	public final com.rennonex.slot.client.gui.sound.MelodyHandler getMeterController() {
		if(this.meterController == null) {
			this.meterController = getSkin().getMessageTemplate().build(settings);
		}
		return this.meterController;
	}
	
	/**
	 * Built from the skin's frame template on first use.
	 */
	public final ReelStopController getStatusController() {
		if(this.statusController == null) {
			this.statusController = getSkin().getFrameTemplate().build(settings);
		}
		return this.statusController;
	}

	/**
	 * The geometry built in the constructor.
	 */
	public final ReelGeometry getLayout() {
		return layout;
	}
 
	/**
	 * Creates the meter controller first if it does not exist yet.
	 */
	public void resetMeter() {
		getMeterController().playRandom();
	}
}
