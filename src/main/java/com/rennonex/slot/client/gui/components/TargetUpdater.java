/*
 * Runnable that sets the given group enabled when run; target must not be null by then.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.ui.widget.StatefulGroup;

class TargetUpdater implements Runnable {

    private StatefulGroup target;

    TargetUpdater(StatefulGroup target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.setEnabled(true);
    }
}
