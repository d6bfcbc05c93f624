/*
 * Bonus dialog for the "timedbonus" model child that starts its claim as soon as it is made
 * active.
 */
package com.ixledor.gtca.screens;

import com.ixledor.slots.BaseGameActivity;
import com.rennonex.mvc.label.ValueListener;
import com.rennonex.mvc.model.Model;

public class TimedBonusDialog extends BonusDialog implements ValueListener {

    public TimedBonusDialog(int id, int flagsFilter, BaseGameActivity app, boolean isForDisplay) {
        super(id, flagsFilter, app, isForDisplay);
    }

    @Override
    public void notifyWithData(int flag, Object data) {
    }

    @Override
    protected Model getBonusDefinition() {
        return Model.getInstance().getChild("timedbonus");
    }

    // The timed bonus is claimed as soon as the dialog is shown
    @Override
    public void setActive(final boolean claim) {
        super.setActive(claim);
        this.claimBonus(true);
    }
}
