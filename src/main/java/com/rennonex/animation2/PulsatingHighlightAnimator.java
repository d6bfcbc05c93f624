package com.rennonex.animation2;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

import java.util.Vector;

/**
 * A PulsatingHighlightAnimator presents a short, distinct animation that may
 * e.g. be used to highlight GUI elements or to draw the users attention.
 */
public class PulsatingHighlightAnimator extends Animator2 {

    // Length of one pulse cycle
    private int					period;

    // Red amplitude of the pulse
    private int					fromRed;

    // Green amplitude of the pulse
    private int					fromGreen;

    // Blue amplitude of the pulse
    private int					fromBlue;

    // Red base value of the pulse
    private int					toRed;

    // Green base value of the pulse
    private int					toGreen;

    // Blue base value of the pulse
    private int					toBlue;

    // List of objects to animate
    private Vector				objects;

    private boolean				stopWhenEmpty;

    private int					startTime	= -1;

    private ColorTransform[]	colorTransforms;

    private Container	target;

    /**
     * Create a new PulsatingHighlightAnimator with a default cycle and colors.
     * 
     * @param mainScheduler
     *            TimedTaskQueue the animation runs on
     */
    public PulsatingHighlightAnimator(TimedTaskQueue mainScheduler) {
        this(mainScheduler, 1000, 70, 70);
    }

    public PulsatingHighlightAnimator(TimedTaskQueue mainScheduler, int cycle, int fromColor, int toColor) {
        // cycle / 25 is also the size of the precomputed table; the default 1000 gives 40 entries.
        super(mainScheduler, cycle / 25, false);

        period = cycle;
        objects = new Vector();
        setStartColor(fromColor, fromColor, fromColor);
        setEndColor(toColor, toColor, toColor);
        stopWhenEmpty = true;
        // Must run after both colors are set because it reads them. Later calls to setStartColor
        // or setEndColor do not rebuild the table.
        step();
    }

    public PulsatingHighlightAnimator(TimedTaskQueue mainScheduler, Container component) {
        this(mainScheduler);
        target = component;
        addObject(component);
    }

    public PulsatingHighlightAnimator(TimedTaskQueue mainScheduler, Container component, int cycle, int fromColor, int toColor) {
        this(mainScheduler, cycle, fromColor, toColor);
        target = component;
        addObject(component);
    }

    /**
     * Precomputes one color transform per 25 time units of a cycle.
     */
    private void step() {
        // The period must be at least 25; otherwise the table is empty.
        int arrayLength = period / 25;
        this.colorTransforms = new ColorTransform[arrayLength];
        for (int i = 0; i < arrayLength; i++) {
            int tempTime = i * 25;
            // Integer math. With the defaults (period 1000, amplitude 70, base 70): i = 0 gives
            // 140, i = 10 gives |35 - 70| + 70 = 105, i = 20 gives 70, and i = 39 gives 136.
            int tempRedValue = fromRed * tempTime * 2 / period;
            int tempGreenValue = fromGreen * tempTime * 2 / period;
            int tempBlueValue = fromBlue * tempTime * 2 / period;

            // Each channel falls from its amplitude to zero in the first half
            // of the cycle and rises again in the second half, on top of its base value
            this.colorTransforms[i] = new ColorTransform((int) Math.abs(tempRedValue - fromRed) + toRed,
                                                                  0,
                                                                  (int) Math.abs(tempGreenValue - fromGreen) + toGreen,
                                                                  0,
                                                                  (int) Math.abs(tempBlueValue - fromBlue) + toBlue,
                                                                  0);
        }
    }

    /**
     * @param redStart
     *            int
     * @param greenStart
     *            int
     * @param blueStart
     *            int
     */
    public void setStartColor(int redStart, int greenStart, int blueStart) {
        this.fromRed = redStart;
        this.fromGreen = greenStart;
        this.fromBlue = blueStart;
    }

    /**
     * Add an widget/component to the animation.
     * 
     * @param component
     *            GuiObject The component to add to the list
     */
    public void addObject(Container component) {
        objects.addElement(component);
    }


    @Override
    protected boolean tick(int currentTime) {
        boolean isActive = true;

        // Check active object list
        if (this.stopWhenEmpty && this.objects.isEmpty()) {
            // stopWhenEmpty is only ever set to true here, so the animation ends once every object
            // has been removed.
            isActive = false;
        }
        else if (startTime == -1) {
            // The first tick only records the start; no transform is applied until the next tick.
            startTime = currentTime;
        }
        else {
            // Elapsed time wraps within one period and then maps to a 25-unit slot. For example,
            // elapsed 1260 with period 1000 gives slot 10.
            int j = (currentTime - startTime) % period / 25;
            if (this.colorTransforms != null && j >= this.colorTransforms.length) {
                // The last partial slot of a cycle reuses the final entry.
                j = this.colorTransforms.length - 1;
            }

            Check.check(this.colorTransforms != null && this.colorTransforms[j] != null,
                    " PulsatingHighlightAnimator: color transformation Object is null!");

            for (int n = 0; n < objects.size(); n++) {
                Container tempContainer = (Container) objects.elementAt(n);
                if (Widget.isAlive(tempContainer)) {
                    tempContainer.setBackground(this.colorTransforms[j]);
                }
                // Container is not alive any more, stop animating it.
                else {
                    // removeObject shifts the later elements down by one, so the index is stepped
                    // back to revisit the same position.
                    this.removeObject(tempContainer);
                    n--;
                }
            }
        }
        return isActive;
    }

    /**
     * @param redEnd
     *            int
     * @param greenEnd
     *            int
     * @param blueEnd
     *            int
     */
    public void setEndColor(int redEnd, int greenEnd, int blueEnd) {
        this.toRed = redEnd;
        this.toGreen = greenEnd;
        this.toBlue = blueEnd;
    }

    /**
     * Remove the specified GuiObject from the list of active objects.
     * 
     * @param component
     *            GuiObject
     */
    public void removeObject(Container component) {
        // The transform is reset only on an attached component, but the component leaves the list
        // either way.
        if (component.isAttached()) {
            component.setBackground((ColorTransform) null);
        }
        objects.removeElement(component);
    }

    @Override
    public void complete(boolean isCancel) {
        // After completion the object list is empty and the transform table is null.
        super.complete(isCancel);
        Container tempContainer;
        for (int i = 0; i < objects.size(); i++) {
            tempContainer = (Container) objects.elementAt(i);
            if (Widget.isAlive(tempContainer)) {
                tempContainer.setBackground((ColorTransform) null);
            }
        }
        this.objects.removeAllElements();
        for (int i = 0; colorTransforms != null && i < colorTransforms.length; i++) {
            colorTransforms[i] = null;
        }
        colorTransforms = null;
    }
}
