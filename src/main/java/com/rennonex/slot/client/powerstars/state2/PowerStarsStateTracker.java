package com.rennonex.slot.client.powerstars.state2;

import com.rennonex.slot.client.SlotController;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.state.BeforeGambleState;

/**
 * Remembers whether this state was active when it last handled an event.
 */
public class PowerStarsStateTracker extends BeforeGambleState {

    /**
     * The flag is static, so all instances share it. It holds the result from whichever tracker
     * handled an event last.
     */
    private static boolean active;

    public static boolean isActive4() {
        return active;
    }

    public PowerStarsStateTracker(SlotController controller) {
        super(controller);

        // make sure we set active false always at startup
        active = false;
    }

    @Override
    protected void handleEvent(SlotEvent event) {
        // The flag is set before the base handler runs. It therefore shows whether the state was
        // active when the event arrived, not after.
        if (isActive()) {
            active = true;
        }
        else {
            active = false;
        }
        super.handleEvent(event);
    }
}
