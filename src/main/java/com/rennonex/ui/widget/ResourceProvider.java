/*
 * Declares the resource requests used by callers: the get* methods and loadFont queue work and may
 * return objects still being filled in, while isLoaded and the getLoaded* methods look up
 * resources already requested. ResourceLoader implements it with a background loader thread.
 */
package com.rennonex.ui.widget;

public interface ResourceProvider {
    Texture getImage(String filename, int scaleX, int scaleY, boolean compressed);

    Texture getImage(String filename, int scaleX, int scaleY, boolean compressed, int width, int height);

    TextMeasurer getFont(String fontname, boolean bold, boolean italic, int style, int w, int h);

    void clearFonts();

    void setListener(LoadListener listener);

    void loadFont(String fontname, boolean bold, boolean italic);

    TextLines getText(String filename);

    Sound getSound(String filename);

    Action getVideo(String filename);

    boolean isLoaded(String filename);

    Action getLoadedVideo(String filename);

    TextLines getLoadedText(String filename);

    Texture getLoadedImage(String filename);

    Sound getLoadedSound(String filename);
}
