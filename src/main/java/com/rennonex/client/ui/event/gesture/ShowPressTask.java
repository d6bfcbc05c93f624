/*
 * Runnable that GestureDetector schedules. Running it calls the detector's show-press timeout
 * handler.
 */
package com.rennonex.client.ui.event.gesture;

class ShowPressTask
implements Runnable
{
    GestureDetector detector;
    
    public ShowPressTask(GestureDetector gd) {
        detector = gd;
    }

    @Override
    public void run() {
        detector.onShowPressTimeout();
    }
}
