/*
 * Wraps each component and layout value that SlotSkin builds so that every registered
 * PassThroughSkin can adjust or replace it before it is returned. Each override takes the
 * superclass result and folds it through the handlers array in index order. Each handler receives
 * the previous handler's output plus this skin, so later handlers see the changes of earlier ones.
 * addHandler keeps every stored array sorted by ascending getAmount, and the handlers field points
 * at the chain currently in use. attachComponents swaps each stored chain into that field in turn
 * while the superclass attaches components, then hands each of that chain's handlers the playback
 * context.
 */
package com.rennonex.slot.client.skin;

import com.rennonex.core2.MiscUtil;
import com.rennonex.slot.client.gui.builders.SymbolHighlight;
import com.rennonex.slot.client.gui.builders.SymbolHighlightCaption;
import com.rennonex.slot.client.gui.builders.SymbolHighlightMap;
import com.rennonex.slot.client.gui.builders.SymbolHighlightSequence;
import com.rennonex.slot.client.gui.builders.SymbolHighlightText;
import com.rennonex.slot.client.gui.builders.SymbolSetBuilder;
import com.rennonex.slot.client.gui.builders.CharGlyphBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.PaytableDescriptor;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.PaytableEntry;
import com.rennonex.slot.client.gui.builders.PaytableValue;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.ui.descriptor.ContainerDescriptor;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.descriptor.DynamicTextAreaDescriptor;
import com.rennonex.ui.descriptor.TextAreaDescriptor;
import com.rennonex.ui.widget.PlaybackContext;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Skin that passes every built component through a chain of handlers,
 * ordered by handler priority.
 */
public class HandlerChain extends SlotSkin {
    /**
     * Its string form is the key under which the constructor stores the initial chain in
     * handlersByKey.
     */
    public final static int key = MiscUtil.nextId();
    /**
     * The active chain that every builder override folds over. It starts empty, so each builder
     * returns the superclass result unchanged until addHandler runs. It is replaced by new arrays,
     * never edited in place.
     */
    private PassThroughSkin[] handlers = new PassThroughSkin[] {};

    /**
     * Maps a string key to a handler array. addHandler rewrites every entry and attachComponents
     * visits each one. Within this class only the constructor adds a key; later puts only replace
     * values under existing keys.
     */
    private Hashtable handlersByKey = new Hashtable();

    public HandlerChain() {
        // Stores the very array that handlers references, so the identity test in addHandler
        // recognizes it as the active chain and moves the field along with the map.
        handlersByKey.put(new Integer(key).toString(),handlers);
    }

