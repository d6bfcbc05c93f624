package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.ReelGeometry;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.TransformDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

/**
 * This builder can be used to create {@link com.rennonex.slot.client.gui.components.ReelGrid}-components.
 */

public final class StripBuilder extends Descriptor2 {

    /**
     * Returns the builder to be used to specify the content of a {@link com.rennonex.slot.client.gui.components.ReelGrid}.
     * 
     * @return An instance of the symbol grid builder.
     */
    public static StripBuilder create() {
        return new StripBuilder();
    }

    /**
     * To inherit from.
     */
    protected StripBuilder() {
        // Both sizes default to -1, so the size comes from the layout unless setRange is called.
        // colorIndex -1 is passed to setHighlight unchanged.
        super();
        this.overrideWidth = -1;
        this.overrideHeight = -1;
        this.colorIndex = -1;
    }

    /**
     * Determines whether the reel grid should animate or not.
     */
    private boolean stretch;

    /**
     * Passed to the grid as reversed flag.
     */
    private boolean shaded;

    /**
     * The transforms for the win effect and the idle effect.
     */
    private ColorTransform normalFill, activeFill;

    /**
     * The layout to be used for displaying the strip.
     */
    private GridBuilder layout;

    /**
     * The symbol images to be used.
     */
    private CharSpriteBuilder strip;

    /**
     * Passed to the grid as skip-cascade flag.
     */
    private boolean animated;

    /**
     * Passed to the grid as clear-on-win flag.
     */
    private boolean clipped;

    /**
     * Passed to the grid as locked symbols.
     */
    private String label;

    /**
     * The font of the grid.
     */
    private final FontDescriptor style = FontDescriptor.create().setFont(FontFace.ARIAL).setSize(130).setBold();

    /**
     * The number of columns to display at the same time.
     */
    private int columns;

    /**
     * The number of rows to display at the same time.
     */
    private int rows;

    /**
     * The symbol spacing and offsets.
     */
    private int spacing, offsetX, offsetY;

    /**
     * The highlight index, -1 by default.
     */
    private int colorIndex;

    /**
     * setLayout and setStrip must be called first. The layout is built anew on each call.
     */
    @Override
    public Widget createElement(Container parent, PlaybackContext ctx)
    {
        ReelGeometry area = this.layout.build();
        int w, h;
        // Only the width decides here. When it is -1, both sizes come from the layout and any
        // height given to setRange is ignored. Otherwise both overrides are used as they are, even
        // a height of -1.
        if (this.overrideWidth == -1) {
            // Width is the anchor of the last column plus area.offset. Height is the boundary of
            // the last step plus area.margin.
            w = area.getAnchor(area.count - 1) + area.offset;
            h = area.getBoundary(area.step - 1) + area.margin;
        } else {
            w = this.overrideWidth;
            h = this.overrideHeight;
        }

        // Sprites are built on every call, from resources that load loaded through the strip.
        ReelGrid ret = new ReelGrid(parent, this.posX, this.posY, w, h, this.strip.buildSprites(ctx.getResourceManager()),
                                    area, this.columns, this.rows);
        ret.setWinEffect(this.normalFill);
        ret.setAnimate(this.stretch);
        ret.setOverlay(this.style.toFont(ctx.getResourceManager()));
        ret.setTag(this.angle);
        ret.setIdleEffect(this.activeFill);
        ret.setHighlight(this.colorIndex);
        ret.setReversed(this.shaded);
        ret.setSkipCascade(this.animated);
        // spacing goes to setOffsetX, while offsetX and offsetY go to setOffset as a pair.
        ret.setOffsetX(this.spacing);
        ret.setOffset(this.offsetX, this.offsetY);
        ret.setClearOnWin(this.clipped);
        ret.setLockedSymbols(this.label);
        return ret;
    }

    /**
     * Sets the Z-ordering indicator value.
     * 
     * @param angle
     *            The new value.
     * @return Return value for chaining.
     */
    public StripBuilder setZOrder(int angle)
    {
        this.angle = angle;
        return this;
    }

    /**
     * Sets the position of the strip.
     * 
     * @param px
     *            The x position.
     * @param py
     *            The y position.
     * @return Return value for chaining.
     */
    public StripBuilder setPosition(int px, int py)
    {
        this.posX = px;
        this.posY = py;
        return this;
    }

    /**
     * Sets the transform for the idle effect.
     * 
     * @param color
     *            The transform, or null for none.
     * @return Return value for chaining.
     */
    public StripBuilder setActiveFill(TransformDescriptor color)
    {
        if (color == null) {
            this.activeFill = null;
        } else {
            this.activeFill = color.getTransform();
        }
        return this;
    }

    /**
     * Sets the transform for the win effect and whether the grid animates.
     * 
     * @param color
     *            The transform, or null for none.
     * @param enable
     *            The animate flag.
     * @return Return value for chaining.
     */
    public StripBuilder setStretchFill(TransformDescriptor color, boolean enable)
    {
        // The animate flag is set before delegating, so it changes even when color is null.
        this.stretch = enable;
        return this.setNormalFill(color);
    }

    /**
     * Specifies the layout of the grid.
     * 
     * @param v
     *            The layout of the grid.
     * @return Return value for chaining.
     */
    public StripBuilder setLayout(GridBuilder v)
    {
        this.layout = v;
        return this;
    }

    /**
     * @param builder
     *            The sprite builder to be used to create composite sprites from.
     * @return Return value for chaining.
     */
    public StripBuilder setStrip(CharSpriteBuilder builder)
    {
        this.strip = builder;
        return this;
    }

    /**
     * @param v
     *            The skip-cascade flag.
     * @return Return value for chaining.
     */
    public StripBuilder setAnimated(boolean v)
    {
        this.animated = v;
        return this;
    }

    /**
     * Loads the symbol strip builder with the given preloader context.
     * 
     * @param ctx
     *            The playback context to be used.
     */
    @Override
    public void load(PlaybackContext ctx)
    {
        // strip must be set before load, since it is used without a null check.
        this.strip.loadResources(ctx.getResourceManager());
    }

    /**
     * @param w
     *            The width, or -1 to take it from the layout.
     * @param h
     *            The height.
     * @return Return value for chaining.
     */
    public StripBuilder setRange(int w, int h)
    {
        this.overrideWidth = w;
        this.overrideHeight = h;
        return this;
    }

    /**
     * Sets the transform for the win effect.
     * 
     * @param color
     *            The transform, or null for none.
     * @return Return value for chaining.
     */
    public StripBuilder setNormalFill(TransformDescriptor color)
    {
        if (color == null) {
            this.normalFill = null;
        } else {
            this.normalFill = color.getTransform();
        }
        return this;
    }

    /**
     * Sets the size of the grid.
     * 
     * @param c
     *            The number of columns to display at the same time.
     * @param r
     *            The number of rows to display at the same time.
     * @return Return value for chaining.
     */
    public StripBuilder setGrid(int c, int r)
    {
        this.columns = c;
        this.rows = r;
        return this;
    }

}
