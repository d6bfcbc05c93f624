/*
 * Builds the reel and symbol-strip configurations for three levels, numbered 0 to 2, out of fresh
 * builder objects on every call, so nothing is shared between results. Each level combines the
 * same 5-column, 3-row grid with its own cell size, and a character-to-sprite map that reads index
 * N of each ReelAssets array for level N. The public createReelsLevelN methods put a reel
 * descriptor and a grid into a ReelsBuilder. The createStripLevelN methods put the same grid and
 * symbol map into a StripBuilder.
 */
package com.rennonex.slot.client.xtrahot.skin;

import com.rennonex.slot.client.gui.builders.GridBuilder;
import com.rennonex.slot.client.gui.builders.CharSpriteBuilder;
import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.StripBuilder;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.xtrahot.assets.ReelAssets;

public class XtraHotSkinLayouts extends HandlerChain {

    //reels building
    private ReelDescriptor reelsLevel2() {
        // Each call to symbolMapLevel2 builds a new CharSpriteBuilder, so the glyph binding and
        // the position binding get two separate but identical maps; levels 1 and 0 below follow
        // the same pattern.
        return baseReels().
                setBinding(symbolMapLevel2()).
                setPositionBinding(symbolMapLevel2());
    }

    private ReelDescriptor reelsLevel1() {
        return baseReels().
                setBinding(symbolMapLevel1()).
                setPositionBinding(symbolMapLevel1());
    }

    private ReelDescriptor reelsLevel0() {
        return baseReels().
                setBinding(symbolMapLevel0()).
                setPositionBinding(symbolMapLevel0());
    }

    //Grid building

    private GridBuilder baseLayout() {
        // Each layoutLevelN starts from a new copy of this grid and adds only the cell size and
        // the gap.
        return GridBuilder.create().
                setColumns(5).
                setRows(3);
    }


    /**
     * Level 0 has the largest cells, 55 wide by 44 high; levels 1 and 2 shrink to 48 by 38 and 42
     * by 33, and the gap stays 5.
     */
    private GridBuilder layoutLevel0() {
        return baseLayout().
                setCellHeight(44).
                setCellWidth(55).
                setGap(5);
    }

    private GridBuilder layoutLevel1() {
        return baseLayout().
                setCellHeight(38).
                setCellWidth(48).
                setGap(5);
    }

    private GridBuilder layoutLevel2() {
        return baseLayout().
                setCellHeight(33).
                setCellWidth(42).
                setGap(5);
    }

    //Symbol builders
    private CharSpriteBuilder symbolMapLevel0() {
        // Level 0 binds eight characters to index 0 of their ReelAssets arrays and has no 'Q'
        // entry; levels 1 and 2 add 'Q' from questionMarkSymbols. So every other array must hold
        // at least three entries, and questionMarkSymbols at least three.
        return
                CharSpriteBuilder.create().
                        addGlyphText('7', ReelAssets.sevenSymbols[0]).
                        addGlyphText('B', ReelAssets.barSymbols[0]).
                        addGlyphText('P', ReelAssets.plumSymbols[0]).
                        addGlyphText('O', ReelAssets.orangeSymbols[0]).
                        addGlyphText('L', ReelAssets.lemonSymbols[0]).
                        addGlyphText('C', ReelAssets.cherrySymbols[0]).
                        addGlyphText('X', ReelAssets.xSymbols[0]).
                        addGlyphText('S', ReelAssets.starSymbols[0]);
    }

    private CharSpriteBuilder symbolMapLevel1() {
        return CharSpriteBuilder.create().
                addGlyphText('7', ReelAssets.sevenSymbols[1]).
                addGlyphText('B', ReelAssets.barSymbols[1]).
                addGlyphText('P', ReelAssets.plumSymbols[1]).
                addGlyphText('O', ReelAssets.orangeSymbols[1]).
                addGlyphText('L', ReelAssets.lemonSymbols[1]).
                addGlyphText('C', ReelAssets.cherrySymbols[1]).
                addGlyphText('X', ReelAssets.xSymbols[1]).
                addGlyphText('S', ReelAssets.starSymbols[1]).
                addGlyphText('Q', ReelAssets.questionMarkSymbols[1]);
    }

    private CharSpriteBuilder symbolMapLevel2() {
        return CharSpriteBuilder.create().
                addGlyphText('7', ReelAssets.sevenSymbols[2]).
                addGlyphText('B', ReelAssets.barSymbols[2]).
                addGlyphText('P', ReelAssets.plumSymbols[2]).
                addGlyphText('O', ReelAssets.orangeSymbols[2]).
                addGlyphText('L', ReelAssets.lemonSymbols[2]).
                addGlyphText('C', ReelAssets.cherrySymbols[2]).
                addGlyphText('X', ReelAssets.xSymbols[2]).
                addGlyphText('S', ReelAssets.starSymbols[2]).
                addGlyphText('Q', ReelAssets.questionMarkSymbols[2]);
    }

    //General properties for all reels
    private ReelDescriptor baseReels() {
        // Every reelsLevelN descriptor starts from here, so changing the symbol count or the speed
        // affects all three levels.
        return ReelDescriptor.create().
                setSymbolCount(4).
                setSpeed(0.0);
    }

    /**
     * Only reel index 0 is set. Run duration 800 and reel gap 300 are the same for every level, so
     * the three createReelsLevel methods differ only in the descriptor and the grid they pass.
     */
    public ReelsBuilder createReelsLevel0() {
        return ReelsBuilder.create().
                setReel(0, reelsLevel0()).
                setLayout(layoutLevel0()).
                setRunDuration(800).
                setReelGap(300);
    }

    public ReelsBuilder createReelsLevel1() {
        return ReelsBuilder.create().
                setReel(0, reelsLevel1()).
                setLayout(layoutLevel1()).
                setRunDuration(800).
                setReelGap(300);
    }

    public ReelsBuilder createReelsLevel2() {
        return ReelsBuilder.create().
                setReel(0, reelsLevel2()).
                setLayout(layoutLevel2()).
                setRunDuration(800).
                setReelGap(300);
    }

    //Symbol Strip model
    public StripBuilder createStripLevel0() {
        // The layout and the symbol map come from separate calls, so this strip shares no builder
        // instances with the reels built for the same level.
        return StripBuilder.create().
                setLayout(layoutLevel0()).
                setStrip(symbolMapLevel0());
    }

    public StripBuilder createStripLevel1() {
        return StripBuilder.create().
                setLayout(layoutLevel1()).
                setStrip(symbolMapLevel1());
    }

    public StripBuilder createStripLevel2() {
        return StripBuilder.create().
                setLayout(layoutLevel2()).
                setStrip(symbolMapLevel2());
    }
}
