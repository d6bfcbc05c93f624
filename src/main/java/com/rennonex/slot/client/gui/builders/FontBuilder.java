/*
 * Gathers per-character label settings for a bitmap font: image names, bounds, spacing and flags.
 * Each is stored as a 128-entry array of vectors, indexed by character code and then by sequence
 * slot. Setters create a code's vector on first use and pad it with nulls up to the slot they
 * write. loadTexts requests every named image from the provider with getVideo, and buildLabels
 * later fetches them with getLoadedVideo while combining the per-slot settings into HighlightLabel
 * objects, one vector per code that has text.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.slot.client.gui.components.highlight.HighlightLabel;
import com.rennonex.ui.descriptor.AbstractDescriptor;
import com.rennonex.ui.widget.IntRect;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.ScreenPoint;

import java.util.Vector;

public final class FontBuilder extends AbstractDescriptor {
    private Vector[] texts;
    private Vector[] bounds;
    private Vector[] shadowBounds;
    private Vector[] flags;
    private Vector[] leftSpacing;
    private Vector[] rightSpacing;
    /**
     * Fallback rectangle for slots without their own bounds; it starts at position 0,0 with width
     * and height -1, and setDefaultOffset and setDefaultShadow change its position and size.
     */
    private IntRect defaultBounds;

    protected FontBuilder() {
        this.texts = new Vector[128];
        this.bounds = new Vector[128];
        this.shadowBounds = new Vector[128];
        this.flags = new Vector[128];
        this.leftSpacing = new Vector[128];
        this.rightSpacing = new Vector[128];
        this.defaultBounds = new IntRect(0, 0, -1, -1);
    }

    public static FontBuilder create() {
        return new FontBuilder();
    }

    /**
     * Stores a boxed spacing for the slot; buildLabels reads it as the left spacing and, when it
     * is above zero, uses it to give an otherwise empty slot the image of slot 0.
     */
    public FontBuilder setLeftSpacing(char code, int sequence, int spacing) {
        Vector subcat = this.leftSpacing[code];
        if (subcat == null) {
            subcat = new Vector();
            this.leftSpacing[code] = subcat;
        }
        if (subcat.size() <= sequence) {
            subcat.setSize(sequence + 1);
        }
        subcat.setElementAt(new Integer(spacing), sequence);
        return this;
    }

    /**
     * Changes only the position of an existing rectangle and keeps any size set earlier by
     * setShadowBounds; a new rectangle gets width and height -1.
     */
    public FontBuilder setBounds(char code, int index, int x, int y) {
        Vector subcat = this.bounds[code];
        if (subcat == null) {
            subcat = new Vector();
            this.bounds[code] = subcat;
        }
        if (subcat.size() <= index) {
            subcat.setSize(index + 1);
        }
        IntRect d = (IntRect) subcat.elementAt(index);
        if (d != null) {
            d.setPosition(x, y);
        } else {
            subcat.setElementAt(new IntRect(x, y, -1, -1), index);
        }
        return this;
    }

    public FontBuilder setText(char code, int index, String text) {
        Vector subcat = this.texts[code];
        if (subcat == null) {
            subcat = new Vector();
            this.texts[code] = subcat;
        }
        if (subcat.size() <= index) {
            subcat.setSize(index + 1);
        }
        subcat.setElementAt(text, index);
        return this;
    }

    public FontBuilder setDefaultText(char code, String text) {
        return setText(code, 0, text);
    }

    public FontBuilder setDefaultOffset(int x, int y) {
        this.defaultBounds.setPosition(x, y);
        return this;
    }

    public void loadTexts(ResourceProvider res) {
        int i = 0;

        for (int arrays = this.texts.length; i < arrays; ++i) {
            if (this.texts[i] != null) {
                for (int j = 0; j < this.texts[i].size(); ++j) {
                    String s = (String) this.texts[i].elementAt(j);
                    if (s != null) {
                        res.getVideo(s);
                    }
                }
            }
        }

    }

    /**
     * Writes to the same bounds vector as setBounds, setting only the width and height of an
     * existing rectangle, or creating one at 0,0 with that size.
     */
    public FontBuilder setShadowBounds(char code, int index, int w, int h) {
        Vector subcat = this.bounds[code];
        if (subcat == null) {
            subcat = new Vector();
            this.bounds[code] = subcat;
        }

        if (subcat.size() <= index) {
            subcat.setSize(index + 1);
        }

        IntRect d = (IntRect) subcat.elementAt(index);
        if (d != null) {
            d.setSize(w, h);
        } else {
            subcat.setElementAt(new IntRect(0, 0, w, h), index);
        }
        return this;
    }

    public FontBuilder setDefaultShadow(int w, int h) {
        this.defaultBounds.setSize(w, h);
        return this;
    }

    public Vector[] buildLabels(ResourceProvider res) {
        int i = 0;
        int length = this.texts.length;
        Vector[] ret = new Vector[length];

        for (int arrays = length; i < arrays; ++i) {
            if (this.texts[i] != null) {
                ret[i] = new Vector();

                int j;
                // The slot count is the length of the longest of the code's vectors, so a slot
                // configured only through spacing, bounds or flags still produces an entry.
                for (j = 0; j < Math.max(Math.max(Math.max(Math.max(Math.max(this.texts[i].size(), this.leftSpacing[i] == null ? 0 : this.leftSpacing[i].size()), this.rightSpacing[i] == null ? 0 : this.rightSpacing[i].size()), this.bounds[i] == null ? 0 : this.bounds[i].size()), this.bounds[i] == null ? 0 : this.bounds[i].size()), this.flags[i] == null ? 0 : this.flags[i].size()); ++j) {
                    String s = null;
                    if (this.texts[i].size() > j) {
                        s = (String) this.texts[i].elementAt(j);
                    }

                    int left_ind = 0;
                    if (this.leftSpacing[i] != null && this.leftSpacing[i].size() > j) {
                        Object o = this.leftSpacing[i].elementAt(j);
                        if (o != null) {
                            left_ind = (Integer) o;
                        }

                        // Slots after 0 that have positive spacing, a bounds entry or flags but no
                        // image of their own reuse slot 0's image; texts[i] always has at least
                        // one slot here because setText pads it. Example: setDefaultText('A',
                        // name) and setBounds('A', 2, 5, 7) give slots 0 to 2; slot 0 uses the
                        // default bounds, slot 1 has no image and yields null, and slot 2 reuses
                        // slot 0's image at 5,7.
                        if (left_ind > 0 && j > 0 && s == null) {
                            s = (String) this.texts[i].elementAt(0);
                        }
                    }

                    int right_ind = 0;
                    if (this.rightSpacing[i] != null && this.rightSpacing[i].size() > j) {
                        Object vp = this.rightSpacing[i].elementAt(j);
                        if (vp != null) {
                            right_ind = (Integer) vp;
                        }

                        if (right_ind > 0 && j > 0 && s == null) {
                            s = (String) this.texts[i].elementAt(0);
                        }
                    }

                    IntRect vp1 = null;
                    if (this.bounds[i] != null && this.bounds[i].size() > j) {
                        vp1 = (IntRect) this.bounds[i].elementAt(j);
                        if (vp1 != null && j > 0 && s == null) {
                            s = (String) this.texts[i].elementAt(0);
                        }
                    }

                    // Slots without bounds take their position and size from defaultBounds, so
                    // their label is placed by setDefaultOffset and sized by setDefaultShadow.
                    if (vp1 == null) {
                        vp1 = this.defaultBounds;
                    }

                    boolean ex_bev = false;
                    boolean ex_sep = false;
                    if (this.flags[i] != null && this.flags[i].size() > j) {
                        ScreenPoint sp = (ScreenPoint) this.flags[i].elementAt(j);
                        if (sp != null) {
                            // A nonzero x or y in the ScreenPoint turns the matching flag on; the
                            // point serves only as a pair of switches here.
                            ex_bev = sp.posX != 0;
                            ex_sep = sp.posY != 0;
                            if (j > 0 && s == null) {
                                s = (String) this.texts[i].elementAt(0);
                            }
                        }
                    }

                    HighlightLabel vp2;
                    // The longer constructor also receives the shadow rectangle's position and
                    // size; slots without a shadow entry use the shorter form.
                    if (this.shadowBounds[i] != null && this.shadowBounds[i].size() > j) {
                        IntRect shadow = (IntRect) this.shadowBounds[i].elementAt(j);
                        vp2 = s != null ? new HighlightLabel(res.getLoadedVideo(s), vp1.x, vp1.y, vp1.width, vp1.height, left_ind, right_ind, ex_bev, ex_sep, shadow.x, shadow.y, shadow.width, shadow.height) : null;
                    } else {
                        vp2 = s != null ? new HighlightLabel(res.getLoadedVideo(s), vp1.x, vp1.y, vp1.width, vp1.height, left_ind, right_ind, ex_bev, ex_sep) : null;
                    }

                    // A null is still added when the slot has no image, so the label positions in
                    // each vector match the slot indices.
                    ret[i].addElement(vp2);
                }
            }
        }

        return ret;
    }
}
