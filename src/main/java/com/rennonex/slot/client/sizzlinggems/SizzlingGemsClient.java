package com.rennonex.slot.client.sizzlinggems;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.ClientSlotApplet;
import com.rennonex.slot.client.novo.skin.NovoSlotDecoratorDynScreens;
import com.rennonex.slot.client.sizzlinggems.decorator.RoomBackgroundDecorator;
import com.rennonex.slot.client.sizzlinggems.decorator.SizzlingGemsDecorator;
import com.rennonex.slot.client.sizzlinggems.decorator.SizzlingGemsMobileAppDecorator;
import com.rennonex.slot.client.sizzlinggems.decorator.SizzlingGemsSmallLogoDecorator;
import com.rennonex.slot.client.sizzlinggems.decorator.SlotBorderDecorator;
import com.rennonex.slot.client.skin.HandlerChain;

/**
 * Client GUI for the Sizzling Gems slot.
 */
public class SizzlingGemsClient extends ClientSlotApplet {
    /**
     * Creates a SizzlingGemsClient.
     */
    public SizzlingGemsClient() {}

    /**
     * Adds a rule to decorate the slot border with a white frame.
     * @param a_modifier  The list of rules applied to slot decoration of the lobby.
     */
    @Override
    protected void applyLobbyContext(LobbyContext a_modifier) {
        // The inherited lobby rules are added first, and the white border rule is appended after
        // them.
        super.applyLobbyContext(a_modifier);
        a_modifier.addRule(new SlotBorderDecorator());
    }

    /**
     * Adds a rule to decorate the background image of a table in slot room.
     * @param a_modifier  The list of rules applied to the visual appearance of a slot room.
     */
    @Override
    protected void applyLobbyFrame(LobbyContext2 a_modifier) {
        // The inherited room modifiers are registered before the room background decorator is
        // appended.
        super.applyLobbyFrame(a_modifier);
        a_modifier.addModifier(new RoomBackgroundDecorator());
    }

    /**
     * @return  54
     */
    @Override
    protected int getGameId() {
        // This is a fixed identifier. No client parameter changes it.
        return 54;
    }

    /**
     * Adds decorator handlers, specific to this client.
     * The small logo and mobile decorators are only added when the matching parameter is 1.
     * @param a_chain  The decorator chain to which the decorator handlers should be added.
     */
    @Override
    protected void onSkinApplied(HandlerChain a_chain) {
        // SizzlingGemsDecorator and SizzlingGemsSmallLogoDecorator both override
        // decorateBackground. SizzlingGemsDecorator and SizzlingGemsMobileAppDecorator both
        // override decoratePaytableEntry and decoratePaytable. So the order of these handlers
        // matters whenever an optional one is added.
        a_chain.addHandler(new NovoSlotDecoratorDynScreens());
        a_chain.addHandler(new SizzlingGemsDecorator());
        // The small logo handler is added only when the parsed value is exactly 1. Any other
        // result leaves it out.
        if (IntParser.parse(getManager().getProperty("smalllogo")) == 1) {
            a_chain.addHandler(new SizzlingGemsSmallLogoDecorator());
        }
        // The mobile handler follows the same rule: only a parsed value of exactly 1 adds it.
        if (IntParser.parse(getManager().getProperty("mobile")) == 1) {
            a_chain.addHandler(new SizzlingGemsMobileAppDecorator());
        }
    }

    /**
     * Read whether the bet limits should be visible in the Configuration view.
     * @return true
     */
    @Override
    protected boolean showBetLimitDialog() {
        return true;
    }
    
	@Override
	protected String isBigButton() {
		return "1.0.0";
	}
}
