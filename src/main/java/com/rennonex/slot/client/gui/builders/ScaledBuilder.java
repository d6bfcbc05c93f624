/*
 * Builds a container that scales its first child to a target size. createElement creates the
 * container and lets drawAll add the children. It then divides the stored scale values by the
 * first child's width and height to get the container's scale factors.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

public class ScaledBuilder extends BaseLayout {
    private int scaleX4;
    private int scaleY4;

    protected ScaledBuilder() {
        this.scaleX4 = 1;
        this.scaleY4 = 1;
    }

    public static ScaledBuilder create() {
        return new ScaledBuilder();
    }

    @Override
    public Widget createElement(Container parent, PlaybackContext context) {
        Container scaleCont = new Container(parent);
        // getWidth and getHeight return what setPosition stored through setSize, so those values
        // become the container's position.
        scaleCont.setPosition(this.getWidth(), this.getHeight());
        scaleCont.onPositionChanged(this.scaleX4, this.scaleY4);
        this.drawAll(scaleCont, context);
        if (scaleCont.getChildCount() > 0) {
            // Example: scale values 100 and 50 with a 200 by 200 child give factors 0.5 and 0.25;
            // a child with a width or height of 0 gives an infinite factor from double division.
            scaleCont.setScale((double) this.scaleX4 / (double) scaleCont.getChild(0).getWidth(), (double) this.scaleY4 / (double) scaleCont.getChild(0).getHeight());
            scaleCont.getChild(0).setPosition(0, 0);
        }

        return scaleCont;
    }

    @Override
    public void load(PlaybackContext context) {
        this.initChildren(context);
    }

    public ScaledBuilder addModifier(int flag, Applicable d) {
        return (ScaledBuilder) this.applyModifierById(flag, d);
    }

    public ScaledBuilder replaceWith(Descriptor2 d) {
        // Clearing first leaves d as the only child, which is the child createElement scales.
        this.children.clear();
        this.addChild(d);
        return this;
    }

    public ScaledBuilder setPosition(int x, int y) {
        this.setSize(x, y);
        return this;
    }

    public ScaledBuilder setScale(int scaleX, int scaleY) {
        this.scaleX4 = scaleX;
        this.scaleY4 = scaleY;
        return this;
    }
}
