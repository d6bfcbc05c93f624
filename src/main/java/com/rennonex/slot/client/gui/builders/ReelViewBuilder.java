/*
 * Collects sound keys and playback settings for a reel view, then resolves them into a
 * WinResultState. Symbol keys are stored per character code and slot; stop texts, stop values and
 * labels are keyed by a double; the spin and final settings hold one key each. buildView looks up
 * each key through the context's resource provider with getLoadedSound and hands the resulting
 * sounds and values to the view. release walks the same string keys and calls getSound on each,
 * and skips alternate symbols and stop values, which hold integers rather than keys.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core2.IntParser;
import com.rennonex.slot.client.CharIndexMap;
import com.rennonex.slot.client.SortedDoubleMap;
import com.rennonex.slot.client.gui.WinResultState;
import com.rennonex.ui.descriptor.AbstractDescriptor;
import com.rennonex.ui.widget.PlaybackContext;
import com.rennonex.ui.widget.ResourceProvider;
import com.rennonex.ui.widget.Sound;

public final class ReelViewBuilder extends AbstractDescriptor {
    private double baseX;
    private double baseY;
    private double baseZ;
    private double spinSpeed;
    private int spinCount;
    private String spinKey;
    private double spinAngle;
    private int spinStart;
    private int spinEnd;
    private final CharIndexMap symbols = new CharIndexMap();
    private final SortedDoubleMap labels = new SortedDoubleMap();
    private boolean looping = false;
    private int variant = 0;
    /**
     * The alternate symbol table and both stop maps stay null until their first setter call, and
     * buildView sets the matching view tables only when they are non-null.
     */
    private CharIndexMap altSymbols = null;
    private SortedDoubleMap stopTexts = null;
    private SortedDoubleMap stopInts = null;
    private String finalKey = null;
    private double finalAngle = 0.0D;

    protected ReelViewBuilder() {
    }

    public static ReelViewBuilder create() {
        return new ReelViewBuilder();
    }

    public ReelViewBuilder setAltSymbol(char code, int index, int alt) {
        if (this.altSymbols == null) {
            this.altSymbols = new CharIndexMap();
        }
        this.altSymbols.put(code, index, new Integer(alt));
        return this;
    }

    public ReelViewBuilder setSymbol(char code, int index, String key) {
        this.symbols.put(code, index, key);
        return this;
    }

    public ReelViewBuilder setBaseX(double baseX) {
        this.baseX = baseX;
        return this;
    }

    public ReelViewBuilder setStopInt(double angle, int stop) {
        if (this.stopInts == null) {
            this.stopInts = new SortedDoubleMap();
        }
        this.stopInts.put(angle, new Integer(stop));
        return this;
    }

    public ReelViewBuilder setStopText(double angle, String text) {
        if (this.stopTexts == null) {
            this.stopTexts = new SortedDoubleMap();
        }
        this.stopTexts.put(angle, text);
        return this;
    }

    public ReelViewBuilder setSpinCount(int count) {
        this.spinCount = count;
        return this;
    }

    public ReelViewBuilder setSpin(String key, double angle, int start) {
        this.spinKey = key;
        this.spinAngle = angle;
        this.spinStart = start;
        // The end equals the start, so setSpin(key, 90, 4) matches setSpinWithEnd(key, 90, 4, 4).
        this.spinEnd = start;
        return this;
    }

    public ReelViewBuilder setSpinWithEnd(String key, double angle, int start, int end) {
        this.spinKey = key;
        this.spinAngle = angle;
        this.spinStart = start;
        this.spinEnd = end;
        return this;
    }

    public WinResultState buildView(PlaybackContext context) {
        ResourceProvider res = context.getResourceManager();
        WinResultState view = new WinResultState();
        CharIndexMap symbolTable = new CharIndexMap();

        // Only codes 0 to 127 are scanned, and slots with a null key are skipped, so the view's
        // table leaves those slots unset.
        for (char code = 0; code < 128; ++code) {
            if (this.symbols.hasKey(code)) {
                int count = this.symbols.size(code);

                for (int i = 0; i < count; ++i) {
                    Object key = this.symbols.get(code, i);
                    if (key != null) {
                        symbolTable.put(code, i, res.getLoadedSound((String) key));
                    }
                }
            }
        }

        view.setSymbolTable(symbolTable);
        if (this.altSymbols != null) {
            CharIndexMap altTable = new CharIndexMap();
            for (char code = 0; code < 128; ++code) {
                if (this.altSymbols.hasKey(code)) {
                    int count = this.altSymbols.size(code);

                    for (int i = 0; i < count; ++i) {
                        Object alt = this.altSymbols.get(code, i);
                        if (alt != null) {
                            altTable.put(code, i, alt);
                        }
                    }
                }
            }

            view.setAltSymbolTable(altTable);
        }

        if (this.stopTexts != null) {
            SortedDoubleMap stopSounds = new SortedDoubleMap();
            int count = this.stopTexts.size();

            for (int i = 0; i < count; ++i) {
                // getValueAt(i) supplies the map key at each position, and that key is used both
                // to read the text and to store the sound, so the new map keeps the original keys
                // and drops entries whose text is null.
                Object text = this.stopTexts.get(this.stopTexts.getValueAt(i));
                if (text != null) {
                    Sound sound = res.getLoadedSound((String) text);
                    stopSounds.put(this.stopTexts.getValueAt(i), sound);
                }
            }

            view.setPrimaryCurve(stopSounds);
        }

        if (this.stopInts != null) {
            SortedDoubleMap stopValues = new SortedDoubleMap();
            int count = this.stopInts.size();

            for (int i = 0; i < count; ++i) {
                // Stop values are copied as they are, with no resource lookup.
                Object value = this.stopInts.get(this.stopInts.getValueAt(i));
                if (value != null) {
                    stopValues.put(this.stopInts.getValueAt(i), value);
                }
            }

            view.setSecondaryCurve(stopValues);
        }

        if (this.spinKey != null) {
            view.setBonusState(res.getLoadedSound(this.spinKey), this.spinAngle, this.spinStart, this.spinEnd);
        }

        // The variant defaults to 0, and looping defaults to false, when their setters are never
        // called.
        view.setSelectedIndex(this.variant);
        SortedDoubleMap labelSounds = new SortedDoubleMap();

        for (int i = 0; i < this.labels.size(); ++i) {
            Object key = this.labels.get(this.labels.getValueAt(i));
            if (key != null) {
                labelSounds.put(this.labels.getValueAt(i), res.getLoadedSound((String) key));
            }
        }

        view.setPayoutCurve(labelSounds);
        view.setActive(this.looping);
        if (this.finalKey != null) {
            // A ringlimit property that is present and non-empty replaces the configured final
            // angle. Example: ringlimit 3 with spin count 2 and speed 1.5 leads to setLineWin with
            // angle 3.0, count 2 and speed 1.5.
            String limitText = context.getProperty("ringlimit");
            int limit;
            if (limitText != null && limitText.length() > 0) {
                limit = IntParser.parseInt(limitText);
            } else {
                limit = -1;
            }

            // 0 disables the final sound, -1 falls back to the configured angle
            if (limit != 0) {
                // A positive spin count and a positive spin speed together select the line-win
                // form; otherwise the view gets the final sound together with baseX, baseY and
                // baseZ.
                if (this.spinCount > 0 && this.spinSpeed > 0.0D) {
                    // The conditional widens the int limit to double, so the angle argument is
                    // always a double.
                    view.setLineWin(res.getLoadedSound(this.finalKey), limit == -1 ? this.finalAngle : limit, this.spinCount, this.spinSpeed);
                } else {
                    view.setWinResult(res.getLoadedSound(this.finalKey), limit == -1 ? this.finalAngle : limit, this.baseX, this.baseY, this.baseZ);
                }
            }
        }

        return view;
    }

    /**
     * Visits the same symbol, stop text, spin, label and final keys that buildView resolves and
     * calls getSound on each non-null key; the character scan again stops at 127.
     */
    public void release(ResourceProvider res) {
        for (char code = 0; code < 128; ++code) {
            if (this.symbols.hasKey(code)) {
                int count = this.symbols.size(code);

                for (int i = 0; i < count; ++i) {
                    Object key = this.symbols.get(code, i);
                    if (key != null) {
                        res.getSound((String) key);
                    }
                }
            }
        }

        if (this.stopTexts != null) {
            for (int i = 0; i < this.stopTexts.size(); ++i) {
                Object text = this.stopTexts.get(this.stopTexts.getValueAt(i));
                if (text != null) {
                    res.getSound((String) text);
                }
            }
        }

        if (this.spinKey != null) {
            res.getSound(this.spinKey);
        }

        for (int i = 0; i < this.labels.size(); ++i) {
            Object key = this.labels.get(this.labels.getValueAt(i));
            if (key != null) {
                res.getSound((String) key);
            }
        }

        if (this.finalKey != null) {
            res.getSound(this.finalKey);
        }

    }

    public ReelViewBuilder enableLooping() {
        this.looping = true;
        return this;
    }

    public ReelViewBuilder setSpinSpeed(double spinSpeed) {
        this.spinSpeed = spinSpeed;
        return this;
    }

    /**
     * Labels are resolved to sounds in buildView and passed to the view as its payout curve.
     */
    public ReelViewBuilder addLabel(double tick, String key) {
        this.labels.put(tick, key);
        return this;
    }

    public ReelViewBuilder setVariant(int variant) {
        this.variant = variant;
        return this;
    }

    /**
     * The angle is used only when the ringlimit property is missing or empty.
     */
    public ReelViewBuilder setFinal(double angle, String sound) {
        this.finalKey = sound;
        this.finalAngle = angle;
        return this;
    }
}
