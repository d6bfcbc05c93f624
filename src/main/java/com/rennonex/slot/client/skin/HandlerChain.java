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
import com.rennonex.slot.client.gui.builders.ControlsBuilder;
import com.rennonex.slot.client.gui.builders.FontBuilder;
import com.rennonex.slot.client.gui.builders.PanelBuilder;
import com.rennonex.slot.client.gui.builders.ReelAreaBuilder;
import com.rennonex.slot.client.gui.builders.ReelStripBuilder;
import com.rennonex.slot.client.gui.builders.ReelViewBuilder;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.builders.GambleRedBlackDescriptor;
import com.rennonex.slot.client.gui.builders.GambleSingleButtonDescriptor;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.InfoPanelBuilder;
import com.rennonex.slot.client.gui.builders.WinLineSettingsBuilder;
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
     * Its string form is the map key of the chain created in the constructor.
     */
    public final static int key = MiscUtil.nextId();
    /**
     * Starts empty, so until addHandler runs every build method returns the superclass result
     * unchanged.
     */
    private PassThroughSkin[] handlers = new PassThroughSkin[] {};

    /**
     * Maps a String key to a handler array sorted by a(). Arrays are replaced when a handler is
     * added, never edited in place.
     */
    private Hashtable handlersByKey = new Hashtable();

    public HandlerChain() {
        // Registers the empty chain so that addHandler always has at least one entry to insert
        // into.
        handlersByKey.put(new Integer(key).toString(),handlers);
    }

    /**
     * Pattern shared by every override below. The superclass builds the value, then each handler,
     * in ascending a() order, receives the previous result and this skin, and its return replaces
     * the value. A handler that returns null passes null on to the next one. Because this skin is
     * passed along, a handler that calls another build method on it runs that method's whole chain
     * as well.
     */
    public Descriptor2 buildReelsGroup() {
        Descriptor2 d = super.buildReelsGroup();
        for(int f=0;f<handlers.length;f++) {
            // The hook letter is chosen per method among overloads for the same type. Reusing
            // another method's letter would route this value through that method's hook.
            d=handlers[f].i(d,this);
        }
        return d;
    }

    /**
     * The four free-spins overlays share one descriptor type and differ only in the hook letter: d
     * for start, a for won, c for more and b for end.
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

    public Descriptor2 buildEmptyGroup() {
        Descriptor2 d = super.buildEmptyGroup();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].j(d,this);
        }
        return d;
    }

    public DynamicTextAreaDescriptor buildFreeSpinsTextStyle() {
        DynamicTextAreaDescriptor d = super.buildFreeSpinsTextStyle();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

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

    public FontBuilder getGambleConfig() {
        FontBuilder d = super.getGambleConfig();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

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

    public InfoPanelBuilder buildPaytableOverlay() {
        InfoPanelBuilder d = super.buildPaytableOverlay();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public InfoPanelBuilder buildPaytableBase() {
        InfoPanelBuilder d = super.buildPaytableBase();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    public SymbolSetBuilder getPaySymbolIds() {
        SymbolSetBuilder d = super.getPaySymbolIds();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public Descriptor2 getForegroundLayer() {
        Descriptor2 d = super.getForegroundLayer();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].k(d,this);
        }
        return d;
    }

    public Descriptor2 getGambleLayer() {
        Descriptor2 d = super.getGambleLayer();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].g(d,this);
        }
        return d;
    }

    public Descriptor2 getPaytableBackgroundImage() {
        Descriptor2 d = super.getPaytableBackgroundImage();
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

    public SymbolHighlightMap getOptionalOverlay() {
        SymbolHighlightMap d = super.getOptionalOverlay();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesSmall() {
        SymbolHighlightText d = super.buildWinLinesSmall();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].j(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesSmallVariant() {
        SymbolHighlightText d = super.buildWinLinesSmallVariant();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].k(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesVariantB() {
        SymbolHighlightText d = super.buildWinLinesVariantB();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].l(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesB() {
        SymbolHighlightText d = super.buildWinLinesB();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].m(d,this);
        }
        return d;
    }

    public SymbolHighlightText getWinLayout1() {
        SymbolHighlightText d = super.getWinLayout1();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public SymbolHighlightText getWinLayout2() {
        SymbolHighlightText d = super.getWinLayout2();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].n(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesC() {
        SymbolHighlightText d = super.buildWinLinesC();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesCBase() {
        SymbolHighlightText d = super.buildWinLinesCBase();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].e(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesD() {
        SymbolHighlightText d = super.buildWinLinesD();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].o(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesDBase() {
        SymbolHighlightText d = super.buildWinLinesDBase();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].p(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesE() {
        SymbolHighlightText d = super.buildWinLinesE();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].f(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesEBase() {
        SymbolHighlightText d = super.buildWinLinesEBase();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].g(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesF() {
        SymbolHighlightText d = super.buildWinLinesF();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].h(d,this);
        }
        return d;
    }

    public SymbolHighlightText buildWinLinesFBase() {
        SymbolHighlightText d = super.buildWinLinesFBase();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].i(d,this);
        }
        return d;
    }

    protected PassThroughSkin handlerAt(final int n) {
        // An index at or past the end gives null instead of an exception. A negative index still
        // throws ArrayIndexOutOfBoundsException.
        return n < handlers.length ? handlers[n] : null;
    }

    public void attachComponents(PlaybackContext p) {
        // The active chain is saved because the loop below points handlers at each registered
        // chain in turn.
        PassThroughSkin[] bak = handlers;
        // Hashtable keys come in no fixed order, so with several chains the order in which they
        // are attached is not defined. The constructor registers only one.
        Enumeration enumeration = handlersByKey.keys();
        while( enumeration.hasMoreElements() ) {
            String key = (String)enumeration.nextElement();
            PassThroughSkin[] v = (PassThroughSkin[])handlersByKey.get(key);
            // While super.attachComponents runs, any overridden build method it calls goes through
            // this chain only.
            handlers = v;
            super.attachComponents(p);
            // Each handler's a(p) runs after the base attach, in chain order, lowest a() first.
            for( int i = 0; i < v.length; i++ ) {
                v[i].a(p);
            }
        }
        // Restores the chain that was active before the call.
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
            // A fresh array is built instead of changing current in place, so a loop already
            // walking the old array finishes over the old chain.
            PassThroughSkin[] nextOnes = new PassThroughSkin[current.length + 1];
            int en = 0;
            int sk = 0;
            // Read once per chain. A null handler throws NullPointerException here, on the first
            // chain, before any chain is changed. Adding the same handler twice inserts it twice.
            int biggerThanMe = s.a();
            // Copies the prefix whose a() is at most the new handler's, so with a() values 1, 3,
            // 3, 5 and a new 3 the chain becomes 1, 3, 3, new, 5. Handlers with equal values keep
            // the order they were added in. Stopping at the first larger value is correct only
            // because every chain is kept sorted by a().
            while( sk < current.length && current[sk].a() <= biggerThanMe )
                nextOnes[en++] = current[sk++];
            // The new handler goes right after that prefix. nextOnes is one longer than current,
            // so the two copy loops and this line together fill every slot exactly once.
            nextOnes[en++] = s;
            while( sk < current.length )
                nextOnes[en++] = current[sk++];
            // put on a key that is already present only replaces its value, so the set of keys
            // being enumerated does not change during the loop.
            handlersByKey.put(forWhat,nextOnes);
            // handlers is compared by identity with the array stored in the map. Repointing it
            // keeps the build methods running over the new chain; without this they would keep
            // using the old array.
            if( current == handlers )
                handlers = nextOnes;
        }
    }

    public PanelBuilder buildPanel() {
        PanelBuilder d = super.buildPanel();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public ControlsBuilder buildControls() {
        ControlsBuilder d = super.buildControls();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public FreeGameStartEndDescriptor buildFreeSpinsStartOverlay() {
        FreeGameStartEndDescriptor d = super.buildFreeSpinsStartOverlay();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    public GambleRedBlackDescriptor buildGambleOverlay() {
        GambleRedBlackDescriptor d = super.buildGambleOverlay();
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

    public TextAreaDescriptor getPrimaryTextArea() {
        TextAreaDescriptor d = super.getPrimaryTextArea();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    public TextAreaDescriptor getSecondaryTextArea() {
        TextAreaDescriptor d = super.getSecondaryTextArea();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public DynamicTextAreaDescriptor buildWinTextStyle() {
        DynamicTextAreaDescriptor d = super.buildWinTextStyle();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    public DynamicTextAreaDescriptor buildCreditTextStyle() {
        DynamicTextAreaDescriptor d = super.buildCreditTextStyle();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public DynamicTextAreaDescriptor buildBetTextStyle() {
        DynamicTextAreaDescriptor d = super.buildBetTextStyle();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    public ReelAreaBuilder buildReelArea() {
        ReelAreaBuilder d = super.buildReelArea();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public ReelStripBuilder buildReelStrips() {
        ReelStripBuilder d = super.buildReelStrips();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * int values are folded the same way. If the superclass gives 800 and two handlers each add
     * 40, the result is 880, and the second handler sees 840.
     */
    public int getScreenWidth() {
        int d = super.getScreenWidth();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].f(d,this);
        }
        return d;
    }

    public int getScreenHeight() {
        int d = super.getScreenHeight();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public int getPaytableWidth() {
        int d = super.getPaytableWidth();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].h(d,this);
        }
        return d;
    }

    public int getContentWidth() {
        int d = super.getContentWidth();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    public int getContentHeight() {
        int d = super.getContentHeight();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public int getSceneWidth() {
        int d = super.getSceneWidth();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].e(d,this);
        }
        return d;
    }

    public int getSceneHeight() {
        int d = super.getSceneHeight();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    public WinLineSettingsBuilder buildWinLineSettings() {
        WinLineSettingsBuilder d = super.buildWinLineSettings();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    /**
     * Counts the active chain, which inside attachComponents is the chain being attached.
     */
    protected int handlerCount() {
        return handlers.length;
    }

    public ContainerDescriptor buildMainScene() {
        ContainerDescriptor d = super.buildMainScene();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public Descriptor2 getBackgroundImage() {
        Descriptor2 d = super.getBackgroundImage();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public Descriptor2 getDefaultBackground() {
        Descriptor2 d = super.getDefaultBackground();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].b(d,this);
        }
        return d;
    }

    public Descriptor2 getReelsLayer() {
        Descriptor2 d = super.getReelsLayer();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].d(d,this);
        }
        return d;
    }

    public int getButtonSpacing() {
        int d = super.getButtonSpacing();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].i(d,this);
        }
        return d;
    }

    public SymbolHighlight getReelSpinSettings() {
        SymbolHighlight d = super.getReelSpinSettings();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public ReelDescriptor buildReelStopSettings() {
        ReelDescriptor d = super.buildReelStopSettings();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].a(d,this);
        }
        return d;
    }

    public Descriptor2 getReelsBacking() {
        Descriptor2 d = super.getReelsBacking();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].c(d,this);
        }
        return d;
    }

    public Descriptor2 buildReelsFrame() {
        Descriptor2 d = super.buildReelsFrame();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].e(d,this);
        }
        return d;
    }

    public Descriptor2 getReelsFrameAlias() {
        Descriptor2 d = super.getReelsFrameAlias();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].f(d,this);
        }
        return d;
    }

    public Descriptor2 buildInfoFrame() {
        Descriptor2 d = super.buildInfoFrame();
        for(int f=0;f<handlers.length;f++) {
            d=handlers[f].l(d,this);
        }
        return d;
    }
}
