package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.core2.IntParser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds {@link com.rennonex.slot.client.gui.components.ConsolePanel} components.
 */
public final class InfoPanelBuilder extends BaseLayout
{

    /**
     * The symbol set builders, keyed by their index.
     */
    private Hashtable symbolStates;

    /**
     * Raw text, including the #0 placeholder.
     */
    private String text;

    /**
     * The offsets for the footer item.
     */
    private double offsetX, offsetY;

    /**
     * The footer item.
     */
    private String footer;

    /**
     * The headline item.
     */
    private String headline;

    /**
     * The subheadline item.
     */
    private String subheadline;
    
    private String bonusText;

    /**
     * Colors passed to the panel as fallback items.
     */
    private ColorValue iconLeft, iconRight, iconCenter;
    private String leftText, rightText, infoText, hintText, noteText;

    /**
     * Further colors passed to the panel.
     */
    private ColorValue iconExtra, iconBottom;

    /**
     * Passed to the panel as split flag.
     */
    private boolean centered;

    /**
     * Passed to the panel as skip flag.
     */
    private boolean showBorder;

    /**
     * Whether the panel is locked.
     */
    private boolean dimmed;

    /**
     * Passed to the panel as enabled flag.
     */
    private boolean framed;

    /**
     * The win value to be set, or -1.
     */
    private int maxItems;

    /**
     * The bet index to be set, or -1.
     */
    private int rowLimit;

    /**
     * @return The layout builder.
     */
    public static InfoPanelBuilder create()
    {
        return new InfoPanelBuilder();
    }

    /**
     * To inherit from.
     */
    protected InfoPanelBuilder() {
        // maxItems and rowLimit start at -1, so createElement skips setWinValue and setBetIndex
        // until they are set.
        this.symbolStates = new Hashtable();
        this.text = "";
        this.offsetX = 0.0;
        this.offsetY = 0.0;
        this.framed = false;
        this.dimmed = false;
        this.maxItems = -1;
        this.rowLimit = -1;
    }

    /**
     * Fills the parent from the position when a size is -1. Children are created inside the panel
     * before any sound, flag or color is set.
     */
    @Override
    public Widget createElement(Container parent, PlaybackContext ctx)
    {
        String src = ctx.expand(this.text);
        String head = "";
        String tail = " " + src;
        // Only the first #0 splits the text, and its two characters are dropped. For example, "Won
        // #0 coins" gives head "Won " and tail " coins". Without #0 the head is empty and the tail
        // is the whole text with one leading space, e.g. "Ready" gives " Ready".
        int pos = src.indexOf("#0");
        if (pos != -1) {
            head = src.substring(0, pos);
            tail = src.substring(pos + 2, src.length());
        }
        int actualwidth = this.overrideWidth;
        int actualheight = this.overrideHeight;
        // Each axis is checked on its own. For example, parent width 800 and posX 120 give a width
        // of 680.
        if (this.overrideWidth == -1) {
            actualwidth = parent.getWidth() - this.posX;
        }
        if (this.overrideHeight == -1) {
            actualheight = parent.getHeight() - this.posY;
        }
        // Keys are the decimal strings written by putSymbol, so parsing a key gives back the index
        // its set is built with. A fresh table is filled on every call.
        Hashtable states = new Hashtable();
        Enumeration enumKeys = this.symbolStates.keys();
        while (enumKeys.hasMoreElements()) {
            String key = (String) enumKeys.nextElement();
            states.put(key, ((SymbolSetBuilder) this.symbolStates.get(key)).build(IntParser.parseInt(key)));
        }
        ConsolePanel panel = new ConsolePanel(parent, this.posX, this.posY, actualwidth, actualheight,
                                              states, ctx);
        for (int i = 0; i < this.children.size(); i++) {
            ((Descriptor2) this.children.elementAt(i)).createElement(panel, ctx);
        }
        if (this.headline != null) {
            Sound sound = ctx.getResourceManager().getSound(this.headline);
            panel.setSoundSingle(sound, ctx.getSoundPlayer());
        }
        if (this.subheadline != null) {
            Sound sound = ctx.getResourceManager().getSound(this.subheadline);
            panel.setSoundSecondary(sound, ctx.getSoundPlayer());
        }
        if (this.footer != null) {
            Sound sound = ctx.getResourceManager().getSound(this.footer);
            panel.setSoundWithVolumes(sound, this.offsetX, this.offsetY, ctx.getSoundPlayer());
        }
        if (this.bonusText != null) {
            Sound sound = ctx.getResourceManager().getSound(this.bonusText);
            panel.setEndSound(sound, ctx.getSoundPlayer());
        }
        // The pair is set only when both texts exist. With only one of them nothing is set here,
        // although load still loads it.
        if (this.leftText != null && this.rightText != null) {
            Sound sound1 = ctx.getResourceManager().getSound(this.leftText);
            Sound sound2 = ctx.getResourceManager().getSound(this.rightText);
            panel.setSoundPair(sound1, sound2, ctx.getSoundPlayer());
        }
        if (this.infoText != null) {
            Sound sound = ctx.getResourceManager().getSound(this.infoText);
            panel.setSoundTertiary(sound, ctx.getSoundPlayer());
        }
        if (this.hintText != null) {
            Sound sound = ctx.getResourceManager().getSound(this.hintText);
            panel.setSoundQuaternary(sound, ctx.getSoundPlayer());
        }
        if (this.noteText != null) {
            Sound sound = ctx.getResourceManager().getSound(this.noteText);
            panel.setSoundQuinary(sound, ctx.getSoundPlayer());
        }
        // Colors whose setter was never called are passed as null.
        panel.setFallbackItems(this.iconLeft, this.iconRight, this.iconCenter);
        panel.setTexts(head, tail);
        // Builder names map onto different panel names: framed to enabled, showBorder to skip,
        // dimmed to locked, centered to split, iconExtra to the BB item and iconBottom to the zero
        // item.
        panel.setRenderFlag(this.framed);
        panel.setSkipFlag(this.showBorder);
        panel.setWinBarItem(this.iconExtra);
        panel.setWinItem(this.iconBottom);
        panel.setLocked(this.dimmed);
        panel.setSplitFlag(this.centered);
        panel.setTag(this.angle);
        // -1 means unset. Any other value, including 0, is passed on.
        if (this.maxItems != -1) {
            panel.setWinValue(this.maxItems);
        }
        if (this.rowLimit != -1) {
            panel.setCreditsDecimals(this.rowLimit);
        }
        // Setup completes before the covercredit check, so the mute state is applied to a finished
        // panel.
        panel.initializeLayout();

        // Only the exact string "1" mutes. Any other value, or a missing property, leaves the
        // panel as it is.
        if ("1".equals(ctx.getProperty("covercredit"))) {
            panel.setMuteState(true, false);
        }
        return panel;
    }

