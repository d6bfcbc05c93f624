package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.components.supergame.SuperGameDefault;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.widget.ColorValue;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.Sound;
import com.rennonex.ui.widget.TextMeasurer;
import com.rennonex.ui.widget.Texture;
import com.rennonex.core.log.Check;

/**
 * @see com.rennonex.slot.client.gui.components.supergame.SuperGameDefault
 */
public final class SuperGameBuilder extends BaseLayout {

    /**
     * @return An instance of the builder.
     */
    public static SuperGameBuilder create() {
        return new SuperGameBuilder();
    }

    /**
     * To inherit from.
     */
    protected SuperGameBuilder() {
        // Both sizes default to -1, so the component fills the parent from its position unless
        // setRange is called.
        this.overrideWidth = -1;
        this.overrideHeight = -1;
    }

    /**
     * The rectangles of the 16 slots, six values each.
     */
    private int[][] slotRects;

    /**
     * The insets for drawing the cells on the background.
     */
    private int insetLeft, insetTop, insetRight, insetBottom;

    /**
     * The third color.
     */
    private ColorValue stateC;

    /**
     * The first color.
     */
    private ColorValue stateA;

    /**
     * The second color.
     */
    private ColorValue stateB;

    /**
     * The fifth color.
     */
    private ColorValue stateE;

    /**
     * The fourth color.
     */
    private ColorValue stateD;

    /**
     * Images for this game type.
     */
    private String imageLeft, imageRight, cells, images, frameTitle, glassState, textareaScroll, wheelImage, winImage,
                   imageSuperGameLose;

    /**
     * Font descriptions.
     */
    private FontDescriptor titleStyle, descriptionStyle, buttonStyle;

    /**
     * Builds the wheel component.
     * 
     * @param parent The parent container.
     * @param ctx The playback context.
     * @return The newly created component.
     */
    @Override
    public Widget createElement(Container parent, PlaybackContext ctx) {

        // The slot table is rebuilt as a new array on every build. Each component gets its own
        // array, and anything stored in slotRects before is replaced.
        this.initSlotRects();

        int actualwidth = this.overrideWidth;
        int actualheight = this.overrideHeight;
        // Each axis is checked on its own. For example, parent width 1024 and posX 24 give a width
        // of 1000.
        if (this.overrideWidth == -1) {
            actualwidth = parent.getWidth() - this.posX;
        }
        if (this.overrideHeight == -1) {
            actualheight = parent.getHeight() - this.posY;
        }

        // Each optional resource stays null when its name is unset and is passed to the component
        // as null. Only the wheel and lose textures are checked below.
        Texture tWheelImage = null;
        if (this.wheelImage != null) {
            tWheelImage = ctx.getResourceManager().getLoadedImage(this.wheelImage);
        }

        Texture tWinImage = null;
        if (this.winImage != null) {
            tWinImage = ctx.getResourceManager().getLoadedImage(this.winImage);
        }

        Texture tLoseImage = null;
        if (this.imageSuperGameLose != null) {
            tLoseImage = ctx.getResourceManager().getLoadedImage(this.imageSuperGameLose);
        }

        // These seven names are fetched as sounds, matching loadSound in load. The local names
        // differ from the fields: textareaScroll becomes tButtonFrame, glassState becomes
        // tScrollbarFrame, cells becomes tButtonIdle and images becomes tButtonHmin.
        Sound tImageLeft = null;
        if (this.imageLeft != null) {
            tImageLeft = ctx.getResourceManager().getSound(this.imageLeft);
        }
        Sound tImageRight = null;
        if (this.imageRight != null) {
            tImageRight = ctx.getResourceManager().getSound(this.imageRight);
        }
        Sound tFrameTitle = null;
        if (this.frameTitle != null) {
            tFrameTitle = ctx.getResourceManager().getSound(this.frameTitle);
        }
        Sound tButtonFrame = null;
        if (this.textareaScroll != null) {
            tButtonFrame = ctx.getResourceManager().getSound(this.textareaScroll);
        }
        Sound tScrollbarFrame = null;
        if (this.glassState != null) {
            tScrollbarFrame = ctx.getResourceManager().getSound(this.glassState);
        }
        Sound tButtonIdle = null;
        if (this.cells != null) {
            tButtonIdle = ctx.getResourceManager().getSound(this.cells);
        }
        Sound tButtonHmin = null;
        if (this.images != null) {
            tButtonHmin = ctx.getResourceManager().getSound(this.images);
        }
        // Fonts are built from the descriptors here, after load has applied them to the resource
        // manager.
        TextMeasurer tTitleStyle = null;
        if (this.titleStyle != null) {
            tTitleStyle = this.titleStyle.toFont(ctx.getResourceManager());
        }
        TextMeasurer tTopHeight = null;
        if (this.descriptionStyle != null) {
            tTopHeight = this.descriptionStyle.toFont(ctx.getResourceManager());
        }
        TextMeasurer tBottomHeight = null;
        if (this.buttonStyle != null) {
            tBottomHeight = this.buttonStyle.toFont(ctx.getResourceManager());
        }

        // The wheel and lose textures must be set. The win texture may stay null.
        Check.check(tWheelImage != null, "imageSuperGameWheel not set for SuperGame");
        Check.check(tLoseImage != null, "imageSuperGameLose not set for SuperGame");
        // Argument order matters: insets left, top, right, bottom; textures wheel, win, lose;
        // colors A to E; the three fonts; then the seven sounds in the order imageLeft,
        // imageRight, frameTitle, textareaScroll, glassState, cells, images.
        SuperGameDefault ret = new SuperGameDefault(parent, this.posX, this.posY, actualwidth, actualheight, ctx,
                                                    this.slotRects, this.insetLeft, this.insetTop, this.insetRight,
                                                    this.insetBottom, tWheelImage, tWinImage, tLoseImage, this.stateA,
                                                    this.stateB, this.stateC, this.stateD, this.stateE, tTitleStyle,
                                                    tTopHeight, tBottomHeight, tImageLeft, tImageRight, tFrameTitle,
                                                    tButtonFrame, tScrollbarFrame, tButtonIdle, tButtonHmin);
        // The z-order is set before the children are created inside the component. The child list
        // itself, not a copy, is then handed over with setExtraItems.
        ret.setTag(this.angle);
        for (int i = 0; i < this.children.size(); i++) {
            ((Descriptor2) this.children.elementAt(i)).createElement(ret, ctx);
        }
        ret.setExtraItems(this.children);
        return ret;
    }

