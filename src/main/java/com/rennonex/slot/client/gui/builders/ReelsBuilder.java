package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.components.reels.SpinReel;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.core2.IntParser;
import com.rennonex.core.log.Check;

import java.util.Vector;

/**
 * Builds components of type {@link com.rennonex.slot.client.gui.components.reels.MeterComponent}.
 */

public class ReelsBuilder extends Descriptor2 {

    /**
     * @return An instance of the builder.
     */
    public static ReelsBuilder create() {
        // Each call returns a new builder, so builders never share reels, symbols or overlays.
        return new ReelsBuilder();
    }

    /**
     * To inherit from.
     */
    protected ReelsBuilder() {}

    /**
     * The names of the symbols this component can display.
     */
    private Vector symbols = new Vector();

    /**
     * The reels that are displayed and controlled by this component.
     */
    private Vector reels = new Vector();

    /**
     * The stop delay.
     */
    private int stopDelay;

    /**
     * The reel run duration.
     */
    private int runDuration;

    /**
     * The reel gap.
     */
    private int reelGap;

    /**
     * Flag to determine whether to cast a shadow or not.
     */
    private boolean shadowed;

    /**
     * Determines whether the reels should be drawn or not.
     */
    private boolean visible = true;

    /**
     * The overlays to be shown on the reels.
     */
    private Vector overlays = new Vector();

    /**
     * The title to be used for the reel meter.
     */
    private String title;

    /**
     * The subtitle to be used for the reel meter.
     */
    private String subtitle;

    /**
     * Coordinate triples, one per added call of {@link #addCoordinates(double, double, double)}.
     */
    private Vector coordinates;

    /**
     * The three size values of the title.
     */
    private double[] titleSize;

    /**
     * The speed at which the reels are spinning.
     */
    private int spinSpeed;

    /**
     * The layout of the reels canvas. Needs to be set.
     */
    private GridBuilder layout;

    /**
     * Display in compact mode.
     */
    private boolean compact = false;

    /**
     * Left and right overlays; if neither is set, the options are applied instead.
     */
    private PanelBuilder leftOverlay, rightOverlay;

    /**
     * Applies the given set of options to the reels object.
     * 
     * @param meter
     *            The reels component.
     * @param ctx
     *            The playback context.
     */
    private void applyOptions(MeterComponent meter, PlaybackContext ctx)
    {
        // Runs only when neither side overlay is set, and only after completeSetup. Fields left at
        // their defaults are still passed on: visible true, compact false, spin speed 0.
        meter.setStartSequential(this.visible);
        meter.setStartRandom(this.compact);

        meter.setStartVolume(this.spinSpeed);

        // The list is created in the field initializer and clearSymbols only empties it. An empty
        // list therefore still passes a zero-length array to the meter.
        if (this.symbols != null) {
            // Sounds are looked up in insertion order, so entry i of the array matches the i-th
            // addSymbol call.
            Sound[] syms = new Sound[this.symbols.size()];
            for (int i = 0; i < this.symbols.size(); i++) {
                String src = (String) this.symbols.elementAt(i);
                syms[i] = ctx.getResourceManager().getSound(src);
            }
            meter.setStartSounds(syms, ctx.getSoundPlayer());
        }

        if (this.title != null) {
            Sound soundTitle = ctx.getResourceManager().getSound(this.title);
            meter.setEndSound(soundTitle, ctx.getSoundPlayer());
        }

        // Each row of info is the three-element array stored by addCoordinates itself, not a copy.
        // For example, two calls give a 2x3 array. An empty list skips the call, so setCoordinates
        // never receives an empty array.
        if ((this.coordinates != null) && (this.coordinates.size() != 0)) {
            double info[][] = new double[this.coordinates.size()][];
            for (int i = 0; i < info.length; i++) {
                info[i] = (double[]) this.coordinates.get(i);
            }

            meter.setStartWeights(info);
        }

        // titleSize is only ever assigned as a three-element array, so the length test only fails
        // when it is null.
        if ((this.titleSize != null) && (this.titleSize.length == 3)) {
            meter.setEndWeights(this.titleSize);
        }
    }

