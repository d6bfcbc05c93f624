/*
 * Builds UI descriptors for a panel of buttons and for the states that show or hide them. The
 * constructor measures the vertical space left below a fixed offset once, and divides it by 157 to
 * get a scale. Button widths and heights, the start button tile and font sizes are that scale
 * times a fixed number. a chains button views and children onto the builder it is given, placing
 * each at offsetY or at the bottom of the free space. b ignores its builder and returns a new one
 * that maps each AnimationType to ids passed to hide, addSecond or addThird. Both methods read
 * only fields set in the constructor, so they use the same scale.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.builders.HighlightedButtonDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.ui.descriptor.ButtonDescriptor;
import com.rennonex.ui.descriptor.ColorDescriptor;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.FontDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.e.a.styles.FontFace;
import com.rennonex.e.a.styles.HAlign;
import com.rennonex.e.a.styles.VAlign;
import com.rennonex.ui.widget.IntRect;

import static com.rennonex.slot.client.gui.components.ConsolePanel.*;

/**
 * Overrides a and b of PassThroughSkin. None of the fields is reassigned in this class after the
 * constructor. offsetY is protected, so a subclass can change it, but freeSpace and scale are not
 * recomputed when it does.
 */
public class MobileSlotGameBaseDecorator extends PassThroughSkin {
    /**
     * Top y used by a for the autostop, autoplay, paytable-next and gamble entries, and the base
     * for the paytable buttons' y. It is 825 or 840 depending on the constructor's mobileMenu
     * flag.
     */
    protected int offsetY;
    /**
     * Unscaled spacing of 10. It is subtracted once when freeSpace is computed, and added once
     * between the two button widths in getTotalWidth.
     */
    private int gap = 10;
    /**
     * Height left for the button row, fixed at construction. It can be 0 or negative when bounds
     * are short, and it is also the start button's tile height.
     */
    private int freeSpace;
    /**
     * Ratio of freeSpace to 157, kept as a double. Every scaled size is truncated by an (int) cast
     * after the multiplication, so fractions are dropped toward zero.
     */
    private double scale;

    /**
     * Computes offsetY, freeSpace and scale in that order, because freeSpace needs offsetY and
     * scale needs freeSpace. Only bounds.height is read from bounds; its width plays no part in
     * any size here.
     */
    public MobileSlotGameBaseDecorator(IntRect bounds, int bottomInsets, boolean mobileMenu, int stylePriority) {
        // stylePriority is handed straight to PassThroughSkin; nothing else in this class reads
        // it.
        super(stylePriority);
        // A true mobileMenu moves the row up by 15, which leaves freeSpace, and so scale, larger
        // by 15 / 157.
        offsetY = mobileMenu ? 825 : 840;
        // Example: height 1100, bottomInsets 20, mobileMenu true gives 1100 - 825 - 10 - 20 = 245,
        // and scale 245 / 157 ≈ 1.5605. The double casts keep the ratio fractional, since int
        // division would give 1. If height equals offsetY + 10 + bottomInsets, scale is 0 and
        // every scaled size is 0. A smaller height makes them negative.
        freeSpace = bounds.height - offsetY - gap - bottomInsets;
        // scale relative to a reference height of 157
        scale = (double) freeSpace / (double) 157;
    }

