/*
 * A button that swaps its text for a progress spinner while it is disabled. Disabling hides the
 * text, moves the button into a FrameLayout of its own size and adds a spinner of the same size to
 * that frame. Enabling restores the text, puts the button back at the frame's position in the
 * parent and drops the spinner. wrapperFrame and indicatorView carry this state between calls, so
 * the frame exists only while the button is disabled.
 */
package com.ixledor.gtca.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rennonex.android.base.view.ProgressSpinnerHelper;
import com.rennonex.mvc.Bounds;

public class ActivityIndicatorButton extends GtcaButton {

    RelativeLayout indicatorView;
    FrameLayout wrapperFrame;
    /**
     * Used to build the frame and, cast to Activity, the spinner, so the button must be created
     * with an Activity context.
     */
    Context context;

    public ActivityIndicatorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The button wraps itself at most once, and it must already have a ViewGroup parent. The frame
     * takes the button's size; setEnabled waits for the first layout. The frame is added at the
     * button's former position among the parent's children.
     */
    private void isAutoResize() {
        if (wrapperFrame == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.getWidth(), this.getHeight());
            wrapperFrame = new FrameLayout(context);
            wrapperFrame.setLayoutParams(params);
            ViewGroup parent = (ViewGroup) this.getParent();
            int index = parent.indexOfChild(this);
            parent.removeView(this);
            wrapperFrame.addView(this);
            parent.addView(wrapperFrame, index);
        }
    }

    private void unwrapFromFrame() {
        // Acts only when the button is currently inside its frame; otherwise enabling leaves the
        // hierarchy unchanged. The button is re-added at the index the frame held, which keeps
        // sibling order.
        if ((ViewGroup) this.getParent() == wrapperFrame) {
            if (wrapperFrame != null) {
                wrapperFrame.removeView(this);
                ViewGroup parent = (ViewGroup) wrapperFrame.getParent();
                int index = parent.indexOfChild(wrapperFrame);
                parent.removeView(wrapperFrame);
                wrapperFrame = null;
                parent.addView(this, index);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);

        if (enabled) {
            unwrapFromFrame();
            showText();
            if (indicatorView != null) {
                this.removeView(indicatorView);
                indicatorView = null;
            }
        } else {
            hideText();
            if (getWidth() == 0) {
                // Not laid out yet: the frame and spinner are sized once the button has its size.
                addOnLayoutChangeListener(new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                            int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener removes itself so it fires only once. It posts the retry so
                        // that it runs after the current layout pass, and it passes isEnabled() so
                        // that a later setEnabled(true) wins.
                        removeOnLayoutChangeListener(this);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                setEnabled(isEnabled());
                            }
                        });
                    }
                });
                return;
            }
            isAutoResize();
            if (indicatorView == null) {
                Bounds bounds = new Bounds();
                bounds.width = this.getWidth();
                bounds.height = this.getHeight();
                indicatorView = ProgressSpinnerHelper.createSpinnerForElement(bounds, (Activity) context);
            }
            // A view can have only one parent, so the spinner is detached from any earlier frame
            // before it is added.
            if (indicatorView.getParent() != null) {
                ((ViewGroup) indicatorView.getParent()).removeView(indicatorView);
            }
            wrapperFrame.addView(indicatorView);
        }
    }

}