    /**
     * Fills in the fixed rectangles of the 16 slots.
     * 
     * @return This.
     */
    private SuperGameBuilder initSlotRects() {

        // Sixteen rows of six values each, where row i belongs to slot i. The values are fixed; no
        // setter of this builder changes them.
        this.slotRects = new int[16][6];

        this.slotRects[0][0] = 344;
        this.slotRects[0][1] = 0;
        this.slotRects[0][2] = 444;
        this.slotRects[0][3] = 153;
        this.slotRects[0][4] = 568;
        this.slotRects[0][5] = 85;

        this.slotRects[1][0] = 444;
        this.slotRects[1][1] = 0;
        this.slotRects[1][2] = 564;
        this.slotRects[1][3] = 163;
        this.slotRects[1][4] = 644;
        this.slotRects[1][5] = 92;

        this.slotRects[2][0] = 186;
        this.slotRects[2][1] = 163;
        this.slotRects[2][2] = 339;
        this.slotRects[2][3] = 317;
        this.slotRects[2][4] = 687;
        this.slotRects[2][5] = 133;

        this.slotRects[3][0] = 339;
        this.slotRects[3][1] = 164;
        this.slotRects[3][2] = 503;
        this.slotRects[3][3] = 284;
        this.slotRects[3][4] = 719;
        this.slotRects[3][5] = 209;

        this.slotRects[4][0] = 335;
        this.slotRects[4][1] = 284;
        this.slotRects[4][2] = 494;
        this.slotRects[4][3] = 385;
        this.slotRects[4][4] = 732;
        this.slotRects[4][5] = 307;

        this.slotRects[5][0] = 339;
        this.slotRects[5][1] = 386;
        this.slotRects[5][2] = 503;
        this.slotRects[5][3] = 508;
        this.slotRects[5][4] = 719;
        this.slotRects[5][5] = 384;

        this.slotRects[6][0] = 186;
        this.slotRects[6][1] = 317;
        this.slotRects[6][2] = 339;
        this.slotRects[6][3] = 473;
        this.slotRects[6][4] = 689;
        this.slotRects[6][5] = 428;

        this.slotRects[7][0] = 565;
        this.slotRects[7][1] = 0;
        this.slotRects[7][2] = 685;
        this.slotRects[7][3] = 164;
        this.slotRects[7][4] = 645;
        this.slotRects[7][5] = 462;

        this.slotRects[8][0] = 0;
        this.slotRects[8][1] = 0;
        this.slotRects[8][2] = 98;
        this.slotRects[8][3] = 156;
        this.slotRects[8][4] = 568;
        this.slotRects[8][5] = 479;

        this.slotRects[9][0] = 99;
        this.slotRects[9][1] = 0;
        this.slotRects[9][2] = 221;
        this.slotRects[9][3] = 163;
        this.slotRects[9][4] = 468;
        this.slotRects[9][5] = 464;

        this.slotRects[10][0] = 28;
        this.slotRects[10][1] = 317;
        this.slotRects[10][2] = 185;
        this.slotRects[10][3] = 473;
        this.slotRects[10][4] = 388;
        this.slotRects[10][5] = 430;

        this.slotRects[11][0] = 503;
        this.slotRects[11][1] = 385;
        this.slotRects[11][2] = 668;
        this.slotRects[11][3] = 508;
        this.slotRects[11][4] = 347;
        this.slotRects[11][5] = 385;

        this.slotRects[12][0] = 502;
        this.slotRects[12][1] = 285;
        this.slotRects[12][2] = 658;
        this.slotRects[12][3] = 385;
        this.slotRects[12][4] = 341;
        this.slotRects[12][5] = 308;

        this.slotRects[13][0] = 503;
        this.slotRects[13][1] = 164;
        this.slotRects[13][2] = 666;
        this.slotRects[13][3] = 285;
        this.slotRects[13][4] = 349;
        this.slotRects[13][5] = 208;

        this.slotRects[14][0] = 28;
        this.slotRects[14][1] = 163;
        this.slotRects[14][2] = 185;
        this.slotRects[14][3] = 316;
        this.slotRects[14][4] = 389;
        this.slotRects[14][5] = 132;

        this.slotRects[15][0] = 221;
        this.slotRects[15][1] = 0;
        this.slotRects[15][2] = 344;
        this.slotRects[15][3] = 162;
        this.slotRects[15][4] = 468;
        this.slotRects[15][5] = 90;

        return this;
    }

