/*
 * Draws cached images onto an Android Canvas for animations. Images are loaded by resource name
 * into the shared ImageCache and then addressed by the integer index it returns. Plain draws
 * stretch a bitmap into a rectangle. Transformed draws build an affine Matrix23 and copy it into
 * an Android Matrix. setCanvas must be called before any draw, since all drawing goes to the
 * canvas given last.
 */
package com.rennonex.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.rennonex.math.Matrix23;

public class CanvasRenderer implements Renderer {
	
	private final Context context;
	private final Paint paint;
	private Canvas canvas;
	/**
	 * Scratch objects reused by every draw call instead of being allocated per frame.
	 */
	RectF bounds = new RectF(0,0,1,1);
	Matrix matrix = new Matrix();
	double[] matrixDoubles = new double[9];
	float[] matrixFloats = new float[9];
		
	public CanvasRenderer(Context context) {
		this.context = context;
		this.paint = new Paint();
	}	
	
	private void applyMatrix(Matrix23 m) {
		m.toArray(matrixDoubles);
		// Narrows the nine values Matrix23 writes into the float array that Android's
		// Matrix.setValues takes.
		for(int i = 0; i < matrixDoubles.length; ++i) 
			matrixFloats[i] = (float)matrixDoubles[i];
		
		matrix.setValues(matrixFloats);
		
	}
	
	@Override
	public int loadImage(String name) {
		return ImageCache.getInstance().loadImage(name, context);
	}

	@Override
	public ImageSize getImageSize(int id) {
		return ImageCache.getInstance().getImageSize(id);
	}
	
	@Override
	public void drawImage(int id, double x, double y, double width, double height, double alpha) {
		BitmapDrawable bd = ImageCache.getInstance().getDrawable2(id);
		
		paint.setColor(Color.WHITE);		
				
		// alpha runs from 0 to 1 and is scaled to Paint's 0–255 range; e.g. 0.5 gives (int)127.5 =
		// 127.
		paint.setAlpha((int) (255.0 * alpha));
		
		bounds.set((float)x, (float)y, (float)(x + width), (float)(y + height));
		canvas.drawBitmap(bd.getBitmap(), null, bounds, paint);
	}
			
	@Override
	public void drawImageTransformed(int id, double x, double y, double width, double height, double rotation, double scaleX, double scaleY, double alpha) {
		ImageSize size = getImageSize(id);
		double widthScale = width * scaleX / size.width;
		double heightScale = height * scaleY / size.height;
			
		// Centres the image on the origin, scales its natural size to the requested box, rotates
		// about that centre, then moves the centre to the box centre; e.g. a 100x50 image with
		// width 200 and scaleX 1 gets a widthScale of 2.
		Matrix23 m = Matrix23.builder()
			.translate(-size.width/2, -size.height/2)
			.scale(widthScale, heightScale)
			.rotate(rotation)
			.translate(width/2+x, height/2+y)
			.build();
		
		drawImageMatrix(id, m, alpha);
	}

	public void drawImageMatrix(int id, Matrix23 m, double alpha) {
		BitmapDrawable bd = ImageCache.getInstance().getDrawable2(id);		
		
		paint.setColor(Color.WHITE);		
		paint.setAlpha((int) (255.0 * alpha));
		
		applyMatrix(m);		
		
		canvas.drawBitmap(bd.getBitmap(), matrix, paint);
	}
			
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;		
	}
	
}
