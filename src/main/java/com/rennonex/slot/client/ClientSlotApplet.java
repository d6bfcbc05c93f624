/*
 * Abstract base for a slot game client built on the casino standard applet. onGameStart builds one
 * session: an event dispatcher, a slot controller over a spin state, a game view, a command
 * dispatcher and a key mapper, all sharing that dispatcher. startSession tears this down and
 * rebuilds it for reconnects and restarts, and onGameStop disposes it and nulls the fields, so
 * later callbacks see no session. Server state codes reach ParameterHandlers registered per
 * symbol, and server messages reach Commands matched by code. The busy flag lives in paused, and
 * the skin layout is chosen from lookup flags and created on first use.
 */
package com.rennonex.slot.client;

import com.rennonex.casinolobbymanager.client.ClientCasinoStandardApplet;
import com.rennonex.casinolobbymanager.client.events.CasinoEvent;
import com.rennonex.casinolobbymanager.client.events.CasinoEventVisitor;
import com.rennonex.casinolobbymanager.client.events.IdCasinoEvent;
import com.rennonex.casinolobbymanager.client.events.IntCasinoEvent;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.casinolobbymanager.client.modifiers.PassThroughRule;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.input.event.ButtonEvent;
import com.rennonex.input.event.EventManager;
import com.rennonex.input.event.LogicEvent;
import com.rennonex.input.event.ScreenEvent;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.BaseWidget;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.FpsCounter;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.StatefulGroup;
import com.rennonex.ui.widget.TextField;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.mux.clientlib.MuxConnection;
import com.rennonex.slot.client.command.Command;
import com.rennonex.slot.client.conditions.Condition;
import com.rennonex.slot.client.conditions.TextCondition;
import com.rennonex.slot.client.event.ResultEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.event.SlotEventDispatcher;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.HelpLinkListener;
import com.rennonex.slot.client.gui.HelpMenuListener;
import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.customconsole.KeyboardActionHandler;
import com.rennonex.slot.client.gui.state.GuiStateManager;
import com.rennonex.slot.client.skin.BaseSkin;
import com.rennonex.slot.client.skin.HTML5Skin;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.MobileSkin;
import com.rennonex.slot.client.skin.OneButtonSkin;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.slot.client.skin.SkinLayoutBase;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Subclasses supply isBigButton, whose string becomes the game variant id and appears in the
 * startup log line.
 */
