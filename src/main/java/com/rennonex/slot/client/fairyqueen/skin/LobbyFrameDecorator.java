/*
 * Adjusts the lobby dropdown label frame for this game and leaves a null frame alone.
 */
package com.rennonex.slot.client.fairyqueen.skin;

import com.rennonex.casinolobbymanager.client.modifiers.LobbyContext2;
import com.rennonex.casinolobbymanager.client.modifiers.LobbyDecorator;
import com.rennonex.ui.descriptor.FrameDescriptor;

public class LobbyFrameDecorator extends LobbyDecorator {
    @Override
    public FrameDescriptor modifyDropdownLabel(FrameDescriptor currentValue, LobbyContext2 ctx) {
        // A non-null frame is stretched and given corner 0, 385, and the setter chain's result is
        // returned; null goes to the else branch and comes back as is.
        if(currentValue!=null)
            return currentValue
              .setStretched(true)
              .setCorner(0, 385)
             ;
        else
            return currentValue;
    }
}
