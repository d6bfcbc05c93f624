package com.rennonex.slot.client.powerstars.feature;

/**
 * Follow-up task of the star transformation: once the last step has run, it settles the stars on
 * the owner's reels.
 */
class RowAnimation implements Runnable {
    private final StarFeature owner;
    private final boolean interruptSpin;
    private final boolean winningSpin;
    private final boolean smoothTransition;

    RowAnimation(StarFeature owner, boolean interruptSpin, boolean winningSpin, boolean smoothTransition) {
        this.owner = owner;
        this.interruptSpin = interruptSpin;
        this.winningSpin = winningSpin;
        this.smoothTransition = smoothTransition;
    }

    @Override
    public void run() {
        owner.settleStars(owner, interruptSpin, winningSpin, smoothTransition);
    }
}
