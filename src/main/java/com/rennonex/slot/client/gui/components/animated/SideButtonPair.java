/*
 * Extends AnimatedGroup with a texture frame on each side of its label. setButtons only stores the
 * textures and the gap, and getLabelWidth widens the label by them. relayout builds the two side
 * containers on the first layout after both textures are set and starts a FrameAnimator on each.
 * On later layouts it only moves the containers horizontally to follow the label. removeAt
 * finishes and drops those animators if they are still running.
 */
package com.rennonex.slot.client.gui.components.animated;

import com.rennonex.animation2.FrameAnimator;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.AnimatedGroup;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Texture;

/**
 * Animated group that shows a texture on the left and on the right of its content.
 */
public class SideButtonPair extends AnimatedGroup {

    private Texture leftButton, rightButton;
    private int gap2;
    private Container leftView, rightView;
    private FrameAnimator leftTween, rightTween;
    private TimedTaskQueue layer;

    public SideButtonPair(Container parent, int width, int height, int itemHeight, int itemWidth, TextMeasurer[] sizeProviders, ColorValue tint, HAlign vertical, VAlign align, TimedTaskQueue context) {
        super(parent, width, height, itemHeight, itemWidth, sizeProviders, tint, vertical, align, context);

        this.layer = context;
    }

    @Override
    protected int getLabelWidth(TextMeasurer tm) {
        // Both texture widths and a gap on each side are added only when both textures are set: a
        // label of 100, textures of 20 and 20 and a gap of 5 give 150.
        return (leftButton != null && rightButton != null) ? super.getLabelWidth(tm) +
                leftButton.getWidth() + rightButton.getWidth() + gap2 * 2 : super.getLabelWidth(tm);
    }

    @Override
    protected void removeAt(int idx, boolean animated) {
        super.removeAt(idx, animated);

        // The side containers are kept, so later relayout calls only reposition them and start no
        // new animators.
        if(leftTween != null && leftTween.isActive()) {
            leftTween.finish();
            leftTween = null;
        }
        if(rightTween != null && rightTween.isActive()) {
            rightTween.finish();
            rightTween = null;
        }
    }

    /**
     * Takes effect on the next layout; containers that already exist keep their size.
     */
    public void setButtons(Texture leftButton, Texture rightButton, int gap) {
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.gap2 = gap;
    }

    @Override
    protected void relayout() {
        super.relayout();

        if(leftButton != null && rightButton != null) {
            if(Widget.isAlive(leftView)) {
                // The right view reuses the left view's y, so both stay on one row.
                leftView.setPosition(getLabel().getX() - leftButton.getWidth() - gap2, leftView.getY());
                rightView.setPosition(getLabel().getX() + getLabel().getWidth() + gap2, leftView.getY());
            } else {
                // side buttons are vertically centered on the content
                int y = getLabel().getY() + (getLabel().getHeight() - leftButton.getSourceHeight()) / 2;
                // With label y 10, label height 40 and texture height 20, y is 20. Container sizes
                // use the texture's source size, while the horizontal offset uses getWidth.
                leftView = new Container(this,
                        getLabel().getX() - leftButton.getWidth() - gap2, y,
                        leftButton.getSourceWidth(), leftButton.getSourceHeight());
                rightView = new Container(this,
                        getLabel().getX() + getLabel().getWidth() + gap2, y,
                        rightButton.getSourceWidth(), rightButton.getSourceHeight());
                leftTween = new FrameAnimator(layer, leftView, leftButton, 300, true, false);
                leftTween.start();
                rightTween = new FrameAnimator(layer, rightView, rightButton, 300, true, false);
                rightTween.start();
            }
        }

    }
}
