/*
 * Drives looping reel sounds on a SoundPlayer and queues follow-up sounds in four layers (stop,
 * line, bonus and highlight) kept by a SoundHandler. Reel data is registered per index with
 * setReelData. spinReel then loops one reel at a time, stopping the previous one, and the speed
 * passed to the player depends on the shared quickStop, fastMode, stopPosition and defaultSpeed
 * fields. The runWhen methods play a layer's queued sound with a callback, or run the callback at
 * once if nothing is queued.
 */
package com.rennonex.slot.client.gui;

import com.rennonex.core2.MiscUtil;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.SoundPlayer;
import com.rennonex.slot.client.gui.sound.SoundHandler;

import java.util.Vector;

public class ReelStopController {
    /**
     * Computed once when the class loads and used as the animationQueue key for each layer.
     */
    private static final int stopLayer = MiscUtil.nextId();
    private static final int lineLayer = MiscUtil.nextId();
    private static final int bonusLayer = MiscUtil.nextId();
    private static final int highlightLayer = MiscUtil.nextId();
    private int totalWin;
    private boolean quickStop;
    private boolean fastMode;
    private SoundPlayer reelSet;
    private int defaultSpeed;
    /**
     * -1 means no pending reel; applyPendingReel ignores any value not above -1.
     */
    private int pendingReel;
    /**
     * Index of the reel whose loop is playing, or -1 when none is.
     */
    private int currentReel;
    /**
     * Speed override for fast mode; -1 means fall back to defaultSpeed.
     */
    private int stopPosition;
    private Sound[] reels;
    private double[] reelDelays;
    private double[] spinDurations;
    /**
     * Parallel to symbols: entry i holds the index mapped to the sound at entry i. Both stay null
     * until the first addSymbolMapping.
     */
    private Vector symbolIndices;
    private Vector symbols;
    private SoundHandler animationQueue;

    public ReelStopController(SoundPlayer reelSet) {
        this.reelSet = reelSet;
        this.defaultSpeed = 100;
        this.pendingReel = -1;
        this.currentReel = -1;
        this.stopPosition = -1;
        this.reels = new Sound[0];
        this.reelDelays = new double[0];
        this.spinDurations = new double[0];
        this.symbolIndices = null;
        this.symbols = null;
        this.animationQueue = new SoundHandler(reelSet);
    }

    /**
     * With a null runnable this still plays a queued sound, and does nothing when none is queued.
     */
    private void runWhenReady(int id, Runnable runnable) {
        if (this.animationQueue.hasSound(id)) {
            this.animationQueue.playSound(id, runnable);
        } else if (runnable != null) {
            runnable.run();
        }

    }

    /**
     * This speed rule is shared with spinReel. Quick stop gives 0; fast mode gives stopPosition
     * when it is 0 or more and defaultSpeed otherwise; normal play gives 100. Only the reel that
     * is currently looping is adjusted.
     */
    private void applyReelSpeed() {
        if (this.reels != null && this.currentReel != -1) {
            if (this.quickStop) {
                this.reelSet.setVolume(this.reels[this.currentReel], 0);
            } else if (this.fastMode) {
                if (this.stopPosition >= 0) {
                    this.reelSet.setVolume(this.reels[this.currentReel], this.stopPosition);
                } else {
                    this.reelSet.setVolume(this.reels[this.currentReel], this.defaultSpeed);
                }
            } else {
                this.reelSet.setVolume(this.reels[this.currentReel], 100);
            }

        }
    }

    /**
     * Searches in insertion order, so when a sound is mapped twice the first mapping wins. Returns
     * -1 when no mapping matches or none exist.
     */
    public final int findSymbolIndex(Sound sound) {
        if (this.hasSymbolMappings()) {
            for(int i = 0; i < this.symbols.size(); ++i) {
                if (sound.equals((Sound)this.symbols.get(i))) {
                    return (Integer)this.symbolIndices.get(i);
                }
            }
        }

        return -1;
    }

    public final void setDefaultSpeed(int speed) {
        this.defaultSpeed = speed;
    }

    public final void setReelData(int index, Sound sound, double delay, double duration) {
        int i;
        // The arrays grow to exactly index plus one and keep their old entries. Example: length 2
        // and index 4 give length 5, with slots 2 and 3 left null and 0.0, which spinReel treats
        // as no reel.
        if (this.reels.length <= index) {
            Sound[] newReels = new Sound[index + 1];
            double[] newDelays = new double[index + 1];
            double[] newDurations = new double[index + 1];

            for(i = 0; i < this.reels.length; ++i) {
                newReels[i] = this.reels[i];
                newDelays[i] = this.reelDelays[i];
                newDurations[i] = this.spinDurations[i];
            }

            this.reels = newReels;
            this.reelDelays = newDelays;
            this.spinDurations = newDurations;
        }

        this.reels[index] = sound;
        this.reelDelays[index] = delay;
        this.spinDurations[index] = duration;
    }

