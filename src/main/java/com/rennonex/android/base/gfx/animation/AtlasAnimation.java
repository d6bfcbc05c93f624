/*
 * Plays a frame animation whose frames are cells in a grid spread over numbered atlas image files.
 * Playback follows wall-clock time: advance derives the current frame from the time since
 * startTime, keeps only the atlas holding that frame loaded, and sets frameRect to that frame's
 * cell. configure and a nonzero frame duration must be set before advance runs, since both feed
 * divisions there. Callers then read getCurrentFrame and getFrameRect.
 */
package com.rennonex.android.base.gfx.animation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import com.rennonex.android.base.AssetLoader;
import com.rennonex.android.base.BitmapLoader;
import com.rennonex.core.ImageBuffer;
import com.rennonex.core.log.android.Logger;
import com.rennonex.ui.widget.Texture;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 
 * Bitmap atlas animation whose frames are packed into one or more atlas images.
 * 
 **/
public class AtlasAnimation {
	
	/// For responding to animation events, such as beginning / ending.
	public interface AnimationListener {
		void onStart();
		void onFinish();
	}

	private Texture currentFrameData;
    private int currentFrame;
    protected Texture[] frames;
	private Rect frameRect = new Rect();
    /**
     * Atlas index shown after the last advance; -1 means none yet, so the first frame shown always
     * reports a bitmap change.
     */
    private int lastFrameIndex=-1;
    private String basename;

    /**
     * Zero means advance derives the cell size by dividing the atlas bitmap by the grid.
     */
    private int cellHeight=0;
    private int cellWidth=0;

    private int frameDurationMs;

    private int atlasCount=0;

    private Bitmap atlasBitmap=null;

    public static final boolean SUPPORTS_BITMAP_REUSE = Build.VERSION.SDK_INT >= 11;

    private boolean playing, paused;
    private int pausedElapsed;
    
	private int framesPerRow;
	private int framesPerCol;
	private int framesPerAtlas;
	private int frameCount;
	private int padding;
	private long startTime;
	private int loopCount, loopsDone, restartFrame;
	private double speed;
	private String []extensions = new String[]{"png", "jpg", "jpeg"};
    private int elapsedMs;
    private long lastTickTime;
	private Paint paint;
	
	private ArrayList<AnimationListener> listeners = new ArrayList<AnimationListener>();
	
    public AtlasAnimation() {
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }
    
    protected Texture createFrame(Bitmap bitmap) {
    	return new Texture(new ImageBuffer(bitmap));
    }
    
    /**
     * Append the suffix and each allowed extension to the basename.
     * Test if the file exists, and return the first successful match.
     */
    protected String findFrameFile(String suffix, int frames, int index, String[] extensions) {
    	String result;
    	if (suffix == null) {
    		suffix = "";
    	}
		
    	for (String extension : extensions) {
    		result = String.format("%s_%d%s.%s", basename, index+1, suffix, extension);
    		if (AssetLoader.exists(result)) {
    			return result;
    		}
    	}
    	return null;
	}

	public void allocateFrames() {
    	if (frames == null) {
            frames = new Texture[atlasCount];
    	}
    }
    
    /**
     * A value of -1 keeps the current duration, which play depends on. Integer division truncates,
     * so 24 fps gives 41 ms; 0 throws ArithmeticException.
     */
    public void setFramerate(int framerate) {
    	// update the frame duration
		if (framerate != -1) {
            frameDurationMs = 1000/framerate;
        }
    }

	protected void loadFrame(int totalFrames, int index) {
        decodeFrame(totalFrames, index);
	}
	
	/**
	 * restartFrame is speed times framerate, truncated: speed 0.5 at 24 fps restarts each loop at
	 * frame 12. Listeners get onStart before this returns.
	 */
	public void start(int framerate, int loops, double speed) {
		playing = true;
		loopsDone = 0;
		loopCount = loops;
		this.speed = speed;
		restartFrame = (int)(speed * framerate);
		setFramerate(framerate);
		if (frames == null) {
			allocateFrames();
		}
		currentFrame = 0;
		startTime = System.currentTimeMillis();

		for (AnimationListener listener : listeners) {
			listener.onStart();
		}
    }

