/*
 * Turns string parameters into layout flags, then uses those flags to register rules on a lobby
 * context, modifiers on a frame and handlers on a game handler chain. refresh reads all flags but
 * dynScreens from params, through isFlagSet for numeric switches and hasSkin for names in the skin
 * list. It must run before the three layout methods, or they see default false values. dynScreens
 * comes only from setEnabled. HTML5Skin and OneButtonSkin call these layout methods first and then
 * add more; MobileSkin calls super.refresh but builds its own layouts.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.OffsetFilterA;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.MiscUtil;
import com.rennonex.core2.StringLookup;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.ui.widget.Boundable;

public class BaseSkin extends SkinLayoutBase {

	protected boolean html5FewerSounds;
    protected boolean showClock;
    protected boolean showReservedArea;
    protected boolean noCreditField;
    protected boolean noPaytableButton;
    protected boolean omitCentsOnPaytableForHighValues;
    protected boolean neverOmitCentsOnPaytable;
    protected boolean omitCentsOnConsoleIfZero;
	/**
	 * Set only by setEnabled, never by refresh; for most rules and handlers below it picks the
	 * DynScreens variant over the plain one.
	 */
	protected boolean dynScreens;
	protected boolean bigMenuButton;
	protected boolean dynamicConsoleButtons;
	protected boolean bottomInset;
	protected boolean bigButton;
	protected boolean mobileGamble;
	protected boolean bigGamble;
	protected boolean bigPaytable;
	/**
	 * refresh always sets this to 2; it goes to the star-vegas menu and decorator together with
	 * params cast to ClientSlotApplet.
	 */
	protected int slotVariant;
	protected boolean showFullscreenButton;
	protected boolean autoplay;
	protected boolean mobile;
	protected boolean playingCards;
	protected boolean starVegas;
	protected boolean skyVegas;
	protected boolean starGamesContextMenu;
	protected boolean hideCurrencySymbols;
	protected boolean hideCurrencySymbolsOnGambleScreen;
	protected boolean maxBetButton;
	protected boolean oneButton;
	/**
	 * Scale handed to the scaled console panel modifiers; refresh sets it to 0.166 unless
	 * pmobileconsole is present.
	 */
	protected double consoleScale;
	protected boolean consoleEnabled;
	/**
	 * Source of every setting read in refresh; star-vegas layouts also cast it to
	 * ClientSlotApplet, so it must be one in those cases.
	 */
	protected StringLookup params;
	protected Boundable gameContext;
	
	public BaseSkin(StringLookup params,Boundable gameContext) {
		this.params = params;
		this.gameContext = gameContext;
	}

	public void setShowReservedArea(boolean showReservedArea) {
		this.showReservedArea = showReservedArea;	
	}

	public void setHtml5FewerSounds(boolean html5FewerSounds) {
		this.html5FewerSounds = html5FewerSounds;
	}
	
	/**
	 * Rebuilds the flags from params. showFullscreenButton and consoleEnabled are true when their
	 * key is absent and follow isFlagSet only when the key is given; every other switch follows
	 * isFlagSet or hasSkin directly.
	 */
	@Override
	public void refresh() {
		setBigMenuButton(isFlagSet("bigmenubutton"));
		setBottomInset(isFlagSet("bottominset"));
		setBigButton(isFlagSet("bigbutton"));		
		setOneButton(isFlagSet("onebutton"));
		setMobileGamble(isFlagSet("mobilegamble"));
		setBigGamble(isFlagSet("biggamble"));
		setBigPaytable(isFlagSet("bigpaytable"));		
		setSlotVariant(2);
		setMobile(hasSkin("mobile"));
		setPlayingCards(hasSkin("playingcards"));
		// Autoplay stays on unless the skin list names noautoplay.
		setAutoplay(!hasSkin("noautoplay"));
		setShowFullscreenButton(params.lookup("showfullscreenbutton")==null|| isFlagSet("showfullscreenbutton"));
		setStarVegas(hasSkin("starvegas"));
		// Needs an exact, case-sensitive match with stargames; the null check keeps equals from
		// running on a missing value.
		setStarGamesContextMenu(params.lookup("contextmenu")!=null&&params.lookup("contextmenu").equals("stargames"));
		setSkyVegas(hasSkin("skyvegas"));
		setHideCurrencySymbols(isFlagSet("hidecurrencysymbols"));
		setHideCurrencySymbolsOnGambleScreen(isFlagSet("hidecurrencysymbolsongamblescreen"));
		setNoCreditField(isFlagSet("hidecredit"));
		setNoPaytableButton(isFlagSet("hidepaytablebutton"));
		setDynamicConsoleButtons(isFlagSet("dynamicconsolebuttons"));
		setMaxBetButton(isFlagSet("maxbetbuttonenabled"));
		setConsoleEnabled(params.lookup("consoleenabled")==null || isFlagSet("consoleenabled"));
		setNeverOmitCentsOnPaytable(isFlagSet("neveromitcentsonpaytable"));
		setOmitCentsOnPaytableForHighValues(isFlagSet("omitcentsonpaytableforhighvalues"));
		setOmitCentsOnConsoleIfZero(isFlagSet("omitcentsonconsole"));
		setShowClock(isFlagSet("showclock"));
		setShowReservedArea(isFlagSet("showreservedarea"));
		// This starting value is always overwritten below before it is used.
		boolean html5_fewer_sounds = true;
		
        // Missing keys mean web audio on and slotpark audio off. Example: usingwebaudio present
        // but not a set flag and slotparkaudio absent gives false and false, so fewer sounds is
        // turned on; leaving usingwebaudio out gives true and turns it off.
        boolean usingwebaudio = (params.lookup("usingwebaudio")==null) ? true : this.isFlagSet("usingwebaudio");
	    boolean slotparkaudio = (params.lookup("slotparkaudio")==null) ? false : this.isFlagSet("slotparkaudio");
		// fewer sounds only when neither web audio nor slotpark audio is in use
		html5_fewer_sounds = (usingwebaudio || slotparkaudio) ? false : true;
		setHtml5FewerSounds(html5_fewer_sounds);
		
		String pMobileConsole = params.lookup("pmobileconsole");
		
		// 0.166 is both the value used when pmobileconsole is absent and the second argument
		// passed to parseDouble.
		setConsoleScale(pMobileConsole!=null ? IntParser.parseDouble(pMobileConsole,0.166) : 0.166);
	}
	
	public void setConsoleScale(double consoleScale) {
		this.consoleScale = consoleScale;
	}
	
	/**
	 * Adds lobby rules in a fixed order: the base layout always, then screen offset, hidden menu
	 * and one of two menu skins depending on dynScreens, mobile and bigMenuButton. skyVegas adds
	 * the multi filter and, like a hidden fullscreen button, offset filter A. The star-vegas and
	 * stargames menus are skipped when oneButton is set.
	 */
	@Override
	public void layoutLobby(LobbyContext lobby) {
		lobby.addRule(new LobbyLayoutSkin(100000));
		if(dynScreens) lobby.addRule(new ScreenOffsetSkin(100000));
		if(bigButton) lobby.addRule(new HiddenMenuSkin(100000));
		// The inherited width, or the fixed large constant when dynamicConsoleButtons is set; see
		// getBetLimit.
		int betLimit = getBetLimit();
		if(mobile||bigMenuButton) {
			if(dynScreens) lobby.addRule(new WideMenuSkin(gameContext.getBounds(),betLimit,100000));
			else lobby.addRule(new MenuSkin(gameContext.getBounds(),betLimit,100000));
		}
		if(skyVegas) lobby.addRule(new com.rennonex.casinolobbymanager.client.modifiers.MultiFilter(100000));
		if(skyVegas||!showFullscreenButton) lobby.addRule(new OffsetFilterA(100000));
		if(!oneButton) {
			// Because of this cast, params must be a ClientSlotApplet whenever starVegas is set
			// without oneButton, or a ClassCastException is thrown.
			if(starVegas) lobby.addRule(new LobbyMenuSkin(gameContext.getBounds(),100000,(ClientSlotApplet)params,slotVariant));
			if(starGamesContextMenu) lobby.addRule(new OutOfTwistsSkin(gameContext.getBounds(),100000));
		}
	}
	
	/**
	 * The playing-cards modifier goes first if enabled, then the room skin always. The scaled
	 * console panel is added only for mobile or bigButton, using the alternative panel on dynamic
	 * screens; bottomInset adds its offset only inside that branch. A hidden fullscreen button
	 * adds an empty overlay.
	 */
	@Override
	public void layoutFrame(LobbyContext2 frame) {
		if(playingCards) frame.addModifier(new PlayingCardsSkin(100000));
		frame.addModifier(new RoomSkin(100000));
		if(dynScreens) frame.addModifier(new ScreenLayoutSkin(100000));
		if(mobile||bigButton) {
			if(dynScreens) frame.addModifier(new AltScaledPanelSkin(consoleScale,100000));
			else frame.addModifier(new ScaledPanelSkin(consoleScale,100000));
			if(bottomInset) frame.addModifier(new OffsetSkin(100000));
		}
		if (showFullscreenButton == false) {
			frame.addModifier(new EmptyOverlaySkin(100000));
		}
	}
	
	/**
	 * Appends game handlers from the flags. Each flag adds one decorator, and dynScreens mostly
	 * chooses between its two variants.
	 */
	@Override
	public void layoutGame(HandlerChain chain) {
		int betLimit = getBetLimit();
		if(dynScreens) chain.addHandler(new DecoratorDynScreens(100000));
		if(maxBetButton) chain.addHandler(new DecoratorMaxBetButton(100000));
		// Big-button group: the y offset is OffsetSkin.margin with bottomInset and 0 without it.
		// The extended background is added only without bottomInset, and the paytable left/right
		// buttons only without oneButton.
		if(bigButton||mobile) {
			if(dynScreens) {
				chain.addHandler(new DecoratorBigButtonDynScreens(gameContext.getBounds(),betLimit,bottomInset?OffsetSkin.margin:0,100000));
			} else chain.addHandler(new DecoratorBigButton(gameContext.getBounds(),betLimit,bottomInset?OffsetSkin.margin:0,100000));
			if(maxBetButton) {
				if(dynScreens) chain.addHandler(new DecoratorBigButtonMaxBetButtonDynScreens(gameContext.getBounds(),betLimit,bottomInset?OffsetSkin.margin:0,100000));
				else chain.addHandler(new DecoratorBigButtonMaxBetButton(gameContext.getBounds(),betLimit,bottomInset?OffsetSkin.margin:0,100000));
			}
			if(!bottomInset) {
				if(dynScreens) chain.addHandler(new DecoratorExtendedBackgroundDynScreens(gameContext.getBounds(),300000));
				else chain.addHandler(new DecoratorExtendedBackground(gameContext.getBounds(),300000));
			}
			if(!oneButton) {
				if(dynScreens) chain.addHandler(new DecoratorPaytableLeftRightButtonDynScreens(400000));
				else chain.addHandler(new DecoratorPaytableLeftRightButton(400000));
			}
		}
		if(playingCards) chain.addHandler(new DecoratorPlayingCard(300000));
		if(bigPaytable||mobile) {
			if(dynScreens) chain.addHandler(new DecoratorBigPaytableDynScreens(gameContext.getBounds(),300000));
			else chain.addHandler(new DecoratorBigPaytable(gameContext.getBounds(),betLimit,300000));
		}
		if(mobileGamble||mobile) {
			if(dynScreens)  chain.addHandler(new DecoratorMobileGambleDynScreens(300000));
			else chain.addHandler(new DecoratorMobileGamble(300000));
		}
		// The big gamble handler has no dynamic-screen variant here, so it is left out whenever
		// dynScreens is set.
		if((bigGamble||mobile)&&!dynScreens) chain.addHandler(new DecoratorBigGamble(gameContext.getBounds(),betLimit,300000));		
		if(mobile) chain.addHandler(new DecoratorBigSuperGame(gameContext.getBounds(),betLimit,300000));
		// With autoplay off, bigButton selects the big-button variant, which also needs the
		// bounds, bet limit and y offset.
		if(!autoplay) {
			if(bigButton) chain.addHandler(new DecoratorBigButtonNoAutoplay(gameContext.getBounds(),betLimit,bottomInset?OffsetSkin.margin:0,300000));
			else chain.addHandler(new DecoratorNoAutoplay(300000));
		}
		// The last argument is true when oneButton is off; params is cast just as in layoutLobby.
		if(starVegas) chain.addHandler(new StarVegasSlotDecorator(gameContext.getBounds(),betLimit,bottomInset?OffsetSkin.margin:0,300000,(ClientSlotApplet)params,slotVariant,!oneButton));
		if(hideCurrencySymbols) chain.addHandler(new DecoratorNoCurrencySymbol(300000));
		if (hideCurrencySymbolsOnGambleScreen) {
			chain.addHandler(new DecoratorNoCurrencySymbolOnGambleScreen(300000));
		}
		if (noCreditField) {
			chain.addHandler(new DecoratorNoCreditField(300000));
		}
		if (noPaytableButton) {
			chain.addHandler(new DecoratorNoPaytableButton(300000));
		}
		// neverOmitCentsOnPaytable wins: if both cent flags are set, only the never-omit handler
		// is added.
		if (neverOmitCentsOnPaytable) {
			chain.addHandler(new DecoratorNeverOmitCentsOnPaytable(300000));
		}
		else if (omitCentsOnPaytableForHighValues) {
			chain.addHandler(new DecoratorOmitCentsOnPaytableForHighValues(300000));
		}
		if (omitCentsOnConsoleIfZero) {
			chain.addHandler(new DecoratorOmitCentsOnConsoleIfZero(300000));
		}
		// Derived in refresh from the two audio parameters, not from a flag key of its own.
		if (this.html5FewerSounds) {
			chain.addHandler(new DecoratorHTML5FewerSounds(400000));
		}
		if(!consoleEnabled) chain.addHandler(new NoConsoleSlotDecorator(400000));
		if(showClock) chain.addHandler(new DecoratorClock(400000));
		if(showReservedArea) chain.addHandler(new DecoratorShowReservedArea(401000));
	}
	
	/**
	 * The only place dynScreens changes; refresh leaves it alone, so it has to be called before
	 * the layout methods for them to see it.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		dynScreens=enabled;
	}
	
	/**
	 * True only when IntParser.parseInt of the looked-up value equals 1; any other result leaves
	 * the switch off.
	 */
	public boolean isFlagSet(String key) {
		return IntParser.parseInt(params.lookup(key))==1;
	}
	
	/**
	 * Returns the inherited width unless dynamicConsoleButtons is set, in which case it returns
	 * the fixed 1073741823; MobileSkin overrides this with Integer.MAX_VALUE.
	 */
	protected int getBetLimit() {
		int betLimit = width;
		//magic number.
		if(dynamicConsoleButtons) betLimit = 1073741823;
		return betLimit;
	}
	
	public void setBigMenuButton(boolean bigMenuButton) {
		this.bigMenuButton=bigMenuButton;
	}
	
	/**
	 * Splits the skin parameter with MiscUtil.split and the separators ",.:; ", then compares each
	 * part to key ignoring case. Returns false when skin is absent or no part matches, so refresh
	 * can ask for several keys against the same list.
	 */
	public boolean hasSkin(String key) {
		String skin = params.lookup("skin");
		if(skin!=null) {
			String [] parts = MiscUtil.split(skin,",.:; ");
			for(int i=0;i<parts.length;i++) {
				if(MiscUtil.equalsIgnoreCase(parts[i],key)) return true;
			}
		}
		return false;
	}

	public void setSlotVariant(int slotVariant) {
		this.slotVariant = slotVariant;
	}

	public void setDynamicConsoleButtons(boolean dynamicConsoleButtons) {
		this.dynamicConsoleButtons = dynamicConsoleButtons;		
	}

	public void setBottomInset(boolean bottomInset) {
		this.bottomInset = bottomInset;		
	}

	public void setBigButton(boolean bigButton) {
		this.bigButton = bigButton;		
	}

	public void setOneButton(boolean oneButton) {
		this.oneButton = oneButton;		
	}

	public void setMobileGamble(boolean mobileGamble) {
		this.mobileGamble = mobileGamble;		
	}

	public void setBigGamble(boolean bigGamble) {
		this.bigGamble = bigGamble;		
	}

	public void setBigPaytable(boolean bigPaytable) {
		this.bigPaytable = bigPaytable;		
	}

	public void setMobile(boolean mobile) {
		this.mobile = mobile;		
	}

	public void setPlayingCards(boolean playingCards) {
		this.playingCards = playingCards;		
	}

	public void setAutoplay(boolean autoplay) {
		this.autoplay = autoplay;		
	}

	public void setShowFullscreenButton(boolean showFullscreenButton) {
		this.showFullscreenButton = showFullscreenButton;		
	}

	public void setStarVegas(boolean starVegas) {
		this.starVegas = starVegas;
	}

	public void setStarGamesContextMenu(boolean starGamesContextMenu) {
		this.starGamesContextMenu = starGamesContextMenu;		
	}

	public void setSkyVegas(boolean skyVegas) {
		this.skyVegas = skyVegas;
	}

	public void setNoCreditField(boolean noCreditField) {
		this.noCreditField = noCreditField;
	}

	public void setHideCurrencySymbols(boolean hideCurrencySymbols) {
		this.hideCurrencySymbols = hideCurrencySymbols;
	}

	public void setHideCurrencySymbolsOnGambleScreen(boolean hideCurrencySymbolsOnGambleScreen) {
		this.hideCurrencySymbolsOnGambleScreen = hideCurrencySymbolsOnGambleScreen;
	}

	public void setNoPaytableButton(boolean noPaytableButton) {
		this.noPaytableButton = noPaytableButton;
	}

	public void setMaxBetButton(boolean maxBetButton) {
		this.maxBetButton = maxBetButton;
	}

	public void setConsoleEnabled(boolean consoleEnabled) {
		this.consoleEnabled = consoleEnabled;
	}

	public void setNeverOmitCentsOnPaytable(boolean neverOmitCentsOnPaytable) {
		this.neverOmitCentsOnPaytable = neverOmitCentsOnPaytable;
	}

	public void setOmitCentsOnPaytableForHighValues(boolean omitCentsOnPaytableForHighValues) {
		this.omitCentsOnPaytableForHighValues = omitCentsOnPaytableForHighValues;
	}

	public void setOmitCentsOnConsoleIfZero(boolean omitCentsOnConsoleIfZero) {
		this.omitCentsOnConsoleIfZero = omitCentsOnConsoleIfZero;
	}

	public void setShowClock(boolean showClock) {
		this.showClock = showClock;
	}
}
