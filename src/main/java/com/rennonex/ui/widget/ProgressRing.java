/*
 * Shows a percentage label and, unless staticMode is set, a ring of wedge segments in two
 * concentric bands. All sizes are scaled from a 780-pixel-wide reference. attachTimer sizes the
 * widget if it was built without a size, then builds the label and segments that redraw updates.
 * Each redraw pulses the label's brightness once a second, lights inner-band wedges up to the
 * progress, and turns a brightness gradient around the outer band every 1.5 seconds.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.IntParser;

public class ProgressRing extends ProgressBar2 {
    TextNode label;
    TextMeasurer model;
    ColorValue colorStart, colorEnd;
    /**
     * Even indices hold inner-band wedges in colorStart. Odd indices hold the outer-band wedge
     * over the same angle in colorEnd.
     */
    VectorGroup[] segments;
    int segmentCount;
    boolean animated;
    int maxValue, currentValue;
    /**
     * Records that the constructor got no positive size, so attachTimer uses the root view's size
     * instead.
     */
    boolean staticMode, noSize;
    public ProgressRing(Container container, int x, int y, int width, int height, ColorValue background, TextMeasurer model, ColorValue colorStart, ColorValue colorEnd, boolean staticMode) {
        super(container,background);
        this.model = model;
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        this.staticMode = staticMode;
        noSize=false;
        setPosition(x,y);
        if (width > 0 && height > 0) {
            onPositionChanged(width, height);
        } else {
            noSize=true;
        }
    }

    /**
     * Computes the pixel-aligned bounding box of the x,y pairs, shifts the passed array in place
     * so the box starts at 0,0, and places the group at the box. Example: points (10.4, 5.2) and
     * (20.7, 8.9) give a group at (10, 5) sized 11 by 4.
     */
    private VectorGroup createSegment(double[] vertices, ColorValue color) {
        double minX, minY, maxX, maxY;
        minX = maxX = vertices[0];
        minY = maxY = vertices[1];
        for (int a = 2; a + 1 < vertices.length; a += 2) {
            double x = vertices[a];
            double y = vertices[a + 1];
            if (x < minX) {
                minX = x;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (y > maxY) {
                maxY = y;
            }
        }
        minX = Math.floor(minX);
        minY = Math.floor(minY);
        maxX = Math.ceil(maxX);
        maxY = Math.ceil(maxY);
        for (int a = 0; a + 1 < vertices.length; a += 2) {
            vertices[a] -= minX;
            vertices[a + 1] -= minY;
        }
        VectorGroup segment = new VectorGroup(this, (int)minX, (int)minY, (int)(maxX - minX), (int)(maxY - minY));
        segment.addPath(vertices, new ColorValue[] { color }, null);
        return segment;
    }


    private void buildSegments() {
        // Example: a 390-wide ring has scale 0.5, so its inner radius is 22.5 and its outer radius
        // 37.5.
        double scale = (double)getWidth() / 780;
        double innerRadius, innerWidth, outerRadius, outerWidth;
        innerRadius = 45 * scale;
        innerWidth = 2 * scale;
        outerRadius = 75 * scale;
        outerWidth = 4 * scale;

        // create label
        int width = getWidth();
        int height = getHeight();
        // The label is scaled so that the text 100% measures 75 reference pixels before the ring
        // scale is applied.
        int labelWidth = getTextWidth(model, "100%");
        final double labelScale = 75d / labelWidth;
        label = new TextNode(this, 0, 0, width, height,
                " 00%", model, color, labelWidth / 2,
                model.getLineHeight() / 2);
        label.moveTo(width / 2D, height / 2d);
        label.setOffset(labelScale * scale, labelScale * scale);
        label.setText("  0%");
        
        if (!staticMode) {
            // 48 steps per full turn
            double alpha = Math.PI * 2 / 48;
            // Number of wedges in a full turn, converted back from the angle step with
            // IntParser.toInt.
            segmentCount = IntParser.toInt(Math.PI * 2 / alpha);
            segments = new VectorGroup[segmentCount];

            double Ox0, Oy0, Ox1, Oy1;
            double Ox2, Oy2, Ox3, Oy3;
            // The first edge lies at angle +alpha/2. Each point on it is its band's radius plus or
            // minus the band width along that direction, moved to the centre plus 0.5.
            double hA = Math.cos(alpha / 2.0);
            double vA = Math.sin(alpha / 2.0);

            Ox0 = innerRadius - innerWidth;
            Ox0 = Ox0 * hA + getWidth() / 2.0+0.5;
            Oy0 = innerRadius - innerWidth;
            Oy0 = Oy0 * (vA) + getHeight() / 2.0+0.5;
            Ox1 = innerRadius + innerWidth;
            Ox1 = Ox1 * (hA) + getWidth() / 2.0+0.5;
            Oy1 = innerRadius + innerWidth;
            Oy1 = Oy1 * (vA) + getHeight() / 2.0+0.5;

            Ox2 = outerRadius - outerWidth;
            Ox2 = Ox2 * (hA) + getWidth() / 2.0+0.5;
            Oy2 = outerRadius - outerWidth;
            Oy2 = Oy2 * (vA) + getHeight() / 2.0+0.5;
            Ox3 = outerRadius + outerWidth;
            Ox3 = Ox3 * (hA) + getWidth() / 2.0+0.5;
            Oy3 = outerRadius + outerWidth;
            Oy3 = Oy3 * (vA) + getHeight() / 2.0+0.5;

            // Each step computes this wedge's closing edge at -(i*alpha + alpha/2) and joins it to
            // the previous edge. Only even steps create segments, filling index i and i + 1, so
            // the count must be even.
            for (int i = 0; i < segmentCount; ++i) {
                double angle = i * alpha;
                double hB = Math.cos(-angle - alpha / 2.0);
                double vB = Math.sin(-angle - alpha / 2.0);
                double Ix0, Iy0, Ix1, Iy1;
                double Ix2, Iy2, Ix3, Iy3;

                Ix0 = innerRadius + innerWidth;
                Ix0 = Ix0 * hB + getWidth() / 2.0+0.5;
                
                Iy0 = innerRadius + innerWidth;
                Iy0 = Iy0 * vB + getHeight() / 2.0+0.5;


                Ix1 = innerRadius - innerWidth;
                Ix1 = Ix1 * hB + getWidth() / 2.0+0.5;
                
                Iy1 = innerRadius - innerWidth;
                Iy1 = Iy1 * vB + getHeight() / 2.0+0.5;

                
                Ix2 = outerRadius + outerWidth;
                Ix2 = Ix2 * hB + getWidth() / 2.0+0.5;
                
                Iy2 = outerRadius +  outerWidth;
                Iy2 = Iy2 * vB + getHeight() / 2.0+0.5;
                

                Ix3 = outerRadius - outerWidth;
                Ix3 = Ix3 * hB + getWidth() / 2.0+0.5;
                
                Iy3 = outerRadius - outerWidth;
                Iy3 = Iy3 * vB + getHeight() / 2.0+0.5;

                if (i % 2 == 0) {
                    segments[i] = createSegment(new double[] {
                            Ox0, Oy0, Ox1, Oy1, Ix1, Iy1, Ix0, Iy0, }, colorStart);
                    segments[i + 1] = createSegment(new double[] {
                            Ox2, Oy2, Ox3, Oy3, Ix3, Iy3, Ix2, Iy2, }, colorEnd);
                }
                // This edge becomes the next wedge's opening edge. The pairs swap so each radius
                // carries over to its matching point.
                Ox0 = Ix1;
                Oy0 = Iy1;
                Ox1 = Ix0;
                Oy1 = Iy0;
                Ox2 = Ix3;
                Oy2 = Iy3;
                Ox3 = Ix2;
                Oy3 = Iy2;
            }
        }
    }

    @Override
    void redraw() {
        if (model == null || timer == null) {
            return;
        }
        // frameMS runs from 0 to 99 each second. alpha dips from 255 to 155 at 50 and climbs back,
        // so the label colour ranges from full strength down to about 61%.
        int frameMS = timer.getTime() % 1000 / 10;
        int p = (int)(progress * 100);

        int alpha, red, green, blue;

        alpha = 255 - (frameMS < 50 ? frameMS * 2 : (100 - frameMS) * 2);
        red = this.color.getRed() * alpha / 255;
        green = this.color.getGreen() * alpha / 255;
        blue = this.color.getBlue() * alpha / 255;
        ColorValue color = new ColorValue(red, green, blue);

        // Leading spaces keep the text four characters wide: 5 gives '  5%' and 42 gives ' 42%'.
        String text = p < 10 ? "  " : (p < 100 ? " " : "");
        label.setColor(color);
        label.setText(text + p + "%");
        
        if (!staticMode) {
            int frameTime = timer.getTime() % 1500;
            int segmentOffset = segmentCount * frameTime / 1500;
            int segmentAlpha;
            for (int a = 0; a < segmentCount; a += 2) {
                // With 48 segments, wedge 12 lights for any progress above 0, wedge 10 above about
                // 4% and wedge 0 above 25%. Lighting therefore runs through decreasing indices and
                // wraps round.
                boolean current = segmentCount * p > ((segmentCount - a + segmentCount / 4 + segmentCount) % segmentCount) * 100;
                segments[a].setValue(current ? 255 : 0);
                // segmentOffset grows by one every 1500/segmentCount ms. The outer wedge where (a
                // + offset) mod count is 0 gets 255, and brightness falls as that remainder grows,
                // so the gradient turns over time.
                segmentAlpha = 0 + (segmentCount - (a + segmentOffset) % segmentCount) * 255 / segmentCount;
                segments[a + 1].setValue(segmentAlpha);
            }
        }
    }

    /**
     * Only stores the values and the flag that stopAnimation reads.
     */
    public void setProgress(int value, int max, boolean animated) {
        this.currentValue = value;
        this.maxValue = max;
        this.animated=animated;
    }

    @Override
    public void attachTimer(GameScreen timer) {
        if (noSize){
            onPositionChanged(timer.getRootView().getWidth(), timer.getRootView().getHeight());
        }
        buildSegments();
        super.attachTimer(timer);
    }
    
    /**
     * Segments are destroyed once, only when animated and not yet static. Afterwards staticMode
     * keeps redraw from touching them.
     */
    public void stopAnimation(){
        setPosition(currentValue, maxValue);
        if (animated&&!staticMode){
            staticMode = true;
            for (int i=0;i<segmentCount;i++){
                destroy(segments[i]);
            }
        }
    }
}