    /**
     * setLayout must be called before building; the layout is built anew on each call. With
     * exactly one reel, that reel fills every column. Otherwise the number of reels must equal
     * area.count.
     */
    @Override
    public Widget createElement(Container parent, PlaybackContext ctx)
    {
        ReelGeometry area = this.layout.build();
        MeterComponent ret = createReelsComponent(parent, ctx.getTimer(), this.posX, this.posY, area);

        // The single reel at index 0 is reused for every column, with each call getting its column
        // index. For example, 5 columns give 5 createComponent calls on the same builder.
        if (this.reels.size() == 1) {
            // Use the same instance for all columns.
            SymbolHighlight spin = (SymbolHighlight) this.reels.get(0);
            for (int i = 0; i < area.count; i++) {
                spin.createComponent(ret, ctx, area, i);
            }
        } else { // One reel for each column.
            Check.check(area.count == this.reels.size(),
                    "Number of set reels is not matching the number of columns in the reels layout.");
            for (int i = 0; i < area.count; i++) {
                SymbolHighlight spin = (SymbolHighlight) this.reels.get(i);
                // Gaps left by the padding in setReel are null. They are reported and skipped, so
                // that column gets no reel.
                if (spin == null) {
                    Check.fail("The reel with index " + i + " isn't set.");
                    continue;
                }
                spin.createComponent(ret, ctx, area, i);
            }
        }

        // These are set before the property overrides below, so a non-zero property value wins.
        ret.setSpacing(this.stopDelay);
        ret.setStepSize(this.reelGap);
        ret.setPendingCount(this.runDuration);

        ret.setShuffled(this.shadowed);

        // Overrides apply only when the first child of the meter is a SpinReel. A parsed value of
        // 0 keeps the builder's value, so a property cannot force 0. reelstopdelay replaces the
        // reel delay taken from reelGap, not the stop delay.
        if (ret.getChildCount() > 0 && ret.getChild(0) instanceof SpinReel) {
            // reelstopdelay and reelrunduration can be set via property.
            int tmp = IntParser.parseInt(ctx.getProperty("reelstopdelay"));
            if (tmp != 0) {
                ret.setStepSize(tmp);
            }
            tmp = IntParser.parseInt(ctx.getProperty("reelrunduration"));
            if (tmp != 0) {
                ret.setPendingCount(tmp);
            }
        }

        if (this.subtitle != null) {
            Sound soundSubtitle = ctx.getResourceManager().getSound(this.subtitle);
            ret.setSound(soundSubtitle, ctx.getSoundPlayer());
        }

        if (this.overlays != null) {
            for (int i = 0; i < this.overlays.size(); i++) {
                ElementBuilder elem = (ElementBuilder) this.overlays.elementAt(i);
                ret.addSoundTrigger(elem.buildElement(ctx));
            }
        }

        // The general overlays above are added before setup completes. The side overlays and
        // options below are applied after it.
        ret.completeSetup();

        // Side overlays and applyOptions exclude each other. Setting either side overlay skips
        // symbols, title, coordinates, spin speed and the visible and compact flags.
        if (this.leftOverlay == null && this.rightOverlay == null) {
            applyOptions(ret, ctx);
        } else {
            if (this.leftOverlay != null) {
                // The left overlay goes through the same addOverlay as the general list, and is
                // added after all of them.
                ret.setStartCue(this.leftOverlay.buildElement(ctx));
            }
            if (this.rightOverlay != null) {
                ret.setEndCue(this.rightOverlay.buildElement(ctx));
            }
        }
        ret.setTag(this.angle);

        return ret;
    }

    /**
     * Adds one coordinate triple.
     * 
     * @param modifier The first value of the triple.
     * @param min The second value of the triple.
     * @param max The third value of the triple.
     * @return Return value for chaining.
     */
    public ReelsBuilder addCoordinates(double modifier, double min, double max)
    {
        // Created lazily, so coordinates stays null until the first call and applyOptions skips it
        // until then.
        if (this.coordinates == null) {
            this.coordinates = new Vector();
        }

        double[] coords = { modifier, min, max };
        this.coordinates.add(coords);

        return this;
    }

    /**
     * @param angle The z-order value.
     * @return Return value for chaining.
     */
    public ReelsBuilder setZOrder(int angle)
    {
        this.angle = angle;
        return this;
    }

    /**
     * @param x Position.
     * @param y Position.
     * @return Return value for chaining.
     */
    public ReelsBuilder setPosition(int x, int y)
    {
        this.posX = x;
        this.posY = y;
        return this;
    }

    /**
     * Sets the reel for the given column. A single reel at index 0 is used for all columns.
     * 
     * @param index
     *            The column index.
     * @param v
     *            The reel.
     * @return Return value for chaining.
     */
    public ReelsBuilder setReel(int index, SymbolHighlight v)
    {
        if (this.reels.size() <= index) {
            // setSize pads with nulls. For example, setReel(2, r) on an empty list gives [null,
            // null, r]. The gaps must be filled before load or createElement.
            this.reels.setSize(index + 1);
        }
        this.reels.set(index, v);
        return this;
    }

    /**
     * @param builder The layout of the reels.
     * @return Return value for chaining.
     */
    public ReelsBuilder setLayout(GridBuilder builder)
    {
        this.layout = builder;
        return this;
    }

    /**
     * @param overlay The overlay to add.
     * @return Return value for chaining.
     */
    public ReelsBuilder addOverlay(ElementBuilder overlay)
    {
        this.overlays.add(overlay);
        return this;
    }

    /**
     * Sets a title to be displayed in the background of the reel display.
     * 
     * @param t
     *            The title for the reel display.
     * @return Return value for chaining.
     */
    public ReelsBuilder setTitle(String t)
    {
        // Passing -1 keeps any size set by an earlier setTitleWithSize.
        return setTitleWithSize(t, -1, -1, -1);
    }