    /**
     * @param index
     *            The symbol index to set.
     * @param ld
     *            The symbol layout builder.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder putSymbol(int index, SymbolSetBuilder ld)
    {
        // The index is stored as its decimal string. Putting the same index again replaces the
        // earlier builder.
        this.symbolStates.put("" + index, ld);
        return this;
    }

    /**
     * @param color
     *            The first fallback color.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setIconLeft(ColorDescriptor color)
    {
        this.iconLeft = color.getColor();
        return this;
    }

    /**
     * @param v
     *            The template string.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setText(String v)
    {
        this.text = v;
        return this;
    }

    /**
     * @param value
     *            The footer sound.
     * @param x
     *            The first offset.
     * @param y
     *            The second offset.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setFooter(String value, double x, double y)
    {
        this.footer = value;
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }

    /**
     * Loads the panel builder with the given preloader context.
     * 
     * @param ctx
     *            The preloader context.
     */
    @Override
    public void load(PlaybackContext ctx)
    {
        // Only children and sounds are loaded here. Symbol sets, colors and the text are not
        // touched.
        for (int i = 0; i < this.children.size(); i++) {
            ((Descriptor2) this.children.elementAt(i)).load(ctx);
        }
        if (this.headline != null) {
            ctx.getResourceManager().getSound(this.headline);
        }
        if (this.subheadline != null) {
            ctx.getResourceManager().getSound(this.subheadline);
        }
        if (this.footer != null) {
            ctx.getResourceManager().getSound(this.footer);
        }
        if (this.bonusText != null) {
            ctx.getResourceManager().getSound(this.bonusText);
        }
        if (this.leftText != null) {
            ctx.getResourceManager().getSound(this.leftText);
        }
        if (this.rightText != null) {
            ctx.getResourceManager().getSound(this.rightText);
        }
        if (this.infoText != null) {
            ctx.getResourceManager().getSound(this.infoText);
        }
        if (this.hintText != null) {
            ctx.getResourceManager().getSound(this.hintText);
        }
        if (this.noteText != null) {
            ctx.getResourceManager().getSound(this.noteText);
        }
    }

