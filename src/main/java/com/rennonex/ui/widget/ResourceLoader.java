/*
 * Loads game resources in the background. Each get or load request resolves the name and returns
 * the object already queued or loaded under that path; otherwise it queues a fresh, still-empty
 * object in pending and starts the loader thread. run copies pending under the shared lock and
 * passes the copy through phases for fonts, texts, images, sounds and videos. Each phase moves
 * finished entries to loaded through markLoaded, which reports the new total and loaded count to
 * the listener, and drops failed ones after reporting them. The thread ends once pending is empty,
 * and a phase that finds pending emptied, as clearFonts does, stops it early.
 */
package com.rennonex.ui.widget;

import android.os.SystemClock;
import android.util.Log;

import com.rennonex.android.audio.AudioBackend;
import com.rennonex.android.audio.AudioPlayerManager;
import com.rennonex.android.audio.SoundFileSizes;
import com.rennonex.android.base.RenderSurface;
import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.FileSizeReader;
import com.rennonex.android.base.ImageInfoList;
import com.rennonex.android.base.ImageInfoLoader;
import com.rennonex.android.base.gfx.animation.AtlasAnimationFactory;
import com.rennonex.core.ImageBuffer;
import com.rennonex.core.Pair2;
import com.rennonex.core.TextStyle;
import com.rennonex.core.log.Check;
import com.rennonex.core.log.android.Logger;
import com.rennonex.gl.texture.TextureManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ResourceLoader extends AbstractResourceLoader implements ResourceProvider, Runnable {

    /**
     * Set by startThread and cleared by the loader when it stops; while true, startThread launches
     * no new thread.
     */
    private boolean running;
    private boolean paused;
    private LoadListener listener;
    /**
     * Its rootView supplies the image scale; when settings is null the image and sound phases end
     * the pass.
     */
    private GuiAppletBase settings;
    final private RenderSurface config;
    /**
     * Caller-supplied monitor held by the loader phases while they change pending and loaded and
     * call the listener; the same object is handed to every sound track.
     */
    private final Object lock;
    private final TimedTaskQueue context;
    /**
     * Requested resources not yet finished, keyed by resolved path; the values are the same
     * objects already returned to callers, filled in later by the loader.
     */
    final private Hashtable<String, Object> pending;
    /**
     * Finished resources under the same keys; an entry moves here from pending and stays until
     * clearFonts.
     */
    final private Hashtable<String, Object> loaded;
    private final URL url;
    final private String dirName;
    private ImageInfoList imageIndex;
    private SoundFileSizes audioIndex;

    public ResourceLoader(GuiAppletBase settings, URL codebase, String baseFolder, Renderer gfx, TimedTaskQueue context, final Object lock, RenderSurface config) {
        super(baseFolder, gfx);
        this.settings = settings;
        this.url = codebase;
        this.context = context;
        this.lock = lock;
        this.config = config;
        this.running = false;
        this.paused = false;
        this.pending = new Hashtable<String, Object>();
        this.loaded = new Hashtable<String, Object>();

        String[] baseFolderPart = baseFolder.split("/");
        // Takes the second-to-last path segment: "data/levels/one/" splits into data, levels and
        // one (the trailing empty part is dropped), so dirName is "levels"; a single segment such
        // as "game/" gives null.
        this.dirName = baseFolderPart.length > 1 ? baseFolderPart[baseFolderPart.length - 2] : null;
        TextureManager.setCacheName(this.dirName);

        // Each index file is included only when the asset exists; otherwise an empty string fills
        // its slot, with the override file second.
        final String[] imageIndexFiles = new String[]{
                AssetLoader.exists("/images.dat") ? "/images.dat" : "",
                AssetLoader.exists("/images_override.dat") ? "/images_override.dat" : "",
        };
        this.imageIndex = new ImageInfoList(imageIndexFiles, dirName);
        final String audioIndexFile = AssetLoader.exists("/audios.dat") ? "/audios.dat" : "";
        this.audioIndex = new SoundFileSizes(audioIndexFile);

    }

    private void notifyProgress(int max, int progress) {
        if (this.listener != null) {
            this.listener.onProgress(max, progress);
        }
    }

    private void markLoaded(String info, Object resource) {
        pending.remove(info);
        loaded.put(info, resource);
        // Example: with 3 pending and 2 loaded, marking one leaves 2 pending and 3 loaded, so the
        // listener gets (5, 3).
        notifyProgress(pending.size() + loaded.size(), loaded.size());
    }

    /**
     * Fonts need no I/O, since loadFont already built the measurer, so each TextMeasurer in the
     * copy is only moved to loaded. If pending has been emptied meanwhile, it clears running and
     * returns false, which makes run stop.
     */
    private boolean markFontsLoaded(Vector keys, Vector values) {

        for (int i = 0; i < keys.size(); i++) {
            String info = (String) keys.elementAt(i);
            Object resource = values.elementAt(i);
            if (resource instanceof TextMeasurer) {
                synchronized (lock) {
                    if (pending.size() <= 0) {
                        this.running = false;
                        return false;
                    }
                    markLoaded(info, resource);
                }
            }
        }
        return true;
    }

    /**
     * Builds or reuses the Texture for a name without reading pixels; the loader thread fills it
     * later. A null result comes only from a NullPointerException in these steps, and getImage
     * takes it as a cue to try other extensions.
     */
    private Texture loadImage(String filename, int scaleX, int scaleY, boolean compressed, int width, int height) {
        try {
            Check.check(filename != null && !filename.equals("null"), "filename = '" + filename + "'");
            // An empty name gets a 1 by 1 texture that is neither queued nor stored.
            if (filename == null || filename.length() == 0) {
                return new Texture(1, 1);
            }

            String path = resolvePath(filename);

			/* Retrieve image size information */
            if (width == -1 || height == -1) {
                ImageInfoList.ImageInfo imageInfo = imageIndex.getImageInfo(path);
                if (imageInfo == null) {
                    imageInfo = ImageInfoLoader.loadImageInfo(path, dirName);
                }
                if (imageInfo != null) {
                    width = imageInfo.size.first / scaleX;
                    height = imageInfo.size.second / scaleY;
                    if (compressed) {
                        height /= 2;
                    }
                }
            }
            Object resource = this.findResource(path);
            if (resource == null) {
                Texture texture = new Texture();
                resource = texture;

                texture.path = path;
                texture.jpeg = compressed;
                texture.scaleX = scaleX;
                texture.scaleY = scaleY;
                // A size of zero or below, including -1 when no info was found, leaves the
                // texture's own default.
                if (width > 0)
                    texture.width = width;
                if (height > 0)
                    texture.height = height;

                // Queued under the resolved path, so later requests for the same file get this
                // same object.
                pending.put(path, texture);
            } else {
                Texture texture = (Texture) resource;
                // A repeat request must use the same scales and compressed flag as the first,
                // since one texture serves both.
                Check.check(scaleX == texture.scaleX && scaleY == texture.scaleY && compressed == texture.jpeg,
                        "WARNING: wrong image parts for " + path +
                                ". Was previously [" + texture.scaleX + ", " + texture.scaleY + ", " + texture.jpeg +
                                "] but is here [" + scaleX + ", " + scaleY + ", " + compressed + "]");
            }

            this.startThread();
            return (Texture) resource;
        } catch (NullPointerException exception) {
            Log.w("Could not find image " + filename, exception);
        }
        return null;
    }

    /**
     * Reads each TextLines in the copy from its asset outside the lock, then under the lock either
     * marks it loaded or reports the failure and drops it from pending. A failed read, or a
     * NullPointerException while marking, counts as a failure; a NullPointerException while
     * reporting ends the pass with false.
     */
    private boolean loadTexts(Vector keys, Vector values) {
        for (int i = 0; i < keys.size(); i++) {
            String info = (String) keys.elementAt(i);
            Object resource = values.elementAt(i);
            if (resource instanceof TextLines) {
                boolean textLoaded = true;
                try {
                    InputStream in = AssetLoader.open(info, false);
                    ((TextLines) resource).readLines(in);
                    in.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                    textLoaded = false;
                }
                synchronized (lock) {
                    if (pending.size() <= 0) {
                        this.running = false;
                        return false;
                    }
                    if (textLoaded) {
                        try {
                            markLoaded(info, resource);
                        } catch (NullPointerException exception) {
                            textLoaded = false;
                        }
                    }
                    if (!textLoaded) {
                        try {
                            reportFailure(info);
                        } catch (NullPointerException exception) {
                            return false;
                        }
                        pending.remove(keys.elementAt(i));
                    }
                }
            }
        }
        return true;
    }

    /**
     * For each Sound in the copy, takes its size from the audio index, or reads it from the file,
     * and hands name, track and size to AudioBackend.playSound. A success is marked loaded, and an
     * IOException is reported and the entry dropped.
     */
    private boolean loadSounds(Vector keys, Vector values) {
        for (int i = 0; i < keys.size(); i++) {
            String info = (String) keys.elementAt(i);
            Object resource = values.elementAt(i);
            if (resource instanceof Sound) {
                boolean sndOK = true;
                try {
                    if (settings == null) {
                        return false;
                    }
                    SoundFileSizes.SizeEntry soundSize = audioIndex.getEntry(info);

                    if (soundSize == null) {
                        soundSize = FileSizeReader.readAudioInfo(info);
                    }
                    AudioBackend.playSound(info, resource, soundSize);
                } catch (IOException exception) {
                    exception.printStackTrace();
                    sndOK = false;
                }
                synchronized (lock) {
                    if (pending.size() <= 0) {
                        this.running = false;
                        return false;
                    } else {
                        if (sndOK)
                            markLoaded(info, resource);
                        else {
                            reportFailure(info);
                        }
                    }
                    if (!sndOK)
                        pending.remove(keys.elementAt(i));
                }
            }
        }
        return true;
    }

    /**
     * Nothing is read here; each Action in the copy is only moved to loaded.
     */
    private boolean loadVideos(Vector keys, Vector values) {
        for (int i = 0; i < keys.size(); i++) {
            String info = (String) keys.elementAt(i);
            Object resource = values.elementAt(i);
            if (resource instanceof Action)
                synchronized (lock) {
                    if (pending.size() <= 0) {
                        this.running = false;
                        return false;
                    } else {
                        markLoaded(info, resource);
                    }
                }
        }
        return true;
    }

    /**
     * Each track shares the loader's lock and uses the audio mode current when it is created.
     */
    private Sound createSoundPlaceholder() {
        return AudioBackend.createTrack(AudioPlayerManager.getMode(), lock);
    }

    private boolean loadImages(Vector keys, Vector values) {
        // Loads each pending image scaled to the root view and waits a bounded
        // number of times for its dimensions before reporting a failure.
        if (settings == null || settings.rootView == null) {
            running = false;
            return false;
        }
        // The root view's scale is read once per pass and applied to every image in it.
        final float scaleY = (float) settings.rootView.scaleX;
        for (int i = 0; i < keys.size(); i++) {
            final String key = (String) keys.elementAt(i);
            final Object resource = values.elementAt(i);
            if (resource instanceof Texture) {
                final Texture texture = (Texture) resource;
                boolean jpeg = false;
                if (texture.path != null) {
                    try {
                        // An OutOfMemoryError while decoding stops the whole thread, not just this
                        // image; a texture with no path skips decoding.
                        jpeg = loadImageScaled(scaleY, texture, false);
                    } catch (OutOfMemoryError e) {
                        running = false;
                        return false;
                    }
                }
                // Textures that are not large wait for a size. tries runs 0 to 4 with a 200 ms
                // sleep each, so about a second passes before the sixth check reports the failure
                // and drops the entry; one that gets both dimensions in time is marked loaded.
                if (!texture.isLarge()) {
                    int tries = 0;
                    while (true) {
                        synchronized (lock) {
                            if (texture.getWidth() > 0 && texture.getHeight() > 0) {
                                if (pending.size() <= 0) {
                                    running = false;
                                    return false;
                                }
                                markLoaded(key, resource);
                                break;
                            }
                            if (tries++ < 5) {
                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    Logger.info("SLEEP INTERRUPTED");
                                    e.printStackTrace();
                                    running = false;
                                    return false;
                                }
                                continue;
                            }
                            reportFailure(key);
                            pending.remove(keys.elementAt(i));
                            break;
                        }
                    }
                    continue;
                }
                // Large textures are marked loaded without waiting for a size, then unloaded at
                // once.
                synchronized (lock) {
                    if (pending.size() <= 0) {
                        running = false;
                        return false;
                    }
                    markLoaded(key, resource);
                }
                texture.unload();
            }
        }
        return true;
    }

    /**
     * Callers run this before removing the failed key from pending, so the max passed to onFailure
     * still counts it.
     */
    private void reportFailure(String key) {
        Check.fail("failed " + key);
        if (listener != null) {
            listener.onFailure(key, pending.size() + loaded.size(), loaded.size());
        }
    }

    @Override
    public Texture getImage(String filename, int scaleX, int scaleY, boolean compressed) {
        return getImage(filename, scaleX, scaleY, compressed, -1, -1);
    }

    @Override
    public Texture getImage(String filename, int scaleX, int scaleY, boolean compressed, int width, int height) {
        Texture load = loadImage(filename, scaleX, scaleY, compressed, width, height);
        if (load == null) {
            String[] split = filename.split("\\.");
            String ext = "." + split[split.length - 1];
            load = loadImage(filename.replace(ext, ".gif"), scaleX, scaleY, compressed, width, height);
            if (load == null) {
                load = loadImage(filename.replace(ext, ".jpg"), scaleX, scaleY, compressed, width, height);
            }
            if (load == null) {
                load = loadImage(filename.replace(ext, ".png"), scaleX, scaleY, compressed, width, height);
            }
        }
        return load;
    }

    @Override
    public void clearFonts() {
        synchronized (lock) {

            this.pending.clear();
            AudioBackend.releaseBass();
            this.unloadImages();

            this.loaded.clear();
            this.cache.clear();
            this.listener = null;
        }
        System.gc();
        SystemClock.sleep(500);
    }

    @Override
    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    private String folder;

    // Queues the font so it is marked as loaded by the loader thread.
    @Override
    public void loadFont(String fontname, boolean _bold, boolean _italic) {
        StringBuilder fontcfg = new StringBuilder().append("font:")
                .append(fontname)
                .append("_")
                .append(_bold ? "b" : "-")
                .append(_italic ? "i" : "-");

        TextMeasurer tm = new TextMeasurer(new TextStyle(fontname, 0, 20f));
        pending.put(fontcfg.toString(), tm);
        this.startThread();
    }

    public void setPaused(final boolean pause) {
        this.paused = pause;
    }

    /**
     * Decodes texture.path into a bitmap sized from the index times scaleFactor and loads it into
     * the texture, returning true when it completes.
     */
    protected boolean loadImageScaled(float scaleFactor, Texture texture, boolean bPend) {
        int imgwidth = -1;
        int imgheight = -1;
        ImageInfoList.ImageInfo imageInfo = imageIndex.getImageInfo(texture.path);

        if (imageInfo == null) {
            imageInfo = ImageInfoLoader.loadImageInfo(texture.path, dirName);
        }

        if (imageInfo != null) {
            imgwidth = (int) (imageInfo.size.first * scaleFactor);
            imgheight = (int) (imageInfo.size.second * scaleFactor);
        } else {
            Logger.info(String.format("WARNING> image %s not found in images.dat. improvising...", texture.path));
        }

        String fallbackPath = texture.path;
        // A compressed texture switches to a PNG with the same base name when one exists, and is
        // then treated as not compressed; fallbackPath keeps the old path for the metadata lookup
        // below.
        if (texture.jpeg) {
            int extIdx = texture.path.lastIndexOf('.');
            String pngFile = texture.path.substring(0, extIdx) + ".png";
            if (AssetLoader.exists(pngFile)) {
                texture.path = pngFile;
                texture.jpeg = false;
            }
        }

        if (imageInfo != null) {
            if (imageInfo.scale) {
                // Rounds each target dimension up by its scale step, and the vertical step doubles
                // for a compressed texture. Example: height 301 with step 2 leaves remainder 1, so
                // 1 is added to give 302.
                int psy = texture.jpeg ? 2 * texture.scaleY : texture.scaleY;
                if (psy > 1) {
                    int dy = imgheight % psy;
                    imgheight += psy - dy;
                }
                if (texture.scaleX > 1) {
                    int dx = imgwidth % texture.scaleX;
                    imgwidth += texture.scaleX - dx;
                }
            } else {
                // invalidate table values
                imgwidth = -1;
                imgheight = -1;
            }
        }
        ImageBuffer bitmap = createBitmap(texture.path, imgwidth, imgheight, bPend);

        String name = resolvePath(fallbackPath);
        try {
            // Metadata comes from the index under the resolved old path, then from the file, and
            // last from the bitmap's own size with scale off, so callback is never null once a
            // bitmap exists.
            bitmap.callback = imageIndex.getImageInfo(name);
        } catch (NullPointerException nullPe) {
            Logger.error("error loading image:" + texture.path);
            Logger.error("ERROR>");
        }

        if (bitmap.callback == null) {
            bitmap.callback = ImageInfoLoader.loadImageInfo(name, dirName);
        }
        if (bitmap.callback == null) {
            bitmap.callback = new ImageInfoList.ImageInfo();
            bitmap.callback.size = new Pair2(bitmap.getWidth(), bitmap.getHeight());
            bitmap.callback.scale = false;
        }

        if (imageInfo != null && imageInfo.scale) {
            int w = bitmap.widthOf(null);
            int h = bitmap.heightOf(null);

            // Shrinks only when both targets are below the decoded size and the width is under
            // 1500; otherwise the bitmap keeps its decoded size.
            if (imgwidth < w && imgheight < h) {
                if (imgwidth < 1500) {
                    bitmap.scale(imgwidth, imgheight, true);
                }
            }
        }

        texture.loadImage(bitmap);
        return true;
    }

    /**
     * Loads with the pending flag set, then waits as loadImages does: up to five 200 ms sleeps,
     * returning true once both dimensions are positive. It returns false on timeout, interruption,
     * a null path or an OutOfMemoryError.
     */
    public boolean waitForImage(Texture texture) {
        if (texture.path == null) {
            return false;
        }

        try {
            loadImageScaled((float) settings.rootView.scaleX, texture, true);
        } catch (OutOfMemoryError e) {
            return false;
        }

        int limit = 0;
        while (true) synchronized (lock) {

            if (texture.getWidth() > 0 && texture.getHeight() > 0) {
                return true;
            }
            if (limit++ >= 5) {
                return false;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                Logger.info("SLEEP INTERRUPTED");
                ex.printStackTrace();
                return false;
            }
        }
    }

    /**
     * loadImageScaled obtains every bitmap through this method; the flag is passed straight to
     * TextureManager.loadTexture.
     */
    public ImageBuffer createBitmap(String path, int imgwidth, int imgheight, boolean bPend) {
        return TextureManager.loadTexture(path, imgwidth, imgheight, bPend);
    }

    @Override
    public TextLines getText(String filename) {
        filename = resolvePath(filename);
        Object resource = this.findResource(filename);
        if (resource == null) {
            resource = new TextLines();
            pending.put(filename, resource);
        }
        this.startThread();
        return (TextLines) resource;
    }

    /**
     * A new thread starts only while running is false; run clears it when pending empties, so the
     * next request starts another.
     */
    public void startThread() {
        if (!running) {
            running = true;
            (new Thread(this, "ResourceLoader")).start();
        }
    }

    @Override
    public Sound getSound(String filename) {
        // Empty names, and sound files that cannot be found, get a fresh track that is never
        // queued, so the loader never marks it loaded.
        if (filename == null || filename.length() == 0) {
            return createSoundPlaceholder();
        }
        String soundFile = resolvePath(filename);
        soundFile = resolveSoundFile(soundFile);

        // Flag missing sound files early
        if (soundFile == null) {
            Logger.error("Cannot find sound-file " + filename);
            return createSoundPlaceholder();
        }

        Object resource = findResource(soundFile);
        if (resource == null) {
            resource = createSoundPlaceholder();
            pending.put(soundFile, resource);
        }
        this.startThread();
        return (Sound) resource;
    }

    /**
     * Clears each loaded texture's frame but leaves it in loaded.
     */
    public void releaseImages() {
        if (this.loaded != null) {
            Enumeration<Object> elems = this.loaded.elements();
            while (elems.hasMoreElements()) {
                Object elem = elems.nextElement();
                if (elem instanceof Texture) {
                    Texture texture = (Texture) elem;
                    texture.clearFrame();
                }
            }
        }
    }

    @Override
    public Action getVideo(String filename) {
        // A fragment after '#' is dropped, so "intro.anim#3" looks up "intro.anim"; a '#' at the
        // start or as the last character is kept.
        int cutterIdx = filename.indexOf("#");
        if (cutterIdx > 0 && cutterIdx < filename.length() - 1) {
            filename = filename.substring(0, cutterIdx);
        }
        filename = resolvePath(filename);
        Object resource = this.findResource(filename);
        // Any non-Action object under that path is replaced in pending by a new animation, while a
        // found Action is returned as is.
        if (resource == null || !(resource instanceof Action)) {
            // create the Animation instance
            Action wrapper = new AtlasAnimationFactory(filename, context);
            pending.put(filename, wrapper);
            this.startThread();
            return wrapper;
        } else {
            return (Action) resource;
        }
    }

    /**
     * Recycles each loaded texture's image; clearFonts runs this before emptying loaded.
     */
    public void unloadImages(){
        if (this.loaded != null) {
            Enumeration<Object> elems = this.loaded.elements();
            while (elems.hasMoreElements()) {
                Object elem = elems.nextElement();
                if (elem instanceof Texture) {
                    Texture texture = (Texture) elem;
                    texture.recycleImage();
                }
            }
        }
    }

    @Override
    protected Object findResource(String path) {
        // pending is checked first, so isLoaded turns true as soon as a request is queued, not
        // only once it finishes.
        Object resource = this.pending.get(path);
        if (resource == null) {
            resource = this.loaded.get(path);
        }
        return resource;
    }

    @Override
    protected String resolveSoundFile(String filePath) {
        // Tries the name, then ".mp3" swapped for ".ogg", then ".ogg" for ".wav"; "a.mp3" can end
        // as "a.ogg", as "a.wav", or as null when none exists.
        if (!AssetLoader.exists(filePath)) {
            filePath = filePath.replace(".mp3", ".ogg");
            if (!AssetLoader.exists(filePath)) {
                filePath = filePath.replace(".ogg", ".wav");
                if (!AssetLoader.exists(filePath)) {
                    filePath = null;
                }
            }
        }
        return filePath;
    }

    @Override
    protected void logWarning(String message) {
    }

    private long startTime;
    private long lastActivity;

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        this.lastActivity = 0;
        Vector keys;
        Vector values;
        while (true) {
            // The copy is taken under the lock so the phases walk fixed vectors while requests
            // keep adding to pending; new entries wait for the next pass, and the loop repeats
            // until a pass leaves pending empty.
            synchronized (lock) {
                if (this.pending.size() <= 0) {
                    this.running = false;
                    break;
                }
                keys = new Vector();
                values = new Vector();
                Enumeration<String> e = this.pending.keys();
                while (e.hasMoreElements()) {
                    Object key = e.nextElement();
                    keys.addElement(key);
                    values.addElement(this.pending.get(key));
                }
            }
            // perform the actual loading
            if (keys != null) {
                // The phases run in this order on the same copy, each acting only on entries of
                // its own type, and the first false ends the thread.
                if (!this.markFontsLoaded(keys, values)) {
                    break;
                }
                if (!this.loadTexts(keys, values)) {
                    break;
                }
                if (!this.loadImages(keys, values)) {
                    break;
                }
                if (!this.loadSounds(keys, values)) {
                    break;
                }
                if (!this.loadVideos(keys, values)) {
                    break;
                }
            }
        }
    }
}
