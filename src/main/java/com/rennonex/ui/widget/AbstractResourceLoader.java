/*
 * Resolves resource names against a base folder and builds text measurers sized to fit a requested
 * width and height, storing sized ones in a table keyed by every font parameter. The lookups of
 * already requested videos, texts, images and sounds each run the name through resolvePath and
 * then findResource, which a subclass overrides. Here findResource returns null, so isLoaded is
 * false and the condition each getLoaded* method passes to Check.check is false. Subclasses can
 * also replace resolveSoundFile and logWarning.
 */
package com.rennonex.ui.widget;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;

import java.util.Hashtable;

public class AbstractResourceLoader {
    protected final Renderer factory;
    protected final String basePath;
    protected final Hashtable cache;
    private boolean initialized;

    AbstractResourceLoader(String baseFolder, Renderer gfx) {
        this.factory = gfx;
        this.basePath = baseFolder;
        this.cache = new Hashtable();
        this.initialized = true;
    }

    /**
     * Returns the factor that scales a size-1 measurer to the box, using the tighter limit when
     * both are set. Example: at size 1 the sample is 5 wide and a line is 2 high; with maxWidth
     * 200 and maxHeight 30, s1 is 40 and s2 is 15, so 15 is returned. With maxWidth 0 the result
     * is s2 alone.
     */
    private double computeScale(TextMeasurer measurer, int maxWidth, int maxHeight) {
        String testPattern = "Some words";
        double s1 = (double) maxWidth / (double) measurer.measureWidth(testPattern);
        double s2 = (double) maxHeight / (double) measurer.getLineHeight();
        double scale = maxHeight != 0 && maxWidth != 0 ? (s1 < s2 ? s1 : s2) : (maxWidth != 0 ? s1 : s2);

        return scale;
    }

    /**
     * A limit of zero or below counts as unbounded, so only positive limits are tested, against
     * the same sample text computeScale uses.
     */
    private boolean fitsSize(TextMeasurer measurer, int maxWidth, int maxHeight) {
        String testPattern = "Some words";
        return !(maxWidth > 0 && measurer.measureWidth(testPattern) > maxWidth)
                && !(maxHeight > 0 && measurer.getLineHeight() > maxHeight);
    }

    public TextMeasurer getFont(String fontname, boolean bold, boolean italic, int style, int w, int h) {
        final StringBuffer buffer = new StringBuffer();
        // The key carries every argument, so each combination gets its own entry; for "arial",
        // style 12, bold, w 200, not italic and h 30 it is "font:arial_12b200-30".
        buffer.append("font:").append(fontname).append("_").append(style).append(bold ? "b" : "-").append(w).append(italic ? "i" : "-").append(h);

        TextMeasurer tm;
        final String key = buffer.toString();
        if (this.cache.containsKey(key)) {
            tm = (TextMeasurer) this.cache.get(key);
        } else {
            // check if fontname is in the list of standard fonts
            final boolean isStandardFont = fontname.equals("arial")
                    || fontname.equals("arial black")
                    || fontname.equals("augusta_mod_1v")
                    || fontname.equals("baske18_mod_01_1v")
                    || fontname.equals("buckingham_mod_01_1v")
                    || fontname.equals("verdana")
                    || fontname.equals("georgia")
                    || fontname.equals("times new roman")
                    || fontname.equals("courier new");

            if (!isStandardFont) {
                logWarning("WARNING: Non web-safe font is used: " + fontname);
            }

            // With no box the style value is passed straight through, and this branch does not
            // write to the cache, so such a measurer is created again on each call.
            if (w == 0 && h == 0) {
                tm = this.factory.createFont(fontname, bold, italic, style);
            } else {
                // Starts from the size-1 estimate and then walks one size at a time: upward while
                // the next size still fits, keeping the last that fit, or downward until one fits.
                // Continuing the computeScale example, size 15 is tried first; if 16 fits and 17
                // does not, 16 is kept.
                TextMeasurer tm1 = this.factory.createFont(fontname, bold, italic, 1); // default measurer, font size = 1
                double scale = computeScale(tm1, w, h); // compute scale factor
                tm1 = this.factory.createFont(fontname, bold, italic, (int) scale); // scaled measurer
                boolean isFits = fitsSize(tm1, w, h);
                tm = tm1; // default scaled measurer
                if (isFits) {
                    for (int i = (int) scale + 1;; i++) { // increase size to maximum
                        TextMeasurer tm2 = this.factory.createFont(fontname, bold, italic, i);
                        if (fitsSize(tm2, w, h)) {
                            tm = tm2; // store current measurer
                        } else {
                            break; // break when dont fits
                        }
                    }
                } else {
                    for (int i = (int) scale - 1;; i--) { // decrease size to fit maximum constraints
                        tm = this.factory.createFont(fontname, bold, italic, i);
                        if (fitsSize(tm, w, h)) {
                            break; // break with correct measurer currently set
                        }
                    }
                }

                this.cache.put(key, tm);
            }
        }
        return tm;
    }

    public void clearFonts() {
        this.cache.clear();
    }

    protected Object findResource(String path) {
        return null;
    }

    protected String resolveSoundFile(String filePath) {
        return filePath;
    }

    protected void logWarning(String message) {
        System.out.println(message);
    }

    public boolean isLoaded(String filename) {
        String key = this.resolvePath(filename);
        return this.findResource(key) != null;
    }

    public Action getLoadedVideo(String filename) {
        String key = this.resolvePath(filename);
        Object resource = this.findResource(key);
        Check.check(resource != null, "Video " + key + " wasn't triggered for loading.");
        return (Action) resource;
    }

    public TextLines getLoadedText(String filename) {
        String key = this.resolvePath(filename);
        Object resource = this.findResource(key);
        Check.check(resource != null, "Text file " + key + " wasn't triggered for loading.");
        return (TextLines) resource;
    }

    public Texture getLoadedImage(String filename) {
        String key = this.resolvePath(filename);
        Object resource = this.findResource(key);
        Check.check(resource != null, "Image " + key + " wasn't triggered for loading.");
        return (Texture) resource;
    }

    public Sound getLoadedSound(String filename) {
        filename = this.resolvePath(filename);
        filename = this.resolveSoundFile(filename);

        String key = filename;
        Object resource = this.findResource(key);
        Check.check(resource != null, "Sound " + key + " wasn't triggered for loading.");
        return (Sound) resource;
    }

    /**
     * Names starting with "/" are only canonicalized, while other relative names are appended to
     * basePath first. With basePath "game/" the name "img/a.png" becomes
     * canonicalPath("game/img/a.png"); concat adds no separator, so basePath must end with one.
     */
    protected String resolvePath(String filename) {
        // Absolute URLs are used as they are
        if (filename.startsWith("http://") || filename.startsWith("https://")) {
            return filename;
            // Root path
        } else if (filename.startsWith("/")) {
            return MiscUtil.canonicalPath(filename);
            // Module path using basePath
        } else {
            return MiscUtil.canonicalPath(basePath.concat(filename));
        }
    }
}
