/*
 * Collects image descriptors per character code and per slot index, so each code from 0 to 127 can
 * hold a list of variants. The set methods fill a 128-entry array of vectors, creating a code's
 * vector on first use. loadResources passes every stored descriptor to the provider through draw.
 * buildImages turns the same structure into parallel vectors of textures loaded from the provider.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.ui.descriptor.AbstractDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Texture;

import java.util.Vector;

/**
 * Builder for per-character lists of image descriptors.
 */
public final class CharGlyphBuilder extends AbstractDescriptor {
    /**
     * Indexed by character code, so a code of 128 or above makes the set methods throw
     * ArrayIndexOutOfBoundsException.
     */
    private Vector[] glyphs;

    protected CharGlyphBuilder() {
        this.glyphs = new Vector[128];
    }

    public static CharGlyphBuilder create() {
        return new CharGlyphBuilder();
    }

    public CharGlyphBuilder setGlyph(char code, int index, ImageDescriptor d) {
        Vector subcat = this.glyphs[code];
        if (subcat == null) {
            subcat = new Vector();
            this.glyphs[code] = subcat;
        }
        // setSize pads with nulls, so setting index 3 on an empty vector gives four slots with
        // only the last one filled; later calls can fill the gaps or overwrite a slot.
        if (subcat.size() <= index) {
            subcat.setSize(index + 1);
        }

        subcat.setElementAt(d, index);
        return this;
    }

    public CharGlyphBuilder setGlyphText(char code, int index, String video) {
        return setGlyphTextScaled(code, index, video, 1);
    }

    public CharGlyphBuilder setGlyphTextScaled(char code, int index, String video, int scale) {
        return setGlyph(code, index, ImageDescriptor.create().setFileName(video).setTiling(1, scale));
    }

    public CharGlyphBuilder setDefaultGlyphText(char code, String video) {
        return setGlyphText(code, 0, video);
    }

    public void loadResources(ResourceProvider res) {
        int i = 0;

        for (int arrays = this.glyphs.length; i < arrays; ++i) {
            if (this.glyphs[i] != null) {
                for (int j = 0; j < this.glyphs[i].size(); ++j) {
                    ImageDescriptor d = (ImageDescriptor) this.glyphs[i].elementAt(j);
                    if (d != null) {
                        d.draw(res);
                    }
                }
            }
        }

    }

    public Vector[] buildImages(ResourceProvider res) {
        int arrays = this.glyphs.length;
        Vector[] ret = new Vector[arrays];

        for (int i = 0; i < arrays; ++i) {
            if (this.glyphs[i] != null) {
                ret[i] = new Vector();

                for (int j = 0; j < this.glyphs[i].size(); ++j) {
                    ImageDescriptor d = (ImageDescriptor) this.glyphs[i].elementAt(j);
                    // A null descriptor becomes a null texture, which keeps each texture at the
                    // same index as its descriptor; codes that were never set stay null in the
                    // returned array.
                    Texture f = d != null ? d.load(res) : null;
                    ret[i].addElement(f);
                }
            }
        }

        return ret;
    }
}
