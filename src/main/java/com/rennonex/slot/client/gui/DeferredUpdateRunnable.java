/*
 * Runnable that defers a call to startColorPulse on the stored controller until it is run.
 */
package com.rennonex.slot.client.gui;

class DeferredUpdateRunnable implements Runnable {

    private SlotGuiController target;


    public DeferredUpdateRunnable(SlotGuiController decorator) {
        target = decorator;
    }


    @Override
    public void run() {
        target.startColorPulse();
    }

}
