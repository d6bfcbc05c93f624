package com.rennonex.animation2;

import com.rennonex.core.log.Check;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.ImageTile;
import com.rennonex.ui.widget.Texture;
import com.rennonex.ui.widget.TimedTaskQueue;
import com.rennonex.ui.widget.Widget;

import java.util.Vector;

/**
 * runs through the frames of a texture with given interval - used to create
 * simple frame animations
 * could be regarded as a "poor man's MovieClip", although it only plays linearly
 */
public class FrameAnimator extends Animator2 {

    /** the container we draw our frames in */
    private Container container;
    /** the texture holding the animation frames */
    private Texture images;
    /** numbers of repeats left */
    private int repeatsLeft;
    /** index of the frame that is drawn currently */
    private int frameIndex;
    /** optional map transforming frame number into frame index */
    private int[] frameMap = null;
    /** maps frame numbers to frame durations (ms) */
    private int[] frameDurations;
    /** currently displayed view  */
    private ImageTile currentView = null;
    /** number of frames, -1 -> all frames */
    private int loopLength;
    /** offset this FrameAnimator will draw its frames at */
    private int offsetX;
    private int offsetY;
    /** should we flip it */
    private boolean flipped;
    /** initial repeat count */
    private int initialRepeats;
    /** frame to restart the animation at after completing a loop */
    private int restartFrame;
    /** frame to start the animation at when it is started */
    private int startFrame;
    /** animation frame cell size */
    private int cellWidth, cellHeight;
    private boolean disposeView;
    /** listeners to call on frame changes */
    private final Vector frameListeners = new Vector();
    /** whether the texture should be indexed row major or column major */
    private boolean rowMajor;


    /**
     * creates an animator, which runs the given frames with the given interval
     * @param scheduler {@link TimedTaskQueue} the animator is run in.
     * @param container where the {@link #currentView} is shown
     * @param images animation frames to play
     * @param interval frame interval
     * @param repeat true to repeat the animation, false to play it once
     */
    public FrameAnimator(final TimedTaskQueue scheduler,  final Container container, final Texture images, final int interval, final boolean repeat) {
        this(scheduler, container, images, interval, repeat, false);
    }


    /**
     * creates an animator, which runs the given frames with the given interval
     * @param scheduler {@link TimedTaskQueue} the animator is run in.
     * @param container where the {@link #currentView} is shown
     * @param images animation frames to play
     * @param interval frame interval
     * @param repeat true to repeat the animation, false to play it once
     * @param pausesClock true if the animation stops the clock while running
     */
    public FrameAnimator(final TimedTaskQueue scheduler,  final Container container, final Texture images, final int interval, final boolean repeat, final boolean pausesClock) {
        // The base interval is never used for timing, because getInterval() returns per-frame
        // durations.
        super(scheduler, 100000, pausesClock); // maximum timer interval
        this.container = container;
        this.images = images;
        // Repeat means 100000 passes rather than an unbounded loop.
        if(!repeat) repeatsLeft = 1;
        else repeatsLeft = 100000;
        initialRepeats = repeatsLeft;
        restartFrame = 0;
        startFrame = 0;
        disposeView = false;
        // default offset is 0, which means frames will appear where container is.
        offsetX = 0;
        offsetY = 0;
        // The texture must be split into cells along at least one axis.
        Check.check(images.getScaleY() > 1 || images.getScaleX() > 1 , "Image segemtation not set for image.");
        // The frame count follows the grid. Example: scaleX 2 and scaleY 3 give 6 frames, each
        // with the given interval.
        if(images.getScaleY() > 1 && images.getScaleX() == 1){
            frameDurations = filledArray(images.getScaleY(), interval);
        }else if(images.getScaleX() > 1 && images.getScaleY() == 1){ 
            frameDurations = filledArray(images.getScaleX(), interval);
        }else{
            frameDurations = filledArray(images.getScaleX()*images.getScaleY(), interval);
        }
        // default loop length is set to end of frame map (loopLength == -1)
        loopLength = -1;
        // scaleY divides the width and scaleX the height. Example: a width of 300 with scaleY 3
        // gives cells 100 wide.
        cellWidth = images.getWidth()/images.getScaleY();
        cellHeight = images.getHeight()/images.getScaleX();
        flipped = false;
        rowMajor = true;
    }


    private static int[] filledArray(int l, int value) {
        final int[] result = new int[l];
        for (int i = 0; i < result.length; i++) {
            result[i] = value;
        }
        return result;
    }


