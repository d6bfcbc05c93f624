/*
 * Root container that maps a logical content area onto the device screen. setContentBounds,
 * setZoom and setScreenSize feed computeViewport, which fits the content with its aspect ratio
 * kept, and updateViewport stores the resulting viewport and passes the scale to the renderer.
 * render() runs each frame: it tracks the screen size, publishes scale and offset in static fields
 * (overridable through GuiAppletBase), rotates the dirty-rectangle buffers, swaps texture sets so
 * textures no longer collected get unloaded, then draws the tree. invalidateRect merges dirty
 * areas into every frame buffer, and mapPoint turns screen coordinates back into logical ones with
 * the same static scale and offset.
 */
package com.rennonex.ui.widget;

import android.os.Build;

import com.rennonex.core.ImageBuffer;
import com.rennonex.core.IntHolder;
import com.rennonex.core.RenderTarget;
import com.rennonex.math.Vec2;
import com.rennonex.core.random.ScreenPoint;

import java.util.LinkedList;
import java.util.Vector;

public class GUITopContainer extends Container implements PointMapper{
	boolean initialized;
	boolean bindToModel = true;
	
	/**
	 * Scale and offset from the most recent render, shared statically; mapPoint and invalidateRect
	 * read these, so they reflect whichever render ran last.
	 */
	public static float scaleX2;
	public static float scaleY2;
	public static float offsetX4;
	public static float offsetY4;
	
	boolean flagged;

	/**
	 * Cleared by setLayoutSuspended(true); while false, render returns at once without drawing.
	 */
	private static boolean layoutEnabled;

	GuiAppletBase context;
	/**
	 * synchronization object
	 */
	final Object lock;
	
	Canvas2 canvas;
	Marked listener;
	ImageBuffer lastTouch;

	boolean active;
	boolean ready;

	IntHolder primaryCache;
	IntHolder secondaryCache;

	Vector children2;
	int contentWidth;
	public int contentHeight;
	int insetLeft;
	int insetTop;
	int innerWidth;
	int innerHeight;
	double zoom;
	int screenWidth;
	int screenHeight;
	int viewX;
	int viewY;
	int viewWidth;
	int viewHeight;

	Renderer renderer;
	private Runnable onResize;
	
	IntRect localRect = new IntRect();
	IntRect resultRect = new IntRect();
	IntRect baseRect = new IntRect();
	private Vec2 markPoint = new Vec2();
	private long markTime = -1L;
	private Vec2 lastPoint = new Vec2();
	private long lastTime = 0L;
	private SwitchableSource binding;
	
	int fixedX;
	int fixedY;
	
	/**
	 * Dirty rectangles for the last three frames: invalidateRect unions into all of them, and
	 * render rotates them, reusing the oldest as the empty last slot.
	 */
	IntRect[] frameBuffers;
	IntRect scratchRect;
	Placeholder layout;
	ElapsedTimer host;

	public GUITopContainer(GuiAppletBase context, int width, int height, Object lock, Renderer r, ElapsedTimer host) {
		x = 0;
		y = 0;
		this.width = width;
		this.height = height;
		this.renderer = r;
		this.host = host;
		// -1 means no content bounds yet, in which case computeViewport uses the whole screen.
		this.contentWidth = -1;
		this.contentHeight = -1;
		this.zoom = 1;
		this.screenWidth = width;
		this.screenHeight = height;
		this.viewWidth = width;
		this.viewHeight = height;
		this.scaleY2 = 1;
		this.scaleX2 = 1;
		
		layoutEnabled = true;
		
		this.context = context;
		this.lock = lock;
		listener = null;
		children2 = new Vector();
		frameBuffers = new IntRect[3];
		for (int i = 0; i < frameBuffers.length; i++) {
			frameBuffers[i] = new IntRect();
		}
		scratchRect = new IntRect();
		
		this.layout = new Placeholder();
		
		binding = null;
		
		activeDrawables = new LinkedList<Texture>();
		pendingDrawables = new LinkedList<Texture>();
	}
	
