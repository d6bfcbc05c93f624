/*
 * Runnable that ends a transition between widgets. run hides attached container widgets with
 * onHide(false) and sets their on-top flags. It then re-enables up to three disabled groups and
 * asks the page container to highlight its selection. release does the same hiding and ordering
 * without touching the groups, completes the animator with false, and marks the finisher done so a
 * later run returns at once. Both methods drop their widget references when they finish.
 */
package com.rennonex.slot.client.gui.components;

import com.rennonex.animation2.PositionAnimator;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.StatefulGroup;

class RoundFinisher implements Runnable {

    private PositionAnimator owner;
    private Widget primary, secondary, tertiary;
    /**
     * Chooses whether secondary is raised on top or primary is lowered; tertiary is raised in both
     * cases.
     */
    private boolean useSecondary;
    private StatefulGroup stateOne, stateTwo, stateThree;
    private PageContainer callback;
    /**
     * Set only by release, so run after release does nothing.
     */
    private boolean done;

    RoundFinisher(PositionAnimator owner, Widget primary, Widget secondary, Widget tertiary, boolean useSecondary, StatefulGroup stateOne, StatefulGroup stateTwo,
            StatefulGroup stateThree, PageContainer pageContainer) {
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.useSecondary = useSecondary;
        this.tertiary = tertiary;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.callback = pageContainer;
        done = false;
    }

    public Widget getPrimary() {
        return primary;
    }

    public void release () {
        // Only attached widgets that are containers are hidden, and secondary before primary.
        if (secondary != null && secondary.isAttached() && secondary instanceof com.rennonex.ui.widget.Container) {
            ((com.rennonex.ui.widget.Container)secondary).onHide(false);
        }
        if (primary != null && primary.isAttached() && primary instanceof com.rennonex.ui.widget.Container) {
            ((com.rennonex.ui.widget.Container)primary).onHide(false);
        }
        if (useSecondary) {
            if (secondary != null && secondary.isAttached())
                secondary.setOnTop(true);
        } else {
            if (primary != null && primary.isAttached())
                primary.setOnTop(false);
        }
        if (tertiary != null && tertiary.isAttached())
            tertiary.setOnTop(true);
        if (primary != null && primary.isAttached()) {
        }
        done = true;
        primary = null;
        secondary = null;
        // owner is cleared right after, so a second release does not complete the animator again.
        if (owner != null)
            owner.complete(false);
        owner = null;
        tertiary = null;
    }

    @Override
    public void run() {
        if (done)
            return;
        if (secondary != null && secondary.isAttached() && secondary instanceof com.rennonex.ui.widget.Container) {
            ((com.rennonex.ui.widget.Container)secondary).onHide(false);
        }
        if (primary != null && primary.isAttached() && primary instanceof com.rennonex.ui.widget.Container) {
            ((com.rennonex.ui.widget.Container)primary).onHide(false);
        }
        if (useSecondary) {
            if (secondary != null && secondary.isAttached())
                secondary.setOnTop(true);
        } else {
            if (primary != null && primary.isAttached())
                primary.setOnTop(false);
        }
        if (tertiary != null && tertiary.isAttached())
            tertiary.setOnTop(true);
        // Only groups that are currently disabled are enabled.
        if (stateOne != null && !stateOne.isEnabled()) {
            stateOne.setEnabled(true);
        }
        if (stateTwo != null && !stateTwo.isEnabled()) {
            stateTwo.setEnabled(true);
        }
        if (stateThree != null && !stateThree.isEnabled()) {
            stateThree.setEnabled(true);
        }
        // run does not set done and keeps stateThree and callback. A second run finds the widgets
        // cleared, but still re-enables stateThree and calls highlightSelectedVisualization.
        primary = null;
        secondary = null;
        owner = null;
        tertiary = null;
        stateOne = null;
        stateTwo = null;
        // callback must not be null, or run fails after the widgets are already handled.
        callback.highlightSelectedVisualization();
    }
}
