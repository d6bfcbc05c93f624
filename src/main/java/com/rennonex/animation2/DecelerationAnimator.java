package com.rennonex.animation2;

import com.rennonex.core2.IntParser;
import com.rennonex.ui.widget.Slider;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

public class DecelerationAnimator extends Animator2 {

    private final double initialVelocity;
    private Slider scrollable;
    private int direction;
    private int position;
    private double velocity;
    private int lastTime;

    
    public DecelerationAnimator(final TimedTaskQueue scheduler, Slider scrollable, double initialVelocity) {
        // A 1 ms interval ticks as often as the queue allows. The clock is blocked while
        // scrolling.
        super(scheduler, 1, true);
        this.scrollable = scrollable;
        // The sign goes into direction and velocity keeps only the magnitude.
        if(initialVelocity < 0) direction = -1;
        else direction = 1;
        velocity = Math.abs(initialVelocity);
        this.initialVelocity = velocity;
    }

    
    public void start() {
        super.start();
        // The position is read after super.start(), so tick() updates it from here on.
        this.position = scrollable.getValue();
        this.lastTime = -1;
    }

    
    protected boolean tick(int dt) {
        boolean result = false;
        // stop if the scrollable disappears, runs out of possible positions or stops moving
        if (Widget.isAlive(scrollable) && !(velocity <= 0)
                && !(position <= 0 && direction > 0)
                && !(position >= (scrollable.getMax() - scrollable.getMin()) && direction < 0))
        {
            // The first tick measures its time step from the animator's start time.
            if (lastTime == -1) lastTime = getStartTime();
            final int deltaTime = dt - lastTime;
            lastTime = dt;
            // calc. new pos, must be calculate as a double to make sure the calculation
            // doesn't fail for animations with a low velocity and a small deltaTime
            final int delta = IntParser.toInt(velocity * direction * deltaTime / 1000.0);
            position = position - delta;
            scrollable.setValue(position);
            // Velocity drops by 2 per elapsed ms, so the animation ends at most velocity/2 ms
            // after start. Example: 500 lasts about 250 ms.
            velocity = velocity - deltaTime * 2;
            result = true;
        }
        return result;
    }
}