	/**
	 * Fits the content into the screen while keeping its aspect ratio. Where the scaled content
	 * is smaller than the screen, the leftover space is split according to the insets, or evenly
	 * when the content has no area outside the inner rectangle.
	 * @param sizes receives the logical width and height of the container
	 * @return the viewport in screen pixels
	 */
	private IntRect computeViewport(int[] sizes) {
		IntRect result;

		if (contentWidth > 0 && contentHeight > 0) {
			// fit to screen while keeping the aspect ratio
			double sw = screenWidth;
			double sh = screenHeight;
			// Scale is the smaller of the two fit ratios, with zoom stretching only the horizontal
			// axis; e.g. a 1280x720 screen, inner area 800x600 and zoom 1 give min(1.6, 1.2) =
			// 1.2, so the inner area becomes 960x720.
			double scale = Math.min(sw / (innerWidth * zoom), sh / innerHeight);
			double sx = scale * zoom;
			double sy = scale;

			double clipWidth = contentWidth * sx;
			double clipHeight = contentHeight * sy;
			double scaledInnerWidth = innerWidth * sx;
			double scaledInnerHeight = innerHeight * sy;

			// Starts with the inset pushed off-screen so the inner rectangle's corner sits at the
			// viewport origin.
			double posX = -sx * insetLeft;
			double posY = -sy * insetTop;

			double diffDx = sw - scaledInnerWidth;
			double diffDy = sh - scaledInnerHeight;
			if (diffDx > 0) {
				// Spare width is shared in proportion to the left inset; continuing the example
				// with insetLeft 100 and contentWidth 1000 (200 outside the inner width), 320
				// spare pixels give posX = -120 + 160 = 40.
				if (innerWidth < contentWidth) {
					posX +=  diffDx * (1.0*insetLeft / (contentWidth - innerWidth));
				} else {
					posX +=  diffDx * 0.5;
				}

			}
			if (diffDy > 0) {
				if (innerHeight < contentHeight) {
					posY += diffDy * (1.0*insetTop / (contentHeight - innerHeight));
				} else {
					posY += diffDy * 0.5;
				}
			}
			sizes[0] = contentWidth;
			sizes[1] = contentHeight;
			// Fractional positions and sizes are truncated toward zero here.
			result = new IntRect((int)posX, (int)posY, (int)clipWidth, (int)clipHeight);

		} else {
			sizes[0] = screenWidth;
			sizes[1] = screenHeight;
			result = new IntRect(0, 0, screenWidth, screenHeight);
		}
		return result;
	}
	
	public static void setLayoutSuspended(boolean m) {
		layoutEnabled = !m;
	}
	
	private void updateViewport() {
		int[] sizes = new int[2];
		
		IntRect viewport = computeViewport(sizes);
		int newWidth = sizes[0];
		int newHeight = sizes[1];
		// A null canvas forces the update even when every number is unchanged.
		if (newWidth != width || newHeight != height || viewWidth != viewport.width || viewHeight != viewport.height || viewX != viewport.x || viewY != viewport.y || canvas == null) {
			width = newWidth;
			height = newHeight;
			viewX = viewport.x;
			viewY = viewport.y;
			viewWidth = viewport.width;
			viewHeight = viewport.height;
			double sx = getScaleX2();
			double sy = getScaleY2();
			// The renderer gets the larger of the two axis scales.
			renderer.setScale((float)Math.max(sx, sy));
			// Only while active are the registered text fields cycled through onShow then onHide
			// and the container invalidated.
			if (active) {
				for (int i = 0; children2!=null && i < children2.size(); i++) {
					TextField tf = (TextField)children2.elementAt(i);
					tf.onShow();
					tf.onHide();
				}
				
				invalidate();
			}
		}
	}
	
	void init() {
		// Must run before rendering: it marks the container active and computes the first
		// viewport.
		primaryCache = new IntHolder(12);
		secondaryCache = new IntHolder(0);
		initialized = false;
		active = true;
		ready = false;
		updateViewport();
	}

	void setZoom(double zoom) {
		this.zoom = zoom;
		updateViewport();
	}
	
	@Override
	public void setPosition(int x, int y) {
		throw new RuntimeException("not supported in GUITopContainer");
	}

	void setContentBounds(int width, int height, int insetLeft, int insetTop, int innerWidth, int innerHeight) {
		this.contentWidth = width;
		this.contentHeight = height;
		this.insetLeft = insetLeft;
		this.insetTop = insetTop;
		this.innerWidth = innerWidth;
		this.innerHeight = innerHeight;
		updateViewport();
	}
	
	@Override
	protected void removeAt(int index, boolean deleteChild) {
		removeAll();
		onResize=null;
	}
	
