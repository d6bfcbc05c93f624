/*
 * Plays the moon transformations one win at a time as a self-chaining Runnable: each run plays one
 * transform video over the first child of the first moon layer and adds itself as that video's
 * last end action, so the next step starts when the video ends. The wins are the 'X'-filtered win
 * array taken once in the constructor, and index walks through them. When all entries are used a
 * StateDoneRunner for the controlling GuiState is scheduled once. Calling setFinished(true)
 * beforehand suppresses the credit updates, the video start sound and that completion event.
 */
package com.rennonex.slot.client.mayanmoons.guistates;

import com.rennonex.e.a.actions.DrawTask;
import com.rennonex.e.a.actions.FinishGuiTask;
import com.rennonex.e.a.actions.ShowGuiTask;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.TimelineNode;
import com.rennonex.ui.widget.VectorGroup;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.mayanmoons.MayanMoonsSlotLogic;
import com.rennonex.slot.client.mayanmoons.gui.MayanMoonsFeatureScreen;

/**
 * MoonTransformSequence
 *
 * Timed sequence of bonus symbol transformation effects
 */
class MoonTransformSequence implements Runnable {

    /**
     * Set by setFinished or when the entries run out; once true, no credits, start sound or done
     * event follow.
     */
    boolean finished;
    final GuiState screen;
    MayanMoonsFeatureScreen feature;
    TimelineNode currentEffect;
    /**
     * Wins with 'X' symbols filtered out; one step per entry.
     */
    ReelPattern[] reels;
    int index;


    /**
     * Constructor
     *
     * @param screen GuiState that controls the transformation animation
     * @param feature MayanMoonsFeatureScreen the game view
     */
    public MoonTransformSequence(GuiState screen, MayanMoonsFeatureScreen feature) {
        this.screen = screen;
        this.feature = feature;
        this.index = 0;
        this.finished = false;
        MayanMoonsSlotLogic slot = ((MayanMoonsSlotLogic)feature.getGameState());
        this.reels = slot.filterXSymbols(slot.getWinArray());
    }


    void setFinished(boolean finished) {
        this.finished = finished;
    }


    /**
     * Set the hidden state of single bonus symbol images in the line container.
     *
     * @param hidden boolean the hidden state
     */
    void setBonusSymbolsHidden(boolean hidden) {
        AbstractLineContainer line = (AbstractLineContainer) feature
                .getComponents().findById(GameView.componentIdWinLabel);
        if (line != null && line.isAttached() && !line.isHidden()) {
            for (int j = 0; j < line.getChildCount(); j++) {
                if (line.getChild(j) instanceof Container) {
                    Container symbol = (Container) line.getChild(j);
                    // A container whose single child is a VectorGroup has that vector toggled when
                    // its state differs; otherwise a container with at most one child is toggled
                    // itself when its state differs, and containers with more children are left
                    // alone.
                    boolean isVector = (symbol.getChildCount() == 1) &&
                            (symbol.getChild(0) instanceof VectorGroup);
                    boolean isSingle = (symbol.getChildCount() <= 1);
                    if(isVector && symbol.getChild(0).isHidden() != hidden) {
                        symbol.getChild(0).setHidden(hidden);
                    } else if(isSingle && symbol.isHidden() != hidden) {
                        symbol.setHidden(hidden);
                    }
                }
            }
        }
    }


    @Override
    public void run() {
        // Proceeds on the first call or while the previous effect is still attached, destroying
        // that effect first; if the previous effect is detached, nothing happens and index does
        // not advance.
        if(currentEffect == null || currentEffect.isAttached()) {
            Widget.destroy(currentEffect);
            if (index < reels.length) {
                if(!finished) {
                    // The bet display rises by this win's cash over 2800 + 1250 = 4050 ms, the
                    // same as the flying label's delay plus slide time.
                    double credits = feature.getButtonPanel().getCreditValue() + reels[index].cash;
                    int duration = feature.getMoveDuration() + feature.getShortDuration();
                    feature.getButtonPanel().setBetValue(credits, false, duration);
                }
                Container layer = feature.getFirstMoonLayer();
                // The layer's first child is the cell for this entry; with an empty layer no
                // effect is created for it.
                if (layer.getChildCount() != 0) {
                    feature.playFeatureBonusSound(50);
                    Widget child = layer.getChild(0);
                    // set a hidden final bonus symbol
                    ImageTile image = new ImageTile(feature.getFirstGambleLayer(),
                            child.getX(), child.getY(),
                            feature.getLayout().offset, feature.getLayout().offset,
                            feature.getSettings().getResourceManager().getLoadedImage(
                                    "symbols/sun_moon_combination.jpg"),
                            0, 0, true);
                    // Hidden until the video's end action shows it.
                    image.setHidden(true);
                    // transformation effect
                    currentEffect = new TimelineNode(feature.getFirstGambleLayer(),
                            child.getX(), child.getY(),
                            child.getWidth(), child.getHeight(),
                            feature.getSettings().getResourceManager().getVideo(
                                    "video/moon_transform_31c4da3413cd833e.flv"),
                            1, 0);
                    currentEffect.addStartAction(new FinishGuiTask(child));
                    if(!finished) {
                        currentEffect.addStartAction(new DrawTask(feature.getSettings().getSoundPlayer(),
                                feature.getSettings().getResourceManager().getSound("audio/feature_bonus.mp3")));
                    }
                    // Set the moon animation
                    Container box = new Container(feature.getSecondGambleLayer(), child.getX(),
                            child.getY(), child.getWidth(), child.getHeight());
                    // The label is built now, one cell height above its box; when run as a start
                    // action it schedules itself 2800 ms later and then slides down into the box
                    // over 1250 ms.
                    currentEffect.addStartAction(new MoonFlyAnimation(box, feature.getDisplay(),
                            feature.getTextProvider(),
                            reels[index].cash,
                            feature.createMoonPaths(),
                            feature.getMoonRedColor(),
                            feature.getMoonYellowColor(),
                            feature.getMoonDarkColor(),
                            feature.getMoveDuration(),
                            feature.getShortDuration(),
                            feature.getGameState().getCoinCount()));
                    currentEffect.addEndAction(new ShowGuiTask(image, false));
                    // Added last, so the next step runs after the finished image has been shown.
                    currentEffect.addEndAction(this);
                    currentEffect.play();
                }
            } else {
                // The guard lets the done event be scheduled at most once, even if run is called
                // again after the entries are used up.
                if(!finished) {
                    finished = true;
                    feature.getDisplay().scheduleNow(new StateDoneRunner(screen));
                }
            }
            // Also advances on the exhausted branch.
            index++;
        }
    }
}