    public final void addSymbolMapping(Sound sound, int symbolIndex) {
        if (this.symbols == null) {
            this.symbols = new Vector();
        }

        if (this.symbolIndices == null) {
            this.symbolIndices = new Vector();
        }

        this.symbolIndices.add(new Integer(symbolIndex));
        this.symbols.add(sound);
    }

    public final void runWhenStopped(Runnable runnable) {
        this.runWhenReady(stopLayer, runnable);
    }

    public final void setFastMode(boolean fast) {
        this.fastMode = fast;
        this.applyReelSpeed();
    }

    public final void setFastModeSpeed(boolean fast, int speed) {
        this.fastMode = fast;
        if (speed >= 0) {
            this.stopPosition = speed;
        } else {
            this.stopPosition = -1;
        }

        this.applyReelSpeed();
    }

    public final boolean hasSymbolMappings() {
        return this.symbols != null && this.symbols.size() > 0;
    }

    public final int getTotalWin() {
        return this.totalWin;
    }

    public final void setPendingReel(int reel) {
        this.pendingReel = reel;
    }

    public final void addStopSymbol(Sound sound) {
        this.animationQueue.addSound(stopLayer, sound);
    }

    public final void runWhenLine(Runnable runnable) {
        this.runWhenReady(lineLayer, runnable);
    }

    public final void applyPendingReel(boolean fast) {
        int noReel = -1;
        if (this.pendingReel > noReel) {
            // Example: pendingReel 3 with fast true sets stopPosition to 3. With fast false, fast
            // mode turns off and stopPosition resets to -1.
            this.setFastModeSpeed(fast, fast ? this.pendingReel : noReel);
        }

    }

    public final void startSpin() {
        this.spinReel(0);
    }

    public final void setTotalWin(int total) {
        this.totalWin = total;
    }

    public final void addLineSymbol(Sound sound) {
        this.animationQueue.addSound(lineLayer, sound);
    }

    public final void runWhenBonus(Runnable runnable) {
        this.runWhenReady(bonusLayer, runnable);
    }

    public final void setQuickStop(boolean quick) {
        this.quickStop = quick;
        this.applyReelSpeed();
    }

    public final void stopCurrentReel() {
        if (this.reels != null && this.currentReel != -1) {
            this.reelSet.playOnce(this.reels[this.currentReel]);
            this.currentReel = -1;
        }

    }

    public final void spinReel(int reel) {
        // Asking for the reel that is already looping leaves it untouched. Any other request,
        // including -1, first stops the current loop.
        if (reel == -1 || this.currentReel != reel) {
            this.stopCurrentReel();
        }

        if (reel != this.currentReel) {
            // Negative, out-of-range or unset reels leave nothing looping.
            if (reel >= 0 && this.reels != null && reel < this.reels.length && this.reels[reel] != null) {
                this.currentReel = reel;
                int speed = 100;
                if (this.quickStop) {
                    speed = 0;
                } else if (this.fastMode) {
                    speed = this.stopPosition >= 0 ? this.stopPosition : this.defaultSpeed;
                }

                this.reelSet.playLoopRange(this.reels[reel], 0.0D, this.spinDurations[reel], this.reelDelays[reel], speed, 0.0D);
            } else {
                this.currentReel = -1;
            }
        }

    }

    public final void addBonusSymbol(Sound sound) {
        this.animationQueue.addSound(bonusLayer, sound);
    }

    public final void runWhenHighlighted(Runnable runnable) {
        // Falls back to the bonus layer, which in turn runs the callback at once when that layer
        // is empty too.
        if (this.animationQueue.hasSound(highlightLayer)) {
            this.animationQueue.playSound(highlightLayer, runnable);
        } else {
            this.runWhenBonus(runnable);
        }

    }

    public final void addHighlightSymbol(Sound sound) {
        this.animationQueue.addSound(highlightLayer, sound);
    }

    public final boolean isReelSpinning() {
        // Reports false during quick stop even while a reel index is still set.
        return this.currentReel != -1 && !this.quickStop;
    }

    public final boolean isStopQueued() {
        return this.animationQueue.hasSound(stopLayer);
    }

    public final boolean isLineQueued() {
        return this.animationQueue.hasSound(lineLayer);
    }

    public final boolean isBonusOrHighlightQueued() {
        return this.animationQueue.hasSound(bonusLayer) || this.animationQueue.hasSound(highlightLayer);
    }

    public final void awaitStop() {
        this.runWhenStopped((Runnable)null);
    }

    public final void clearStopQueue() {
        this.animationQueue.stopSound(stopLayer);
    }

    public final void awaitLine() {
        this.runWhenLine((Runnable)null);
    }

    public final void clearLineQueue() {
        this.animationQueue.stopSound(lineLayer);
    }

    public final void clearBonusQueue() {
        this.animationQueue.stopSound(bonusLayer);
    }

    public final void clearHighlightQueue() {
        this.animationQueue.stopSound(highlightLayer);
    }

    public final void clearBonusAndHighlight() {
        this.clearBonusQueue();
        this.clearHighlightQueue();
    }
}
