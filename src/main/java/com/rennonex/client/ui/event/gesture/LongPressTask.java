/*
 * Runnable that GestureDetector schedules. Running it calls the detector's long-press timeout
 * handler.
 */
package com.rennonex.client.ui.event.gesture;

class LongPressTask
implements Runnable
{
    GestureDetector detector;
    
    public LongPressTask(GestureDetector gd) {
        detector = gd;
    }

    @Override
    public void run() {
        detector.onLongPressTimeout();
    }
}