    public void setElapsed(long elapsed) {
    	startTime = System.currentTimeMillis() - elapsed;
    }
    /**
     * Configures the animation.
     *
     * @param padding        frame reduction in pixels / the resulting frame will be * 2 smaller in both dimensions
     */
    public void configure(String basename, boolean loadImages, int cellWidth, int cellHeight, int atlasCount, int imagesPerRow, int imagesPerCol, int frameCount, int padding) {
        this.basename = basename;
        
		this.framesPerRow = imagesPerRow;
		this.framesPerCol = imagesPerCol;
		// A zero row or column count makes a divisor in advance zero.
		this.framesPerAtlas = imagesPerRow * imagesPerCol;
		this.frameCount = frameCount;
        lastFrameIndex = -1;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.atlasCount = atlasCount;
        this.padding = padding;
    }


    /**
     * playbackFinished[0] is an out flag, written only when it is already non-null. Runs while
     * playing, or while paused until a frame has been shown. Returns true only when the visible
     * atlas differs from the previous one.
     */
    public boolean advance(Boolean[] playbackFinished) {
    	boolean bitmapChanged = false; 
    	if (playing || (paused && currentFrameData == null)) {
    		long now = System.currentTimeMillis();
    		if (now - lastTickTime >= frameDurationMs/2) {
    			elapsedMs = (int)(now - startTime);
    			// Example: 250 ms elapsed at 41 ms per frame gives frame 6.
    			currentFrame = elapsedMs / frameDurationMs;

    			if (currentFrame >= frameCount) {
    				if (playbackFinished[0] != null) {
    					playbackFinished[0] = true;
    				}
    		
    				// A negative loop count or speed, as play sets both, holds the last frame and
    				// calls onFinish on each advance past the end.
    				if (loopCount < 0 || speed < 0) {
    					for (AnimationListener listener : listeners) {
    						listener.onFinish();
    					}
    					currentFrame = frameCount - 1;
    				} else {
						// Play again until loop count exceeded. To infinity and beyond!
						++loopsDone;
						// A loopCount of 0 loops forever. With 2, the first end gives loopsDone 1
						// and a restart; the second gives 2 and stops, returning before frameRect
						// is updated.
						if (loopCount > 0 && loopsDone >= loopCount) {
							for (AnimationListener listener : listeners) {
								listener.onFinish();
								currentFrame = frameCount - 1;
							}
							playing = false;
							return bitmapChanged;
						} else {
							currentFrame = restartFrame;
							// Rewinding startTime by restartFrame durations makes the next
							// computed frame equal restartFrame.
							startTime = now - (restartFrame * frameDurationMs);
						}
    				}
    			}

    			// Example with a 4x4 grid: frame 20 lies in atlas 1, cell 4, which is row 1,
    			// column 0.
    			int atlass = currentFrame / framesPerAtlas;
    			
    			// May decode synchronously, and throws NullPointerException if the atlas file
    			// can't be found.
    			updateFrames(atlass);

    			if (this.frames == null) {
    				Logger.error("_videoBitmaps is null. ");
    			} else {
					currentFrameData = this.frames[atlass];
    				if (currentFrameData == null) {
	    	    		Logger.error("Current video bitmap is null. " + basename + " / " + atlass);    				
    				} else {
	    				int bmpW = currentFrameData.getWidth();
	    				int bmpH = currentFrameData.getHeight();
	    				int frameAtlas = currentFrame % framesPerAtlas;
	    				
	    				int frameRow = frameAtlas / framesPerRow;
	    				int frameCol = frameAtlas % framesPerRow;
	    				
	    				int width = cellWidth == 0 ? bmpW/framesPerRow : cellWidth;
	    				int height = cellHeight == 0 ?  bmpH/framesPerCol : cellHeight;
	    				
	    				int xOff = frameCol * width;
	    				int yOff = frameRow * height;
	    				
	    				frameRect.set(padding+xOff, padding+yOff, xOff+width-padding, yOff+height-padding);
	    				
	    				bitmapChanged = atlass != lastFrameIndex; 
	    				lastFrameIndex = atlass;
    				}
        		}
    		}
		}
    	return bitmapChanged;
	}
    
    public void play() {
    	start(-1, -1, -1);
    }