    /**
     * @param index
     *            The index of the item.
     * @param antecedent
     *            The transformation description.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder applyModifier(int index, Applicable antecedent)
    {
        return (InfoPanelBuilder) this.applyModifierById(index, antecedent);
    }

    /**
     * @param index
     *            The item to set.
     * @param builder
     *            The new view.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder putStateView(int index, Descriptor2 builder)
    {
        return (InfoPanelBuilder) this.replaceChild(index, builder);
    }

    /**
     * @param index
     *            The item index to add symbols to.
     * @param ld
     *            The symbol layout builder.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder mergeSymbol(int index, SymbolSetBuilder ld)
    {
        // index must have been set with putSymbol first. Otherwise symBuilder is null and the
        // first value added throws a NullPointerException; when all four sets of ld are empty,
        // nothing happens. Entries must be Integer objects.
        SymbolSetBuilder symBuilder = (SymbolSetBuilder) this.symbolStates.get("" + index);
        Vector note = ld.getFirstSet();
        // The sets are merged in the order first, third, second, fourth.
        for (int i = 0; i < note.size(); i++) {
            symBuilder.addFirst(((Integer) note.get(i)).intValue());
        }
        note = ld.getThirdSet();
        for (int i = 0; i < note.size(); i++) {
            symBuilder.addThird(((Integer) note.get(i)).intValue());
        }
        note = ld.getSecondSet();
        for (int i = 0; i < note.size(); i++) {
            symBuilder.addSecond(((Integer) note.get(i)).intValue());
        }
        note = ld.getFourthSet();
        for (int i = 0; i < note.size(); i++) {
            symBuilder.hide(((Integer) note.get(i)).intValue());
        }
        return this;
    }

    /**
     * @param color
     *            The second fallback color.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setIconRight(ColorDescriptor color)
    {
        this.iconRight = color.getColor();
        return this;
    }

    /**
     * @param defkid
     *            The descriptor to add.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder addChild(Descriptor2 defkid)
    {
        this.children.addElement(defkid);
        return this;
    }

    /**
     * Removes the descriptor with this id, also from nested layouts.
     */
    public InfoPanelBuilder removeComponent(int id)
    {
        return (InfoPanelBuilder) this.removeChild(id);
    }

    /**
     * Same as addChild; the thin client consoles add their parts under this name.
     */
    public InfoPanelBuilder addChild9(Descriptor2 defkid)
    {
        return addChild(defkid);
    }

    /**
     * @param value
     *            The headline item.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setHeadline(String value)
    {
        this.headline = value;
        return this;
    }

    /**
     * @param id
     *            The id of the panel, which createElement sets as its tag.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setId(int id)
    {
        this.angle = id;
        return this;
    }

    /**
     * @param color
     *            The third fallback color.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setIconCenter(ColorDescriptor color)
    {
        this.iconCenter = color.getColor();
        return this;
    }

    /**
     * @param playMode
     *            The subheadline item.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setSubheadline(String playMode)
    {
        this.subheadline = playMode;
        return this;
    }

    /**
     * @param v
     *            The enable flag.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setFramed(boolean v)
    {
        this.framed = v;
        return this;
    }

    /**
     * @param v
     *            The win value to set.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setMaxItems(int v)
    {
        // Stored as maxItems, which createElement passes to setWinValue.
        this.maxItems = v;
        return this;
    }

    /**
     * @param px
     *            The X position.
     * @param py
     *            The Y position.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setOrigin(int px, int py)
    {
        this.posX = px;
        this.posY = py;
        return this;
    }

    /**
     * @param color
     *            The color for the zero item.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setIconBottom(ColorDescriptor color)
    {
        this.iconBottom = color.getColor();
        return this;
    }

    /**
     * @param s
     *            The bonus text item.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setBonusText(String s)
    {
        this.bonusText = s;
        return this;
    }

    /**
     * @param v
     *            The new flag.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setShowBorder(boolean v)
    {
        this.showBorder = v;
        return this;
    }

    /**
     * Removes all previously set descendants.
     * 
     * @return Return value for chaining.
     */
    public InfoPanelBuilder reset()
    {
        this.clearChildren();
        return this;
    }

    /**
     * @param v
     *            The bet index to set.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setColumns(int v)
    {
        // Stored as rowLimit, which createElement passes to setBetIndex. -1 leaves the bet index
        // unset.
        this.rowLimit = v;
        return this;
    }

    /**
     * @param w The width, or -1 to fill the parent.
     * @param h The height, or -1 to fill the parent.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setRange(int w, int h)
    {
        this.overrideWidth = w;
        this.overrideHeight = h;
        return this;
    }

    /**
     * @param value
     *            The text to set.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setInfoText(String value)
    {
        this.infoText = value;
        return this;
    }

    /**
     * @param v
     *            The split flag.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setCentered(boolean v)
    {
        this.centered = v;
        return this;
    }

    /**
     * Removes the child with the given index.
     * 
     * @param id
     *            The index of the child.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setPadding(int id)
    {
        return (InfoPanelBuilder) this.removeChild(id);
    }

    /**
     * @param s The left text item.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setLeftText(String s)
    {
        this.leftText = s;
        return this;
    }

    /**
     * @param s The right text item.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setRightText(String s)
    {
        this.rightText = s;
        return this;
    }

    /**
     * Sets the note text.
     * 
     * @param s
     *            The note text item.
     * @return Return value for chaining.
     */
    public InfoPanelBuilder setNoteText(String s)
    {
        this.noteText = s;
        return this;
    }

}
