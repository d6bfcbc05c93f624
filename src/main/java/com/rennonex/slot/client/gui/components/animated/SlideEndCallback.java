package com.rennonex.slot.client.gui.components.animated;

/**
 * Clears the slide direction flags of a {@link ButtonSlideAnimation} once its slide has ended.
 */
class SlideEndCallback implements Runnable {

    /**
     * The slide whose direction flags are cleared when its tween ends.
     */
    private final ButtonSlideAnimation slide;

    SlideEndCallback(ButtonSlideAnimation bfa) {
        this.slide = bfa;
    }

    @Override
    public void run() {
        // Both flags are reset, so a later animate call no longer sees a slide in progress.
        if(slide != null) {
            slide.slideIn = false;
            slide.slideOut = false;
        }
    }
}
