/*
 * Mobile variant of the base skin. refresh runs the base parameter reading, then adds the mobile
 * product name and screen diagonal, and for the sva product forces bottomInset. Its lobby, frame
 * and game layouts don't call the base versions. They build their own lists, always with a hidden
 * menu, a scaled console panel and either a big-button or a one-button console. mobileProduct
 * drives the sva and gtca branches and, together with the replay parameter, the replay menu and
 * decorator. addExtraDecorators is a hook that runs last in layoutGame.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.StringLookup;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.ui.widget.Boundable;

public class MobileSkin extends BaseSkin {
	protected String mobileProduct;
	/**
	 * Starts at -1 and stays there until refresh reads screendiagonalinch; it is passed only to
	 * GameMenuSkin for the sva product.
	 */
	private double screenDiagonalInch;
	
	public MobileSkin(StringLookup params,Boundable gameContext) {
		super(params,gameContext);
		this.params = params;
		this.gameContext = gameContext;
		screenDiagonalInch = -1;
	}
	
	private void setScreenDiagonalInch(double screenDiagonalInch) {
		this.screenDiagonalInch = screenDiagonalInch;		
	}

	private void setMobileProduct(String mobileProduct) {
		this.mobileProduct = mobileProduct;
	}
	
	/**
	 * True when a mobile product is set and replay has any value; the content of replay is not
	 * checked.
	 */
	private boolean hasReplay() {
		return mobileProduct!=null&&params.lookup("replay")!=null;
	}
	
	/**
	 * The console scale is recomputed exactly as in the base refresh. For sva, bottomInset is
	 * forced on after super.refresh has read it, so the bottominset parameter can't turn it off.
	 */
	@Override
	public void refresh() {
		super.refresh();
		setMobileProduct(params.lookup("mobileproduct"));
		setScreenDiagonalInch(IntParser.toDouble(params.lookup("screendiagonalinch")));
		String pMobileConsole = params.lookup("pmobileconsole");
		setConsoleScale(pMobileConsole!=null ? IntParser.parseDouble(pMobileConsole,0.166) : 0.166);
		if("sva".equals(mobileProduct)) {
			setBottomInset(true);
			setSlotVariant(2);
		}
	}
	
	/**
	 * Does not call the base method; HiddenMenuSkin is added unconditionally. betLimit here is the
	 * inherited width, not getBetLimit, which would return Integer.MAX_VALUE.
	 */
	@Override
	public void layoutLobby(LobbyContext lobby) {
		lobby.addRule(new LobbyLayoutSkin(100000));
		if(dynScreens) lobby.addRule(new ScreenOffsetSkin(100000));
		lobby.addRule(new HiddenMenuSkin(100000));
		int betLimit = width;
		boolean bAlwaysShowTimer = ("sva".equals(mobileProduct));
		// Only the exact string 1 in android sets this; the timer is always shown for the sva
		// product.
		boolean bIgnoreMobileGTCA = (params.lookup("android") != null  &&  params.lookup("android").equals("1"));
		
		// oneButton replaces the menu with a popup layout; the scaled replay menu is added only
		// alongside the non-dynamic menu.
		if(oneButton) {
			lobby.addRule(new PopupLayoutSkin(gameContext.getBounds(),Integer.MAX_VALUE,100000));
		} else {
			if(dynScreens) lobby.addRule(new WideMenuSkin(gameContext.getBounds(),betLimit,100000,bAlwaysShowTimer,bIgnoreMobileGTCA));
			else {
				lobby.addRule(new MenuSkin(gameContext.getBounds(),betLimit,100000,bAlwaysShowTimer, bIgnoreMobileGTCA));
				if(hasReplay()) {
					lobby.addRule(new ScaledMenuSkin(gameContext.getBounds(),betLimit,bottomInset?OffsetSkin.margin:0, 100000));
				}
			}
		}
		
		if("sva".equals(mobileProduct)) {
			lobby.addRule(new LobbyMenuSkin(gameContext.getBounds(),100000,(ClientSlotApplet)params,slotVariant));
			lobby.addRule(new GameMenuSkin(gameContext.getBounds(),100000,(ClientSlotApplet)params,screenDiagonalInch));
		}
		if("gtca".equals(mobileProduct)) {
			lobby.addRule(new StarVegasFooterSkin(gameContext.getBounds(),100000,(ClientSlotApplet)params,slotVariant));
		}
		
		// The panel layout rule is always added, after all the others.
		lobby.addRule(new PanelLayoutSkin(100000));
	}
	
	/**
	 * Unlike the base version, a scaled console panel is added every time. sva, which already
	 * forces bottomInset in refresh, also gets the offset modifier.
	 */
	@Override
	public void layoutFrame(LobbyContext2 frame) {
		frame.addModifier(new RoomSkin(100000));
		if(dynScreens) {
			frame.addModifier(new ScreenLayoutSkin(100000));
			frame.addModifier(new AltScaledPanelSkin(consoleScale,100000));
		}
		else frame.addModifier(new ScaledPanelSkin(consoleScale,100000));
		
		if("sva".equals(mobileProduct)) {
			frame.addModifier(new OffsetSkin(100000));
		}
		
	}
	
	@Override
	public void layoutGame(HandlerChain chain) {
		int betLimit = getBetLimit();
		int yOffset;		
		
		// vertical offset of the console
		if(dynScreens){
			
			// Dynamic screens move the console by a further -35. Example: dynScreens with
			// bottomInset gives OffsetSkin.margin - 35 and without it -35; non-dynamic screens
			// give margin or 0.
			if (bottomInset) 
			    yOffset = OffsetSkin.margin - 35;
			else 
			    yOffset = -35;
		} 
		else {
		    yOffset = (bottomInset) ? OffsetSkin.margin : 0;
		}
		
		if(dynScreens) chain.addHandler(new DecoratorDynScreens(100000));
		
		// With oneButton off, gtca gets its own big-button handler on both screen types. With
		// oneButton on, both one-button handlers receive width and the plain bottom margin, not
		// yOffset, so the -35 shift does not apply to them.
		if(!oneButton) {
			if(dynScreens) {
				if("gtca".equals(mobileProduct)) chain.addHandler(new DecoratorBigButtonDynScreensGtca(gameContext.getBounds(),betLimit,yOffset,100000));
				else 
				    chain.addHandler(new DecoratorBigButtonDynScreens(gameContext.getBounds(),betLimit,yOffset,100000));
			} else if("gtca".equals(mobileProduct)) {
				chain.addHandler(new DecoratorBigButtonGtca(gameContext.getBounds(),betLimit,yOffset,100000));
			}else chain.addHandler(new DecoratorBigButton(gameContext.getBounds(),betLimit,yOffset,100000));
		} else {
			chain.addHandler(new DecoratorOneButton(gameContext.getBounds(),width,bottomInset?OffsetSkin.margin:0,100000,starVegas,false));
			chain.addHandler(new DecoratorOneButtonMobile(gameContext.getBounds(),width,bottomInset?OffsetSkin.margin:0,100000,starVegas,false));
			chain.addHandler(new DecoratorPaytableSwipe(400000));
		}
		
		// Here only bigPaytable triggers a big paytable; mobile alone does not, unlike the base.
		if(dynScreens&&bigPaytable) {
			chain.addHandler(new DecoratorBigPaytableDynScreens(gameContext.getBounds(),300000));
		} else if(bigPaytable) {
			chain.addHandler(new DecoratorBigPaytable(gameContext.getBounds(),betLimit,300000));
		}
		
		if(mobileGamble||mobile) {
			if(dynScreens)  chain.addHandler(new DecoratorMobileGambleDynScreens(300000));
			else chain.addHandler(new DecoratorMobileGamble(300000));
		}
		
		// Unlike the base, dynamic screens get their own big gamble handler instead of none.
		if(bigGamble||mobile) {
			if(!dynScreens) chain.addHandler(new DecoratorBigGamble(gameContext.getBounds(),betLimit,300000));
			else chain.addHandler(new DecoratorBigGambleDynScreens(gameContext.getBounds(),300000));
		}
		
		if(mobile) chain.addHandler(new DecoratorBigSuperGame(gameContext.getBounds(),betLimit,300000));
		
		if(!autoplay) {
			if(bigButton) chain.addHandler(new DecoratorBigButtonNoAutoplay(gameContext.getBounds(),betLimit,yOffset,300000));
			else chain.addHandler(new DecoratorNoAutoplay(300000));
		}
		
		if(starVegas) {
			// The last argument is always true here, whatever oneButton holds.
			chain.addHandler(new StarVegasSlotDecorator(gameContext.getBounds(),betLimit,yOffset,300000,(ClientSlotApplet)params,slotVariant,true));			
		}
		
		if(hideCurrencySymbols) chain.addHandler(new DecoratorNoCurrencySymbol(300000));
		
		// A missing key means no delay; when the flag is set, the extended background is
		// registered with 400999 instead of 300000.
		boolean delayDecorators = (params.lookup("delaymobileappdecorators")==null) ? false : this.isFlagSet("delaymobileappdecorators");
		
		if(dynScreens) {
			if(!delayDecorators) chain.addHandler(new DecoratorExtendedBackgroundDynScreens(gameContext.getBounds(),300000));
			else chain.addHandler(new DecoratorExtendedBackgroundDynScreens(gameContext.getBounds(),400999));
		} else {
			if(!delayDecorators) chain.addHandler(new DecoratorExtendedBackground(gameContext.getBounds(),300000));
			else chain.addHandler(new DecoratorExtendedBackground(gameContext.getBounds(),400999));
		}
		
		if(!oneButton) {
		    String pCustomConsole = params.lookup("custommobileconsole");		
		    
		    // custommobileconsole equal to 1 leaves out the standard mobile console decorator.
		    if (pCustomConsole == null  ||  !pCustomConsole.equals("1")) {
		        chain.addHandler(new MobileSlotGameBaseDecorator(gameContext.getBounds(),yOffset,dynScreens,300000));
		    }
		}
		
		if (hasReplay()) {
			chain.addHandler(new MobileReplaySlotGameBaseDecorator(300000));
		}
		
		// Subclass hook called after every handler above; empty here.
		addExtraDecorators(chain);
	}

	/**
	 * Fixed at Integer.MAX_VALUE, so width and dynamicConsoleButtons have no effect on the bet
	 * limit that layoutGame passes on.
	 */
	@Override
	protected int getBetLimit() {
		return Integer.MAX_VALUE;
	}
	
	protected void addExtraDecorators(HandlerChain chain) {
	
	}
}