    /**
     * With two handlers h0 and h1 the result is h1.i(h0.i(base, this), this). Because order
     * follows ascending getAmount, the handler with the largest amount acts last.
     */
    public Descriptor2 getHighlightsToLoad() {
        Descriptor2 d = super.getHighlightsToLoad();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].i(d,this);
        }
        return d;
    }

    /**
     * The free-spins builders all work on FreeGameStartEndDescriptor. Each calls a different
     * handler method (a, c, b here and d in buildFreeSpinsPanel), so handlers can treat each
     * overlay separately.
     */
    public FreeGameStartEndDescriptor buildFreeSpinsWonOverlay() {
        FreeGameStartEndDescriptor d = super.buildFreeSpinsWonOverlay();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public FreeGameStartEndDescriptor buildFreeSpinsMoreOverlay() {
        FreeGameStartEndDescriptor d = super.buildFreeSpinsMoreOverlay();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public FreeGameStartEndDescriptor buildFreeSpinsEndOverlay() {
        FreeGameStartEndDescriptor d = super.buildFreeSpinsEndOverlay();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    /**
     * The Descriptor2 builders in this class each call a different handler method (i, j, k, g, h,
     * m, a, b, c, d, e, f, l), so a handler can tell them apart even though the type is shared.
     */
    public Descriptor2 buildEmptyGroup() {
        Descriptor2 d = super.buildEmptyGroup();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].j(d,this);
        }
        return d;
    }

    /**
     * The four DynamicTextAreaDescriptor builders use handler methods a, b, c and d respectively,
     * one per builder.
     */
    public DynamicTextAreaDescriptor buildFreeSpinsTextStyle() {
        DynamicTextAreaDescriptor d = super.buildFreeSpinsTextStyle();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * A handler may return a different object than it received, and the next handler gets whatever
     * was returned, not the original template.
     */
    public SymbolHighlightCaption getFrameTemplate() {
        SymbolHighlightCaption d = super.getFrameTemplate();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public SymbolHighlightSequence getMessageTemplate() {
        SymbolHighlightSequence d = super.getMessageTemplate();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * Spin and stop configs share CharSpriteBuilder and are told apart only by calling handler
     * method a here and b in getReelStopConfig.
     */
    public CharSpriteBuilder getReelSpinConfig() {
        CharSpriteBuilder d = super.getReelSpinConfig();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public CharSpriteBuilder getReelStopConfig() {
        CharSpriteBuilder d = super.getReelStopConfig();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    public CharGlyphBuilder getWinLineConfig() {
        CharGlyphBuilder d = super.getWinLineConfig();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * Same fold over the FontBuilder overload; with no handlers the superclass value is returned
     * as is.
     */
    public FontBuilder getSymbolVideos() {
        FontBuilder d = super.getSymbolVideos();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * Sixteen SymbolHighlightText builders each call a distinct handler method (a through p), so
     * every win-line layout has its own hook.
     */
    public SymbolHighlightText getPrimaryWinLayout() {
        SymbolHighlightText d = super.getPrimaryWinLayout();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public SymbolHighlightText getSecondaryWinLayout() {
        SymbolHighlightText d = super.getSecondaryWinLayout();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    /**
     * The paytable overlay uses handler method a and buildAnimationSets uses b, both on
     * InfoPanelBuilder.
     */
    public InfoPanelBuilder buildPaytableOverlay() {
        InfoPanelBuilder d = super.buildPaytableOverlay();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public InfoPanelBuilder buildAnimationSets() {
        InfoPanelBuilder d = super.buildAnimationSets();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    /**
     * Each handler's SymbolSetBuilder overload of a is called once, in chain order.
     */
    public SymbolSetBuilder buildBaseSymbolSet() {
        SymbolSetBuilder d = super.buildBaseSymbolSet();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * Paytable Descriptor2 is routed through handler method k.
     */
    public Descriptor2 paytable() {
        Descriptor2 d = super.paytable();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].k(d,this);
        }
        return d;
    }

    /**
     * Gamble uses g and its background uses h, keeping the two Descriptor2 results on separate
     * hooks.
     */
    public Descriptor2 getGamble() {
        Descriptor2 d = super.getGamble();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].g(d,this);
        }
        return d;
    }

    public Descriptor2 getGambleBackground() {
        Descriptor2 d = super.getGambleBackground();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].h(d,this);
        }
        return d;
    }

    public Descriptor2 getOptionalLayer() {
        Descriptor2 d = super.getOptionalLayer();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].m(d,this);
        }
        return d;
    }

    /**
     * ReelViewBuilder results use handler method a here and b in getOptionalFrame.
     */
    public ReelViewBuilder getWinFrameConfig() {
        ReelViewBuilder d = super.getWinFrameConfig();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public ReelViewBuilder getOptionalFrame() {
        ReelViewBuilder d = super.getOptionalFrame();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    public SymbolHighlightMap getSymbolHighlightMap() {
        SymbolHighlightMap d = super.getSymbolHighlightMap();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * The 10-line layout uses j and its alternative uses k.
     */
    public SymbolHighlightText buildWinLines10() {
        SymbolHighlightText d = super.buildWinLines10();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].j(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines10Alternative() {
        SymbolHighlightText d = super.buildWinLines10Alternative();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].k(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines20Alternative() {
        SymbolHighlightText d = super.buildWinLines20Alternative();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].l(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines20() {
        SymbolHighlightText d = super.buildWinLines20();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].m(d,this);
        }
        return d;
    }

    /**
     * getWinLines calls c and getAlternativeWinLines calls n.
     */
    public SymbolHighlightText getWinLines() {
        SymbolHighlightText d = super.getWinLines();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public SymbolHighlightText getAlternativeWinLines() {
        SymbolHighlightText d = super.getAlternativeWinLines();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].n(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines20SecondAlternative() {
        SymbolHighlightText d = super.buildWinLines20SecondAlternative();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines20Second() {
        SymbolHighlightText d = super.buildWinLines20Second();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].e(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines20ThirdAlternative() {
        SymbolHighlightText d = super.buildWinLines20ThirdAlternative();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].o(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines20Third() {
        SymbolHighlightText d = super.buildWinLines20Third();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].p(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines40Alternative() {
        SymbolHighlightText d = super.buildWinLines40Alternative();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].f(d,this);
        }
        return d;
    }

    /**
     * The 40-line pair uses f and g, and the 50-line pair uses h and i.
     */
    public SymbolHighlightText buildWinLines40() {
        SymbolHighlightText d = super.buildWinLines40();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].g(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines50Alternative() {
        SymbolHighlightText d = super.buildWinLines50Alternative();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].h(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLines50() {
        SymbolHighlightText d = super.buildWinLines50();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].i(d,this);
        }
        return d;
    }

    /**
     * Returns null instead of throwing when n is at or past the end; with two handlers, n = 2
     * gives null. A negative n still throws ArrayIndexOutOfBoundsException. It reads the active
     * chain, which during attachComponents is the chain being attached.
     */
    protected PassThroughSkin handlerAt(final int n) {
        return n < handlers.length ? handlers[n] : null;
    }

    public void attachComponents(PlaybackContext p) {
        // Kept so the active chain can be restored after every stored chain has had its turn.
        PassThroughSkin[] bak = handlers;
        Enumeration enumeration = handlersByKey.keys();
        while( enumeration.hasMoreElements() ) {
            String key = (String)enumeration.nextElement();
            PassThroughSkin[] v = (PassThroughSkin[])handlersByKey.get(key);
            // While this field holds v, any overridden builder reached from super.attachComponents
            // folds over v rather than the saved chain.
            handlers = v;
            super.attachComponents(p);
            // Each handler gets the context after the superclass attach for this chain, in
            // ascending getAmount order.
            for( int i = 0; i < v.length; i++ ) {
                v[i].a(p);
            }
        }
        // Puts back the chain that was active before the loop.
        handlers = bak;
    }

    /**
     * Inserts the handler into every registered chain, after all handlers
     * whose priority is lower than or equal to its own.
     */
    public void addHandler(PassThroughSkin s) {
        Enumeration enumeration = handlersByKey.keys();
        while( enumeration.hasMoreElements() ) {
            String forWhat = (String)enumeration.nextElement();
            PassThroughSkin[] current = (PassThroughSkin[])handlersByKey.get(forWhat);
            // The new array is one slot longer. The old array is left untouched, so code still
            // holding it keeps seeing the old chain.
            PassThroughSkin[] nextOnes = new PassThroughSkin[current.length + 1];
            int en = 0;
            int sk = 0;
            // The new handler's amount is read once and compared against each existing entry.
            int biggerThanMe = s.getAmount();
            // Copies every leading handler whose amount is at most the new one, so ties keep
            // insertion order. Adding amount 3 to amounts [1, 3, 3, 5] gives [1, 3, 3, new, 5].
            // With an empty chain the loop is skipped and the new handler lands at index 0.
            while( sk < current.length && current[sk].getAmount() <= biggerThanMe )
                nextOnes[en++] = current[sk++];
            nextOnes[en++] = s;
            while( sk < current.length )
                nextOnes[en++] = current[sk++];
            // Replacing the value under a key that already exists leaves the key set that is being
            // enumerated unchanged.
            handlersByKey.put(forWhat,nextOnes);
            // Identity test: the active field moves to the new array only if it still references
            // this chain's old array; otherwise it keeps pointing where it did.
            if( current == handlers )
                handlers = nextOnes;
        }
    }

    /**
     * The reels builder is folded through each handler's ReelsBuilder overload of a.
     */
    public ReelsBuilder buildReels() {
        ReelsBuilder d = super.buildReels();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public PaytableDescriptor buildPaytableInfo() {
        PaytableDescriptor d = super.buildPaytableInfo();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * The panel uses handler method d, distinct from the a, b and c used by the three free-spins
     * overlays.
     */
    public FreeGameStartEndDescriptor buildFreeSpinsPanel() {
        FreeGameStartEndDescriptor d = super.buildFreeSpinsPanel();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    /**
     * Both gamble descriptors use a, and the argument type picks the overload.
     */
    public GambleRedBlackDescriptor buildRedBlackGamble() {
        GambleRedBlackDescriptor d = super.buildRedBlackGamble();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public GambleSingleButtonDescriptor buildGambleWinOverlay() {
        GambleSingleButtonDescriptor d = super.buildGambleWinOverlay();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * The small value text uses b and buildValueText uses c, both on TextAreaDescriptor.
     */
    public TextAreaDescriptor buildSmallValueText() {
        TextAreaDescriptor d = super.buildSmallValueText();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    public TextAreaDescriptor buildValueText() {
        TextAreaDescriptor d = super.buildValueText();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public DynamicTextAreaDescriptor buildSmallDynamicText() {
        DynamicTextAreaDescriptor d = super.buildSmallDynamicText();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    public DynamicTextAreaDescriptor buildDynamicText() {
        DynamicTextAreaDescriptor d = super.buildDynamicText();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public DynamicTextAreaDescriptor buildLargeDynamicText() {
        DynamicTextAreaDescriptor d = super.buildLargeDynamicText();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    /**
     * Paytable entry and value each go through their own overload of a.
     */
    public PaytableEntry buildPaytableEntry() {
        PaytableEntry d = super.buildPaytableEntry();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public PaytableValue buildPaytableValue() {
        PaytableValue d = super.buildPaytableValue();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * Integer layout values use the same fold: each handler receives the running int and returns
     * the next, so the base value reaches the caller only through every handler's output.
     */
    public int getReelsX() {
        int d = super.getReelsX();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].f(d,this);
        }
        return d;
    }

    /**
     * Each int getter calls a different handler method: reels X f, reels Y c, game area X h,
     * overlay X d, Y a, width e, height b, reel delay i.
     */
    public int getReelsY() {
        int d = super.getReelsY();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public int getGameAreaX() {
        int d = super.getGameAreaX();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].h(d,this);
        }
        return d;
    }

    /**
     * The overlay X offset is folded through handler method d.
     */
    public int getOverlayX() {
        int d = super.getOverlayX();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    public int getOverlayY() {
        int d = super.getOverlayY();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * The overlay width goes through e and the height through b.
     */
    public int getOverlayWidth() {
        int d = super.getOverlayWidth();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].e(d,this);
        }
        return d;
    }

    public int getOverlayHeight() {
        int d = super.getOverlayHeight();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    /**
     * The reel grid goes through the GridBuilder overload of a.
     */
    public GridBuilder getReelGrid() {
        GridBuilder d = super.getReelGrid();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * The size of the active chain; it is 0 until addHandler runs, and valid handlerAt indexes are
     * 0 up to one less than this value.
     */
    protected int handlerCount() {
        return handlers.length;
    }

    /**
     * The scene container is folded through the ContainerDescriptor overload of a.
     */
    public ContainerDescriptor buildScene() {
        ContainerDescriptor d = super.buildScene();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * The background uses a and the extra background uses b.
     */
    public Descriptor2 getBackground() {
        Descriptor2 d = super.getBackground();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public Descriptor2 getExtraBackground() {
        Descriptor2 d = super.getExtraBackground();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    /**
     * Reels use d and reels-to-load use c.
     */
    public Descriptor2 getReels() {
        Descriptor2 d = super.getReels();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    /**
     * The reel delay is an int folded through handler method i.
     */
    public int getReelDelay() {
        int d = super.getReelDelay();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].i(d,this);
        }
        return d;
    }

    /**
     * SymbolHighlight and ReelDescriptor each have their own overload of a.
     */
    public SymbolHighlight getReelDescriptor() {
        SymbolHighlight d = super.getReelDescriptor();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public ReelDescriptor buildReelDescriptor() {
        ReelDescriptor d = super.buildReelDescriptor();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * Reels-to-load uses c, and the symbol builders below use e and f.
     */
    public Descriptor2 getReelsToLoad() {
        Descriptor2 d = super.getReelsToLoad();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public Descriptor2 getSymbols() {
        Descriptor2 d = super.getSymbols();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].e(d,this);
        }
        return d;
    }

    public Descriptor2 getSymbolsToLoad() {
        Descriptor2 d = super.getSymbolsToLoad();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].f(d,this);
        }
        return d;
    }

    /**
     * Highlights use l, while getHighlightsToLoad uses i.
     */
    public Descriptor2 getHighlights() {
        Descriptor2 d = super.getHighlights();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].l(d,this);
        }
        return d;
    }
}
