package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.animation2.EaseCurve;
import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.loader.NumberFormatter;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.AutoFitLabel;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.slot.client.MoneyFormat;

/**
 * A moon value label that slides into its parent after a delay
 */
class MoonFlyAnimation implements Runnable {

    /**
     * The label is created in the constructor; run is called twice, first to wait out the delay,
     * then to start the move.
     */
    TimedTaskQueue target;
    int delay;
    int duration;
    Container sprite;
    boolean pending;


    /**
     * Constructor
     * 
     * @param parent Container
     * @param target TimedTaskQueue
     * @param textProvider NumberFormatter
     * @param value double
     * @param format TextMeasurer[]
     * @param fillColor ColorValue
     * @param gapColor ColorValue
     * @param shadowColor ColorValue
     * @param delay int
     * @param duration int
     * @param coinCount int
     */
    public MoonFlyAnimation(
            Container parent,               // where to put the sprite
            TimedTaskQueue target,            // where to put the animation
            NumberFormatter textProvider,        // money formatter
            double value,                   // money value
            TextMeasurer[] format,          // font format
            ColorValue fillColor,           // font primary color
            ColorValue gapColor,            // font border color
            ColorValue shadowColor,         // font shadow color
            int delay,                      // delay before animation
            int duration,                   // move duration
            int coinCount) {

        this.target = target;
        this.delay = delay;
        this.duration = duration;

        // With a MoneyFormat provider and at least 100 coins, the text is reformatted with
        // POLICY_OMIT_ALWAYS, as in drawMoonCombination.
        String value2 = textProvider.format(value);

        if(textProvider instanceof MoneyFormat &&
                coinCount >= 100) {
            value2 = ((MoneyFormat)textProvider).formatValue(value,
                    MoneyFormat.POLICY_OMIT_ALWAYS, true);
        }
        // The sprite starts one parent height above the parent and slides down by that height to y
        // = 0.
        sprite = new Container(parent, 0, -parent.getHeight(),
                parent.getWidth(), parent.getHeight());
        AutoFitLabel label = new AutoFitLabel(sprite,
                0, 0, sprite.getWidth(), sprite.getHeight(),
                format, fillColor, HAlign.CENTER, VAlign.CENTER);
        label.setWordWrap(false);
        label.setOffset(4, 4, shadowColor);
        label.setGap(3, gapColor);
        label.setText(value2);
        pending = true;
    }


    /*
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // The first call only reschedules this runnable after the delay; the second call animates.
        if(pending) {
            pending = false;
            target.scheduleAfter(this, delay);
        } else {
            // If the sprite was detached while waiting, no animation starts.
            if(sprite != null && sprite.isAttached()) {
                PositionAnimator animation = new PositionAnimator(
                        target, sprite,
                        sprite.getX(), sprite.getY() + sprite.getHeight(),
                        duration, false);
                // The vertical scale stays just below 1 while moving and is set back to 1, 1 when
                // the move ends.
                sprite.setScale(1, 0.999999999999999);
                animation.addEndListener(new SetScaleTask(sprite, 1, 1));
                animation.setInterpolator(EaseCurve.sharpOut);
                animation.start();
            }
        }
    }
}
