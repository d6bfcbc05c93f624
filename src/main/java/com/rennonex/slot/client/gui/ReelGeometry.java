/*
 * Holds the fixed layout of a row of reels: a count, a step, per-reel positions and sizes copied
 * from the caller, and boundaries padded by one extra entry at each end. Constructors either
 * compute these arrays from plain numbers or take them directly, and one derives a shifted copy of
 * another geometry.
 */
package com.rennonex.slot.client.gui;

public class ReelGeometry {
    public final int count;
    public final int step;
    public final int offset;
    public final int margin;
    public final int spacing;
    private final int[] positions;
    private final int[] sizes;
    /**
     * Holds one padding slot at each end, so its length is the given boundary count plus two;
     * getBoundary shifts indexes by one to match.
     */
    private final int[] boundaries;

    /**
     * Positions are spaced by windowSize plus yOffset and all sizes are zero. Boundaries come from
     * computeSteps(reelStep, endMargin): reelStep 3 and endMargin 10 give [0, 10, 20].
     */
    public ReelGeometry(final int reelCount, final int reelStep, final int windowSize, final int endMargin, final int yOffset) {
        this(reelCount, reelStep, windowSize, endMargin, computeSpacedSteps(reelCount, windowSize, yOffset), zeroArray(reelCount), computeSteps(reelStep, endMargin));
    }

    public ReelGeometry(final int reelCount, final int reelStep, final int windowSize, final int endMargin, final int[] positions, final int[] sizes) {
        this(reelCount, reelStep, windowSize, endMargin, positions, sizes, computeSteps(reelStep, endMargin));
    }

    public ReelGeometry(final int reelCount, final int reelStep, final int windowSize, final int endMargin, final int[] positions, final int[] sizes, final int[] boundaries) {
        this.count = reelCount;
        this.step = reelStep;
        this.offset = windowSize;
        this.margin = endMargin;
        this.spacing = reelStep;
        this.positions = new int[positions.length];

        int i;
        for(i = 0; i < this.positions.length; ++i) {
            this.positions[i] = positions[i];
        }

        this.sizes = new int[sizes.length];

        for(i = 0; i < this.sizes.length; ++i) {
            this.sizes[i] = sizes[i];
        }

        // the boundaries are padded by the margin on both ends
        this.boundaries = new int[boundaries.length + 2];
        // The given array needs at least one entry, since both its first and last elements are
        // read. Example: [0, 10, 20] with endMargin 5 is stored as [-5, 0, 10, 20, 25].
        this.boundaries[0] = boundaries[0] - endMargin;

        for(i = 1; i < this.boundaries.length - 1; ++i) {
            this.boundaries[i] = boundaries[i - 1];
        }

        this.boundaries[this.boundaries.length - 1] = boundaries[boundaries.length - 1] + endMargin;
    }

    public ReelGeometry(final ReelGeometry base, final int positionOffset, final int boundaryOffset) {
        // Takes base.boundaries without its two padding slots and adds boundaryOffset; the main
        // constructor then pads them again with the same margin. Example: [-5, 0, 10, 20, 25] with
        // offset 2 gives [2, 12, 22], stored as [-3, 2, 12, 22, 27].
        this(base.count, base.step, base.offset, base.margin, shiftArray(base.positions, positionOffset), base.sizes, shiftRange(base.boundaries, boundaryOffset, 1, base.boundaries.length - 1));
    }

    private static int[] computeSteps(final int count, final int step) {
        final int[] result = new int[count];

        for(int i = 0; i < count; ++i) {
            result[i] = step * i;
        }

        return result;
    }

    /**
     * Multiples of window plus spacing: count 3, window 50 and spacing 4 give [0, 54, 108].
     */
    private static int[] computeSpacedSteps(final int count, final int window, final int spacing) {
        final int step = window + spacing;
        final int[] result = new int[count];

        for(int i = 0; i < count; ++i) {
            result[i] = step * i;
        }

        return result;
    }

    private static int[] shiftArray(final int[] values, final int delta) {
        return shiftRange(values, delta, 0, values.length);
    }

    /**
     * Copies values from index start up to end minus one, each shifted by delta, into a new array
     * of length end minus start.
     */
    private static int[] shiftRange(final int[] values, final int delta, final int start, final int end) {
        final int[] result = new int[end - start];

        for(int i = 0; i < result.length; ++i) {
            result[i] = values[i + start] + delta;
        }

        return result;
    }

    private static int[] zeroArray(final int count) {
        final int[] result = new int[count];

        for(int i = 0; i < count; ++i) {
            result[i] = 0;
        }

        return result;
    }

    public int getStep() {
        return this.step;
    }

    public int getPosition(final int index) {
        return this.positions[index];
    }

    public int getCount() {
        return this.count;
    }

    public int getExtent(final int index) {
        return this.sizes[index];
    }

    public int getAnchor(final int index) {
        return this.getPosition(index);
    }

    /**
     * Index 0 reads the first unpadded boundary; index -1 and the unpadded length reach the two
     * margin slots.
     */
    public int getBoundary(final int index) {
        return this.boundaries[index + 1];
    }
}