    /**
     * @param iLeft The left inset for drawing the cells on the background.
     * @param iTop The top inset for drawing the cells on the background.
     * @param iRight The right inset for drawing the cells on the background.
     * @param iBottom  The bottom inset for drawing the cells on the background.
     * @return Return value for chaining.
     */
    public SuperGameBuilder setInsets(int iLeft, int iTop, int iRight, int iBottom) {
        this.insetLeft = iLeft;
        this.insetTop = iTop;
        this.insetRight = iRight;
        this.insetBottom = iBottom;
        return this;
    }

    /**
     * @param sA The first color.
     * @param sB The second color.
     * @param sC The third color.
     * @param sD The fourth color.
     * @param sE The fifth color.
     * @return Return value for chaining.
     */
    public SuperGameBuilder setStates(ColorDescriptor sA, ColorDescriptor sB, ColorDescriptor sC, ColorDescriptor sD,
                                      ColorDescriptor sE) {
        // All five descriptors must be non-null, since getColor is called on each.
        this.stateA = sA.getColor();
        this.stateB = sB.getColor();
        this.stateC = sC.getColor();
        this.stateD = sD.getColor();
        this.stateE = sE.getColor();
        return this;
    }

    /**
     * Sets the fonts for the components.
     * 
     * @param style1 The first font
     * @param style2 The second font
     * @param style3 The third font
     * @return Return value for chaining.
     */
    public SuperGameBuilder setStyles(FontDescriptor style1, FontDescriptor style2, FontDescriptor style3) {
        // Any of the three may be null. That font is then skipped in load and passed to the
        // component as null.
        this.titleStyle = style1;
        this.descriptionStyle = style2;
        this.buttonStyle = style3;
        return this;
    }

    /**
     * Sets the wheel image. It needs to be set.
     * 
     * @param file The image file for the wheel
     * @return Return value for chaining.
     */
    public SuperGameBuilder setWheelImage(String file) {
        this.wheelImage = file;
        return this;
    }

    /**
     * Loads the resources of this builder.
     * 
     * @param ctx
     *            The playback context to be used.
     */
    @Override
    public void load(PlaybackContext ctx) {
        // Children load first, then the three textures, the seven sounds and the fonts.
        // createElement looks each of these up by the same name.
        for (int i = 0; i < this.children.size(); i++) {
            ((Descriptor2) this.children.elementAt(i)).load(ctx);
        }

        if (this.wheelImage != null) {
            // Only the wheel, win and lose images are loaded as textures, all with the same
            // arguments. Every other image name is loaded as a sound.
            ctx.getResourceManager().getImage(this.wheelImage, 1, 1, false);
        }

        if (this.winImage != null) {
            ctx.getResourceManager().getImage(this.winImage, 1, 1, false);
        }

        if (this.imageSuperGameLose != null) {
            ctx.getResourceManager().getImage(this.imageSuperGameLose, 1, 1, false);
        }

        if (this.imageLeft != null) {
            ctx.getResourceManager().getSound(this.imageLeft);
        }
        if (this.imageRight != null) {
            ctx.getResourceManager().getSound(this.imageRight);
        }
        if (this.frameTitle != null) {
            ctx.getResourceManager().getSound(this.frameTitle);
        }
        if (this.textareaScroll != null) {
            ctx.getResourceManager().getSound(this.textareaScroll);
        }
        if (this.glassState != null) {
            ctx.getResourceManager().getSound(this.glassState);
        }
        if (this.cells != null) {
            ctx.getResourceManager().getSound(this.cells);
        }
        if (this.images != null) {
            ctx.getResourceManager().getSound(this.images);
        }

        // Fonts are applied here and converted with toFont in createElement.
        if (this.titleStyle != null) {
            this.titleStyle.apply(ctx.getResourceManager());
        }
        if (this.descriptionStyle != null) {
            this.descriptionStyle.apply(ctx.getResourceManager());
        }
        if (this.buttonStyle != null) {
            this.buttonStyle.apply(ctx.getResourceManager());
        }
    }

