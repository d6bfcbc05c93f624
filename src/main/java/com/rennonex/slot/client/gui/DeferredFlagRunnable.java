/*
 * Runnable that, when run later, calls showHighlightAnimation on the stored controller with the
 * flag captured at construction.
 */
package com.rennonex.slot.client.gui;

class DeferredFlagRunnable implements Runnable {

    private SlotGuiController target;
    boolean flag;


    public DeferredFlagRunnable(SlotGuiController decorator, boolean flg) {
        target = decorator;
        flag = flg;
    }


    @Override
    public void run() {
        target.showHighlightAnimation(flag);
    }

}