	private LinkedList<Texture> activeDrawables;
	private LinkedList<Texture> pendingDrawables;
	
	private void flushPending() {
		// Last frame's pending set becomes the active set, then this frame's textures are
		// collected into pending, waiting for any whose size is not known yet. Each is removed
		// from the active set, so afterwards it holds only textures dropped since last frame,
		// which finishDrawables unloads after drawing.
		activeDrawables.clear();
		activeDrawables.addAll(pendingDrawables);
		pendingDrawables.clear();
		collectFonts(pendingDrawables);
		ResourceLoader resourceLoader = (ResourceLoader)context.getRenderer();
		// textures still in use are taken out of the previous set; what remains there is no longer needed
		for (Texture t : pendingDrawables) {
			if (!t.isSizeKnown()) {
				resourceLoader.waitForImage(t);
			}
			activeDrawables.remove(t);
		}
	}
	
	private void finishDrawables() {
		for (Texture t : activeDrawables) {
			if (t.isSizeKnown()) {
				t.unload();
			}
		}
	}
	
	void render(RenderTarget target, int[] size) {
		if (!layoutEnabled) {
			return;
		}
		// Sizes below 1 are clamped to 1 and written back into the caller's array.
		if (size[0]<1) {
			size[0] = 1;
		}
		if (size[1]<1) {
			size[1] = 1;
		}
		if (size[0] != screenWidth || size[1] != screenHeight) {
			setScreenSize(size[0], size[1]);
		}
		target.drawPath(IntRect.obtainWithBounds(0, 0, width, height), true);
		IntRect.recycle();
		scaleX2 = (float)getScaleX2();
		scaleY2 = (float)getScaleY2();
		offsetX4 = (float)viewX;
		offsetY4 = (float)viewY;
		// Non-default GuiAppletBase values replace the computed ones: a zero offset or a scale of
		// exactly 1 means no override.
		if (GuiAppletBase.offsetX != 0) {
			offsetX4 = (float)GuiAppletBase.offsetX;
		}
		if (GuiAppletBase.offsetY != 0) {
			offsetY4 = (float)GuiAppletBase.offsetY;
		}
		if (GuiAppletBase.scaleX != 1.) {
			scaleX2 = (float)GuiAppletBase.scaleX;
		}
		if (GuiAppletBase.scaleY != 1.) {
			scaleY2 = (float)GuiAppletBase.scaleY;
		}
		this.scaleX = scaleX2;
		this.scaleY = scaleY2;
		this.offsetX = offsetX4;
		this.offsetY = offsetY4;
		// The full-screen fill is done only on API level 11 and later.
		if (android.os.Build.VERSION.SDK_INT >= 11) {//HONEYCOMB
			target.fillRect(0, 0, size[0], size[1], true);
		}
		IntRect temp = frameBuffers[0];
		for (int i = 0; i < frameBuffers.length-1; i++) {
			frameBuffers[i] = frameBuffers[i+1];
		}
		frameBuffers[frameBuffers.length-1] = temp;
		frameBuffers[frameBuffers.length-1].reset();
		this.depth = 0;
		flushPending();
		draw((Canvas2)target, 0, 0, null, renderer);
		finishDrawables(); // any drawable still "active" has been left out, so unload.
		
	}
	
	void setListener(Marked listener) {
		this.listener = listener;
	}
	
	void reset() {
		active = false;
		lastTouch = null;
		canvas = null;
		// notifyAll requires the caller to hold the lock monitor, otherwise it throws
		// IllegalMonitorStateException.
		lock.notifyAll();
	}
	
	public void addChild(TextField tf) {
		children2.addElement(tf);
		tf.setListener(context);
	}

	void setScreenSize(int newWidth, int newHeight) {
		if (screenWidth != newWidth || screenHeight != newHeight) {
			screenWidth = newWidth;
			screenHeight = newHeight;
			updateViewport();
			
			if (this.onResize != null) {
				onResize.run();
			}
		} 
	}
	
	public void setBinding(SwitchableSource src) {
		this.binding = src;
	}

