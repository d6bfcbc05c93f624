/*
 * Runnable that GestureDetector schedules. Running it calls the detector's tap-confirm timeout
 * handler.
 */
package com.rennonex.client.ui.event.gesture;

class TapConfirmTask implements Runnable
{
    GestureDetector detector;
    
    public TapConfirmTask(GestureDetector gd) {
        detector = gd;
    }

    @Override
    public void run() {
        detector.onTapConfirmTimeout();
    }
}