    private void disposeCurrentView() {
        // The view is removed only when it is not meant to be kept (see setKeepView).
        if(disposeView && currentView != null && currentView.isAttached())
            currentView.removeFromParent();
    }
    
    
    public void start() {
        // Without an attached container, start() does nothing and the animator stays unstarted.
        if(container != null && container.isAttached())
        {
            // remove the previous view before creating a new one
            if (currentView != null && currentView.isAttached()) currentView.removeFromParent();
            // create new view
            currentView = new ImageTile(container, offsetX, offsetY, cellWidth, cellHeight, images, 0, 0, flipped);
            // tick() increments before showing, so the first frame shown is startFrame.
            frameIndex = startFrame-1;
            super.start();
        }
    }

    
    /** sets the offset this FrameAnimator will draw at inside the container */
    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }


    /**
     * sets a frame map for this animator (picks a few frames out of a spritesheet)
     * @param frameMap maps frame indices to slots of the spritesheet
     */
    public void setFrameMap(final int[] frameMap) {
        setFrameMapAndDurations(frameMap, null);
    }


    /**
     * sets the indices for a custom frame map and durations of different length per frame
     * @param frameMap maps frame numbers to slots of the spritesheet
     * @param durations array with intervals among the frames
     */
    public void setFrameMapAndDurations(int[] frameMap, int[] durations) {
        final int l = frameMap.length;
        // durations must match the frame map in length. Without durations, every frame uses the
        // current first duration.
        Check.check(durations == null || durations.length == frameMap.length, "Wrong array size.");
        // construct the interval array for the new frames
        if(durations == null) {
            frameDurations = filledArray(l, frameDurations[0]);
        }else{
            if (durations.length != frameDurations.length) frameDurations = new int[durations.length];
            // copy the given intervals
            System.arraycopy(durations, 0, frameDurations, 0, l);
        }
        // create the actual map
        this.frameMap = new int[l];
        // The map is copied, so later changes to the caller's array do not affect playback.
        System.arraycopy(frameMap, 0, this.frameMap, 0, l);
    }


    /** returns the index of the current frame */
    public int step() {
        // Returns the current frame index; it does not advance the animation.
        return frameIndex;
    }

    /** sets the frame the animation begins at on the next start() */
    public void scheduleStep(final int startFrame) {
        // Used only by the next start(); a running animation is not moved.
        this.startFrame = startFrame;
    }

    /** determines the size of the animation cell in pixels */
    public void setCellSize(int w, int h) {
        cellWidth = w;
        cellHeight = h;
    }
    

    public void setLoopLength(int loopLength) {
        this.loopLength = loopLength;
    }

    /** Same as the constructor's repeat flag: 100000 passes when looping, else one. */
    public void setLooping(boolean looping) {
        repeatsLeft = looping ? 100000 : 1;
        initialRepeats = repeatsLeft;
    }
    
    public void complete(boolean callListeners){
        // Runs after the base class has finalized, so end listeners see the view before it is
        // destroyed.
        super.complete(callListeners);
        // remove the current view if it should not be kept
        if(disposeView) Widget.destroy(currentView);
    }


	/**
	 * sets the frame the animation restarts at after completing a loop
	 * @param restartFrame r
	 */
	public void setRestartFrame(final int restartFrame) {
		this.restartFrame = restartFrame;
	}


    public void addFrameListener(final Runnable r){
        if(!frameListeners.contains(r)) frameListeners.addElement(r);
    }
    

    public void setFlipped(boolean value){
        this.flipped = value;
    }


    /**
     * shows a frame determined by the given frameIndex
     * @param frame frame index (not to be confused with the slot
     * configured by the frame map if any)
     */
    protected void showFrame(int frame) {
        // The old view's value is carried over to the new view.
        int mem = currentView.getValue();
        // switch views
        if (currentView != null && currentView.isAttached())  currentView.removeFromParent();
        // set next view
        if (frameMap != null) frame = frameMap[frame];
        // create new view
        if(images.getScaleY() > 1 && images.getScaleX() == 1){
            currentView = new ImageTile(container, offsetX, offsetY, cellWidth, cellHeight, images, frame, 0, flipped);
        }else if(images.getScaleX() > 1 && images.getScaleY() == 1){ 
            currentView = new ImageTile(container, offsetX, offsetY, cellWidth, cellHeight, images, 0, frame, flipped);
        }else{
            // index in all frames
            int x, y;
            if(rowMajor) {
                // Row-major example with scaleY 3: frame 4 maps to x 1, y 1. Column-major with
                // scaleX 2: frame 4 maps to x 2, y 0.
                x = frame % images.getScaleY();
                y = frame /images.getScaleY();
            }else {
                x = frame / images.getScaleX();
                y = frame % images.getScaleX();
            }
            currentView = new ImageTile(container, offsetX, offsetY, cellWidth, cellHeight, images, x, y, flipped);
        }
        currentView.setValue(mem);
        // inform listeners
        final Vector l = (Vector)frameListeners.clone();
        for (int li = 0, limax = l.size(); li < limax; li++) {
            final Runnable r = (Runnable)l.elementAt(li);
            r.run();
        }
    }
    
    
    public void removeFrameListener(final Runnable r){
        frameListeners.removeElement(r);
    }


    /** control whether the current animation frame remains attached when the animation completes */
    public void setKeepView(final boolean keep) {
        // Keeping the view disables removal in both the completion path and the end-of-repeats
        // path.
        disposeView = !keep;
    }

    protected boolean tick(int deltaTime) {
        // A detached view or container leaves result false, which ends the animation.
        boolean result = false;
        // only do so as long as we are drawn into the container
        if(currentView.isAttached() && container.isAttached()) {
            // advance to the next frame (start from the first frame -> 0)
            frameIndex++;
            // restart if there are no more frames (or the end of the loop is reached)
			if (frameIndex >= frameDurations.length || (loopLength != -1 && frameIndex >= loopLength)) {
				// restart or stop animation, depending on repeat counter.
				frameIndex = restartFrame;
				// The loop end is the frame count or loopLength, whichever comes first. Playback
				// resumes at restartFrame. Example: a non-repeating animator goes from 1 to 0 here
				// and stops after one pass.
				repeatsLeft--;
				if (repeatsLeft <= 0) {
					disposeCurrentView();
					return result;
				}
			}
            // make sure the texture advances to the next frame
            showFrame(frameIndex);
            result = true;
        }
        return result;
    }
    
    
    protected int getInterval() {
        // Read after tick(), so the delay is the duration of the frame just shown.
        return frameDurations[frameIndex];
    }
}
