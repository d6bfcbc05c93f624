/*
 * One-button variant that keeps all the base layouts and appends to them. It adds a popup layout
 * plus optional pay-in, session-time and session-summary rules in the lobby, error dialogs in the
 * frame, and one-button console handlers in the game chain. refresh reads its four extra settings
 * after the base ones; a screensize of small selects the small-screen form of the one-button
 * decorator.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.StringLookup;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.ui.widget.Boundable;

public class OneButtonSkin extends BaseSkin {
	private boolean smallScreen;
	private boolean showPayInDialog;
	private boolean showSessionTime;
	private boolean showSessionSummary;
	
	public OneButtonSkin(StringLookup params,Boundable gameContext) {
		super(params,gameContext);
	}

	private void setSmallScreen(boolean smallScreen) {
		this.smallScreen = smallScreen;
	}
	public void setShowSessionTime(boolean showSessionTime) {
		this.showSessionTime = showSessionTime;
	}

	public void setShowSessionSummary(boolean showSessionSummary) {
		this.showSessionSummary = showSessionSummary;
	}
	
	public void setShowPayInDialog(boolean showPayInDialog) {
		this.showPayInDialog = showPayInDialog;
	}
	
	@Override
	public void refresh() {
		super.refresh();
		setShowPayInDialog(isFlagSet("showpayindialog"));
		setShowSessionTime(isFlagSet("showsessiontime"));
		setShowSessionSummary(isFlagSet("showsessionsummary"));
		// Exact, case-sensitive match with small; the null check keeps equals from running on a
		// missing value.
		setSmallScreen((params.lookup("screensize")!=null&&params.lookup("screensize").equals("small")));				
	}
	
	@Override
	public void layoutLobby(LobbyContext lobby) {
		super.layoutLobby(lobby);
		lobby.addRule(new HiddenMenuSkin(100000));
		lobby.addRule(new PopupLayoutSkin(gameContext.getBounds(),Integer.MAX_VALUE,100000));
		if(showPayInDialog) lobby.addRule(new PayInDialogSkin(100001));

		if(showSessionTime) lobby.addRule(new TwoRowSkin(100001));
		if(showSessionSummary) lobby.addRule(new TripleRowSkin(400000));
	}
	
	@Override
	public void layoutFrame(LobbyContext2 frame) {
		super.layoutFrame(frame);
		// The error dialog is always added; dynScreens adds the compact one as well, and both take
		// consoleScale and bottomInset.
		frame.addModifier(new ErrorDialogSkin(consoleScale, 100000, bottomInset));
		if(dynScreens) frame.addModifier(new CompactErrorDialogSkin(consoleScale, 100000, bottomInset));
	}
	
	@Override
	public void layoutGame(HandlerChain chain) {
		super.layoutGame(chain);
		// Appended after all base handlers, whatever oneButton holds; it gets width rather than
		// getBetLimit, and the margin only with bottomInset.
		chain.addHandler(new DecoratorOneButton(gameContext.getBounds(),width,bottomInset?OffsetSkin.margin:0,100000,starVegas,smallScreen));
		chain.addHandler(new DecoratorPaytableSwipe(400000));
		if(starVegas) {
			chain.addHandler(new DecoratorOneButtonStarVegas(400001,(ClientSlotApplet)params,slotVariant));
			if(dynScreens) chain.addHandler(new DecoratorOneButtonStarVegasDynScreens(400001));
		}
		if(showClock) chain.addHandler(new DecoratorOneButtonClock(400000));
		int betLimit = width;
		int yOffset = bottomInset?OffsetSkin.margin:0;
		if(dynScreens) {
			chain.addHandler(new DecoratorOneButtonDynScreens(gameContext.getBounds(),betLimit,yOffset,400000)); 
			if(showClock) chain.addHandler(new DecoratorOneButtonClockDynScreens(400001));
		}
		// Exactly one reserved-area handler is always added, chosen by dynScreens.
		if(dynScreens) chain.addHandler(new DecoratorOneButtonReservedAreaDynScreens());
		else chain.addHandler(new DecoratorOneButtonReservedArea());
	}
}