public abstract class ClientSlotApplet extends ClientCasinoStandardApplet
	implements ClientCallbacks
{
	private GameView slotView;
	/**
	 * SkinLoader created in onDispose2; createSpinState receives it, so onGameStart and
	 * onReconnect depend on onDispose2 having run first.
	 */
	private SlotContext gameConfig;
	private GuiStateManager guiSet;
	
	private StateWrapper appletListener;
	private CommandDispatcher spinController;
	private KeyCommandMapper keyInputHandler;
	/**
	 * Kept so onGameStop can unregister the same handler that onGameStart registered for
	 * ButtonEvent.TYPE_3.
	 */
	private GoMobileButtonHandler eventHandler;
	/**
	 * Read from the "showtextborders" lookup and flipped by the debug Ctrl+B toggle in onRequest.
	 */
	private boolean showTextBorders;
	
	private SlotController slotGame;

	/**
	 * The casino layer's dialog events reach the game as its modal dialog events with the dialog's
	 * id: IdCasinoEvent (a dialog opened) as MODAL_DIALOG_OPENED, IntCasinoEvent (closed) as
	 * MODAL_DIALOG_CLOSED.
	 */
	private final CasinoEventVisitor dialogEvents = new CasinoEventVisitor() {
		@Override
		public boolean visit(CasinoEvent event) {
			// Dialog events that arrive outside a session are dropped, because slotGame is null
			// then. The else branch casts to IntCasinoEvent; onDispose2 registers this visitor
			// only for the Id and Int casino event types.
			if (slotGame != null) {
				slotGame.getEventDispatcher().dispatch(event instanceof IdCasinoEvent
					? new ResultEvent(SlotEvent.MODAL_DIALOG_OPENED, ((IdCasinoEvent) event).getId())
					: new ResultEvent(SlotEvent.MODAL_DIALOG_CLOSED, ((IntCasinoEvent) event).getValue()));
			}
			return false;
		}
	};

	/**
	 * HandlerChain returned by sendBalanceUpdate in onDispose2 and cleared in onDispose;
	 * updateWatcherInfo and initFonts read it without a null check.
	 */
	private HandlerChain skin;
	private boolean paused = false;
	/**
	 * Set by setWaiting, reported through isReplayBlocked, and cleared whenever a session is
	 * built.
	 */
	private boolean suspended = false;
	/**
	 * -1 means no override, so getMinBetDelay falls back to the superclass; formatSessionSummary
	 * sets it from "minimumroundduration".
	 */
	private int minimumRoundDuration = -1;
   
	/**
	 * Maps each symbol to a Vector of the ParameterHandlers that declared it; onSpinStart empties
	 * it.
	 */
	private final Hashtable symbolListeners = new Hashtable();
	/**
	 * Every handler from notifyEvent, once per call, in registration order; applyStateCodes
	 * brackets each batch with onStart and onStop on these.
	 */
	private final Vector symbolListenerList = new Vector();
	/**
	 * Commands from notifyMessage, matched by code in onServerMessage and emptied in onSpinStop.
	 */
	private final Vector componentListeners = new Vector();
	
	/**
	 * Created on demand by showMaxWinDialog from applySkin or the lobby callbacks; the three
	 * arrays below come from setSkins and are only applied in onDispose2.
	 */
	private SkinLayoutBase skinWrapper = null;
	private PassThroughSkin skinSymbols[] = null;
	private LobbyDecorator skinPayTables[] = null;
	private PassThroughRule skinReels[] = null;
	
	
	public ClientSlotApplet()
	{
		super();
		setManagerFactory(new SlotGameFactory());
	}
	
    
    /**
     * Walks the widget tree depth-first. A BaseWidget gets setOverlay and is not descended into,
     * because the first branch wins even when it is also a Container. Plain Containers are
     * recursed into.
     */
    private void setAnimationsEnabled(Container root, boolean enable)
	{
		for (int i=0; i < root.getChildCount(); i++)
		{
			Widget component = root.getChild(i);

			if (component instanceof BaseWidget)
			{
				((BaseWidget)component).setOverlay(enable);
			}
			else if (component instanceof Container)
			{
				this.setAnimationsEnabled((Container)component, enable);
			}
		}
	}
    
	/**
	 * Rebuilds the session around the given state. slotGame, guiSet and slotView are used without
	 * null checks, so a session from onGameStart must already exist. Unlike onGameStart, the new
	 * root starts hidden, and no ShowMessageHandler, LobbyEventRelay or GoMobileButtonHandler is
	 * added.
	 */
	private void startSession(SpinState2 gameState)
	{
		suspended = false;
		minimumRoundDuration = -1;

		// Listeners are cleared on the old dispatcher before disposal, so the old controller stops
		// receiving events while the new objects are built.
		slotGame.getEventDispatcher().clearListeners();
		slotGame.dispose();
		guiSet.reset();
		slotView.dispose();
		// No render loop object on Android (the GL view drives the frames): getRenderLoop().setFrameInterval(200);
		
		if (appletListener != null)
		{
			appletListener.clearStates();
		}

		Container currentRoot = new Container(gameView);
		currentRoot.setHidden(true);

		guiSet = new GuiStateManager();
		SlotEventDispatcher eventDispatcher = new ConnectionHandleEvent(this.getEventQueue());
		
		// The manager gets the new state before the controller is created from it.
		if (getManager() instanceof SlotGame)
		{
			((SlotGame)getManager()).setState(gameState);
		}
		
		appletListener = new StateWrapper(this);
		eventDispatcher.addListener(appletListener);

		// createSlotController is a subclass hook; the controller, the view and both input helpers
		// all share this eventDispatcher.
		this.slotGame = createSlotController(
			this,
			gameState,
			guiSet,
			eventDispatcher);

		eventDispatcher.addListener(slotGame);
		eventDispatcher.addListener(new ShowLobbyHandler(this));
		
		CasinoNumberFormatter formatter = new CasinoNumberFormatter(this);

		this.slotView = createGameView(
			slotGame.getGame(),
			skin,
			currentRoot,
			getLoader(), 
			guiSet, 
			eventDispatcher,
			getManager(),
			formatter);

		this.spinController = new CommandDispatcher(eventDispatcher, this.slotGame, this.slotView);
		
		keyInputHandler = new KeyCommandMapper(eventDispatcher, slotGame, slotView);
		
		// Mute follows the music option before build, and the model, view and command handlers are
		// registered only after the view exists.
		this.slotView.getMeterController().setMuted(! isMusicOn());
		this.slotView.build();
		this.slotGame.registerModelHandlers();
		this.slotGame.registerViewHandlers();
		this.slotGame.registerCommands();

		updateWatcherInfo();
		
		// Must run after createSlotController, since it writes into slotGame.getGame().
		this.formatSessionSummary();
		showCreditExpiry();
	}
	
    /**
     * Picks the layout by lookup flags in precedence order: mobile, then html5, then onebutton,
     * each only when it equals "1", else BaseSkin. For example, mobile "0" with html5 "1" gives
     * HTML5Skin. Enabling follows the showBetLimitDialog hook, which defaults to false.
     */
    private void showMaxWinDialog()
    {
    	SkinLayoutBase layout = null;
    	
    	if (this.lookup("mobile") != null && lookup("mobile").equals("1") )
    	{
    		layout = new MobileSkin(this, this);
    	}
    	else if (this.lookup("html5") != null && lookup("html5").equals("1"))
    	{
    		layout = new HTML5Skin(this, this);
    	}
        else if(this.lookup("onebutton")!= null && lookup("onebutton").equals("1"))
		{
    		layout = new OneButtonSkin(this,this);
		}
    	else
    	{
    		layout = new BaseSkin(this,this);
    	}
    	
		layout.refresh();
		layout.setEnabled(this.showBetLimitDialog());
		this.setSkinWrapper(layout);
		
		showAutoRebuy();
	}
	
	/**
	 * Requires skinWrapper to be non-null. Its width comes from the viewport width and its height
	 * from the viewport's getBaseWidth; it is rerun after each layout pass.
	 */
	private void showAutoRebuy()
	{
		skinWrapper.setWidth(getViewport().getWidth());
		skinWrapper.setHeight(getViewport().getBaseWidth());
	}
	
	/**
	 * Copies applet parameters into the game model for one session: payout texts, the minimum
	 * round duration, the lock, stop and fast-mode flags.
	 */
	private void formatSessionSummary()
	{

		String payoutRate = this.getParam("PAYOUTRATE", null);
		if (payoutRate != null)
		{

			// The currency symbol is looked up under the canonical path of CCODE and defaults to
			// ".", so without an entry the dot stays. For example, "96.5%" with symbol "," and
			// separator " " becomes "96,5 %"; only the first "." and first "%" are replaced.
			String curCodePath = MiscUtil.canonicalPath(getParam("CCODE", ""));
			String curSymbol = messages.getStringOr(curCodePath, ".");
			String curSep = messages.getString("cursymbolseperator");
			payoutRate = MiscUtil.replaceFirstOf(
				payoutRate,
				".",
				curSymbol);
			payoutRate = MiscUtil.replaceFirstOf(
				payoutRate,
				"%",
				curSep + "%");
		}
		// Runs even without PAYOUTRATE, in which case the description is set to null.
		slotGame.getGame().getReelSetup().setDescription(payoutRate);
		
		
		if (this.getDefaultPayoutRate() != 0.0)
		{
			//percents in range 0-1
			String defaultPayout = IntParser.format(this.getDefaultPayoutRate() * 100);
			if (defaultPayout != null)
			{
				String curCodePath = MiscUtil.canonicalPath(getParam("CCODE", ""));
				String curSymbol = messages.getStringOr(curCodePath, ".");
				String curSep = messages.getString("cursymbolseperator");
				defaultPayout = MiscUtil.replaceFirstOf(
						defaultPayout,
					".",
					curSymbol);
				defaultPayout = MiscUtil.replaceFirstOf(
						defaultPayout,
					"%",
					curSep + "%");
			}
			slotGame.getGame().getReelSetup().setDisplayName(defaultPayout);
	
		}
		
		String durationText = this.lookup("minimumroundduration");
		if (durationText != null)
		{
			int durationValue = IntParser.parseInt(durationText);
			minimumRoundDuration = durationValue;
		}
				
		// The game is locked when "fastspin" is exactly 1 or the manager allows "skyvegas";
		// nothing here sets it back to unlocked.
		if (this.getIntParam("fastspin", 0) == 1 || this.getManager().isAllowed("skyvegas"))
		{
			slotGame.getGame().setLocked(true);
		}
		
		slotGame.getGame().setStoppable(this.getBoolParam("stopautoplayatfeaturescreens",true));
		slotGame.getGame().getAccumulator().setFlagged(this.getBoolParam("forceautoplayinfreegames", false));
		final String forceIntegerWinsAndBets = this.getParam("FORCEINTEGERWINSANDBETS", "");
		
		// Only "1", "yes", "true" and "TRUE" enable fast mode, so "True" or "YES" do not; the
		// default "" leaves it off.
		if ((forceIntegerWinsAndBets != null) &&
    	 	((forceIntegerWinsAndBets.equals("1"))
    	 	|| (forceIntegerWinsAndBets.equals("yes"))
    	 	|| (forceIntegerWinsAndBets.equals("true"))
    	 	|| (forceIntegerWinsAndBets.equals("TRUE"))))
		{
			this.slotGame.getGame().setFastMode(true);
		}
	}
		
	@Override
	protected void onDispose()
	{
		super.onDispose();
		// Clears the config and skin after the superclass dispose; code that later reads skin
		// needs onDispose2 to run again.
		gameConfig = null;
		skin = null;
	}

    @Override
    public final boolean isGameTableActive()
	{
		// Reports the table as active while the busy flag is set, whatever the superclass says.
		return this.paused || super.isGameTableActive();
	}


	@Override
	protected final void onGameStart()
	{
		super.onGameStart();

    	suspended = false;
    	minimumRoundDuration = -1;
    	
		// Unlike startSession, this root is not hidden.
		Container currentRoot = new Container(gameView);
		guiSet = new GuiStateManager();
		SlotEventDispatcher eventDispatcher = new ConnectionHandleEvent(this.getEventQueue());
		
		appletListener = new StateWrapper(this);
		eventDispatcher.addListener(appletListener);
		
		// The state is built from gameConfig, which onDispose2 creates, and its id comes from
		// getGameVariant, which returns isBigButton().
		SpinState2 state = createSpinState(gameConfig);
		state.setGameId(getGameVariant());

		if (getManager() instanceof SlotGame)
		{
			((SlotGame)getManager()).setState(state);
		}

		this.slotGame = createSlotController(
			this,
			state,
			guiSet,
			eventDispatcher);
		
		eventDispatcher.addListener(slotGame);
		eventDispatcher.addListener(new ShowLobbyHandler(this));
		eventDispatcher.addListener(new ShowMessageHandler(this));
		// hasNoGameMenu asserts that slotGame is non-null, so this listener can only be added
		// after createSlotController.
		eventDispatcher.addListener(new LobbyEventRelay(getBottomBar(), hasNoGameMenu().getGame()));
		
		this.slotView = createGameView(
			slotGame.getGame(),
			skin,
			currentRoot,
			getLoader(), 
			guiSet, 
			eventDispatcher,
			getManager(),
			new CasinoNumberFormatter(this));

		this.spinController = new CommandDispatcher(eventDispatcher, this.slotGame, this.slotView);
		keyInputHandler = new KeyCommandMapper(eventDispatcher, slotGame, slotView);
		
		this.slotView.getMeterController().setMuted(! isMusicOn());
		this.slotView.build();
		this.slotGame.registerModelHandlers();
		this.slotGame.registerViewHandlers();
		this.slotGame.registerCommands();
		
		updateWatcherInfo();
		
		this.formatSessionSummary();
		
		// The button handler is registered only when an event queue exists; onGameStop unregisters
		// it on the same condition.
		EventManager mgr = this.getEventQueue();
		if (mgr != null)
		{
			eventHandler = new GoMobileButtonHandler(eventDispatcher);
			mgr.register(ButtonEvent.TYPE_3, eventHandler);
		}
		
		showCreditExpiry();
	}
	

	@Override
	protected final void onGameReady()
	{
		super.onGameReady();
		
		if (slotGame != null)
		{
			slotGame.layout();
		}
		
		// cancelTimers returns slotView, so the view's components get the current bounds only
		// while a session exists.
		if (cancelTimers() != null) cancelTimers().getComponents().onPositionChanged(getBounds().width, getBounds().height);
	}


	@Override
	protected final void onGameStop()
	{
		// The busy flag is cleared first, so isSpinning and isGameTableActive report false during
		// teardown.
		setBusy(false);
		// No render loop object on Android (the GL view drives the frames), so none is stopped here.
		
		EventManager mgr = this.getEventQueue();
		if (mgr != null) mgr.unregister(eventHandler);
		
		// Teardown runs controller, GUI state, view, then listener states, and each field is
		// nulled so later callbacks such as onTotalWin skip their work.
		if (slotGame != null)
		{
			slotGame.getEventDispatcher().clearListeners();
			slotGame.dispose();
			slotGame = null;
		}

		if (guiSet != null)
		{
			guiSet.reset();
			guiSet = null;
		}
		
		if (slotView != null)
		{
			slotView.dispose();
			slotView = null;
		}
		
		if (appletListener != null)
		{
			appletListener.clearStates();
		}
		
		((SlotGame)getManager()).setState((SpinState2) null);
		super.onGameStop();
	}

	// subclass hooks
    
    protected SlotController createSlotController(
    	ClientCallbacks client, 
    	SpinState2 state,
		GuiStateManager guiSet, 
		SlotEventDispatcher eventDispatcher)
	{
		// Subclass hook for a different controller; startSession and onGameStart both build
		// through it.
		return new SlotController(client, state, guiSet, eventDispatcher);
	}

	protected SpinState2 createSpinState(SlotContext gameConfig)
	{
		return new SpinState2(gameConfig);
	}
	
	protected GameView createGameView(
		SpinState2 slotGame, 
		HandlerChain skin,
		Container slotRoot, 
		TimedTaskQueue taskKeeper, 
		GuiStateManager guiBuild,
		SlotEventDispatcher eventFilter,
		PlaybackContext context,
		NumberFormatter formatter)
	{
		// Subclass hook for the view; the callers pass the applet loader as the task queue and the
		// manager as the playback context.
		return new GameView(
			slotGame, skin, slotRoot, 
			taskKeeper, guiBuild, eventFilter, 
			context, formatter);
	}

	
	// ClientCasinoStandardApplet methods
	
	@Override
	protected final String getVersion()
	{
		return "1.10.25";
	}
	
	@Override
	protected void applyLobbyContext(LobbyContext context)
	{
		super.applyLobbyContext(context);
		
		// The layout is created on first use; applyLobbyFrame and applySkin follow the same
		// pattern, and each pass ends by resizing through showAutoRebuy.
		if (skinWrapper == null)
        {
	    	showMaxWinDialog();
        }
		
		this.skinWrapper.layoutLobby(context);
        
        showAutoRebuy();
	}
	
	
	@Override
	protected void applyLobbyFrame(LobbyContext2 context)
	{
		super.applyLobbyFrame(context);
		
		if (skinWrapper == null)
        {
	    	showMaxWinDialog();
        }
		
		this.skinWrapper.layoutFrame(context);
        
        showAutoRebuy();
	}
	
	
	@Override
	public final void notifyMessage(Command command)
	{
		// Duplicates are kept, so a command added twice executes twice per matching server
		// message.
		componentListeners.addElement(command);
	}


	@Override
	public final void notifyEvent(ParameterHandler p)
	{
		// A handler is indexed under every symbol it reports; a symbol repeated in its values adds
		// it twice and gives it setValue twice per code.
		final String[] symbols = p.getValues();
		for (int i=0; i<symbols.length; i++)
		{
			Vector listeners = (Vector)symbolListeners.get(symbols[i]);
			if (listeners == null)
			{
				listeners = new Vector();
				symbolListeners.put(symbols[i], listeners);
			}
			listeners.add(p);
		}
		
		this.symbolListenerList.addElement(p);
	}


	@Override
	public final void setCondition(Condition condition)
	{
		// Requests are sent only for players; for anyone else the condition is dropped without
		// notice, and this includes sendInputCommand.
		if (isPlayer())
		{
			byte[] dataString = MuxConnection.encodeFields(
				condition.getTypeCode(),
				condition.getArguments());
			sendRequest(dataString, condition.isPersistent());
		}
	}
	
	/**
	 * Assigned directly; the next lobby or skin layout pass uses this layout instead of building
	 * one.
	 */
	public void setSkinWrapper(SkinLayoutBase layout)
	{
		this.skinWrapper = layout;
	}
	
	protected void applySkin(HandlerChain skin)
    {
    	if (this.skinWrapper == null)
        {
	    	showMaxWinDialog();
        }
    	
    	this.skinWrapper.layoutGame(skin);
        
        showAutoRebuy();
        // onSkinApplied runs only after layout and resizing, so overrides see the final skin size.
        onSkinApplied(skin);
    }
	
	
	@Override
	protected void onCreditChanged(String key, double value)
	{
		super.onCreditChanged(key, value);
		if (slotGame != null)
		{
			// Credit changes reach the game as PLAYER_ATTRIBUTES_CHANGED; onCreditRefresh and
			// onCreditReset send the same event.
			slotGame.getEventDispatcher().dispatch(
				new SlotEvent(SlotEvent.PLAYER_ATTRIBUTES_CHANGED));
		}
	}
	
	public void setSkins(
		PassThroughSkin symbols[],
		LobbyDecorator payTables[],
		PassThroughRule reels[])
	{
		// The arrays are stored by reference and only read in onDispose2, so they must be set
		// before it runs to take effect.
		this.skinSymbols = symbols;
		this.skinPayTables = payTables;
		this.skinReels = reels;
    }
	
	//hook for concrete implementations, called after the skin was laid out
	protected void onSkinApplied(HandlerChain skin)
	{
	}

	@Override
	protected final void applyStateCodes(String[] commands)
	{
		super.applyStateCodes(commands);

		// Three phases: onStart on every handler, setValue for each code whose first CSV field
		// names a registered symbol, then onStop on every handler. For example, a code whose first
		// field is "FS" passes the whole code string to each handler registered for "FS". Codes
		// with no registered symbol are skipped.
		final int sz1 = this.symbolListenerList.size();
		for (int i=0; i < sz1; i++)
		{
			ParameterHandler p = (ParameterHandler)this.symbolListenerList.elementAt(i);
			p.onStart();
		}
		
		for (int i=0; i < commands.length; i++)
		{
			String command = commands[i];
			String symbol = MiscUtil.csvField(command, 0);
			Vector notifyList = (Vector)this.symbolListeners.get(symbol);
			if (notifyList != null)
			{
				for (int j=0; j < notifyList.size(); j++)
				{
					ParameterHandler p = (ParameterHandler)notifyList.get(j);
					p.setValue(command);
				}
			}
		}

		for (int i=0; i < sz1; i++)
		{
			ParameterHandler p = (ParameterHandler)this.symbolListenerList.elementAt(i);
			p.onStop();
		}

		// The codes of a new game are in the model: the state machine takes them (a closed round refreshes it in onIdle).
		if (this.slotGame != null)
			this.slotGame.stopSpin();
	}

	@Override
	public final boolean onRequest(
		TextField target, 
		String keyChar, 
		String keyName)
	{
		// Keys reach the game only when the superclass declined them, the view exists, the applet
		// is active, no text field has focus, and the key is not control or shift.
		boolean handled = super.onRequest(target, keyChar, keyName);
		if (! handled)
		{
			if (this.gameView != null &&
				this.isActive() && 
				target == null &&
				! keyChar.equals("control") &&
				! keyChar.equals("shift")) 
			{
				// The first KeyboardActionHandler in the custom console items takes the key.
				// Otherwise the mapper's "X:Y" string dispatches command X with argument Y, or X
				// with null when there is no colon. Only that dispatch returns true; a key the
				// console handler consumed still returns the superclass result.
				if (this.slotView != null && this.slotGame.getGame().getReelEngine().isVisible())
				{
					Vector timedTasks = this.cancelTimers().getCustomConsoleItems();
					KeyboardActionHandler keyHandler = null;
					
					for (int i=0; i < timedTasks.size(); i++)
					{
						if (timedTasks.get(i) instanceof KeyboardActionHandler)
						{
							keyHandler = (KeyboardActionHandler)timedTasks.get(i);
							break;
						}
					}
				
					if (keyHandler == null)
					{
						String input = this.keyInputHandler.mapKeyToCommand(keyChar, keyName);
						String[] tokens = MiscUtil.split(input, ":");

						if (tokens != null && tokens.length >= 1)
						{
							String cmd = tokens[0];
							String arg = (tokens.length > 1) ? tokens[1] : null;
							this.spinController.dispatchCommand(cmd, arg);
							return true;
						}
					}
					else
					{
						keyHandler.handleKey(keyChar);
					}
					
					
				}
			}
			
			// Debug-only Ctrl+B toggles overlays on every widget in the root view and remembers
			// the new state.
			if (Check.isDebug() && keyChar.equals("B") && keyName.equals("ctrl"))
			{
				this.setAnimationsEnabled(getRootView(), ! this.showTextBorders);
				this.showTextBorders = ! this.showTextBorders;
			}
		}
		
		return handled;
	}
	
	@Override
	protected int getMinBetDelay()
	{

		// For example, minimumroundduration "3000" returns 3000; the -1 sentinel defers to the
		// superclass.
		return (this.minimumRoundDuration == -1) ? super.getMinBetDelay() : this.minimumRoundDuration;
	}
	
	@Override
	protected final void setMusicOption()
	{
		super.setMusicOption();
		// Uses slotView without a null check, so a session must be running.
		this.slotView.getMeterController().setMuted(! this.isMusicOn());
	}


	@Override
	protected final void onReconnect()
	{
		super.onReconnect();
		
		if(this.isConnectedOrRecovering())
		{
			// The fresh state carries over the current lock flag and game id; startSession then
			// needs the old session to dispose.
			SpinState2 state = createSpinState(gameConfig);
			state.setLocked(this.slotGame.getGame().isLocked());
			state.setGameId(getGameVariant());
		
			this.startSession(state);
		}
	}


	@Override
	protected final void onRestart()
	{
		super.onRestart();
		
		if (slotGame != null)
		{
			// A restart rebuilds the session around the existing game state object instead of a
			// new one.
			this.startSession(slotGame.getGame());
		}
	}

	@Override
	protected void onCreditRefresh()
	{
		super.onCreditRefresh();
		
		if (slotGame != null)
		{
			slotGame.getEventDispatcher().dispatch(
				new SlotEvent(SlotEvent.PLAYER_ATTRIBUTES_CHANGED));
		}
	}
	
	protected void onCreditReset()
	{
		
		if (slotGame != null)
		{
			slotGame.getEventDispatcher().dispatch(
				new SlotEvent(SlotEvent.PLAYER_ATTRIBUTES_CHANGED));
		}
	}


	@Override
	protected final void loadFonts()
	{
		super.loadFonts();
		// initFonts is the subclass hook and runs before Arial is loaded through the resource
		// manager.
		initFonts();
		this.getManager().getResourceManager().loadFont("arial", true, false);
	}
    


	@Override
	protected final void onServerMessage(byte r, String [] d)
	{
		super.onServerMessage(r, d);
		
		// Size is read once, so a command added during execute is not run for this message; every
		// command whose code equals r runs with payload d.
		int sz1 = componentListeners.size();
		for (int i=0; i<sz1; i++)
		{
			if (((Command)componentListeners.elementAt(i)).getCode() == r)
			{
				((Command)componentListeners.elementAt(i)).execute(d);
			}
		}
	}


	@Override
	protected void onTotalWin(int totalWin)
	{
		super.onTotalWin(totalWin);
		if (slotGame != null)
		{
			slotGame.getEventDispatcher().dispatch(
				new ResultEvent(SlotEvent.TOTAL_WIN_CHANGED, totalWin));
		}
	}
	
    
	@Override
	protected void onTotalBet(int total)
	{
		super.onTotalBet(total);
		if (slotGame != null)
		{
			slotGame.getEventDispatcher().dispatch(
				new ResultEvent(SlotEvent.TOTAL_BET_CHANGED, total));
		}
	}

	
	protected void setDisabled(boolean dis)
	{
		
		// Only true has an effect, clearing the busy flag; false leaves it unchanged.
		if (dis)
		{
			this.setBusy(false);
		}
	}

	@Override
	protected boolean isSupportedOption(String command)
	{
		// These five options are accepted here; the rest defer to the superclass.
		if (command.equals("doublescreen") ||
			command.equals("playingcards") ||
			command.equals("mobile") ||
			command.equals("noautoplay") || 
			command.equals("starvegas"))
		{
			return true;
		}

		return super.isSupportedOption(command);
	}

	// the payout is either a single value or "<unit> <amount> <divisor>"
	protected String formatPayoutText(String payout)
	{
		double amount = 0.0;
		double divisor = 100.0;
		// For example, "EUR 250 100" gives unit "EUR", amount 250 and divisor 100. Input with
		// fewer than two spaces, such as "EUR 250", becomes the unit alone with amount 0 and
		// divisor 100.
		int firstSpace = payout.indexOf(' ');
		int secondSpace;
		if (firstSpace < 0)
		{
			secondSpace = -1;
		}
		else
		{
			secondSpace = payout.indexOf(' ', firstSpace + 1);
		}
		
		String unit;
		if (firstSpace >= 0 && secondSpace >= 0)
		{
			unit = payout.substring(0, firstSpace);
			amount = IntParser.parseDouble(payout.substring(firstSpace + 1, secondSpace));
			divisor = IntParser.parseDouble(payout.substring(secondSpace + 1));
		}
		else
		{
			unit = payout;
		}
		
		String template = getManager().expand("${lobby_payouttext}");
		// The expanded template must contain "#0": the formatted amount replaces it, so "Pays #0!"
		// gives "Pays " plus the amount plus "!".
		int placeholder = template.indexOf("#0");
		String prefix = template.substring(0, placeholder);
		String suffix = template.substring(placeholder + 2, template.length());
		
		return "" + prefix
			+ formatAmountWith(amount, unit, divisor, true, divisor != 1.0)
			+ suffix;
	}


	@Override
	public boolean isReady()
	{
		// Without a view or view game state the superclass decides; otherwise the applet is ready
		// when no session is running or the game is finished.
		boolean skip = true;
		
		GameView view = cancelTimers();
		
		if (view == null)
		{
			skip = super.isReady();
		}
		else
		{
			SpinState2 game = view.getGameState();
			if (game == null)
			{
				skip = super.isReady();
			}
			else skip = ! this.isSessionRunning() || game.isFinished();
		}
		
		return skip;
	}


	@Override
	public boolean isReplayBlocked()
	{
		// Being suspended by setWaiting(true) also blocks replay.
		return super.isReplayBlocked() ? true : this.suspended;
	}


	@Override
	protected final void onBalanceUpdate()
	{
		super.onBalanceUpdate();
		
		// Requires a live session, since slotGame is used without a null check; onIdle has the
		// same requirement.
		slotGame.finishRound();
	}

	
    @Override
    protected void onIdle()
    {
    	super.onIdle();
    	this.slotGame.stopPlaying();
    }


	/**
	 * Empty subclass hook, called as the last step of each session build.
	 */
	protected void showCreditExpiry()
	{
	}
    
	
	protected void updateWatcherInfo()
	{
		// Takes the middle index of count and of step from the skin's reel geometry. Cell size is
		// the gap between that anchor or boundary and the next one, or offset+1 or margin+1 when
		// there is only one. For example, count 5 gives index 2 and deltaX = anchor(3) -
		// anchor(2). X adds the game area and reels offsets, while Y adds only reels Y.
		ReelGeometry sg = skin.getReelGrid().build();
		
		int offsetX = sg.count / 2;
		int offsetY = sg.step / 2;
		int deltaX = (sg.count > 1)
			? sg.getAnchor(offsetX + 1) - sg.getAnchor(offsetX)
			: sg.offset + 1;
		int deltaY = (sg.step > 1) 
			? sg.getBoundary(offsetY + 1) - sg.getBoundary(offsetY) 
			: sg.margin + 1;
		
		int screenX = this.skin.getGameAreaX() + this.skin.getReelsX();
		int minX = sg.getAnchor(offsetX) + screenX;
		int screenY = this.skin.getReelsY();
		int minY = sg.getBoundary(offsetY) + screenY;
		
		this.snapPixels(minX, minY, minX + deltaX, minY + deltaY);
	}
	
	
	public final HandlerChain checkTimedRealityCheck()
	{
		// Returns the skin HandlerChain, which is null before onDispose2 and after onDispose.
		return this.skin;
	}
	
	protected void checkRoundRealityCheck()
	{
		// Triggered by the "FPSCOUNTER" flag. The widget with componentIdFourteen must exist,
		// since its root coordinates are read without a null check. The 40x20 counter is built for
		// its effect and no reference is kept.
		Widget text = gameView.findById(GameView.componentIdFourteen);
		TextMeasurer tm = this.getManager().getResourceManager().getFont("arial", true, false, 0, 120, 0);
		@SuppressWarnings("unused")
		FpsCounter fps = new FpsCounter(gameView, text.getRootX(), text.getRootY(), 40, 20,
			ColorValue.BLACK, ColorValue.WHITE, tm, getLoader());
	}
	
	//override in concrete implementation to show a default payout (jackpot contribution) rate, 0-1; 0.0 shows none
	protected double getDefaultPayoutRate()
	{
		// Default of 0.0 makes formatSessionSummary skip the display name.
		return 0.0;
	}
	
	/**
	 * SHOW_MESSAGE: shows the message element whose component id the event carries, if the scene
	 * has one.
	 */
	void showMessage(int id)
	{
		Widget message = gameView.findById(id);
		if (message != null)
		{
			message.setHidden(false);
		}
	}
	
	//override in concrete implementation to enable
	protected boolean showBetLimitDialog()
	{
		return false;
	}
	
	//override in concrete implementation to change fonts
	protected void initFonts()
	{
		// Depends on skin being set, which onDispose2 does before anything else can reach it.
		this.checkTimedRealityCheck().attachComponents(this.getManager());

		FontDescriptor arialDesc = FontDescriptor.create()
			.setFont(FontFace.ARIAL)
			.setSize(100);
		arialDesc.apply(this.getRenderer());
	}
	
	@Override
	public final boolean isSpinning()
	{
		return this.paused;
	}
	
	@Override
	public final void onSpinStart()
	{
		// Registrations last one spin, so handlers must call notifyEvent again after each spin
		// start.
		this.symbolListeners.clear();
		this.symbolListenerList.setSize(0);
	}
	
	@Override
	public final void onSpinStop()
	{
		// Commands last until spin stop; notifyMessage must be called again for the next round.
		this.componentListeners.setSize(0);
	}		
		
	protected abstract String isBigButton();
    
    public final SlotController hasNoGameMenu()
    {
    	// Fails the check when called outside a session.
    	Check.check(slotGame != null, 
    		"Slot game object mustn't be null!");
    	
    	return this.slotGame;
    }
    
    public final GameView cancelTimers()
    {
    	// Returns the current game view, which is null before onGameStart and after onGameStop.
    	return this.slotView;
    }

	protected HandlerChain sendBalanceUpdate()
	{
		// Subclass hook for the skin; onDispose2 calls it once and keeps the result in skin.
		return new HandlerChain();
	}
		
	
	protected String getGameVariant()
	{
		return this.isBigButton();
	}
	
	
	@Override
	public void onMessage(String source, String data)
	{
		super.onMessage(source, data);
		
		// Messages are forwarded as command and argument only during a session while the reels are
		// visible; otherwise only the superclass sees them.
		if (this.slotGame != null &&
			this.spinController != null &&
			this.slotGame.getGame().getReelEngine().isVisible())
		{
			this.spinController.dispatchCommand(source, data);
		}
	}
	
	
	@Override
	protected boolean isFlagSet(String command)
	{
		// The "INPUT:" prefix is matched case-insensitively, but the tokens keep their original
		// case. "INPUT:a:b" gives onMessage("a", "b"), while "INPUT:a" or "INPUT:a:b:c" pass null
		// data. Anything the superclass rejects is sent as an input command, and the method
		// returns true in every case.
		if (MiscUtil.upperCase(command).startsWith("INPUT:"))
		{
			String[] tokens = MiscUtil.split(command, ":");
			if (tokens.length > 1)
			{
				String data = (tokens.length == 3) ? tokens[2] : null;
				
				onMessage(tokens[1], data);
			}
        }
		else if (MiscUtil.upperCase(command).equals("FPSCOUNTER"))
		{
			this.checkRoundRealityCheck();
		}
		else if (! super.isFlagSet(command))
		{
			sendInputCommand(command);
		}
		
		return true;
	}

	@Override
	protected void onPreload()
	{
		super.onPreload();
	}
	
	
	void sendKeyEvent(int keyCode)
	{
		// A temporary group tagged with the key code is passed to onButtonClicked as if a button
		// were clicked, then destroyed.
		StatefulGroup event = new StatefulGroup(
			getRootView(),
			0,
			0);
		event.setTag(keyCode);
		onButtonClicked(event);
		Widget.destroy(event);
	}
	
    
    /**
     * Sends an input command, converted to upper case, to the server.
     * @param command The value of the input: command.
     */
    public final void sendInputCommand(String command)
    {
    	// The command is trimmed after upper-casing, and a blank command sends nothing.
    	command = MiscUtil.upperCase(command).trim();
    	if (command.length() > 0)
    	{
    		setCondition(new TextCondition(command));
    	}
    }
    

	
	@Override
	public final void setBusy(boolean enabled)
	{
		// The busy flag is stored in paused, which isSpinning and isGameTableActive report.
		this.paused = enabled;
		// Runs after every change of the busy flag, including the setBusy(false) at the start of
		// onGameStop.
		refreshAfterUpdate();
		checkPendingStates();
	}
	
	@Override
	public void setWaiting(boolean quickSpin)
	{
		// A true value interrupts the running game before setting the suspended flag; false only
		// clears it. Either way the display is refreshed.
		if (quickSpin)
		{
			interruptGame();
		}
		this.suspended = quickSpin;
		this.refreshAfterUpdate();
	}

	//------------------------------------------------------------------------

	@Override
	protected void onDispose2()
	{
		// Sets up the applet-wide parts once: skin, skin handlers, viewport modifiers, dialog
		// rules, gameConfig and event registrations. onGameStart depends on gameConfig and skin
		// from here.
		if(this.skinWrapper != null)
		{
			this.skinWrapper.refresh();
		}
		
		super.onDispose2();

		System.out.println("Slot client v2 " + getVersion() + " - " + isBigButton() + " started");
		
		showTextBorders = "1".equals(lookup("showtextborders"));

		skin = sendBalanceUpdate();
		// applySkin builds skinWrapper on first use, so this runs before the handler, modifier and
		// rule arrays are attached.
		this.applySkin(skin);

        if (skinSymbols != null)
        {
			for (int i=0; i<skinSymbols.length; i++)
			{
				skin.addHandler(skinSymbols[i]);
			}
        }

        if (skinPayTables != null)
        {
			for (int i=0; i<skinPayTables.length; i++)
			{
				this.getViewport().addModifier(skinPayTables[i]);
			}
        }

        if (skinReels != null)
        {
			for (int i=0; i<skinReels.length; i++)
			{
				this.getDialogFactory().addRule(skinReels[i]);
			}
        }
		this.gameConfig = new SkinLoader(this);
        
        EventManager mgr = this.getEventQueue();
        if (mgr != null)
        {
        	// Registers resume and screen-position handlers, and the dialog visitor for exactly
        	// the two casino dialog event types its cast relies on.
        	mgr.registerAll(
        		new int[] {LogicEvent.LOGIC_TYPE_1},
				new ResumeGameHandler(this));
        	mgr.register(
        		ScreenEvent.SCREEN_TYPE_1,
				new PositionListener(this));
        	mgr.registerAll(
        		new int[] {IdCasinoEvent.typeId, IntCasinoEvent.typeId},
				dialogEvents);
        }		
        
        
		// The help listener follows the same flag precedence as the layout, with mobile first,
		// then html5 or onebutton; the base layout gets none. This uses getEventQueue() without
		// the null check used above.
		if(this.lookup("mobile")!= null && lookup("mobile").equals("1"))
		{
			HelpMenuListener help = new HelpMenuListener();
			this.getEventQueue().register(ButtonEvent.TYPE_3, help);
			help.setView(this);
		}
        else if (("1".equals(this.lookup("html5")) ||  ("1".equals(this.lookup("onebutton")))))
        {
        	HelpLinkListener helpLink = new HelpLinkListener();
			this.getEventQueue().register(ButtonEvent.TYPE_3, helpLink);
			helpLink.setView(this);
        }
	}


	@Override
	protected Hashtable createRecorderParams()
	{
		Hashtable result = super.createRecorderParams();
		
		// Each named parameter is passed to putParam; the list includes those this class reads,
		// such as minimumroundduration, fastspin, showtextborders and
		// stopautoplayatfeaturescreens.
		putParam(result, "autopayin");
		putParam(result, "autorebuy");
		putParam(result, "bigbutton");
		putParam(result, "biggamble");
		putParam(result, "bigmenubutton");
		putParam(result, "bigpaytable");
		putParam(result, "bottominset");
		putParam(result, "fastspin");
		putParam(result, "hasreplay");
		putParam(result, "hidecurrencysymbols");
		putParam(result, "minimumroundduration");
		putParam(result, "mobilegamble");
		putParam(result, "pmobileconsole");
		putParam(result, "screens");
		putParam(result, "showtextborders");
		putParam(result, "stopautoplayatfeaturescreens");
		putParam(result, "consoleenabled");
		putParam(result, "videosenabled");
		
		return result;
	}
	
}
