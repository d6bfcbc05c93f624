/*
 * A frame that shows a claim button built from the claim_button layout, with a base image and a
 * flashing image. Backgrounds for both images come from XML attributes or from
 * setButtonBackground, and setAnimation makes the flashing image blink.
 */
package com.ixledor.gtca.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixledor.slots.R;
import com.rennonex.mvc.label.TextView2;

public class ClaimButton extends FrameLayout implements TextView2 {

    private int background;
    private boolean animating;

    public ClaimButton(Context context) {
        super(context);
        readAttributes(context, null);

    }

    public ClaimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ClaimButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // The layout is inflated into this frame first because the attribute loop below looks up
        // the child images by id.
        LayoutInflater.from(context).inflate(R.layout.claim_button, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClaimButton);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {

            int property = typedArray.getIndex(i);
            int d;
            // attribute indices within the ClaimButton styleable
            switch (property) {
                case 0:
                    // A missing value gives 0, and setting background resource 0 leaves that image
                    // with no background.
                    d = typedArray.getResourceId(property, 0);
                    setButtonBackground(R.id.buttonClaimImage, d);
                    break;

                case 3:
                    d = typedArray.getResourceId(property, 0);
                    setButtonBackground(R.id.buttonClaimImageFlashing, d);
                    break;

                default:
                    break;
            }
        }
        // The TypedArray is returned to the system once it has been read, and it is not touched
        // after this.
        typedArray.recycle();
    }

    /**
     * id must name an ImageView in the inflated layout. The background field keeps only the last
     * resource set, whichever image it went to.
     */
    public void setButtonBackground(int id, int background) {
        this.background = background;
        ImageView v = ((ImageView) findViewById(id));
        v.setBackgroundResource(this.background);
    }

    public boolean isAnimating() {return animating; }

    public void setChildVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
    }

    public void setAnimation(boolean animating) {

        this.animating = animating;

        ImageView imageView = (ImageView) findViewById(R.id.buttonClaimImageFlashing);

        if (animating) {
            // Fades alpha from 0 to 1 over 500 ms, then reverses, with no end, so one full blink
            // takes 1 second.
            AlphaAnimation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
            blinkAnimation.setInterpolator(new LinearInterpolator());
            blinkAnimation.setRepeatCount(Animation.INFINITE);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setDuration(500);
            imageView.startAnimation(blinkAnimation);
        } else {
            // Stops the blink, and the flashing image returns to its normal alpha.
            imageView.clearAnimation();
        }
    }


    @Override
    public void setText(String key) {

    }
}