    /**
     * Recycle the frame's image unless atlas bitmaps are reused.
     */
    protected void releaseFrame(int index) {
    	// With reuse, the frame's bitmap is atlasBitmap itself, kept for the next decode, so it
    	// isn't recycled here.
    	if (!SUPPORTS_BITMAP_REUSE) {
    		frames[index].recycleImage();
    	}
    }
    
    /**
     * Create a new frame and try to reuse the atlas bitmap.
     */
    @SuppressLint("NewApi")
    protected void decodeFrame(int totalFrames, int index) {
        Bitmap bitmap = null;
        String atlasName = findFrameFile(null, totalFrames, index, extensions);

        if (atlasName != null) {
            try {
                if (SUPPORTS_BITMAP_REUSE) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The bounds-only pass fills outWidth and outHeight without allocating pixels;
                    // the stream is opened again for the real decode.
                    options.inJustDecodeBounds = true;
                    BitmapLoader.decodeStream(AssetLoader.open2(atlasName, false), options);

                    options.inJustDecodeBounds = false;
                    options.inMutable = true;
                    options.inSampleSize = 1;

                    if (SUPPORTS_BITMAP_REUSE) {
                        if (atlasBitmap != null) {
                            // inBitmap is offered only when its size matches exactly; a bitmap of
                            // another size is recycled and dropped.
                            if (options.outWidth != atlasBitmap.getWidth() || options.outHeight != atlasBitmap.getHeight()) {
                                atlasBitmap.recycle();
                                atlasBitmap = null;
                            } else {
                                options.inBitmap = atlasBitmap;
                            }
                        }

                        try {
                            bitmap = BitmapLoader.decodeStream(AssetLoader.open2(atlasName, false), options);
                        } catch (IllegalArgumentException e) {
                            options.inBitmap = null;
                            bitmap = BitmapLoader.decodeStream(AssetLoader.open2(atlasName, false), options);
                        }

                        // When the decoder wrote into atlasBitmap, the same object comes back and
                        // is kept; otherwise the old one is recycled.
                        if (atlasBitmap != bitmap) {
                            if (atlasBitmap != null) {
                                atlasBitmap.recycle();
                            }

                            atlasBitmap = bitmap;
                        }
                    }
                } else {
                    bitmap = BitmapLoader.loadScaledBitmap(atlasName, -1, -1);
                }

                frames[index] = createFrame(bitmap);

                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached when no file with an allowed extension exists or reading failed with
        // IOException.
        throw new NullPointerException("can't load animation file : " + atlasName + " for basename " + basename);
    }

    /**
     * Recycles every frame image and the shared atlas bitmap and drops the frame array; start must
     * run again before advance can load frames.
     */
    public void release() {
		if (frames != null) {
	    	int count = frames.length;
	    	for (int i = 0; i < count; ++i) {
	    		if (frames[i] != null) {
	    			if (frames[i].image != null) {
	    				frames[i].image.recycle();
	    			}
	    		}
	    	}
		}
		
		frames = null;
		
		if (atlasBitmap != null) {
			atlasBitmap.recycle();
			atlasBitmap = null;
		}
	}

    public Texture getCurrentFrame() {
		return currentFrameData;
	}
    
    /**
     * The same Rect instance is overwritten by each advance, so callers must copy it to keep a
     * value.
     */
    public Rect getFrameRect() {
		return frameRect;
	}
    
    public void pause() {
    	pausedElapsed = elapsedMs;
    	playing = false;
    	paused = true;
    }
    
    public void resume() {
    	startTime = System.currentTimeMillis() - pausedElapsed;
		playing = true;
		paused = false;
    }

    /**
     * Keeps at most one atlas decoded. Every other slot is released and nulled, and the target
     * slot is decoded when empty, passing frames.length as totalFrames.
     */
    private void updateFrames(int atlass) {
    	if (frames != null) {
	    	int count = frames.length;
	    	for (int i = 0; i < count; ++i) {
	    		if (i != atlass) {
	    			if (frames[i] != null) { releaseFrame(i); frames[i] = null; }
	    		} else {
	    			if (frames[i] == null) { loadFrame(count,i); }
	    		}
	    	}
    	}
    }

}
