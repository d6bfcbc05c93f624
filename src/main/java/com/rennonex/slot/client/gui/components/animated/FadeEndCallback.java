package com.rennonex.slot.client.gui.components.animated;

/**
 * Clears the fade direction flags of a {@link ButtonFadeAnimation} once its fade has ended.
 */
class FadeEndCallback  implements Runnable {

    /**
     * The fade whose direction flags are cleared when its tween ends.
     */
    private final ButtonFadeAnimation fade;

    FadeEndCallback(ButtonFadeAnimation bfa) {
        this.fade = bfa;
    }

    @Override
    public void run() {
        // Both flags are reset, so isAnimating depends only on the tween from then on.
        if(fade != null) {
            fade.fadeIn = false;
            fade.fadeOut = false;
        }
    }
}
