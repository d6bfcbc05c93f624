/*
 * Records one image descriptor per character code in two parallel vectors, codes and glyphs, which
 * are appended together so position i in each belongs to the same call. loadResources passes every
 * descriptor to the provider through draw, and buildSprites loads each one into a 128-slot texture
 * array indexed by its code.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.ui.descriptor.AbstractDescriptor;
import com.rennonex.ui.descriptor.ImageDescriptor;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Texture;

import java.util.Vector;

public final class CharSpriteBuilder extends AbstractDescriptor {
    private Vector glyphs;
    private Vector codes;

    protected CharSpriteBuilder() {
        this.glyphs = new Vector();
        this.codes = new Vector();
    }

    public static CharSpriteBuilder create() {
        return new CharSpriteBuilder();
    }

    public CharSpriteBuilder addGlyph(char code, ImageDescriptor d) {
        this.codes.addElement(new Integer(code));
        this.glyphs.addElement(d);
        return this;
    }

    public CharSpriteBuilder addGlyphText(char code, String video) {
        return this.addGlyph(code, ImageDescriptor.create().setFileName(video));
    }

    public void loadResources(ResourceProvider res) {
        int i = 0;

        for (int glyphCount = this.glyphs.size(); i < glyphCount; ++i) {
            ((ImageDescriptor) this.glyphs.elementAt(i)).draw(res);
        }

    }

    public Texture[] buildSprites(ResourceProvider res) {
        Texture[] ret = new Texture[128];
        int glyphCount = this.glyphs.size();

        for (int i = 0; i < glyphCount; ++i) {
            // Entries are applied in insertion order, so a code added twice ends up with its later
            // texture; codes never added stay null, and a code of 128 or above throws.
            ret[((Integer) this.codes.elementAt(i)).intValue()] = ((ImageDescriptor) this.glyphs.elementAt(i)).load(res);
        }

        return ret;
    }
}