	@Override
	void invalidateRect(int x, int y, int dx, int dy) {
		// Clips the rectangle to the logical size; e.g. x = -10, dx = 50 on width 100 becomes x =
		// 0, dx = 40, and an empty result adds nothing.
		if (x + dx > width) {
			dx = width - x;
		}
		if (y + dy > height) {
			dy = height - y;
		}
		if (x < 0) {
			dx -= 0 - x;
			x = 0;
		}
		if (y < 0) {
			dy -= 0 - y;
			y = 0;
		}
		if (dx > 0 && dy > 0) {
			IntRect my = IntRect.obtainWithBounds(x, y, dx, dy);
			
			for (int i = 0; i < frameBuffers.length; i++) {
				if (frameBuffers[i].isEmpty()) {
					frameBuffers[i].copyFrom(my);
				} else {
					frameBuffers[i].unionWith(my);
				}
			}
			IntRect.recycle();
			x = (int) (x * scaleX2);
			y = (int) (y * scaleY2);
			x += offsetX4;
			y += offsetY4;
			dx *= scaleX2;
			dy *= scaleY2;
		}
	}
	
	/**
	 * @return The model clip rectangle area that lies in both the window and the model coordinates
	 */
	public IntRect getContentRect() {
		// Intersects the viewport with the screen, measured from the viewport origin, then scales
		// back to logical units; e.g. a viewport starting at x = -100 gives a rectangle starting
		// at logical 100 * width / viewWidth. The result is a field reused by every call.
		baseRect.assign(0, 0, viewWidth, viewHeight);
		localRect.assign(-viewX, -viewY, screenWidth, screenHeight); // Actual render resolution
		localRect.intersect(baseRect, localRect);
		
		double sx = (double)width / viewWidth;
		double sy = (double)height / viewHeight;
		
		resultRect.assign(
				(int)(sx * localRect.x), 
				(int)(sy * localRect.y), 
				(int)(sx * localRect.width), 
				(int)(sy * localRect.height)
				);
		return resultRect;
	}
	
	/**
	 * Screen pixels per logical unit on each axis.
	 */
	public double getScaleX2() {
		return viewWidth*1.0 / width;
	}
	
	public double getScaleY2() {
		return viewHeight*1.0 / height;
	}

	public boolean isVisibleNow() {
		boolean result;
		// With bindToModel set, as it is by default, visibility follows the bound surface's
		// pressed flag; otherwise it follows the flagged field.
		if (bindToModel) {
			if (binding == null || binding.getSurface() == null) {
				result = false;
			} else {
				result = isAttached() && binding.getSurface().pressed;
			}
		} else {
			result = isAttached() && flagged;
		}
		return result;
	}

	public byte[] getBytes() {
		return null;
	}

	void onTick(CursorType tc) {
	}

	void setOnResize(Runnable runnable) {
		this.onResize = runnable;
	}

	public boolean isHit(IntRect b) {
		return false;
	}

	@Override
	public int getTextWidth(TextMeasurer font, String text) {
		// Plain measurement when the viewport matches the logical size or there is no canvas;
		// otherwise the text is measured at the smaller axis scale.
		if (viewWidth == width && viewHeight == height || canvas == null) {
			return font.measureWidth(text);
		} else {
			return font.measureWidthScaled(text, Math.min((float)getScaleX2(), (float)getScaleY2()));
		}
	}

	@Override
	public ScreenPoint mapPoint(double x, double y) {
		// Inverse of the render transform; e.g. with offset 40 and scale 1.2, screen x 160 maps to
		// logical 100.
		return new ScreenPoint((int)((x - offsetX4) / scaleX2), (int)((y - offsetY4) / scaleY2));
	}

	@Override
	public final boolean isAttached() {
		return active;
	}
	
	@Override
	public double getScaleX() {
		return 1;
	}
	
	@Override
	public double getScaleY() {
		return 1;
	}

	@Override
	int getAbsoluteX() {
		return 0;
	}

	@Override
	int getAbsoluteY() {
		return 0;
	}

	@Override
	public void setHidden(boolean hidden) {
		throw new RuntimeException("not supported in GUITopContainer");
	}

	@Override
	public int getOriginX() {
		// Origin comes from the bound surface's current position, -1 when there is none, or fixedX
		// when not bound to the model.
		return bindToModel ? 
				(binding!=null && binding.getSurface() != null)   
				? binding.getSurface().currentPos.posX : -1 : fixedX;
	}

	@Override
	public int getOriginY() {
		return bindToModel ? 
				(binding!=null && binding.getSurface() != null)   
				? binding.getSurface().currentPos.posY : -1 : fixedY;
	}


}