    /**
     * Used only for the slotIdR child in a. Its tile spans two button widths plus the gap by the
     * whole free height, e.g. 265 * 2 + 10 = 540 by 245 at scale 1.5605.
     */
    private ButtonDescriptor createStartButton() {
        // Unlike the other buttons, the width and height here are not button-sized. They come from
        // getTotalWidth and getFreeSpace.
        return HighlightedButtonDescriptor.create()
                .setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/bigbutton/b_start_big.png").setTileOffset(getTotalWidth(), getFreeSpace()))
                .setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray())
                ;
    }

    /**
     * Chains calls onto the builder passed in and returns the result; decHandler is not read.
     * setPadding is called with slotIdAg and slotIdR just before the addChild whose order is that
     * id, and last with slotIdAf, which no child in this method uses as its order.
     */
    @Override
    public InfoPanelBuilder a(InfoPanelBuilder builder, HandlerChain decHandler) {
        // Each of the six entries passes its own id to setOrder. slotIdO and slotIdV have the same
        // y, text and layer slotIdP. That y is offsetY + freeSpace - getButtonHeight(), which
        // equals bounds.height - gap - bottomInsets - button height; in the constructor example,
        // 825 + 245 - 117 = 953. The other four use y = offsetY. Autostop and autoplay append a
        // font of scale * 260, and the gamble child one of scale * 300, after the two fonts from
        // createButtonStyle: 405 and 468 at scale 1.5605. slotIdQ keeps only the two default
        // fonts.
        return builder
                        // Paytable buttons
                        .putStateView(slotIdO, createSmallButton()
                                .setOrder(slotIdO)
                                .setOffset4(0, offsetY + freeSpace - getButtonHeight())
                                .setChildren(createButtonStyle()
                                        .setText("${buttontext_paytable}")
                                        .setLayer(slotIdP)
                                ))
                        .putStateView(slotIdV, createSmallButton()
                                .setOrder(slotIdV)
                                .setOffset4(0, offsetY + freeSpace - getButtonHeight())
                                .setChildren(createButtonStyle()
                                        .setText("${buttontext_paytable}")
                                        .setLayer(slotIdP)
                                ))

                        // Autostop button
                        .putStateView(slotIdAh, createSmallButton()
                                .setOrder(slotIdAh)
                                .setOffset4(0, offsetY)
                                .setChildren(createButtonStyle()
                                        .setLayer(autostopTextId)
                                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (scale * 260)))
                                        .setText("${buttontext_autostop}")
                                ))
                        .setPadding(slotIdAg)

                        // Autoplay button
                        .addChild(createBackgroundButton()
                                .setOrder(slotIdAg)
                                .setOffset4(0, offsetY)
                                .setChildren(createButtonStyle()
                                        .setLayer(autoplayTextId)
                                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (scale * 260)))
                                        .setText("${buttontext_autoplay}")
                                ))

                        // Paytable next button
                        .addChild(createBackgroundButton()
                                .setOrder(slotIdQ)
                                .setOffset4(0, offsetY)
                                .setChildren(createButtonStyle().setText("${buttontext_paytablenext}"))
                        )
                        .setPadding(slotIdR)

                        // Gamble button
                        .addChild(createStartButton()
                                .setOrder(slotIdR)
                                .setOffset4(0, offsetY)
                                .setChildren(createButtonStyle()
                                        .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (scale * 300)))
                                        .setText("${buttontext_gamble}")
                                ))
                        .setPadding(slotIdAf)

        ;
    }

    /**
     * Same image and size as createBackgroundButton, but built from a plain ButtonDescriptor, not
     * HighlightedButtonDescriptor.create().
     */
    protected ButtonDescriptor createSmallButton() {
        // Every putStateView entry in a (slotIdO, slotIdV, slotIdAh) uses this method. Every
        // addChild entry uses a highlighted descriptor instead. Size example at scale 1.5605: 265
        // by 117.
        return ButtonDescriptor.create()
                .setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/bigbutton/b_small.png").setTileOffset(getButtonWidth(), getButtonHeight()))
                .setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray());
    }

    /**
     * The builder passed in is not used. The result is a freshly created builder holding only the
     * states listed here. For each AnimationType it lists the ids to hide, disable or enable, and
     * ids it does not list get no call in that state. Some groups must be edited together to stay
     * alike. IDLE and IDLE_AFTER_WIN are identical. GAMBLE_LOCKED and GAMBLE_RESULT are identical.
     * GAMBLE_CLOSED, GAMBLE_FINISHED and GAMBLE_ENDED are identical. SPIN_REQUESTED differs from
     * SPINNING only in disabling slotIdW, slotIdAq and slotIdAt, where SPINNING enables slotIdW.
     * The same split separates PAYTABLE_SPIN_REQUESTED from PAYTABLE_SPINNING, except there
     * PAYTABLE_SPINNING hides slotIdAk. Only the three AUTOPLAY states enable slotIdAh and
     * slotIdAj, and only PAYTABLE states enable slotIdV. slotIdQ is disabled on the paytable's
     * last pages and enabled on the other paytable pages. STOP_ENABLED hides the whole main row
     * and leaves only startButtonId and slotIdO enabled.
     */
    @Override
    public InfoPanelBuilder b(InfoPanelBuilder builder, HandlerChain decHandler) {
        // Each putSymbol pairs one AnimationType with a set begun by its own
        // decHandler.buildBaseSymbolSet() call, followed by that state's hide, addSecond and
        // addThird calls. More states share calls than those named above. FEATURE_PENDING and
        // START_ONLY hide the same nine ids and differ only in addThird(reservedSlot14) versus
        // addThird(startButtonId). ALL_HIDDEN hides those nine plus startButtonId.
        // GAMBLE_WITHOUT_PAYTABLE is GAMBLE_CLOSED plus hide(slotIdO). GAMBLE_ACTIVE passes
        // collectButtonId and slotIdR to addThird, where GAMBLE_LOCKED passes them to addSecond.
        builder = InfoPanelBuilder.create()
                .putSymbol(AnimationType.IDLE,
                        decHandler.buildBaseSymbolSet()
                                .addSecond(startButtonId)
                                .addThird(slotIdAg)
                                .addThird(slotIdO)
                                .addThird(slotIdAs)
                                .addThird(slotIdW)
                                .addThird(slotIdAv)
                                .addThird(slotIdAo)
                                .addThird(slotIdAp)
                                .addThird(slotIdAk)
                                .addThird(slotIdAi)
                )
                .putSymbol(AnimationType.IDLE_AFTER_WIN,
                        decHandler.buildBaseSymbolSet()
                                .addSecond(startButtonId)
                                .addThird(slotIdAg)
                                .addThird(slotIdO)
                                .addThird(slotIdAs)
                                .addThird(slotIdW)
                                .addThird(slotIdAv)
                                .addThird(slotIdAo)
                                .addThird(slotIdAp)
                                .addThird(slotIdAk)
                                .addThird(slotIdAi)
                )
                .putSymbol(AnimationType.SPIN_REQUESTED,
                        decHandler.buildBaseSymbolSet()
                                .hide(startButtonId)
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .hide(slotIdAk)
                                .addSecond(slotIdW)
                                .addSecond(slotIdAq)
                                .addSecond(slotIdAt)
                                .addThird(slotIdO)
                                .addThird(slotIdAs)
                                .addThird(slotIdAv)
                                .addThird(slotIdAo)
                                .addThird(slotIdAp)
                )
                .putSymbol(AnimationType.SPINNING,
                        decHandler.buildBaseSymbolSet()
                                .hide(startButtonId)
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .hide(slotIdAk)
                                .addThird(slotIdO)
                                .addThird(slotIdAs)
                                .addThird(slotIdW)
                                .addThird(slotIdAv)
                                .addThird(slotIdAo)
                                .addThird(slotIdAp)
                )
                .putSymbol(AnimationType.REELS_STOPPING,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .addSecond(startButtonId)
                                .addThird(slotIdAg)
                                .addThird(slotIdO)
                                .addThird(slotIdAk)
                                .addThird(slotIdAi)
                )
                .putSymbol(AnimationType.STOP_ENABLED,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .hide(slotIdAk)
                                .addThird(startButtonId)
                                .addThird(slotIdO)

                )
                .putSymbol(AnimationType.ALL_HIDDEN,
                        decHandler.buildBaseSymbolSet()
                                .hide(startButtonId)
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .hide(slotIdO)
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdAk)
                )
                .putSymbol(AnimationType.FEATURE_PENDING,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .hide(slotIdO)
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdAk)
                                .addThird(reservedSlot14)
                )
                .putSymbol(AnimationType.GAMBLE_OFFERED,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdW)
                                .hide(slotIdAp)
                                .hide(slotIdAk)
                                .hide(slotIdR)
                                .hide(slotIdAs)
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .addThird(collectButtonId)
                )
                .putSymbol(AnimationType.FEATURE_OFFERED,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdR)
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdAk)
                                .addThird(skipCollectButtonId)
                )
                .putSymbol(AnimationType.START_ONLY,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .hide(slotIdO)
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdAk)
                                .addThird(startButtonId)
                )
                .putSymbol(AnimationType.GAMBLE_ACTIVE,
                        decHandler.buildBaseSymbolSet()
                                .addThird(slotIdR)
                                .addThird(collectButtonId)
                )
                .putSymbol(AnimationType.GAMBLE_LOCKED,
                        decHandler.buildBaseSymbolSet()
                                .addSecond(collectButtonId)
                                .addSecond(slotIdR)
                )

                .putSymbol(AnimationType.GAMBLE_CLOSED,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdR)
                                .addSecond(collectButtonId)
                )
                .putSymbol(AnimationType.GAMBLE_RESULT,
                        decHandler.buildBaseSymbolSet()
                                .addSecond(collectButtonId)
                                .addSecond(slotIdR)
                )
                .putSymbol(AnimationType.GAMBLE_FINISHED,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdR)
                                .addSecond(collectButtonId)
                )
                .putSymbol(AnimationType.GAMBLE_EXTRA_LOCKED,
                        decHandler.buildBaseSymbolSet()
                                .addSecond(collectButtonId)
                                .addSecond(slotIdR)
                                .addSecond(slotIdU)
                )
                .putSymbol(AnimationType.GAMBLE_EXTRA_HIDDEN,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdU)
                                .addSecond(collectButtonId)
                                .addSecond(slotIdR)
                )
                .putSymbol(AnimationType.GAMBLE_ALL_HIDDEN,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdU)
                                .hide(slotIdR)
                                .addSecond(collectButtonId)
                )
                .putSymbol(AnimationType.GAMBLE_ENDED,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdR)
                                .addSecond(collectButtonId)
                )
                .putSymbol(AnimationType.GAMBLE_WITHOUT_PAYTABLE,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdR)
                                .hide(slotIdO)
                                .addSecond(collectButtonId)
                )
                .putSymbol(AnimationType.AUTOPLAY,
                        decHandler.buildBaseSymbolSet()
                                .hide(startButtonId)
                                .hide(slotIdO)
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdAk)

                                .addThird(slotIdAh)
                                .addThird(slotIdAj)

                )
                .putSymbol(AnimationType.AUTOPLAY_FEATURE_PENDING,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdO)
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdAk)
                                .addThird(reservedSlot14)
                                .addThird(slotIdAh)
                                .addThird(slotIdAj)
                )
                .putSymbol(AnimationType.AUTOPLAY_FEATURE_OFFERED,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdO)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdAk)
                                .addThird(skipCollectButtonId)
                                .addThird(slotIdAh)
                                .addThird(slotIdAj)
                )

                .putSymbol(AnimationType.PAYTABLE_LAST_PAGE,
                        decHandler.buildBaseSymbolSet()
                                .addThird(slotIdV)
                                .addThird(slotIdAs)
                                .addThird(slotIdW)
                                .addThird(slotIdAv)
                                .addThird(slotIdAo)
                                .addThird(slotIdAp)
                                .addThird(startButtonId)
                                .addThird(slotIdAg)
                                .addThird(slotIdAi)
                                .addSecond(slotIdQ)
                )
                .putSymbol(AnimationType.PAYTABLE_LAST_PAGE_LOCKED,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)

                                .addThird(slotIdV)

                                .addThird(startButtonId)
                                .addThird(slotIdAg)
                                .addThird(slotIdAi)
                                .addSecond(slotIdQ)
                )
                .putSymbol(AnimationType.PAYTABLE_PAGE,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdAk)

                                .addThird(slotIdV)

                                .addThird(slotIdQ)
                                .addThird(startButtonId)
                )
                .putSymbol(AnimationType.PAYTABLE_SPIN_REQUESTED,
                        decHandler.buildBaseSymbolSet()
                                .hide(startButtonId)
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .addSecond(slotIdAq)
                                .addSecond(slotIdAt)

                                .addThird(slotIdAs)
                                .addSecond(slotIdW)
                                .addThird(slotIdAv)
                                .addThird(slotIdAo)
                                .addThird(slotIdAp)

                                .addThird(slotIdV)
                                .addThird(slotIdQ)
                )
                .putSymbol(AnimationType.PAYTABLE_SPINNING,
                        decHandler.buildBaseSymbolSet()
                                .hide(startButtonId)
                                .hide(slotIdAk)
                                .hide(slotIdAg)
                                .hide(slotIdAi)

                                .addThird(slotIdAs)
                                .addThird(slotIdW)
                                .addThird(slotIdAv)
                                .addThird(slotIdAo)
                                .addThird(slotIdAp)

                                .addThird(slotIdV)
                                .addThird(slotIdQ)
                )
                .putSymbol(AnimationType.PAYTABLE_ALL_HIDDEN,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdAg)
                                .hide(slotIdAi)
                                .hide(slotIdAk)
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)

                                .hide(startButtonId)
                                .addThird(slotIdV)
                                .addThird(slotIdQ)
                )
                .putSymbol(AnimationType.PAYTABLE_STOPPING,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)

                                .hide(slotIdO)
                                .addThird(slotIdAk)
                                .addThird(slotIdAg)
                                .addThird(slotIdAi)

                                .addSecond(startButtonId)
                )
                .putSymbol(AnimationType.PAYTABLE_STOPPED,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdO)

                                .addSecond(startButtonId)
                                .addThird(slotIdAk)
                                .addThird(slotIdAg)
                                .addThird(slotIdAi)
                )
                .putSymbol(AnimationType.PAYTABLE_HIDDEN,
                        decHandler.buildBaseSymbolSet()
                                .hide(slotIdW)
                                .hide(slotIdAv)
                                .hide(slotIdAo)
                                .hide(slotIdAp)
                                .hide(slotIdAs)
                                .hide(slotIdO)

                                .hide(slotIdAk)
                                .hide(slotIdAg)
                                .hide(slotIdAi)

                                .addSecond(startButtonId)

                )
        ;

        // PAYTABLE_STOPPING and PAYTABLE_STOPPED make the same calls on the same ids in another
        // order. PAYTABLE_HIDDEN replaces their addThird of slotIdAk, slotIdAg and slotIdAi with
        // hide. slotIdU occurs only in GAMBLE_EXTRA_LOCKED, GAMBLE_EXTRA_HIDDEN and
        // GAMBLE_ALL_HIDDEN. reservedSlot14 occurs only in the two FEATURE_PENDING states, and
        // skipCollectButtonId only in the two FEATURE_OFFERED states. The states from
        // GAMBLE_ACTIVE to GAMBLE_WITHOUT_PAYTABLE name no ids but collectButtonId, slotIdR,
        // slotIdU and slotIdO.
        return builder;
    }

    /**
     * Used by a for the slotIdAg and slotIdQ children.
     */
    protected ButtonDescriptor createBackgroundButton() {
        // The descriptor is built fresh on each call, so each caller's setOrder and setChildren
        // apply to its own copy.
        return HighlightedButtonDescriptor.create()
                .setButtonImage(ImageDescriptor.create().setFileName("/com/rennonex/slot/client/res/bigbutton/b_small.png").setTileOffset(getButtonWidth(), getButtonHeight()))
                .setColors(ColorDescriptor.create().setGray(), ColorDescriptor.create().setGray());
    }

    /**
     * 170 at scale 1.0, which is when freeSpace is exactly 157.
     */
    protected int getButtonWidth() {
        // Example: 170 * 1.5605 ≈ 265.29, truncated to 265.
        return (int) (170 * scale);
    }

    /**
     * 75 at scale 1.0. Besides sizing the small buttons, it sets how far above the bottom of the
     * free space a places slotIdO and slotIdV.
     */
    protected int getButtonHeight() {
        // Example: 75 * 1.5605 ≈ 117.04, truncated to 117.
        return (int) (75 * scale);
    }


    /**
     * Text area shared by every button in a, centred both ways. Its two fonts scale from 180 and
     * 140, e.g. 280 and 218 at scale 1.5605. Callers in a may append a larger font after these
     * two. The margins of 10 and 10 are not scaled.
     */
    protected DynamicTextAreaDescriptor createButtonStyle() {
        // Each call returns a new descriptor, so the setText, setLayer and addFont calls in a
        // change only the copy they are made on.
        return DynamicTextAreaDescriptor.create()
                .setHorizontalAlign(HAlign.CENTER)
                .setVerticalAlign(VAlign.CENTER)
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (scale * 180)))
                .addFont(FontDescriptor.create().setFont(FontFace.VERDANA).setBold().setSize((int) (scale * 140)))
                .setColor(ColorDescriptor.create().setWhite())
                .setMargins(10, 10, 0, 0)
                .setAutoSize(false)
                .setColor(ColorDescriptor.create().setGray())
                .setOutline(0, ColorDescriptor.create().setGray())
                ;
    }

    /**
     * Width spanned by two buttons with the gap between them. Only the button widths scale: at
     * scale 1.0 it is 350, and at 1.5605 it is 540.
     */
    protected int getTotalWidth() {
        // Each width is truncated before doubling, so 2 * 265 + 10 gives 540 rather than 2 *
        // 265.29 + 10.
        return getButtonWidth()*2 + gap;
    }

    /**
     * Returns the value fixed in the constructor, which is not updated if offsetY changes later.
     */
    protected int getFreeSpace() {
        return freeSpace;
    }
}