    /**
     * Sets a title to be displayed in the background of the reel display. The size is only used if no value is -1.
     * 
     * @param t
     *            The title for the reel display.
     * @param scalex
     *            The first size value.
     * @param scaley
     *            The second size value.
     * @param alpha
     *            The third size value.
     * @return Return value for chaining.
     */
    public ReelsBuilder setTitleWithSize(String t, double scalex, double scaley, double alpha)
    {
        this.title = t;
        // If any value is -1, the previous size is kept, not cleared.
        if ((scalex != -1) && (scaley != -1) && (alpha != -1)) {
            this.titleSize = new double[] { scalex, scaley, alpha };
        }
        return this;
    }

    /**
     * @param c Whether to display in compact mode.
     * @return Return value for chaining.
     */
    public ReelsBuilder setCompact(boolean c)
    {
        this.compact = c;
        return this;
    }

    /**
     * @param owner The reels' new owner.
     * @param timer The timer for animating the reels.
     * @param x The x start position.
     * @param y The y start position.
     * @param s The reel layout geometry.
     * @return The newly created reels.
     */
    protected MeterComponent createReelsComponent(Container owner, TimedTaskQueue timer, int x, int y, ReelGeometry s)
    {
        return new MeterComponent(owner, timer, x, y, s);
    }

    /**
     * Loads the reel builder with the given preloader context.
     * 
     * @param ctx
     *            The playback context.
     */
    @Override
    public void load(PlaybackContext ctx)
    {
        // Every slot up to the highest index ever set must hold a reel, including slots padded by
        // setReel.
        for (int i = 0; i < this.reels.size(); i++) {
            Check.check(this.reels.get(i) != null, "The reel with index " + i + " isn't set.");
            ((SymbolHighlight) this.reels.get(i)).load(ctx);
        }
        if (this.symbols != null) {
            for (int i = 0; i < this.symbols.size(); i++) {
                String src = (String) this.symbols.elementAt(i);
                ctx.getResourceManager().getSound(src);
            }
        }
        if (this.title != null) {
            ctx.getResourceManager().getSound(this.title);
        }
        if (this.subtitle != null) {
            ctx.getResourceManager().getSound(this.subtitle);
        }
        if (this.overlays != null) {
            for (int i = 0; i < this.overlays.size(); i++) {
                ElementBuilder elem = (ElementBuilder) this.overlays.elementAt(i);
                elem.load(ctx);
            }
        }
        if (this.leftOverlay != null) {
            this.leftOverlay.load(ctx);
        }
        if (this.rightOverlay != null) {
            this.rightOverlay.load(ctx);
        }
    }

    /**
     * Marks the reels to be drawn (the visible flag passed on in applyOptions).
     * 
     * @return Return value for chaining.
     */
    public ReelsBuilder activate()
    {
        this.visible = true;
        return this;
    }

    /**
     * Removes all overlays that have been added.
     * 
     * @return Return value for chaining.
     */
    public ReelsBuilder clearOverlays()
    {
        if (this.overlays != null) {
            this.overlays.clear();
        }
        return this;
    }

    /**
     * Sets the stop delay.
     * 
     * @param v
     *            The stop delay.
     * @return Return value for chaining.
     */
    public ReelsBuilder setStopDelay(int v)
    {
        this.stopDelay = v;
        return this;
    }

    /**
     * Adds one symbol to the set of symbols this reel can display.
     * 
     * @param slice
     *            The name of the symbol image.
     * @return Return value for chaining.
     */
    public ReelsBuilder addSymbol(String slice)
    {
        if (this.symbols == null) {
            this.symbols = new Vector();
        }
        this.symbols.add(slice);
        return this;
    }

    /**
     * Removes all added symbols.
     * 
     * @return Return value for chaining.
     */
    public ReelsBuilder clearSymbols()
    {
        if (this.symbols != null) {
            this.symbols.clear();
        }
        return this;
    }

    /**
     * Set the reel gap.
     * 
     * @param gap
     *            The reel gap.
     * @return Return value for chaining.
     */
    public ReelsBuilder setReelGap(int gap)
    {
        this.reelGap = gap;
        return this;
    }

    /**
     * Set the reel run duration.
     * 
     * @param duration
     *            The duration of the reels' spinning.
     * @return Return value for chaining.
     */
    public ReelsBuilder setRunDuration(int duration)
    {
        this.runDuration = duration;
        return this;
    }

    /**
     * @param index The reel to get.
     * @return The reel at the given index, or null if it isn't set.
     */
    public SymbolHighlight getReel(int index)
    {
        // Returns null for every index while slot 0 is unset, even when the requested slot holds a
        // reel. index must not be negative.
        if ((this.reels != null) && this.reels.size() > index && this.reels.elementAt(index) != null
                && this.reels.elementAt(0) instanceof SymbolHighlight) {
            return (SymbolHighlight) this.reels.elementAt(index);
        }
        return null;
    }

    /**
     * Set the speed at which the reels are spinning.
     * 
     * @param value
     *            The reel spin speed.
     * @return Return value for chaining.
     */
    public ReelsBuilder setSpinSpeed(int value)
    {
        this.spinSpeed = value;
        return this;
    }

}
