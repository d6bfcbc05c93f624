package com.rennonex.slot.client.powerstars.state2;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.state.FreeGamesStartState;

/**
 * Remembers whether this state was active when it last handled an event.
 */
public class PowerStarsAltStateTracker extends FreeGamesStartState {

    /**
     * The flag is static and shared by every instance. Building a new tracker clears it, and each
     * handled event overwrites it.
     */
    private static boolean active;

    public static boolean isActive5() {
        return active;
    }

    public PowerStarsAltStateTracker(SlotController controller) {
        super(controller);

        // make sure we set active false always at startup
        active = false;
    }

    @Override
    protected void handleEvent(SlotEvent event) {
        // The flag is recorded before the base handler runs. It reflects the state on entry to the
        // event, not any change the handler makes.
        if (isActive()) {
            active = true;
        }
        else {
            active = false;
        }
        super.handleEvent(event);
    }
}