    /**
     * @param index
     *            The index of the item.
     * @param antecedent
     *            The transformation description.
     * @return Return value for chaining.
     */
    public SuperGameBuilder applyModifier(int index, Applicable antecedent) {
        return (SuperGameBuilder) this.applyModifierById(index, antecedent);
    }

    /**
     * @param defkid
     *            The descriptor to add.
     * @return Return value for chaining.
     */
    public SuperGameBuilder addChild(Descriptor2 defkid) {
        // Children are created in insertion order when the component is built.
        this.children.addElement(defkid);
        return this;
    }
    
    /**
     * Sets the win image.
     * @param s The image location
     * @return Return value for chaining.
     */
    public SuperGameBuilder setWinImage(String s) {
        this.winImage = s;
        return this;
    }
    
    /**
     * Sets the lose image. It needs to be set.
     * @param s The image location
     * @return Return value for chaining.
     */
    public SuperGameBuilder setLoseImage(String s) {
        this.imageSuperGameLose = s;
        return this;
    }

    /**
     * Sets the Z-ordering indicator value.
     * 
     * @param angle
     *            The new value.
     * @return Return value for chaining.
     */
    public SuperGameBuilder setZOrder(int angle)
    {
        this.angle = angle;
        return this;
    }
    
    /**
     * Sets the position of the component.
     * 
     * @param px
     *            The x position.
     * @param py
     *            The y position.
     * @return Return value for chaining.
     */
    public SuperGameBuilder setPosition(int px, int py)
    {
        this.posX = px;
        this.posY = py;
        return this;
    }

    /**
     * Sets the size of the component; -1 fills the parent from the position on.
     * 
     * @param c
     *            The width.
     * @param r
     *            The height.
     * @return Return value for chaining.
     */
    public SuperGameBuilder setRange(int c, int r)
    {
        this.overrideWidth = c;
        this.overrideHeight = r;
        return this;
    }
    
    /**
     * Sets the left decoration image.
     * @param img The image location
     * @return Return value for chaining.
     */
    public SuperGameBuilder setLeftFrame(String img) {
        // Stored as imageLeft, the first of the seven sounds passed to the constructor.
        this.imageLeft = img;
        return this;
    }
    /**
     * Sets the right decoration image.
     * @param img The image location
     * @return Return value for chaining.
     */
    public SuperGameBuilder setRightFrame(String img) {
        this.imageRight = img;
        return this;
    }
    /**
     * Sets the top decoration image.
     * @param img The image location
     * @return Return value for chaining.
     */
    public SuperGameBuilder setTopFrame(String img) {
        this.frameTitle = img;
        return this;
    }
    /**
     * Sets the bottom decoration image.
     * @param img The image location
     * @return Return value for chaining.
     */
    public SuperGameBuilder setBottomFrame(String img) {
        // Stored as textareaScroll, the fourth of the seven sounds passed to the constructor.
        this.textareaScroll = img;
        return this;
    }
    /**
     * Sets the center decoration image.
     * @param img The image location
     * @return Return value for chaining.
     */
    public SuperGameBuilder setCenterFrame(String img) {
        // Stored as glassState, the fifth sound passed to the constructor.
        this.glassState = img;
        return this;
    }
    /**
     * Sets the LED decoration image.
     * @param img The image location
     * @return Return value for chaining.
     */
    public SuperGameBuilder setLedFrame(String img) {
        // Stored as cells, the sixth sound passed to the constructor.
        this.cells = img;
        return this;
    }
    /**
     * Sets the glow decoration image.
     * @param img The image location
     * @return Return value for chaining.
     */
    public SuperGameBuilder setGlowFrame(String img) {
        // Stored as images, the last sound passed to the constructor.
        this.images = img;
        return this;
    }

}
